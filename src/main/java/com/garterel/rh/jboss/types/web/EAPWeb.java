/*
 * Maps one deployment's web MBean to a resource keyed by its canonical object name and named by
 * the deployment key property, which the constructor reads. Session counts, alive times, virtual
 * host and context root are read into fields and returned unchanged by the getters.
 */
package com.garterel.rh.jboss.types.web;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * A deployment's web or undertow subsystem, named by the deployment key of its object name. Each
 * version's definition requests only some of these attributes; the others stay null.
 */
@ExUnoRes
public class EAPWeb {

	public ObjectName objectName;
	public String name;

	@JmxAttr(name = "activeSessions")
	public Integer activeSessions;

	/**
	 * duplicatedSessionIds is reported under the same attribute name as ASWeb's duplicates field.
	 */
	@JmxAttr(name = "duplicatedSessionIds")
	public Integer duplicatedSessionIds;

	@JmxAttr(name = "expiredSessions")
	public Integer expiredSessions;

	@JmxAttr(name = "maxActiveSessions")
	public Integer maxActiveSessions;

	@JmxAttr(name = "rejectedSessions")
	public Integer rejectedSessions;

	/**
	 * Both alive times are reported in seconds, exactly as read.
	 */
	@JmxAttr(name = "sessionAvgAliveTime")
	public Integer sessionAvgAliveTime;

	@JmxAttr(name = "sessionsCreated")
	public Integer sessionsCreated;

	@JmxAttr(name = "sessionMaxAliveTime")
	public Integer sessionMaxAliveTime;

	@JmxAttr(name = "virtualHost")
	public String virtualHost;

	/**
	 * Here contextRoot comes only from the contextRoot attribute; unlike ASWeb, there is no
	 * setter.
	 */
	@JmxAttr(name = "contextRoot")
	public String contextRoot;

	public EAPWeb(ObjectName objectName) {
		assert (objectName != null);
		// The assert runs only with -ea; with a null objectName, getKeyProperty on the next line
		// throws NullPointerException.
		this.objectName = objectName;
		// getKeyProperty returns null when the deployment key is absent. The name is then null,
		// while getObjectNameStr still gives a key.
		this.name = objectName.getKeyProperty("deployment");
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		// The canonical form sorts the key properties, so two spellings of one name give the same
		// key.
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "active_sessions", unit = SESSIONS)
	public Integer getActiveSessions() {
		return activeSessions;
	}

	@ExUnoAttr(name = "duplicated_session_ids", unit = UNITLESS)
	public Integer getDuplicatedSessionIds() {
		return duplicatedSessionIds;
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
	public Integer getSessionAvgAliveTime() {
		return sessionAvgAliveTime;
	}

	@ExUnoAttr(name = "sessions_created", unit = SESSIONS)
	public Integer getSessionsCreated() {
		return sessionsCreated;
	}

	@ExUnoAttr(name = "session_max_alive_time", unit = SECONDS)
	public Integer getSessionMaxAliveTime() {
		return sessionMaxAliveTime;
	}

	@ExUnoAttr(name = "virtual_host", unit = UNITLESS)
	public String getVirtualHost() {
		return virtualHost;
	}

	@ExUnoAttr(name = "context_root", unit = UNITLESS)
	public String getContextRoot() {
		return contextRoot;
	}
}
