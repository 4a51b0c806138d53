/*
 * Supplies the environment map that is passed to the JMX connector when connecting.
 */
package com.garterel.dataprovider.jmx.connection;

import java.util.Map;

public interface IJmxConnectionParams
{
    public Map<String, ?> getParams();
}
