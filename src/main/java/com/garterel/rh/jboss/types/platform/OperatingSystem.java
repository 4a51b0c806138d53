/*
 * Reads host facts and load figures from the single java.lang:type=OperatingSystem MBean named by
 * JmxTarget, and reports each one through an ExUnoAttr getter, using the MBean name as the
 * resource key. Each getter returns its field unchanged, with no conversion of units.
 */
package com.garterel.rh.jboss.types.platform;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.dataprovider.jmx.scan.JmxTarget;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

/**
 * The host operating system as the JVM reports it.
 */
@ExUnoRes
@JmxTarget(mbeanName = OperatingSystem.MBEAN_NAME)
public class OperatingSystem {

	static final String MBEAN_NAME = "java.lang:type=OperatingSystem";

	@JmxAttr(name = "Arch")
	public String arch;

	@JmxAttr(name = "AvailableProcessors")
	public Integer availableProcessors;

	/**
	 * FreePhysicalMemorySize is not on the standard java.lang.management OperatingSystemMXBean
	 * interface; it comes from the platform's extended bean.
	 */
	@JmxAttr(name = "FreePhysicalMemorySize")
	public Long freePhysicalMemorySize;

	@JmxAttr(name = "Name")
	public String name;

	/**
	 * ProcessCpuTime also comes from the extended bean. It is in nanoseconds, and -1 when the
	 * platform does not support it.
	 */
	@JmxAttr(name = "ProcessCpuTime")
	public Long processCpuTime;

	/**
	 * OperatingSystemMXBean returns a negative SystemLoadAverage when no load average is
	 * available, and that value is reported as is.
	 */
	@JmxAttr(name = "SystemLoadAverage")
	public Double systemLoadAverage;

	@JmxAttr(name = "Version")
	public String version;

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		return MBEAN_NAME;
	}

	@ExUnoAttr(name = "arch", unit = UNITLESS)
	public String getArch() {
		return arch;
	}

	@ExUnoAttr(name = "available_processors", unit = UNITLESS)
	public Integer getAvailableProcessors() {
		return availableProcessors;
	}

	@ExUnoAttr(name = "free_physical_mem_size", unit = BYTES)
	public Long getFreePhysicalMemorySize() {
		return freePhysicalMemorySize;
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "process_cpu_time", unit = NANOSECONDS)
	public Long getProcessCpuTime() {
		return processCpuTime;
	}

	@ExUnoAttr(name = "system_load_average", unit = UNITLESS)
	public Double getSystemLoadAverage() {
		return systemLoadAverage;
	}

	@ExUnoAttr(name = "version", unit = UNITLESS)
	public String getVersion() {
		return version;
	}
}
