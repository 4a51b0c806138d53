/*
 * Turns servlet MBeans found over a JMX connection into resources on a collection result. execute
 * gets the query pattern from a subclass and runs the query. For each matched name it builds a
 * subclass-specific servlet object, copies in the attributes the definition lists, converts the
 * object to metrics and adds the resulting resource. The connection and definition are fixed at
 * construction and shared by every call.
 */
package com.garterel.rh.jboss.collection.j2ee;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.dataprovider.jmx.scan.MBeanScan;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.definition.ResourceDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoMetric;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.rh.jboss.definitions.ResourceDefinitionHelper;
import com.garterel.rh.jboss.types.servlet.IServletType;
import com.garterel.rh.jboss.utils.MetricScan;

import java.util.List;
import java.util.Set;

import javax.management.AttributeList;
import javax.management.ObjectName;

public abstract class BaseASJ2EEApplicationCollector implements IJmxCollectionStrategy{

  /**
   * Protected so subclasses can run their own queries on the same connection.
   */
  protected final IJmxConnection jmxConnection;
  /**
   * Decides which attributes are read from each MBean, and how the servlet object becomes metrics
   * and a resource type.
   */
  private final ResourceDefinition definition;

  public BaseASJ2EEApplicationCollector(final IJmxConnection jmxConnection, final ResourceDefinition definition) {
    this.jmxConnection = jmxConnection;
    this.definition = definition;
  }

  @Override
  public void execute(final ExUnoCollectionResult collectionResult){
    ExUnoLogger.trace(String.format("Entering %s %s", this.getClass().getName(), "execute"));
    try {
      // If this query fails, nothing is collected this run: the exception skips the loop and is
      // logged as JB00019.
      Set<ObjectName> objectNames = getJ2eeApplicationObjectNames();


      // For each j2ee application (war, ear, etc)
      for(ObjectName objectName : objectNames){

        // Collect application metrics
        collectJ2eeApplicationResources(objectName, collectionResult);
      }
    } catch (JmxConnectionException e) {
      ExUnoLogger.warn("[JB] JB00019 Failed loading J2EE application and servlet resources", e);
    }

  }
  protected abstract IServletType getServletObject(ObjectName servletObjectName);
  protected abstract String getObjectNameString();
  protected abstract String getJ2EEApplicationName(ObjectName j2eeObjectName);

  /**
   * Collect the servlet resource for the given web application object name
   * @param j2eeObjectName object name of the servlet MBean
   * @param exUnoCollectionResult result the resource is added to
   * @throws JmxConnectionException
   */
  private void collectJ2eeApplicationResources(ObjectName j2eeObjectName, ExUnoCollectionResult exUnoCollectionResult) throws JmxConnectionException {

      IServletType servletObject = getServletObject(j2eeObjectName);
      try {
        // Only the attribute names listed in the definition are requested, so the definition
        // controls what the servlet object receives.
        AttributeList attributes = this.jmxConnection.getAttributes(j2eeObjectName, ResourceDefinitionHelper.getDefinitionAttributeNames(this.definition));
        MBeanScan.setAttributeValues(attributes, servletObject);
      } catch(JmxConnectionException ex ){
        // The failure is only logged, so a resource is still built from the servlet object without
        // those values.
        ExUnoLogger.warn(String.format("[JB] JB00018 Failed loading attributes for servlet %s", j2eeObjectName.getCanonicalName()), ex);
      }
      ExUnoResource servletResource = makeExUnoResource(servletObject);

      // Null means resource creation failed and was already logged, so this servlet is left out.
      if (servletResource != null) {
        exUnoCollectionResult.addResource(servletResource);
      }
  }



  private ExUnoResource makeExUnoResource(Object resourceObject) {
    // The metrics are built first because the resource name is taken from this metrics list.
    List<ExUnoMetric>metrics = MetricScan.getResource(resourceObject, this.definition);
    try {
      return ExUnoDefinition.toResource(definition.getType(), ResourceDefinitionHelper.getResourceName(metrics), metrics);
    }catch(ExUnoException e){
      ExUnoLogger.warn("Unable to create J2EE resource: " + e.getMessage());
      ExUnoLogger.debug(e.getMessage(), e);
      return null;
    }
  }

  protected Set<ObjectName> getJ2eeApplicationObjectNames() throws JmxConnectionException {
    // The assert runs only when assertions are enabled; otherwise a null connection fails on the
    // call below.
    assert null != this.jmxConnection : "null jmxconnection";

    return this.jmxConnection.queryNames(getObjectNameString(), null);
  }
}
