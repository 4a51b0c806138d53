package com.garterel.dataprovider.jmx.collection;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.dataprovider.jmx.connection.JmxQueryNamesException;
import com.garterel.dataprovider.jmx.connection.invoke.IJmxMBeanInvoker;
import com.garterel.dataprovider.jmx.scan.MBeanScan;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoCollectionResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * Template for collectors: subclasses name the MBeans and attributes, and this class reads the
 * values and turns each MBean into a resource.
 */
public abstract class JmxCollector implements IJmxCollectionStrategy
{
    protected IJmxConnection connection;
    protected Date timestamp;
    
    public JmxCollector(IJmxConnection connection, Date timestamp)
    {
        this.connection = connection;
        this.timestamp = timestamp;
    }
    
    /**
     * A failed attribute load for one MBean is logged, and the loop moves on to the invokers and
     * then to the next MBean.
     */
    @Override
    public void execute(ExUnoCollectionResult exUnoCollectionResult)
    {
        // Query for all object names using the pattern string
        Collection<ObjectName> objectNames = null;
        try
        {
            objectNames = getObjectNames();
            if (0 == objectNames.size())
            {
                ExUnoLogger.warn(String.format("[JMX] JMX0200 No object names found for '%s' using object name '%s'",
                                                getClass().getName(), getObjectNameStr()));
            }
        }
        catch (JmxQueryNamesException ex)
        {
            ExUnoLogger.warn(String.format("[JMX] JMX0201 Failed retrieving object names for %s using object name '%s'",
                                            getClass().getName(),  getObjectNameStr()), ex);
        }
        
        // objectNames stays null when the query threw, so the count falls back to 0 and no MBean
        // is processed.
        ExUnoLogger.debug(String.format("Found %d MBean object name(s) for object name string '%s'", objectNames != null ? objectNames.size() : 0, getObjectNameStr()));

        if (objectNames != null)
        {
            for (ObjectName objectName : objectNames)
            {
                // Load the required attributes up front.
                AttributeList allAttributes = new AttributeList();
                try
                {
                    // JmxConnection returns null here when no connection is open, hence the null
                    // check.
                    AttributeList attributes = connection.getAttributes(objectName, getAttributeStrs());
                    if (null != attributes)
                    {
                        allAttributes.addAll(attributes);
                    }
                }
                catch (JmxConnectionException e)
                {
                    ExUnoLogger.warn(String.format("[JMX] JMX0202 Failed loading attributes for collector '%s'", getClass().getName()), e);
                }
                
                // Invoke any methods required by subclasses to collect data.
                for (IJmxMBeanInvoker invoker : getMBeanInvokers())
                {
                    Attribute attribute = invoker.invoke(connection, objectName);
                    // Null invoker results are dropped so they don't count toward the non-empty
                    // check below.
                    if (null != attribute)
                    {
                        allAttributes.add(attribute);
                    }
                }
                
                // Make sure we have attributes before creating the object
                if (allAttributes.size() > 0)
                {
                    // An MBean whose attribute load failed can still produce a resource if an
                    // invoker returned a value.
                    Object object = createExUnoResObject(objectName);
                    MBeanScan.setAttributeValues(allAttributes, object);
                    exUnoCollectionResult.addResources(createExUnoCollectionResult(object));
                }
            }
        }
    }
    
    /********************************************************* Helper methods ****************************************************************************/
    
    
    /**
     * Query for all object names using the pattern string taken from getObjectNameStr()
     * 
     * @return A Collection of ObjectName objects that match the pattern string.
     */
    protected Collection<ObjectName> getObjectNames() throws JmxQueryNamesException
    {
        Collection<ObjectName> objectNames = null;
        
        String objectNameStr = getObjectNameStr();
        try
        {        
            // Only a name containing '*' is sent as a pattern query. Any other name is used as-is
            // without checking that it is registered, so an absent MBean shows up later as a
            // failed attribute load.
            if (getObjectNameStr().contains("*"))
            {
                objectNames = connection.queryNames(objectNameStr, null);
            }
            else
            {
                ObjectName objectName = new ObjectName(objectNameStr);
                
                // Create a collection with a single element
                objectNames = new ArrayList<ObjectName>();
                objectNames.add(objectName);
            }
        }
        catch (JmxQueryNamesException ex)
        {
            // Rethrown unchanged so the catch-all below doesn't wrap it a second time.
            throw ex;
        }
        catch (Throwable t)
        {
            // Any other failure, such as a name the ObjectName constructor rejects, is reported
            // with the name string and no query.
            throw new JmxQueryNamesException(objectNameStr, t);
        }
        
        return objectNames;
    }
    
    /******************************************************************** Must be Implemented by Subclass **************************************************/

    /**
     * @return The pattern string to be used for querying names upstream.
     */
    protected abstract String getObjectNameStr();

    /**
     * @return A list of attribute strings to retrieve
     */
    protected abstract String[] getAttributeStrs();
        
    /**
     * Creates the object that will have the required attributes loaded into
     * @return The constructed exUno resource type to load attributes into
     */
    protected abstract Object createExUnoResObject(ObjectName objectName); 
        
    /**
     * Get the resource type string. 
     * @return the corresponding string of the enum value for the resource 
     * type of the collected object
     */
    protected abstract String getExUnoResourceTypeStr();
        
    /**
     * Create any ExUnoCollectionResult objects required.  In most cases, this will only create
     * one. However, there may be scenarios where more than one were required.
     * 
     * @param attributeObject The object that has been populated with the required attribute values
     */
    protected abstract ExUnoCollectionResult createExUnoCollectionResult(Object attributeObject);
    
    /****************************************************************** Method Invoker helpers *******************************************************************/
    
    /**
     * Retrieves an array of IJmxMBeanInvoker objects.  Defaults to an empty array and does nothing.
     * 
     * @return An array of IJmxMBeanInvoker objects configured to be invoked using the downstream MBean
     */
    protected IJmxMBeanInvoker[] getMBeanInvokers()
    {
        // A fresh empty array on each call, so the invoker loop in execute does nothing unless a
        // subclass overrides this.
        return new IJmxMBeanInvoker[0];
    }    
}
