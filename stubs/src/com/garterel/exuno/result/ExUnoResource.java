/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A resource and its metrics, at most one metric of each type: adding a type it holds replaces it.
 */
public class ExUnoResource implements IResource
{
    private final String type;
    private final String label;
    private String name;
    private final Map<String, ExUnoMetric> metrics = new LinkedHashMap<String, ExUnoMetric>();

    public ExUnoResource(String type, String label, String name, List<ExUnoMetric> metrics)
    {
        this.type = type;
        this.label = label;
        this.name = name;
        for (ExUnoMetric metric : metrics)
        {
            addMetric(metric);
        }
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return a copy, in the order the metrics were added
     */
    @Override
    public List<IMetric> getMetrics()
    {
        return new ArrayList<IMetric>(metrics.values());
    }

    public void addMetric(ExUnoMetric metric)
    {
        metrics.put(metric.getType(), metric);
    }

    public void removeMetric(String metricType)
    {
        metrics.remove(metricType);
    }

    @Override
    public String toString()
    {
        return String.format("%s '%s'", label, name);
    }
}
