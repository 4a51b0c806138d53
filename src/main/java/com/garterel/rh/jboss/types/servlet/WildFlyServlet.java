/*
 * Models one servlet's counters, with deployment and servlet names taken from the ObjectName's
 * deployment and servlet keys, and computes an average response time once from total request time
 * and request count. All counters are boxed and start null. The request count is stored as a Long
 * but returned as an Integer through the shared interface.
 */
package com.garterel.rh.jboss.types.servlet;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

@ExUnoRes
public class WildFlyServlet implements IServletType {
	
	public ObjectName objectName;
	public String deploymentName;
	public String servletName;

	@JmxAttr(name = "maxRequestTime")	
	public Long maxTime;

	@JmxAttr(name = "minRequestTime")	
	public Long minTime;
	
	@JmxAttr(name = "totalRequestTime")	
	public Long processingTime;
	
	@JmxAttr(name = "requestCount")	
	public Long requestCount;
	
	public Integer averageResponseTime;
	
	public WildFlyServlet(ObjectName objectName) {
		assert (objectName != null);
		this.objectName = objectName;
		this.deploymentName = objectName.getKeyProperty("deployment");
		this.servletName = objectName.getKeyProperty("servlet");
	}

	/**
	 * Returns the stored average once it is set. Otherwise it needs a non-null time, a non-null
	 * count and a non-zero count, or the result stays null; 1500 ms over 4 requests gives 375.
	 */
	@ExUnoAttr(name = "average_response_time", unit = MILLISECONDS)
	public Integer getAverageResponseTime() {
		
		if (averageResponseTime == null 
				&& getProcessingTime() != null 
				&& getRequestCount() != null
				&& getRequestCount() != 0) {
			
			averageResponseTime = (int) (getProcessingTime() / getRequestCount());
		}		
		
		return averageResponseTime;
	}

	@ExUnoAttr(name = "deployment_name", unit = UNITLESS)
	public String getDeploymentName() {
		return deploymentName;
	}

	@ExUnoAttr(name = "max_time", unit = MILLISECONDS)
	public Long getMaxTime() {
		return maxTime;
	}

	@ExUnoAttr(name = "min_time", unit = MILLISECONDS)
	public Long getMinTime() {
		return minTime;
	}

	@ExUnoAttr(name = "object_name", unit = UNITLESS, key = true)
	public String getObjectNameStr(){
		return objectName.getCanonicalName();
	}
	
	/**
	 * Although it is reported as name, this returns the full canonical ObjectName rather than the
	 * servletName field set in the constructor.
	 */
	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getResourceName() {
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
		return requestCount == null ? null : requestCount.intValue();
	}
}
