package models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.oats.utilities.db.DatabasePersister;
import oracle.oats.utilities.db.IDatabaseSystem;
import oracle.oats.utilities.db.core.AttributeEntity;
import oracle.oats.utilities.db.core.ElementEntity;
import oracle.oats.utilities.db.exceptions.AbstractDbException;
import oracle.oats.utilities.db.profile.ClientRunProfile;
import oracle.oats.utilities.db.profile.EmbeddedRunProfile;
import oracle.oats.utilities.db.profile.NetworkedRunProfile;

import org.junit.jupiter.api.Test;

/** The Derby network server started on this machine, persisting through it. */
public class ModelsDerbyNetworkTest
{
   static
   {
      System.setProperty("derby.stream.error.file", new File("target/derby.log").getAbsolutePath());
   }

   @Test
   public void networkServerStoresAndServesElementTree() throws Exception
   {
      String db = new File(Files.createTempDirectory("net").toFile(), "data").getAbsolutePath();
      int port;
      try (ServerSocket s = new ServerSocket(0))
      {
         port = s.getLocalPort();
      }
      NetworkedRunProfile server = new NetworkedRunProfile(db, "localhost", port);
      server.setSessionGuid("guid-1");
      DatabasePersister local = new DatabasePersister(server);
      local.startSystem();
      try
      {
         local.storeElement(new ElementEntity(1, 0, "root", 0));
         local.storeElement(new ElementEntity(2, 1, "step", 0));
         local.storeElement(new ElementEntity(3, 1, "step", 0));
         local.storeAttribute(new AttributeEntity(0, 2, "name", "Open page", "literal"));

         ClientRunProfile client = new ClientRunProfile(db, "localhost", port);
         client.setSessionGuid("guid-1");
         DatabasePersister remote = new DatabasePersister(client);
         remote.startSystem();
         try
         {
            assertEquals(Arrays.asList(2, 3), remote.getChildElementIds(1));
            assertEquals(2, remote.getElementById(3).getOrdinal());
            assertEquals("Open page", remote.getAttributeValueByElementId("name", 2));
            assertEquals(Integer.valueOf(1), remote.getParentIdFor(3));
            assertNull(remote.getParentIdFor(99));
         } finally
         {
            remote.stopSystem();
         }
         ClientRunProfile wrongGuid = new ClientRunProfile(db, "localhost", port);
         wrongGuid.setSessionGuid("other");
         assertThrows(AbstractDbException.class, () -> new DatabasePersister(wrongGuid).startSystem());
      } finally
      {
         local.stopSystem();
      }
      // stopping the profile stops the network server
      assertThrows(java.io.IOException.class, () -> new java.net.Socket("localhost", port).close());
      // the data outlives the server: the database opens embedded with the session password
      EmbeddedRunProfile embedded = new EmbeddedRunProfile(db, true);
      embedded.setSessionGuid("guid-1");
      DatabasePersister again = new DatabasePersister(embedded);
      again.startSystem();
      try
      {
         assertEquals("step", again.getElementById(2).getType());
         again.removeElement(2);
         assertNull(again.getAttributeValueByElementId("name", 2));
      } finally
      {
         again.stopSystem();
      }
   }

   @Test
   public void aDisconnectedSystemConnectsAgain() throws Exception
   {
      String db = new File(Files.createTempDirectory("emb").toFile(), "data").getAbsolutePath();
      EmbeddedRunProfile profile = new EmbeddedRunProfile(db, true);
      profile.setSessionGuid("guid-1");
      DatabasePersister persister = new DatabasePersister(profile);
      persister.startSystem();
      try
      {
         IDatabaseSystem system = profile.getDatabaseSystem();
         system.disconnect();
         assertFalse(system.connect("jdbc:derby:" + db).isClosed());
         persister.storeElement(new ElementEntity(1, 0, "root", 0));
         assertEquals("root", persister.getElementById(1).getType());
      } finally
      {
         persister.stopSystem();
      }
   }
}
