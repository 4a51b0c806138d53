/*
 * Defines, during static initialization, the metrics for a resource typed "servlet": a common part
 * plus AS 6, WF 9 and default variants. The common part holds the object_name key,
 * deployment_name, name and the KPI-tagged average_response_time. The default variant is assembled
 * from the metrics WF 9 returns plus load_time, so WF 9 must be built before it. The three
 * variants are listed, passed with the common part to combineDefinitions, and merged by
 * combineDefinitionsIntoOne into DEFINITION. A DuplicateEntryException at any step is logged and
 * leaves the remaining fields null.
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
 * Only static fields, filled once by the static initializer below; reading any of them first
 * triggers that initializer.
 */
public class J2EEApplicationDefinition {

    /**
     * Merged result of the three variants, computed once; it stays null if anything earlier in the
     * block throws.
     */
    public static ResourceDefinition    DEFINITION;
    /**
     * AS 6 variant: its timing metrics take jmx_field values maxTime, minTime and processingTime,
     * and it is the only variant besides the default with load_time.
     */
    public static ResourceDefinition    DEFINITION_AS_6;
    /**
     * WF 9 variant: uses the same keys max_time, min_time and processing_time as AS 6 but maps
     * them to maxRequestTime, minRequestTime and totalRequestTime, so one key points at different
     * source fields per variant; request_count uses "requestCount" in both.
     */
    public static ResourceDefinition    DEFINITION_WF_9;
    /**
     * Default variant: WF 9's metrics followed by load_time with jmx_field "loadTime", giving five
     * metrics in total.
     */
    public static ResourceDefinition    DEFINITION_DEFAULT;
    /**
     * Shared part passed to combineDefinitions; average_response_time lives only here, not in any
     * variant.
     */
    public static ResourceDefinition    COMMON_DEFINITIONS;
    /**
     * Public, reassignable list in the order AS 6, WF 9, default; DEFINITION is computed from it
     * once, so changing this field afterwards does not alter DEFINITION.
     */
    public static List<ResourceDefinition> resourceDefinitionList;

    static {
        // Order matters: DEFINITION_DEFAULT reads DEFINITION_WF_9.getMetricDefinitions(), so WF 9
        // has to be constructed first or that call would dereference null.
        try {
            /*
             * Common
             */

            COMMON_DEFINITIONS = new ResourceDefinition("servlet", "Servlet")
                .withMetricDefinitions(new MetricDefinition("object_name", "Object Name")
                        .asString()
                        .asKey()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Object Name of the Application.")
                        .withCategory(ExUnoCategory.DETAILS),
                    new MetricDefinition("deployment_name", "Deployment Name")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Deployment Name of the Application.")
                        .withCategory(ExUnoCategory.DETAILS),
                    new MetricDefinition("name", "Name")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Servlet Name of the Application.")
                        .withCategory(ExUnoCategory.DETAILS),
                    new MetricDefinition("average_response_time", "Average Response Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Average Response Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withTag("KPI"));


            /*
             * AS 6
             */

            DEFINITION_AS_6 =  new ResourceDefinition("servlet", "Servlet")
                .withMetricDefinitions(new MetricDefinition("load_time", "Load Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Load Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withTag("KPI")
                        .withMetadata("jmx_field", "loadTime"),
                    new MetricDefinition("max_time", "Maximum Request Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Maximum Request Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "maxTime"),
                    new MetricDefinition("min_time", "Minimum Request Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Minimum Request Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "minTime"),
                    new MetricDefinition("processing_time", "Processing Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Processing Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withTag("KPI")
                        .withMetadata("jmx_field", "processingTime"),
                    new MetricDefinition("request_count", "Request Count")
                        .asInteger()
                        .withUnits(ExUnoUnit.REQUESTS)
                        .withDescription("The Request Count of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "requestCount"));


            /*
             * WF 9
             */

            DEFINITION_WF_9 = new ResourceDefinition("servlet", "Servlet")
                .withMetricDefinitions(new MetricDefinition("max_time", "Maximum Request Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Maximum Request Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "maxRequestTime"),
                    new MetricDefinition("min_time", "Minimum Request Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Minimum Request Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "minRequestTime"),
                    new MetricDefinition("processing_time", "Processing Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Processing Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withTag("KPI")
                        .withMetadata("jmx_field", "totalRequestTime"),
                    new MetricDefinition("request_count", "Request Count")
                        .asInteger()
                        .withUnits(ExUnoUnit.REQUESTS)
                        .withDescription("The Request Count of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "requestCount"));

            /*
             * Default
             */

            DEFINITION_DEFAULT = new ResourceDefinition("servlet", "Servlet")
                .withMetricDefinitions(DEFINITION_WF_9.getMetricDefinitions())
                .withMetricDefinitions(new MetricDefinition("load_time", "Load Time")
                        .asInteger()
                        .withUnits(ExUnoUnit.MILLISECONDS)
                        .withDescription("The Load Time of the Application.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withTag("KPI")
                        .withMetadata("jmx_field", "loadTime")
                    );
            // Fixed-size list backed by its arguments; a new variant must be added in this call
            // because add and remove throw UnsupportedOperationException.
            resourceDefinitionList = Arrays.asList(
                DEFINITION_AS_6,
                DEFINITION_WF_9,
                DEFINITION_DEFAULT
            );
            // Return value, if any, is ignored, so this call can only act through the list and the
            // common part it receives before the merge below.
            ResourceDefinitionHelper.combineDefinitions(resourceDefinitionList, COMMON_DEFINITIONS);

            // Only assignment of DEFINITION; being the last step, it is skipped whenever an
            // earlier step throws.
            DEFINITION = ResourceDefinitionHelper.combineDefinitionsIntoOne(resourceDefinitionList);
        } catch (DuplicateEntryException e) {
            // Logged and swallowed, so class initialization completes and null fields may be seen
            // by callers instead of an error.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
