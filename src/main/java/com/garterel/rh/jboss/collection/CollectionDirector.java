/*
 * Runs one full collection pass against a JMX connection. It identifies the server version once,
 * falling back to a default, and builds a CollectionManager for that version. It then runs twelve
 * collector strategies one after another into the same ExUnoCollectionResult. Each strategy is
 * timed with ExUnoTimer and wrapped by collectMetrics, so a strategy that throws is logged and the
 * rest still run. Once all strategies finish, the result is cleaned up, server resources get names
 * and host metrics from the JMX URL, and relationships are built last over the finished result.
 */
package com.garterel.rh.jboss.collection;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.exuno.common.ExUnoException;
import com.garterel.exuno.common.ExUnoTimer;
import com.garterel.exuno.definition.ExUnoDefinition;
import com.garterel.exuno.logging.ExUnoLogger;
import com.garterel.exuno.result.ExUnoCollectionResult;
import com.garterel.exuno.result.ExUnoResource;
import com.garterel.exuno.result.IResource;
import com.garterel.rh.jboss.collection.relationships.IRelationshipBuilderStrategy;
import com.garterel.rh.jboss.collection.relationships.RelationshipBuilderManager;
import com.garterel.rh.jboss.service.ServerVersion;
import com.garterel.rh.jboss.service.ServerVersionIdentifier;
import com.garterel.rh.jboss.utils.MetricCleanUp;
import com.garterel.rh.jboss.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * CollectionDirector obtains the collection strategies and executes
 * each strategy with the ExUnoCollectionResult object
 */
public class CollectionDirector {

    /**
     * The class has no fields, so one instance can serve any number of collect calls.
     */
    public CollectionDirector() {}

    /**
     * Executes each of the jmxCollection strategies in turn.
     *
     * @param connection                : JMX connection
     * @param timestamp                 : time of the collection
     * @param exUnoCollectionResult     : Collection result object
     * @param jmxUrl                    : jmx url for the server being collected
     */
    public void collect(IJmxConnection connection, Date timestamp,ExUnoCollectionResult exUnoCollectionResult, String jmxUrl){

        // The version is resolved once and handed to the manager, so every strategy it supplies
        // works against the same version.
        ServerVersion serverVersion = getServerVersion(connection);
        
        ExUnoLogger.info(String.format("Server version is %s", serverVersion));

        CollectionManager collectionManager = new CollectionManager(connection, timestamp,serverVersion);

        collectGarbageCollectorResources(exUnoCollectionResult, collectionManager);
        
        collectMemoryResources(exUnoCollectionResult, collectionManager);
        
        collectMemoryPoolResources(exUnoCollectionResult, collectionManager);
        
        collectOSResources(exUnoCollectionResult, collectionManager);
        
        collectRuntimeResources(exUnoCollectionResult, collectionManager);
                
        collectThreadingResources(exUnoCollectionResult, collectionManager);
        
        collectHttpSocketResources(exUnoCollectionResult, collectionManager);

        collectJ2EEApplicationResources(exUnoCollectionResult, collectionManager);

        collectServerResources(exUnoCollectionResult, collectionManager);

        collectThreadPoolResources(exUnoCollectionResult, collectionManager);
        
        collectWebResources(exUnoCollectionResult, collectionManager);

        collectDatasourceResources(exUnoCollectionResult, collectionManager);

        // Cleanup runs only after every strategy has written to the result, and before server
        // names are set.
        MetricCleanUp.cleanUp(exUnoCollectionResult);
        
        // Names and host metrics are added before the relationship builder runs, so the builder
        // sees them on the server resources.
        setServerName(exUnoCollectionResult, jmxUrl);
        
        IRelationshipBuilderStrategy relationshipBuilder = new RelationshipBuilderManager().getRelationshipBuilder();

        relationshipBuilder.execute(exUnoCollectionResult);
    }

    private static ServerVersion getServerVersion(IJmxConnection connection) {
			
		// The same string is both the timer key and the label, and captureTime and logSecondsSince
		// must receive the same key to pair up.
		String SERVER_VERSION_CAPTURE_TIME_NAME = "Determining server version";
		ExUnoTimer.captureTime(SERVER_VERSION_CAPTURE_TIME_NAME);
		
		ServerVersionIdentifier serverVersionIdentifier = new ServerVersionIdentifier(connection);
		// getVersionOrDefault is expected never to return UNKNOWN; the assertion checks this only
		// when the JVM runs with assertions enabled.
		ServerVersion version = serverVersionIdentifier.getVersionOrDefault();
		assert version != ServerVersion.UNKNOWN;
		
		ExUnoTimer.logSecondsSince(SERVER_VERSION_CAPTURE_TIME_NAME);
		
		return version;
    }
    
