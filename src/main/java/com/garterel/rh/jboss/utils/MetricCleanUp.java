/*
 * Removes metrics with no string value from every resource of a collection result. For each
 * resource, findMetricsToRemove gathers the empty metrics and removeMetrics then drops them by
 * type. Collecting first and removing afterwards keeps the metrics from changing while they are
 * iterated.
 */
package com.garterel.rh.jboss.utils;

import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IResource;

import java.util.ArrayList;

public class MetricCleanUp {

    public static void cleanUp(ExUnoCollectionResult exUnoCollectionResult) {
        for (IResource resource : exUnoCollectionResult.getResources()) {
            ArrayList<IMetric> metricsToRemove = findMetricsToRemove(resource);
            removeMetrics(resource, metricsToRemove);
        }
    }


    public static ArrayList<IMetric> findMetricsToRemove(IResource resource) {
        ArrayList<IMetric> metricsToRemove = new ArrayList<IMetric>();

        for (IMetric metric : resource.getMetrics()) {
            if (metricIsEmpty(metric)) {
                metricsToRemove.add(metric);
            }
        }

        return metricsToRemove;
    }

    /**
     * A metric counts as empty when its string value is null or zero length; nothing else about it
     * is examined.
     */
    public static boolean metricIsEmpty(IMetric metric) {
        String metricStringValue = metric.getStringValue();

        if (metricStringValue != null && !metricStringValue.isEmpty()) {
            return false;
        }

        return true;
    }


    /**
     * Removal goes through a cast, so each resource must be an ExUnoResource; any other IResource
     * fails with ClassCastException.
     */
    public static void removeMetrics(IResource resource, ArrayList<IMetric> metricsToRemove) {
        for (IMetric metric : metricsToRemove) {
            ((ExUnoResource)resource).removeMetric(metric.getType());
        }

    }



}
