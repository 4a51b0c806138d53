/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DuplicateEntryException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A resource type and its metric definitions, in the order they were added. Each metric type may
 * be added once.
 */
public class ResourceDefinition
{
    private final String type;
    private final String typeLabel;
    private final Map<String, IMetricDefinition> metricDefinitions = new LinkedHashMap<String, IMetricDefinition>();

    public ResourceDefinition(String type, String typeLabel)
    {
        this.type = type;
        this.typeLabel = typeLabel;
    }

    public ResourceDefinition withMetricDefinition(IMetricDefinition metricDefinition) throws DuplicateEntryException
    {
        if (metricDefinitions.containsKey(metricDefinition.getType()))
        {
            throw new DuplicateEntryException(String.format("Resource '%s' already has metric '%s'", type, metricDefinition.getType()));
        }
        metricDefinitions.put(metricDefinition.getType(), metricDefinition);
        return this;
    }

    public ResourceDefinition withMetricDefinitions(IMetricDefinition... metricDefinitions) throws DuplicateEntryException
    {
        return withMetricDefinitions(Arrays.asList(metricDefinitions));
    }

    public ResourceDefinition withMetricDefinitions(Collection<IMetricDefinition> metricDefinitions) throws DuplicateEntryException
    {
        for (IMetricDefinition metricDefinition : metricDefinitions)
        {
            withMetricDefinition(metricDefinition);
        }
        return this;
    }

    /**
     * This plug-in defines no events.
     */
    public ResourceDefinition withEventDefinitions()
    {
        return this;
    }

    /**
     * @return a copy, in the order the metrics were added
     */
    public List<IMetricDefinition> getMetricDefinitions()
    {
        return new ArrayList<IMetricDefinition>(metricDefinitions.values());
    }

    /**
     * @return the metric definition of that type, or null when there is none
     */
    public IMetricDefinition getMetricDefinition(String metricType)
    {
        return metricDefinitions.get(metricType);
    }

    public String getType()
    {
        return type;
    }

    public String getTypeLabel()
    {
        return typeLabel;
    }
}
