/*
 * Failure to fetch an MBean's metadata, keeping the name as text: the canonical form of an
 * ObjectName, Unknown for a null ObjectName, or a string exactly as given. The message is
 * formatted from that text on every call.
 */
package com.garterel.dataprovider.jmx.connection;

import javax.management.ObjectName;

public class JmxGetMBeanInfoException extends JmxConnectionException
{

    private String objectNameStr;
    
    public JmxGetMBeanInfoException(ObjectName objectName, Throwable cause)
    {
        super(cause);
        this.objectNameStr = objectName != null ? objectName.getCanonicalName() : "Unknown";
    }
    
    public JmxGetMBeanInfoException(String objectNameStr, Throwable cause)
    {
        super(cause);
        this.objectNameStr = objectNameStr;
    }
    
    @Override
    public String getMessage()
    {
        return String.format("[JMX] JMX0004 Failed getting MBean info for ObjectName '%s'", objectNameStr);
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }
}
