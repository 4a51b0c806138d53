/*
 * Collects a servlet resource for each MBean that matches a web-module pattern. It supplies the
 * query pattern, the servlet wrapper and an application-name rule to the shared base collector,
 * which runs the query, reads the attributes and builds the resource. The name rule prefers the
 * J2EEApplication key and falls back to the name key.
 */
package com.garterel.rh.jboss.collection.j2ee;

import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.dataprovider.jmx.connection.JmxConnectionException;
import com.garterel.rh.jboss.definitions.resources.J2EEApplicationDefinition;
import com.garterel.rh.jboss.types.servlet.ASServlet;
import com.garterel.rh.jboss.types.servlet.IServletType;

import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

public class AS6J2EEApplicationCollector extends BaseASJ2EEApplicationCollector {
  /**
   * The wildcards on name, J2EEApplication and J2EEServer let one query return every web module of
   * any application on any server.
   */
  private static final String objectNameString = "jboss.web:j2eeType=WebModule,name=*,J2EEApplication=*,J2EEServer=*";

  public AS6J2EEApplicationCollector(final IJmxConnection jmxConnection) {
    super(jmxConnection, J2EEApplicationDefinition.DEFINITION_AS_6);
  }

  @Override
  protected IServletType getServletObject(final ObjectName servletObjectName) {
    return new ASServlet(servletObjectName);
  }

  @Override
  protected Set<ObjectName> getJ2eeApplicationObjectNames() throws JmxConnectionException {
    assert null != this.jmxConnection : "null jmxconnection";

    return this.jmxConnection.queryNames(objectNameString, null);
  }

  @Override
  protected String getObjectNameString() {
    return objectNameString;
  }

  @Override
  protected String getJ2EEApplicationName(ObjectName j2eeObjectName) {
    String name = null;
    if (null != j2eeObjectName) {
      Map<String, String> propertyNames = j2eeObjectName.getKeyPropertyList();
      name = propertyNames.get("J2EEApplication");
      // For example, J2EEApplication=none,name=//localhost/shop gives //localhost/shop. A missing
      // J2EEApplication key also falls back, and the result is null if neither key exists.
      if (null == name || "none".equals(name)) {
        name = propertyNames.get("name");
      }
    }
    return name;
  }
}
