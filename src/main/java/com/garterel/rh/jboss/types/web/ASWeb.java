/*
 * Maps one web session manager MBean to a resource keyed by its canonical object name, with
 * session counts and alive times read into fields and reported unchanged. name and context_root
 * both return the contextRoot field, which the setter or the path attribute supplies.
 */
package com.garterel.rh.jboss.types.web;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * A jboss.web session manager, one per web application, named by its context root.
 */
@ExUnoRes
public class ASWeb {

	public ObjectName objectName;

	@JmxAttr(name = "activeSessions")
	public Integer activeSessions;

	/**
	 * duplicates is reported as duplicated_session_ids, the attribute name EAPWeb also uses, so
	 * both types publish the same name.
	 */
	@JmxAttr(name = "duplicates")
	public Integer duplicates;

	@JmxAttr(name = "expiredSessions")
	public Integer expiredSessions;

	@JmxAttr(name = "maxActiveSessions")
	public Integer maxActiveSessions;

	@JmxAttr(name = "rejectedSessions")
	public Integer rejectedSessions;

	@JmxAttr(name = "sessionAverageAliveTime")
	public Integer sessionAverageAliveTime;

	/**
	 * sessionCounter is reported as sessions_created, matching EAPWeb's sessionsCreated.
	 */
	@JmxAttr(name = "sessionCounter")
	public Integer sessionCounter;

	@JmxAttr(name = "sessionMaxAliveTime")
	public Integer sessionMaxAliveTime;

	/**
	 * Set from the path key of the object name by the collector, then from the path attribute when
	 * the MBean has one.
	 */
	@JmxAttr(name = "path")
	public String contextRoot;

	public ASWeb(ObjectName objectName) {
		// The assert runs only with -ea; a null objectName otherwise passes, and getObjectNameStr
		// then throws NullPointerException.
		assert (objectName != null);
		this.objectName = objectName;
	}

	/**
	 * The value is stored with no check; passing null clears both name and context_root.
	 */
	public void setContextRoot(String contextRoot) {
		this.contextRoot = contextRoot;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		// name and context_root always match, because both return contextRoot; both are null until
		// the setter or the scan supplies it.
		return contextRoot;
	}

	@ExUnoAttr(name = "context_root", unit = UNITLESS)
	public String getContextRoot() {
		return contextRoot;
	}

	@ExUnoAttr(name = "active_sessions", unit = SESSIONS)
	public Integer getActiveSessions() {
		return activeSessions;
	}

	@ExUnoAttr(name = "duplicated_session_ids", unit = UNITLESS)
	public Integer getDuplicates() {
		return duplicates;
	}

	@ExUnoAttr(name = "expired_sessions", unit = SESSIONS)
	public Integer getExpiredSessions() {
		return expiredSessions;
	}

	@ExUnoAttr(name = "max_active_sessions", unit = SESSIONS)
	public Integer getMaxActiveSessions() {
		return maxActiveSessions;
	}

	@ExUnoAttr(name = "rejected_sessions", unit = SESSIONS)
	public Integer getRejectedSessions() {
		return rejectedSessions;
	}

	@ExUnoAttr(name = "session_avg_alive_time", unit = SECONDS)
	public Integer getSessionAverageAliveTime() {
		return sessionAverageAliveTime;
	}

	@ExUnoAttr(name = "sessions_created", unit = SESSIONS)
	public Integer getSessionCounter() {
		return sessionCounter;
	}

	@ExUnoAttr(name = "session_max_alive_time", unit = SECONDS)
	public Integer getSessionMaxAliveTime() {
		return sessionMaxAliveTime;
	}
}
