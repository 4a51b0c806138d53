/*
 * Prints to standard output the canonical name of each MBean found through the connection, with
 * each attribute's name and type indented beneath it. Null names, infos, attribute arrays and
 * entries are skipped.
 */
package com.garterel.dataprovider.jmx.utils;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;

import java.util.Set;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ObjectName;

public class JmxConnectionUtils
{
    public static void printAllObjectNames(IJmxConnection jmxConn)
    {
        try
        {
            // The pattern "*:*" matches any domain and any key properties, and a null query adds
            // no filter, so all registered names are requested.
            Set<ObjectName> mbeanObjectNames = jmxConn.queryNames("*:*", null);
            
            for (ObjectName name : mbeanObjectNames)
            {
                if(name == null)
                {
                    continue;
                }
                
                System.out.println(name.getCanonicalName());
                // The name is printed before its info is fetched, so an MBean without info still
                // appears as a bare line.
                MBeanInfo mbeanInfo = jmxConn.getMBeanInfo(name);
                if(mbeanInfo == null)
                {
                    continue;
                }
                
                MBeanAttributeInfo[] mbeanAttributeInfos = mbeanInfo.getAttributes();
                if(mbeanAttributeInfos == null)
                {
                    continue;
                }
                
                for(MBeanAttributeInfo attrInfo : mbeanAttributeInfos)
                {
                    if(attrInfo == null)
                    {
                        continue;
                    }
                                            
                    System.out.println(String.format("   %s (%s)", attrInfo.getName(), attrInfo.getType()));
                }
            }
        }
        catch (JmxConnectionException e)
        {
            // Any connection failure ends the whole listing; lines already printed stay.
            e.printStackTrace();
        }
    }


}
