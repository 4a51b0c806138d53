/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

/**
 * Relates two resources; each side takes the role given beside it.
 */
public class ExUnoRelationship implements IRelationship
{
    private final IResource parent;
    private final IResource child;

    public ExUnoRelationship(Type type, IResource first, Role firstRole, IResource second, Role secondRole)
    {
        this.parent = firstRole == Role.PARENT ? first : second;
        this.child = firstRole == Role.PARENT ? second : first;
    }

    @Override
    public IResource getParent()
    {
        return parent;
    }

    @Override
    public IResource getChild()
    {
        return child;
    }
}
