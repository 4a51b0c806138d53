/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

public interface IMetric
{
    String getType();

    /**
     * @return the value as text, or null when the metric holds none
     */
    String getStringValue();
}
