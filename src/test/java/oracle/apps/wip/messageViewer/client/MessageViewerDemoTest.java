package oracle.apps.wip.messageViewer.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

import applethost.AppletHost;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/** The message viewer demo applet on its own sample messages. */
class MessageViewerDemoTest
{
  @Test
  void demoShowsItsMessagesAndSortsByPriority() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    LogTest applet = new LogTest();
    Frame frame = new AppletHost(applet, new URL("http://localhost/"), null).show(700, 500);
    try
    {
      assertEquals(100, applet.viewer.table.getGrid().getRowCount());
      // a click on the Priority header
      applet.folder.resort(applet.columns[4], true);
      MessageKey first = applet.folder.getMessageKeyAt(0);
      assertEquals("Message for 5", applet.folder.getData(first, applet.columns[1]));
      assertEquals(PriorityPropertyType.PriorityPainter.LOWEST_PRIORITY, applet.folder.getData(first, applet.columns[4]));
    }
    finally
    {
      frame.dispose();
    }
  }

  @Test
  void clickedMessageIsActivatedAndMarkedRead() throws Exception
  {
    Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "the applet needs a screen");
    LogTest applet = new LogTest();
    Frame frame = new AppletHost(applet, new URL("http://localhost/"), null).show(700, 500);
    try
    {
      MessageKey[] activated = new MessageKey[1];
      applet.viewer.addMessageFolderViewerListener((viewer, folder, key) -> activated[0] = key);
      Component cells = applet.viewer.table.getGrid().getComponent(0);
      int y = applet.viewer.table.getGrid().getRowPosition(3) + 5;
      EventQueue.invokeAndWait(() -> cells.dispatchEvent(new MouseEvent(cells, MouseEvent.MOUSE_PRESSED,
          System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, 50, y, 1, false, MouseEvent.BUTTON1)));
      MessageKey third = applet.folder.getMessageKeyAt(3);
      assertEquals(third, activated[0]);
      assertTrue(applet.folder.isMarkedAsRead(third));
    }
    finally
    {
      frame.dispose();
    }
  }
}
