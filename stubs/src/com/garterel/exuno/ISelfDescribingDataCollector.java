/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno;

import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.definition.ITestConnectionResultDefinition;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.ITestConnectionResult;

/**
 * What the host calls on a data collector that describes itself.
 */
public interface ISelfDescribingDataCollector
{
    String getCollectorType();

    String getCollectorVersion();

    String getCollectorLabel();

    String getCollectorDescription();

    IConnectionInfoDefinition describeConnectionInfo();

    ITestConnectionResult validateConnectionInfo(ConnectionInfo connectionInfo);

    ITestConnectionResult testConnection(ConnectionInfo connectionInfo);

    ICollectionResult collect(ConnectionInfo connectionInfo) throws ExUnoException;

    ITestConnectionResultDefinition describeTestConnectionResult();

    ICollectionResultDefinition describeCollectionResult();
}
