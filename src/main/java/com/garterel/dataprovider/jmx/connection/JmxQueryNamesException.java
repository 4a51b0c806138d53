/*
 * Failure to query MBean names, holding the queried name or pattern and, when one was given, the
 * query expression. getMessage picks between two coded messages: JMX0005 when a query expression
 * is present, and JMX0006 otherwise. Localized requests return the same text.
 */
package com.garterel.dataprovider.jmx.connection;

import javax.management.ObjectName;
import javax.management.QueryExp;

public class JmxQueryNamesException extends JmxConnectionException
{
    private String queryName;
    private QueryExp query; 
    
    /**
     * No query expression is stored, so messages from this constructor always take the JMX0006
     * form.
     */
    public JmxQueryNamesException(String queryName, Throwable cause)
    {
        super(cause);
        
        this.queryName = queryName;
    }
    
    public JmxQueryNamesException(String queryName, QueryExp query, Throwable cause)
    {
        super(cause);
        
        this.queryName = queryName;
        this.query = query;
    }
    
    public JmxQueryNamesException(ObjectName objectName, QueryExp query, Throwable cause)
    {
        super(cause);
        
        // Canonical form for a real ObjectName, Unknown for null.
        this.queryName = null != objectName ? objectName.getCanonicalName() : "Unknown";
        this.query = query;
    }

    @Override
    public String getMessage()
    {
        String msg = null;
        
        // JmxCollector queries with a null expression, so its failures read like Failed querying
        // names for 'java.lang:type=*'.
        if (null != query)
        {
            msg = String.format("[JMX] JMX0005 Failed querying names for '%s' using query '%s'", queryName, query);
        }
        else
        {
            msg = String.format("[JMX] JMX0006 Failed querying names for '%s'", queryName);
        }
        
        return msg;
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }
}
