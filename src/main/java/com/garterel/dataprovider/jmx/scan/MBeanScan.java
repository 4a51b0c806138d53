package com.garterel.dataprovider.jmx.scan;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.exuno.logging.ExUnoLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;

/**
 * Utility to populate an object from an MBean
 */
public class MBeanScan
{
    /**
     * Loads an Object's annotated fields from an MBean
     * @param targetObject the object to load values into
     * @param timestamp timestamp of this collection; not used when loading
     * @param jmxConnection connection to talk to
     */
    public static void loadBean(Object targetObject, Date timestamp, IJmxConnection jmxConnection)
    {
        // String concatenation prints a null target as "null", so tracing before the null check
        // cannot throw.
        ExUnoLogger.trace("Entering loadBean for " + targetObject );
        if(null == targetObject)
        {
            throw new IllegalArgumentException("'targetObject' must not be null");
        }

        if(null == jmxConnection)
        {
            throw new IllegalArgumentException("'jmxConnection' must not be null");
        }

        // An object without @JmxTarget is only logged; the connection is never queried and no
        // field changes.
        if(isJmxTarget(targetObject))
        {
            String mbeanName = getMBeanName(targetObject);
            // Names follow getDeclaredFields order, which the JVM does not guarantee. Two fields
            // may share a name, so duplicates can be requested.
            List<String> attributeNames = readJMXAttributeNames(targetObject);
            AttributeList attributes = null;
            try
            {
               // All attributes are fetched in one request rather than one call per field.
               attributes = jmxConnection.getAttributes(mbeanName, attributeNames.toArray(new String[attributeNames.size()]));
               int returnedCount = attributes.size();
	            // A short result is only logged; whatever did come back is still applied, and
	            // fields without a returned attribute keep their current values.
	            if(returnedCount != attributeNames.size() )
	            {
		            ExUnoLogger.warn(notAllAttributesReturned(targetObject, attributeNames, returnedCount));
	            }

	            setAttributeValues(attributes, targetObject);
            }
            catch(JmxConnectionException e)
            {
	            // Connection failures are logged, not rethrown, so the caller sees a partly or
	            // wholly unloaded object with no exception.
	            ExUnoLogger.warn(loadBeanFailed(targetObject), e);
            }
           
        }
        ExUnoLogger.trace("Leaving loadBean");
    }

    /**
     * Iterates over the annotated fields of an object and uses the attributes provided to set
     * the fields value:
     * </ br>
     * <ul>
     * <li>Simple Objects</li>
     * <li>Arrays of simple objects</li>
     * <li>{@link CompositeDataSupport} - Copy the value of the key provided into the object field.</li>
     * <li>{@link TabularDataSupport} - Copy the values of the specified columns into the object field.<li>
     * </ul>
     * 
     * @param attributes jmx attributes to get values from
     * @param targetObject the object to set the values on
     */
    public static void setAttributeValues(AttributeList attributes, Object targetObject)
    {
        ExUnoLogger.trace("Entering setAttributeValues");

        if( targetObject == null )
        {
            throw new IllegalArgumentException("'targetObject' must not be null");
        }
        
        if( attributes == null )
        {
            throw new IllegalArgumentException("'attributes' must not be null");
        }
        
        // Make the attributes iterable.
        List<Attribute> jmxAttributes = attributes.asList();
        
        // Find all fields annotated with JmxAttr
        for( Field field : getJmxAttrAnnotatedFields(targetObject) )
        {
            // Set the value of the field
            JmxAttr jmxAttrAnnotation = field.getAnnotation(JmxAttr.class);
            // Each field is handled on its own, so one field failing never stops the others.
            setAttributeValue( targetObject, jmxAttributes, field, jmxAttrAnnotation );
        }

        ExUnoLogger.trace("Exiting setAttributeValues");
    }

