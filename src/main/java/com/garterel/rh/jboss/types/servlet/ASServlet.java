/*
 * Models one servlet's counters for a server whose ObjectName uses J2EEApplication, WebModule and
 * name keys, and the constructor derives the deployment and servlet names from those keys. The
 * counter fields are boxed and start null. The average response time is computed lazily from
 * processing time and request count, then kept.
 */
package com.garterel.rh.jboss.types.servlet;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

@ExUnoRes
public class ASServlet implements IServletType{

	public ObjectName objectName;
	public String servletName;
	public String deploymentName;

	@JmxAttr(name = "loadTime")	
	public Long loadTime;

	@JmxAttr(name = "maxTime")	
	public Long maxTime;

	@JmxAttr(name = "minTime")	
	public Long minTime;
	
	@JmxAttr(name = "processingTime")	
	public Long processingTime;
	
	@JmxAttr(name = "requestCount")	
	public Integer requestCount;
	
	public Integer averageResponseTime;
	
	public ASServlet(ObjectName objectName) {
		assert (objectName != null);
		this.objectName = objectName;
		this.deploymentName = extractDeploymentName();
		this.servletName = objectName.getKeyProperty("name");
	}
	
	/**
	 * Prefers the J2EEApplication key; when that key is missing or literally "none", the WebModule
	 * key is used, so J2EEApplication=none with WebModule=w gives "w".
	 */
	private String extractDeploymentName() {
		String name = objectName.getKeyProperty("J2EEApplication");
		
		if (null == name || "none".equals(name)){
			name = objectName.getKeyProperty("WebModule");
		}
		
		return name;
	}

	@ExUnoAttr(name = "average_response_time", unit = MILLISECONDS)
	public Integer getAverageResponseTime() {
		
		// Computes only once: after the first non-null result, later calls return the stored value
		// even if the counters change. Null counters or a zero count leave the result null.
		if (averageResponseTime == null 
				&& getProcessingTime() != null 
				&& getRequestCount() != null
				&& getRequestCount() != 0) {
			
			// Long divided by Integer is long division, truncated and then cast to int, so 1000 ms
			// over 3 requests gives 333.
			averageResponseTime = (int) (getProcessingTime() / getRequestCount());
		}		
		
		return averageResponseTime;
	}

	@ExUnoAttr(name = "deployment_name", unit = UNITLESS)
	public String getDeploymentName() {
		return deploymentName;
	}

	@ExUnoAttr(name = "load_time", unit = MILLISECONDS)
	public Long getLoadTime() {
		return loadTime;
	}

	@ExUnoAttr(name = "max_time", unit = MILLISECONDS)
	public Long getMaxTime() {
		return maxTime;
	}

	@ExUnoAttr(name = "min_time", unit = MILLISECONDS)
	public Long getMinTime() {
		return minTime;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key=true)
	public String getObjectNameStr() {
		return objectName.getCanonicalName();
	}

	@Override
	@ExUnoAttr(name = "processing_time", unit = MILLISECONDS)
	public Long getProcessingTime() {
		return processingTime;
	}

	@Override
	@ExUnoAttr(name = "request_count", unit = REQUESTS)
	public Integer getRequestCount() {
		return requestCount;
	}

	
	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getServletName() {
		return servletName;
	}
}
