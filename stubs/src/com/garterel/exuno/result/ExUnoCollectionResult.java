/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The resources and relationships of one collection, in the order they were added.
 */
public class ExUnoCollectionResult implements ICollectionResult
{
    private final List<IResource> resources = new ArrayList<IResource>();
    private final List<IRelationship> relationships = new ArrayList<IRelationship>();

    /**
     * A null resource is not added.
     */
    public void addResource(IResource resource)
    {
        if (resource != null)
        {
            resources.add(resource);
        }
    }

    public void addResources(ExUnoCollectionResult other)
    {
        resources.addAll(other.resources);
        relationships.addAll(other.relationships);
    }

    public void addRelationships(Collection<IRelationship> relationships)
    {
        this.relationships.addAll(relationships);
    }

    @Override
    public List<IResource> getResources()
    {
        return new ArrayList<IResource>(resources);
    }

    public ArrayList<IResource> getResourcesOfType(String type)
    {
        ArrayList<IResource> ofType = new ArrayList<IResource>();
        for (IResource resource : resources)
        {
            if (resource.getType().equals(type))
            {
                ofType.add(resource);
            }
        }
        return ofType;
    }

    @Override
    public List<IRelationship> getRelationships()
    {
        return new ArrayList<IRelationship>(relationships);
    }
}