    /**
     * Iterate over fields on the object and build a list of attribute names that will
     * be used when gathering values from the mbean.
     * 
     * @param targetObject object whose JmxAttr fields will be included in the list of attributes.
     * @return List of attribute names
     */
    private static List<String> readJMXAttributeNames(Object targetObject) 
    {
    	ExUnoLogger.trace("Entering readJMXAttributeNames for " + targetObject );
         List<String> attributeNames = new ArrayList<String>();
         for( Field field : getJmxAttrAnnotatedFields(targetObject) )
         {
            JmxAttr jmxAttrAnnotation = field.getAnnotation(JmxAttr.class);
            attributeNames.add(jmxAttrAnnotation.name());
         }
         if( attributeNames.isEmpty() )
         {
        	 ExUnoLogger.warn(noJmxAttrFields(targetObject));
         }
         ExUnoLogger.trace(String.format("Found %s attribute names: %s", targetObject, attributeNames));
         ExUnoLogger.trace("Leaving readJMXAttributeNames");
         return attributeNames;
    }

    /**
     * Helper function to get all JMXAttr annotated fields.
     * @param myObject
     * @return list of matching fields.
     */
    private static List<Field> getJmxAttrAnnotatedFields(Object myObject)
    {
        // Loop over all fields and find the ones annotated as JMXAttr's
        List<Field> annotatedFields = new ArrayList<Field>();
        // Only fields declared on the runtime class are scanned; annotated fields in superclasses
        // are ignored. setAccessible lets private fields be written.
        for( Field field : myObject.getClass().getDeclaredFields() )
        {
           if(field.isAnnotationPresent(JmxAttr.class) )
           {
        	  field.setAccessible(true);
        	  annotatedFields.add(field);
           }
        }
        return annotatedFields;
    }

    /**
     * Attempts to match JMXAttr annotated fields with the returned attributes so we can
     * populate fields with the values for that attribute.
     *
     * Attributes named in the JMXAttr annotation must match the name of the returned attribute while
     * the type of the attribute value will control how the value is stored.
     * <ul>
     * <li>Simple attributes and java Objects: store the value directly</li>
     * <li>{@link CompositeDataSupport} - Store the value indicated by the key found on @JmxAttr</li>
     * <li>{@link TabularDataSupport} - Store a comma separated string of the values from the TabularDataSupport</li>
     * <li>Arrays of {@link CompositeData} - Store a list of Maps where each map holds the keys and values of one element</li>
     * <li>Other arrays - Store the array directly</li>
     * </ul>
     * The first matching attribute that is stored successfully ends the search; failures are logged.
     */
    private static void setAttributeValue( Object targetObject, List<Attribute> jmxAttributes, Field field, JmxAttr jmxAttrAnnotation)
    {
        // Linear search per field. Attributes with a null value are skipped, so a null read leaves
        // the field as it was.
        for (Attribute jmxAttribute : jmxAttributes )
        {
        	// Only attributes with a value and the annotated name are used
        	if( null != jmxAttribute.getValue() && jmxAttribute.getName().equals(jmxAttrAnnotation.name()))
            {
        		// Get attribute name for logging
        		String jmxAttributeName = jmxAttribute.getName();
        		
        		// Any Throwable, such as a type mismatch from Field.set or a bad key, is logged
        		// and the next attribute with the same name is tried.
        		try
        		{
		        	// Only the *Support classes are matched here. Another CompositeData or
		        	// TabularData implementation falls through and is stored as is.
		        	if( isCompositeDataSupport( jmxAttribute))
		            {
		        	   handleCompositeData(targetObject, field, jmxAttrAnnotation.key(), jmxAttribute);
		        	   
		            }
		        	else if( isTabularDataSupport(jmxAttribute) )
		            {
		        	   handleTabularData(targetObject, field, jmxAttrAnnotation, (TabularDataSupport) jmxAttribute.getValue());
		        	   
		            }
		        	// Bottom of the food chain
		        	else
		            {
		        	   // A primitive array, such as long[], is no Object[]; it is stored directly below.
		        	   if( isArray(jmxAttribute) && jmxAttribute.getValue() instanceof Object[] )
		        	   {
		        		   handleArrayData(targetObject, field, (Object[])jmxAttribute.getValue());
		        	   }
		        	   else
		        	   {
		        		   // Should be Just setting the object
		        		   field.set(targetObject, jmxAttribute.getValue());
		        	   }
		        	   
		            }
        		}
        		catch( Throwable e )
        		{
        			ExUnoLogger.warn(fieldSetError(field, jmxAttribute, jmxAttributeName), e);
        			continue;
        		}
        		// Stop at the first attribute that was stored successfully.
        		break;
        	}
        }
    }

