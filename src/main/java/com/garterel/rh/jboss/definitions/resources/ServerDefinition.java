/*
 * Describes the "server" resource in several variants and then merges them into one definition.
 * The static block first builds COMMON_DEFINITION, which holds only the object_name key. It then
 * builds three property sets, DEFINITION_AS_6, DEFINITION_EAP_5 and DEFINITION_DEFAULT, which
 * differ in their entries and in the jmx_field metadata those entries carry. It gathers the three
 * variants into resourceDefinitionList and hands that list, with the common definition, to
 * ResourceDefinitionHelper.combineDefinitions. Finally it stores the result of
 * combineDefinitionsIntoOne in DEFINITION. These steps run in a fixed order, and a
 * DuplicateEntryException at any of them is logged and leaves every field not yet assigned at
 * null.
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
 * This class describes the Server mbeans model for JBOSS agents
 */
public class ServerDefinition {
    /**
     * Merged result of the three variants. It is assigned last, so it stays null whenever any
     * earlier step throws DuplicateEntryException, even if the variant fields were already built.
     */
    public static ResourceDefinition DEFINITION;
    /**
     * One of the three variants placed in resourceDefinitionList; like the other two, it declares
     * no key entry of its own, unlike COMMON_DEFINITION.
     */
    public static ResourceDefinition DEFINITION_AS_6;
    /**
     * Second variant in the list; it is built after DEFINITION_AS_6, so it stays null if building
     * that one throws.
     */
    public static ResourceDefinition DEFINITION_EAP_5;
    /**
     * Third and last variant in the list; it is built just before the list is formed.
     */
    public static ResourceDefinition DEFINITION_DEFAULT;
    /**
     * Holds only the object_name key, which is the one entry in this file marked asKey. It is
     * built first, so it already exists when it is passed to combineDefinitions.
     */
    public static ResourceDefinition COMMON_DEFINITION;
    /**
     * Fixed-size list from Arrays.asList. Calling set on it works, but add or remove throws
     * UnsupportedOperationException. It stays null if construction fails before it is assigned.
     */
    public static List<ResourceDefinition> resourceDefinitionList;

    static {
        // A single try covers all five assignments, so a DuplicateEntryException stops at the
        // first failing step. For example, if it came while building DEFINITION_EAP_5, then
        // COMMON_DEFINITION and DEFINITION_AS_6 are already set, while DEFINITION_DEFAULT,
        // resourceDefinitionList and DEFINITION stay null.
        try {
            // Every definition in this file uses the same name pair, "server" and "Server", so the
            // variants describe one resource type and differ only in their entries.
            COMMON_DEFINITION = new ResourceDefinition("server", "Server")
                    /* KEYS */
                    .withMetricDefinitions(
                            new MetricDefinition("object_name", "Object Name")
                                    .asKey().asString()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Object Name of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                    );
            // All four entries are string properties in DETAILS. Each one pairs its name with a
            // jmx_field value: build_id with BuildID, product_name with VersionName,
            // product_version with VersionNumber, and server_state with Started.
            DEFINITION_AS_6 = new ResourceDefinition("server", "Server")
                    /* PROPERTIES */
                    .withMetricDefinitions(
                            new MetricDefinition("build_id", "Build ID")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Build ID of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "BuildID"),
                            new MetricDefinition("product_name", "Product Name")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Product Name of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "VersionName"),
                            new MetricDefinition("product_version", "Product Version")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Product Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "VersionNumber"),
                            new MetricDefinition("server_state", "Server State")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("If the server is started")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "Started")
                    );
            // Same entry names as DEFINITION_AS_6 plus product_version_number. Here
            // product_version takes the jmx_field value Version, and product_version_number takes
            // VersionNumber, the value product_version uses in the other variant.
            DEFINITION_EAP_5 = new ResourceDefinition("server", "Server")
                    /* PROPERTIES */
                    .withMetricDefinitions(
                            new MetricDefinition("build_id", "Build ID")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Build ID of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "BuildID"),
                            new MetricDefinition("product_name", "Product Name") // This is Version Name
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Product Name of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "VersionName"),
                            new MetricDefinition("product_version", "Product Version")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Product Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "Version"),
                            new MetricDefinition("product_version_number", "Product Version Number")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Product Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "VersionNumber"),
                            new MetricDefinition("server_state", "Server State")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("If the server is started")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "Started")
                    );
            // Thirteen string properties in DETAILS. Their jmx_field values are mostly the entry
            // names in camel case, for example management_major_version with
            // managementMajorVersion and release_code_name with releaseCodename. host is the only
            // entry in this variant without jmx_field metadata.
            DEFINITION_DEFAULT = new ResourceDefinition("server", "Server")
                    /* PROPERTIES */
                    .withMetricDefinitions(
                            new MetricDefinition("launch_type", "Launch Type")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Launch Type of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "launchType"),
                            new MetricDefinition("management_major_version", "Management Major Version")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Management Major Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "managementMajorVersion"),
                            new MetricDefinition("management_micro_version", "Management Micro Version")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Management Micro Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "managementMicroVersion"),
                            new MetricDefinition("management_minor_version", "Management Minor Version")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Management Minor Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "managementMinorVersion"),
                            new MetricDefinition("name", "Name")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Name of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "name"),
                            new MetricDefinition("namespaces", "Namespaces")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Namespaces of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "namespaces"),
                            new MetricDefinition("process_type", "Process Type")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Process Type of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "processType"),
                            new MetricDefinition("product_name", "Product Name")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Product Name of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "productName"),
                            new MetricDefinition("product_version", "Product Version")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Product Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "productVersion"),
                            new MetricDefinition("release_code_name", "Release Code Name")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Release Code Name of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "releaseCodename"),
                            new MetricDefinition("release_version", "Release Version")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Release Version of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "releaseVersion"),

                            new MetricDefinition("schema_locations", "Schema Locations")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Schema Locations of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("jmx_field", "schemaLocations"),
                            new MetricDefinition("host", "Host")
                                    .asString().asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Host of the Server.")
                                    .withCategory(ExUnoCategory.DETAILS)
                    );
            // The order of this list, AS 6 then EAP 5 then default, is the order in which the
            // variants reach both helper calls. A variant left out of this list is neither
            // combined with the common definition nor merged into DEFINITION.
            resourceDefinitionList = Arrays.asList(DEFINITION_AS_6, DEFINITION_EAP_5, DEFINITION_DEFAULT);
            // Any return value from this call is not used, so whatever this step contributes
            // reaches DEFINITION only through the list elements or COMMON_DEFINITION passed in.
            // For that reason it has to run before combineDefinitionsIntoOne for its effect to
            // show in the merged result.
            ResourceDefinitionHelper.combineDefinitions(resourceDefinitionList, COMMON_DEFINITION);
            // Built from the same list after the common step. The individual variant fields stay
            // available alongside the merged result.
            DEFINITION = ResourceDefinitionHelper.combineDefinitionsIntoOne(resourceDefinitionList);
        } catch (DuplicateEntryException e) {
            // Swallows the exception after logging its message, so class initialization completes
            // and callers see null fields instead of an ExceptionInInitializerError.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
