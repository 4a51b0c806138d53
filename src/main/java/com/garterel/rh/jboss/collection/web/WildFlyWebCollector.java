/*
 * Collects the undertow subsystem MBean of each deployment in the jboss.as domain and wraps each
 * one as an EAPWeb. The two-argument constructor uses the WildFly 9 web definition; the
 * three-argument one lets a caller or subclass supply another definition for the same query and
 * wrapper.
 */
package com.garterel.rh.jboss.collection.web;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.WebDefinition;
import com.garterel.rh.jboss.types.web.EAPWeb;

import java.util.Date;

import javax.management.ObjectName;

/**
 * Collector for WildFly Web collection. Connects to a valid WildFly Server.
 */
public class WildFlyWebCollector extends BaseCollector
{

    public WildFlyWebCollector(IJmxConnection connection, Date timestamp)
    {
        super(connection, timestamp, WebDefinition.DEFINITION_WF_9);
    }

    public WildFlyWebCollector(IJmxConnection connection, Date timestamp, ResourceDefinition definition)
    {
        super(connection, timestamp, definition);
    }

    @Override
    protected String getObjectNameStr()
    {
        // Same query as EAP7WebCollector, giving one match per deployment with an undertow entry;
        // the two differ in their definition.
        return "jboss.as:deployment=*,subsystem=undertow";
    }

    @Override protected Object createExUnoResObject(final ObjectName objectName)
    {
        // No context root is set here, unlike in AS6WebCollector; the wrapper gets only the object
        // name.
        return new EAPWeb(objectName);
    }
}
