package com.garterel.rh.jboss.types.http;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

/**
 * The http socket binding of a socket binding group.
 */
@ExUnoRes
public class EAPHttpSocket {

	public ObjectName objectName;

	/**
	 * An array of composites, which MBeanScan stores as one map per mapping.
	 */
	@JmxAttr(name = "clientMappings")
	public List<Map<String, Object>> clientMappings;

	@JmxAttr(name = "fixedPort")
	public Boolean fixedPort;

	@JmxAttr(name = "name")
	public String name;

	@JmxAttr(name = "port")
	public Integer port;

	public EAPHttpSocket(ObjectName objectName) {
		assert (objectName != null);
		this.objectName = objectName;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		return objectName.getCanonicalName();
	}

	/**
	 * The number of client mappings, or null when the attribute is undefined.
	 */
	@ExUnoAttr(name = "client_mappings", unit = UNITLESS)
	public Integer getClientMappings() {
		return clientMappings == null ? null : clientMappings.size();
	}

	@ExUnoAttr(name = "fixed_port", unit = UNITLESS)
	public Boolean getFixedPort() {
		return fixedPort;
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "port", unit = UNITLESS)
	public Integer getPort() {
		return port;
	}
}
