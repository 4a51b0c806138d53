/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

import java.util.List;

public interface IResource
{
    String getType();

    String getName();

    List<IMetric> getMetrics();
}
