/*
 * Thrown by SafeJmxConnector once cumulative failures reach the maximum. That count is never
 * reduced, so every later connect call throws this again.
 */
package com.garterel.rh.jboss.utils;

public class JmxConnectionConnectRequiresRestartException extends JmxConnectionConnectBaseException {
    private int totalFailures;

    public JmxConnectionConnectRequiresRestartException(int totalFailures) {
        super(String.format("****Connect has failed %d times since the agent was started. You must restart the agent.****", totalFailures), Severity.REQUIRES_RESTART);
        this.totalFailures = totalFailures;

    }

    public int getTotalFailures() {
        return totalFailures;
    }

}
