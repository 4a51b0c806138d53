/*
 * Models one servlet's timing counters. The constructor fills the deployment and servlet names
 * from the ObjectName's deployment and servlet keys, and an average response time is derived from
 * processingTime and requestCount. The counter fields are primitives, so unset values read as 0
 * rather than null, and the getters box them into Long and Integer for the ExUno attributes.
 */
package com.garterel.rh.jboss.types.servlet;

import com.garterel.dataprovider.jmx.scan.JmxAttr;
import com.garterel.exuno.common.ExUnoUnit;
import com.garterel.rh.jboss.utils.ExUnoAttr;
import com.garterel.rh.jboss.utils.ExUnoRes;

import javax.management.ObjectName;

@ExUnoRes
public class AS7Servlet implements IServletType {

    public ObjectName objectName;
    public String deploymentName;
    public String servletName;

    @JmxAttr(name = "loadTime")
    public long loadTime;

    @JmxAttr(name = "maxTime")
    public long maxTime;

    @JmxAttr(name = "minTime")
    public long minTime;

    @JmxAttr(name = "processingTime")
    public long processingTime;

    @JmxAttr(name = "requestCount")
    public int requestCount;

    public long averageResponseTime;

    public AS7Servlet(ObjectName objectName) {
        assert (objectName != null);
        this.objectName = objectName;
        // getKeyProperty returns null when a key is missing, so both names are null for an
        // ObjectName without deployment or servlet keys.
        this.deploymentName = objectName.getKeyProperty("deployment");
        this.servletName = objectName.getKeyProperty("servlet");
    }

    private String extractServletName() {
        return objectName.getKeyProperty("name");
    }

    @ExUnoAttr(name = "average_response_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getAverageResponseTime() {

        // Requiring a positive count avoids division by zero; otherwise the field keeps whatever
        // it last held, which is 0 before any division has happened.
        if (requestCount > 0) {
            // Long division truncates, so 1000 ms over 3 requests gives 333.
            averageResponseTime = processingTime / requestCount;
        }

        return averageResponseTime;
    }

    @ExUnoAttr(name = "deployment_name", unit = ExUnoUnit.UNITLESS)
    public String getDeploymentName() {
        return deploymentName;
    }

    @ExUnoAttr(name = "load_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getLoadTime() {
        return loadTime;
    }

    @ExUnoAttr(name = "max_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getMaxTime() {
        return maxTime;
    }

    @ExUnoAttr(name = "min_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getMinTime() {
        return minTime;
    }

    @ExUnoAttr(name = "object_name", unit = ExUnoUnit.UNITLESS, key=true)
    public String getObjectNameStr() {
        return objectName.getCanonicalName();
    }

    @Override
    @ExUnoAttr(name = "processing_time", unit = ExUnoUnit.MILLISECONDS)
    public Long getProcessingTime() {
        return processingTime;
    }

    @Override
    @ExUnoAttr(name = "request_count", unit = ExUnoUnit.REQUESTS)
    public Integer getRequestCount() {
        return requestCount;
    }

    @ExUnoAttr(name = "name", unit = ExUnoUnit.UNITLESS)
    public String getServletName() {
        return servletName;
    }
}
