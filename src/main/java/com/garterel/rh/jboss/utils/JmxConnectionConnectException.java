/*
 * Thrown by SafeJmxConnector.tryToConnect when the underlying connect fails. It wraps that cause,
 * and backoffCount is the number of following calls that will be skipped, taken from the backoff
 * table.
 */
package com.garterel.rh.jboss.utils;

public class JmxConnectionConnectException extends  JmxConnectionConnectBaseException{
    private int totalFailures;
    private int backoffCount;

    public JmxConnectionConnectException(int totalFailures, int backoffCount, Throwable t) {
        super(String.format("Connect failed. Total connection failures %d. Backoff count remaining %d", totalFailures, backoffCount), t, Severity.CONNECT_FAILED);
        this.totalFailures = totalFailures;
        this.backoffCount = backoffCount;
    }

    public int getTotalFailures() {
        return totalFailures;
    }

    public int getBackoffCount() {
        return backoffCount;
    }



}
