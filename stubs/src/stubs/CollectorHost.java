/*
 * Stand-in for the monitoring host that loads this plug-in, which can't be had here: it creates the
 * collector as the host does, calls it and prints what comes back.
 *
 * Usage: java -cp target/classes stubs.CollectorHost COMMAND [--repeat N] [--every SECONDS] key=value...
 *   describe  what the collector says of itself
 *   validate  checks the connection parameters
 *   test      tests the connection
 *   collect   collects, N times (default 1) every SECONDS (default 5) on the one collector, as the
 *             host's schedule does
 */
package stubs;

import com.garterel.exuno.ISelfDescribingDataCollector;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.IMetricDefinition;
import com.garterel.exuno.definition.ParameterDefinition;
import com.garterel.exuno.definition.RelationshipDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.definition.TestResultDefinition;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;
import com.garterel.exuno.result.ITestConnectionResult;
import com.garterel.exuno.result.ITestResult;
import com.garterel.rh.jboss.RhJbossDataCollector;

import java.util.HashMap;
import java.util.Map;

public class CollectorHost
{
    public static void main(String[] args) throws Exception
    {
        if (args.length == 0)
        {
            System.err.println("Usage: stubs.CollectorHost describe|validate|test|collect [--repeat N] [--every SECONDS] key=value...");
            System.exit(2);
        }
        int repeat = 1;
        int every = 5;
        Map<String, String> values = new HashMap<String, String>();
        for (int i = 1; i < args.length; i++)
        {
            if ("--repeat".equals(args[i]))
            {
                repeat = Integer.parseInt(args[++i]);
            }
            else if ("--every".equals(args[i]))
            {
                every = Integer.parseInt(args[++i]);
            }
            else
            {
                int equals = args[i].indexOf('=');
                values.put(args[i].substring(0, equals), args[i].substring(equals + 1));
            }
        }
        ConnectionInfo connectionInfo = new ConnectionInfo(values);
        ISelfDescribingDataCollector collector = new RhJbossDataCollector();

        if ("describe".equals(args[0]))
        {
            describe(collector);
        }
        else if ("validate".equals(args[0]))
        {
            print(collector.validateConnectionInfo(connectionInfo));
        }
        else if ("test".equals(args[0]))
        {
            print(collector.testConnection(connectionInfo));
        }
        else if ("collect".equals(args[0]))
        {
            for (int pass = 1; pass <= repeat; pass++)
            {
                if (pass > 1)
                {
                    Thread.sleep(every * 1000L);
                }
                System.out.println("== collection " + pass);
                try
                {
                    print(collector.collect(connectionInfo));
                }
                catch (ExUnoException e)
                {
                    System.out.println("collect failed: " + e.getMessage());
                }
            }
        }
        else
        {
            System.err.println("Unknown command: " + args[0]);
            System.exit(2);
        }
    }

    private static void describe(ISelfDescribingDataCollector collector)
    {
        System.out.println("type: " + collector.getCollectorType());
        System.out.println("version: " + collector.getCollectorVersion());
        System.out.println("label: " + collector.getCollectorLabel());
        System.out.println("description: " + collector.getCollectorDescription());
        System.out.println("connection parameters:");
        for (ParameterDefinition parameter : collector.describeConnectionInfo().getParameterDefinitions())
        {
            System.out.println("  " + parameter.getName() + (parameter.isRequired() ? " (required)" : " (optional)"));
        }
        System.out.println("connection test steps:");
        for (TestResultDefinition step : collector.describeTestConnectionResult().getTestResults())
        {
            System.out.println("  " + step.getName());
        }
        ICollectionResultDefinition collection = collector.describeCollectionResult();
        System.out.println("resources:");
        for (ResourceDefinition resource : collection.getResourceDefinitions())
        {
            StringBuilder metrics = new StringBuilder();
            for (IMetricDefinition metric : resource.getMetricDefinitions())
            {
                metrics.append(metrics.length() == 0 ? "" : ", ").append(metric.getType());
            }
            System.out.println("  " + resource.getType() + ": " + metrics);
        }
        System.out.println("relationships:");
        for (RelationshipDefinition relationship : collection.getRelationshipDefinitions())
        {
            System.out.println("  " + relationship.getParentType() + " -> " + relationship.getChildType());
        }
    }

    private static void print(ITestConnectionResult result)
    {
        for (ITestResult step : result.getResults())
        {
            System.out.println((step.isPassed() ? "PASS " : "FAIL ") + step.getName()
                    + (step.getMessage() != null ? ": " + step.getMessage() : ""));
        }
        System.out.println(result.failed() ? "failed" : "passed");
    }

    private static void print(ICollectionResult result)
    {
        for (IResource resource : result.getResources())
        {
            System.out.println(resource.getType() + " '" + resource.getName() + "'");
            for (IMetric metric : resource.getMetrics())
            {
                ExUnoUnit units = ((ExUnoMetric) metric).getUnits();
                System.out.println("  " + metric.getType() + " = " + metric.getStringValue()
                        + (units != ExUnoUnit.UNITLESS ? " " + units : ""));
            }
        }
        System.out.println("relationships:");
        for (IRelationship relationship : result.getRelationships())
        {
            System.out.println("  " + relationship.getParent().getType() + " '" + relationship.getParent().getName() + "' -> "
                    + relationship.getChild().getType() + " '" + relationship.getChild().getName() + "'");
        }
    }
}
