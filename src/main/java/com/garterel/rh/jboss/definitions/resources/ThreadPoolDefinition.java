/*
 * Describes the "thread_pool" resource in two variants and merges them, in the same sequence
 * ServerDefinition uses. The static block builds COMMON_DEFINITIONS, which holds only the
 * object_name key. It then builds DEFINITION_AS_6 and DEFINITION_DEFAULT, each with integer
 * counters in the CPU category and a name property in DETAILS, most of them tagged with jmx_field
 * metadata. It lists the two variants and passes them with COMMON_DEFINITIONS to
 * ResourceDefinitionHelper.combineDefinitions. It then stores the output of
 * combineDefinitionsIntoOne in DEFINITION. A DuplicateEntryException at any step is logged, and
 * every field not yet assigned stays null.
 */
package com.garterel.rh.jboss.definitions.resources;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.rh.jboss.definitions.ResourceDefinitionHelper;

import java.util.Arrays;
import java.util.List;

/**
 * This class describes the thread-pools model for JBOSS Agents.
 */
public class ThreadPoolDefinition {
    /**
     * Merged result of the two variants. It is assigned last in the static block, so it is null if
     * any earlier step throws.
     */
    public static ResourceDefinition DEFINITION;
    /**
     * Variant in which active_count takes the jmx_field value currentThreadsBusy. Its name
     * property carries no jmx_field metadata, unlike the name entry in DEFINITION_DEFAULT.
     */
    public static ResourceDefinition DEFINITION_AS_6;
    /**
     * Variant with eleven entries. Their jmx_field values mostly follow the entry names in camel
     * case, for example completed_task_count with completedTaskCount, while keep_alive_time takes
     * keepaliveTime.
     */
    public static ResourceDefinition DEFINITION_DEFAULT;
    /**
     * Holds only the object_name key, the sole asKey entry in this file. It is built first, so it
     * exists by the time it is passed to combineDefinitions.
     */
    public static ResourceDefinition COMMON_DEFINITIONS;
    /**
     * Fixed-size Arrays.asList view holding the AS 6 variant and then the default variant.
     * Elements can be replaced with set, but adding or removing them throws
     * UnsupportedOperationException.
     */
    public static List<ResourceDefinition> resourceDefinitionList;

    static {
        // One try wraps every assignment. If the DEFINITION_DEFAULT chain throws
        // DuplicateEntryException, COMMON_DEFINITIONS and DEFINITION_AS_6 are already assigned,
        // while DEFINITION_DEFAULT, resourceDefinitionList and DEFINITION remain null.
        try {
            // Uses the same name pair, "thread_pool" and "Thread Pool", as both variants, so all
            // three describe one resource type.
            COMMON_DEFINITIONS = new ResourceDefinition("thread_pool", "Thread Pool")
                    /* KEYS */
                    .withMetricDefinitions(
                            new MetricDefinition("object_name", "Object Name")
                                    .asKey().asString()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Object Name of the Thread Pool.")
                                    .withCategory(ExUnoCategory.DETAILS)
                    );
            // Of the five entries, only name is declared asProperty, and the four integer entries
            // in CPU have no asProperty call. max_threads and current_thread_count carry the same
            // jmx_field values here as in DEFINITION_DEFAULT, namely maxThreads and
            // currentThreadCount.
            DEFINITION_AS_6 = new ResourceDefinition("thread_pool", "Thread Pool")
                    /* METRICS */
                    .withMetricDefinitions(
                            new MetricDefinition("current_thread_count", "Current Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Current Thread Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "currentThreadCount"),
                            new MetricDefinition("largest_thread_count", "Largest Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Largest Thread Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "acceptorThreadCount"),
                            new MetricDefinition("max_threads", "Maximum Threads")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Maximum Threads of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "maxThreads"),
                            new MetricDefinition("active_count", "Active Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Active Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "currentThreadsBusy"),
                            /* PROPERTIES */
                            new MetricDefinition("name", "Name")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Name of the Thread Pool.")
                                    .withCategory(ExUnoCategory.DETAILS)
                    );
            // In the properties group, only name calls asProperty. queue_size, rejected_count and
            // task_count are integers, and thread_factory a string, in the CPU category, like the
            // metrics above them.
            DEFINITION_DEFAULT = new ResourceDefinition("thread_pool", "Thread Pool")
                    .withMetricDefinitions()
                    /* METRICS */
                    .withMetricDefinitions(
                            new MetricDefinition("active_count", "Active Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Active Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "activeCount"),
                            new MetricDefinition("completed_task_count", "Completed Task Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Completed Task Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "completedTaskCount"),
                            new MetricDefinition("current_thread_count", "Current Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Current Thread Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "currentThreadCount"),
                            new MetricDefinition("keep_alive_time", "Keep Alive Time")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Keep Alive Time of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "keepaliveTime"),
                            new MetricDefinition("largest_thread_count", "Largest Thread Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Largest Thread Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "largestThreadCount"),
                            new MetricDefinition("max_threads", "Maximum Threads")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Maximum Threads of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "maxThreads"),

                            /* PROPERTIES */
                            new MetricDefinition("name", "Name")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Name of the Thread Pool.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "name"),
                            new MetricDefinition("queue_size", "Queue Size")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Queue Size of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "queueSize"),
                            new MetricDefinition("rejected_count", "Rejected Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Rejected Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "rejectedCount"),
                            new MetricDefinition("task_count", "Task Count")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Task Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "taskCount"),
                            new MetricDefinition("thread_factory", "Thread Factory")
                                    .asString()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Task Count of the Thread Pool.")
                                    .withCategory(ExUnoCategory.CPU)
                                    .withMetadata("jmx_field", "threadFactory")
                    );
            // This list is the only way the variants reach the helper calls, so a new variant has
            // to be added here to be combined with COMMON_DEFINITIONS and merged into DEFINITION.
            resourceDefinitionList =  Arrays.asList(DEFINITION_AS_6, DEFINITION_DEFAULT);
            //add common metrics
            ResourceDefinitionHelper.combineDefinitions(resourceDefinitionList, COMMON_DEFINITIONS);
            // combineDefinitions runs first on the same list and its return value is not used. Any
            // change it makes to the list's definitions is therefore already in place when they
            // are merged here.
            DEFINITION = ResourceDefinitionHelper.combineDefinitionsIntoOne(resourceDefinitionList);
        } catch (DuplicateEntryException e) {
            // Logged rather than rethrown, so the class still initializes and a failure shows up
            // only as null fields.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }


}
