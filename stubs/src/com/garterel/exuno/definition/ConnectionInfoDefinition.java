/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class ConnectionInfoDefinition implements IConnectionInfoDefinition
{
    private final List<ParameterDefinition> parameters = new ArrayList<ParameterDefinition>();

    public void addDefinition(ParameterDefinition parameter)
    {
        parameters.add(parameter);
    }

    @Override
    public ITestConnectionResult validate(ConnectionInfo connectionInfo)
    {
        ExUnoTestConnectionResult result = new ExUnoTestConnectionResult();
        for (ParameterDefinition parameter : parameters)
        {
            if (parameter.isRequired())
            {
                String value = connectionInfo.get(parameter.getName());
                boolean present = value != null && !value.isEmpty();
                result.addCriticalResult(new ExUnoTestResult(parameter.getName(), parameter.getName(), present,
                        present ? null : String.format("Required parameter '%s' is missing", parameter.getName())));
            }
        }
        return result;
    }

    @Override
    public List<ParameterDefinition> getParameterDefinitions()
    {
        return new ArrayList<ParameterDefinition>(parameters);
    }
}
