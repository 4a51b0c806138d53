/*
 * Returns the name with one key property removed, keeping the domain and the other keys. The input
 * comes back unchanged when either argument is null or the key is absent.
 */
package com.garterel.rh.jboss.utils;

import java.util.Hashtable;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class ObjectNameUtils {
    public static ObjectName removeKeyProperty(ObjectName objectName, String property) {
        ObjectName result = objectName;
        if (objectName != null && property != null) {
            Hashtable<String, String> keyProperties = objectName.getKeyPropertyList();
            if (keyProperties.containsKey(property)) {
                keyProperties.remove(property);
                // An ObjectName needs at least one key property. For example, dropping subsystem
                // from d:subsystem=web leaves none, so null is returned.
                if (keyProperties.size() > 0) {
                    try {
                        result = new ObjectName(objectName.getDomain(), keyProperties);
                    } catch (MalformedObjectNameException e) {
                        result = null;
                    }
                } else {
                    result = null;
                }
            }
        }
        return result;
    }
}
