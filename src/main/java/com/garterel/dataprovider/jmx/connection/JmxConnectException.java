/*
 * Connection failure whose message names the target: either the full service URL or its protocol,
 * host, port and path. The underlying error goes to the parent constructor. The message is built
 * once in the constructor and is returned for both plain and localized requests.
 */
package com.garterel.dataprovider.jmx.connection;

public class JmxConnectException extends JmxConnectionException
{
    private String message;
    
    public JmxConnectException(String serviceURL, Throwable cause)
    {
        super(cause);
        this.message = String.format("[JMX] JMX0001 Failed to connect to JMX server at URL '%s'", serviceURL);
    }
    
    public JmxConnectException(String protocol, String host, int port, String urlPath, Throwable cause)
    {
        super(cause);
        this.message = String.format("[JMX] JMX0001 Failed to connect to JMX server at protocol='%s', host='%s', port=%d', path='%s'", 
                                                protocol, host, port, urlPath);
    }

    @Override
    public String getMessage()
    {
        return message;
    }
    
    @Override
    public String getLocalizedMessage()
    {
        return getMessage();
    }
}
