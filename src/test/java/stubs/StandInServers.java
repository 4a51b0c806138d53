package stubs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * Starts the JBoss stand-in in this JVM, on a free loopback port.
 */
public class StandInServers
{
    public static JbossJmxServer start(String version) throws Exception
    {
        return start("stubs/jboss/" + version + ".mbeans", null, null);
    }

    public static JbossJmxServer start(String file, String username, String password) throws Exception
    {
        return new JbossJmxServer(freePort(), file, username, password);
    }

    /**
     * A server whose file names no MBeans, so its version can't be identified.
     */
    public static JbossJmxServer startUnknown() throws Exception
    {
        File file = File.createTempFile("unknown", ".mbeans");
        file.deleteOnExit();
        Files.write(file.toPath(), "# no server MBeans\n".getBytes("UTF-8"));
        return start(file.getPath(), null, null);
    }

    public static int freePort() throws IOException
    {
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try
        {
            return socket.getLocalPort();
        }
        finally
        {
            socket.close();
        }
    }
}
