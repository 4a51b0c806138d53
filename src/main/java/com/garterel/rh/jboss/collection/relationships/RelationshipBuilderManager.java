package com.garterel.rh.jboss.collection.relationships;

/**
 * @exclude
 * Manages building of Relationships for the Collection Result
 */
public class RelationshipBuilderManager
{
	
	public RelationshipBuilderManager()
	{
		
	}
	
	/**
	 * Returns a new builder on each call, so no stored result is shared between calls.
	 */
	public IRelationshipBuilderStrategy getRelationshipBuilder()
	{
		return new BaseRelationshipBuilder();
	}
}
