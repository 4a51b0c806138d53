/*
 * Holds one datasource's connection-pool counters. Each public field is tagged with the JMX
 * attribute it corresponds to, and the getters publish those values, each tagged with an export
 * name and unit. The constructor takes the MBean's ObjectName and keeps its "name" key as the
 * resource name, which both the key attribute and the plain name attribute report. Idle
 * connections are not read but computed from two of the other counts.
 */
package com.garterel.rh.jboss.types.datasource;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * ASDatasource definition
 * Attributes equivalent to CLI option under domain mode:
 *     /host=master/server=server-one/subsystem=datasources/data-source=YOUR_DATASOURCE:read-resource(include-runtime="true")
 */
@ExUnoRes
public class ASDatasource {
    /**
     * Widths are mixed: available, in-use and peak counts are Long, while created, destroyed and
     * total are Integer, so arithmetic across them unboxes and widens to long.
     */
    @JmxAttr(name = "AvailableConnectionCount")
    public Long availableConnectionCount;
    @JmxAttr(name = "InUseConnectionCount")
    public Long inUseConnectionCount;
    @JmxAttr(name = "ConnectionDestroyedCount")
    public Integer destroyedConnectionCount;
    @JmxAttr(name = "ConnectionCreatedCount")
    public Integer createdConnectionCount;
    @JmxAttr(name = "MaxConnectionsInUseCount")
    public Long maxConnectionsInUseCount;
    /**
     * The JMX attribute ConnectionCount lands in activeCount and is exported as
     * active_connection_count; getIdleCount treats it as the pool total.
     */
    @JmxAttr(name = "ConnectionCount")
    public Integer activeCount;

    public String name;
    public ObjectName objectName;

    /**
     * The assert only runs with assertions enabled; without them a null objectName throws
     * NullPointerException at getKeyProperty instead. An ObjectName lacking a "name" key leaves
     * name null.
     */
    public ASDatasource(ObjectName objectName){
        assert objectName != null;
        this.objectName = objectName;
        this.name = objectName.getKeyProperty("name");
    }

    /**
     * Flagged as the key attribute, yet it returns the "name" key value rather than the whole
     * ObjectName, so it always equals getResourceName.
     */
    @ExUnoAttr(name = "object_name", unit = ExUnoUnit.UNITLESS,  key = true)
    public String getObjectNameStr() {
        return name;
    }

    @ExUnoAttr(name = "name", unit = ExUnoUnit.UNITLESS)
    public String getResourceName(){ return name; }

    @ExUnoAttr(name = "available_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Long getAvailableCount() {
        return availableConnectionCount;
    }

    @ExUnoAttr(name = "in_use_count", unit = ExUnoUnit.CONNECTIONS)
    public Long getInUseCount() {
        return inUseConnectionCount;
    }

    @ExUnoAttr(name = "destroyed_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getDestroyedConnectionCount() {
        return destroyedConnectionCount;
    }

    @ExUnoAttr(name = "created_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getCreatedConnectionCount() {
        return createdConnectionCount;
    }

    @ExUnoAttr(name = "max_used_count", unit = ExUnoUnit.CONNECTIONS)
    public Long getMaxUsedCount() {
        return maxConnectionsInUseCount;
    }

    @ExUnoAttr(name = "active_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getActiveCount(){ return activeCount; }

    // Idle = total connections minus in-use ones; 0 when either value is unknown
    @ExUnoAttr(name="idle_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Long getIdleCount(){
        // Example: activeCount 10 and inUseConnectionCount 3 unbox to 10 - 3 = 7, computed in
        // long; a null in either leaves 0.
        long idleCount = 0;
        if(activeCount!=null&&inUseConnectionCount!=null){
            idleCount = activeCount - inUseConnectionCount;
        }
        return idleCount;
    }

}
