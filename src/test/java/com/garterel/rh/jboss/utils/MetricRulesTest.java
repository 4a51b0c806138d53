/*
 * Calls UnitConverter, ComputedMetricCalculator and MetricCleanUp directly with hand-built
 * definitions and metrics. A definition's units are the target unit, and its from_unit metadata is
 * the source unit. percent_in_use is taken from the datasource definition and computed from the
 * counts that percentInUse supplies.
 */
package com.garterel.rh.jboss.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.IMetricDefinition;
import com.garterel.exuno.definition.MetricDefinition;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IMetric;
import com.garterel.rh.jboss.definitions.resources.DatasourceDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The rules collection applies to metric values: unit conversion, the computed percentage and the
 * clean-up of empty metrics.
 */
public class MetricRulesTest
{
    @Test
    public void convertsUnitsAsTheDefinitionsSay() throws Exception
    {
        // 536870912 bytes is 512 × 1024 × 1024, so converting to mebibytes gives 512; the expected
        // result is a Long.
        assertEquals(512L, UnitConverter.convertUnits(536870912L, definition("m", ExUnoUnit.MEBIBYTES, ExUnoUnit.BYTES).asInteger()));
        // 2500000000 nanoseconds divided by 1000000 gives 2500 milliseconds.
        assertEquals(2500L, UnitConverter.convertUnits(2500000000L, definition("m", ExUnoUnit.MILLISECONDS, ExUnoUnit.NANOSECONDS).asInteger()));
        // Converting to a smaller unit multiplies: 4 GiB is 4 × 2^30 = 4294967296 bytes, beyond
        // int range, so the result must be held as a long.
        assertEquals(4294967296L, UnitConverter.convertUnits(4, definition("m", ExUnoUnit.BYTES, ExUnoUnit.GIBIBYTES).asInteger()));
        // With asFloat the fraction is kept: 1500 milliseconds is 1.5 seconds, expected as a
        // Double.
        assertEquals(1.5, UnitConverter.convertUnits(1500L, definition("m", ExUnoUnit.SECONDS, ExUnoUnit.MILLISECONDS).asFloat()));
        assertEquals(3145728.0, UnitConverter.convertUnits(3, definition("m", ExUnoUnit.BYTES, ExUnoUnit.MEBIBYTES).asFloat()));
        // Without from_unit metadata, the value is expected to come back unchanged.
        assertEquals(42L, UnitConverter.convertUnits(42L, definition("m", ExUnoUnit.SECONDS, null)));
        try
        {
            // Converting between different kinds of unit, bytes to seconds, must throw
            // ExUnoException naming the metric type and both units.
            UnitConverter.convertUnits(1, definition("m", ExUnoUnit.SECONDS, ExUnoUnit.BYTES));
            fail("bytes are not seconds");
        }
        catch (ExUnoException e)
        {
            assertEquals("Could not convert m from unit BYTES to SECONDS", e.getMessage());
        }
    }

    @Test
    public void computesPercentInUse()
    {
        IMetricDefinition percent = DatasourceDefinition.DEFINITION_DEFAULT.getMetricDefinition("percent_in_use");
        // 3 in use out of 12 active gives 25.0 percent.
        assertEquals("25.0", percentInUse(percent, 3, 12));
        // 0 out of 0 is expected to give 0.0, but 5 out of 0 is expected to give no metric at all.
        assertEquals("0.0", percentInUse(percent, 0, 0));
        assertEquals(null, percentInUse(percent, 5, 0));
        // With the other counts missing, no percentage is added and the returned list is empty.
        assertTrue(ComputedMetricCalculator.addCalculatedMetrics(
                Collections.singletonList(new ExUnoMetric("in_use_count", 3, ExUnoUnit.CONNECTIONS)),
                Collections.singleton(percent)).isEmpty());
    }

    @Test
    public void removesEmptyMetrics()
    {
        // Only name and port are expected to remain: the empty-string and null values are dropped,
        // while port shows that a numeric zero still counts as a value.
        ExUnoResource resource = new ExUnoResource("server", "Server", "node1", Arrays.asList(
                new ExUnoMetric("name", "node1", ExUnoUnit.UNITLESS), new ExUnoMetric("namespaces", "", ExUnoUnit.UNITLESS),
                new ExUnoMetric("product_name", null, ExUnoUnit.UNITLESS), new ExUnoMetric("port", 0, ExUnoUnit.UNITLESS)));
        ExUnoCollectionResult result = new ExUnoCollectionResult();
        result.addResource(resource);
        MetricCleanUp.cleanUp(result);
        List<String> kept = new ArrayList<String>();
        for (IMetric metric : resource.getMetrics())
        {
            kept.add(metric.getType());
        }
        assertEquals("[name, port]", kept.toString());
    }

    private static MetricDefinition definition(String type, ExUnoUnit units, ExUnoUnit fromUnit)
    {
        MetricDefinition definition = new MetricDefinition(type, type).withUnits(units);
        // from_unit is stored as the enum constant's name, such as BYTES.
        return fromUnit == null ? definition : definition.withMetadata("from_unit", fromUnit.name());
    }

    /**
     * The computed value, or null when none could be computed; the in-use count is at its peak.
     */
    private static String percentInUse(IMetricDefinition percent, int inUse, int active)
    {
        List<ExUnoMetric> metrics = Arrays.asList(new ExUnoMetric("in_use_count", inUse, ExUnoUnit.CONNECTIONS),
                new ExUnoMetric("max_used_count", inUse, ExUnoUnit.CONNECTIONS), new ExUnoMetric("active_connection_count", active, ExUnoUnit.CONNECTIONS));
        List<ExUnoMetric> computed = ComputedMetricCalculator.addCalculatedMetrics(metrics, Collections.singleton(percent));
        // Only the first computed metric is read, since a single definition is passed in.
        return computed.isEmpty() ? null : computed.get(0).getStringValue();
    }
}
