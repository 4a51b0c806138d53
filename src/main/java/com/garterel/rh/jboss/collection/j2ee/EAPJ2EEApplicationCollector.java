/*
 * Points the shared base collector at Undertow servlet MBeans, wraps each one as an EAPServlet and
 * names the application by its deployment key. The base class runs the query, reads the attributes
 * and builds the resource.
 */
package com.garterel.rh.jboss.collection.j2ee;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.rh.jboss.definitions.resources.J2EEApplicationDefinition;
import com.garterel.rh.jboss.types.servlet.EAPServlet;
import com.garterel.rh.jboss.types.servlet.IServletType;

import java.util.Map;

import javax.management.ObjectName;

public class EAPJ2EEApplicationCollector extends BaseASJ2EEApplicationCollector{

    public EAPJ2EEApplicationCollector(final IJmxConnection connection)
    {
        super(connection, J2EEApplicationDefinition.DEFINITION_DEFAULT);
    }

    /**
     * Lets the caller choose the resource definition, and with it which attributes are read. The
     * one-argument constructor uses the default definition.
     */
    public EAPJ2EEApplicationCollector(final IJmxConnection connection, ResourceDefinition definition)
    {
        super(connection, definition);
    }

    @Override
    protected IServletType getServletObject(ObjectName servletObjectName) {return new EAPServlet(servletObjectName);}

    @Override
    protected String getObjectNameString()
    {
        // Each match is one servlet in one deployment.
        return "jboss.as:deployment=*,servlet=*,subsystem=undertow";
    }

    @Override
    protected String getJ2EEApplicationName(final ObjectName j2eeObjectName)
    {
        String name = null;
        if(null != j2eeObjectName) {
            Map<String, String> propertyNames = j2eeObjectName.getKeyPropertyList();
            name = propertyNames.get("deployment");
        }
        return name;
    }
}
