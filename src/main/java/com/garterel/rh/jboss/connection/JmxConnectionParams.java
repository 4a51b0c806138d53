/*
 * Builds the JMX environment map for one connection, putting a username and password under
 * JMXConnector.CREDENTIALS only when both are non-null and non-empty in the connection info;
 * otherwise the map stays empty.
 */
package com.garterel.rh.jboss.connection;

import com.garterel.dataprovider.jmx.connection.IJmxConnectionParams;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.rh.jboss.RhJbossDataCollectorConstants;

import java.util.Hashtable;
import java.util.Map;

import javax.management.remote.JMXConnector;

public class JmxConnectionParams implements IJmxConnectionParams {

    private Map<String, Object> params;

    public JmxConnectionParams(ConnectionInfo connectionInfo) {
        params = new Hashtable<String, Object>();

        // Optional Configuration
        String username = connectionInfo.get(RhJbossDataCollectorConstants.JMX_USERNAME);
        if (username != null && !username.isEmpty()) {

            String password = connectionInfo.get(RhJbossDataCollectorConstants.JMX_PASSWORD);
            if (password != null && !password.isEmpty()) {

                String[] credentials = new String[] {username, password};
                // JMX remote authentication conventionally takes a two-element String array with
                // username first, then password.
                params.put(JMXConnector.CREDENTIALS, credentials);
            }
        }
    }

    @Override
    public Map<String, ?> getParams() {
        // Returns the backing Hashtable itself, so callers see and share its live contents.
        return params;
    }
}
