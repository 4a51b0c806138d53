/*
 * Collects one runtime resource per run. A fresh Runtime bean is passed with the timestamp and
 * connection to MBeanScan.loadBean, and its metrics are read against the runtime definition. The
 * resource, whose third argument comes from those metrics, is then added to the result, with trace
 * lines marking entry and exit.
 */
package com.garterel.rh.jboss.collection.platform;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.scan.MBeanScan;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.rh.jboss.definitions.ResourceDefinitionHelper;
import com.garterel.rh.jboss.definitions.resources.RuntimeDefinition;
import com.garterel.rh.jboss.utils.MetricScan;
import com.garterel.rh.jboss.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RuntimeCollector implements IJmxCollectionStrategy {

    /**
     * These fields are package-private and not final, so code in this package can read or reassign
     * them.
     */
    IJmxConnection connection;
    Date timestamp;
    public RuntimeCollector(final IJmxConnection connection, final Date timestamp){
        this.connection = connection;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(ExUnoCollectionResult exUnoCollectionResult) {
        ExUnoLogger.trace("Entering RuntimeCollector.execute");

        // The qualified name selects this package's Runtime rather than java.lang.Runtime, which
        // is implicitly in scope.
        com.garterel.rh.jboss.types.platform.Runtime runtime = new com.garterel.rh.jboss.types.platform.Runtime();
        MBeanScan.loadBean(runtime, this.timestamp, this.connection);

        List<ExUnoMetric> metrics = new ArrayList<>();
        metrics.addAll(MetricScan.getResource(runtime, RuntimeDefinition.DEFINITION));

        ExUnoResource resource = new ExUnoResource("runtime", StringUtils.snakeCaseToUserFriendlyString("runtime"), ResourceDefinitionHelper.getResourceName(metrics), metrics);
        exUnoCollectionResult.addResource(resource);

        // This line is not reached if an exception escapes the steps above, so a missing exit
        // trace points to a failure.
        ExUnoLogger.trace("Exiting RuntimeCollector.execute");
    }
}
