/*
 * Hands BaseCollector the pattern for platform garbage-collector MBeans and a factory that wraps
 * each matched object name as a GarbageCollector. These are paired with the garbage-collector
 * definition and the timestamp given at construction.
 */
package com.garterel.rh.jboss.collection.platform;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.GarbageCollectorDefinition;
import com.garterel.rh.jboss.types.platform.GarbageCollector;

import java.util.Date;

import javax.management.ObjectName;

public class GarbageCollectorCollector extends BaseCollector {

    public GarbageCollectorCollector(IJmxConnection connection, Date timestamp) {
        super(connection, timestamp, GarbageCollectorDefinition.DEFINITION);
    }

    @Override
    protected String getObjectNameStr() {
        return "java.lang:type=GarbageCollector,name=*";
    }

    @Override
    protected Object createExUnoResObject(ObjectName objectName) {
        return new GarbageCollector(objectName);
    }
}
