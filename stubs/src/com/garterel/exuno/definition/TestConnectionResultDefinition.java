/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DuplicateEntryException;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of a connection test, each name once, in the order they were added.
 */
public class TestConnectionResultDefinition implements ITestConnectionResultDefinition
{
    private final List<TestResultDefinition> testResults = new ArrayList<TestResultDefinition>();

    public TestConnectionResultDefinition withTestResult(TestResultDefinition definition) throws DuplicateEntryException
    {
        for (TestResultDefinition held : testResults)
        {
            if (held.getName().equals(definition.getName()))
            {
                throw new DuplicateEntryException(String.format("Test result '%s' is already defined", definition.getName()));
            }
        }
        testResults.add(definition);
        return this;
    }

    @Override
    public List<TestResultDefinition> getTestResults()
    {
        return new ArrayList<TestResultDefinition>(testResults);
    }
}
