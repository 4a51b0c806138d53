package com.garterel.rh.jboss;

/**
 *  Static variables used to store data collector meta data information,
 *  including: type, version, label and description.
 *  <p>
 *  Class variables are set and initialized when JVM first loads the class
 *  for the data collector.
 *
 */
class RhJbossDataCollectorProperties
{
    //
	// DATA COLLECTOR PROPERTIES
	//
	public static final String DATA_COLLECTOR_TYPE          = "rh_jboss";
	/**
	 * Returned unchanged by getCollectorVersion, and the type above by getCollectorType. Because
	 * both are inlined constants, callers need rebuilding after a change.
	 */
	public static final String DATA_COLLECTOR_VERSION       = "3.0.1";
	public static final String DATA_COLLECTOR_LABEL         = "Rh Jboss Data Provider";
	public static final String DATA_COLLECTOR_DESCRIPTION   = "VMware Data Collector for Rh Jboss";
	public static final String DATA_COLLECTOR_ENDPOINT_DESCRIPTION = "";
}
