/*
 * Wraps one JMX remote connector and the MBean server connection obtained from it, and turns
 * failures into JmxConnectionException subtypes with coded messages. connect must run first. Most
 * lookups check the shared connection field and return 0, null or false when it is null instead of
 * throwing. Most String overloads parse the name into an ObjectName, delegate to the ObjectName
 * form, and let that form's own exception pass through unwrapped.
 */
package com.garterel.dataprovider.jmx.connection;

import com.garterel.exuno.logging.ExUnoLogger;

import java.io.IOException;
import java.util.Set;

import javax.management.AttributeList;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class JmxConnection implements IJmxConnection
{
    
    /**
     * The connector to the JMX server.
     */
    private JMXConnector connector;
    
    /**
     *  Use to run queries against the JMX server
     */
    private MBeanServerConnection connection;
    
    /**
     * Calls disconnect first, so reconnecting on the same instance closes the previous connector
     * before a new one is opened.
     */
    @Override
    public void connect(String serviceURL, IJmxConnectionParams connectionParams) throws JmxConnectionException
    {
        ExUnoLogger.debug("Entering connect()");
        
        // Make sure we are disconnected
        disconnect();
        
        try
        {
            JMXServiceURL url = new JMXServiceURL(serviceURL);
            // A null params object becomes a null environment map, which JMXConnectorFactory
            // accepts as no extra settings.
            connector = JMXConnectorFactory.connect(url, connectionParams != null ? connectionParams.getParams() : null);  
            // connection is assigned only after both steps succeed; after any failure it stays
            // null from disconnect, so guarded lookups return their defaults.
            connection = connector.getMBeanServerConnection();
        }
        catch (Throwable e)
        {
            // Any failure, including a malformed URL string, is reported with the URL text and the
            // original error.
            throw new JmxConnectException(serviceURL, e);
        }
    }
    
    @Override
    public void connect(String protocol, String host, int port, String urlPath, IJmxConnectionParams connectionParams) throws JmxConnectionException
    {
        ExUnoLogger.debug("Entering connect()");
        
        // Make sure we are disconnected
        disconnect();
        
        try
        {
            // Any part the constructor rejects ends up in the catch below as a JmxConnectException
            // that names all four parts.
            JMXServiceURL url = new JMXServiceURL(protocol, host, port, urlPath);
            connector = JMXConnectorFactory.connect(url, connectionParams != null ? connectionParams.getParams() : null);  
            connection = connector.getMBeanServerConnection();
        }
        catch (Throwable e)
        {
            throw new JmxConnectException(protocol, host, port, urlPath, e);
        }
    }
    
    @Override
    public void disconnect() throws JmxConnectionException
    {
        ExUnoLogger.debug("Entering disconnect()");

        // Cleared before close is attempted, so lookups see no connection even if close then
        // fails.
        connection = null;
        if (connector != null)
        {
            try
            {
                this.connector.close();
            }
            catch (IOException e)
            {
                // Only an IOException from close is wrapped; inside connect this error propagates
                // before any new connection is tried.
                throw new JmxConnectionException("[JMX] JMX0007 Call to close failed", e);
            }
        }
    }
    
    @Override
    public int getMBeanCount() throws JmxConnectionException
    {
        ExUnoLogger.debug("Entering getMBeanCount()");

        // Stays 0 when not connected, so a result of 0 does not prove the server has no MBeans.
        int count = 0;
        if (connection != null)
        {
            try
            {
                count = connection.getMBeanCount();
            }
            catch (IOException e)
            {
                throw new JmxConnectionException("[JMX] JMX0008 Unable to get MBean count", e);
            }
        }
        return count;
    }
    
    @Override
    public Set<ObjectName> queryNames(String objectNameStr, QueryExp query) throws JmxQueryNamesException
    {
        try
        {        
            // Parsing happens even when not connected; a name without a domain colon, such as
            // "abc", fails here and is reported with the original string.
            ObjectName objectName = new ObjectName(objectNameStr);
            return queryNames(objectName, query);
        }
        catch (JmxQueryNamesException ex)
        {
            // Rethrown as is, so a failure from the ObjectName overload is not wrapped twice.
            throw ex;
        }
        catch (Throwable t)
        {
            throw new JmxQueryNamesException(objectNameStr, query, t);
        }
    }

    @Override
    public Set<ObjectName> queryNames(ObjectName objectName, QueryExp query) throws JmxQueryNamesException
    {
        try
        {
            // This lookup does not test connection first; without one, the NullPointerException is
            // caught below and reported as JmxQueryNamesException. A pattern such as
            // java.lang:type=* returns every registered name whose type key matches.
            return connection.queryNames(objectName, query);
        }
        catch (Throwable t)
        {
            throw new JmxQueryNamesException(objectName, query, t);
        }
    }
    
    @Override
    public MBeanInfo getMBeanInfo(String objectNameStr) throws JmxGetMBeanInfoException
    {
        try
        {
            // As with queryNames, a malformed name throws here even while disconnected.
            ObjectName objectName = new ObjectName(objectNameStr);
            return getMBeanInfo(objectName);
        }
        catch (JmxGetMBeanInfoException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            throw new JmxGetMBeanInfoException(objectNameStr, t);
        }
    }

    @Override    
    public MBeanInfo getMBeanInfo(ObjectName objectName) throws JmxGetMBeanInfoException
    {
        MBeanInfo info = null;
        if (connection != null)
        {
            try
            {
                // Server-side errors, such as an unregistered name, become
                // JmxGetMBeanInfoException; when not connected the method returns null.
                info = connection.getMBeanInfo(objectName);
            }
            catch (Throwable t)
            {
                throw new JmxGetMBeanInfoException(objectName, t);
            }
        }
        return info;
    }

    @Override
    public Object getAttribute(String objectNameStr, String attribute) throws JmxConnectionException
    {
        Object object = null;
        // The connection test comes before parsing, so while disconnected even a malformed name
        // returns null instead of throwing.
        if (connection != null)
        {
            try
            {
                ObjectName objectName = new ObjectName(objectNameStr);
                object = getAttribute(objectName, attribute);
            }
            catch (JmxConnectionException e)
            {
                // This catch also covers the JmxGetAttributeException from the ObjectName
                // overload, so that exception passes through unwrapped.
                throw e;
            }
            catch (Throwable t)
            {
                throw new JmxGetAttributeException(objectNameStr, attribute, t);
            }
        }
        
        return object;
    }

    @Override
    public Object getAttribute(ObjectName objectName, String attribute) throws JmxConnectionException
    {
        Object object = null;
        if (connection != null)
        {
            try
            {
                object = connection.getAttribute(objectName, attribute);
            }
            catch (Throwable t)
            {
                throw new JmxGetAttributeException(objectName, attribute, t);
            }
        }
        
        return object;
    }

    @Override
    public AttributeList getAttributes(String objectNameStr, String[] attributes) throws JmxConnectionException
    {
        AttributeList attributeList = null;
        // Same order as getAttribute: while disconnected, null is returned without parsing.
        if (connection != null)
        {
            try
            {
                ObjectName objectName = new ObjectName(objectNameStr);
                attributeList = getAttributes(objectName, attributes);
            }
            catch (JmxConnectionException e)
            {
                throw e;
            }
            catch (Throwable e)
            {
                throw new JmxGetAttributesException(objectNameStr, attributes, e);
            }
        }
        
        return attributeList;
    }

    @Override
    public AttributeList getAttributes(ObjectName objectName, String[] attributes) throws JmxConnectionException
    {
        AttributeList attributeList = null;
        if (connection != null)
        {
            try
            {
                // The standard call leaves out attributes it could not read, so the list can be
                // shorter than the requested names, or empty.
                attributeList = connection.getAttributes(objectName, attributes);
            }
            catch (Throwable t)
            {
                throw new JmxGetAttributesException(objectName, attributes, t);
            }
        }
        return attributeList;
    }

    @Override
    public boolean isRegistered(String objectName) throws JmxConnectionException
    {
        boolean result = false;
        // As in getAttribute, false is returned without parsing when disconnected; parse errors
        // get the JMX0010 message.
        if (connection != null)
        {
            try
            {
                ObjectName name = new ObjectName(objectName);
                result = isRegistered(name);
            }
            catch (JmxConnectionException e)
            {
                throw e;
            }
            catch (Throwable e)
            {
                throw new JmxConnectionException(String.format("[JMX] JMX0010 Failed checking if object name '%s' is registered", objectName), e);
            }
        }
        
        return result;
    }

    @Override
    public boolean isRegistered(ObjectName objectName) throws JmxConnectionException
    {
        boolean result = false;
        if (connection != null)
        {    
            try
            {
                // Only IOException is caught, so runtime errors from this call propagate
                // unchanged.
                result = connection.isRegistered(objectName);
            }
            catch (IOException e)
            {
                throw new JmxConnectionException(String.format("[JMX] JMX0009 Unable to determine if '%s' is a registered object name", objectName), e);
            }
        }
        
        return result;
    }
    
    /**
     * JMX Connection to invoke the operation.
     */
    @Override
    public Object invoke(String objectNameStr, String operationName, Object[] params, String[] signature) throws JmxInvokeException
    {
        try
        {
            ObjectName objectName = new ObjectName(objectNameStr);
            return invoke(objectName, operationName, params, signature); 
        }
        catch (Throwable t)
        {
            // Every failure is caught here, so a JmxInvokeException from the ObjectName overload
            // is wrapped again in one keyed by the string name.
            throw new JmxInvokeException(objectNameStr, operationName, t);
        }
    }

    /**
     * JMX Connection to invoke the operation.
     */
    @Override
    public Object invoke(ObjectName objectName, String operationName, Object[] params, String[] signature) throws JmxInvokeException
    {
        Object result = null;
        if (connection != null)
        {    
            try
            {
                // A void operation also yields null, so a null result looks the same as being
                // disconnected.
                result = connection.invoke(objectName, operationName, params, signature);
            }
            catch (Throwable t)
            {
                throw new JmxInvokeException(objectName, operationName, t);
            }
        }
        return result;
    }
}
