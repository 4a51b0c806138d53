package com.garterel.rh.jboss.service;

import static org.junit.Assert.assertEquals;

import com.garterel.dataprovider.jmx.connection.JmxConnection;

import org.junit.Test;

import stubs.JbossJmxServer;
import stubs.StandInServers;

public class ServerVersionIdentifierTest
{
    @Test
    public void identifiesEachDataFileAsItsVersion() throws Exception
    {
        String[] files = {"as_6", "eap_5", "as_7", "eap_6", "eap_7", "wildfly_8", "wildfly_9", "wildfly_10"};
        ServerVersion[] versions = {ServerVersion.AS_6, ServerVersion.EAP_5, ServerVersion.AS_7, ServerVersion.EAP_6,
                ServerVersion.EAP_7, ServerVersion.WILDFLY_8, ServerVersion.WILDFLY_9, ServerVersion.WILDFLY_10};
        for (int i = 0; i < files.length; i++)
        {
            // files and versions are parallel arrays; the file name serves as the assertion
            // message, so a failure names the server.
            assertEquals(files[i], versions[i], identify(StandInServers.start(files[i]), false));
        }
    }

    @Test
    public void unknownServerFallsBackToDefaultForCollection() throws Exception
    {
        // Each call starts its own server, because identify stops the server it is given.
        assertEquals(ServerVersion.UNKNOWN, identify(StandInServers.startUnknown(), false));
        assertEquals(ServerVersion.WILDFLY_10, identify(StandInServers.startUnknown(), true));
    }

    private static ServerVersion identify(JbossJmxServer server, boolean orDefault) throws Exception
    {
        JmxConnection connection = new JmxConnection();
        try
        {
            connection.connect(server.getUrl(), null);
            ServerVersionIdentifier identifier = new ServerVersionIdentifier(connection);
            return orDefault ? identifier.getVersionOrDefault() : identifier.getVersion();
        }
        finally
        {
            connection.disconnect();
            server.stop();
        }
    }
}
