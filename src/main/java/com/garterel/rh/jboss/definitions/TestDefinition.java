/*
 * Declares the four steps a connection test reports: connecting to JMX, counting MBeans,
 * disconnecting, and determining the server version. Each step uses the same text as its name and
 * label.
 */
package com.garterel.rh.jboss.definitions;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.definition.ITestConnectionResultDefinition;
import com.garterel.exuno.definition.TestConnectionResultDefinition;
import com.garterel.exuno.definition.TestResultDefinition;

public class TestDefinition {

    public static ITestConnectionResultDefinition getTestDefinition() throws DuplicateEntryException {

        // Adding a step means chaining one more withTestResult call, because each call returns the
        // definition being built.
        return new TestConnectionResultDefinition()
                .withTestResult(new TestResultDefinition("Connecting to JMX service", "Connecting to JMX service"))
                .withTestResult(new TestResultDefinition("Getting MBean count", "Getting MBean count"))
                .withTestResult(new TestResultDefinition("Disconnecting from JMX service", "Disconnecting from JMX service"))
                .withTestResult(new TestResultDefinition("Determining server version", "Determining server version"));
    }
}
