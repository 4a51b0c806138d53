/*
 * Builds a single resource description named "runtime" once, when the class is initialized, and
 * publishes it through a public static field. The static block is the only code. It chains builder
 * calls on a ResourceDefinition, adding one key entry in a first withMetricDefinitions call and
 * all remaining string, boolean and numeric entries in a second. It assigns the finished chain to
 * DEFINITION. A DuplicateEntryException raised anywhere in the chain is logged as a warning and
 * swallowed, so class loading still succeeds. Callers read DEFINITION directly, and no method
 * rebuilds or refreshes it.
 */
package com.garterel.rh.jboss.definitions.resources;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * This class describes the runtime mbeans model for JBoss Agents.
 */
public class RuntimeDefinition {

    /**
     * Set only by the static block, and only after the whole builder chain returns. If the chain
     * throws DuplicateEntryException, the field keeps its default of null, so a reader that can't
     * rule out that case has to expect null. The field is neither final nor private, so any code
     * in the program can replace it after class initialization, and every later reader sees the
     * replacement.
     */
    public static ResourceDefinition DEFINITION;

    static {
        // The try covers the whole chain, so one failing builder call abandons every entry, not
        // just the one that raised the exception. No partially built definition is ever published,
        // because the assignment to DEFINITION happens only once the chain completes.
        try {
            // object_name is the only entry marked asKey, and every entry in this chain uses the
            // DETAILS category. Most other entries call asString or asBoolean together with
            // asProperty and are UNITLESS. start_time, uptime, uptime_delta and uptime_interval
            // call asInteger or asFloat without asProperty. uptime is declared in SECONDS and
            // carries from_unit metadata set to the name of MILLISECONDS, the unit start_time is
            // declared in. Between those two units, 1500 milliseconds correspond to 1.5 seconds, a
            // fractional value that the float type declared for uptime can hold.
            DEFINITION = new ResourceDefinition("runtime", "Runtime")
                    /* KEYS */
                    .withMetricDefinitions(
                            new MetricDefinition("object_name", "Object Name")
                                    .asKey().asString()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Object Name for Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS)
                    )
                    /* PROPERTIES */
                    .withMetricDefinitions(
                            new MetricDefinition("boot_class_path", "Boot Class Path")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Boot Class Path of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("boot_class_path_supported", "Boot Class Path Supported")
                                    .asBoolean()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Boot Class Path Supported of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("class_path", "Class Path")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Class Path of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("input_arguments", "Input Arguments")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Input Arguments of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("library_path", "Library Path")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Library Path of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("management_spec_version", "Management Spec Version")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Management Spec Version of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("name", "Name")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Name of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("spec_name", "Spec Name")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Spec Name of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("spec_vendor", "Spec Vendor")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Spec Vendor of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("spec_version", "Spec Version")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Spec Version of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("start_time", "Start Time")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.MILLISECONDS)
                                    .withDescription("The Start Time of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("uptime", "Uptime")
                                    .asFloat()
                                    .withUnits(ExUnoUnit.SECONDS)
                                    .withDescription("The Uptime of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS)
                                    .withMetadata("from_unit", ExUnoUnit.MILLISECONDS.name()),
                            new MetricDefinition("uptime_delta", "Uptime Delta")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Uptime Delta of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("uptime_interval", "Uptime Interval")
                                    .asInteger()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The Uptime Interval of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("vm_name", "VM Name")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The VM Name of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("vm_vendor", "VM Vendor")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The VM Vendor of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS),
                            new MetricDefinition("vm_version", "VM Version")
                                    .asString()
                                    .asProperty()
                                    .withUnits(ExUnoUnit.UNITLESS)
                                    .withDescription("The VM Version of the Runtime.")
                                    .withCategory(ExUnoCategory.DETAILS)
                    );
        } catch (DuplicateEntryException e) {
            // Logs the exception's message together with the exception itself and continues,
            // without rethrowing. The failure therefore shows up only in the log and as a null
            // DEFINITION, never as an ExceptionInInitializerError on first use of the class.
            ExUnoLogger.warn(e.getMessage(), e);
        }
    }
}
