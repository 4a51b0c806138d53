/*
 * Failure to read one attribute, recording the object name and attribute name so the message names
 * both. The underlying error goes to the parent constructor, and the message serves both plain and
 * localized requests.
 */
package com.garterel.dataprovider.jmx.connection;

import javax.management.ObjectName;

public class JmxGetAttributeException extends JmxConnectionException
{
    private String objectName;
    private String attributeName;
    
    public JmxGetAttributeException(String objectName, String attributeName, Throwable cause)
    {
        super(cause);
        this.objectName = objectName;
        this.attributeName = attributeName;
    }
        
    public JmxGetAttributeException(ObjectName objectName, String attributeName, Throwable cause)
    {
        super(cause);
        // The canonical form sorts key properties, so d:type=Foo,name=Bar is reported as
        // d:name=Bar,type=Foo; a null name becomes Unknown.
        this.objectName = null != objectName ? objectName.getCanonicalName() : "Unknown";
        this.attributeName = attributeName; 
    }

    @Override
    public String getMessage()
    {
        return String.format("[JMX] JMX0002 Failed getting attribute '%s' for object name '%s'", attributeName, objectName);
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }
}
