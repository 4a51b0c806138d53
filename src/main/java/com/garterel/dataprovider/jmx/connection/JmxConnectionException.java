package com.garterel.dataprovider.jmx.connection;

/**
 * Base of every JMX failure in this package. Subclasses that are built from a cause alone supply
 * their own message.
 */
public class JmxConnectionException extends Exception
{
    public JmxConnectionException(Throwable cause)
    {
        super(cause);
    }

    public JmxConnectionException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
