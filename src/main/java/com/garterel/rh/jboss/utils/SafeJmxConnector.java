package com.garterel.rh.jboss.utils;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.IJmxConnectionParams;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.exuno.logging.ExUnoLogger;

import java.util.Arrays;

/**
 * Wrapper for making a safe connect request to {@link IJmxConnection} so that
 * failures can be better tracked for impacting agent outcome.
 */
public class SafeJmxConnector {

    /**
     * Indexed by consecutive failures. Column 1 is how many connect requests are skipped after
     * that many failures, and counts past the last row reuse the last row.
     */
    private int[][] backoffTable = new int[][] {{0, 0}, {1, 1}, {2, 3}, {3, 7}, {4, 15}, {5, 31}};
    private int cumulativeConnectionErrorCount;
    private int errorsSinceLastSuccess;
    private int currentSkipCount;
    private int countToSkip;
    private int maxConnectionErrorCount;

    /**
     * Uses the provided connection object to connect. When failures are encountered, they are
     * tracked to support custom log message for agent impact.
     *
     * @param connection              connection object
     * @param url                     JMX connection url to connect against
     * @param connectionParams        JMX connection params
     * @param maxConnectionErrorCount the total number of connection failures that should be tolerated prior to requiring an agent restart
     * @throws JmxConnectionConnectException              A connection to the JMX endpoint was attempted, but encountered an exception. Track the failed
     *                                                    attempts for handling of impact to other agent metric activity
     * @throws JmxConnectionConnectBackoffException       Previous attempts to connect have failed, and the retry timeout has not elapsed
     * @throws JmxConnectionConnectRequiresRestartException The total number of connection failures has reached the maximum
     */
    public void connect(IJmxConnection connection, String url, IJmxConnectionParams connectionParams,
                        int maxConnectionErrorCount) throws JmxConnectionConnectException, JmxConnectionConnectBackoffException, JmxConnectionConnectRequiresRestartException {

        int savedErrorsSinceLastSuccess;
        // The maximum is replaced on every call, so the restart check always uses the latest
        // value.
        this.maxConnectionErrorCount = maxConnectionErrorCount;
        // The restart check runs before the backoff check, so once the maximum is reached no
        // attempt or skip happens any more.
        if (this.shouldTryToConnect()) {
            // Reset before the attempt so that a failure starts a fresh skip window.
            currentSkipCount = 0;
            // Saved first because a successful connect resets errorsSinceLastSuccess to 0.
            savedErrorsSinceLastSuccess = errorsSinceLastSuccess;
            this.tryToConnect(connection, url, connectionParams);
            if (savedErrorsSinceLastSuccess != 0) {
                ExUnoLogger.info(String.format("Reconnected after %d failed connection attempts.", savedErrorsSinceLastSuccess));
            }
        } else {
            // Each skipped request counts toward countToSkip. Example: countToSkip 3 after the
            // first skip reports 2 remaining.
            currentSkipCount++;
            throw new JmxConnectionConnectBackoffException(cumulativeConnectionErrorCount, errorsSinceLastSuccess, countToSkip - currentSkipCount);
        }
    }

    private void tryToConnect(IJmxConnection connection, String url, IJmxConnectionParams connectionParams) throws JmxConnectionConnectException {
        try {
            connection.connect(url, connectionParams);
            this.connectionSuccess();
        } catch (JmxConnectionException e1) {
            errorsSinceLastSuccess++;
            // Example: the second consecutive failure sets countToSkip to 3. The fifth and every
            // later one set it to 31.
            if (errorsSinceLastSuccess < backoffTable.length) {
                countToSkip = backoffTable[errorsSinceLastSuccess][1];
            } else {
                countToSkip = backoffTable[backoffTable.length - 1][1];
            }
            // The total is never decreased, not even by a success.
            cumulativeConnectionErrorCount++;
            throw new JmxConnectionConnectException(this.cumulativeConnectionErrorCount, countToSkip, e1);

        }
    }

    /**
     * Tests if a connection attempt should be made.
     *
     * @return true or false
     */
    private boolean shouldTryToConnect() throws JmxConnectionConnectRequiresRestartException {
        // A maximum of 0 or less makes every call throw.
        if (this.cumulativeConnectionErrorCount >= this.maxConnectionErrorCount) {
            throw new JmxConnectionConnectRequiresRestartException(this.cumulativeConnectionErrorCount);
        }
        // Connect at once when there is no failure since the last success. Otherwise connect only
        // after countToSkip requests have been skipped.
        return errorsSinceLastSuccess == 0 || currentSkipCount >= countToSkip;
    }

    private void connectionSuccess() {
        errorsSinceLastSuccess = 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SafeJmxConnector{");
        sb.append("backoffTable=").append(Arrays.deepToString(backoffTable));
        sb.append(", cumulativeConnectionErrorCount=").append(cumulativeConnectionErrorCount);
        sb.append(", errorsSinceLastSuccess=").append(errorsSinceLastSuccess);
        sb.append(", currentSkipCount=").append(currentSkipCount);
        sb.append(", countToSkip=").append(countToSkip);
        sb.append(", maxConnectionErrorCount=").append(maxConnectionErrorCount);
        sb.append('}');
        return sb.toString();
    }

    int getMaxConnectionErrorCount() {
        return maxConnectionErrorCount;
    }
}
