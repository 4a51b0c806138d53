/*
 * Maps one datasource MBean's pool statistics onto public fields, each tagged with the JMX
 * attribute name it corresponds to, and republishes them through getters tagged with an export
 * name and unit. Counts are Integer and every time figure is a Long exported in milliseconds. The
 * constructor keys the object on the ObjectName's "data-source" property. Every getter except the
 * two name getters returns its field unchanged, so nothing here is derived or defaulted.
 */
package com.garterel.rh.jboss.types.datasource;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * Datasource defintion
 *
 * <p/>
 * Maps the following JMX-Console Attributes:
 * <br>
 * Equivalent to CLI option under domain model:
 * /host=master/server=server-one/subsystem=datasources/data-source=ExampleDS:read-resource(include-runtime="true")
 * {
 *     "outcome" => "success",
 *     "result" => {
 *         "AbstractCpds" => null,
 *         "InTx" => false,
 *         "NumBusyConnections" => 0,
 *         "NumConnectionsCreated" => 0,
 *         "NumConnectionsDestroyed" => 0,
 *         "NumIdleConnections" => 0,
 *         "ActiveCount" => <--------------------ActiveCount
 *         "IdleCount" => <--------------------IdleCount
 *         "AvailableCount" => <--------------------AvailableCount
 *         "CreatedCount" => <--------------------CreatedCount
 *         "DestroyedCount" => <--------------------DestroyedCount
 *         "InUseCount" => <------------------------InUseCount
 *         "TimedOut" => <------------------------TimedOut
 *         "MaxUsedCount" => <------------------------MaxUsedCount
 *         "MaxWaitTime" => <------------------------MaxWaitTime
 *         "MaxWaitCount" => <------------------------MaxWaitCount
 *         "AverageBlockingTime" => <------------------------AverageBlockingTime
 *         "MaxCreationTime" => <------------------------MaxCreationTime
 *         "TotalBlockingTime" => <------------------------TotalBlockingTime
 *         "WaitCount" => <------------------------WaitCount
 *         "TotalCreationTime" => <------------------------TotalCreationTime
 *         "AverageCreationTime" => <------------------------AverageCreationTime
 *         "PreparedStatementCacheAccessCount" =>  0,
 *         "PreparedStatementCacheAddCount" => 0,
 *         "PreparedStatementCacheCurrentSize" => 0,
 *         "PreparedStatementCacheDeleteCount" => 0,
 *         "PreparedStatementCacheHitCount" => 0,
 *         "PreparedStatementCacheMissCount" => 0
 *     }
 * }
 * </br>
 */
@ExUnoRes
public class Datasource {

    //Instantaneous pool stats
    @JmxAttr(name = "ActiveCount")
    public Integer activeCount;
    /**
     * IdleCount is read straight from JMX here, unlike ASDatasource, which derives idle as total
     * minus in-use.
     */
    @JmxAttr(name = "IdleCount")
    public Integer idleCount;
    /**
     * Exported by getAvailableConnectionCount as available_connection_count, the same export name
     * ASDatasource uses, so both types report this figure under one name.
     */
    @JmxAttr(name = "AvailableCount")
    public Integer availableCount;

    /**
     * Averages are stored as reported rather than derived from the matching total and count, so
     * the two are never checked against each other.
     */
    @JmxAttr(name = "AverageBlockingTime")
    public Long averageBlockingTime;
    @JmxAttr(name = "AverageCreationTime")
    public Long averageCreationTime;

    /**
     * Integer here, as in ASDatasource, though there the created count comes from the differently
     * named ConnectionCreatedCount attribute.
     */
    @JmxAttr(name = "CreatedCount")
    public Integer createdCount;
    @JmxAttr(name = "DestroyedCount")
    public Integer destroyedCount;
    @JmxAttr(name = "InUseCount")
    public Integer inUseCount;

    @JmxAttr(name = "MaxCreationTime")
    public Long maxCreationTime;
    /**
     * Integer here while ASDatasource holds its peak as Long; both are exported as max_used_count.
     */
    @JmxAttr(name = "MaxUsedCount")
    public Integer maxUsedCount;
    @JmxAttr(name = "MaxWaitTime")
    public Long maxWaitTime;

