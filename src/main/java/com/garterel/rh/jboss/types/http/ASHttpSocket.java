/*
 * Holds the bound address, port and protocol of one web connector MBean and reports them through
 * ExUnoAttr getters, with both the key and the name taken from the stored ObjectName.
 */
package com.garterel.rh.jboss.types.http;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * A jboss.web connector. It has no name attribute, so the canonical object name serves as its
 * name.
 */
@ExUnoRes
public class ASHttpSocket {

	public ObjectName objectName;

	@JmxAttr(name = "address")
	public String address;

	@JmxAttr(name = "port")
	public Integer port;

	@JmxAttr(name = "protocol")
	public String protocol;

	public ASHttpSocket(ObjectName objectName) {
		// The assert runs only with -ea; without it a null objectName is stored, and every getter
		// that calls getCanonicalName then throws NullPointerException.
		assert (objectName != null);
		this.objectName = objectName;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr() {
		// The canonical form sorts the key properties, so one MBean gives the same key however its
		// name was written.
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "bound_address", unit = UNITLESS)
	public String getAddress() {
		return address;
	}

	@ExUnoAttr(name = "bound_port", unit = UNITLESS)
	public Integer getPort() {
		return port;
	}

	@ExUnoAttr(name = "protocol", unit = UNITLESS)
	public String getProtocol() {
		return protocol;
	}
}
