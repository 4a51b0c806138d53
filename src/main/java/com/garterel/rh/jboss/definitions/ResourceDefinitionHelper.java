package com.garterel.rh.jboss.definitions;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.definition.IMetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoMetric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper class containing various methods for working with the resource definitions
 *
 */
public class ResourceDefinitionHelper {

    /**
     * Takes the common definition and incorporates it into all the version definitions
     *
     * @param versionDefinitions List of version definitions to merge in the common definition
     * @param commonDefinition Definition containing common attributes across all versions
     * @throws DuplicateEntryException
     */
    public static void combineDefinitions(List<ResourceDefinition> versionDefinitions, ResourceDefinition commonDefinition) throws DuplicateEntryException {
        // Appends the common metrics to each version definition in place. The first
        // DuplicateEntryException ends the loop, so later definitions in the list never receive
        // the common metrics.
        for(ResourceDefinition definition : versionDefinitions) {
            ExUnoLogger.debug("Combining common definitions for: " + definition.getType());
            definition.withMetricDefinitions(commonDefinition.getMetricDefinitions());
        }
    }

    /**
     * Takes the list of resource definitions and combines them into a single resource definition, removing any duplicate metrics.
     *
     * @param resourceDefinitions List of definitions to combine
     * @return Definition with all resources combined
     */
    public static ResourceDefinition combineDefinitionsIntoOne(List<ResourceDefinition> resourceDefinitions) {
        // Metric types already added. The first occurrence of a type wins, so list order decides
        // whose metadata, such as jmx_field, the merged definition keeps.
        Set<String> typesWritten = new HashSet<String>();

        ResourceDefinition combinedDefinitions = null;

        for(ResourceDefinition definition : resourceDefinitions) {

            if(combinedDefinitions == null) {
                // Type and label come from the first definition only.
                combinedDefinitions = new ResourceDefinition(definition.getType(), definition.getTypeLabel());
            }

            for(IMetricDefinition metricDefinition : definition.getMetricDefinitions()) {
                try {
                    if(typesWritten.contains(metricDefinition.getType())) {
                        continue;
                    }

                    typesWritten.add(metricDefinition.getType());
                    combinedDefinitions.withMetricDefinition(metricDefinition);
                } catch (DuplicateEntryException e) {
                    ExUnoLogger.debug(e.getMessage(), e);
                }
            }
        }

        // Null when the list is empty.
        return combinedDefinitions;
    }

    /**
     * Extracts the name property out of derived metrics and retrieves the name.
     *
     * @param metrics List of metrics to examine
     * @return The value of the metric with the type of name
     */
    public static String getResourceName(List<ExUnoMetric> metrics) {

        // The first "name" metric wins. An empty string is returned when there is none, so a
        // missing name looks the same as an empty one.
        for(ExUnoMetric metric : metrics) {
            if("name".equals(metric.getType())) {
                return metric.getStringValue();
            }
        }

        // No name metric found
        return "";
    }

    /**
     * Constructs the definition's corresponding MBean metric names based on the metadata stored in the definition.
     *
     * @param definition Definition of the resource containing the metric name's meta data
     * @return JMX field names that the resource needs to collect
     */
    public static String[] getDefinitionAttributeNames(ResourceDefinition definition) {
        List<String> attributes = new ArrayList<String>();

        for(IMetricDefinition metric : definition.getMetricDefinitions()) {
            String attribute = metric.getMetadata("jmx_field");

            // Metrics without jmx_field are skipped. Order follows the definition, and repeats are
            // kept: the garbage collector yields "Name" twice in six entries.
            if(attribute != null) {
                attributes.add(attribute);
            }
        }

        return attributes.toArray(new String[attributes.size()]);
    }
}
