/*
 * Lists known JBoss and WildFly server versions, each with a display name that toString returns,
 * so formatting a constant with %s prints WildFly 10.x rather than WILDFLY_10.
 */
package com.garterel.rh.jboss.service;

/**
 * Definitions of known versions of different JBoss servers.
 */
public enum ServerVersion
{
    UNKNOWN ("Unknown"),
    AS_6("JBoss AS 6.x"),
    AS_7("JBoss AS 7.x"),
    EAP_6("JBoss EAP 6.x"),
    EAP_7("JBoss EAP 7.x"),
    WILDFLY_8("WildFly 8.x"),
    WILDFLY_9("WildFly 9.x"),
    WILDFLY_10("WildFly 10.x"),
    EAP_5("JBoss EAP 5.x"),

    ;

    private String friendlyName;

    ServerVersion(String friendlyName)
    {
        this.friendlyName = friendlyName;
    }

    @Override
    public String toString()
    {
        return friendlyName;
    }
}
