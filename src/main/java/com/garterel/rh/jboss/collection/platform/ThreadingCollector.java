/*
 * Collects one threading resource per run. A fresh Threading bean is passed with the timestamp and
 * connection to MBeanScan.loadBean, its metrics are read against the threading definition, and one
 * resource is added to the result. Trace lines surround the work.
 */
package com.garterel.rh.jboss.collection.platform;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.scan.MBeanScan;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.rh.jboss.definitions.resources.ThreadingDefinition;
import com.garterel.rh.jboss.types.platform.Threading;
import com.garterel.rh.jboss.utils.MetricScan;
import com.garterel.rh.jboss.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThreadingCollector implements IJmxCollectionStrategy {

    IJmxConnection connection;
    Date timestamp;

    public ThreadingCollector(final IJmxConnection connection, final Date timestamp){
        this.connection = connection;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(ExUnoCollectionResult exUnoCollectionResult) {
        ExUnoLogger.trace("Entering ThreadingCollector.execute");

        Threading threading = new Threading();
        MBeanScan.loadBean(threading, this.timestamp, this.connection);

        List<ExUnoMetric> metrics = new ArrayList<>();
        metrics.addAll(MetricScan.getResource(threading, ThreadingDefinition.DEFINITION));

        // Both name arguments come from the same conversion of threading rather than from the
        // metrics, so the resource gets the same label on every run.
        ExUnoResource resource = new ExUnoResource("threading", StringUtils.snakeCaseToUserFriendlyString("threading"), StringUtils.snakeCaseToUserFriendlyString("threading"), metrics);
        exUnoCollectionResult.addResource(resource);

        // Skipped if anything above throws, which leaves an entry trace with no matching exit.
        ExUnoLogger.trace("Exiting ThreadingCollector.execute");
    }
}
