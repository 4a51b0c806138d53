/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

import com.garterel.exuno.common.DuplicateEntryException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The resource types a collection returns, each type once, and how they relate.
 */
public class CollectionResultDefinition implements ICollectionResultDefinition
{
    private final List<ResourceDefinition> resourceDefinitions = new ArrayList<ResourceDefinition>();
    private final List<RelationshipDefinition> relationshipDefinitions = new ArrayList<RelationshipDefinition>();

    public CollectionResultDefinition withResourceDefinitions(Collection<ResourceDefinition> definitions) throws DuplicateEntryException
    {
        for (ResourceDefinition definition : definitions)
        {
            for (ResourceDefinition held : resourceDefinitions)
            {
                if (held.getType().equals(definition.getType()))
                {
                    throw new DuplicateEntryException(String.format("Resource '%s' is already defined", definition.getType()));
                }
            }
            resourceDefinitions.add(definition);
        }
        return this;
    }

    public CollectionResultDefinition withRelationshipDefinitions(Collection<RelationshipDefinition> definitions)
    {
        relationshipDefinitions.addAll(definitions);
        return this;
    }

    @Override
    public List<ResourceDefinition> getResourceDefinitions()
    {
        return new ArrayList<ResourceDefinition>(resourceDefinitions);
    }

    @Override
    public List<RelationshipDefinition> getRelationshipDefinitions()
    {
        return new ArrayList<RelationshipDefinition>(relationshipDefinitions);
    }
}
