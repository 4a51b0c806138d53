/*
 * Strategy that collects JMX data into the collection result it is given.
 */
package com.garterel.dataprovider.jmx.collection;

import com.garterel.exuno.result.ExUnoCollectionResult;

public interface IJmxCollectionStrategy
{
    public void execute(ExUnoCollectionResult collectionResult);
}
