/*
 * Holds string keys and labels grouped by purpose. These cover connection parameter names read
 * from ConnectionInfo, metric group type names, annotation field names, server version labels, and
 * the field names within each metric group. Only the group type names are all distinct. Many field
 * names reuse the same string across groups, so a value identifies a field only together with the
 * group it belongs to.
 */
package com.garterel.rh.jboss;

/**
 * Constants used throughout the Data Collector.
 */
public class RhJbossDataCollectorConstants
{
    // ********Connection Info constants start********

    // Connection parameter fields
    public static final String JMX_SERVICE_URL = "jmx_service_url";
    /**
     * The username key is registered as optional in RhJbossConnectionInfoDefinition, unlike the
     * required service URL key.
     */
    public static final String JMX_USERNAME = "jmx_username";
    /**
     * The password key is also registered as optional, so it can be omitted alongside the
     * username.
     */
    public static final String JMX_PASSWORD = "jmx_password";
    /**
     * RhJbossCollector reads this key with getInteger. When it is absent, the collector uses
     * DEFAULT_MAX_CONNECTION_ERROR_COUNT instead and passes the resulting count to
     * SafeJmxConnector.connect.
     */
    public static final String MAX_CONNECTION_ERROR_COUNT = "max_connection_error_count";
    // END

    // Connection parameter values
    public static int DEFAULT_MAX_CONNECTION_ERROR_COUNT = 400;
    // END

    // ********Connection Info constants end********

    // ********Field constants start********

    // Metric field types
    public static final String THREAD_POOL = "thread_pool";
	/**
	 * Every group type value from thread_pool down to datasource is a different string, unlike the
	 * field names declared further down.
	 */
	public static final String OPERATING_SYSTEM = "operating_system";
	public static final String MEMORY = "memory";
	public static final String SERVER = "server";
	public static final String SERVLET = "servlet";
	public static final String GARBAGE_COLLECTOR = "garbage_collector";
	public static final String HTTP_SOCKET = "http_socket";
	public static final String WEB = "web";
	/**
	 * The value is "j2ee_application", not "j2ee_app", so any match on the string must use the
	 * full form.
	 */
	public static final String J2EE_APP = "j2ee_application";
	public static final String THREADING = "threading";
	public static final String MEMORY_POOL = "memory_pool";
	public static final String RUNTIME = "runtime";
	public static final String DATASOURCE = "datasource";
	// END

	// Annotation field types
	public static final String JMX_ATTRIBUTE_FIELD = "jmx_field";
	public static final String METRIC_CALCULATION = "metric_calculation";
	public static final String METRIC_CALCULATION_SUBTRACT = "metric_subtraction";
	public static final String METRIC_OPERAND_ONE = "first_operand";
	public static final String METRIC_OPERAND_TWO = "second_operand";
	public static final String METRIC_JBOSS_VERSION = "jboss_version";
	public static final String UNIT_CONVERSION_FROM = "from_unit";
	/**
	 * This value, "object_name", is the same string as DATASOURCE_OBJECT_NAME,
	 * THREAD_POOL_OBJECT_NAME, SERVER_OBJECT_NAME, SERVLET_OBJECT_NAME, HTTP_SOCKET_OBJECT_NAME,
	 * WEB_OBJECT_NAME and J2EE_OBJECT_NAME. A map keyed by these strings would therefore hold a
	 * single entry for all eight.
	 */
	public static final String RESOURCE_OBJECT_NAME_FIELD = "object_name";
	/**
	 * This value, "name", equals THREAD_POOL_NAME, OS_NAME, SERVER_NAME, GC_NAME,
	 * HTTP_SOCKET_NAME, J2EE_APP_NAME, MP_NAME and RT_NAME. Renaming it changes none of those,
	 * because each is declared with its own literal.
	 */
	public static final String RESOURCE_NAME_FIELD = "name";
	public static final String COMPUTED_METADATA_FIELD = "computed_metric";
	/**
	 * COMPUTED_DIVISOR and COMPUTED_DIVIDEND are separate keys with different values, so swapping
	 * them swaps the two operands wherever they are looked up.
	 */
	public static final String COMPUTED_DIVISOR = "divisor";
	public static final String COMPUTED_DIVIDEND = "dividend";
	public static final String COMPUTED_PERCENTAGE_TYPE = "percentage";
	// END



	// ********Field constants end********



	// ********Support constants start********
	public static final String UNKNOWN = "Unknown";

