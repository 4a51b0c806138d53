/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

public interface ITestResult
{
    String getName();

    boolean isPassed();

    /**
     * @return the message, or null when there is none
     */
    String getMessage();
}
