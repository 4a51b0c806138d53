/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import java.util.List;

public interface ITestConnectionResultDefinition
{
    List<TestResultDefinition> getTestResults();
}
