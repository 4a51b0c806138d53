/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestConnectionResult;

import java.util.List;

public interface IConnectionInfoDefinition
{
    /**
     * Fails, naming it, each required parameter that is absent or empty.
     */
    ITestConnectionResult validate(ConnectionInfo connectionInfo);

    List<ParameterDefinition> getParameterDefinitions();
}
