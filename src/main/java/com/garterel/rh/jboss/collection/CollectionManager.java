/*
 * Builds JMX collection strategies for one connection, timestamp and server version, all fixed at
 * construction. Each getter returns a new strategy object on every call, so two calls never share
 * one. The garbage collector, memory, memory pool, OS, runtime and threading getters ignore the
 * version and always build the same class. The other getters switch on the version to pick a
 * version-specific collector class and, for some versions, a specific definition constant. A null
 * version makes every switching getter throw NullPointerException, because switching on a null
 * enum does so.
 */
package com.garterel.rh.jboss.collection;

import com.garterel.dataprovider.jmx.collection.IJmxCollectionStrategy;
import com.garterel.dataprovider.jmx.connection.IJmxConnection;
import com.garterel.rh.jboss.collection.datasource.ASDatasourceCollector;
import com.garterel.rh.jboss.collection.datasource.DatasourceCollector;
import com.garterel.rh.jboss.collection.datasource.EAP64DatasourceCollector;
import com.garterel.rh.jboss.collection.http.ASHttpSocketCollector;
import com.garterel.rh.jboss.collection.http.EAPHttpSocketCollector;
import com.garterel.rh.jboss.collection.j2ee.AS6J2EEApplicationCollector;
import com.garterel.rh.jboss.collection.j2ee.AS7J2EEApplicationCollector;
import com.garterel.rh.jboss.collection.j2ee.EAPJ2EEApplicationCollector;
import com.garterel.rh.jboss.collection.platform.GarbageCollectorCollector;
import com.garterel.rh.jboss.collection.platform.MemoryCollector;
import com.garterel.rh.jboss.collection.platform.MemoryPoolCollector;
import com.garterel.rh.jboss.collection.platform.OSCollector;
import com.garterel.rh.jboss.collection.platform.RuntimeCollector;
import com.garterel.rh.jboss.collection.platform.ThreadingCollector;
import com.garterel.rh.jboss.collection.server.AS6ServerCollector;
import com.garterel.rh.jboss.collection.server.AS7ServerCollector;
import com.garterel.rh.jboss.collection.server.EAP5ServerCollector;
import com.garterel.rh.jboss.collection.server.EAPServerCollector;
import com.garterel.rh.jboss.collection.threadpool.AS6ThreadPoolCollector;
import com.garterel.rh.jboss.collection.threadpool.AS7ThreadPoolCollector;
import com.garterel.rh.jboss.collection.threadpool.EAPThreadPoolCollector;
import com.garterel.rh.jboss.collection.web.AS6WebCollector;
import com.garterel.rh.jboss.collection.web.AS7WebCollector;
import com.garterel.rh.jboss.collection.web.EAP6WebCollector;
import com.garterel.rh.jboss.collection.web.EAP7WebCollector;
import com.garterel.rh.jboss.collection.web.WildFlyWebCollector;
import com.garterel.rh.jboss.definitions.resources.J2EEApplicationDefinition;
import com.garterel.rh.jboss.definitions.resources.WebDefinition;
import com.garterel.rh.jboss.service.ServerVersion;

import java.util.Date;

public class CollectionManager 
{
	
	private IJmxConnection connection;
	/**
	 * Passed unchanged to every strategy except the J2EE collectors, whose constructors take only
	 * the connection.
	 */
	private Date timestamp;
	private ServerVersion version;
	
	/**
	 * Stores the arguments without checks, so a null connection or timestamp is simply handed on
	 * to each strategy built later.
	 */
	public CollectionManager(IJmxConnection connection, Date timestamp,
			ServerVersion version) {
		super();
		this.connection = connection;
		this.timestamp = timestamp;
		this.version = version;
	}
	
	public IJmxCollectionStrategy getGarbageCollectorCollector()
	{
		return new GarbageCollectorCollector(connection, timestamp);
	}
	
	public IJmxCollectionStrategy getHttpSocketCollector()
	{
		IJmxCollectionStrategy collectionStrategy = null;
		
		// AS_6 and EAP_5 share the older connector collector; every other constant, listed or not,
		// falls to the default branch.
		switch (this.version)
		{
			case AS_6:
			case EAP_5:
				collectionStrategy = new ASHttpSocketCollector(connection, timestamp); 
				break;
			default:
				//AS_7, EAP_6, EAP_7, WILDFLY_8, WILDFLY_9, WILDFLY_10
				collectionStrategy = new EAPHttpSocketCollector(connection, timestamp);
				break;
				
		}
		
		// Every branch, default included, assigns a strategy, so this check holds; it only runs
		// when assertions are enabled with -ea.
		assert collectionStrategy != null;
		
		return collectionStrategy;
	}
	
