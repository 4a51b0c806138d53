/*
 * Collects the JBoss server MBean under the same name the AS 6 collector uses, but pairs it with
 * the EAP 5 server definition and wraps it as an EAP5Server. The definition and the wrapper, not
 * the object name, are what set it apart.
 */
package com.garterel.rh.jboss.collection.server;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.ServerDefinition;
import com.garterel.rh.jboss.types.server.EAP5Server;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss Server. Connects to a valid
 * JBoss Server and obtains the Jmx Server information.
 */
public class EAP5ServerCollector extends BaseCollector
{

    public EAP5ServerCollector(IJmxConnection connection, Date timestamp)
    {
        super(connection, timestamp, ServerDefinition.DEFINITION_EAP_5);
    }

    @Override protected String getObjectNameStr()
    {
        // Same exact name as AS6ServerCollector; only one MBean can match it.
        return "jboss.system:type=Server";
    }

    @Override protected Object createExUnoResObject(final ObjectName objectName)
    {
        return new EAP5Server(objectName);
    }
}
