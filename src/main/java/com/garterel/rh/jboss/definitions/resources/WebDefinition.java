/*
 * Builds, once at class load, the metric definitions for a web application resource on several
 * JBoss and WildFly server lines, each as a ResourceDefinition with id web. Each per-server set
 * maps shared metric ids to that server's attribute names through jmx_field metadata, and the AS 7
 * set reuses the WildFly 9 metrics and adds one. The four per-server sets are gathered into
 * resourceDefinitionList, handed to ResourceDefinitionHelper together with COMMON_DEFINITIONS,
 * then merged into DEFINITION. If a step throws DuplicateEntryException, it is logged as a warning
 * and the fields not yet assigned stay null.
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

public class WebDefinition {

    /**
     * Holds the single definition that combineDefinitionsIntoOne builds from the four per-server
     * sets; code reading it relies on the static block having finished without a
     * DuplicateEntryException.
     */
    public static ResourceDefinition DEFINITION;

    /**
     * Per-server sets, one per server line; these fields are not final, so an assignment by other
     * code would replace what the static block built.
     */
    public static ResourceDefinition DEFINITION_AS_6;
    public static ResourceDefinition DEFINITION_AS_7;
    public static ResourceDefinition DEFINITION_WF_8;
    public static ResourceDefinition DEFINITION_WF_9;

    /**
     * Identity metrics for the web resource: object_name is the key and name a string property. It
     * is not an element of resourceDefinitionList but is passed to the helper alongside it.
     */
    public static ResourceDefinition COMMON_DEFINITIONS;

    /**
     * Fixed-size list from Arrays.asList in the order AS 6, AS 7, WildFly 8, WildFly 9; add or
     * remove throws UnsupportedOperationException, though set can replace an element.
     */
    public static List<ResourceDefinition> resourceDefinitionList;

    static {
        try {
            COMMON_DEFINITIONS = new ResourceDefinition("web", "Web")
                    .withMetricDefinitions(
                            new MetricDefinition("object_name", "Object Name").asString().asKey().withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Object Name of the Web Application.").withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("name", "Name").asString().asProperty().withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Name of the Web Application.").withCategory(ExUnoCategory.DETAILS)
                    );

            // AS 6 attribute names differ from WildFly 9 for the same ids: sessions_created reads
            // sessionCounter, session_avg_alive_time reads sessionAverageAliveTime and
            // context_root reads path, against sessionsCreated, sessionAvgAliveTime and
            // contextRoot in the WildFly 9 set.
            DEFINITION_AS_6 = new ResourceDefinition("web", "Web")
                    .withMetricDefinitions(
                            new MetricDefinition("active_sessions", "Active").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","activeSessions"),
                            new MetricDefinition("duplicated_session_ids", "Duplicated").asInteger().withUnits(ExUnoUnit.UNITLESS)
                                    .withCategory(ExUnoCategory.NETWORK)
                                    .withDescription("The Duplicate Session ID count of the Web Application.")
                                    .withMetadata("jmx_field","duplicates"),
                            new MetricDefinition("expired_sessions", "Expired").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","expiredSessions"),
                            new MetricDefinition("max_active_sessions", "Maximum Active").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Maximum Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","maxActiveSessions"),
                            new MetricDefinition("rejected_sessions", "Rejected").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","rejectedSessions"),
                            new MetricDefinition("session_avg_alive_time", "Average Alive Time").asInteger().withUnits(ExUnoUnit.SECONDS)
                                    .withDescription("The Average Alive Time of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withTag("KPI").withMetadata("jmx_field","sessionAverageAliveTime"),
                            new MetricDefinition("sessions_created", "Created").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Created Session Count of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","sessionCounter"),
                            new MetricDefinition("session_max_alive_time", "Maximum Alive Time").asInteger().withUnits(ExUnoUnit.SECONDS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","sessionMaxAliveTime"),
                            new MetricDefinition("context_root", "Context Root").asString().asProperty().withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","path")
                    );

            // WildFly 8 carries only active_sessions and sessions_created, two of the nine metrics
            // in the WildFly 9 set.
            DEFINITION_WF_8 = new ResourceDefinition("web", "Web")
                    .withMetricDefinitions(
                            new MetricDefinition("active_sessions", "Active").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","activeSessions"),
                            new MetricDefinition("sessions_created", "Created").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Created Session Count of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","sessionsCreated")
                    );

            // Must be assigned before DEFINITION_AS_7, which reads its metric list; it adds
            // virtual_host, which neither the AS 6 nor the WildFly 8 set has.
            DEFINITION_WF_9 = new ResourceDefinition("web", "Web")
                    .withMetricDefinitions(
                            new MetricDefinition("active_sessions", "Active").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","activeSessions"),
                            new MetricDefinition("expired_sessions", "Expired").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Expired Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","expiredSessions"),
                            new MetricDefinition("max_active_sessions", "Maximum Active").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Maximum Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","maxActiveSessions"),
                            new MetricDefinition("rejected_sessions", "Rejected").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Rejected Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","rejectedSessions"),
                            new MetricDefinition("session_max_alive_time", "Maximum Alive Time").asInteger().withUnits(ExUnoUnit.SECONDS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","sessionMaxAliveTime"),
                            new MetricDefinition("sessions_created", "Created").asInteger().withUnits(ExUnoUnit.SESSIONS)
                                    .withDescription("The Created Session Count of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","sessionsCreated"),
                            new MetricDefinition("session_avg_alive_time", "Average Alive Time").asInteger().withUnits(ExUnoUnit.SECONDS)
                                    .withDescription("The Average Alive Time of the Web Application.").withCategory(ExUnoCategory.NETWORK).withTag("KPI")
                                    .withMetadata("jmx_field","sessionAvgAliveTime"),
                            new MetricDefinition("virtual_host", "Virtual Host").asString().asProperty().withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Virtual Host of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","virtualHost"),
                            new MetricDefinition("context_root", "Context Root").asString().asProperty().withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Active Sessions of the Web Application.").withCategory(ExUnoCategory.NETWORK)
                                    .withMetadata("jmx_field","contextRoot")
                    );

            // Starts from the WildFly 9 metrics and appends duplicated_session_ids read from
            // duplicatedSessionIds, where AS 6 reads duplicates. Moving this above DEFINITION_WF_9
            // would call getMetricDefinitions on null and throw NullPointerException, which the
            // catch below does not handle, so class initialization would fail.
            DEFINITION_AS_7 = new ResourceDefinition("web", "Web")
                    .withMetricDefinitions(DEFINITION_WF_9.getMetricDefinitions())
                    .withMetricDefinitions(
                        new MetricDefinition("duplicated_session_ids", "Duplicated").asInteger().withUnits(ExUnoUnit.UNITLESS)
                                .withCategory(ExUnoCategory.NETWORK)
                                .withDescription("The Duplicate Session ID count of the Web Application.")
                                .withMetadata("jmx_field","duplicatedSessionIds")
                );

            resourceDefinitionList = Arrays.asList(
                    DEFINITION_AS_6,
                    DEFINITION_AS_7,
                    DEFINITION_WF_8,
                    DEFINITION_WF_9
            );
            // Runs before the merge, so whatever this call applies from COMMON_DEFINITIONS to the
            // sets in the list is already present when they are combined into DEFINITION.
            ResourceDefinitionHelper.combineDefinitions(resourceDefinitionList, COMMON_DEFINITIONS);
            DEFINITION = ResourceDefinitionHelper.combineDefinitionsIntoOne(resourceDefinitionList);


        } catch (DuplicateEntryException e) {
            // Catching the exception lets class loading complete; for example a throw during
            // combineDefinitions leaves DEFINITION null while the four per-server fields keep
            // their values.
            ExUnoLogger.warn(e.getMessage(), e);
        }

    }
}
