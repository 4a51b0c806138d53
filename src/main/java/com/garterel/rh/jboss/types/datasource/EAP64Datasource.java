/*
 * Carries the same pool statistics as Datasource, with the same export names and units. It has no
 * idle count and no wait count, so idle_connection_count and wait_count are never exported for it.
 * Each public field is tagged with the JMX attribute it corresponds to, and each getter is tagged
 * with an export name and unit. The constructor keys the object on the ObjectName's "data-source"
 * property, and every metric getter returns its field as is.
 */
package com.garterel.rh.jboss.types.datasource;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

/**
 * Datasource defintion for JBoss EAP 6.4 (Maps 1:1 with these JMX-Console Attrs)
 *
 * <p/>
 * Maps the following JMX-Console Attributes:
 * <br>
 * Equivalent to CLI option under domain model:
 * <br>
 * /host=master/server=server-one/subsystem=datasources/data-source=ExampleDS:read-resource(include-runtime="true")
 * </br>
 * <br>
 * {
 * <br>
 * "outcome" => "success",
 * <br>
 * "result" => {
 * <br>
 * "AbstractCpds" => null,
 * <br>
 * "InTx" => false,
 * <br>
 * "NumBusyConnections" => 0,
 * <br>
 * "NumConnectionsCreated" => 0,
 * <br>
 * "NumConnectionsDestroyed" => 0,
 * <br>
 * "NumIdleConnections" => 0,
 * <br>
 * "ActiveCount" => <--------------------ActiveCount
 * <br>
 * "AvailableCount" => <--------------------AvailableCount
 * <br>
 * "CreatedCount" => <--------------------CreatedCount
 * <br>
 * "DestroyedCount" => <--------------------DestroyedCount
 * <br>
 * "InUseCount" => <------------------------InUseCount
 * <br>
 * "TimedOut" => <------------------------TimedOut
 * <br>
 * "MaxUsedCount" => <------------------------MaxUsedCount
 * <br>
 * "MaxWaitTime" => <------------------------MaxWaitTime
 * <br>
 * "MaxWaitCount" => <------------------------MaxWaitCount
 * <br>
 * "AverageBlockingTime" => <------------------------AverageBlockingTime
 * <br>
 * "MaxCreationTime" => <------------------------MaxCreationTime
 * <br>
 * "TotalBlockingTime" => <------------------------TotalBlockingTime
 * <br>
 * "TotalCreationTime" => <------------------------TotalCreationTime
 * <br>
 * "AverageCreationTime" => <------------------------AverageCreationTime
 * <br>
 * }
 * <br>
 */
@ExUnoRes
public class EAP64Datasource {

    //Instantaneous pool stats
    @JmxAttr(name = "ActiveCount")
    public Integer activeCount;
    /**
     * ASDatasource computes idle as active minus in-use, but this class exports no idle figure
     * even though it holds both fields.
     */
    @JmxAttr(name = "AvailableCount")
    public Integer availableCount;

    /**
     * Blocking and creation times appear as average, max and total; each is exported separately,
     * and none is derived from another.
     */
    @JmxAttr(name = "AverageBlockingTime")
    public Long averageBlockingTime;
    @JmxAttr(name = "AverageCreationTime")
    public Long averageCreationTime;

    @JmxAttr(name = "CreatedCount")
    public Integer createdCount;
    @JmxAttr(name = "DestroyedCount")
    public Integer destroyedCount;
    /**
     * Integer here; ASDatasource reads its in-use figure from a different attribute,
     * InUseConnectionCount, as a Long.
     */
    @JmxAttr(name = "InUseCount")
    public Integer inUseCount;

    @JmxAttr(name = "MaxCreationTime")
    public Long maxCreationTime;
    @JmxAttr(name = "MaxUsedCount")
    public Integer maxUsedCount;
    @JmxAttr(name = "MaxWaitTime")
    public Long maxWaitTime;

    /**
     * Exported as timed_out_count with the connections unit.
     */
    @JmxAttr(name = "TimedOut")
    public Integer timedOut;
    @JmxAttr(name = "TotalBlockingTime")
    public Long totalBlockingTime;
    @JmxAttr(name = "MaxWaitCount")
    public Integer maxWaitCount;
    @JmxAttr(name = "TotalCreationTime")
    public Long totalCreationTime;

    /**
     * Set only by the constructor; neither field is mapped to a JMX attribute.
     */
    public String name;
    public ObjectName objectName;

    /**
     * The assert applies only with assertions enabled; without them a null objectName throws
     * NullPointerException at getKeyProperty. A missing "data-source" key leaves name null for
     * both name attributes.
     */
    public EAP64Datasource(ObjectName objectName){
        assert objectName != null;
        this.objectName = objectName;
        this.name = objectName.getKeyProperty("data-source");
    }

    /**
     * The key attribute is the "data-source" value, identical to getResourceName's result, not the
     * full ObjectName.
     */
    @ExUnoAttr(name = "object_name", unit = ExUnoUnit.UNITLESS,  key = true)
    public String getObjectNameStr() { return name; }

    @ExUnoAttr(name = "name", unit = ExUnoUnit.UNITLESS)
    public String getResourceName(){ return name; }

    /**
     * Boxed Integer, so an ActiveCount that was never set reaches the export as null rather than
     * 0.
     */
    @ExUnoAttr(name = "active_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getActiveCount(){ return activeCount; }

    /**
     * The getter name differs from the field, but the export name matches the one used by
     * Datasource and ASDatasource.
     */
    @ExUnoAttr(name = "available_connection_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getAvailableConnectionCount() {
        return availableCount;
    }

    /**
     * Passed on unconverted under the milliseconds unit, as are the other five Long figures.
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
     * Exports the field timedOut under the name timed_out_count.
     */
    @ExUnoAttr(name = "timed_out_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getTimedOut() {
        return timedOut;
    }

    @ExUnoAttr(name = "total_blocking_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getTotalBlockingTime() {
        return totalBlockingTime;
    }

    @ExUnoAttr(name = "max_wait_count", unit = ExUnoUnit.CONNECTIONS)
    public Integer getMaxWaitCount() {
        return maxWaitCount;
    }

    /**
     * No wait_count getter follows, so MaxWaitCount is the only wait counter this class exports.
     */
    @ExUnoAttr(name = "total_creation_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getTotalCreationTime() {
        return totalCreationTime;
    }

}
