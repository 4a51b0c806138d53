/*
 * Hands BaseCollector the AS 6 HTTP socket definition and a connector name pattern, and builds one
 * ASHttpSocket from each ObjectName.
 */
package com.garterel.rh.jboss.collection.http;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.HttpSocketDefinition;
import com.garterel.rh.jboss.types.http.ASHttpSocket;

import java.util.Date;

import javax.management.ObjectName;

public class ASHttpSocketCollector extends BaseCollector{

	public ASHttpSocketCollector(IJmxConnection connection, Date timestamp)
	{
		super(connection, timestamp, HttpSocketDefinition.DEFINITION_AS_6);
	}
	
	@Override
	protected String getObjectNameStr()
	{
		// Both port and address are wildcards, so connectors on any port and any address match.
		return "jboss.web:type=Connector,port=*,address=*";
	}
	
	@Override
	protected Object createExUnoResObject(ObjectName objectName) {
		return new ASHttpSocket(objectName);
	}
}
