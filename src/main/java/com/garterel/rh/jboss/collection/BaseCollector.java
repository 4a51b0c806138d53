/*
 * Turns one JMX object into one resource in a collection result, driven by a ResourceDefinition.
 * The definition decides which attributes are requested, which metrics are scanned from the
 * object, and which of its metrics are computed from the scanned ones. The combined metric list
 * becomes a single resource that takes its type from the definition and its name from the metrics.
 * Before building, the collection definition is registered globally, and a duplicate registration
 * is tolerated. Subclasses supply the other JmxCollector hooks.
 */
package com.garterel.rh.jboss.collection;

import com.garterel.dataprovider.jmx.collection.JmxCollector;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.definition.IMetricDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.rh.jboss.definitions.CollectionDefinition;
import com.garterel.rh.jboss.definitions.ResourceDefinitionHelper;
import com.garterel.rh.jboss.utils.ComputedMetricCalculator;
import com.garterel.rh.jboss.utils.MetricScan;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract base class for collection strategies
 * that will use the definition component
 */
public abstract class BaseCollector extends JmxCollector {
	
	/**
	 * Every hook below reads this definition, so it has to be set before any of them runs.
	 */
	protected ResourceDefinition definition;
	
    /**
     * Constructor for provided strategies
     *
     * @param connection    The JMX connection to utilize
     * @param timestamp     The date/time representing when the collection occurred (should capture this when collection is slated to begin)
     * @param definition    The resource definition from the definition component
     */
	public BaseCollector(IJmxConnection connection, Date timestamp, ResourceDefinition definition) {
		super(connection, timestamp);
        this.definition = definition;
	}

    @Override
    protected ExUnoCollectionResult createExUnoCollectionResult(Object object) {
        ExUnoCollectionResult result = new ExUnoCollectionResult();
        
        try {
        	
	  		/*  
	  			  Force the CollectionDefinition to be set; a duplicate registration is only logged
	  		 */
        	ExUnoDefinition.set(CollectionDefinition.describeCollectionResult());
        } catch (DuplicateEntryException e) {
            ExUnoLogger.warn("Unable to create ExUno Collection: " + e.getMessage(), e);
        }

        List<ExUnoMetric> metrics = new ArrayList<ExUnoMetric>();

        // Scanned metrics go into the list first, because the computed metrics on the next line
        // are derived from them.
        metrics.addAll(MetricScan.getResource(object, definition));

        // The calculator receives the scanned list together with the computed-metric definitions,
        // and whatever it returns is appended after the scanned metrics.
        metrics.addAll(ComputedMetricCalculator.addCalculatedMetrics(metrics, getComputedMetrics()));

        try {
            // If building the resource fails, the result is still returned, but with no resource
            // in it.
            result.addResource(ExUnoDefinition.toResource(getExUnoResourceTypeStr(), ResourceDefinitionHelper.getResourceName(metrics), metrics));
        }catch (ExUnoException e) {
            // The warning is logged only when an object name string exists; otherwise the failure
            // leaves no warning in the log.
            if(getObjectNameStr() != null) {
                ExUnoLogger.warn("Unable to create resource for: " + getObjectNameStr());
                ExUnoLogger.debug(e.getMessage(), e);
            }
        }

        return result;
    }

    @Override
    protected String[] getAttributeStrs() {
        // The attributes requested from the JMX object are exactly the attribute names the
        // definition lists.
        return ResourceDefinitionHelper.getDefinitionAttributeNames(definition);
    }
    
    /**
     * A metric counts as computed when its metadata has a non-null "computed_metric" entry; the
     * entry's value is not used here. Collecting into a HashSet merges definitions that are equal.
     */
    protected Set<IMetricDefinition> getComputedMetrics() {
    	Set<IMetricDefinition> definitions = new HashSet<>();
    	
		for (IMetricDefinition metric : definition.getMetricDefinitions()) {
			String attribute = metric.getMetadata("computed_metric");
			if(attribute != null) {
				definitions.add(metric);
			}
		}
    	
    	return definitions;
    }

    @Override
    protected String getExUnoResourceTypeStr() {
        // The definition's type becomes the resource type passed to ExUnoDefinition.toResource.
        return definition.getType();
    }
    
}
