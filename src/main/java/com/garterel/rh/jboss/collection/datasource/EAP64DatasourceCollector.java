/*
 * Uses the same JMX name pattern as DatasourceCollector but with the EAP 6 definition and
 * EAP64Datasource objects, so only the definition and the result type differ.
 */
package com.garterel.rh.jboss.collection.datasource;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.DatasourceDefinition;
import com.garterel.rh.jboss.types.datasource.EAP64Datasource;

import java.util.Date;

import javax.management.ObjectName;

public class EAP64DatasourceCollector extends BaseCollector{

	public EAP64DatasourceCollector(IJmxConnection jmxConnection, Date timestamp
            )
	{
		// DEFINITION_EAP_6 is what sets this collector apart from the default datasource collector
		// used for other versions.
		super(jmxConnection, timestamp, DatasourceDefinition.DEFINITION_EAP_6);
	}
	

	@Override
	protected String getObjectNameStr() {

		return "jboss.as:subsystem=datasources,data-source=*,statistics=pool";
	}
	
	@Override
	protected Object createExUnoResObject(ObjectName objectName) {
		
		return new EAP64Datasource(objectName);
	}

}
