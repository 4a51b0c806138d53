/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

import java.util.ArrayList;
import java.util.List;

public class ExUnoTestConnectionResult implements ITestConnectionResult
{
    private final List<ITestResult> results = new ArrayList<ITestResult>();
    private boolean failed;

    public void addCriticalResult(ITestResult result)
    {
        results.add(result);
        failed |= !result.isPassed();
    }

    @Override
    public boolean failed()
    {
        return failed;
    }

    @Override
    public List<ITestResult> getResults()
    {
        return new ArrayList<ITestResult>(results);
    }
}
