/*
 * Hands BaseCollector the default HTTP socket definition and a socket-binding name pattern, and
 * builds one EAPHttpSocket from each ObjectName.
 */
package com.garterel.rh.jboss.collection.http;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.HttpSocketDefinition;
import com.garterel.rh.jboss.types.http.EAPHttpSocket;

import java.util.Date;

import javax.management.ObjectName;

public class EAPHttpSocketCollector extends BaseCollector {

	public EAPHttpSocketCollector(IJmxConnection connection, Date timestamp)
	{
		super(connection, timestamp, HttpSocketDefinition.DEFINITION_DEFAULT);
	}
	
	@Override
	protected String getObjectNameStr()
	{	
		// Only the binding named http matches, but it can match in any socket-binding group
		// because the group key is a wildcard.
		return "jboss.as:socket-binding-group=*,socket-binding=http";
	}
	
	@Override
	protected Object createExUnoResObject(ObjectName objectName) {
		return new EAPHttpSocket(objectName);
	}
}
