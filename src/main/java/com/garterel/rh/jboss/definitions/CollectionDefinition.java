/*
 * Assembles the result schema for a collection run: the twelve resource definitions the collector
 * reports, plus relationships linking the server resource to each of the other eleven. Each entry
 * is the static DEFINITION of a resource class, so reading it runs that class's static initializer
 * first. Those initializers build and merge their metric definitions before this method sees them.
 */
package com.garterel.rh.jboss.definitions;

import com.garterel.exuno.common.DuplicateEntryException;
import com.garterel.exuno.definition.CollectionResultDefinition;
import com.garterel.exuno.definition.ICollectionResultDefinition;
import com.garterel.exuno.definition.RelationshipDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.rh.jboss.definitions.resources.DatasourceDefinition;
import com.garterel.rh.jboss.definitions.resources.GarbageCollectorDefinition;
import com.garterel.rh.jboss.definitions.resources.HttpSocketDefinition;
import com.garterel.rh.jboss.definitions.resources.J2EEApplicationDefinition;
import com.garterel.rh.jboss.definitions.resources.MemoryDefinition;
import com.garterel.rh.jboss.definitions.resources.MemoryPoolDefinition;
import com.garterel.rh.jboss.definitions.resources.OperatingSystemDefinition;
import com.garterel.rh.jboss.definitions.resources.RuntimeDefinition;
import com.garterel.rh.jboss.definitions.resources.ServerDefinition;
import com.garterel.rh.jboss.definitions.resources.ThreadPoolDefinition;
import com.garterel.rh.jboss.definitions.resources.ThreadingDefinition;
import com.garterel.rh.jboss.definitions.resources.WebDefinition;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Handles generating the ICollectionResultDefinition for the JBoss JmxTarget
 *
 */
public class CollectionDefinition {

    /**
     * Builds the collection result definition from the resource definitions and their relationships to the server.
     *
     * @return filled ICollectionResultDefinition
     * @throws DuplicateEntryException
     */
    public static ICollectionResultDefinition describeCollectionResult() throws DuplicateEntryException {

        // Each relationship pairs ServerDefinition's type, always as the first argument, with one
        // other type from the resource list, so the server has no relationship to itself; a new
        // resource type needs an entry in both lists. Wrapping Arrays.asList in an ArrayList gives
        // resizable lists instead of fixed-size views. If a definition class logged a
        // DuplicateEntryException during its static setup, its DEFINITION is still null when read
        // here, and the getType() calls in the second list would throw NullPointerException.
        return new CollectionResultDefinition()
                .withResourceDefinitions(new ArrayList<ResourceDefinition>(Arrays.asList(
                DatasourceDefinition.DEFINITION,
                GarbageCollectorDefinition.DEFINITION,
                HttpSocketDefinition.DEFINITION,
                J2EEApplicationDefinition.DEFINITION,
                MemoryDefinition.DEFINITION,
                MemoryPoolDefinition.DEFINITION,
                OperatingSystemDefinition.DEFINITION,
                RuntimeDefinition.DEFINITION,
                ServerDefinition.DEFINITION,
                ThreadingDefinition.DEFINITION,
                ThreadPoolDefinition.DEFINITION,
                WebDefinition.DEFINITION
        )))
                .withRelationshipDefinitions(new ArrayList<RelationshipDefinition>(Arrays.asList(

                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), DatasourceDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), J2EEApplicationDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), HttpSocketDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), WebDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), GarbageCollectorDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), MemoryDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), MemoryPoolDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), OperatingSystemDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), RuntimeDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), ThreadingDefinition.DEFINITION.getType()),
                new RelationshipDefinition(ServerDefinition.DEFINITION.getType(), ThreadPoolDefinition.DEFINITION.getType())
        )));
    }
}
