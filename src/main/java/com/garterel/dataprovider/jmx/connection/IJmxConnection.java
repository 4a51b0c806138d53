/*
 * Contract for a remote JMX session: connect by a full service URL or by its parts, then query
 * names, read MBean info and attributes, check registration and invoke operations, and finally
 * disconnect. Each lookup comes in a String form and an ObjectName form, and declared failures are
 * JmxConnectionException or one of its subtypes.
 */
package com.garterel.dataprovider.jmx.connection;

import java.util.Set;

import javax.management.AttributeList;
import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.QueryExp;

public interface IJmxConnection
{    
    /**
     * Opens a session from a complete JMX service URL string; the params object supplies the
     * connector environment.
     */
    public void connect(String serviceURL, IJmxConnectionParams jmxConnectParams) throws JmxConnectionException;
    
    /**
     * Same as the URL form, but the URL is built from protocol, host, port and path.
     */
    public void connect(String protocol, String host, int port, String urlPath, IJmxConnectionParams jmxConnectParams) throws JmxConnectionException;
    
    public void disconnect() throws JmxConnectionException;
    
    public int getMBeanCount() throws JmxConnectionException;
    
    /**
     * A null query applies no filter beyond the object name pattern itself.
     */
    public Set<ObjectName> queryNames(String objectName, QueryExp query) throws JmxConnectionException;

    public Set<ObjectName> queryNames(ObjectName objectName, QueryExp query) throws JmxConnectionException;
    
    public MBeanInfo getMBeanInfo(String objectName) throws JmxGetMBeanInfoException;
    
    public MBeanInfo getMBeanInfo(ObjectName objectName) throws JmxGetMBeanInfoException;
    
    public Object getAttribute(String objectName, String attribute) throws JmxConnectionException;

    public Object getAttribute(ObjectName objectName, String attribute) throws JmxConnectionException;
    
    public AttributeList getAttributes(String objectName, String[] attributes) throws JmxConnectionException;

    public AttributeList getAttributes(ObjectName objectName, String[] attributes) throws JmxConnectionException;
    
    public boolean isRegistered(String objectName) throws JmxConnectionException;
    
    public boolean isRegistered(ObjectName objectName) throws JmxConnectionException;
    
    public Object invoke(String objectName, String operationName, Object[] params, String[] signature) throws JmxInvokeException;
    
    public Object invoke(ObjectName objectName, String operationName, Object[] params, String[] signature) throws JmxInvokeException;
}
