package oracle.apps.fnd.tcf;

import static org.junit.jupiter.api.Assertions.*;

import oracle.apps.fnd.common.AppsLog;
import org.junit.jupiter.api.Test;

/** 032_fnd: remote calls through client proxies over the socket transport. */
class FndTcfTest
{
  @Test
  void preferencesAreSavedAndLoadedThroughTheServerPeer()
  {
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    try
    {
      ClientDispatcher first = new ClientDispatcher("localhost:" + server.getPort(), "TCF", new DefaultProxyFactory());
      assertTrue(first.isConnected());
      ClientPreferenceManager prefs = new ClientPreferenceManager("SYSADMIN", "GANTT", first);
      prefs.setPreference("barColor", "blue");
      prefs.setPreference("zoom", "7");
      prefs.removePreference("zoom");
      prefs.save();
      first.send();
      assertTrue(prefs.isSaved());
      first.disconnect();

      ClientDispatcher second = new ClientDispatcher("localhost:" + server.getPort(), "TCF", new DefaultProxyFactory());
      ClientPreferenceManager again = new ClientPreferenceManager("SYSADMIN", "GANTT", second);
      assertFalse(again.isLoaded());
      again.load();
      second.send();
      assertTrue(again.isLoaded());
      assertEquals("blue", again.getPreference("BARCOLOR"));
      assertNull(again.getPreference("ZOOM"));
      second.disconnect();

      ClientDispatcher nobody = new ClientDispatcher("localhost:1", "TCF", new DefaultProxyFactory());
      assertFalse(nobody.isConnected());
    }
    finally
    {
      server.stop();
    }
  }
}
