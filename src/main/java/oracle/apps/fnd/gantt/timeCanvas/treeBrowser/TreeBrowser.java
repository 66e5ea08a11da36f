package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.browser.BrowserModel;
import oracle.apps.fnd.gantt.browser.StaleBrowserListener;
import oracle.apps.fnd.gantt.browser.StaleBrowserSupport;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserRecalculateListener;
import oracle.apps.fnd.gantt.timeCanvas.IntegerBrowserSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.EwtComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * The tree beside the chart: lays out the labels of the objects its BrowserManager starts from
 * (through a TreeBrowserLayoutEngineImpl), paints them with their connector lines and child
 * indicators, selects a label on a click and expands or collapses a node on a click on its
 * indicator. Like the time browser it listens to the BrowserManager, so both recalculate
 * together; calculations run on a background thread, and a failed promise reference makes the
 * browser stale.
 */
public class TreeBrowser extends EwtComponent implements BrowserRecalculateListener
{
  public final static String RCS_ID =
      "$Header: TreeBrowser.java $";
  static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  /**
   * Returns the object shown on the row just above the given one: the last shown descendant of
   * its previous sibling (or of the last node of an earlier child thread of the same parent), else
   * its parent; null for the first row. The given object is not moved.
   */
  public static TreeBrowserObject getPredecessor(TreeBrowserObject object) throws ReferenceException
  {
    TreeBrowserObject o = (TreeBrowserObject) object.copy();
    if (o.isPreviousThreadNodePresent())
      return lastShownDescendant((TreeBrowserObject) o.moveToPreviousThreadNode());

    if (!o.isTopThreadSentryPresent())
      return null;
    TreeBrowserSentry sentry = (TreeBrowserSentry) o.moveToTopThreadSentry();
    TreeBrowserSentry previous = (TreeBrowserSentry) sentry.copy();
    while (previous.isPreviousChildThreadPresent())
    {
      previous = (TreeBrowserSentry) previous.moveToPreviousChildThread();
      if (previous.isVisible())
        return lastShownDescendant((TreeBrowserObject) ((TreeBrowserSentry) previous.copy()).moveToLastThreadNode());
    }
    return (TreeBrowserObject) sentry.moveToParent();
  }

  /** The lowest row shown under an object: its own row unless it is expanded with visible children. */
  private static TreeBrowserObject lastShownDescendant(TreeBrowserObject o) throws ReferenceException
  {
    while (o.isChildPresent() && o.isExpanded())
    {
      TreeBrowserSentry s = (TreeBrowserSentry) ((TreeBrowserObject) o.copy()).moveToFirstChild();
      while (s.isNextChildThreadPresent())
        s = (TreeBrowserSentry) s.moveToNextChildThread();
      if (!s.isVisible())
        break;
      o = (TreeBrowserObject) ((TreeBrowserSentry) s.copy()).moveToLastThreadNode();
    }
    return o;
  }

  /** Width at the left of a label that holds its connector and child indicator. */
  protected static final int LABEL_MARGIN = 20;

  private BrowserManager browserManager;
  private TreeBrowserLayoutEngine layoutEngine;
  private IntegerBrowserSpatialAccessMethod lineSam;
  private IntegerBrowserSpatialAccessMethod labelSam;
  private TreeBrowserObject selected;
  private Painter frozenPainter;
  private volatile boolean frozen;
  private boolean readOnly;
  private StaleBrowserSupport staleSupport = new StaleBrowserSupport();
  private Recalculator recalculator = new Recalculator();

