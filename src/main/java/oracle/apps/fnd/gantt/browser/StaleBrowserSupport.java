package oracle.apps.fnd.gantt.browser;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * This class is a default implementation of the stale browser support, and is provided to all
 * implementations of the Browser API that wish to utilize this support.
 *
 */
public class StaleBrowserSupport
{
  /**
   * Browser implementations can delegate their stale state and their listener list to this class.
   */
  public static final String RCS_ID = "$Header: StaleBrowserSupport.java 115.2 2002/11/24 00:04:47 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");


  public boolean isStale()
  {
    return stale;
  }


  public ReferenceException getStaleException()
  {
    return staleException;
  }


  private boolean stale = false;
  private ReferenceException staleException;
  /**
   * Null until the first add, and set back to null after the last remove.
   */
  private Vector  listeners;


  public synchronized void addStaleBrowserListener(StaleBrowserListener l)
  {
    if (listeners == null)
    {
      // The list is created lazily, so a browser with no listeners holds no Vector. Adding the
      // same listener twice notifies it twice.
      listeners = new Vector(5);
    }

    listeners.addElement(l);
  }


  public synchronized void removeStaleBrowserListener(StaleBrowserListener l)
  {
    if (listeners == null)
    {
      return;
    }

    // Vector.removeElement removes only the first matching entry, so a listener added twice must
    // be removed twice.
    listeners.removeElement(l);

    //clear listener list so it can be garbage collected
    if (listeners.size() == 0)
    {
      listeners = null;
    }
  }


  /**
   * The event is built before the state is overwritten, so wasStaleBefore holds the previous stale
   * flag. The exception is replaced even when the stale flag does not change.
   */
  public void fireStaleEvent(Browser source,
                             boolean stale,
                             BrowserModel causingModel,
                             ReferenceException cause)
  {
    StaleBrowserEvent e;
    Vector            evListeners;
    synchronized (this)
    {
      // The event is built before the state changes, because this.stale is passed as
      // wasStaleBefore.
      e = new StaleBrowserEvent(source, stale, this.stale, cause, causingModel);

      this.stale = stale;
      staleException = cause;

      if (listeners == null)
      {
        // The state has already changed, so it is kept even when nobody is listening.
        return;
      }

      // notify a copy so listeners may add or remove themselves
      evListeners = (Vector) listeners.clone();
    }

    // Listeners are called outside the lock. A listener may call back into this object without
    // deadlocking, but it may see a later state.
    for (int i = 0;i < evListeners.size();i++)
    {
      ( (StaleBrowserListener) evListeners.elementAt(i)).staleStateChanged(e);
    }
  }
}
