package com.garterel.rh.jboss.collection.server;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.definitions.resources.ServerDefinition;
import com.garterel.rh.jboss.types.server.EAPServer;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss Server. Connects to a valid
 * JBoss Server and obtains the Jmx Server information.
 */
public class AS7ServerCollector extends AS6ServerCollector
{

    /**
     * Reuses the AS 6 collector with the default server definition, whose attributes EAPServer reads.
     */
    public AS7ServerCollector(IJmxConnection connection, Date timestamp)
    {
        super(connection, timestamp, ServerDefinition.DEFINITION_DEFAULT);
    }

    @Override protected String getObjectNameStr()
    {
        // Replaces the inherited jboss.system query with the management-root name.
        return "jboss.as:management-root=server";
    }

    @Override protected Object createExUnoResObject(final ObjectName objectName)
    {
        // Wraps matches as EAPServer instead of the inherited ASServer.
        return new EAPServer(objectName);
    }
}
