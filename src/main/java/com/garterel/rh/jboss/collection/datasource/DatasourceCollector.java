/*
 * Hands BaseCollector the default datasource definition and a JMX name pattern, and builds one
 * Datasource from each ObjectName it is given.
 */
package com.garterel.rh.jboss.collection.datasource;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.DatasourceDefinition;
import com.garterel.rh.jboss.types.datasource.Datasource;

import java.util.Date;

import javax.management.ObjectName;

public class DatasourceCollector extends BaseCollector{

	public DatasourceCollector(IJmxConnection jmxConnection, Date timestamp
            )
	{
		super(jmxConnection, timestamp, DatasourceDefinition.DEFINITION_DEFAULT);
	}
	
	@Override
	protected String getObjectNameStr() {

		// The data-source=* wildcard makes this a JMX pattern that can match many datasources at
		// once, and statistics=pool narrows it to their pool statistics.
		return "jboss.as:subsystem=datasources,data-source=*,statistics=pool";
	}
	
	@Override
	protected Object createExUnoResObject(ObjectName objectName) {
		
		return new Datasource(objectName);

	}

}