	// JBoss versions
	public static final String AS_6 = "JBoss AS 6.x";
	/**
	 * The version labels are declared out of release order, with EAP_5 last, so nothing should
	 * depend on their declaration order.
	 */
	public static final String AS_7 = "JBoss AS 7.x";
	public static final String EAP_6 = "JBoss EAP 6.x";
	public static final String EAP_7 = "JBoss EAP 7.x";
	public static final String WILDFLY_8 = "WildFly 8.x";
	public static final String WILDFLY_9 = "WildFly 9.x";
	public static final String WILDFLY_10 = "WildFly 10.x";
	public static final String EAP_5 = "JBoss EAP 5.x";
	/**
	 * DEFAULT_VERSION ("default") and UNKNOWN ("Unknown") are distinct strings and cannot stand in
	 * for each other.
	 */
	public static final String DEFAULT_VERSION = "default";
	// END

	// ********Support constants end********

    public static final String DATASOURCE_OBJECT_NAME = "object_name";
    /**
     * Of the three object-name keys for datasources, only DATASOURCE_OBJECT_NAME shares the common
     * "object_name" value. The _STRING and _PROPERTY keys are unique.
     */
    public static final String DATASOURCE_OBJECT_NAME_STRING = "object_name_str";
    public static final String DATASOURCE_OBJECT_NAME_PROPERTY = "object_name_property";
    /**
     * The active, idle and available connection counts use three separate keys, and none of them
     * collides with THREAD_POOL_ACTIVE_COUNT ("active_count").
     */
    public static final String DATASOURCE_ACTIVE_CONNECTION_COUNT = "active_connection_count";
    public static final String DATASOURCE_IDLE_CONNECTION_COUNT = "idle_connection_count";
    public static final String DATASOURCE_AVAILABLE_CONNECTION_COUNT = "available_connection_count";
    public static final String DATASOURCE_AVERAGE_BLOCKING_TIME = "average_blocking_time";
    public static final String DATASOURCE_AVERAGE_CREATION_TIME = "average_creation_time";
    public static final String DATASOURCE_CREATED_COUNT = "created_count";
    public static final String DATASOURCE_DESTROYED_COUNT = "destroyed_count";
    public static final String DATASOURCE_IN_USE_COUNT = "in_use_count";
    public static final String DATASOURCE_MAX_CREATION_TIME = "max_creation_time";
    public static final String DATASOURCE_MAX_USED_COUNT = "max_used_count";
    public static final String DATASOURCE_MAX_WAIT_TIME = "max_wait_time";
    public static final String DATASOURCE_TIMED_OUT = "timed_out_count";
    public static final String DATASOURCE_TOTAL_BLOCKING_TIME = "total_blocking_time";
    public static final String DATASOURCE_MAX_WAIT_COUNT = "max_wait_count";
    public static final String DATASOURCE_TOTAL_CREATION_TIME = "total_creation_time";
    public static final String DATASOURCE_WAIT_COUNT = "wait_count";
    /**
     * DATASOURCE_POOL_SIZE ("pool_size") is distinct from THREAD_POOL_QUEUE_SIZE ("queue_size"),
     * although both describe pool capacity.
     */
    public static final String DATASOURCE_POOL_SIZE = "pool_size";

    /**
     * This is a computed metric for the '% in use' for a datasource.
     */
    public static final String DATASOURCE_PERCENT_IN_USE = "percent_in_use";

    /**
     * In the thread pool group, only the name and object name keys repeat values used by other
     * groups. All the other keys in this block are unique.
     */
    public static final String THREAD_POOL_ACTIVE_COUNT = "active_count";
    public static final String THREAD_POOL_COMPLETED_TASK_COUNT = "completed_task_count";
    public static final String THREAD_POOL_CURRENT_THREAD_COUNT = "current_thread_count";
    public static final String THREAD_POOL_KEEP_ALIVE_TIME = "keep_alive_time";
    public static final String THREAD_POOL_LARGEST_THREAD_COUNT = "largest_thread_count";
    public static final String THREAD_POOL_MAX_THREADS = "max_threads";
    public static final String THREAD_POOL_NAME = "name";
    public static final String THREAD_POOL_OBJECT_NAME = "object_name";
    public static final String THREAD_POOL_QUEUE_SIZE = "queue_size";
    public static final String THREAD_POOL_REJECTED_COUNT = "rejected_count";
    public static final String THREAD_POOL_TASK_COUNT = "task_count";
    public static final String THREAD_POOL_THREAD_FACTORY = "thread_factory";

    /**
     * OS_NAME reuses "name", whereas OS_VERSION ("version") occurs only here. The runtime group
     * uses spec_version and vm_version rather than a bare version.
     */
    public static final String OS_PROCESS_CPU_TIME = "process_cpu_time";
    public static final String OS_FREE_PHYSICAL_MEMORY_SIZE = "free_physical_mem_size";
    public static final String OS_NAME = "name";
    public static final String OS_VERSION = "version";
    public static final String OS_AVAILABLE_PROCESSORS = "available_processors";
    public static final String OS_ARCH = "arch";
    public static final String OS_SYSTEM_LOAD_AVERAGE = "system_load_average";

