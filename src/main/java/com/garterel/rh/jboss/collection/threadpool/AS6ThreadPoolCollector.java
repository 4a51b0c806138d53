/*
 * Collects thread pool MBeans from the jboss.web domain over JMX and wraps each one as an
 * ASThreadPool under the AS 6 thread pool definition.
 */
package com.garterel.rh.jboss.collection.threadpool;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.ThreadPoolDefinition;
import com.garterel.rh.jboss.types.threadpool.ASThreadPool;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss AS ASThreadPool collection. Connects 
 * to a valid JBoss AS6 Server.
 */
public class AS6ThreadPoolCollector extends BaseCollector
{
	
	public AS6ThreadPoolCollector(IJmxConnection connection, Date timestamp)
	{
		super(connection, timestamp, ThreadPoolDefinition.DEFINITION_AS_6);
	}

	@Override
	protected String getObjectNameStr()
	{
		// The name=* value pattern matches every ThreadPool MBean whatever its name, so one query
		// can yield several resources.
		return "jboss.web:type=ThreadPool,name=*";
	}

	@Override
	protected Object createExUnoResObject(ObjectName objectName)
	{
		// Called for each matched name; the wrapper gets only the name, while the definition comes
		// from the constructor.
		return new ASThreadPool(objectName);
	}

}
