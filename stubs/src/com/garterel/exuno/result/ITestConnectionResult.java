/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

import java.util.List;

public interface ITestConnectionResult
{
    /**
     * @return true when any critical result failed
     */
    boolean failed();

    List<ITestResult> getResults();
}
