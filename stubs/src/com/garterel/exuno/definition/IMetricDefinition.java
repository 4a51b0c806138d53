/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.result.ExUnoMetric;

public interface IMetricDefinition
{
    String getType();

    /**
     * @return the value stored under key, or null when there is none
     */
    String getMetadata(String key);

    ExUnoUnit getUnits();

    boolean isInteger();

    /**
     * Builds a metric of this definition's type, units and tags holding value.
     */
    ExUnoMetric toMetric(Object value);
}
