/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.ExUnoCategory;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.result.ExUnoMetric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Fluent metric definition. Key, property, description and category are accepted as the host's
 * builder takes them; nothing in this plug-in reads them back.
 */
public class MetricDefinition implements IMetricDefinition
{
    private final String type;
    private boolean integer;
    private ExUnoUnit units = ExUnoUnit.UNITLESS;
    private final Map<String, String> metadata = new HashMap<String, String>();
    private final Set<String> tags = new LinkedHashSet<String>();

    public MetricDefinition(String type, String label)
    {
        this.type = type;
    }

    public MetricDefinition asKey() { return this; }

    public MetricDefinition asProperty() { return this; }

    public MetricDefinition asString() { integer = false; return this; }

    public MetricDefinition asFloat() { integer = false; return this; }

    public MetricDefinition asBoolean() { integer = false; return this; }

    public MetricDefinition asInteger() { integer = true; return this; }

    public MetricDefinition withDescription(String description) { return this; }

    public MetricDefinition withCategory(ExUnoCategory category) { return this; }

    public MetricDefinition withUnits(ExUnoUnit units)
    {
        this.units = units;
        return this;
    }

    public MetricDefinition withMetadata(String key, String value)
    {
        metadata.put(key, value);
        return this;
    }

    public MetricDefinition withTag(String tag)
    {
        tags.add(tag);
        return this;
    }

    public MetricDefinition withTags(String... tags)
    {
        this.tags.addAll(Arrays.asList(tags));
        return this;
    }

    @Override
    public String getType() { return type; }

    @Override
    public String getMetadata(String key) { return metadata.get(key); }

    @Override
    public ExUnoUnit getUnits() { return units; }

    @Override
    public boolean isInteger() { return integer; }

    @Override
    public ExUnoMetric toMetric(Object value)
    {
        ExUnoMetric metric = new ExUnoMetric(type, value, units);
        metric.addTags(tags);
        return metric;
    }
}
