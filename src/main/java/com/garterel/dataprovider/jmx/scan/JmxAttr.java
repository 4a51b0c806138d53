package com.garterel.dataprovider.jmx.scan;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation identify a field that should be loaded from a JMX MBean attribute.
 * simple attribute, an arrays of simple attribute or a composite data attribute.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JmxAttr
{
    /**
     * Name of the attribute that should be loaded into the field this annotation is assigned to.
     */
    String name();
    
    /**
     * Key used to read the attribute value if the value is not a simple attribute
     */
    String key() default "";
    
    /**
     * List of column names to use if the target field is a complex attribute
     */
    String[] columns() default {""};
}
