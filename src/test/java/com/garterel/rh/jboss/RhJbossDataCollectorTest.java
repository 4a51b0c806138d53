package com.garterel.rh.jboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.ParameterDefinition;
import com.garterel.exuno.definition.RelationshipDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.definition.TestResultDefinition;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ITestConnectionResult;
import com.garterel.exuno.result.ITestResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

import stubs.JbossJmxServer;
import stubs.StandInServers;

/**
 * The jobs the host runs without a server, through the collector as the host calls it.
 */
public class RhJbossDataCollectorTest
{
    private final RhJbossDataCollector collector = new RhJbossDataCollector();

    @Test
    public void identifiesItself()
    {
        assertEquals("rh_jboss", collector.getCollectorType());
        assertEquals("3.0.1", collector.getCollectorVersion());
        assertEquals("Rh Jboss Data Provider", collector.getCollectorLabel());
        assertEquals("VMware Data Collector for Rh Jboss", collector.getCollectorDescription());
    }

    @Test
    public void describesConnectionParameters()
    {
        List<String> described = new ArrayList<String>();
        for (ParameterDefinition parameter : collector.describeConnectionInfo().getParameterDefinitions())
        {
            // The expected string fixes both the order in which the definition returns the
            // parameters and that only the URL is required.
            described.add(parameter.getName() + (parameter.isRequired() ? " required" : " optional"));
        }
        assertEquals("[jmx_service_url required, jmx_username optional, jmx_password optional, max_connection_error_count optional]",
                described.toString());
    }

    @Test
    public void validatesConnectionInfo()
    {
        ConnectionInfo withUrl = new ConnectionInfo(Collections.singletonMap("jmx_service_url", "service:jmx:rmi:///jndi/rmi://127.0.0.1:9999/jmxrmi"));
        assertFalse(collector.validateConnectionInfo(withUrl).failed());

        // Without jmx_service_url, validation must fail, and the first result step must be named
        // after the parameter and mention it in its message.
        ITestConnectionResult withoutUrl = collector.validateConnectionInfo(new ConnectionInfo(Collections.singletonMap("jmx_username", "admin")));
        assertTrue(withoutUrl.failed());
        ITestResult step = withoutUrl.getResults().get(0);
        assertEquals("jmx_service_url", step.getName());
        assertTrue(step.getMessage().contains("jmx_service_url"));
    }

    @Test
    public void describesCollectionResult()
    {
        ICollectionResultDefinition definition = collector.describeCollectionResult();
        Set<String> types = new HashSet<String>();
        for (ResourceDefinition resource : definition.getResourceDefinitions())
        {
            types.add(resource.getType());
        }
        // Duplicate types collapse in the set, so 12 means twelve distinct resource types, the
        // same twelve that RhJbossCollectorTest sees collected.
        assertEquals(12, types.size());

        Set<String> children = new HashSet<String>();
        for (RelationshipDefinition relationship : definition.getRelationshipDefinitions())
        {
            assertEquals("server", relationship.getParentType());
            children.add(relationship.getChildType());
        }
        // Comparing the set size with the list size catches a child type that is listed twice.
        assertEquals("each relationship once", children.size(), definition.getRelationshipDefinitions().size());
        types.remove("server");
        // With server removed, the children must equal the remaining eleven types: each non-server
        // type has exactly one relationship, and its parent is server.
        assertEquals(types, children);
    }

    @Test
    public void describesConnectionTestSteps()
    {
        List<String> steps = new ArrayList<String>();
        for (TestResultDefinition step : collector.describeTestConnectionResult().getTestResults())
        {
            steps.add(step.getName());
        }
        // The described steps must come back in this exact order.
        assertEquals("[Connecting to JMX service, Getting MBean count, Disconnecting from JMX service, Determining server version]",
                steps.toString());
    }

    @Test
    public void testsConnection() throws Exception
    {
        JbossJmxServer server = StandInServers.start("wildfly_10");
        try
        {
            ITestConnectionResult result = collector.testConnection(connectionInfo(server.getUrl()));
            assertFalse(result.failed());
            Set<String> described = new HashSet<String>();
            for (TestResultDefinition step : collector.describeTestConnectionResult().getTestResults())
            {
                described.add(step.getName());
            }
            // Each of the four returned steps must pass and carry a name from the description;
            // their order is not checked against the description.
            assertEquals(4, result.getResults().size());
            for (ITestResult step : result.getResults())
            {
                assertTrue(step.getName(), step.isPassed());
                assertTrue(step.getName() + " is a described step", described.contains(step.getName()));
            }
            // The third result is expected to carry the count message, for example Discovered 512
            // MBeans.
            assertTrue(result.getResults().get(2).getMessage().matches("Discovered \\d+ MBeans"));
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void connectionTestFailsWithItsMessage() throws Exception
    {
        // A bare host:port string is not a JMX service URL; the whole message is checked.
        assertEquals("Unable to connect: Malformed URL", failure(connectionInfo("127.0.0.1:9999")));
        String nothingListens = "service:jmx:rmi:///jndi/rmi://127.0.0.1:" + StandInServers.freePort() + "/jmxrmi";
        // Only the prefix is checked here, since the test does not fix the rest of the connection
        // error text.
        assertTrue(failure(connectionInfo(nothingListens)).startsWith("Unable to connect: "));

        // This overload takes a file path rather than a version, so the stubs/jboss/ prefix and
        // .mbeans suffix are written out, and the server requires a username and password.
        JbossJmxServer server = StandInServers.start("stubs/jboss/wildfly_10.mbeans", "admin", "secret");
        try
        {
            ConnectionInfo wrongPassword = connectionInfo(server.getUrl(), "jmx_username", "admin", "jmx_password", "wrong");
            assertEquals("Unable to connect: Authentication failed: invalid username or password", failure(wrongPassword));
        }
        finally
        {
            server.stop();
        }

        server = StandInServers.startUnknown();
        try
        {
            assertEquals("Server version could not be determined", failure(connectionInfo(server.getUrl())));
            assertEquals("connections left open", 0, server.getOpenConnectionCount());
        }
        finally
        {
            server.stop();
        }
    }

    /**
     * The message of the step that failed the connection test.
     */
    private String failure(ConnectionInfo connectionInfo)
    {
        ITestConnectionResult result = collector.testConnection(connectionInfo);
        assertTrue(result.failed());
        List<ITestResult> steps = result.getResults();
        // Returns the message of the last step; the tests treat that step as the one that failed.
        return steps.get(steps.size() - 1).getMessage();
    }

    /**
     * keyValues alternate key and value, so (url, "jmx_username", "admin") adds
     * jmx_username=admin. An odd count throws ArrayIndexOutOfBoundsException on the last key, and
     * a later pair overwrites an earlier one, jmx_service_url included.
     */
    static ConnectionInfo connectionInfo(String url, String... keyValues)
    {
        Map<String, String> values = new HashMap<String, String>();
        values.put("jmx_service_url", url);
        for (int i = 0; i < keyValues.length; i += 2)
        {
            values.put(keyValues[i], keyValues[i + 1]);
        }
        return new ConnectionInfo(values);
    }
}
