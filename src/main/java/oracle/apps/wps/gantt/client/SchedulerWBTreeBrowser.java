/*
 * Adds its own freeze state to TreeBrowser. Freezing, or invalidation, sets ourfrozen and shows a
 * wait cursor on both this browser and the workbench's time browser; unfreezing restores the
 * default cursors and repaints. A calculation that repaints and leaves the browser not stale
 * unfreezes it. While the browser is stale or frozen, painting goes through the frozen painter.
 */
package oracle.apps.wps.gantt.client;

import java.awt.Cursor;
import java.awt.Graphics;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Extension of TreeBrowser which 
 * - freezes itself (with a wait cursor) when it is invalidated.
 *
 **/
public class SchedulerWBTreeBrowser extends TreeBrowser
{
  public static final String RCS_ID = "$Header: SchedulerWBTreeBrowser.java 120.0 2005/05/24 17:31:59 appldev noship $";
  
  public SchedulerWBTreeBrowser( SchedulerWorkbench workbench,
		                BrowserManager b,
				 boolean frozen ) {
    super(b,frozen);
    this.workbench=workbench;
    setSynchronousCallQueueSize(2);

    }


  public void freeze() {
    _freeze();
    super.freeze();
    }


  public void unfreeze() {
    _unfreeze();
    super.unfreeze();
    }

  /**
   * Reports the flag kept by _freeze and _unfreeze, not any superclass state.
   */
  public boolean isFrozen() { return ourfrozen;}

  protected void invalidateBrowser() {
    _freeze();
    super.invalidateBrowser();
    };
     
  public void clearCalculation() {
    _unfreeze();
    super.clearCalculation();
    }
  protected void _calculateImmediate(boolean doRepaint, int doNav) {
    // While frozen, only calculations that repaint go ahead; a cleared browser manager stops any
    // calculation.
    if (isFrozen() && !doRepaint) return; 
    if (getBrowserManager().isCleared()) return; // somebody cleared this browser, throw rest away.

    // The counter brackets only the superclass calculation, so isCalculating is true just during
    // that work.
    calculating++;
    super._calculateImmediate(doRepaint,doNav);
    calculating--;
    // Unfreezing needs both a repaint request and a browser that is no longer stale.
    if (doRepaint && !isStale()) _unfreeze();
  }
  private void _freeze() {
    ourfrozen=true;
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    workbench.getTimeBrowser().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

  private void _unfreeze() {
    ourfrozen=false;
    setCursor(Cursor.getDefaultCursor());
    workbench.getTimeBrowser().setCursor(Cursor.getDefaultCursor());
    repaint();
    }

  public boolean isCalculating() { return calculating >0; }

  /** Paint code. Uses the frozen painter while the browser is stale or frozen. */
  
  protected void paintFromSpatialAccessMethod( Graphics g,
						      int beforeDistance, int afterDistance,
						      int beforeDepth, int afterDepth) throws ReferenceException
  {
    long now=System.currentTimeMillis();
    if (isStale() || isFrozen() ) {
      // Without a frozen painter, nothing is drawn while stale or frozen.
      if (getFrozenPainter()!=null)
       getFrozenPainter().paint(getPaintContext(),g,beforeDistance,afterDistance,beforeDepth,afterDepth);
      }
    else
      super.paintFromSpatialAccessMethod(g,beforeDistance,afterDistance,beforeDepth,afterDepth);
  }

  private boolean ourfrozen;
  private volatile int calculating;
  private SchedulerWorkbench workbench;
}
