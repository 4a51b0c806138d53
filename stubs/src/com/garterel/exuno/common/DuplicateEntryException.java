/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.common;

/**
 * Thrown when a definition is given an entry of a type it already holds.
 */
public class DuplicateEntryException extends ExUnoException
{
    public DuplicateEntryException(String message)
    {
        super(message);
    }
}
