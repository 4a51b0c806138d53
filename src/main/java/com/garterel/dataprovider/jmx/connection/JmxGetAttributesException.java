/*
 * Failure to read a batch of attributes, reporting the object name and the requested names. The
 * names are shown through Arrays.asList, for example [HeapMemoryUsage, Verbose]. The message is
 * rebuilt on every call and also serves localized requests.
 */
package com.garterel.dataprovider.jmx.connection;

import java.util.Arrays;

import javax.management.ObjectName;

public class JmxGetAttributesException extends JmxConnectionException
{

    private String objectName;
    private String[] attributeNames;
    
    public JmxGetAttributesException(String objectName, String[] attributeNames, Throwable cause)
    {
        super(cause);
        this.objectName = objectName;
        this.attributeNames = attributeNames;
    }
        
    public JmxGetAttributesException(ObjectName objectName, String[] attributeNames, Throwable cause)
    {
        super(cause);
        // A null ObjectName is reported as Unknown; any other is stored in canonical form.
        this.objectName = null != objectName ? objectName.getCanonicalName() : "Unknown";
        this.attributeNames = attributeNames; 
    }

    @Override
    public String getMessage()
    {
        return String.format("[JMX] JMX0003 Failed loading attributes for '%s' using names '%s'", objectName, Arrays.asList(attributeNames));
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }
}
