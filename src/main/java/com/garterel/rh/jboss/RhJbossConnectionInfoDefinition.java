/*
 * Builds the connection parameter list the collector expects: the JMX service URL is required,
 * while username, password and the maximum connection error count are marked optional. A new
 * definition is created on each call, and RhJbossDataCollector uses it both to describe and to
 * validate connection info.
 */
package com.garterel.rh.jboss;

import com.garterel.exuno.definition.ConnectionInfoDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.definition.ParameterDefinition;

class RhJbossConnectionInfoDefinition {

    public static IConnectionInfoDefinition getConnectionInfoDefinition() {
        ConnectionInfoDefinition connectionInfoDefinition = new ConnectionInfoDefinition();
        connectionInfoDefinition.addDefinition(new ParameterDefinition(RhJbossDataCollectorConstants.JMX_SERVICE_URL));
        connectionInfoDefinition.addDefinition(new ParameterDefinition(RhJbossDataCollectorConstants.JMX_USERNAME).asOptional());
        connectionInfoDefinition.addDefinition(new ParameterDefinition(RhJbossDataCollectorConstants.JMX_PASSWORD).asOptional());
        connectionInfoDefinition.addDefinition(new ParameterDefinition(RhJbossDataCollectorConstants.MAX_CONNECTION_ERROR_COUNT).asOptional());
        return connectionInfoDefinition;
    }
}
