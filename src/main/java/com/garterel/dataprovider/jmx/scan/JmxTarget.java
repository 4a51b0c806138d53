package com.garterel.dataprovider.jmx.scan;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation marks a class as a JMX read target. This tells the {@link MBeanScan} tool
 * what mbean and fields to read values for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JmxTarget
{
    /**
     * Fully qualified name of the mbean.  This is a name like: "System Administrators:Type=DNS,Server=APOLLO"
     * or "Type=Logs".
     */
    String mbeanName();
}
