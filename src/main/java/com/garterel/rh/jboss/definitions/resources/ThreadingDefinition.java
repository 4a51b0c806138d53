/*
 * Builds a single "threading" resource description once, at class initialization, and exposes it
 * through DEFINITION. It has one object_name key followed by seven integer entries in the CPU
 * category. The builder chain adds the key group and the metric group in two calls and assigns the
 * result only if both succeed. A DuplicateEntryException is logged and leaves DEFINITION null.
 * Unlike the server and thread-pool definitions, nothing here carries jmx_field metadata or goes
 * through ResourceDefinitionHelper.
 */
package com.garterel.rh.jboss.definitions.resources;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * This class describes the Threading mbeans model for JBoss Agents.
 */
public class ThreadingDefinition {

    /**
     * Public, non-final, and written only by the static block; it is null when the chain fails.
     */
    public static ResourceDefinition DEFINITION;

    static {
        // The try spans the whole chain, so a failure in either withMetricDefinitions call
        // discards both groups.
        try {
            // The two per-thread time entries are integers declared in MILLISECONDS, with
            // from_unit metadata naming NANOSECONDS. Between those units, 2,500,000 nanoseconds
            // correspond to 2.5 milliseconds. The five count entries are UNITLESS and carry no
            // metadata.
            DEFINITION = new ResourceDefinition("threading", "Threading")
                    /* KEYS */
                    .withMetricDefinitions(
                            new MetricDefinition("object_name", "Object Name")
                                    .asKey().asString()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Object Name for Threading.")
                                    .withCategory(ExUnoCategory.DETAILS)
                    )
                    /*
                         METRICS
                    */
                    .withMetricDefinitions(
                            new MetricDefinition("current_thread_cpu_time", "Current Thread CPU Time")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.MILLISECONDS)
                                    .withDescription("The Current Thread CPU Time of the Threading.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("from_unit", ExUnoUnit.NANOSECONDS.name()),
                            new MetricDefinition("current_thread_user_time", "Current Thread User Time")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.MILLISECONDS)
                                    .withDescription("The Current Thread User Time of the Threading.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("from_unit", ExUnoUnit.NANOSECONDS.name()),
                            new MetricDefinition("daemon_thread_count", "Daemon Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Daemon Thread Count of the Threading.")
                                    .withCategory(ExUnoCategory.CPU),
                            new MetricDefinition("peak_thread_count", "Peak Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Peak Thread Count of the Threading.")
                                    .withCategory(ExUnoCategory.CPU),
                            new MetricDefinition("started_thread_rate", "Started Thread Rate")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Started Thread Rate of the Threading.")
                                    .withCategory(ExUnoCategory.CPU),
                            new MetricDefinition("thread_count", "Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Thread Count of the Threading.")
                                    .withCategory(ExUnoCategory.CPU),
                            new MetricDefinition("total_started_thread_count", "Total Started Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Total Started Thread Count of the Threading.")
                                    .withCategory(ExUnoCategory.CPU)
                    );
        } catch (DuplicateEntryException e) {
            // Passes the exception's message along with the exception itself and swallows it, so
            // class initialization does not fail.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