  public TreeBrowser(BrowserManager browserManager, boolean frozen)
  {
    this.browserManager = browserManager;
    this.frozen = frozen;
    layoutEngine = new TreeBrowserLayoutEngineImpl((BrowserManagerImpl) browserManager, false);
    browserManager.addBrowserRecalculateListener(this);
    setBackground(Color.white);
    addComponentListener(new ComponentAdapter()
    {
      public void componentResized(ComponentEvent e)
      {
        recalculate();
      }
    });
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        labelPressed(e);
      }
    });
    recalculator.start();
  }

  public BrowserManager getBrowserManager()
  {
    return browserManager;
  }

  public BrowserModel[] getModels()
  {
    return new BrowserModel[] { browserManager };
  }

  public void freeze()
  {
    frozen = true;
  }

  public void unfreeze()
  {
    frozen = false;
  }

  public boolean isFrozen()
  {
    return frozen;
  }

  /** A read-only tree neither selects nor expands on clicks. */
  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

  public boolean isReadOnly()
  {
    return readOnly;
  }

  /** The painter a subclass shows while the tree is frozen or stale. */
  public void setFrozenPainter(Painter painter)
  {
    frozenPainter = painter;
  }

  public Painter getFrozenPainter()
  {
    return frozenPainter;
  }

  public void addStaleBrowserListener(StaleBrowserListener l)
  {
    staleSupport.addStaleBrowserListener(l);
  }

  public void removeStaleBrowserListener(StaleBrowserListener l)
  {
    staleSupport.removeStaleBrowserListener(l);
  }

  public boolean isStale()
  {
    return staleSupport.isStale();
  }

  public ReferenceException getStaleException()
  {
    return staleSupport.getStaleException();
  }

  protected void goStale(ReferenceException e)
  {
    invalidateBrowser();
    staleSupport.fireStaleEvent(this, true, browserManager, e);
  }

  /** Makes the tree stale: it stays frozen until a calculation succeeds. */
  protected void invalidateBrowser()
  {
    frozen = true;
  }

  public void calculateImmediately()
  {
    _calculateImmediate(true, 0);
  }

  public void calculateImmediatelyAndUnfreeze()
  {
    _calculateImmediate(true, 0);
    unfreeze();
  }

  public void recalculate()
  {
    recalculator.enqueue(false);
  }

  public void recalculateAndUnfreeze()
  {
    recalculator.enqueue(true);
  }

  /** The number of calculations that may wait; when full, the oldest waiting one is dropped. */
  public void setSynchronousCallQueueSize(int size)
  {
    recalculator.setQueueSize(size);
  }

  public boolean isCalculated()
  {
    return labelSam != null;
  }

  public void clearCalculation()
  {
    synchronized (this)
    {
      lineSam = null;
      labelSam = null;
    }
    frozen = false;
    repaint();
  }

  /**
   * Lays out the labels from the manager's starting point down to the bottom of the tree, and
   * swaps the result in. doNav is the navigation step a caller may ask for; the tree has no
   * keyboard navigation of its own, so it only passes it on to subclasses.
   */
  protected void _calculateImmediate(boolean doRepaint, int doNav)
  {
    IntegerBrowserSpatialAccessMethod lines = layoutEngine.createStorage("lines");
    IntegerBrowserSpatialAccessMethod labels = layoutEngine.createStorage("labels");
    try
    {
      if (!browserManager.isCleared() && ((BrowserManagerImpl) browserManager).getStartingPoint() != null)
        layoutEngine.layoutGraph(getPaintContext(), lines, labels, 0, Math.max(getHeight(), 1));
      synchronized (this)
      {
        lineSam = lines;
        labelSam = labels;
      }
      staleSupport.fireStaleEvent(this, false, null, null);
      if (doRepaint)
        repaint();
    }
    catch (ReferenceException e)
    {
      goStale(e);
    }
  }

  public void scroll(double delta)
  {
    scrollWithoutRepaint(delta);
    repaint();
  }

  public void scrollWithoutRepaint(double delta)
  {
    synchronized (this)
    {
      if (labelSam != null)
      {
        labelSam.translate(0, (int) -delta);
        lineSam.translate(0, (int) -delta);
      }
    }
    recalculate();
  }

  /** The topmost object whose label overlaps the rectangle, or null. */
  public TreeBrowserObject getObjectAt(int x, int y, int width, int height)
  {
    IntegerBrowserSpatialAccessMethod labels = labelSam;
    if (labels == null)
      return null;
    TreeBrowserObject top = null;
    int topY = Integer.MAX_VALUE;
    for (Enumeration e = labels.getRectangleOverlaps(x, y, width, height); e.hasMoreElements();)
    {
      Object o = e.nextElement();
      Rectangle r = labels.getRectangle(o);
      if (r.y < topY)
      {
        topY = r.y;
        top = (TreeBrowserObject) o;
      }
    }
    return top;
  }

  public TreeBrowserObject getSelectedObject()
  {
    return selected;
  }

  public void setSelectedObject(TreeBrowserObject object, boolean repaint)
  {
    selected = object;
    if (repaint)
      repaint();
  }

  /** The parent of the selected object, or null when nothing or a top object is selected. */
  public TreeBrowserObject getParentNode() throws ReferenceException
  {
    if (selected == null)
      return null;
    TreeBrowserObject o = (TreeBrowserObject) selected.copy();
    if (!o.isTopThreadSentryPresent())
      return null;
    return (TreeBrowserObject) ((TreeBrowserSentry) o.moveToTopThreadSentry()).moveToParent();
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    try
    {
      paintFromSpatialAccessMethod(g, 0, 0, getWidth(), getHeight());
    }
    catch (ReferenceException e)
    {
      goStale(e);
    }
  }

  /** Paints the connectors and labels that overlap the area x, y, width, height. */
  protected void paintFromSpatialAccessMethod(Graphics g, int x, int y, int width, int height)
    throws ReferenceException
  {
    IntegerBrowserSpatialAccessMethod lines, labels;
    synchronized (this)
    {
      lines = lineSam;
      labels = labelSam;
    }
    if (labels == null)
      return;
    g.setColor(Color.gray);
    for (Enumeration e = lines.getRectangleOverlaps(x, y, width, height); e.hasMoreElements();)
    {
      Rectangle r = lines.getRectangle(e.nextElement());
      g.drawLine(r.x, r.y, r.x, r.y + r.height);
      g.drawLine(r.x, r.y + r.height, r.x + r.width, r.y + r.height);
    }
    PaintContext base = getPaintContext();
    for (Enumeration e = labels.getRectangleOverlaps(x, y, width, height); e.hasMoreElements();)
    {
      TreeBrowserObject o = (TreeBrowserObject) e.nextElement();
      Rectangle r = labels.getRectangle(o);
      TreeBrowserPaintContext state = new TreeBrowserPaintContext(base);
      if (selected != null && o.equals(selected))
        state.setPaintState(PaintContext.STATE_SELECTED);
      PainterProperties lp = o.getLabelProperties();
      PaintContext context = lp == null ? state : lp.getConfiguredPaintContext(state);
      if (o.isChildIndicatorVisible())
      {
        int cx = r.x + TreeBrowserLayoutEngineImpl.HORIZ_LINE_LENGTH / 2, cy = r.y + r.height / 2;
        g.setColor(Color.white);
        g.fillRect(cx - 4, cy - 4, 8, 8);
        g.setColor(Color.darkGray);
        g.drawRect(cx - 4, cy - 4, 8, 8);
        g.drawLine(cx - 2, cy, cx + 2, cy);
        if (!o.isExpanded())
          g.drawLine(cx, cy - 2, cx, cy + 2);
      }
      Painter painter = o.getLabelPainter();
      if (painter != null)
        painter.paint(context, g, r.x + LABEL_MARGIN, r.y, r.width - LABEL_MARGIN, r.height);
    }
  }

  /** A click on an indicator expands or collapses its node; a click on a label selects it. */
  private void labelPressed(MouseEvent e)
  {
    if (frozen || readOnly)
      return;
    IntegerBrowserSpatialAccessMethod labels = labelSam;
    if (labels == null)
      return;
    Enumeration hits = labels.getPointOverlaps(e.getX(), e.getY());
    if (!hits.hasMoreElements())
      return;
    TreeBrowserObject o = (TreeBrowserObject) hits.nextElement();
    Rectangle r = labels.getRectangle(o);
    try
    {
      if (e.getX() < r.x + LABEL_MARGIN && o.isChildIndicatorVisible())
      {
        if (o.isExpanded())
          o.collapseChildren();
        else
          o.expandChildren();
        browserManager.recalculate();
      }
      else
      {
        setSelectedObject(o, true);
        o.processLabelMouseEvent(e);
      }
    }
    catch (ReferenceException ex)
    {
      goStale(ex);
    }
  }

  /** Runs the queued calculations one after the other on a daemon thread. */
  private class Recalculator extends Thread
  {
    private Vector queue = new Vector();
    private int queueSize = Integer.MAX_VALUE;

    Recalculator()
    {
      super("TreeBrowser recalculator");
      setDaemon(true);
    }

    synchronized void enqueue(boolean unfreeze)
    {
      if (queue.size() >= queueSize && queue.size() > 0)
        queue.removeElementAt(0);
      queue.addElement(Boolean.valueOf(unfreeze));
      notifyAll();
    }

    synchronized void setQueueSize(int size)
    {
      queueSize = Math.max(1, size);
    }

    public void run()
    {
      while (true)
      {
        boolean unfreeze;
        synchronized (this)
        {
          while (queue.isEmpty())
          {
            try
            {
              wait();
            }
            catch (InterruptedException e)
            {
              return;
            }
          }
          unfreeze = ((Boolean) queue.elementAt(0)).booleanValue();
          queue.removeElementAt(0);
        }
        _calculateImmediate(true, 0);
        if (unfreeze)
          unfreeze();
      }
    }
  }
}