    /**
     * Copy the value indicated by 'key' from the CompositeDataSupport to the field.
     */
    private static void handleCompositeData(Object targetObject, Field field, String key,
            Attribute jmxAttribute) throws IllegalAccessException
    {
    	ExUnoLogger.trace("Entering handleCompositeData");
    	// Store the value of the key we've been looking for into our field
    	
    	CompositeDataSupport cds = (CompositeDataSupport)jmxAttribute.getValue();
    	// The annotation's key must name an item. CompositeDataSupport.get throws on an empty or
    	// unknown key, and the caller catches and logs it.
    	field.set(targetObject, cds.get(key));
    	
    	ExUnoLogger.trace("Leaving handleCompositeData");
    }

    /**
     * Copy values indicated by columns into a comma separated string and assign it as the value of the field.
     */
    private static void handleTabularData(Object targetObject, Field field,
            JmxAttr jmxAttrAnnotation, TabularData td) throws IllegalAccessException
    {	
		// Builds one "{...}" group per row, e.g. columns {"used","max"} over two rows gives
		// "{10,20},{5,8}". The field must accept a String, and rows come in the table's keySet
		// order.
		String[] names = jmxAttrAnnotation.columns();
		Set<?> keys = td.keySet();
		StringBuilder sb = new StringBuilder();
		for( Object key : keys )
		{
			// Each TabularData key is the row's index values as a List; get() wants them as an
			// array.
			Object[] keyArray = ((List<?>)key).toArray();
			Object data = td.get(keyArray);
			
			// A row that is not CompositeData aborts this field entirely, and no partial string is
			// stored.
			if( data instanceof CompositeData )
			{
				CompositeData cd = (CompositeData) data;
				sb.append("{");
				for( int i = 0; i < names.length; i++ )
				{
					// Each column name must be an item of the row type, otherwise
					// CompositeData.get throws and the field is not set.
					sb.append( cd.get( names[i] ));
					if( i+1 < names.length )
					{
						sb.append(",");
					}
				}
				sb.append("},");
			}
			else
			{
				throw new IllegalStateException(String.format("Expecting a CompositeData object but found a %s", data.getClass().getName()));
			}
		}
		
		// remove last comma
		String value = "";
		// Trims the trailing comma after the last group. An empty table stores "".
		if ( sb.length() > 0 )
		{
			value = sb.substring(0, sb.length()-1);
		}
		field.set(targetObject, value);
    }
    
    /**
     * Check the first element of objArray to decide whether the array holds CompositeData objects
     * or simple objects, and set the field accordingly. Empty arrays leave the field unchanged.
     * @param targetObject
     * @param field
     * @param objArray
     * @throws IllegalAccessException 
     */
    private static void handleArrayData(Object targetObject, Field field, Object[] objArray) throws IllegalAccessException
    {
    	
    	// Only the first element decides the handling, so a mixed array is treated by its first
    	// element.
    	if( objArray.length > 0)
    	{
    		// We'll map through the first record to see what we're dealing with.
    		if( objArray[0] instanceof CompositeData )
    		{
    			handleArrayOfCompositeData(targetObject, field, objArray);
    		}
    		else
    		{
    			handleArrayOfSimpleObjects(targetObject, field, objArray);
    		}
    	}

    }
    
