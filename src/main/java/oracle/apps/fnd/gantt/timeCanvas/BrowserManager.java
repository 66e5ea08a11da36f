/*
 * Abstract base for a browser model that keeps a Vector of BrowserRecalculateListener objects and
 * passes each model call on to them in registration order. Recalculate, calculate-immediately,
 * freeze and unfreeze calls are only forwarded. The two scroll calls first let the subclass move
 * its own state through _scroll and then pass the same delta to every listener. Subclasses supply
 * clear, isCleared and _scroll. Registration and the recalculate calls are synchronized on the
 * manager, while scroll, freeze and unfreeze are not. calculateImmediatelyWithTimeout hands the
 * work to a RecalculateThread, which reads the listeners field directly.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.browser.BrowserModel;

// Keeps the browser recalculate listeners and forwards scroll and recalculation calls to them
public abstract class BrowserManager implements BrowserModel
{
    public static final String RCS_ID = "$Header: BrowserManager.java 115.9 2005/09/26 16:56:11 devtwo ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

    /**
     * Empties the list and then sets it to null, so any later add, remove or forwarding call on
     * this manager would dereference null.
     */
    public void destory()
    {
        listeners.removeAllElements();
        listeners = null;
    }

    
    public synchronized void addBrowserRecalculateListener(BrowserRecalculateListener listener)
    {
        // Duplicates are kept, so a listener added twice is called twice; removeElement drops only
        // the first match.
        listeners.addElement(listener);
    }

    public synchronized void removeBrowserRecalculateListener(BrowserRecalculateListener listener)
    {
        listeners.removeElement(listener);
    }

    public synchronized BrowserRecalculateListener[] getBrowserRecalculateListeners()
    {
        // Copies into a fresh array, so callers get a snapshot and changing the array does not
        // change the registrations.
        BrowserRecalculateListener[] result = new BrowserRecalculateListener[listeners.size()];
        listeners.copyInto(result);
        return result;
    }
    
    public synchronized void calculateImmediately()
    {
        // The loop holds the manager's lock until every listener returns, so add and remove calls
        // from other threads wait for it.
        for (int i = 0; i < listeners.size(); i++)
        {
            BrowserRecalculateListener listener = (BrowserRecalculateListener) listeners.elementAt(i);
            listener.calculateImmediately();
        }
    }
    
    public synchronized void calculateImmediatelyAndUnfreeze()
    {
        for (int i = 0; i < listeners.size(); i++) 
        {
            BrowserRecalculateListener listener = (BrowserRecalculateListener) listeners.elementAt(i);
            listener.calculateImmediatelyAndUnfreeze();
        }
    }
    
    public boolean calculateImmediatelyWithTimeout(int timeout) 
    {
        // Same as the two-argument form, with no follow-up action.
        return calculateImmediatelyWithTimeout(timeout, null);
    }
    
    // runnable is run after all listeners have calculated;
    // the given timeout is ignored and a fixed wait of 1000000 ms is used
    public boolean calculateImmediatelyWithTimeout(int timeout, Runnable runnable) 
    {

        timeout = 1000000;

        // A one-element array lets the worker thread report completion back to this method; it
        // stays false if join returns before the worker finishes.
        final boolean[] done = new boolean[1];

        Thread someThread = new RecalculateThread(done, runnable, this, toString() + "'s calculate & fork thread");
        someThread.start();
        try
        {
            // Waits at most 1000000 ms, about 16.7 minutes; an interrupt ends the wait early and
            // the flag is read as it is at that moment.
            someThread.join(timeout);
        }
        catch (InterruptedException ignore)
        {
        }
        // True only when every listener and the runnable finished before the wait ended.
        return done[0];
    }

    public abstract void clear();

    
    public abstract boolean isCleared();
        
    public synchronized void recalculate()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            BrowserRecalculateListener listener = (BrowserRecalculateListener) listeners.elementAt(i);
            listener.recalculate();
        }
    }

    public synchronized void recalculateAndUnfreeze()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            BrowserRecalculateListener listener = (BrowserRecalculateListener) listeners.elementAt(i);
            listener.recalculateAndUnfreeze();
        }
    }

    /**
     * Package-visible so RecalculateThread can clone it.
     */
    Vector listeners = new Vector();

    public void scroll(double delta)
    {
        // The subclass's own position is moved first, then each listener receives the same delta.
        _scroll(delta);

        // Then do the rest
        for (int i = 0; i < listeners.size(); i++) {
            BrowserRecalculateListener bmal = (BrowserRecalculateListener) listeners.elementAt(i);
            bmal.scroll(delta);
        }
    }


    public void scrollWithoutRepaint(double delta)
    {
        // Same order as scroll, but listeners get scrollWithoutRepaint.
        _scroll(delta);

        // Then do the rest
        for (int i = 0; i < listeners.size(); i++) {
            BrowserRecalculateListener bmal = (BrowserRecalculateListener) listeners.elementAt(i);
            bmal.scrollWithoutRepaint(delta);
        }
    }

    /**
     * Called by both scroll methods before any listener is notified.
     */
    protected abstract void _scroll(double delta);

    /**
     * Unlike recalculate, this is not synchronized, so it does not block registration calls.
     */
    public void freeze()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            BrowserRecalculateListener bmal = (BrowserRecalculateListener) listeners.elementAt(i);
            bmal.freeze();
        }
    }
    
    public void unfreeze()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            BrowserRecalculateListener bmal = (BrowserRecalculateListener) listeners.elementAt(i);
            bmal.unfreeze();
        }
    }
}