    /**
     * Kept in timedOut but exported as timed_out_count with the connections unit.
     */
    @JmxAttr(name = "TimedOut")
    public Integer timedOut;
    @JmxAttr(name = "TotalBlockingTime")
    public Long totalBlockingTime;
    @JmxAttr(name = "MaxWaitCount")
    public Integer maxWaitCount;
    @JmxAttr(name = "TotalCreationTime")
    public Long totalCreationTime;
    @JmxAttr(name = "WaitCount")
    public Integer waitCount;

    /**
     * Neither field carries a JMX annotation; only the constructor sets them.
     */
    public String name;
    public ObjectName objectName;

    /**
     * The assert only fires with assertions enabled; without them a null argument throws
     * NullPointerException at getKeyProperty. An ObjectName lacking a "data-source" key leaves
     * name null, and that null is what both name attributes then report.
     */
    public Datasource(ObjectName objectName){
        assert objectName != null;
        this.objectName = objectName;
        this.name = objectName.getKeyProperty("data-source");
    }

    /**
     * Flagged key = true, yet it returns the "data-source" key value rather than the full
     * ObjectName, so it matches getResourceName exactly.
     */
    @ExUnoAttr(name = "object_name", unit = ExUnoUnit.UNITLESS,  key = true)
    public String getObjectNameStr() { return name; }

    @ExUnoAttr(name = "name", unit = ExUnoUnit.UNITLESS)
    public String getResourceName(){ return name; }

    /**
     * All fields are boxed, so an attribute that is never set stays null and each getter passes
     * that null on. ASDatasource's idle count reports 0 instead.
     */
    @ExUnoAttr(name = "active_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getActiveCount(){ return activeCount; }

    /**
     * Exported as idle_connection_count, the name ASDatasource uses for its computed figure, so
     * the two types fill the same export field by different means.
     */
    @ExUnoAttr(name = "idle_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getIdleCount() {return idleCount;}

    @ExUnoAttr(name = "available_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getAvailableConnectionCount() {
        return availableCount;
    }

    /**
     * Each Long figure is exported with the milliseconds unit and passed on without conversion, so
     * the value must already be in milliseconds.
     */
    @ExUnoAttr(name = "average_blocking_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getAverageBlockingTime() {
        return averageBlockingTime;
    }

    @ExUnoAttr(name = "average_creation_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getAverageCreationTime() {
        return averageCreationTime;
    }

    @ExUnoAttr(name = "created_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getCreatedCount() {
        return createdCount;
    }

    @ExUnoAttr(name = "destroyed_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getDestroyedCount() {
        return destroyedCount;
    }

    @ExUnoAttr(name = "in_use_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getInUseCount() {
        return inUseCount;
    }

    @ExUnoAttr(name = "max_creation_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getMaxCreationTime() {
        return maxCreationTime;
    }

    @ExUnoAttr(name = "max_used_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getMaxUsedCount() {
        return maxUsedCount;
    }

    @ExUnoAttr(name = "max_wait_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getMaxWaitTime() {
        return maxWaitTime;
    }

    /**
     * The getter keeps the field's name but exports it as timed_out_count.
     */
    @ExUnoAttr(name = "timed_out_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getTimedOut() {
        return timedOut;
    }

    @ExUnoAttr(name = "total_blocking_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getTotalBlockingTime() {
        return totalBlockingTime;
    }

    /**
     * max_wait_count is exported in connections, whereas wait_count below is exported as unitless.
     */
    @ExUnoAttr(name = "max_wait_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getMaxWaitCount() {
        return maxWaitCount;
    }

    @ExUnoAttr(name = "total_creation_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getTotalCreationTime() {
        return totalCreationTime;
    }

    /**
     * Only this class exports wait_count; neither EAP64Datasource nor ASDatasource has a matching
     * field.
     */
    @ExUnoAttr(name = "wait_count", unit = ExUnoUnit.UNITLESS)
    public Integer getWaitCount() {
        return waitCount;
    }
}
