package com.garterel.rh.jboss.utils;

import com.garterel.exuno.common.ExUnoException;

/**
 * Base of the exceptions SafeJmxConnector throws. It is an ExUnoException so that collect can hand
 * it to the host, and its severity tells the host what the failure means for the agent.
 */
public class JmxConnectionConnectBaseException extends ExUnoException {

    public enum Severity {
        CONNECT_FAILED,
        BACKOFF_IN_PLAY,
        REQUIRES_RESTART
    }

    private Severity severity;

    public JmxConnectionConnectBaseException(String message, Severity severity) {
        super(message);
        this.severity = severity;
    }

    public JmxConnectionConnectBaseException(String message, Throwable cause, Severity severity) {
        super(message, cause);
        this.severity = severity;
    }

    public Severity getSeverity() {
        return severity;
    }
}
