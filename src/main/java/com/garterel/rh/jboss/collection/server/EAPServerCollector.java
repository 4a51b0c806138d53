/*
 * Collects the server's management-root MBean in the jboss.as domain and wraps it as an EAPServer,
 * using the default server definition. It matches AS7ServerCollector in name and wrapper, but
 * extends BaseCollector directly instead of the AS 6 collector.
 */
package com.garterel.rh.jboss.collection.server;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.ServerDefinition;
import com.garterel.rh.jboss.types.server.EAPServer;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss Server. Connects to a valid
 * JBoss Server and obtains the Jmx Server information.
 */
public class EAPServerCollector extends BaseCollector
{

    public EAPServerCollector(IJmxConnection connection, Date timestamp)
    {
        super(connection, timestamp, ServerDefinition.DEFINITION_DEFAULT);
    }

    @Override protected String getObjectNameStr()
    {
        // An exact name with no wildcard, so at most one MBean matches.
        return "jboss.as:management-root=server";
    }

    @Override protected Object createExUnoResObject(final ObjectName objectName)
    {
        return new EAPServer(objectName);
    }
}
