/*
 * Maps one ejb3 thread pool MBean to a resource keyed by its canonical object name. Eleven
 * attributes are read into fields, and getters with snake_case names return them unchanged. Unlike
 * ASThreadPool, the name comes from the MBean's own name attribute rather than from a key property
 * of the ObjectName.
 */
package com.garterel.rh.jboss.types.threadpool;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * An ejb3 subsystem thread pool.
 */
@ExUnoRes
public class EAPThreadPool {

	public ObjectName objectName;

	@JmxAttr(name = "activeCount")
	public Integer activeCount;

	@JmxAttr(name = "completedTaskCount")
	public Long completedTaskCount;

	@JmxAttr(name = "currentThreadCount")
	public Integer currentThreadCount;

	@JmxAttr(name = "keepaliveTime")
	public Long keepaliveTime;

	@JmxAttr(name = "largestThreadCount")
	public Integer largestThreadCount;

	@JmxAttr(name = "maxThreads")
	public Integer maxThreads;

	@JmxAttr(name = "name")
	public String name;

	@JmxAttr(name = "queueSize")
	public Integer queueSize;

	@JmxAttr(name = "rejectedCount")
	public Integer rejectedCount;

	@JmxAttr(name = "taskCount")
	public Long taskCount;

	@JmxAttr(name = "threadFactory")
	public String threadFactory;

	public EAPThreadPool(ObjectName objectName) {
		// The assert runs only with -ea; a null objectName otherwise passes, and getObjectNameStr
		// then throws NullPointerException at getCanonicalName.
		assert (objectName != null);
		this.objectName = objectName;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		// The canonical name lists key properties in lexical order, so the same MBean gives the
		// same key however its name was written.
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "active_count", unit = UNITLESS)
	public Integer getActiveCount() {
		return activeCount;
	}

	@ExUnoAttr(name = "completed_task_count", unit = UNITLESS)
	public Long getCompletedTaskCount() {
		return completedTaskCount;
	}

	@ExUnoAttr(name = "current_thread_count", unit = UNITLESS)
	public Integer getCurrentThreadCount() {
		return currentThreadCount;
	}

	@ExUnoAttr(name = "keep_alive_time", unit = UNITLESS)
	public Long getKeepaliveTime() {
		return keepaliveTime;
	}

	@ExUnoAttr(name = "largest_thread_count", unit = UNITLESS)
	public Integer getLargestThreadCount() {
		return largestThreadCount;
	}

	@ExUnoAttr(name = "max_threads", unit = UNITLESS)
	public Integer getMaxThreads() {
		return maxThreads;
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		// This is null until the name attribute has been read, even though the object already
		// exists.
		return name;
	}

	@ExUnoAttr(name = "queue_size", unit = UNITLESS)
	public Integer getQueueSize() {
		return queueSize;
	}

	@ExUnoAttr(name = "rejected_count", unit = UNITLESS)
	public Integer getRejectedCount() {
		return rejectedCount;
	}

	@ExUnoAttr(name = "task_count", unit = UNITLESS)
	public Long getTaskCount() {
		return taskCount;
	}

	@ExUnoAttr(name = "thread_factory", unit = UNITLESS)
	public String getThreadFactory() {
		return threadFactory;
	}
}