    /**
     * Each collect method below follows one pattern: start a named timer, fetch one strategy from
     * the manager, run it through collectMetrics, and log the elapsed seconds under the same name.
     */
    private static void collectGarbageCollectorResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String GARBAGE_COLLECTOR_METRICS_CAPTURE_TIME_NAME = "Collecting garbage collector metrics";
		ExUnoTimer.captureTime(GARBAGE_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getGarbageCollectorCollector();
        // Because collectMetrics catches every Throwable, the elapsed time below is still logged
        // even when the strategy fails.
        collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(GARBAGE_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
    }
    
    private static void collectHttpSocketResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String HTTP_SOCKET_METRICS_CAPTURE_TIME_NAME = "Collecting HTTP socket metrics";
		ExUnoTimer.captureTime(HTTP_SOCKET_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getHttpSocketCollector();
        collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(HTTP_SOCKET_METRICS_CAPTURE_TIME_NAME);
    }

	private static void collectJ2EEApplicationResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String J2EE_APP_METRICS_CAPTURE_TIME_NAME = "Collecting J2EE application metrics";
		ExUnoTimer.captureTime(J2EE_APP_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getJ2EECollector();
        collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(J2EE_APP_METRICS_CAPTURE_TIME_NAME);
    }

    private static void collectMemoryResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String MEMORY_COLLECTOR_METRICS_CAPTURE_TIME_NAME = "Collecting memory metrics";
		ExUnoTimer.captureTime(MEMORY_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getMemoryCollector();
        collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(MEMORY_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
    }

    private static void collectMemoryPoolResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String MEMORY_POOL_COLLECTOR_METRICS_CAPTURE_TIME_NAME = "Collecting memory pool metrics";
		ExUnoTimer.captureTime(MEMORY_POOL_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getMemoryPoolCollector();
        collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(MEMORY_POOL_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
    }
    
    private static void collectOSResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String OS_COLLECTOR_METRICS_CAPTURE_TIME_NAME = "Collecting OS metrics";
		ExUnoTimer.captureTime(OS_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getOSCollector();
        collectMetrics(collectionResult,collector);    
        
        ExUnoTimer.logSecondsSince(OS_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
    }
    
    private static void collectRuntimeResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String RUNTIME_COLLECTOR_METRICS_CAPTURE_TIME_NAME = "Collecting runtime metrics";
		ExUnoTimer.captureTime(RUNTIME_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getRuntimeCollector();
        collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(RUNTIME_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
    }

    private static void collectServerResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String SERVER_METRICS_CAPTURE_TIME_NAME = "Collecting server metrics";
		ExUnoTimer.captureTime(SERVER_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getServerCollector();
        collectMetrics(collectionResult,collector);

        ExUnoTimer.logSecondsSince(SERVER_METRICS_CAPTURE_TIME_NAME);
    }

    private static void collectThreadingResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String THREADING_COLLECTOR_METRICS_CAPTURE_TIME_NAME = "Collecting threading metrics";
		ExUnoTimer.captureTime(THREADING_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getThreadingCollector();
        collectMetrics(collectionResult,collector);  
        
        ExUnoTimer.logSecondsSince(THREADING_COLLECTOR_METRICS_CAPTURE_TIME_NAME);
    }

    private static void collectThreadPoolResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String THREAD_POOL_METRICS_CAPTURE_TIME_NAME = "Collecting thread pool metrics";
		ExUnoTimer.captureTime(THREAD_POOL_METRICS_CAPTURE_TIME_NAME);
		
        IJmxCollectionStrategy collector = collectionManager.getThreadPoolCollector();
        collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(THREAD_POOL_METRICS_CAPTURE_TIME_NAME);
    }

    private static void collectWebResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String WEB_METRICS_CAPTURE_TIME_NAME = "Collecting web metrics";
		ExUnoTimer.captureTime(WEB_METRICS_CAPTURE_TIME_NAME);
		
		IJmxCollectionStrategy collector = collectionManager.getWebCollector();
		collectMetrics(collectionResult,collector);
        
        ExUnoTimer.logSecondsSince(WEB_METRICS_CAPTURE_TIME_NAME);
    }

    private void collectDatasourceResources(ExUnoCollectionResult collectionResult, CollectionManager collectionManager){
		String DATASOURCE_METRICS_CAPTURE_TIME_NAME = "Collecting datasource metrics";
		ExUnoTimer.captureTime(DATASOURCE_METRICS_CAPTURE_TIME_NAME);
		
		// Unlike the other collect methods, this one is an instance method, but it uses no
		// instance state.
		IJmxCollectionStrategy collector = collectionManager.getDatasourceCollector();
		collectMetrics(collectionResult,collector);
		
		ExUnoTimer.logSecondsSince(DATASOURCE_METRICS_CAPTURE_TIME_NAME);
	}

	private static void setServerName(ExUnoCollectionResult result, String jmxUrl) {
    	// Server resources are selected by the type string "server", and the host name is
    	// extracted from the JMX URL once for all of them.
    	ArrayList<IResource> servers = result.getResourcesOfType("server");
    	String hostname = StringUtils.getHostNameFromUrl(jmxUrl);
    	for(IResource server : servers) {
    		try {
    			// A server keeps a name it already has; only an empty name is replaced by the host
    			// name, both as a name metric and as the resource name. The host metric is added
    			// to every server either way, so a server named "" on a URL for host h ends with
    			// name h and host h.
    			if(server.getName().isEmpty()) {
    				((ExUnoResource)server).addMetric(ExUnoDefinition.toMetric("server", "name", hostname));
    				((ExUnoResource)server).setName(hostname);
    			}
    			((ExUnoResource)server).addMetric(ExUnoDefinition.toMetric("server", "host", hostname));
			} catch (ExUnoException e) {
				// A failure on one server is logged, and the loop continues with the next server.
				ExUnoLogger.warn("Unable to create name metric for server: " + e.getMessage());
				ExUnoLogger.debug(e.getMessage(), e);
			}
    	}
    }

    /**
     * Catching Throwable rather than Exception means even Errors raised by one strategy are logged
     * with its class name and do not stop the remaining strategies.
     */
    private static void collectMetrics(ExUnoCollectionResult collectionResult, IJmxCollectionStrategy collector) {
		try{
        	collector.execute(collectionResult);
        }catch(Throwable t){
            ExUnoLogger.error(String.format("Failed collecting metrics for %s", collector.getClass().getName()), t);
        }
    }
}
