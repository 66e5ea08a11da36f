/*
 * Waits for a progress task to complete, then recalculates and unfreezes Gantt browsers and
 * detaches itself. When built with a BrowserManager, it recalculates and unfreezes through the
 * manager. When built with a single browser, it recalculates only that browser and just unfreezes
 * the others registered with its manager.
 */
package oracle.apps.wps.components.client.progress;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserRecalculateListener;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;

public class BrowserUnfreezeProgressListener implements ProgressListener
{

  public static final String RCS_ID = "$Header: BrowserUnfreezeProgressListener.java 120.0 2005/05/24 17:53:38 appldev noship $";
  private BrowserManager browserManager;
  private BrowserRecalculateListener browser;

  public BrowserUnfreezeProgressListener(BrowserManager browserManager)
  {
    this.browserManager = browserManager;
  }

  public BrowserUnfreezeProgressListener(BrowserRecalculateListener target)
  {
    this.browser = target;
    this.browserOnly = true;
  }

  /**
   * Set only by the single-browser constructor. The manager mode uses browserManager and leaves
   * browser null.
   */
  private boolean browserOnly = false;

  public void progressChanged(Progress p)
  {
    if (p.isCompleted())
    {
      if (this.browserOnly)
      {
        // Synchronize on the browser manager and recalculate/unfreeze the
        // current browser, then unfreeze all of the other browsers.
        BrowserManager manager = this.browser.getBrowserManager();
        // Other code that locks the same manager cannot interleave with this recalculate and
        // unfreeze pass.
        synchronized (manager)
        {
          BrowserRecalculateListener[] listeners = manager
              .getBrowserRecalculateListeners();
          for (int i = 0; i < listeners.length; ++i)
          {
            if (listeners[i] == this.browser)
            {
              this.browser.recalculateAndUnfreeze();
            }
            else
            {
              listeners[i].unfreeze();
            }
          }
        }
      }
      else
      {
        this.browserManager.recalculateAndUnfreeze();
      }
      // Removed only on completion, so events before completion are ignored and the work runs
      // once.
      p.removeProgressListener(this);
    }
  }

}
