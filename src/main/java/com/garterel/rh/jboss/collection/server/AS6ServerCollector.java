/*
 * Collects the JBoss server MBean over a JMX connection and wraps it as an ASServer. The
 * two-argument constructor fixes the AS 6 server definition. The three-argument one lets a
 * subclass pass its own definition and reuse this class while overriding the object name and the
 * wrapper. BaseCollector receives the connection, timestamp and definition.
 */
package com.garterel.rh.jboss.collection.server;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.ServerDefinition;
import com.garterel.rh.jboss.types.server.ASServer;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for ASServer collection. Connects to a valid
 * JBoss AS6 Server and obtains the Jmx Server information.
 */
public class AS6ServerCollector extends BaseCollector
{

    public AS6ServerCollector(IJmxConnection connection, Date timestamp)
    {
        super(connection, timestamp, ServerDefinition.DEFINITION_AS_6);
    }

    /**
     * Lets a subclass choose the definition; its overrides of getObjectNameStr and
     * createExUnoResObject decide what is queried and built under it.
     */
    public AS6ServerCollector(IJmxConnection connection, Date timestamp, final ResourceDefinition definition)
    {
        super(connection, timestamp, definition);
    }

    @Override protected String getObjectNameStr()
    {
        // An exact name with no wildcard, so at most one MBean can match.
        return "jboss.system:type=Server";
    }

    @Override protected Object createExUnoResObject(final ObjectName objectName)
    {
        return new ASServer(objectName);
    }
}
