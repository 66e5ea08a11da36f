package oracle.apps.fnd.gantt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import oracle.apps.fnd.gantt.scroll.InfiniteScrollbar;
import oracle.apps.fnd.gantt.scroll.InnerScrollEvent;
import org.junit.jupiter.api.Test;

/** The endless scroll bar that scroll.Test starts, driven by presses on its arrow buttons. */
class GanttScrollTest
{
  private static InfiniteScrollbar bar(BlockingQueue<InnerScrollEvent> inner)
  {
    InfiniteScrollbar bar = new InfiniteScrollbar(InfiniteScrollbar.HORIZONTAL, 100.0, 1000.0, 500.0, .1, 20);
    bar.setSize(400, 16);
    bar.doLayout();
    bar.addInnerScrollListener(inner::add);
    return bar;
  }

  private static Component arrow(InfiniteScrollbar bar, boolean increment)
  {
    Component found = null;
    for (Component c : bar.getComponents())
      if (found == null || (increment ? c.getX() > found.getX() : c.getX() < found.getX()))
        found = c;
    return found;
  }

  private static void click(Component c)
  {
    long now = System.currentTimeMillis();
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, 4, 4, 1, false, MouseEvent.BUTTON1));
    c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, now + 10, 0, 4, 4, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  void arrowPressesMoveTheInnerValueByOneUnit() throws Exception
  {
    BlockingQueue<InnerScrollEvent> inner = new LinkedBlockingQueue<>();
    InfiniteScrollbar bar = bar(inner);
    assertEquals(2, bar.getComponentCount(), "two arrow buttons laid out");

    click(arrow(bar, true));
    InnerScrollEvent up = inner.poll(5, TimeUnit.SECONDS);
    assertNotNull(up, "increment arrow sends an inner scroll event");
    assertEquals(501.0, up.getValue(), 1e-9);

    inner.clear();
    click(arrow(bar, false));
    InnerScrollEvent down = inner.poll(5, TimeUnit.SECONDS);
    assertNotNull(down, "decrement arrow sends an inner scroll event");
    assertEquals(500.0, down.getValue(), 1e-9);
    assertTrue(up.getType() != down.getType(), "increment and decrement are told apart");
  }
}