    /**
     * Gets the key names from each composite data object and puts the data for each key in a map
     * with that key's column name. Then dumps each map into a list and assigns that list to the field.
     * @param targetObject
     * @param field
     * @param objArray
     * @throws IllegalAccessException
     */
    private static void handleArrayOfCompositeData(Object targetObject, Field field, Object[] objArray) throws IllegalAccessException
    {
    	// One map per element, in array order. The field must accept a List.
    	List<Map<String,Object>> values = new ArrayList<Map<String,Object>>();
		CompositeData[] cdArray = (CompositeData[])objArray;
		for( int i = 0; i < cdArray.length; i++ )
		{
			Map<String, Object> mapElement = new HashMap<String, Object>();
			values.add(mapElement);
			CompositeData cd = cdArray[i];
			CompositeType ct = cd.getCompositeType();
			for( String key : ct.keySet() )
			{
				// Keys the row type declares but the data lacks are left out of the map rather
				// than stored as null.
				if( cd.containsKey(key))
				{
					mapElement.put(key, cd.get(key));
				}
			}
		}	
		field.set(targetObject, values);
    }
    
    /**
     * Just set the value directly on the field. The runtime type should match what the underlying class
     * is expecting (for example, String[]).
     * @param targetObject
     * @param field
     * @param objArray
     * @throws IllegalAccessException
     */
    private static void handleArrayOfSimpleObjects(Object targetObject, Field field, Object[] objArray) throws IllegalAccessException
    {
    	// Field.set throws IllegalArgumentException if the array's runtime type does not fit the
    	// field's type. The caller catches and logs it.
    	field.set(targetObject, objArray);
    }

    private static boolean isCompositeDataSupport( Attribute jmxAttribute )
    {
    	return jmxAttribute.getValue() instanceof CompositeDataSupport;
    }

    private static boolean isTabularDataSupport( Attribute jmxAttribute )
    {
    	return jmxAttribute.getValue() instanceof TabularDataSupport;
    }

    private static boolean isJmxTarget(Object targetObject)
    {
    	// JmxTarget is not @Inherited, so a subclass of an annotated class is not a target unless
    	// it is annotated itself.
    	boolean result = targetObject.getClass().isAnnotationPresent(JmxTarget.class);
    	if( !result )
    	{
    		ExUnoLogger.warn(noJmxTargetAnnotation(targetObject));
    	}
        return result;
    }
    
    private static boolean isArray( Attribute jmxAttribute )
    {
    	boolean result = false;
    	if( null != jmxAttribute && null != jmxAttribute.getValue() )
    	{
    		result = jmxAttribute.getValue().getClass().isArray();
    	}
    	
    	return result;
    }
    
    /**
     * Helper to find the value associated with the @JmxTarget annotation.
     */
    private static String getMBeanName(Object targetObject)
    {
    	// Only checked when assertions are enabled. loadBean calls this only after isJmxTarget has
    	// passed.
    	assert targetObject.getClass().getAnnotation(JmxTarget.class) != null : 
			String.format("Missing %s annotation", JmxTarget.class.getName());
        return targetObject.getClass().getAnnotation(JmxTarget.class).mbeanName();
    }

	private static String fieldSetError(Field field, Attribute jmxAttribute, String jmxAttributeName)	{
		return String.format("[JMX] JMX0100 Failed setting field '%s' on '%s' from JMXAttribute: '%s'",
				 jmxAttributeName, field.getDeclaringClass(), jmxAttribute);
	}
    
	private static String noJmxAttrFields(Object targetObject) {
		return String.format("[JMX] JMX0101 Didn't find any fields annotated with '%s' in '%s'", JmxAttr.class.getName(),
				targetObject.getClass().getName());
	}

	private static String noJmxTargetAnnotation(Object targetObject) {
		return String.format("[JMX] JMX00102 Object targetObject of type '%s' is missing JmxTarget annotation", targetObject.getClass().getName());
	}

	private static String notAllAttributesReturned(Object targetObject, List<String> attributeNames, int returnedCount) {
		return String.format("[JMX] JMX00103 Expecting %d attributes but got back %d for targetObject: '%s'", attributeNames.size(), returnedCount, targetObject);
	}

	private static String loadBeanFailed(Object targetObject) {
		return String.format("[JMX] JMX00104 Failed loading targetObject '%s'", targetObject);
	}
}
