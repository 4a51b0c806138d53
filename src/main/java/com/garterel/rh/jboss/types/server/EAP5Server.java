/*
 * Follows the same pattern as the other server types, but reads both the Version and VersionNumber
 * attributes: product_version reports VersionNumber, while release_version reports Version. Only
 * the ObjectName is set by the constructor; the JMX-tagged fields are public and start null.
 */
package com.garterel.rh.jboss.types.server;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

@ExUnoRes
public class EAP5Server {

	public ObjectName objectName;

	@JmxAttr(name = "BuildID")
	public String buildId;

	@JmxAttr(name = "VersionName")
	public String productName;

	@JmxAttr(name = "Version")
	public String productVersion;

	@JmxAttr(name = "VersionNumber")
	public String productVersionNumber;

	@JmxAttr(name = "Started")
	public Boolean started;

	public EAP5Server(ObjectName objectName) {
		assert (objectName != null);
		this.objectName = objectName;
	}

	/**
	 * getCanonicalName sorts key properties lexically, so "d:type=Server,name=x" and
	 * "d:name=x,type=Server" both give the key "d:name=x,type=Server".
	 */
	@ExUnoAttr(name = "object_name", unit = UNITLESS, key=true)
	public String getObjectNameStr(){
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "product_name", unit = UNITLESS)
	public String getProductName() {
		return productName;
	}

	@ExUnoAttr(name = "product_version", unit = UNITLESS)
	public String productVersionNumber() {
		return productVersionNumber;
	}

	@ExUnoAttr(name = "release_version", unit = UNITLESS)
	public String getReleaseVersion() {
		return productVersion;
	}

	@ExUnoAttr(name = "server_state", unit = UNITLESS)
	public String getServerState() {
		String state = null;

		// A null started flag maps to a null state, not "Not Started".
		if (started != null) {
			state = started ? "Started" :  "Not Started";
		}

		return state;
	}	
}
