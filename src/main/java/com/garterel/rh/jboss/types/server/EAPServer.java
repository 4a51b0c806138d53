/*
 * Carries one server MBean's management values: launch and process type, product and release
 * identity, management version numbers, namespaces and schema locations. Each value is exposed
 * under an ExUno name. Most getters return the field unchanged, while the three management version
 * getters turn their Integer into a String and keep null as null. The ObjectName passed to the
 * constructor is the only value set here, and its canonical form is the key attribute.
 */
package com.garterel.rh.jboss.types.server;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

@ExUnoRes
public class EAPServer {
	
	public ObjectName objectName;
	
	@JmxAttr(name = "launchType")
	public String launchType;
	
	@JmxAttr(name = "managementMajorVersion")
	public Integer managementMajorVersion;
	
	@JmxAttr(name = "managementMicroVersion")
	public Integer managementMicroVersion;
	
	@JmxAttr(name = "managementMinorVersion")
	public Integer managementMinorVersion;
	
	@JmxAttr(name = "name")
	public String name;
	
	/**
	 * The annotation lists key and value columns for this attribute, but the field holds a single
	 * String, and getNamespaces returns it as is.
	 */
	@JmxAttr(name = "namespaces", columns = { "key", "value" })
	public String namespaces;
	
	@JmxAttr(name = "processType")
	public String processType;
	
	@JmxAttr(name = "productName")
	public String productName;
	
	@JmxAttr(name = "productVersion")
	public String productVersion;
	
	@JmxAttr(name = "releaseCodename")
	public String releaseCodename;
	
	@JmxAttr(name = "releaseVersion")
	public String releaseVersion;
	
	@JmxAttr(name = "schemaLocations", columns = { "key", "value" })
	public String schemaLocations;

	public EAPServer(ObjectName objectName) {
		assert (objectName != null);
		this.objectName = objectName;
	}
	
	@ExUnoAttr(name = "launch_type", unit = UNITLESS)
	public String getLaunchType() {
		return launchType;
	}
	
	/**
	 * Converts with Integer.toString, so a major version of 7 is reported as "7"; an absent value
	 * stays null instead of becoming the text "null".
	 */
	@ExUnoAttr(name = "management_major_version", unit = UNITLESS)
	public String getManagementMajorVersionStr() {
		String version = null;
		
		if (managementMajorVersion != null) {
			version = managementMajorVersion.toString();
		}
		
		return version;
	}
	
	@ExUnoAttr(name = "management_micro_version", unit = UNITLESS)
	public String getManagementMicroVersionStr() {
		String version = null;
		
		if (managementMicroVersion != null) {
			version = managementMicroVersion.toString();
		}
		
		return version;
	}
	
	@ExUnoAttr(name = "management_minor_version", unit = UNITLESS)
	public String getManagementMinorVersionStr() {
		String version = null;
		
		if (managementMinorVersion != null) {
			version = managementMinorVersion.toString();
		}
		
		return version;
	}

	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getName() {
		return name;
	}

	@ExUnoAttr(name = "namespaces", unit = UNITLESS)
	public String getNamespaces() {
		return namespaces;
	}

	/**
	 * This is the only getter here marked key=true. The canonical name sorts key properties, so
	 * the same MBean always yields the same string, whatever order its name was written in.
	 */
	@ExUnoAttr(name = "object_name", unit = UNITLESS, key=true)
	public String getObjectNameStr() {
		return objectName.getCanonicalName();
	}

	@ExUnoAttr(name = "process_type", unit = UNITLESS)
	public String getProcessType() {
		return processType;
	}

	@ExUnoAttr(name = "product_name", unit = UNITLESS)
	public String getProductName() {
		return productName;
	}
	
	@ExUnoAttr(name = "product_version", unit = UNITLESS)
	public String getProductVersion() {
		return productVersion;
	}

	@ExUnoAttr(name = "release_code_name", unit = UNITLESS)
	public String getReleaseCodename() {
		return releaseCodename;
	}

	@ExUnoAttr(name = "release_version", unit = UNITLESS)
	public String getReleaseVersion() {
		return releaseVersion;
	}

	@ExUnoAttr(name = "schema_locations", unit = UNITLESS)
	public String getSchemaLocations() {
		return schemaLocations;
	}
}
