package com.garterel.rh.jboss.collection.web;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;

import java.util.Date;

/**
 * Collector for JBoss EAP Web collection, read from the undertow subsystem.
 * Connects to a valid JBoss EAP 7 Server.
 */
public class EAP7WebCollector extends EAP6WebCollector
{

    public EAP7WebCollector(IJmxConnection connection, Date timestamp)
    {
        // Inherits the AS 7 web definition and EAPWeb wrapping.
        super(connection, timestamp);
    }

    @Override
    protected String getObjectNameStr()
    {
        // Reads deployments from the undertow subsystem instead of web.
        return "jboss.as:deployment=*,subsystem=undertow";
    }
}
