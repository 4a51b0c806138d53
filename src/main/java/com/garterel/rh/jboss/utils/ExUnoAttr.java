package com.garterel.rh.jboss.utils;

import com.garterel.exuno.common.ExUnoUnit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to tag which properties will be turned into Statistics
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ExUnoAttr {

	/**
	 * The friendly name used to identify the data. Name should reflect what
	 * information the data provides. Sticks to a snake_case naming scheme
	 */
	String name() default "";

	/**
	 * The units that the data is derived from
	 */
	ExUnoUnit unit() default ExUnoUnit.UNITLESS;

	/**
	 * Adds a set of tags to be applied to the data
	 */
	String[] tags() default {};
	
	// Defaults to false, so a method is marked only when it sets key = true explicitly.
	boolean key() default false;
}
