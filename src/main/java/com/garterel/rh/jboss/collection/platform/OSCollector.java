/*
 * Collects one operating-system resource per run. A fresh OperatingSystem bean is passed with the
 * timestamp and connection to MBeanScan.loadBean, its metrics are read against the
 * operating-system definition, and the resource is added to the result. The connection and
 * timestamp are set once in the constructor and reused on every execute call.
 */
package com.garterel.rh.jboss.collection.platform;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.scan.MBeanScan;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.rh.jboss.definitions.ResourceDefinitionHelper;
import com.garterel.rh.jboss.definitions.resources.OperatingSystemDefinition;
import com.garterel.rh.jboss.types.platform.OperatingSystem;
import com.garterel.rh.jboss.utils.MetricScan;
import com.garterel.rh.jboss.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OSCollector implements IJmxCollectionStrategy {

    private IJmxConnection connection;
    private Date timestamp;

    public OSCollector(final IJmxConnection connection, final Date timestamp){
        this.connection = connection;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(ExUnoCollectionResult exUnoCollectionResult) {

        OperatingSystem os = new OperatingSystem();
        MBeanScan.loadBean(os, this.timestamp, this.connection);

        List<ExUnoMetric> metrics = new ArrayList<>();
        metrics.addAll(MetricScan.getResource(os, OperatingSystemDefinition.DEFINITION));

        // The id and second argument are fixed. The third comes from
        // ResourceDefinitionHelper.getResourceName over the collected metrics, so it is taken from
        // the metrics just built.
        ExUnoResource resource = new ExUnoResource("operating_system", StringUtils.snakeCaseToUserFriendlyString("operating_system"), ResourceDefinitionHelper.getResourceName(metrics), metrics);
        exUnoCollectionResult.addResource(resource);

    }

}
