/*
 * Goes through the AS 6 web collector's constructor with the AS 7 web definition, but queries the
 * web subsystem of each deployment in the jboss.as domain. Each match is wrapped as an EAPWeb, so
 * the parent's context-root step does not run.
 */
package com.garterel.rh.jboss.collection.web;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.definitions.resources.WebDefinition;
import com.garterel.rh.jboss.types.web.EAPWeb;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for JBoss AS7 Web collection. Connects to a valid JBoss AS7 Server.
 */
public class AS7WebCollector extends AS6WebCollector
{

    public AS7WebCollector(IJmxConnection connection, Date timestamp)
    {
        super(connection, timestamp, WebDefinition.DEFINITION_AS_7);
    }

    @Override
    protected String getObjectNameStr()
    {
        // deployment=* matches one MBean per deployment that has a web subsystem entry.
        return "jboss.as:deployment=*,subsystem=web";
    }

    @Override protected Object createExUnoResObject(final ObjectName objectName)
    {
        return new EAPWeb(objectName);
    }
}
