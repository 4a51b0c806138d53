/*
 * Stand-in for the monitoring host's API (com.garterel.exuno), which no registry serves.
 */
package com.garterel.exuno.result;

import java.util.List;

public interface ICollectionResult
{
    List<IResource> getResources();

    List<IRelationship> getRelationships();
}
