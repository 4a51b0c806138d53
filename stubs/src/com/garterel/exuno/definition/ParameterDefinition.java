/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

/**
 * One connection parameter; required unless asOptional is called.
 */
public class ParameterDefinition
{
    private final String name;
    private boolean required = true;

    public ParameterDefinition(String name)
    {
        this.name = name;
    }

    public ParameterDefinition asOptional()
    {
        required = false;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public boolean isRequired()
    {
        return required;
    }
}
