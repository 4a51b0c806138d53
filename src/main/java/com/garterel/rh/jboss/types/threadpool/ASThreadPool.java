/*
 * Maps one web connector thread pool MBean to a resource. Its key is the canonical object name,
 * and its name is the name key property, read once in the constructor. The thread counts pass
 * through unchanged, with the busy count reported as active_count.
 */
package com.garterel.rh.jboss.types.threadpool;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * A jboss.web connector thread pool, named by the name key of its object name.
 */
@ExUnoRes
public class ASThreadPool {

	public ObjectName objectName;
	public String name;

	@JmxAttr(name = "currentThreadCount")
	public Integer currentThreadCount;

	/**
	 * The definition reports the acceptor thread count as the largest thread count.
	 */
	@JmxAttr(name = "acceptorThreadCount")
	public Integer acceptorThreadCount;

	@JmxAttr(name = "maxThreads")
	public Integer maxThreads;

	@JmxAttr(name = "currentThreadsBusy")
	public Integer currentThreadsBusy;

	public ASThreadPool(ObjectName objectName) {
		// With -ea off, a null objectName passes the assert, and getKeyProperty on the following
		// line then throws NullPointerException.
		assert (objectName != null);
		this.objectName = objectName;
		// getKeyProperty returns null when the name key is absent, and the reported name is then
		// null.
		this.name = objectName.getKeyProperty("name");
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "current_thread_count", unit = UNITLESS)
	public Integer getCurrentThreadCount() {
		return currentThreadCount;
	}

	@ExUnoAttr(name = "largest_thread_count", unit = UNITLESS)
	public Integer getLargestThreadCount() {
		return acceptorThreadCount;
	}

	@ExUnoAttr(name = "max_threads", unit = UNITLESS)
	public Integer getMaxThreads() {
		return maxThreads;
	}

	@ExUnoAttr(name = "active_count", unit = UNITLESS)
	public Integer getActiveCount() {
		// active_count comes from currentThreadsBusy; this type has no field named activeCount.
		return currentThreadsBusy;
	}
}
