/*
 * Holds one server MBean's build, version and started values in public fields that carry JMX
 * attribute names, and republishes them through getters tagged with ExUno names and units. The
 * constructor stores only the ObjectName; every other field stays null until something outside
 * this class assigns it.
 */
package com.garterel.rh.jboss.types.server;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

@ExUnoRes
public class ASServer {

	public ObjectName objectName;

	@JmxAttr(name = "BuildID")
	public String buildId;

	@JmxAttr(name = "VersionName")
	public String productName;

	@JmxAttr(name = "VersionNumber")
	public String productVersion;

	@JmxAttr(name = "Started")
	public Boolean started;

	public ASServer(ObjectName objectName) {
		// The assert only runs when assertions are enabled; otherwise a null name is accepted
		// here, and getObjectNameStr later throws NullPointerException.
		assert (objectName != null);
		this.objectName = objectName;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key=true)
	public String getObjectNameStr(){
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "product_name", unit = UNITLESS)
	public String getProductName() {
		return productName;
	}

	@ExUnoAttr(name = "product_version", unit = UNITLESS)
	public String getProductVersion() {
		return productVersion;
	}

	/**
	 * release_code_name is taken from the BuildID field, and release_version below repeats the
	 * VersionNumber value that product_version also reports.
	 */
	@ExUnoAttr(name = "release_code_name", unit = UNITLESS)
	public String getReleaseCodename() {
		return buildId;
	}

	@ExUnoAttr(name = "release_version", unit = UNITLESS)
	public String getReleaseVersion() {
		return productVersion;
	}

	@ExUnoAttr(name = "server_state", unit = UNITLESS)
	public String getServerState() {
		String state = null;

		// An unset started flag yields a null state rather than "Not Started".
		if (started != null) {
			state = started ? "Started" :  "Not Started";
		}

		return state;
	}	
}
