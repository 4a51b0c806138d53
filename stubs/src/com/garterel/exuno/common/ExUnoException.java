/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.common;

public class ExUnoException extends Exception
{
    public ExUnoException(String message)
    {
        super(message);
    }

    public ExUnoException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
