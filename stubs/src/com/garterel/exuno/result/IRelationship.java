/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

public interface IRelationship
{
    enum Type { PARENT_CHILD }

    enum Role { PARENT, CHILD }

    IResource getParent();

    IResource getChild();
}
