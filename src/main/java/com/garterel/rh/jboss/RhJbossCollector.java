/*
 * Runs one metric collection against a JMX endpoint and returns what was gathered. collect reads
 * the service URL and error limit from the ConnectionInfo, builds connection parameters from it,
 * and connects through the shared SafeJmxConnector. It then passes the open connection, a
 * timestamp and an empty result to CollectionDirector, which fills the result. The connection is
 * always disconnected afterwards, whether collection succeeded or threw.
 */
package com.garterel.rh.jboss;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.IJmxConnectionParams;
import com.garterel.dataprovider.jmx.connection.JmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoTimer;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.rh.jboss.collection.CollectionDirector;
import com.garterel.rh.jboss.connection.JmxConnectionParams;
import com.garterel.rh.jboss.utils.SafeJmxConnector;

import java.util.Date;

class RhJbossCollector {
    /**
     * A single static connector serves every collect call, so any state it keeps is shared across
     * collections and threads.
     */
    static SafeJmxConnector safeJmxConnector = new SafeJmxConnector();

    public static ICollectionResult collect(ConnectionInfo connectionInfo) throws ExUnoException {
        // starts or resets a timer with a defined name
        final String ALL_METRICS_CAPTURE_TIME_NAME = "Collecting all metrics";
        ExUnoTimer.captureTime(ALL_METRICS_CAPTURE_TIME_NAME);

        ExUnoCollectionResult result = new ExUnoCollectionResult();
        // The timestamp is taken before connecting, so it marks the start of the collection rather
        // than the moment the connection opened, and the director receives this same value.
        Date timestamp = new Date();
        IJmxConnection connection = new JmxConnection();
        try {
            // starts or resets a timer with a defined name
            final String CONNECTION_CAPTURE_TIME_NAME = "Connecting to server";
            ExUnoTimer.captureTime(CONNECTION_CAPTURE_TIME_NAME);

            String url = connectionInfo.get(RhJbossDataCollectorConstants.JMX_SERVICE_URL);
            // When the key is absent, the limit falls back to DEFAULT_MAX_CONNECTION_ERROR_COUNT
            // (400), and this count is handed to the connector.
            int maxConnectionErrorCount = connectionInfo.getInteger(RhJbossDataCollectorConstants.MAX_CONNECTION_ERROR_COUNT, RhJbossDataCollectorConstants.DEFAULT_MAX_CONNECTION_ERROR_COUNT);
            IJmxConnectionParams connectionParams = new JmxConnectionParams(connectionInfo);
            safeJmxConnector.connect(connection, url, connectionParams, maxConnectionErrorCount);

            // logs the seconds since a timer started
            ExUnoTimer.logSecondsSince(CONNECTION_CAPTURE_TIME_NAME);

            CollectionDirector director = new CollectionDirector();
            director.collect(connection, timestamp, result, url);
        } finally {
            // The finally block runs even if connect or the director threw. Only
            // JmxConnectionException from disconnect is caught and logged as a warning, so it
            // cannot replace an exception already leaving the try block.
            try {
                connection.disconnect();
            } catch (JmxConnectionException e) {
                ExUnoLogger.warn(String.format("Unable to close JMX connection: %s", e.getLocalizedMessage()));
            }

            // logs the seconds since a timer started
            ExUnoTimer.logSecondsSince(ALL_METRICS_CAPTURE_TIME_NAME);
        }

        return result;
    }
}
