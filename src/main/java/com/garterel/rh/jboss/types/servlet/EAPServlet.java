/*
 * Models one servlet's counters read from the maxRequestTime, minRequestTime and totalRequestTime
 * attributes, and reports them under the same ExUno names as the other servlet types. Deployment
 * and servlet names come from the ObjectName's deployment and servlet keys. Processing time and
 * request count are primitive longs, so they read as 0 when unset, while the other times are boxed
 * and may be null.
 */
package com.garterel.rh.jboss.types.servlet;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import static com.garterel.exuno.common.ExUnoUnit.*;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

@ExUnoRes
public class EAPServlet implements IServletType {

	public ObjectName objectName;
	public String deploymentName;
	public String servletName;
	
	@JmxAttr(name = "loadTime")	
	public Long loadTime;
	
	@JmxAttr(name = "maxRequestTime")	
	public Long maxTime;
	
	@JmxAttr(name = "minRequestTime")	
	public Long minTime;
	
	@JmxAttr(name = "totalRequestTime")	
	public long processingTime;
	
	@JmxAttr(name = "requestCount")	
	public long requestCount;
	
	public long averageResponseTime;
	
	public EAPServlet(ObjectName objectName) {
		assert (objectName != null);
		this.objectName = objectName;
		this.deploymentName = objectName.getKeyProperty("deployment");
		this.servletName = objectName.getKeyProperty("servlet");
	}
	
	@ExUnoAttr(name = "average_response_time", unit = MILLISECONDS)
	public Long getAverageResponseTime() {
		
		// A count of zero or less skips the division and leaves the field at its previous value,
		// which is 0 until a division has happened; 900 ms over 4 requests gives 225.
		if (requestCount > 0) {
			averageResponseTime = processingTime / requestCount;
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
		// The narrowing cast keeps only the low 32 bits, so a count above Integer.MAX_VALUE does
		// not come back unchanged.
		return (int) requestCount;
	}
	
	@ExUnoAttr(name = "name", unit = UNITLESS)
	public String getServletName() {
		return servletName;
	}
}
