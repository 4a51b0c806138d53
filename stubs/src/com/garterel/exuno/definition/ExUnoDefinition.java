/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;

import java.util.List;

/**
 * Builds metrics and resources from the collection result definition it was last set with.
 */
public class ExUnoDefinition
{
    private static volatile ICollectionResultDefinition definition;

    public static void set(ICollectionResultDefinition collectionResultDefinition)
    {
        definition = collectionResultDefinition;
    }

    /**
     * @param value a Number, Boolean or String
     * @throws ExUnoException when the resource type or its metric type is not defined
     */
    public static ExUnoMetric toMetric(String resourceType, String metricType, Object value) throws ExUnoException
    {
        IMetricDefinition metricDefinition = getResourceDefinition(resourceType).getMetricDefinition(metricType);
        if (metricDefinition == null)
        {
            throw new ExUnoException(String.format("Metric '%s' is not defined for resource '%s'", metricType, resourceType));
        }
        return metricDefinition.toMetric(value);
    }

    /**
     * @throws ExUnoException when the resource type is not defined
     */
    public static ExUnoResource toResource(String resourceType, String name, List<ExUnoMetric> metrics) throws ExUnoException
    {
        ResourceDefinition resourceDefinition = getResourceDefinition(resourceType);
        return new ExUnoResource(resourceType, resourceDefinition.getTypeLabel(), name, metrics);
    }

    private static ResourceDefinition getResourceDefinition(String resourceType) throws ExUnoException
    {
        if (definition != null)
        {
            for (ResourceDefinition resourceDefinition : definition.getResourceDefinitions())
            {
                if (resourceDefinition.getType().equals(resourceType))
                {
                    return resourceDefinition;
                }
            }
        }
        throw new ExUnoException(String.format("Resource '%s' is not defined", resourceType));
    }
}
