package com.garterel.rh.jboss.types.platform;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.dataprovider.jmx.scan.JmxTarget;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

/**
 * The JVM's threads. The started-thread rate compares this reading with the previous one, which is
 * kept across collections.
 */
@ExUnoRes
@JmxTarget(mbeanName = Threading.MBEAN_NAME)
public class Threading {

	static final String MBEAN_NAME = "java.lang:type=Threading";

	/**
	 * Total started thread count and the time it was read, from the previous collection. Static,
	 * like the collector's SafeJmxConnector, so one reading is kept across all connections.
	 */
	private static Long previousTotalStartedThreadCount;
	private static long previousReadingMillis;

	@JmxAttr(name = "CurrentThreadCpuTime")
	public Long currentThreadCpuTime;

	@JmxAttr(name = "CurrentThreadUserTime")
	public Long currentThreadUserTime;

	@JmxAttr(name = "DaemonThreadCount")
	public Integer daemonThreadCount;

	@JmxAttr(name = "PeakThreadCount")
	public Integer peakThreadCount;

	@JmxAttr(name = "ThreadCount")
	public Integer threadCount;

	@JmxAttr(name = "TotalStartedThreadCount")
	public Long totalStartedThreadCount;

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		return MBEAN_NAME;
	}

	@ExUnoAttr(name = "current_thread_cpu_time", unit = NANOSECONDS)
	public Long getCurrentThreadCpuTime() {
		return currentThreadCpuTime;
	}

	@ExUnoAttr(name = "current_thread_user_time", unit = NANOSECONDS)
	public Long getCurrentThreadUserTime() {
		return currentThreadUserTime;
	}

	@ExUnoAttr(name = "daemon_thread_count", unit = UNITLESS)
	public Integer getDaemonThreadCount() {
		return daemonThreadCount;
	}

	@ExUnoAttr(name = "peak_thread_count", unit = UNITLESS)
	public Integer getPeakThreadCount() {
		return peakThreadCount;
	}

	@ExUnoAttr(name = "thread_count", unit = UNITLESS)
	public Integer getThreadCount() {
		return threadCount;
	}

	@ExUnoAttr(name = "total_started_thread_count", unit = UNITLESS)
	public Long getTotalStartedThreadCount() {
		return totalStartedThreadCount;
	}

	/**
	 * Threads started per second since the previous reading, which this reading then replaces. For
	 * example, 1200 and then 1260 read 60 seconds apart give 1. Null on the first reading.
	 */
	@ExUnoAttr(name = "started_thread_rate", unit = UNITLESS)
	public Long getStartedThreadRate() {
		Long rate = null;
		if (totalStartedThreadCount != null) {
			long now = System.currentTimeMillis();
			if (previousTotalStartedThreadCount != null && now > previousReadingMillis) {
				rate = (totalStartedThreadCount - previousTotalStartedThreadCount) * 1000 / (now - previousReadingMillis);
			}
			previousTotalStartedThreadCount = totalStartedThreadCount;
			previousReadingMillis = now;
		}
		return rate;
	}
}
