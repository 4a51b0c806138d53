package com.garterel.rh.jboss.collection.datasource;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.DatasourceDefinition;
import com.garterel.rh.jboss.types.datasource.ASDatasource;

import java.util.Date;

import javax.management.ObjectName;

public class ASDatasourceCollector extends BaseCollector {
	
	public ASDatasourceCollector(IJmxConnection jmxConnection, Date timestamp
            )
	{
		super(jmxConnection, timestamp, DatasourceDefinition.DEFINITION_AS_6);
	}

	@Override
	protected String getObjectNameStr() {

		// The name wildcard matches every managed connection pool MBean; each match becomes one
		// ASDatasource, read with the AS 6 definition.
		return "jboss.jca:service=ManagedConnectionPool,name=*";
	}

	@Override
	protected Object createExUnoResObject(ObjectName objectName) {
		
		return new ASDatasource(objectName);
	}

}
