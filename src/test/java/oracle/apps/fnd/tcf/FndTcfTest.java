package oracle.apps.fnd.tcf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.tcf.net.EncryptedInputStream;
import oracle.apps.fnd.tcf.ui.ColorPreferenceSetting;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import org.junit.jupiter.api.Test;

/** Remote calls through client proxies over the socket transport. */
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
      prefs.setPreference("barColor", String.valueOf(Color.blue.getRGB()));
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
      assertEquals(String.valueOf(Color.blue.getRGB()), again.getPreference("BARCOLOR"));
      assertNull(again.getPreference("ZOOM"));

      // the colour preference dialog keeps its colour as a preference of the same store
      ClientResourceManager texts = new ClientResourceManager(second);
      ColorPreferenceSetting bar = new ColorPreferenceSetting(new LWWindow(), "FND", texts, again,
                                                              "BARCOLOR", "HE_BAR_COLOR");
      assertEquals("HE_BAR_COLOR", texts.getResourceText("FND", "HE_BAR_COLOR"));
      bar.load();
      assertEquals(Color.blue, bar.getColor());
      bar.setSelectedColor(Color.red);
      bar.save();
      assertEquals(String.valueOf(Color.red.getRGB()), again.getPreference("BARCOLOR"));
      assertTrue(second.isConnected());
      second.disconnect();

      ClientDispatcher nobody = new ClientDispatcher("localhost:1", "TCF", new DefaultProxyFactory());
      assertFalse(nobody.isConnected());
    }
    finally
    {
      server.stop();
    }
  }

  @Test
  void aHostWithItsOwnPortConnectsAlthoughAPortIsGiven()
  {
    SocketServer server = new SocketServer(null, new AppsLog()).start();
    try
    {
      ClientDispatcher disp = new ClientDispatcher("localhost:" + server.getPort(), "80", "TCF", new DefaultProxyFactory());
      assertTrue(disp.isConnected());
      disp.disconnect();
    }
    finally
    {
      server.stop();
    }
  }

  @Test
  void aReadLongerThanTheBufferedBytesReturnsThemWithoutWaiting() throws IOException
  {
    // the peer has sent ten bytes and waits for a reply: a further read from the socket would block
    InputStream peer = new ByteArrayInputStream(new byte[10])
    {
      public synchronized int read(byte[] b, int off, int len)
      {
        if (pos > 0)
          throw new IllegalStateException("blocked on the socket");
        return super.read(b, off, len);
      }
    };
    EncryptedInputStream in = new EncryptedInputStream(peer);
    assertEquals(4, in.read(new byte[4], 0, 4));
    assertEquals(6, in.read(new byte[100], 0, 100));
  }
}
