/*
 * Builds datasource metric definitions for three server variants when the class loads, adds the
 * shared key and name metrics to each, then folds them into one DEFINITION. Each variant maps the
 * same metric types to different MBean attribute names through "jmx_field" metadata. In the merge,
 * the first variant that defines a metric type supplies that metric. All work happens in one
 * static block guarded by a single catch.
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

public class DatasourceDefinition {

    /**
     * The merged definition read by CollectionDefinition. It holds 19 metrics: 9 from AS_6, 9 new
     * ones from EAP_6 and wait_count from DEFAULT. Its jmx_field values yield 15 attribute names,
     * because idle_connection_count, percent_in_use, object_name and name carry none.
     */
    public static ResourceDefinition DEFINITION;

    /**
     * The EAP_6 metrics plus idle_connection_count (read from "IdleCount") and wait_count: 17
     * metrics before the common pair is added, 19 after.
     */
    public static ResourceDefinition DEFINITION_DEFAULT;
    /**
     * Seven metrics. idle_connection_count has no jmx_field, so getDefinitionAttributeNames
     * returns six attribute names for this variant.
     */
    public static ResourceDefinition DEFINITION_AS_6;
    /**
     * Fifteen metrics, 17 once the common pair is appended.
     */
    public static ResourceDefinition DEFINITION_EAP_6;
    /**
     * The key metric object_name and the property name. Neither has a jmx_field, so they add no
     * MBean attribute names to any definition they join.
     */
    public static ResourceDefinition COMMON_DEFINITIONS;

    /**
     * Its order decides which variant's version of a shared metric type ends up in DEFINITION.
     */
    private static List<ResourceDefinition> resourceDefinitionList;

    static {
        // Each static field is assigned only after its whole builder chain finishes. A
        // DuplicateEntryException partway through leaves that field, and every field after it,
        // null.
        try {
            COMMON_DEFINITIONS = new ResourceDefinition("datasource", "Datasource").withMetricDefinitions(
                    new MetricDefinition("object_name", "Object Name")
                            .asKey()
                            .asString()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Object Name of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
                    ,
                    new MetricDefinition("name", "Name")
                            .asString()
                            .asProperty()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Name of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
            );

            // Attribute names here differ from EAP_6. For example, in_use_count reads
            // "InUseConnectionCount" here but "InUseCount" there.
            DEFINITION_AS_6 = new ResourceDefinition("datasource", "Datasource").withMetricDefinitions(
                    new MetricDefinition("available_connection_count", "Available Connection Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Available Connection Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "AvailableConnectionCount")
                    ,
                    new MetricDefinition("in_use_count", "In Use Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The In Use Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withTag("KPI")
                            .withMetadata("jmx_field", "InUseConnectionCount")
                    ,
                    new MetricDefinition("destroyed_count", "Destroyed Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Destroyed Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "ConnectionDestroyedCount")
                    ,
                    new MetricDefinition("created_count", "Created Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Created Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "ConnectionCreatedCount")
                    ,
                    new MetricDefinition("max_used_count", "Maximum Used Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Maximum Used Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "MaxConnectionsInUseCount")
                    ,
                    new MetricDefinition("active_connection_count", "Active Connection Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Active Connection Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withTag("KPI")
                            .withMetadata("jmx_field", "ConnectionCount")
                    ,
                    new MetricDefinition("idle_connection_count", "Idle Connection Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Idle Connection Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
            );

            // Fourteen metrics read MBean attributes. percent_in_use has no jmx_field; its
            // metadata marks it as a computed percentage with in_use_count as dividend and
            // active_connection_count, the connections in use or idle in the pool, as divisor.
            DEFINITION_EAP_6 = new ResourceDefinition("datasource", "Datasource").withMetricDefinitions(
                    new MetricDefinition("active_connection_count", "Active Connection Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Active Connection Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withTag("KPI")
                            .withMetadata("jmx_field", "ActiveCount")
                    ,
                    new MetricDefinition("available_connection_count", "Available Connection Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Available Connection Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "AvailableCount")
                    ,
                    new MetricDefinition("average_blocking_time", "Average Blocking Time")
                            .asInteger()
                            .withUnits(ExUnoUnit.MILLISECONDS)
                            .withDescription("The Average Blocking Time of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withTag("KPI")
                            .withMetadata("jmx_field", "AverageBlockingTime")
                    ,
                    new MetricDefinition("average_creation_time", "Average Creation Time")
                            .asInteger()
                            .withUnits(ExUnoUnit.MILLISECONDS)
                            .withDescription("The Average Creation Time of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withTag("KPI")
                            .withMetadata("jmx_field", "AverageCreationTime")
                    ,
                    new MetricDefinition("created_count", "Created Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Created Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "CreatedCount")
                    ,
                    new MetricDefinition("destroyed_count", "Destroyed Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Destroyed Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "DestroyedCount")
                    ,
                    new MetricDefinition("in_use_count", "In Use Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The In Use Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withTag("KPI")
                            .withMetadata("jmx_field", "InUseCount")
                    ,
                    new MetricDefinition("max_creation_time", "Maximum Creation Time")
                            .asInteger()
                            .withUnits(ExUnoUnit.MILLISECONDS)
                            .withDescription("The Maximum Creation Time of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata("jmx_field", "MaxCreationTime")
                    ,
                    new MetricDefinition("max_used_count", "Maximum Used Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Maximum Used Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "MaxUsedCount")
                    ,
                    new MetricDefinition("max_wait_count", "Maximum Wait Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Maximum Wait Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "MaxWaitCount")
                    ,
                    new MetricDefinition("max_wait_time", "Maximum Wait Time")
                            .asInteger()
                            .withUnits(ExUnoUnit.MILLISECONDS)
                            .withDescription("The Maximum Wait Time of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata("jmx_field", "MaxWaitTime")
                    ,
                    new MetricDefinition("timed_out_count", "Timed Out Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Timed Out Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "TimedOut")
                    ,
                    new MetricDefinition("total_blocking_time", "Total Blocking Time")
                            .asInteger()
                            .withUnits(ExUnoUnit.MILLISECONDS)
                            .withDescription("The Total Blocking Time of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata("jmx_field", "TotalBlockingTime")
                    ,
                    new MetricDefinition("total_creation_time", "Total Creation Time")
                            .asInteger()
                            .withUnits(ExUnoUnit.MILLISECONDS)
                            .withDescription("The Total Creation Time of the Datasource.")
                            .withCategory(ExUnoCategory.DETAILS)
                            .withMetadata("jmx_field", "TotalCreationTime")
                    ,
                    new MetricDefinition("percent_in_use", "Percent In Use")
                            .asFloat()
                            .withUnits(ExUnoUnit.PERCENT)
                            .withTags("KPI")
                            .withDescription("The Percent of Connections In Use of the Datasource")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("computed_metric", "percentage")
                            .withMetadata("dividend", "in_use_count")
                            .withMetadata("divisor", "active_connection_count")
            );

            // Built before the common pair is added at the later combine step, so it takes EAP_6's
            // fifteen metrics without object_name and name. It gets those separately once it is in
            // resourceDefinitionList.
            DEFINITION_DEFAULT = new ResourceDefinition("datasource", "Datasource").withMetricDefinitions(DatasourceDefinition.DEFINITION_EAP_6.getMetricDefinitions()).withMetricDefinitions(
                    new MetricDefinition("idle_connection_count", "Idle Connection Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.CONNECTIONS)
                            .withDescription("The Idle Connection Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "IdleCount")
                    ,
                    new MetricDefinition("wait_count", "Wait Count")
                            .asInteger()
                            .withUnits(ExUnoUnit.UNITLESS)
                            .withDescription("The Wait Count of the Datasource.")
                            .withCategory(ExUnoCategory.NETWORK)
                            .withMetadata("jmx_field", "WaitCount")
            );

            // AS_6 comes first, so its versions win every shared type in the merge. For example,
            // DEFINITION's active_connection_count reads "ConnectionCount", not "ActiveCount". Its
            // idle_connection_count has no jmx_field, even though DEFAULT's version reads
            // "IdleCount".
            resourceDefinitionList = Arrays.asList(DatasourceDefinition.DEFINITION_AS_6, DatasourceDefinition.DEFINITION_EAP_6, DatasourceDefinition.DEFINITION_DEFAULT);

            // Must run before the merge below. Otherwise object_name and name would be absent from
            // DEFINITION, and it would have no key metric.
            ResourceDefinitionHelper.combineDefinitions(resourceDefinitionList, COMMON_DEFINITIONS);
            // Takes type and label from AS_6 and keeps the first metric seen for each type.
            // Tracing the list: AS_6 gives its 7 metrics plus object_name and name. EAP_6 adds 9
            // types not yet seen: the four blocking and creation times, max_creation_time,
            // max_wait_count, max_wait_time, timed_out_count and percent_in_use. DEFAULT adds only
            // wait_count, for 19 in total.
            DEFINITION = ResourceDefinitionHelper.combineDefinitionsIntoOne(resourceDefinitionList);
        } catch (DuplicateEntryException e) {
            // Only logs a warning. DEFINITION is assigned last, so after any such exception it
            // remains null.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
