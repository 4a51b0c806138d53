/*
 * Builds one memory resource per run. A new Memory bean is passed with the timestamp and
 * connection to MBeanScan.loadBean, its metrics are read against the memory definition, and one
 * resource is added to the result. Because each call creates a fresh bean, runs do not share
 * values.
 */
package com.garterel.rh.jboss.collection.platform;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.scan.MBeanScan;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.rh.jboss.definitions.resources.MemoryDefinition;
import com.garterel.rh.jboss.types.platform.Memory;
import com.garterel.rh.jboss.utils.MetricScan;
import com.garterel.rh.jboss.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemoryCollector implements IJmxCollectionStrategy {

    private IJmxConnection connection;
    private Date timestamp;

    public MemoryCollector(final IJmxConnection connection, final Date timestamp){
        this.connection = connection;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(ExUnoCollectionResult exUnoCollectionResult) {

        Memory memory = new Memory();
        MBeanScan.loadBean(memory, this.timestamp, this.connection);

        List<ExUnoMetric> metrics = new ArrayList<>();
        metrics.addAll(MetricScan.getResource(memory, MemoryDefinition.DEFINITION));

        // The id is fixed, and the second and third arguments both come from the same conversion
        // of memory. The OS and runtime collectors differ: they take the third argument from the
        // metrics.
        ExUnoResource resource = new ExUnoResource("memory", StringUtils.snakeCaseToUserFriendlyString("memory"), StringUtils.snakeCaseToUserFriendlyString("memory"), metrics);
        exUnoCollectionResult.addResource(resource);

    }
}
