package com.garterel.rh.jboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.IMetric;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;
import com.garterel.rh.jboss.utils.JmxConnectionConnectBaseException;
import com.garterel.rh.jboss.utils.SafeJmxConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

import stubs.JbossJmxServer;
import stubs.StandInServers;

/**
 * Collection through the collector as the host calls it.
 */
public class RhJbossCollectorTest
{
    private final RhJbossDataCollector collector = new RhJbossDataCollector();

    @Test
    public void collectsEachServerVersion() throws Exception
    {
        // as_6 and eap_5 are checked against different expected names and values from the other
        // versions, as jbossAs below selects.
        for (String version : Arrays.asList("as_6", "eap_5", "as_7", "eap_6", "eap_7", "wildfly_8", "wildfly_9", "wildfly_10"))
        {
            JbossJmxServer server = StandInServers.start(version);
            ICollectionResult result;
            try
            {
                result = collector.collect(RhJbossDataCollectorTest.connectionInfo(server.getUrl()));
            }
            finally
            {
                server.stop();
            }

            TreeSet<String> types = new TreeSet<String>();
            for (IResource resource : result.getResources())
            {
                types.add(resource.getType());
                for (IMetric metric : resource.getMetrics())
                {
                    // Every metric reported must have a non-empty string value; the message names
                    // the version and metric type that failed.
                    assertTrue(version + " " + metric.getType(), metric.getStringValue() != null && !metric.getStringValue().isEmpty());
                }
            }
            // The TreeSet sorts the types, so the expected string lists all twelve alphabetically,
            // whatever order the resources came in.
            assertEquals(version, "[datasource, garbage_collector, http_socket, memory, memory_pool, operating_system, runtime, server, "
                    + "servlet, thread_pool, threading, web]", types.toString());

            IResource serverResource = only(result, "server", null);
            // jbossAs is false only for as_6 and eap_5. Those two are expected to name the server
            // by host address, report server_state Started, use DefaultDS, and name servlets and
            // web apps by path.
            boolean jbossAs = !version.equals("as_6") && !version.equals("eap_5");
            assertEquals(version, jbossAs ? "node1" : "127.0.0.1", serverResource.getName());
            assertEquals("127.0.0.1", metric(serverResource, "host"));
            assertEquals(version, jbossAs ? null : "Started", metric(serverResource, "server_state"));
            List<IResource> children = new ArrayList<IResource>();
            for (IRelationship relationship : result.getRelationships())
            {
                // Every relationship must have the single server resource as its parent. The count
                // check below then requires as many relationships as there are resources other
                // than the server.
                assertEquals(serverResource, relationship.getParent());
                children.add(relationship.getChild());
            }
            assertEquals(version, result.getResources().size() - 1, children.size());

            IResource exampleDs = only(result, "datasource", jbossAs ? "ExampleDS" : "DefaultDS");
            // The expected string is built from float arithmetic for 3 in use out of 5 rather than
            // written out, so any float rounding in it is expected too. The older servers are
            // expected to have no percent_in_use at all.
            assertEquals(version, jbossAs ? String.valueOf(3f / 5 * 100) : null, metric(exampleDs, "percent_in_use"));
            if (jbossAs)
            {
                // OrdersDS exists only on the newer servers; with nothing in use it is expected to
                // report 0.0 rather than drop the metric.
                assertEquals(version, "0.0", metric(only(result, "datasource", "OrdersDS"), "percent_in_use"));
            }
            assertEquals(version, "3", metric(exampleDs, "in_use_count"));
            assertEquals(version, "30", metric(only(result, "servlet", jbossAs ? "CartServlet" : "//localhost/shop"), "average_response_time"));
            assertEquals(version, "12", metric(only(result, "web", jbossAs ? "shop.war" : "/shop"), "active_sessions"));
            // The uptime value is not fixed by the test, so only a decimal point in its string
            // form is required.
            assertTrue(version, metric(only(result, "runtime", null), "uptime").contains("."));
        }
    }

    @Test
    public void backsOffAfterFailedConnectsThenAsksForRestart() throws Exception
    {
        // freePort closes its socket before returning the port, so nothing listens there when
        // collect connects.
        String nothingListens = "service:jmx:rmi:///jndi/rmi://127.0.0.1:" + StandInServers.freePort() + "/jmxrmi";
        List<String> severities = new ArrayList<String>();
        try
        {
            // Nine passes with max_connection_error_count set to 3 trace the expected escalation:
            // a failure, one backoff pass, a failure, three backoff passes, a third failure, and
            // then REQUIRES_RESTART on each later call.
            for (int pass = 0; pass < 9; pass++)
            {
                try
                {
                    collector.collect(RhJbossDataCollectorTest.connectionInfo(nothingListens, "max_connection_error_count", "3"));
                    fail("nothing listens");
                }
                catch (JmxConnectionConnectBaseException e)
                {
                    severities.add(e.getSeverity().name());
                }
            }
        }
        finally
        {
            // Putting a fresh SafeJmxConnector into the static field resets the failure and
            // backoff state built up above, so other tests in the JVM start with no failures.
            RhJbossCollector.safeJmxConnector = new SafeJmxConnector();
        }
        assertEquals("[CONNECT_FAILED, BACKOFF_IN_PLAY, CONNECT_FAILED, BACKOFF_IN_PLAY, BACKOFF_IN_PLAY, BACKOFF_IN_PLAY, "
                + "CONNECT_FAILED, REQUIRES_RESTART, REQUIRES_RESTART]", severities.toString());
    }

    /**
     * The one resource of that type, and of that name when name is given.
     */
    private static IResource only(ICollectionResult result, String type, String name)
    {
        // Fails on a second match as well as on none, so a passing lookup proves the resource is
        // the only one of that type and name.
        IResource found = null;
        for (IResource resource : result.getResources())
        {
            if (resource.getType().equals(type) && (name == null || name.equals(resource.getName())))
            {
                assertNull(type + " " + name + " twice", found);
                found = resource;
            }
        }
        assertTrue(type + " " + name, found != null);
        return found;
    }

    /**
     * Returns the first metric of that type, or null when there is none; the server_state and
     * percent_in_use checks rely on that null.
     */
    private static String metric(IResource resource, String type)
    {
        for (IMetric metric : resource.getMetrics())
        {
            if (metric.getType().equals(type))
            {
                return metric.getStringValue();
            }
        }
        return null;
    }
}