    /**
     * Every heap memory key carries a jvm_ or object_ prefix, so none of them clashes with the
     * memory pool keys declared later.
     */
    public static final String MEM_OBJ_PEND_FINALIZATION_COUNT = "object_pending_finalization_count";
    public static final String MEM_JVM_USAGE = "jvm_usage";
    public static final String MEM_JVM_INITIAL_MEM_ALLOCATION = "jvm_initial_allocation";
    public static final String MEM_JVM_COMMITTED_MEM = "jvm_committed";
    public static final String MEM_JVM_MAX_MEM = "jvm_max";

    /**
     * Within the server group, SERVER_NAME and SERVER_OBJECT_NAME share their values with other
     * groups. SERVER_HOST ("host") differs from WEB_VIRTUAL_HOST ("virtual_host").
     */
    public static final String SERVER_LAUNCH_TYPE = "launch_type";
    public static final String SERVER_MANAGEMENT_MAJOR_VERSION = "management_major_version";
    public static final String SERVER_MANAGEMENT_MICRO_VERSION = "management_micro_version";
    public static final String SERVER_MANAGEMENT_MINOR_VERSION = "management_minor_version";
    public static final String SERVER_NAME = "name";
    public static final String SERVER_NAMESPACES = "namespaces";
    public static final String SERVER_OBJECT_NAME = "object_name";
    public static final String SERVER_PROCESS_TYPE = "process_type";
    public static final String SERVER_PRODUCT_NAME = "product_name";
    public static final String SERVER_PRODUCT_VERSION = "product_version";
    public static final String SERVER_PROFILE_NAME = "profile_name";
    public static final String SERVER_RELEASE_CODE_NAME = "release_code_name";
    public static final String SERVER_RELEASE_VERSION = "release_version";
    public static final String SERVER_RUNNING_MODE = "running_mode";
    public static final String SERVER_SCHEMA_LOCATIONS = "schema_locations";
    public static final String SERVER_SERVER_STATE = "server_state";
    public static final String SERVER_HOST = "host";

    /**
     * SERVLET_AVERAGE_RESPONSE_TIME, SERVLET_PROCESSING_TIME and SERVLET_REQUEST_COUNT have the
     * same values as the three matching J2EE_APP_ keys, so only the group tells them apart.
     */
    public static final String SERVLET_AVERAGE_RESPONSE_TIME = "average_response_time";
    public static final String SERVLET_DEPLOYMENT_NAME = "deployment_name";
    public static final String SERVLET_LOAD_TIME = "load_time";
    public static final String SERVLET_MAX_TIME = "max_time";
    public static final String SERVLET_MIN_TIME = "min_time";
    /**
     * The servlet group names its servlet with "servlet_name" rather than the shared "name".
     */
    public static final String SERVLET_SERVLET_NAME = "servlet_name";
    public static final String SERVLET_OBJECT_NAME = "object_name";
    public static final String SERVLET_PROCESSING_TIME = "processing_time";
    public static final String SERVLET_REQUEST_COUNT = "request_count";

    /**
     * GC_NAME is another reuse of "name", while the collection count and time keys are unique to
     * this group.
     */
    public static final String GC_NAME = "name";
    public static final String GC_IS_VALID = "is_valid";
    public static final String GC_COLLECTION_COUNT = "collection_count";
    public static final String GC_COLLECTION_TIME = "collection_time";
    public static final String GC_MEM_POOL_NAMES = "mem_pool_names";

    /**
     * The socket port keys are all distinct: port, bound_port, fixed_port and multicast_port.
     */
    public static final String HTTP_SOCKET_BOUND = "bound";
    public static final String HTTP_SOCKET_BOUND_ADDRESS = "bound_address";
    public static final String HTTP_SOCKET_BOUND_PORT = "bound_port";
    public static final String HTTP_SOCKET_CLIENT_MAPPINGS = "client_mappings";
    public static final String HTTP_SOCKET_FIXED_PORT = "fixed_port";
    public static final String HTTP_SOCKET_INTERFACE = "interface";
    public static final String HTTP_SOCKET_MULTICAST_ADDRESS = "multicast_address";
    public static final String HTTP_SOCKET_MULTICAST_PORT = "multicast_port";
    public static final String HTTP_SOCKET_NAME = "name";
    public static final String HTTP_SOCKET_OBJECT_NAME = "object_name";
    public static final String HTTP_SOCKET_PORT = "port";
    public static final String HTTP_SOCKET_PROTOCOL = "protocol";

