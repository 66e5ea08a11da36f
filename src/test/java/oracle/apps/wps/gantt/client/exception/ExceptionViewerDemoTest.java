package oracle.apps.wps.gantt.client.exception;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.net.URL;

import applethost.AppletHost;
import oracle.apps.wip.messageViewer.client.MessageFolder;
import oracle.apps.wip.messageViewer.client.MessageFolderColumn;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The exception viewer demo applet on its own sample exception. */
class ExceptionViewerDemoTest
{
  @Test
  void demoShowsItsSampleException() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    ExceptionTest applet = new ExceptionTest();
    Frame frame = new AppletHost(applet, new URL("http://localhost/"), null).show(700, 500);
    try
    {
      MessageFolder folder = applet.viewer.getMessageFolder();
      assertEquals(1, folder.getSize());
      StringBuilder row = new StringBuilder();
      for (MessageFolderColumn column : folder.getColumns())
        row.append(folder.getData(folder.getMessageKeyAt(0), column)).append('|');
      assertTrue(row.toString().contains("Message for 0 has been received below."), row.toString());
    }
    finally
    {
      frame.dispose();
    }
  }
}
