package oracle.apps.fnd.gantt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.IntegerBrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.LinearStorageSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserBody;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserNormalEventDispatcher;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserRegion;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserLayoutEngineImpl;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.ewt.lwAWT.LWComponent;
import org.junit.jupiter.api.Test;

/** The tree beside the chart: labels laid out down from the starting row and up through the rows above it; and the chart's mouse events bubbling up its containers. */
class GanttTreeTest
{
  private static final Graph GRAPH = new Graph()
  {
    public Enumeration getSources()
    {
      return null;
    }
  };

  private static MaterialBrowserObject node(String name)
  {
    MaterialBrowserObject o = new MaterialBrowserObject(name, GRAPH, null);
    o.setLabelHeight(16);
    o.setHeaderHeight(16);
    return o;
  }

  /** Gives parent one expanded thread of children. */
  private static void children(MaterialBrowserObject parent, MaterialBrowserObject... kids)
  {
    MaterialBrowserSentry s = new MaterialBrowserSentry(GRAPH, null);
    parent.setFirstChild(s);
    parent.setExpanded(true);
    s.setParent(parent);
    s.setFirstThreadNode(kids[0]);
    s.setLastThreadNode(kids[kids.length - 1]);
    for (int i = 0; i < kids.length; i++)
    {
      kids[i].setTopThreadSentry(s);
      if (i > 0)
      {
        kids[i - 1].setNextThreadNode(kids[i]);
        kids[i].setPreviousThreadNode(kids[i - 1]);
      }
    }
  }

  @Test
  void rowsAboveTheStartingRowAreLaidOutUpwardsInTreeOrder() throws Exception
  {
    MaterialBrowserObject a = node("A"), a1 = node("A1"), a2 = node("A2"), b = node("B");
    children(a, a1, a2);
    a.setNextThreadNode(b);
    b.setPreviousThreadNode(a);

    BrowserManagerImpl manager = new BrowserManagerImpl();
    manager.setStartingPoint(b);
    manager.setStartingTop(100);
    TreeBrowserLayoutEngineImpl engine = new TreeBrowserLayoutEngineImpl(manager, true);
    IntegerBrowserSpatialAccessMethod lines = engine.createStorage("lines");
    IntegerBrowserSpatialAccessMethod labels = engine.createStorage("labels");
    engine.layoutGraph(new LWComponent().getPaintContext(), lines, labels, 0, 400);

    Rectangle rb = labels.getRectangle(b), ra2 = labels.getRectangle(a2), ra1 = labels.getRectangle(a1),
              ra = labels.getRectangle(a);
    assertNotNull(rb, "starting row laid out");
    assertNotNull(ra2, "the row above B is A's last child");
    assertNotNull(ra1);
    assertNotNull(ra, "the pass goes up to the first row");
    assertTrue(ra.y < ra1.y && ra1.y < ra2.y && ra2.y < rb.y, "rows in tree order: " + ra + ra1 + ra2 + rb);
    assertEquals(ra.x, rb.x, "A and B are on one level");
    assertTrue(ra1.x > ra.x && ra1.x == ra2.x, "A's children are indented");
  }

  @Test
  void aHiddenChildAfterVisibleOnesDoesNotPullTheNextRowOverThem() throws Exception
  {
    MaterialBrowserObject a = node("A"), a1 = node("A1"), a2 = node("A2"), b = node("B");
    children(a, a1, a2);
    a2.setVisible(false);
    a.setNextThreadNode(b);
    b.setPreviousThreadNode(a);

    BrowserManagerImpl manager = new BrowserManagerImpl();
    manager.setStartingPoint(a);
    TreeBrowserLayoutEngineImpl engine = new TreeBrowserLayoutEngineImpl(manager, true);
    IntegerBrowserSpatialAccessMethod labels = engine.createStorage("labels");
    engine.layoutGraph(new LWComponent().getPaintContext(), engine.createStorage("lines"), labels, 0, 400);

    Rectangle ra1 = labels.getRectangle(a1), rb = labels.getRectangle(b);
    assertTrue(rb.y >= ra1.y + ra1.height, "B is laid out below A's visible child: " + ra1 + rb);
  }

  /** The chart's mouse dispatcher, with its bubbling reachable from here. */
  private static class Dispatcher extends TimeBrowserNormalEventDispatcher
  {
    Dispatcher()
    {
      super(null);
    }

    boolean bubble(TimeBrowserMouseEvent e, TimeBrowserRegion region) throws ReferenceException
    {
      return dispatchMouseEvent(e, region);
    }
  }

  /** A chart body that records the events it sees and handles them or not. */
  private static TimeBrowserBody body(TimeBrowserContainer owner, final String name, final boolean handles, final List<String> seen)
  {
    return new TimeBrowserBody(owner, null)
    {
      public boolean handleMouseEvent(TimeBrowserMouseEvent e)
      {
        seen.add(name);
        return handles;
      }
    };
  }

  @Test
  void aPressTheBarLeavesGoesPastAContainerWithoutABodyToTheOneAbove() throws Exception
  {
    TimeBrowserContainer top = new TimeBrowserContainer(null, new LinearStorageSpatialAccessMethod("top"), null);
    TimeBrowserContainer group = new TimeBrowserContainer(null, new LinearStorageSpatialAccessMethod("group"), null);
    TimeBrowserContainer bar = new TimeBrowserContainer(null, null, null);
    top.add(group);
    group.add(bar);
    List<String> seen = new ArrayList<String>();
    body(top, "top", true, seen);
    TimeBrowserBody barBody = body(bar, "bar", false, seen);

    TimeBrowserMouseEvent press = new TimeBrowserMouseEvent(null, TimeBrowserMouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false);
    assertTrue(new Dispatcher().bubble(press, barBody));
    assertEquals("[bar, top]", seen.toString());
  }
}
