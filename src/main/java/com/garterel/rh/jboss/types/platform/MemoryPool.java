/*
 * Maps one memory pool MBean to a resource keyed by its Name attribute. The init, used, committed
 * and max byte sizes come from the Usage composite and are reported under pool-specific attribute
 * names.
 */
package com.garterel.rh.jboss.types.platform;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * One JVM memory pool. Usage is a MemoryUsage composite, so each size field reads one of its keys.
 */
@ExUnoRes
public class MemoryPool {

	public ObjectName objectName;

	@JmxAttr(name = "Name")
	public String name;

	/**
	 * Type reads as HEAP or NON_HEAP, the names of the MemoryType enum in its open-type string
	 * form.
	 */
	@JmxAttr(name = "Type")
	public String type;

	@JmxAttr(name = "Usage", key = "init")
	public Long init;

	@JmxAttr(name = "Usage", key = "used")
	public Long used;

	@JmxAttr(name = "Usage", key = "committed")
	public Long committed;

	/**
	 * A pool with no defined maximum reports -1 here, and it is passed through unchanged.
	 */
	@JmxAttr(name = "Usage", key = "max")
	public Long max;

	public MemoryPool(ObjectName objectName) {
		assert (objectName != null);
		this.objectName = objectName;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		// The key is taken from a scanned field rather than from the ObjectName, so it is null
		// until Name has been read.
		return name;
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "type", unit = UNITLESS)
	public String getType() {
		return type;
	}

	@ExUnoAttr(name = "init_mem_pool", unit = BYTES)
	public Long getInit() {
		return init;
	}

	@ExUnoAttr(name = "current_mem_pool", unit = BYTES)
	public Long getUsed() {
		return used;
	}

	@ExUnoAttr(name = "committed_mem_pool", unit = BYTES)
	public Long getCommitted() {
		return committed;
	}

	@ExUnoAttr(name = "max_mem_pool", unit = BYTES)
	public Long getMax() {
		return max;
	}
}
