/*
 * Worker thread behind BrowserManager.calculateImmediatelyWithTimeout: it calls
 * calculateImmediately on each listener, runs the optional follow-up, and then sets the shared
 * flag the waiting caller returns.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.util.Vector;

final class RecalculateThread extends Thread
{
    private final boolean[] done;
    private final Runnable runnable;
    private final BrowserManager manager;

    public void run() 
    {
        // Works on a clone, so listeners added or removed while it runs do not shift the loop's
        // indexes.
        Vector vec = (Vector) manager.listeners.clone();

        for (int i = 0; i < vec.size(); i++)
        {
            BrowserRecalculateListener bmal = (BrowserRecalculateListener) vec.elementAt(i);
            bmal.calculateImmediately();
        }
        if (runnable != null) 
        {
            runnable.run();
        }
        // Set last, so it stays false if any listener or the runnable throws.
        done[0] = true;
    }
    RecalculateThread(boolean[] done, Runnable runnable, BrowserManager manager, String name)
    {
        super(name);
        this.done = done;
        this.runnable = runnable;
        this.manager = manager;
    }
}
