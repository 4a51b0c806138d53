/*
 * Reads the JVM heap from the single java.lang:type=Memory MBean, taking four sizes out of the
 * HeapMemoryUsage composite by key, plus the pending finalization count. There is no ObjectName
 * constructor: JmxTarget names the one MBean, and the same constant is returned as the resource
 * key.
 */
package com.garterel.rh.jboss.types.platform;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.dataprovider.jmx.scan.JmxTarget;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

/**
 * The JVM's heap, read from the HeapMemoryUsage composite.
 */
@ExUnoRes
@JmxTarget(mbeanName = Memory.MBEAN_NAME)
public class Memory {

	/**
	 * Static final so that the annotation can use it as a compile-time constant and
	 * getObjectNameStr can return it.
	 */
	static final String MBEAN_NAME = "java.lang:type=Memory";

	@JmxAttr(name = "HeapMemoryUsage", key = "init")
	public Long init;

	@JmxAttr(name = "HeapMemoryUsage", key = "used")
	public Long used;

	@JmxAttr(name = "HeapMemoryUsage", key = "committed")
	public Long committed;

	/**
	 * MemoryUsage reports max as -1 when the heap has no defined maximum, and that value is passed
	 * through unchanged.
	 */
	@JmxAttr(name = "HeapMemoryUsage", key = "max")
	public Long max;

	@JmxAttr(name = "ObjectPendingFinalizationCount")
	public Integer objectPendingFinalizationCount;

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		return MBEAN_NAME;
	}

	@ExUnoAttr(name = "jvm_initial_allocation", unit = BYTES)
	public Long getInit() {
		return init;
	}

	@ExUnoAttr(name = "jvm_usage", unit = BYTES)
	public Long getUsed() {
		return used;
	}

	@ExUnoAttr(name = "jvm_committed", unit = BYTES)
	public Long getCommitted() {
		return committed;
	}

	@ExUnoAttr(name = "jvm_max", unit = BYTES)
	public Long getMax() {
		return max;
	}

	@ExUnoAttr(name = "object_pending_finalization_count", unit = UNITLESS)
	public Integer getObjectPendingFinalizationCount() {
		return objectPendingFinalizationCount;
	}
}
