/*
 * Builds extra metrics from metrics already collected. For each definition, addCalculatedMetrics
 * calls createCalculatedMetric, which reads the definition's computed_metric metadata and hands
 * percentage work to calculatePercentage; that method finds the two source metrics by type in the
 * input list. A definition that fails at any step is logged and skipped, so the result has at most
 * one metric per definition and may be empty. The input list is only read.
 */
package com.garterel.rh.jboss.utils;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.IMetricDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoMetric;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Used for calculating ComputedMetrics from a definition and a list of ExUnoMetrics
 */
public class ComputedMetricCalculator {

    /**
     * Calculates computed metrics from the given metrics and returns them as a new list
     * @param metrics The metrics to calculate from
     * @param calculationDefinitions The definition of calculations to make
     * @return the computed metrics that could be created
     */
    public static List<ExUnoMetric> addCalculatedMetrics(List<ExUnoMetric> metrics, Set<IMetricDefinition> calculationDefinitions) {
        List<ExUnoMetric> computedMetrics = new ArrayList<>();

        for (IMetricDefinition definition : calculationDefinitions) {
            try {
                // When this throws ExUnoException, only this definition is lost; the loop goes on
                // with the remaining definitions.
                ExUnoMetric calculatedMetric = createCalculatedMetric(definition, metrics);
                computedMetrics.add(calculatedMetric);
            }
            catch (ExUnoException e) {
                ExUnoLogger.error("Could not create calculated metric " + definition.getType() + ". " + e.getMessage());
                ExUnoLogger.debug(e.getMessage(), e);
            }
        }

        return computedMetrics;
    }

    private static ExUnoMetric createCalculatedMetric(IMetricDefinition definition, List<ExUnoMetric> metrics) throws ExUnoException {
        String type = definition.getMetadata("computed_metric");
        if (type == null) {
            throw new ExUnoException("Calculated type not specified for definition " + definition.getType());
        }
        else {
            // The only kind handled is "percentage", whose dividend and divisor metadata hold the
            // types of the two source metrics. A missing kind or any other kind throws
            // ExUnoException.
            switch (type) {
                case "percentage":
                    float value = calculatePercentage(metrics, definition.getMetadata("dividend"), definition.getMetadata("divisor"));
                    return definition.toMetric(value);
                default:
                    throw new ExUnoException("Invalid calculated metric type: " + type);

            }
        }
    }

    private static float calculatePercentage(List<ExUnoMetric> metrics, String dividend, String divisor) throws ExUnoException {
        Number dividendNumber = null;
        Number divisorNumber = null;

        // Every metric is checked against both types. A later metric of a matching type overwrites
        // an earlier one, so the last match in the list wins.
        for (ExUnoMetric metric: metrics) {

            if (metric.getType().equals(divisor)) {
                divisorNumber = metric.getNumberValue();
            }
            else if (metric.getType().equals(dividend)) {
                dividendNumber = metric.getNumberValue();
            }
        }

        if (dividendNumber != null && divisorNumber != null) {
            // When both values are zero the result is 0, not an error. A zero divisor with a
            // nonzero dividend throws below.
            if (divisorNumber.doubleValue() == 0 && dividendNumber.doubleValue() == 0) {
                return 0;
            }
            else if (divisorNumber.doubleValue() == 0) {
                throw new ExUnoException("Could not calculate percentage metric. Divide by 0 error.");
            }
            else {
                // The division is done in float and scaled to percent. For example, dividend 25
                // and divisor 200 give 0.125 * 100 = 12.5.
                return (dividendNumber.floatValue() / divisorNumber.floatValue()) * 100;
            }
        }

        throw new ExUnoException("Could not calculate percentage metric. Divisor or dividend missing");

    }


}
