package oracle.apps.jtf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import oracle.apps.jtf.clientUtil.ModalThreadWorkIndicator;
import oracle.apps.jtf.clientUtil.ThreadWorker;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

import org.junit.jupiter.api.Test;

/** The busy indicator shows after its delay while work runs, and Cancel stops the work. */
public class JtfWorkIndicatorTest
{
  static
  {
    System.setProperty("java.awt.headless", "true");
  }

  private static Component button(Container c, String label)
  {
    for (Component k : c.getComponents())
    {
      if (k instanceof PushButton && label.equals(((PushButton)k).getLabel()))
        return k;
      if (k instanceof Container && button((Container)k, label) != null)
        return button((Container)k, label);
    }
    return null;
  }

  @Test
  public void showsAfterDelayAndCancelStopsTheWork() throws InterruptedException
  {
    DesktopContainer desktop = new DesktopContainer();
    Container page = new Container();
    page.setSize(800, 600);
    page.add(desktop);
    desktop.setSize(800, 600);
    LWWindow frame = new LWWindow();
    desktop.addWindow(frame);
    final int[] stops = { 0 };
    ModalThreadWorkIndicator indicator = new ModalThreadWorkIndicator(frame, new ThreadWorker()
    {
      public void stopWorkThread(ModalThreadWorkIndicator i)
      {
        stops[0]++;
      }
    });
    indicator.setMessage("Exporting rows");
    indicator.setVisible(false);
    indicator.display();
    for (int i = 0; i < 100 && !indicator.isVisible(); i++)
      Thread.sleep(100);
    assertTrue(indicator.isVisible());

    indicator.actionPerformed(new ActionEvent(button(indicator, "Cancel"), ActionEvent.ACTION_PERFORMED, "cancel"));
    assertEquals(1, stops[0]);
    assertFalse(indicator.isVisible());
  }
}
