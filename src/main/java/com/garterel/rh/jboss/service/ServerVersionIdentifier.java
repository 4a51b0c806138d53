package com.garterel.rh.jboss.service;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.exuno.logging.ExUnoLogger;

/**
 * Determines the {@link ServerVersion} from a JBoss server by querying an MBean on the server.
 */
public class ServerVersionIdentifier
{
    private IJmxConnection connection;

    public ServerVersionIdentifier(IJmxConnection connection)
    {
        this.connection = connection;
    }

    /**
     * Retrieves the server version from a JBoss server by querying a JMX attribute.
     *
     * @return The server's version.
     */
    public ServerVersion getVersion()
    {
        // Stays UNKNOWN in three cases: no version string is found, the product name contains
        // neither "wildfly" nor "eap", or no prefix matches. For example, a "WildFly" name with
        // version "8.0.0" or "11.0.0" stays UNKNOWN.
        ServerVersion version = ServerVersion.UNKNOWN;

        String serverVersionStr = getServerVersionStr();

        ExUnoLogger.trace(String.format("serverVersionStr = %s", serverVersionStr));

        if (serverVersionStr != null) {

            String serverName = getServerName();

            ExUnoLogger.trace(String.format("serverName = %s", serverName));

            // Any non-null name skips the number-only checks below, even one matching neither
            // branch.
            if (serverName != null)
            {
                // The product name tells WildFly and EAP apart.
                if( serverName.toLowerCase().contains("wildfly") )
                {
                    // Each prefix includes the dot, so "10.1.0" matches "10." while "1.0" and
                    // "100.0" do not.
                    if ( serverVersionStr.startsWith("10.") )
                    {
                        version = ServerVersion.WILDFLY_10;
                    }
                    else if ( serverVersionStr.startsWith("9.") )
                    {
                        version = ServerVersion.WILDFLY_9;
                    }
                }
                else if( serverName.toLowerCase().contains("eap") )
                {
                    if ( serverVersionStr.startsWith("7.") )
                    {
                        version = ServerVersion.EAP_7;
                    }
                    else if ( serverVersionStr.startsWith("6.") )
                    {
                        version = ServerVersion.EAP_6;
                    }
                }
            }
            else
            {
                // Without a product name, decide by the version number alone.
                if ( serverVersionStr.startsWith("8.") )
                {
                    // Without a name, "7." maps to AS_7 and "5." to EAP_5. EAP 6/7 and WildFly
                    // 9/10 are reachable only when a name is present.
                    version = ServerVersion.WILDFLY_8;
                }
                else if ( serverVersionStr.startsWith("7.") )
                {
                    version = ServerVersion.AS_7;
                }
                else if ( serverVersionStr.startsWith("6.") )
                {
                    version = ServerVersion.AS_6;
                }
                else if ( serverVersionStr.startsWith("5.") )
                {
                    version = ServerVersion.EAP_5;
                }
            }
        }

        ExUnoLogger.info(String.format("Returning server version %s", version));

        return version;
    }

    /**
     * Retrieves the server version from a JBoss server by querying a JMX attribute. If the version cannot be retrieved
     * by calling {@link ServerVersionIdentifier#getVersion()}, then it will return a default server version specified
     * by this method.
     *
     * @return The server's version if it can be retrieved by calling {@link ServerVersionIdentifier#getVersion()}.
     *         Otherwise, the default version is returned.
     *
     * @see ServerVersionIdentifier#getDefaultVersion()
     */
    public ServerVersion getVersionOrDefault()
    {
        // Each call queries the server afresh; nothing is cached.
        ServerVersion version = getVersion();

        // Fall back to the default version if none was identified.
        if (version == ServerVersion.UNKNOWN)
        {
            ExUnoLogger.debug(String.format("Returning default server version %s", getDefaultVersion()));
            version = getDefaultVersion();
        }

        return version;
    }

    /**
     * @return The default {@link ServerVersion} if a version cannot be identified by {@link ServerVersionIdentifier#getVersion()}.
     */
    public static ServerVersion getDefaultVersion()
    {
        // Used for every UNKNOWN result, including one caused by failed JMX queries.
        return ServerVersion.WILDFLY_10;
    }

    /**
     * Tries three MBeans in order and swallows JmxConnectionException at each step. Returns null
     * when none yields a value.
     */
    private String getServerVersionStr()
    {
        String serverVersionStr = null;

        if (serverVersionStr == null)
        {
            try
            {
                // First try the product version.
                serverVersionStr = (String)connection.getAttribute("jboss.as.expr:management-root=server", "productVersion");
            }
            catch (JmxConnectionException e)
            {
                // Ignore and try the next source.
            }
        }

        // An empty productVersion is treated like a missing one and falls through to
        // releaseVersion.
        if (serverVersionStr == null || serverVersionStr.isEmpty())
        {
            try
            {
                // Then try the release version.
                serverVersionStr = (String)connection.getAttribute("jboss.as:management-root=server", "releaseVersion");
            }
            catch (JmxConnectionException e)
            {
                // Ignore and try the next source.
            }
        }

        // Only null reaches the older MBean. An empty releaseVersion is returned as "", which
        // matches no prefix and gives UNKNOWN.
        if (serverVersionStr == null)
        {
            try
            {
                // Finally try the older server MBean.
                serverVersionStr = (String)connection.getAttribute("jboss.system:type=Server", "VersionNumber");
            }
            catch (JmxConnectionException e)
            {
                // Ignore; the version stays unknown.
            }
        }

        return serverVersionStr;
    }

    /**
     * Returns null when productName is absent or the query fails, which sends getVersion down the
     * number-only branch.
     */
    private String getServerName() {

        String serverName = null;

        if (serverName == null)
        {
            try
            {
                // Try to retrieve the product name; not every server exposes it.
                serverName = (String) connection.getAttribute("jboss.as.expr:management-root=server", "productName");
            }
            catch (JmxConnectionException e)
            {
                // Ignore; the name stays unknown.
            }
        }

        return serverName;
    }
}