	public IJmxCollectionStrategy getJ2EECollector()
	{
		IJmxCollectionStrategy collectionStrategy = null;
		
		switch (this.version)
		{
			case AS_6:
			case EAP_5:
				// The J2EE collectors are built without the timestamp, unlike all other strategies
				// here.
				collectionStrategy = new AS6J2EEApplicationCollector(connection);
				break;
			case AS_7:
			case EAP_6:
				collectionStrategy = new AS7J2EEApplicationCollector(connection);
				break;
			case EAP_7:
				collectionStrategy = new EAPJ2EEApplicationCollector(connection);
				break;

			case WILDFLY_8:
			case WILDFLY_9:	
			case WILDFLY_10:
				// WildFly 8 to 10 reuse the EAP collector but pass DEFINITION_WF_9, while EAP_7
				// and any unlisted constant use the same class through its one-argument
				// constructor.
				collectionStrategy = new EAPJ2EEApplicationCollector(connection,J2EEApplicationDefinition.DEFINITION_WF_9);
				break;	
			default:
				collectionStrategy = new EAPJ2EEApplicationCollector(connection);
				break;
				
		}
		
		assert collectionStrategy != null;
		
		return collectionStrategy;
	}
	
	public IJmxCollectionStrategy getMemoryCollector()
	{
		return new MemoryCollector(connection, timestamp);
	}
	
	public IJmxCollectionStrategy getMemoryPoolCollector()
	{
		return new MemoryPoolCollector(connection, timestamp);
	}
	
	public IJmxCollectionStrategy getOSCollector()
	{
		return new OSCollector(connection, timestamp);
	}
	
	public IJmxCollectionStrategy getRuntimeCollector()
	{
		return new RuntimeCollector(connection, timestamp);
	}
	
	public IJmxCollectionStrategy getServerCollector()
	{
		IJmxCollectionStrategy collectionStrategy = null;
		
		// EAP_5 gets its own server collector here, separate from AS_6; in the HTTP, J2EE, thread
		// pool, web and datasource getters the two share a branch.
		switch (this.version)
		{
			case AS_6:
				collectionStrategy = new AS6ServerCollector(connection, timestamp);
				break;
			case EAP_5:
				collectionStrategy = new EAP5ServerCollector(connection, timestamp);
				break;
			case AS_7:
				collectionStrategy = new AS7ServerCollector(connection, timestamp);
				break;
			default:
				collectionStrategy = new EAPServerCollector(connection, timestamp);
				break;
				//EAP_6, EAP_7, WILDFLY_8, WILDFLY_9, WILDFLY_10
				
		}
		
		assert collectionStrategy != null;
		
		return collectionStrategy;
		
	}
	
	public IJmxCollectionStrategy getThreadingCollector()
	{
		return new ThreadingCollector(connection, timestamp);
	}
	
	public IJmxCollectionStrategy getThreadPoolCollector()
	{
		IJmxCollectionStrategy collectionStrategy = null;
		
		// AS_7 gets its own pool collector, while EAP_6 and later versions go to the EAP default.
		switch (this.version)
		{
		case AS_6:
		case EAP_5:
			collectionStrategy = new AS6ThreadPoolCollector(connection, timestamp);
			break;
		case AS_7:
			collectionStrategy = new AS7ThreadPoolCollector(connection, timestamp);
			break;
		default:
			collectionStrategy = new EAPThreadPoolCollector(connection, timestamp);
			break;
		}
		
		return collectionStrategy;
	}
	
	public IJmxCollectionStrategy getWebCollector()
	{
		IJmxCollectionStrategy collectionStrategy = null;
		
		// Web collection has the finest split: AS_7, EAP_6 and EAP_7 each get their own class, and
		// WildFly uses one class whose definition varies. For example WILDFLY_8 passes
		// DEFINITION_WF_8, while WILDFLY_9 falls to default and uses the two-argument constructor.
		switch (this.version)
		{
		case AS_6:
		case EAP_5:
			collectionStrategy = new AS6WebCollector(connection, timestamp);
			break;
		case AS_7:
			collectionStrategy = new AS7WebCollector(connection, timestamp);
			break;
		case EAP_6:
			collectionStrategy = new EAP6WebCollector(connection, timestamp);
			break;
		case EAP_7:
			collectionStrategy = new EAP7WebCollector(connection, timestamp);
			break;
		case WILDFLY_8:
			collectionStrategy = new WildFlyWebCollector(connection, timestamp, WebDefinition.DEFINITION_WF_8);
			break;
		default:
			collectionStrategy = new WildFlyWebCollector(connection, timestamp);
			break;
		//WILDFLY_9, WILDFLY_10
			
		}
		
		assert collectionStrategy != null;
		
		return collectionStrategy;
	}
	
	public IJmxCollectionStrategy getDatasourceCollector()
	{
		IJmxCollectionStrategy collectionStrategy = null;
		
		// EAP_6 alone uses the EAP64 collector; AS_7 shares the default collector with EAP_7 and
		// WildFly here, unlike in the server and thread pool getters, where AS_7 has its own
		// class.
		switch (this.version)
		{
		case AS_6:
		case EAP_5:
			collectionStrategy = new ASDatasourceCollector(connection, timestamp);
			break;
		case EAP_6:
			collectionStrategy = new EAP64DatasourceCollector(connection, timestamp);
			break;
		default:
			//AS_7, EAP_7, WILDFLY_8, WILDFLY_9, WILDFLY_10
			collectionStrategy = new DatasourceCollector(connection, timestamp);
			break;
			
		}
		
		assert collectionStrategy != null;
		
		return collectionStrategy;
	}
	
}
