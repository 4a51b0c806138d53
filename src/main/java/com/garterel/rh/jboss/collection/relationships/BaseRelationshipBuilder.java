/*
 * Links resources of a collection result to the one server resource in that result, as
 * parent-child relationships. execute stores the result in a field and walks its resources. For
 * each non-null resource whose type is in the set built at construction, it calls
 * createServerParentChildRelationship, which adds a server-to-resource relationship to a local
 * list. That list goes to the result in one addRelationships call at the end. The server is looked
 * up again for every matching resource, and no relationship is made when the result holds zero
 * server resources or more than one.
 */
package com.garterel.rh.jboss.collection.relationships;

import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoRelationship;
import com.garterel.exuno.result.IRelationship;
import com.garterel.exuno.result.IResource;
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
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * @exclude
 * For each resource it sets a relationship with the server.
 */
public class BaseRelationshipBuilder implements IRelationshipBuilderStrategy
{

	/**
	 * Set by execute and read by getServerResource, so the server lookup searches the result
	 * currently being processed; it is null until execute first runs.
	 */
	private ExUnoCollectionResult exUnoCollectionResult;
	/**
	 * Resource types that get the server as parent; built once per instance, so the set does not
	 * change between execute calls.
	 */
	private Set<String> relateToServerTypes;

	public BaseRelationshipBuilder()
	{
		this.relateToServerTypes = getRelatedToServerSet();
	}


	@Override
	public void execute(ExUnoCollectionResult exUnoCollectionResult)
	{
		this.exUnoCollectionResult = exUnoCollectionResult;

		Collection<IRelationship> relationships = new ArrayList<IRelationship>();

		for (IResource resource : exUnoCollectionResult.getResources())
		{
			// Null entries in the resource list are skipped instead of being asked for their type.
			if (resource == null)
				continue;

			String resourceType = resource.getType();

			if (relateToServerTypes.contains(resourceType))
			{
				createServerParentChildRelationship(resource, relationships);
			}
		}
		// Relationships are added in one batch after the loop; when no types match or no usable
		// server exists, the list added is empty.
		exUnoCollectionResult.addRelationships(relationships);
	}

	/**
	 * Public, but it reads the field that execute sets, so it only works after execute has been
	 * called with a result that holds the server. The relationship goes into the caller's
	 * collection, not straight into the result.
	 */
	public void createServerParentChildRelationship(IResource resource, Collection<IRelationship> relationships)
	{
		IResource serverResource = getServerResource();
		if (serverResource == null)
		{
			ExUnoLogger.error(String.format(
				"Error in creating relationships. Server relationship to resource '%s' will not be created.",
				resource.toString()));
			// Returning here leaves the collection unchanged; each matching resource logs its own
			// error, because the lookup is repeated per call.
			return;
		}

		IRelationship relationship = createParentChildRelationship(serverResource, resource);
		relationships.add(relationship);
	}

	private IRelationship createParentChildRelationship(IResource parent, IResource child)
	{
		return new ExUnoRelationship(IRelationship.Type.PARENT_CHILD, parent, IRelationship.Role.PARENT, child,
				IRelationship.Role.CHILD);
	}

	/**
	 * Returns the server only when exactly one resource of the server type exists. With two
	 * servers, for example, it cannot choose a parent, so it warns and returns null, just as it
	 * does with none.
	 */
	private IResource getServerResource()
	{
		Collection<IResource> serverResources = exUnoCollectionResult.getResourcesOfType(
			ServerDefinition.DEFINITION.getType());
		if (serverResources.size() < 1)
		{
			ExUnoLogger.warn("No Server resources found for creating relationships.");
			return null;
		}
		else if (serverResources.size() > 1)
		{
			ExUnoLogger.warn("More than one Server resource found while creating relationships");
			return null;
		}
		return serverResources.iterator().next();
	}

	private Set<String> getRelatedToServerSet()
	{
		// Each type comes from a definition's DEFINITION, so a resource type gets a server parent
		// only once it is added to this set.
		Set<String> relateToServer = new HashSet<String>();

		relateToServer.add(DatasourceDefinition.DEFINITION.getType());
		relateToServer.add(J2EEApplicationDefinition.DEFINITION.getType());
		relateToServer.add(HttpSocketDefinition.DEFINITION.getType());
		relateToServer.add(WebDefinition.DEFINITION.getType());
		relateToServer.add(GarbageCollectorDefinition.DEFINITION.getType());
		relateToServer.add(MemoryDefinition.DEFINITION.getType());
		relateToServer.add(MemoryPoolDefinition.DEFINITION.getType());
		relateToServer.add(OperatingSystemDefinition.DEFINITION.getType());
		relateToServer.add(RuntimeDefinition.DEFINITION.getType());
		relateToServer.add(ThreadingDefinition.DEFINITION.getType());
		relateToServer.add(ThreadPoolDefinition.DEFINITION.getType());
		relateToServer.add(WebDefinition.DEFINITION.getType());

		return relateToServer;
	}
}
