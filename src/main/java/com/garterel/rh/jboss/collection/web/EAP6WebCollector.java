/*
 * Collects the web subsystem MBean of every deployment in the jboss.as domain and wraps each one
 * as an EAPWeb under the AS 7 web definition. It matches AS7WebCollector but extends BaseCollector
 * directly. EAP7WebCollector inherits its constructor and wrapper and changes only the subsystem.
 */
package com.garterel.rh.jboss.collection.web;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.WebDefinition;
import com.garterel.rh.jboss.types.web.EAPWeb;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss EAP Web collection. Connects to a valid JBoss EAP Server.
 */
public class EAP6WebCollector extends BaseCollector
{

    public EAP6WebCollector(IJmxConnection connection, Date timestamp)
    {
        super(connection, timestamp, WebDefinition.DEFINITION_AS_7);
    }

    @Override
    protected String getObjectNameStr()
    {
        // One match per deployment; the subsystem key must equal web, so entries under other
        // subsystems are not returned.
        return "jboss.as:deployment=*,subsystem=web";
    }

    @Override protected Object createExUnoResObject(final ObjectName objectName)
    {
        return new EAPWeb(objectName);
    }
}
