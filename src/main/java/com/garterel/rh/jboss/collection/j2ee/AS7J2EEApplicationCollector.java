/*
 * Points the shared base collector at web-subsystem servlet MBeans and wraps each one as an
 * AS7Servlet. The base class runs the query, reads the attributes and builds the resource.
 */
package com.garterel.rh.jboss.collection.j2ee;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.definitions.resources.J2EEApplicationDefinition;
import com.garterel.rh.jboss.types.servlet.AS7Servlet;
import com.garterel.rh.jboss.types.servlet.IServletType;

import java.util.Map;

import javax.management.ObjectName;

public class AS7J2EEApplicationCollector extends BaseASJ2EEApplicationCollector {
    /**
     * Matches one MBean per servlet per deployment, so a deployment with three servlets yields
     * three resources.
     */
    private static final String objectNameString = "jboss.as:deployment=*,subsystem=web,servlet=*";

    public AS7J2EEApplicationCollector(final IJmxConnection jmxConnection) {
        super(jmxConnection, J2EEApplicationDefinition.DEFINITION_AS_6);
    }

    @Override
    protected IServletType getServletObject(ObjectName servletObjectName) {
        return new AS7Servlet(servletObjectName);
    }

    @Override
    protected String getObjectNameString() {
        return objectNameString;
    }

    @Override
    protected String getJ2EEApplicationName(ObjectName j2eeObjectName) {
        String name = null;
        if (null != j2eeObjectName) {
            Map<String, String> propertyNames = j2eeObjectName.getKeyPropertyList();
            // Returns the deployment key value unchanged, for example app.war. A null object name
            // gives null.
            name = propertyNames.get("deployment");
        }
        return name;
    }
}
