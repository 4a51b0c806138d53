/*
 * Common view of a servlet's request count and total processing time.
 */
package com.garterel.rh.jboss.types.servlet;

public interface IServletType {

	public Integer getRequestCount();
	
	public Long getProcessingTime();
}
