/*
 * Defines the garbage collector resource as one fixed set of six metrics, built when the class
 * loads, with no per-version variants or merging. Each metric names its MBean attribute in
 * "jmx_field" metadata. object_name, the key, and name both read the same "Name" attribute.
 * getDefinitionAttributeNames would therefore return six entries, with "Name" listed twice.
 */
package com.garterel.rh.jboss.definitions.resources;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

public class GarbageCollectorDefinition {

    /**
     * Read by CollectionDefinition. It stays null if the static block below fails.
     */
    public static ResourceDefinition DEFINITION;

    static {
        try {
            // The three chained withMetricDefinitions calls all add to the same definition. The
            // assignment happens only once the whole chain returns, so a failure in any link
            // leaves DEFINITION unassigned.
            DEFINITION = new ResourceDefinition("garbage_collector", "Garbage Collector").withMetricDefinitions(
                    new MetricDefinition("object_name", "Object Name")
                            .asKey()
                            .asString()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Object Name of the Garbage Collector.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata(
                                    "jmx_field",
                                    "Name"
                            )
            ).withMetricDefinitions(
                    new MetricDefinition("name", "Name")
                            .asString()
                            .asProperty()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Name of the Garbage Collector.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata(
                                    "jmx_field",
                                    "Name"
                            )
            ).withMetricDefinitions(
                    new MetricDefinition("collection_count", "Collection Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Collection Count of the Garbage Collector.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata(
                                    "jmx_field",
                                    "CollectionCount"
                            )
                    ,
                    new MetricDefinition("collection_time", "Collection Time")
                            .asInteger()
                            .withUnits(ExUnoUnit.MILLISECONDS)
                            .withDescription("The Collection Time of the Garbage Collector.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata(
                                    "jmx_field",
                                    "CollectionTime"
                            )
                    ,
                    new MetricDefinition("is_valid", "Is Valid")
                            .asBoolean()
                            .asProperty()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Is Valid of the Garbage Collector.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata(
                                    "jmx_field",
                                    "Valid"
                            )
                    ,
                    new MetricDefinition("mem_pool_names", "Memory Pool Names")
                            .asString()
                            .asProperty()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Memory Pool Names of the Garbage Collector.")
                            .withCategory(ExUnoCategory.MEMORY)
                            .withMetadata(
                                    "jmx_field",
                                    "MemoryPoolNames"
                            )
            );
        } catch (DuplicateEntryException e) {
            // Logs a warning and continues loading the class, leaving DEFINITION null rather than
            // failing initialization.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
