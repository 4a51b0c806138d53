/*
 * Reads the JVM's runtime description from the single java.lang:type=Runtime MBean named by
 * JmxTarget: its paths, arguments, specification and VM identity, start time and uptime. Every
 * getter passes its field through unchanged except the input arguments, which StringUtils joins
 * into one string. The MBean name is returned as the resource key.
 */
package com.garterel.rh.jboss.types.platform;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.dataprovider.jmx.scan.JmxTarget;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;
import com.garterel.rh.jboss.utils.StringUtils;

/**
 * The JVM's runtime. uptime_delta and uptime_interval are defined but not read from the MBean.
 */
@ExUnoRes
@JmxTarget(mbeanName = Runtime.MBEAN_NAME)
public class Runtime {

	/**
	 * Static final so that it can serve as the JmxTarget annotation value and as the key returned
	 * by getObjectNameStr.
	 */
	static final String MBEAN_NAME = "java.lang:type=Runtime";

	/**
	 * A JVM that does not support a boot class path fails the read, so the field stays null.
	 */
	@JmxAttr(name = "BootClassPath")
	public String bootClassPath;

	@JmxAttr(name = "BootClassPathSupported")
	public Boolean bootClassPathSupported;

	@JmxAttr(name = "ClassPath")
	public String classPath;

	/**
	 * InputArguments arrives as a String array, so getInputArguments joins it before reporting it
	 * as one value.
	 */
	@JmxAttr(name = "InputArguments")
	public String[] inputArguments;

	/**
	 * LibraryPath is one string, with the platform's path separator left in place between entries.
	 */
	@JmxAttr(name = "LibraryPath")
	public String libraryPath;

	@JmxAttr(name = "ManagementSpecVersion")
	public String managementSpecVersion;

	@JmxAttr(name = "Name")
	public String name;

	@JmxAttr(name = "SpecName")
	public String specName;

	@JmxAttr(name = "SpecVendor")
	public String specVendor;

	@JmxAttr(name = "SpecVersion")
	public String specVersion;

	/**
	 * StartTime is in milliseconds since the epoch, as RuntimeMXBean defines it.
	 */
	@JmxAttr(name = "StartTime")
	public Long startTime;

	/**
	 * Uptime is in milliseconds since the JVM started, so start_time plus uptime approximates the
	 * time of the reading.
	 */
	@JmxAttr(name = "Uptime")
	public Long uptime;

	@JmxAttr(name = "VmName")
	public String vmName;

	@JmxAttr(name = "VmVendor")
	public String vmVendor;

	@JmxAttr(name = "VmVersion")
	public String vmVersion;

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		return MBEAN_NAME;
	}

	@ExUnoAttr(name = "boot_class_path", unit = UNITLESS)
	public String getBootClassPath() {
		return bootClassPath;
	}

	@ExUnoAttr(name = "boot_class_path_supported", unit = UNITLESS)
	public Boolean getBootClassPathSupported() {
		return bootClassPathSupported;
	}

	@ExUnoAttr(name = "class_path", unit = UNITLESS)
	public String getClassPath() {
		return classPath;
	}

	/**
	 * The arguments joined with commas, or null when there are none.
	 */
	@ExUnoAttr(name = "input_arguments", unit = UNITLESS)
	public String getInputArguments() {
		return StringUtils.joinArrayToString(inputArguments);
	}

	@ExUnoAttr(name = "library_path", unit = UNITLESS)
	public String getLibraryPath() {
		return libraryPath;
	}

	@ExUnoAttr(name = "management_spec_version", unit = UNITLESS)
	public String getManagementSpecVersion() {
		return managementSpecVersion;
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "spec_name", unit = UNITLESS)
	public String getSpecName() {
		return specName;
	}

	@ExUnoAttr(name = "spec_vendor", unit = UNITLESS)
	public String getSpecVendor() {
		return specVendor;
	}

	@ExUnoAttr(name = "spec_version", unit = UNITLESS)
	public String getSpecVersion() {
		return specVersion;
	}

	/**
	 * start_time is reported as the raw millisecond count, not converted to a date.
	 */
	@ExUnoAttr(name = "start_time", unit = MILLISECONDS)
	public Long getStartTime() {
		return startTime;
	}

	@ExUnoAttr(name = "uptime", unit = MILLISECONDS)
	public Long getUptime() {
		return uptime;
	}

	@ExUnoAttr(name = "vm_name", unit = UNITLESS)
	public String getVmName() {
		return vmName;
	}

	@ExUnoAttr(name = "vm_vendor", unit = UNITLESS)
	public String getVmVendor() {
		return vmVendor;
	}

	@ExUnoAttr(name = "vm_version", unit = UNITLESS)
	public String getVmVersion() {
		return vmVersion;
	}
}