    /**
     * The web group has no plain "name" key; WEB_OBJECT_NAME is its only value shared with other
     * groups.
     */
    public static final String WEB_ACTIVE_SESSIONS = "active_sessions";
    public static final String WEB_CONTEXT_ROOT = "context_root";
    public static final String WEB_DUPLICATED_SESSION_IDS = "duplicated_session_ids";
    public static final String WEB_EXPIRED_SESSIONS = "expired_sessions";
    public static final String WEB_MAX_ACTIVE_SESSIONS = "max_active_sessions";
    public static final String WEB_OBJECT_NAME = "object_name";
    public static final String WEB_REJECTED_SESSIONS = "rejected_sessions";
    public static final String WEB_SESSION_AVG_ALIVE_TIME = "session_avg_alive_time";
    public static final String WEB_SESSIONS_CREATED = "sessions_created";
    public static final String WEB_SESSION_MAX_ALIVE_TIME = "session_max_alive_time";
    public static final String WEB_VIRTUAL_HOST = "virtual_host";

    /**
     * J2EE_OBJECT_NAME and J2EE_APP_NAME reuse the common object_name and name values, and the
     * remaining three keys match the servlet group's values.
     */
    public static final String J2EE_OBJECT_NAME = "object_name";
    public static final String J2EE_APP_AVERAGE_RESPONSE_TIME = "average_response_time";
    public static final String J2EE_APP_NAME = "name";
    public static final String J2EE_APP_PROCESSING_TIME = "processing_time";
    public static final String J2EE_APP_REQUEST_COUNT = "request_count";

    /**
     * The threading group has neither a name nor an object name key, and every value in it is
     * unique.
     */
    public static final String THRD_CURRENT_THREAD_CPU_TIME = "current_thread_cpu_time";
    public static final String THRD_CURRENT_THREAD_USER_TIME = "current_thread_user_time";
    public static final String THRD_DAEMON_THREAD_COUNT = "daemon_thread_count";
    public static final String THRD_PEAK_THREAD_COUNT = "peak_thread_count";
    public static final String THRD_THREAD_COUNT = "thread_count";
    public static final String THRD_TOTAL_STARTED_THREAD_COUNT = "total_started_thread_count";

    /**
     * Calculated by taking the difference in the current total started thread count and the previous sum of the current
     * total started thread count and the difference in time between collections.
     */
    public static final String THRD_STARTED_THREAD_RATE = "started_thread_rate";

    /**
     * MP_NAME reuses "name". The init, current, max and committed keys all end in _mem_pool, which
     * keeps them apart from the jvm_ keys of the memory group.
     */
    public static final String MP_INIT_MEM_POOL = "init_mem_pool";
    public static final String MP_CURRENT_MEM_POOL = "current_mem_pool";
    public static final String MP_MAX_MEM_POOL = "max_mem_pool";
    public static final String MP_NAME = "name";
    public static final String MP_TYPE = "type";
    public static final String MP_COMMITTED_MEM_POOL = "committed_mem_pool";

    /**
     * RT_NAME reuses "name". RT_UPTIME, RT_UPTIME_INTERVAL and RT_UPTIME_DELTA are three separate
     * keys, so each uptime-related value needs its own entry.
     */
    public static final String RT_NAME = "name";
    public static final String RT_INPUT_ARGUMENTS = "input_arguments";
    public static final String RT_MANAGEMENT_SPEC_VERSION = "management_spec_version";
    public static final String RT_SPEC_NAME = "spec_name";
    public static final String RT_SPEC_VENDOR = "spec_vendor";
    public static final String RT_START_TIME = "start_time";
    public static final String RT_UPTIME = "uptime";
    public static final String RT_UPTIME_INTERVAL = "uptime_interval";
    public static final String RT_UPTIME_DELTA = "uptime_delta";
    public static final String RT_VM_NAME = "vm_name";
    public static final String RT_VM_VENDOR = "vm_vendor";
    public static final String RT_VM_VERSION = "vm_version";
    /**
     * RT_BOOT_CLASS_PATH and RT_BOOT_CLASS_PATH_SUPPORTED are separate keys, and RT_CLASS_PATH
     * differs from both.
     */
    public static final String RT_BOOT_CLASS_PATH = "boot_class_path";
    public static final String RT_LIBRARY_PATH = "library_path";
    public static final String RT_BOOT_CLASS_PATH_SUPPORTED = "boot_class_path_supported";
    public static final String RT_CLASS_PATH = "class_path";
    public static final String RT_SPEC_VERSION = "spec_version";

}
