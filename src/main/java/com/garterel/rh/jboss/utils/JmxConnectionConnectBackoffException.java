/*
 * Reports a connect call that SafeJmxConnector skipped because of backoff, carrying its failure
 * counters. backoffCount is countToSkip minus currentSkipCount. With countToSkip 3, the first skip
 * reports 2, meaning two more calls are skipped before one tries to connect.
 */
package com.garterel.rh.jboss.utils;

public class JmxConnectionConnectBackoffException extends JmxConnectionConnectBaseException {
    private int totalFailures;
    private int failuresSinceLastSuccess;
    private int backoffCount;

    public JmxConnectionConnectBackoffException(int totalFailures, int failuresSinceLastSuccess, int backoffCount) {
        super(String.format("Total failures: %d. Failures since last success: %d. Requests until next attempt: %d", totalFailures, failuresSinceLastSuccess, backoffCount), Severity.BACKOFF_IN_PLAY);
        this.totalFailures = totalFailures;
        this.failuresSinceLastSuccess = failuresSinceLastSuccess;
        this.backoffCount = backoffCount;
    }


    public int getTotalFailures() {
        return totalFailures;
    }

    public int getFailuresSinceLastSuccess() {
        return failuresSinceLastSuccess;
    }

    public int getBackoffCount() {
        return backoffCount;
    }


}
