/*
 * Stand-in for a JBoss / WildFly application server, which can't be had here: it serves this JVM's
 * platform MBean server over JMX RMI on 127.0.0.1, with the server's MBeans read from a file.
 *
 * Usage: java -cp target/classes stubs.JbossJmxServer PORT FILE [USERNAME PASSWORD]
 *
 * FILE holds one attribute a line, "ObjectName | Attribute | Type | Value", Type one of String,
 * Integer, Long, Boolean, Double and String[] (comma-separated); '#' starts a comment. With a
 * username and password, a client must give them.
 */
package stubs;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;

/**
 * Reads attribute values from a file and serves them as fixed, read-only MBeans over JMX RMI on
 * the loopback address, unlike a real JBoss or WildFly server, whose management MBeans reflect
 * live server state and can be changed through it.
 */
public class JbossJmxServer
{
    private final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
    private final List<ObjectName> registered = new ArrayList<ObjectName>();
    private final Registry registry;
    private final JMXConnectorServer connectorServer;
    private final String url;

    public static void main(String[] args) throws Exception
    {
        if (args.length != 2 && args.length != 4)
        {
            System.err.println("Usage: stubs.JbossJmxServer PORT FILE [USERNAME PASSWORD]");
            System.exit(2);
        }
        JbossJmxServer server = new JbossJmxServer(Integer.parseInt(args[0]), args[1],
                args.length == 4 ? args[2] : null, args.length == 4 ? args[3] : null);
        System.out.println(server.getUrl());
        Thread.currentThread().join();
    }

    /**
     * Registers FILE's MBeans and starts serving them; username and password may be null.
     */
    public JbossJmxServer(int port, String file, final String username, final String password) throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        for (Map.Entry<ObjectName, FileMBean> entry : readMBeans(file).entrySet())
        {
            mbeanServer.registerMBean(entry.getValue(), entry.getKey());
            registered.add(entry.getKey());
        }

        RMIServerSocketFactory loopback = new LoopbackServerSocketFactory();
        registry = LocateRegistry.createRegistry(port, null, loopback);
        Map<String, Object> environment = new HashMap<String, Object>();
        environment.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback);
        if (username != null)
        {
            environment.put(JMXConnectorServer.AUTHENTICATOR, new JMXAuthenticator()
            {
                @Override
                public Subject authenticate(Object credentials)
                {
                    String[] given = credentials instanceof String[] ? (String[]) credentials : new String[0];
                    if (given.length != 2 || !username.equals(given[0]) || !password.equals(given[1]))
                    {
                        throw new SecurityException("Authentication failed: invalid username or password");
                    }
                    Subject subject = new Subject();
                    subject.getPrincipals().add(new JMXPrincipal(username));
                    return subject;
                }
            });
        }
        url = "service:jmx:rmi:///jndi/rmi://127.0.0.1:" + port + "/jmxrmi";
        connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL(url), environment, mbeanServer);
        connectorServer.start();
    }

    public String getUrl()
    {
        return url;
    }

    /**
     * The number of client connections open now.
     */
    public int getOpenConnectionCount()
    {
        return connectorServer.getConnectionIds().length;
    }

    /**
     * Stops serving and unregisters FILE's MBeans.
     */
    public void stop() throws Exception
    {
        connectorServer.stop();
        UnicastRemoteObject.unexportObject(registry, true);
        for (ObjectName name : registered)
        {
            mbeanServer.unregisterMBean(name);
        }
    }

    private static Map<ObjectName, FileMBean> readMBeans(String file) throws Exception
    {
        Map<ObjectName, FileMBean> mbeans = new LinkedHashMap<ObjectName, FileMBean>();
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8))
        {
            int comment = line.indexOf('#');
            line = (comment < 0 ? line : line.substring(0, comment)).trim();
            if (line.isEmpty())
            {
                continue;
            }
            String[] fields = line.split("\\|", 4);
            if (fields.length != 4)
            {
                throw new IllegalArgumentException("Expected 'ObjectName | Attribute | Type | Value': " + line);
            }
            ObjectName name = new ObjectName(fields[0].trim());
            if (!mbeans.containsKey(name))
            {
                mbeans.put(name, new FileMBean());
            }
            mbeans.get(name).add(fields[1].trim(), fields[2].trim(), fields[3].trim());
        }
        return mbeans;
    }

    /**
     * Read-only MBean whose attributes hold the values given in the file.
     */
    static class FileMBean implements DynamicMBean
    {
        private final Map<String, Object> values = new LinkedHashMap<String, Object>();
        private final List<MBeanAttributeInfo> infos = new ArrayList<MBeanAttributeInfo>();

        void add(String attribute, String type, String value)
        {
            Object typed;
            if ("String".equals(type))
            {
                typed = value;
            }
            else if ("Integer".equals(type))
            {
                typed = Integer.valueOf(value);
            }
            else if ("Long".equals(type))
            {
                typed = Long.valueOf(value);
            }
            else if ("Boolean".equals(type))
            {
                typed = Boolean.valueOf(value);
            }
            else if ("Double".equals(type))
            {
                typed = Double.valueOf(value);
            }
            else if ("String[]".equals(type))
            {
                typed = value.isEmpty() ? new String[0] : value.split("\\s*,\\s*");
            }
            else
            {
                throw new IllegalArgumentException("Unknown type '" + type + "' for attribute " + attribute);
            }
            values.put(attribute, typed);
            infos.add(new MBeanAttributeInfo(attribute, typed.getClass().getName(), attribute, true, false, false));
        }

        @Override
        public Object getAttribute(String attribute) throws AttributeNotFoundException
        {
            if (!values.containsKey(attribute))
            {
                throw new AttributeNotFoundException(attribute);
            }
            return values.get(attribute);
        }

        @Override
        public AttributeList getAttributes(String[] attributes)
        {
            AttributeList list = new AttributeList();
            for (String attribute : attributes)
            {
                if (values.containsKey(attribute))
                {
                    list.add(new Attribute(attribute, values.get(attribute)));
                }
            }
            return list;
        }

        @Override
        public void setAttribute(Attribute attribute) throws AttributeNotFoundException
        {
            throw new AttributeNotFoundException(attribute.getName() + " is read-only");
        }

        @Override
        public AttributeList setAttributes(AttributeList attributes)
        {
            return new AttributeList();
        }

        /**
         * Every operation call fails in this stub, whereas a real JBoss or WildFly server's
         * management MBeans expose operations such as reload and shutdown.
         */
        @Override
        public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException
        {
            throw new ReflectionException(new NoSuchMethodException(actionName));
        }

        @Override
        public MBeanInfo getMBeanInfo()
        {
            return new MBeanInfo(getClass().getName(), "Read from the server file",
                    infos.toArray(new MBeanAttributeInfo[infos.size()]), null, null, null);
        }
    }

    /**
     * Listens on the loopback address only.
     */
    static class LoopbackServerSocketFactory implements RMIServerSocketFactory
    {
        @Override
        public ServerSocket createServerSocket(int port) throws IOException
        {
            return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }

        @Override
        public boolean equals(Object other)
        {
            return other instanceof LoopbackServerSocketFactory;
        }

        @Override
        public int hashCode()
        {
            return LoopbackServerSocketFactory.class.hashCode();
        }
    }
}
