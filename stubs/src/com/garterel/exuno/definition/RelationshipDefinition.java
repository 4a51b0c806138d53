/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.definition;

public class RelationshipDefinition
{
    private final String parentType;
    private final String childType;

    public RelationshipDefinition(String parentType, String childType)
    {
        this.parentType = parentType;
        this.childType = childType;
    }

    public String getParentType()
    {
        return parentType;
    }

    public String getChildType()
    {
        return childType;
    }
}
