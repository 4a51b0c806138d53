/*
 * Holds one garbage collector's count, accumulated time, validity and pool names, filled from the
 * attributes of its MBean, and reports them through ExUnoAttr getters. The ObjectName passed in is
 * stored, but no getter here reads it.
 */
package com.garterel.rh.jboss.types.platform;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;
import com.garterel.rh.jboss.utils.StringUtils;

import javax.management.ObjectName;

/**
 * One JVM garbage collector. The definition reads both object_name and name from Name.
 */
@ExUnoRes
public class GarbageCollector {

	public ObjectName objectName;

	@JmxAttr(name = "Name")
	public String name;

	@JmxAttr(name = "CollectionCount")
	public Long collectionCount;

	@JmxAttr(name = "CollectionTime")
	public Long collectionTime;

	@JmxAttr(name = "Valid")
	public Boolean valid;

	@JmxAttr(name = "MemoryPoolNames")
	public String[] memoryPoolNames;

	public GarbageCollector(ObjectName objectName) {
		// The assert runs only with -ea; a null objectName otherwise passes, and nothing in this
		// type dereferences it.
		assert (objectName != null);
		this.objectName = objectName;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		// The key comes from a scanned field, so it is null until the Name attribute has been
		// read.
		return name;
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "collection_count", unit = UNITLESS)
	public Long getCollectionCount() {
		return collectionCount;
	}

	/**
	 * CollectionTime is the total elapsed collection time in milliseconds, as
	 * GarbageCollectorMXBean defines it.
	 */
	@ExUnoAttr(name = "collection_time", unit = MILLISECONDS)
	public Long getCollectionTime() {
		return collectionTime;
	}

	@ExUnoAttr(name = "is_valid", unit = UNITLESS)
	public Boolean getValid() {
		return valid;
	}

	/**
	 * The pool names joined with commas, or null when there are none.
	 */
	@ExUnoAttr(name = "mem_pool_names", unit = UNITLESS)
	public String getMemoryPoolNames() {
		return StringUtils.joinArrayToString(memoryPoolNames);
	}
}
