/*
 * Builds, once during static initialization, the metric layouts for an "http_socket" resource from
 * fluent MetricDefinition chains: a common part, an AS 6 variant and a default variant. The two
 * variants are put in a list and handed with the common part to
 * ResourceDefinitionHelper.combineDefinitions. The same list then goes to
 * combineDefinitionsIntoOne, whose result becomes DEFINITION. Every field is written inside one
 * try block, so a DuplicateEntryException from any step is logged as a warning and leaves that
 * field and every later one null.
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
 * Holds only static state, filled by the static initializer the first time the class is
 * initialized; nothing here is computed per instance.
 */
public class HttpSocketDefinition {

    /**
     * Merged result of both variants; because it is assigned last, it stays null if any earlier
     * step throws.
     */
    public static ResourceDefinition                DEFINITION;
    /**
     * Default variant: its port metric is keyed "port", unlike bound_port in AS 6, though both
     * declare jmx_field "port"; client_mappings is the only metric in it not marked asProperty.
     */
    public static ResourceDefinition                DEFINITION_DEFAULT;
    /**
     * AS 6 variant: bound_address and bound_port carry jmx_field values "address" and "port", so
     * the metric key and the source field name differ; its name metric carries no jmx_field at
     * all.
     */
    public static ResourceDefinition                DEFINITION_AS_6;
    /**
     * Shared part passed to combineDefinitions; it holds only the object_name metric, marked asKey
     * and with no jmx_field.
     */
    public static ResourceDefinition                COMMON_DEFINITION;
    /**
     * Private list fixing the order AS 6 then default, which is the order both helper calls
     * receive.
     */
    private  static List<ResourceDefinition>        resourceDefinitionList;

    static {
        // Steps run in textual order, so the three parts must exist before the list is built and
        // the helpers are called.
        try {
            /*
             * Common
             */

            COMMON_DEFINITION = new ResourceDefinition("http_socket", "HTTP Socket")
                .withMetricDefinition(new MetricDefinition("object_name", "Object Name")
                    .asKey()
                    .asString()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("The Object Name of the HTTP Socket.")
                    .withCategory(ExUnoCategory.DETAILS))
            ;


            /*
             * AS 6
             */

            DEFINITION_AS_6 = new ResourceDefinition("http_socket", "HTTP Socket")
                .withMetricDefinitions(new MetricDefinition("bound_address", "Bound Address")
                    .asString()
                    .asProperty()
                    .withUnits(ExUnoUnit.UNITLESS)
                    .withDescription("The Bound Address of the HTTP Socket.")
                    .withCategory(ExUnoCategory.NETWORK)
                    .withMetadata("jmx_field", "address"),
                    new MetricDefinition("bound_port", "Port")
                        .asInteger()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Port of the HTTP Socket.")
                        .withCategory(ExUnoCategory.NETWORK)
                        .withMetadata("jmx_field", "port"),
                    new MetricDefinition("protocol", "Protocol")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Protocol of the HTTP Socket.")
                        .withCategory(ExUnoCategory.NETWORK)
                        .withMetadata("jmx_field", "protocol"),
                    new MetricDefinition("name", "Name")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Name of the HTTP Socket.")
                        .withCategory(ExUnoCategory.DETAILS)
                    );


            /*
             * Default
             */

            DEFINITION_DEFAULT = new ResourceDefinition("http_socket", "HTTP Socket")
                .withMetricDefinitions(new MetricDefinition("client_mappings", "Client Mappings")
                        .asInteger()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Client Mappings of the HTTP Socket.")
                        .withCategory(ExUnoCategory.NETWORK)
                        .withMetadata("jmx_field", "clientMappings"),
                    new MetricDefinition("fixed_port", "Fixed Port")
                        .asBoolean()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Fixed Port of the HTTP Socket.")
                        .withCategory(ExUnoCategory.NETWORK)
                        .withMetadata("jmx_field", "fixedPort"),
                    new MetricDefinition("name", "Name")
                        .asString()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Name of the HTTP Socket.")
                        .withCategory(ExUnoCategory.DETAILS)
                        .withMetadata("jmx_field", "name"),
                    new MetricDefinition("port", "Port")
                        .asInteger()
                        .asProperty()
                        .withUnits(ExUnoUnit.UNITLESS)
                        .withDescription("The Port of the HTTP Socket.")
                        .withCategory(ExUnoCategory.NETWORK)
                        .withMetadata("jmx_field", "port")
                    );

            // Arrays.asList returns a fixed-size list backed by its arguments; add or remove
            // throws UnsupportedOperationException, so a new variant has to be added in this call.
            resourceDefinitionList = Arrays.asList(
                DEFINITION_AS_6,
                DEFINITION_DEFAULT
            );
            // Any return value is ignored, so this call can only act through the list and
            // definitions it is given; it runs before combineDefinitionsIntoOne, which sees
            // whatever state it leaves.
            ResourceDefinitionHelper.combineDefinitions(resourceDefinitionList, COMMON_DEFINITION);

            // Only assignment of DEFINITION, made from the same list after the common part has
            // been applied.
            DEFINITION = ResourceDefinitionHelper.combineDefinitionsIntoOne(resourceDefinitionList);
        } catch (DuplicateEntryException e) {
            // The exception is swallowed after logging, so class initialization still completes
            // and callers may then see null fields rather than an error.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
