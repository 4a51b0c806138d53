/*
 * Checks which collector class CollectionManager chooses for each ServerVersion. It builds one
 * manager per version and compares the simple class names of its six collectors, with Collector
 * removed, against an expected line. The three WildFly versions share one line.
 */
package com.garterel.rh.jboss.collection;

import static org.junit.Assert.assertEquals;

import com.garterel.rh.jboss.service.ServerVersion;

import java.util.Date;

import org.junit.Test;

public class CollectionManagerTest
{
    @Test
    public void eachVersionGetsItsCollectors()
    {
        String wildFly = "EAPHttpSocket EAPJ2EEApplication EAPServer EAPThreadPool WildFlyWeb Datasource";
        String[][] expected = {
                {"AS_6", "ASHttpSocket AS6J2EEApplication AS6Server AS6ThreadPool AS6Web ASDatasource"},
                {"EAP_5", "ASHttpSocket AS6J2EEApplication EAP5Server AS6ThreadPool AS6Web ASDatasource"},
                {"AS_7", "EAPHttpSocket AS7J2EEApplication AS7Server AS7ThreadPool AS7Web Datasource"},
                {"EAP_6", "EAPHttpSocket AS7J2EEApplication EAPServer EAPThreadPool EAP6Web EAP64Datasource"},
                {"EAP_7", "EAPHttpSocket EAPJ2EEApplication EAPServer EAPThreadPool EAP7Web Datasource"},
                {"WILDFLY_8", wildFly}, {"WILDFLY_9", wildFly}, {"WILDFLY_10", wildFly}};
        for (String[] row : expected)
        {
            // Only the collector getters are called, and only their classes are compared.
            CollectionManager manager = new CollectionManager(null, new Date(), ServerVersion.valueOf(row[0]));
            Object[] collectors = {manager.getHttpSocketCollector(), manager.getJ2EECollector(), manager.getServerCollector(),
                    manager.getThreadPoolCollector(), manager.getWebCollector(), manager.getDatasourceCollector()};
            StringBuilder names = new StringBuilder();
            for (Object collector : collectors)
            {
                // Names are joined with single spaces, and each occurrence of Collector is
                // removed, so EAPHttpSocketCollector becomes EAPHttpSocket.
                names.append(names.length() == 0 ? "" : " ").append(collector.getClass().getSimpleName().replace("Collector", ""));
            }
            assertEquals(row[0], row[1], names.toString());
        }
    }
}
