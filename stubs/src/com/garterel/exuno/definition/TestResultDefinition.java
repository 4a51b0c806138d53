/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

/**
 * One step of the connection test, under the name its results are reported by.
 */
public class TestResultDefinition
{
    private final String name;
    private final String label;

    public TestResultDefinition(String name, String label)
    {
        this.name = name;
        this.label = label;
    }

    public String getName()
    {
        return name;
    }

    public String getLabel()
    {
        return label;
    }
}
