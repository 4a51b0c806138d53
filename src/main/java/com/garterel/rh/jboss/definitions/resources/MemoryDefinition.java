/*
 * Builds the single "memory" resource definition in a static initializer: an object_name key, four
 * JVM memory sizes and the pending-finalization count. There are no version variants and no helper
 * merging, and no metric here carries jmx_field metadata. The four sizes declare MEBIBYTES as
 * their unit and carry from_unit metadata with the BYTES constant name; the count is UNITLESS and
 * has none. If construction throws DuplicateEntryException, it is logged and DEFINITION stays
 * null.
 */
package com.garterel.rh.jboss.definitions.resources;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * Static holder with no instance state; its one field is set when the class is initialized.
 */
public class MemoryDefinition {

    /**
     * Assigned from one chained expression, so it is either the complete definition or null, never
     * partly built.
     */
    public static ResourceDefinition DEFINITION;

    static {
        // Catches only DuplicateEntryException; the whole definition is a single expression inside
        // this block.
        try {
            // jvm_usage is the only metric tagged KPI; ExUnoUnit.BYTES.name() yields the enum
            // constant's declared name, so the from_unit string follows that constant;
            // withEventDefinitions is called with no arguments and so passes no event definitions.
            DEFINITION = new ResourceDefinition("memory", "Memory")
                .withMetricDefinitions(new MetricDefinition("object_name", "Object Name")
                        .asKey()
                        .asString()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Object Name for Memory.")
                        .withCategory(ExUnoCategory.DETAILS),
                    new MetricDefinition("jvm_committed", "JVM Committed")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The JVM Committed of the Memory.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("jvm_initial_allocation", "JVM Initial Allocation")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The JVM Initial Allocation of the Memory.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("jvm_max", "JVM Maximum Memory")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The JVM Maximum Memory.")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("jvm_usage", "JVM Usage")
                        .asInteger()
                        .withUnits(ExUnoUnit.MEBIBYTES)
                        .withDescription("The JVM Usage of the Memory.")
                        .withTag("KPI")
                        .withCategory(ExUnoCategory.MEMORY)
                        .withMetadata("from_unit", ExUnoUnit.BYTES.name()),
                    new MetricDefinition("object_pending_finalization_count", "Object Pending Finalization Count")
                        .asInteger()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Object Pending Finalization Count of the Memory.")
                        .withCategory(ExUnoCategory.MEMORY))
                .withEventDefinitions();
        } catch (DuplicateEntryException e) {
            // Logged and swallowed, so class initialization still completes and DEFINITION is left
            // null.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
