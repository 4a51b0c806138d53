/*
 * Turns a bean into metrics by reflection. When the bean's class carries ExUnoRes, each public
 * method marked ExUnoAttr is invoked with no arguments, and a non-null result becomes a metric of
 * the definition's type. Numbers pass through UnitConverter, Booleans stay Booleans, and other
 * values are stored via toString. Each attribute has its own try, so one failure is logged and
 * scanning continues.
 */
package com.garterel.rh.jboss.utils;

import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoMetric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Produces a list of {@link ExUnoMetric}s from resource bean.
 *
 */
public class MetricScan {

	private static final List<ExUnoMetric> EMPTY_METRICS = Collections.emptyList();	
	private static final String EMPTY_ATTR_NAME = "";

	/**
	 * Scans a resource bean for metrics, returning a list of discovered
	 * {@link ExUnoMetric} or an empty list if nothing was discovered. 
	 *
	 * @param resource
	 * 
	 * @return list of discovered {@link ExUnoMetric} or empty list when nothing was discovered
	 */
	public static List<ExUnoMetric> getResource( final Object resource, ResourceDefinition definition ){
		
		List<ExUnoMetric> metrics = new ArrayList<>();
		
		// A null bean or a class without ExUnoRes gives an empty list.
		if( resource != null && resource.getClass().isAnnotationPresent( ExUnoRes.class ) ){
				
			final Class<?> resourceClass = resource.getClass();
			
			for( Method method : resourceClass.getMethods() ){
				
				if( method.isAnnotationPresent( ExUnoAttr.class ) ){
					
					final ExUnoAttr attribute = method.getAnnotation( ExUnoAttr.class );

					// Set before the try so that the catch block always has a name to log.
					String aValidName = EMPTY_ATTR_NAME;

					try{

						aValidName = attribute.name();

						// An empty annotation name falls back to the method name as it stands. For
						// example, an unnamed getHeapUsed becomes the metric getHeapUsed.
						if( aValidName == null || aValidName.length() <= 0 ){
							aValidName = method.getName();
						}

						// invoke it
						final Object value = method.invoke( resource );
						// A null return produces no metric. A method that takes parameters fails
						// in invoke and is logged by the catch.
						if( value != null ){
							
							ExUnoMetric metric = null;
							
							if (value instanceof Number) {
	                // An unknown from_unit name, or a unit pair that cannot be converted, throws
	                // here and only this attribute is skipped.
	                Number convertedValue = UnitConverter.convertUnits((Number) value, definition.getMetricDefinition(aValidName));
	                if (convertedValue != null)
	                    metric = ExUnoDefinition.toMetric(definition.getType(), aValidName, convertedValue);
	            } else if (value instanceof Boolean) {
	                metric = ExUnoDefinition.toMetric(definition.getType(), aValidName, (Boolean) value);
	            } else
	                metric = ExUnoDefinition.toMetric(definition.getType(), aValidName, value.toString());
							
							assert metric!=null;
							
							// The annotation's tags go into a set, so repeated tags collapse to
							// one.
							metric.addTags( new HashSet<String>( Arrays.asList( attribute.tags() ) ) );
			
							metrics.add( metric ); 
							
						}
						
					} catch( Throwable ex ){
						ExUnoLogger.error(String.format("[JB] JB00011 Failed creating ExUnoMetric for field %s in class %s", aValidName, resourceClass.getName() ), ex );
					}
				} else {
					// getMethods also returns inherited public methods such as those of Object, so
					// those produce trace lines too.
					ExUnoLogger.trace(String.format("Method %s in %s is not annotated with %s", method.getName(), resource.getClass().getName(), ExUnoAttr.class.getName() ) );
				}
			}	
		} 
		
		return metrics;
	}
	
}
