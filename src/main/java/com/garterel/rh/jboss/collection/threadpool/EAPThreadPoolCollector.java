/*
 * Collects the EJB3 subsystem's thread pool MBeans in the jboss.as domain and wraps each one as an
 * EAPThreadPool with the default thread pool definition. Its query, wrapper and definition are the
 * same as those of AS7ThreadPoolCollector.
 */
package com.garterel.rh.jboss.collection.threadpool;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.ThreadPoolDefinition;
import com.garterel.rh.jboss.types.threadpool.EAPThreadPool;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss EAP thread pool collection. 
 * Connects to a valid JBoss EAP Server.
 */
public class EAPThreadPoolCollector extends BaseCollector
{
	
	public EAPThreadPoolCollector(IJmxConnection connection, Date timestamp)
	{
		super(connection, timestamp, ThreadPoolDefinition.DEFINITION_DEFAULT);
	}

	@Override
	protected String getObjectNameStr()
	{
		// A value pattern on thread-pool: each EJB3 pool gives one match, and the subsystem key
		// must equal ejb3 exactly.
		return "jboss.as:subsystem=ejb3,thread-pool=*";
	}

	@Override
	protected Object createExUnoResObject(ObjectName objectName)
	{
		return new EAPThreadPool(objectName);
	}

}
