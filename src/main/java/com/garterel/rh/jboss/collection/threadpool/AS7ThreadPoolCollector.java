/*
 * Collects the EJB3 subsystem's thread pool MBeans from the jboss.as domain and wraps each one as
 * an EAPThreadPool under the default thread pool definition. Its query and wrapper are the same as
 * those of EAPThreadPoolCollector.
 */
package com.garterel.rh.jboss.collection.threadpool;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.ThreadPoolDefinition;
import com.garterel.rh.jboss.types.threadpool.EAPThreadPool;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss AS7 thread pool collection. 
 * Connects to a valid JBoss AS7 Server.
 */
public class AS7ThreadPoolCollector extends BaseCollector
{
	
	public AS7ThreadPoolCollector(IJmxConnection connection, Date timestamp)
	{
		super(connection, timestamp, ThreadPoolDefinition.DEFINITION_DEFAULT);
	}

	@Override
	protected String getObjectNameStr()
	{
		// thread-pool=* matches every named EJB3 thread pool; pools of other subsystems fall
		// outside this query.
		return "jboss.as:subsystem=ejb3,thread-pool=*";
	}

	@Override
	protected Object createExUnoResObject(ObjectName objectName)
	{
		return new EAPThreadPool(objectName);
	}

}
