/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.request;

import java.util.HashMap;
import java.util.Map;

/**
 * The connection parameters the host hands to the collector, as key=value pairs.
 */
public class ConnectionInfo
{
    private final Map<String, String> values;

    public ConnectionInfo(Map<String, String> values)
    {
        this.values = new HashMap<String, String>(values);
    }

    /**
     * @return the value, or null when the key is absent
     */
    public String get(String key)
    {
        return values.get(key);
    }

    /**
     * @return the value as an integer, or defaultValue when the key is absent or empty
     */
    public int getInteger(String key, int defaultValue)
    {
        String value = values.get(key);
        if (value == null || value.trim().isEmpty())
        {
            return defaultValue;
        }
        return Integer.parseInt(value.trim());
    }
}
