/*
 * Declares two ways to read an Attribute through a JMX connection: by attribute name or by
 * ObjectName.
 */
package com.garterel.dataprovider.jmx.connection.invoke;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;

import javax.management.Attribute;
import javax.management.ObjectName;

public interface IJmxMBeanInvoker
{
    Attribute invoke(IJmxConnection jmxConn, String attributeName);

    Attribute invoke(IJmxConnection jmxConn, ObjectName objectName);
}
