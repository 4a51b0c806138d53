/*
 * Builds one "memory_pool" resource definition through three chained withMetricDefinitions calls
 * on the same ResourceDefinition, with the object_name key first. object_name and the name
 * property both carry jmx_field "Name", and type carries "Type". The four pool sizes all carry
 * jmx_field "Usage", declare MEBIBYTES and record BYTES as from_unit. A DuplicateEntryException is
 * logged and leaves DEFINITION null.
 */
package com.garterel.rh.jboss.definitions.resources;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * Static holder with no instance state; its one field is set during class initialization.
 */
public class MemoryPoolDefinition {

    /**
     * Either the full definition or null, since it is assigned only after the whole chain
     * finishes.
     */
    public static ResourceDefinition DEFINITION;

    static {
        // Only DuplicateEntryException is caught; any other exception from the chain escapes the
        // static initializer.
        try {
            // The assignment takes the value of the entire chain, so a throw in the second or
            // third withMetricDefinitions call leaves DEFINITION null even though earlier metrics
            // were added; committed, current, init and max all share jmx_field "Usage", so that
            // value alone does not tell them apart and only their keys differ; type is the one
            // string property in category MEMORY rather than DETAILS.
            DEFINITION = new ResourceDefinition("memory_pool", "Memory Pool")
                .withMetricDefinitions(new MetricDefinition("object_name", "Object Name")
                        .asKey()
                        .asString()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Object Name of the Memory Pool.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "Name"))
                .withMetricDefinitions(new MetricDefinition("name", "Name")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Name of the Memory Pool.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "Name"))
                .withMetricDefinitions(new MetricDefinition("committed_mem_pool", "Committed Memory Pool")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The Committed Memory Pool of the Memory Pool.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("jmx_field", "Usage")
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("current_mem_pool", "Current Memory Pool")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The Current Memory Pool of the Memory Pool.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("jmx_field", "Usage")
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("init_mem_pool", "Init Memory Pool")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The Init Memory Pool of the Memory Pool.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("jmx_field", "Usage")
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("max_mem_pool", "Maximum Memory Pool")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The Max Memory Pool of the Memory Pool.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("jmx_field", "Usage")
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("type", "Type")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Type of the Memory Pool.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("jmx_field", "Type"));
        } catch (DuplicateEntryException e) {
            // Logged and swallowed, so class initialization completes with DEFINITION null.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
