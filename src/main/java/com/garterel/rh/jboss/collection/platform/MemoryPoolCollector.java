/*
 * Hands BaseCollector the pattern for platform memory-pool MBeans, where name=* matches every
 * pool. It also supplies a factory that wraps each matched object name as a MemoryPool, paired
 * with the memory-pool definition and the construction timestamp.
 */
package com.garterel.rh.jboss.collection.platform;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.BaseCollector;
import com.garterel.rh.jboss.definitions.resources.MemoryPoolDefinition;
import com.garterel.rh.jboss.types.platform.MemoryPool;

import java.util.Date;

import javax.management.ObjectName;

public class MemoryPoolCollector extends BaseCollector {

    public MemoryPoolCollector(IJmxConnection connection, Date timestamp) {
        super(connection, timestamp, MemoryPoolDefinition.DEFINITION);
    }

    @Override
    protected String getObjectNameStr() {
        return "java.lang:type=MemoryPool,name=*";
    }

    @Override
    protected Object createExUnoResObject(ObjectName objectName) {
        return new MemoryPool(objectName);
    }
}
