/*
 * Failure to invoke an MBean operation, recording the target name and operation name for the
 * message, with the underlying error passed to the parent constructor. Plain and localized
 * messages are the same.
 */
package com.garterel.dataprovider.jmx.connection;

import javax.management.ObjectName;

public class JmxInvokeException extends JmxConnectionException
{
    String objectName;
    String operationName;
    
    public JmxInvokeException(String objectName, String operationName, Throwable cause)
    {
        super(cause);
        this.objectName = objectName;
        this.operationName = operationName;
    }
        
    public JmxInvokeException(ObjectName objectName, String operationName, Throwable cause)
    {
        super(cause);
        // ObjectName targets are stored in canonical form, and null ones as Unknown.
        this.objectName = null != objectName ? objectName.getCanonicalName() : "Unknown";
        this.operationName = operationName; 
    }

    @Override
    public String getMessage()
    {
        return String.format("[JMX] JMX00011 Failed invoking operation '%s' on '%s'", operationName, objectName);
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }
}
