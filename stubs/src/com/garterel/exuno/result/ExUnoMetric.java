/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

import com.garterel.exuno.common.ExUnoUnit;

import java.util.LinkedHashSet;
import java.util.Set;

public class ExUnoMetric implements IMetric
{
    private final String type;
    private final Object value;
    private final ExUnoUnit units;
    private final Set<String> tags = new LinkedHashSet<String>();

    public ExUnoMetric(String type, Object value, ExUnoUnit units)
    {
        this.type = type;
        this.value = value;
        this.units = units;
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public String getStringValue()
    {
        return value == null ? null : String.valueOf(value);
    }

    /**
     * @return the value when it is a number, else null
     */
    public Number getNumberValue()
    {
        return value instanceof Number ? (Number) value : null;
    }

    public ExUnoUnit getUnits()
    {
        return units;
    }

    public void addTags(Set<String> tags)
    {
        this.tags.addAll(tags);
    }
}
