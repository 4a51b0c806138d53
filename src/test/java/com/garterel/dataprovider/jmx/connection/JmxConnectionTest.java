/*
 * Starts the as_7 server from StandInServers and connects to it twice, first with separate
 * protocol, host and path arguments, then with its full URL. It checks queries, attribute reads,
 * MBean info, registration checks, an operation call, the message of a failed read and the printed
 * object-name listing. The finally block restores System.out, disconnects and stops the server
 * even when an assertion fails.
 */
package com.garterel.dataprovider.jmx.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garterel.dataprovider.jmx.utils.JmxConnectionUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;

import org.junit.Test;

import stubs.JbossJmxServer;
import stubs.StandInServers;

/**
 * The JMX library against the JBoss stand-in.
 */
public class JmxConnectionTest
{
    @Test
    public void readsTheServerOverJmx() throws Exception
    {
        JbossJmxServer server = StandInServers.start("as_7");
        JmxConnection connection = new JmxConnection();
        PrintStream out = System.out;
        try
        {
            // The greedy pattern keeps the digits between the last colon and /jmxrmi, so a URL
            // ending in :9999/jmxrmi yields 9999.
            int port = Integer.parseInt(server.getUrl().replaceAll(".*:(\\d+)/jmxrmi", "$1"));
            // This first connection uses the separate-argument form of connect, with the registry
            // address and port carried inside the path.
            connection.connect("rmi", "127.0.0.1", 0, "/jndi/rmi://127.0.0.1:" + port + "/jmxrmi", null);
            // The as_7 server registers two MBeans that match the datasources pattern.
            assertEquals(2, connection.queryNames("jboss.as:subsystem=datasources,*", null).size());
            connection.disconnect();

            connection.connect(server.getUrl(), null);
            assertTrue(connection.getMBeanCount() > 0);
            ObjectName serverName = new ObjectName("jboss.as:management-root=server");
            assertEquals("7.1.1.Final", connection.getAttribute(serverName, "releaseVersion"));
            assertEquals("Brontes", connection.getAttribute("jboss.as:management-root=server", "releaseCodename"));
            AttributeList attributes = connection.getAttributes("jboss.as:management-root=server", new String[] {"name", "launchType"});
            // AttributeList.toString prints each Attribute as name = value, in the order the names
            // were requested.
            assertEquals("[name = node1, launchType = STANDALONE]", attributes.toString());
            assertEquals(10, connection.getMBeanInfo(serverName).getAttributes().length);
            assertTrue(connection.isRegistered("jboss.as:subsystem=ejb3,thread-pool=default"));
            assertFalse(connection.isRegistered(new ObjectName("jboss.as:subsystem=ejb3,thread-pool=missing")));
            // getThreadInfo takes a primitive long, so the signature names long and the boxed id
            // is passed as the argument.
            CompositeData thread = (CompositeData) connection.invoke("java.lang:type=Threading", "getThreadInfo",
                    new Object[] {Thread.currentThread().getId()}, new String[] {"long"});
            assertEquals(Thread.currentThread().getName(), thread.get("threadName"));
            try
            {
                connection.getAttribute(serverName, "missing");
                fail("an absent attribute is reported");
            }
            catch (JmxGetAttributeException e)
            {
                assertEquals("[JMX] JMX0002 Failed getting attribute 'missing' for object name 'jboss.as:management-root=server'", e.getMessage());
            }

            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // The autoflush PrintStream means everything printAllObjectNames wrote is in the
            // buffer by the time it returns.
            System.setOut(new PrintStream(printed, true));
            JmxConnectionUtils.printAllObjectNames(connection);
            assertTrue(printed.toString().contains("jboss.as:management-root=server\n   launchType (java.lang.String)\n"));

            connection.disconnect();
            // Once disconnected, getAttribute returns null instead of throwing.
            assertNull(connection.getAttribute(serverName, "releaseVersion"));
        }
        finally
        {
            System.setOut(out);
            connection.disconnect();
            server.stop();
        }
    }
}
