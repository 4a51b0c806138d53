/*
 * Entry point that the ExUno framework calls for this collector. Its metadata getters return the
 * fixed values in RhJbossDataCollectorProperties. Validation, testing and collection are each
 * delegated to a separate helper class. The two describe methods build result definitions and turn
 * a duplicate-entry failure into a logged error and a null return.
 */
package com.garterel.rh.jboss;

import com.garterel.exuno.ISelfDescribingDataCollector;
import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.IConnectionInfoDefinition;
import com.garterel.exuno.definition.ITestConnectionResultDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.request.ConnectionInfo;
import com.garterel.exuno.result.ICollectionResult;
import com.garterel.exuno.result.ITestConnectionResult;
import com.garterel.rh.jboss.definitions.CollectionDefinition;
import com.garterel.rh.jboss.definitions.TestDefinition;

public class RhJbossDataCollector implements ISelfDescribingDataCollector
{

	@Override
	public String getCollectorType()
	{
		return RhJbossDataCollectorProperties.DATA_COLLECTOR_TYPE;
	}

	/**********************************************************************************
	 **********************************************************************************
	 * Information abstracted out to RhJbossDataCollectorProperties.java. Here we are
	 * simply overriding the interface methods to return each property defined in the
	 * RhJbossDataCollectorProperties
	 **********************************************************************************
	 **********************************************************************************/

	@Override
	public String getCollectorVersion()
	{
		return RhJbossDataCollectorProperties.DATA_COLLECTOR_VERSION;
	}

	@Override
	public String getCollectorLabel()
	{
		return RhJbossDataCollectorProperties.DATA_COLLECTOR_LABEL;
	}

	@Override
	public String getCollectorDescription()
	{
		return RhJbossDataCollectorProperties.DATA_COLLECTOR_DESCRIPTION;
	}

	@Override
	public IConnectionInfoDefinition describeConnectionInfo()
	{
		return RhJbossConnectionInfoDefinition.getConnectionInfoDefinition();
	}

	/**
	 * Validation checks against a freshly built definition, so which keys are required or optional
	 * is decided solely by RhJbossConnectionInfoDefinition.
	 */
	@Override
	public ITestConnectionResult validateConnectionInfo(ConnectionInfo connectionInfo)
	{
		return describeConnectionInfo().validate(connectionInfo);
	}

	@Override
	public ITestConnectionResult testConnection(ConnectionInfo connectionInfo)
	{
		return RhJbossTester.testConnection(connectionInfo);
	}

	/**
	 * Any ExUnoException from the collection propagates to the caller unchanged. The JMX
	 * connection has already been closed by then.
	 */
	@Override
	public ICollectionResult collect(ConnectionInfo connectionInfo) throws ExUnoException
	{
		return RhJbossCollector.collect(connectionInfo);
	}

	/**
	 * On DuplicateEntryException the message is logged at error level and the full stack at debug,
	 * then null is returned. Callers must therefore handle a null definition rather than expect an
	 * exception.
	 */
	@Override
	public ITestConnectionResultDefinition describeTestConnectionResult()
	{
		try
		{
			return TestDefinition.getTestDefinition();
		}
		catch (DuplicateEntryException e)
		{
			ExUnoLogger.error("Unable to combine test definitions: "+e.getMessage());
			ExUnoLogger.debug(e.getMessage(),e);
			return null;
		}
	}

	/**
	 * Follows the same rule as describeTestConnectionResult: a duplicate entry while combining
	 * resource definitions gives a logged error and a null result.
	 */
	@Override
	public ICollectionResultDefinition describeCollectionResult()
	{
		try
		{
			return CollectionDefinition.describeCollectionResult();
		}
		catch (DuplicateEntryException e)
		{
			ExUnoLogger.error("Unable to combine resource definitions: "+e.getMessage());
			ExUnoLogger.debug(e.getMessage(),e);
			return null;
		}
	}

}
