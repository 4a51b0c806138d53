/*
 * Collects per-application Manager MBeans from the jboss.web domain and wraps each one as an
 * ASWeb, taking the context root from the name's path key. A second constructor lets a subclass
 * swap the definition while keeping or overriding the query and the wrapper.
 */
package com.garterel.rh.jboss.collection.web;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.WebDefinition;
import com.garterel.rh.jboss.types.web.ASWeb;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss Web collection. Connects 
 * to a valid JBoss Web Server (AS6).
 */
public class AS6WebCollector extends BaseCollector
{
	
	public AS6WebCollector(IJmxConnection connection, Date timestamp)
	{
		super(connection, timestamp, WebDefinition.DEFINITION_AS_6);
	}
	
	public AS6WebCollector(IJmxConnection connection, Date timestamp, ResourceDefinition definition)
	{
		super(connection, timestamp, definition);
	}

	@Override
	protected String getObjectNameStr()
	{
		// The trailing * is a property-list pattern: any Manager MBean matches, whatever other
		// keys, such as path or host, it carries.
		return "jboss.web:type=Manager,*";
	}

	@Override
	protected Object createExUnoResObject(ObjectName objectName)
	{
		ASWeb asweb = new ASWeb(objectName);
		// getKeyProperty returns null when the name has no path key, and the context root is then
		// left unset. For example, jboss.web:type=Manager,path=/shop,host=localhost gives /shop.
		String pathProperty = objectName.getKeyProperty("path");
		
		if (null != pathProperty)
		{
			asweb.setContextRoot(pathProperty);
		}
		
		return asweb;
	}

}
