/*
 * Runs a staged connection check against a JMX service and reports each stage as a critical entry
 * in one ExUnoTestConnectionResult. testConnection opens a single IJmxConnection that every later
 * stage shares, so connect must run first and disconnect last. A failed connect returns at once. A
 * failed server-version check closes the connection and returns. Otherwise the MBean-count stage
 * and the disconnect stage both run, whatever their outcome. Connection failures are turned into
 * short messages based on the type or text of the exception's cause.
 */
package com.garterel.rh.jboss;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.IJmxConnectionParams;
import com.garterel.dataprovider.jmx.connection.JmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoTestConnectionResult;
import com.garterel.exuno.result.ExUnoTestResult;
import com.garterel.exuno.result.ITestConnectionResult;
import com.garterel.exuno.result.ITestResult;
import com.garterel.rh.jboss.connection.JmxConnectionParams;
import com.garterel.rh.jboss.service.ServerVersion;
import com.garterel.rh.jboss.service.ServerVersionIdentifier;

import java.net.MalformedURLException;
import java.nio.channels.UnresolvedAddressException;

import javax.net.ssl.SSLHandshakeException;
import javax.security.sasl.SaslException;

/**
 * Tester for Jboss RH EXUNO.
 *
 */
class RhJbossTester {
    
    /**
     * These fields are static but not final; each string serves as both the name and the
     * description of its test result.
     */
    static String JMX_CONNECTION_TEST = "Connecting to JMX service";
    static String SERVER_VERSION = "Determining server version";
	/**
	 * This is the failure message for the version stage, as opposed to the stage label on the line
	 * above.
	 */
	static String SERVER_VERSION_UNDETERMINED = "Server version could not be determined";
    static String MBEAN_COUNT = "Getting MBean count";
    static String DISCONNECT = "Disconnecting from JMX service";

    /**
     * Static method to test the connection to the JMX service
     *
     * @param connectionInfo    The ExUno connection information (such as the host, etc.)
     * @return                  The ITestConnectionResult describing the test results
     */
    public static ITestConnectionResult testConnection(ConnectionInfo connectionInfo) {
        ExUnoLogger.debug("Entering testConnection()");

        ExUnoTestConnectionResult result = new ExUnoTestConnectionResult();
        IJmxConnection connection = new JmxConnection();

        // When connect fails, the method returns without calling disconnect.
        result.addCriticalResult(canConnect(connection, connectionInfo));
        if(result.failed()) return result;

        result.addCriticalResult(knownServerVersion(connection));
        // A failed version check ends the test here, so the MBean count is never read; the
        // connection is still closed.
        if(result.failed()) {
            // The disconnect result is discarded on this path, so a failure to close after a
            // failed version check does not appear in the returned result.
            disconnectSuccessfully(connection);
            return result;
        }

        // A failed MBean check does not return early, so disconnect still runs and its result is
        // recorded below.
        result.addCriticalResult(hasMBeans(connection));
        
        result.addCriticalResult(disconnectSuccessfully(connection));

        ExUnoLogger.debug("Exiting testConnection()");
        return result;
    }

    private static ITestResult canConnect(IJmxConnection connection, ConnectionInfo connectionInfo) {
        try {
            // The URL is read from the connection info under the JMX_SERVICE_URL key, and
            // JmxConnectionParams builds the remaining connect parameters from the same info.
            String url = connectionInfo.get(RhJbossDataCollectorConstants.JMX_SERVICE_URL);
            IJmxConnectionParams connectionParams = new JmxConnectionParams(connectionInfo);
            
            connection.connect(url, connectionParams);
            
            return new ExUnoTestResult(JMX_CONNECTION_TEST, JMX_CONNECTION_TEST, true);
        } catch (JmxConnectionException e) {
            String errorMessage = "";
            
            // The cause is tested in this order and the first match wins, so a cause that
            // satisfies several branches gets the earlier message.
            if ( e.getCause() instanceof UnresolvedAddressException) {
				errorMessage = "Unable to resolve address";
            } else if ( e.getCause() instanceof SaslException ) {
				errorMessage = "Invalid user or password";
			} else if ( e.getCause().toString().contains("RegistryContext") ) {
            	errorMessage = "Invalid URL";
            } else if ( e.getCause() instanceof SSLHandshakeException ) {
            	errorMessage = "SSL Handshake Error";
            } else if ( e.getCause() instanceof NumberFormatException || e.getCause() instanceof MalformedURLException) {
            	errorMessage = "Malformed URL";
            } 
            else {
            	// When no branch matches, the cause's own message is used as is.
            	errorMessage = e.getCause().getMessage();
            }
            
            ExUnoLogger.error("Unable to connect: " + errorMessage);
            ExUnoLogger.debug(e.getMessage(), e);
            // The failure result carries the same "Unable to connect: " text that was logged,
            // while the full exception goes only to the debug log.
            return new ExUnoTestResult(JMX_CONNECTION_TEST, JMX_CONNECTION_TEST, false, "Unable to connect: " + errorMessage);
        }
    }
    
    private static ITestResult knownServerVersion(IJmxConnection connection) {
		
		ServerVersionIdentifier serverVersionIdentifier = new ServerVersionIdentifier(connection);
		
		ServerVersion serverVersion = serverVersionIdentifier.getVersion();
		// Only UNKNOWN from getVersion fails this stage; any other version passes.
		if (serverVersion == ServerVersion.UNKNOWN) {
			return new ExUnoTestResult(SERVER_VERSION, SERVER_VERSION, false, SERVER_VERSION_UNDETERMINED);
		} else {
			return new ExUnoTestResult(SERVER_VERSION, SERVER_VERSION, true);
		}
    }
    
    private static ITestResult hasMBeans(IJmxConnection connection) {
    	// The initial 0 is replaced by the real count on success; on an exception the method
    	// returns before the count is compared.
    	Integer count = 0;
    	try {
	        count = connection.getMBeanCount();
    	} catch (JmxConnectionException e) {
			return new ExUnoTestResult(MBEAN_COUNT, MBEAN_COUNT, e);
    	}
        
        // Zero or a negative count fails the stage; a count of 42, for example, passes with the
        // message "Discovered 42 MBeans".
        if (count > 0) {
			return new ExUnoTestResult(MBEAN_COUNT, MBEAN_COUNT, true, "Discovered " + count.toString() + " MBeans");
        } else {
			return new ExUnoTestResult(MBEAN_COUNT, MBEAN_COUNT, false, "No MBeans could be found on the server");
        }
    }
    
    private static ITestResult disconnectSuccessfully(IJmxConnection connection) {
    	try {
	        connection.disconnect();
	        
			return new ExUnoTestResult(DISCONNECT, DISCONNECT, true);
    	} catch (Exception e) {
			return new ExUnoTestResult(DISCONNECT, DISCONNECT, e);
		}
    }
}
