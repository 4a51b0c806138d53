package com.garterel.rh.jboss.collection;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.exuno.result.ExUnoCollectionResult;

/**
 * Implements the collection strategy with an execute that never touches the result it receives.
 */
public class EmptyCollectionStrategy implements IJmxCollectionStrategy {
    @Override
    public void execute(ExUnoCollectionResult exUnoCollectionResult) {
        // Do nothing.
    }
}
