/*
 * Builds the single "operating_system" resource definition in a static initializer from one
 * chained expression of MetricDefinition builders. It holds an object_name key, string properties
 * for architecture, name and version, and CPU and memory readings. None of its metrics carries
 * jmx_field metadata; two carry from_unit metadata differing from their declared unit. A
 * DuplicateEntryException is logged and leaves DEFINITION null.
 */
package com.garterel.rh.jboss.definitions.resources;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * Static holder with no instance state; the only work happens when the class is first initialized.
 */
public class OperatingSystemDefinition {

    /**
     * Assigned once from a single expression, so it is either complete or null.
     */
    public static ResourceDefinition DEFINITION;

    static {
        // Catches only DuplicateEntryException; other runtime exceptions from the chain are not
        // handled here.
        try {
            // process_cpu_time declares MILLISECONDS with from_unit NANOSECONDS, units a factor of
            // 1,000,000 apart (2,500,000 ns is 2.5 ms); free_physical_mem_size declares MEBIBYTES
            // with from_unit BYTES (1,048,576 bytes is 1 MiB); system_load_average is the only
            // metric built asFloat, so it can hold fractions such as 0.75 that the integer metrics
            // cannot.
            DEFINITION = new ResourceDefinition("operating_system", "Operating System")
                .withMetricDefinitions(new MetricDefinition("object_name", "Object Name")
                        .asKey()
                        .asString()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Object Name for the Operating System.")
                        .withCategory(ExUnoCategory.DETAILS),
                    new MetricDefinition("arch", "Architecture")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Architecture of the Operating System.")
                        .withCategory(ExUnoCategory.DETAILS),
                    new MetricDefinition("available_processors", "Available Processors")
                        .asInteger()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Available Processors of the Operating System.")
                        .withCategory(ExUnoCategory.CPU),
                    new MetricDefinition("free_physical_mem_size", "Free Physical Memory Size")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The Free Physical Memory Size of the Operating System.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("name", "Name")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Name of the Operating System.")
                        .withCategory(ExUnoCategory.DETAILS),
                    new MetricDefinition("process_cpu_time", "Process CPU Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Process CPU Time of the Operating System.")
                        .withCategory(ExUnoCategory.CPU)
                        .withMetadata("from_unit", ExUnoUnit.NANOSECONDS.name()),
                    new MetricDefinition("system_load_average", "System Load Average")
                        .asFloat()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The System Load Average of the Operating System.")
                        .withCategory(ExUnoCategory.CPU),
                    new MetricDefinition("version", "Version")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Version of the Operating System.")
                        .withCategory(ExUnoCategory.DETAILS));
        } catch (DuplicateEntryException e) {
            // Logged and swallowed, so class initialization completes and DEFINITION is left null.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
