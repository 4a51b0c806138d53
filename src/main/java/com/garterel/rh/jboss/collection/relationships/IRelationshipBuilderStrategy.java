package com.garterel.rh.jboss.collection.relationships;

import com.garterel.exuno.result.ExUnoCollectionResult;

/**
 * @exclude
 * Strategy for building Relationships on a Collection Result
 */
public interface IRelationshipBuilderStrategy
{

	/**
	 * Builds relationships between the resources of the
	 * <param>exUnoCollectionResult</param> and adds the relationships back to the
	 * Collection Result
	 * 
	 * @param exUnoCollectionResult
	 *            the collection result to relate resources of
	 */
	void execute(ExUnoCollectionResult exUnoCollectionResult);

}
