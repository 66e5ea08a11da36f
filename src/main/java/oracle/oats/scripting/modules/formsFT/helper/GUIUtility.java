/*
 * Runs work on the AWT event queue that belongs to a given component, and uses this to simulate
 * focus, click and drag input. getTargetEventQueue picks the queue from the component's AppContext
 * and falls back to the system queue. invokeAndWait and invokeLater post InvocationEvents to that
 * queue, and invokeAndWait blocks until the runnable has run. The focus, click and drag helpers
 * dispatch their events straight to the component inside a Runnable passed to invokeAndWait, so
 * callers block until every event has been delivered.
 */
package oracle.oats.scripting.modules.formsFT.helper;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.InvocationEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

import sun.awt.AppContext;
import sun.awt.SunToolkit;

public class GUIUtility {
    private GUIUtility() {
    }

    /**
     * On an event dispatch thread the runnable runs inline, because posting and then waiting there
     * would block the thread that has to run it. Otherwise the caller waits on a fresh lock, which
     * the InvocationEvent notifies once it has run. Any throwable the runnable raised is rethrown
     * wrapped in InvocationTargetException.
     */
    public static void invokeAndWait(Component comp, Runnable run) throws Exception {
        if (EventQueue.isDispatchThread()) {
        	System.out.println("run.run");
            run.run(); return;
        }

        EventQueue eq = getTargetEventQueue(comp);
        if(eq==null || run==null) {
            return;
        }

        Object lock;
        lock = new AWTInvocationLock();
        InvocationEvent  event = new InvocationEvent(Toolkit.getDefaultToolkit(), run, lock, true);
        // Posting inside the synchronized block means the notify, issued after the event runs,
        // cannot arrive before this thread is waiting.
        synchronized(lock) {
            eq.postEvent(event);
            lock.wait();
        }

        // getException holds the runnable's throwable only because the event was built with
        // catchThrowables set to true.
        Throwable eventThrowable = event.getException();
        if (eventThrowable != null) {
            throw new InvocationTargetException(eventThrowable, eventThrowable.getMessage());
        }
    }

    /**
     * Returns at once without waiting; the event is built without catching throwables, so anything
     * the runnable throws is left to the dispatch thread.
     */
    public static void invokeLater(Component comp, Runnable run) {
        EventQueue eq = getTargetEventQueue(comp);
        if(eq==null || run==null) {
            return;
        }

        eq.postEvent(new InvocationEvent(Toolkit.getDefaultToolkit(), run));
    }

    /**
     * Each invokeAndWait call creates its own instance, so no two waiting callers share a monitor.
     */
    private static class AWTInvocationLock {
    }

    /**
     * Uses the queue stored under EVENT_QUEUE_KEY in the component's AppContext. It falls back to
     * the system queue when comp is null or no queue is recorded for that context.
     */
    public static EventQueue getTargetEventQueue(Component comp) {
        EventQueue eq = Toolkit.getDefaultToolkit().getSystemEventQueue();
        if(comp!=null) {
            AppContext appcontext = SunToolkit.targetToAppContext(comp);
            if (appcontext != null && appcontext.get(AppContext.EVENT_QUEUE_KEY) != null) {
                eq = (EventQueue)appcontext.get(AppContext.EVENT_QUEUE_KEY);
            }
        }
        return eq;
    }

    /**
     * A null component is rejected before any event is built, and the call blocks until the
     * FOCUS_GAINED event has been dispatched.
     */
    public static void focusComponent(final Component com) throws Exception {
        if(com==null){
            throw new Exception("Can't focus on NULL!");
        }

        final FocusEvent focusEvt = new FocusEvent(com, FocusEvent.FOCUS_GAINED);
        invokeAndWait(com, new Runnable() {
            public void run() {
                com.dispatchEvent(focusEvt);
            }
        });
    }

    public static void clickComponent(Component com, int x, int y, int mask, int clickcount) throws Exception {
        clickComponent(com, x, y, mask, clickcount, false);
    }
    public static void clickComponent(Component com, int x, int y, int clickcount) throws Exception {
        clickComponent(com, x, y, clickcount, false);
    }
    public static void clickComponent(Component com, int x, int y, int clickcount, boolean popupTrigger) throws Exception {
        clickComponent(com, x, y, 0, clickcount, popupTrigger);
    }    
    
    /**
     * If either coordinate is negative, both are replaced by the centre: for a 200x50 component,
     * x=-1 gives (100,25). popupTrigger replaces mask with BUTTON3_MASK and marks the press,
     * release and click as popup triggers. The four events go out in the order entered, pressed,
     * released, clicked, and entered carries a click count of 0.
     */
    public static void clickComponent(final Component com, int x, int y, int mask, int clickcount, boolean popupTrigger) throws Exception {
        if(x<0 || y<0) {
            Dimension dim = com.getSize();
            x = dim.width/2;
            y = dim.height/2;
        }

        final MouseEvent me = new MouseEvent(com, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), popupTrigger?InputEvent.BUTTON3_MASK:mask, x, y, 0, false);
        final MouseEvent me1 = new MouseEvent(com, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), popupTrigger?InputEvent.BUTTON3_MASK:mask, x, y, clickcount, popupTrigger);
        final MouseEvent me2 = new MouseEvent(com, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), popupTrigger?InputEvent.BUTTON3_MASK:mask, x, y, clickcount, popupTrigger);
        final MouseEvent me3 = new MouseEvent(com, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), popupTrigger?InputEvent.BUTTON3_MASK:mask, x, y, clickcount, popupTrigger);

        invokeAndWait(com, new Runnable() {
            public void run() {
            	Logger.getLogger("GUIUTility.clickComponent").debug("GUIUTility.clickComponent");
                com.dispatchEvent(me);
                com.dispatchEvent(me1);
                com.dispatchEvent(me2);
                com.dispatchEvent(me3);
            }
        });
    }
    
    
    /**
     * Presses button 1 at the start point, drags there, waits 100 ms, drags to the end point,
     * waits 400 ms and releases there. The events are built inside run so their timestamps reflect
     * the pauses. The pauses hold the dispatch thread for about 500 ms.
     */
    public static void dragTo(final Component com, final int startX, final int startY,
            final int endX, final int endY) throws Exception {
        // simulate the drag by sending the appropriate mouse events
        invokeAndWait(com, new Runnable() {
            public void run() {
                MouseEvent me1 = new MouseEvent(com, MouseEvent.MOUSE_PRESSED, System
                        .currentTimeMillis(), InputEvent.BUTTON1_MASK, startX, startY, 1,
                        false);
                com.dispatchEvent(me1);

                MouseEvent me2 = new MouseEvent(com, MouseEvent.MOUSE_DRAGGED, System
                        .currentTimeMillis(), InputEvent.BUTTON1_MASK, startX, startY, 0,
                        false);
                com.dispatchEvent(me2);

                sleep(100);

                MouseEvent me3 = new MouseEvent(com, MouseEvent.MOUSE_DRAGGED,
                        System.currentTimeMillis(), InputEvent.BUTTON1_MASK, endX, endY, 0, false);
                com.dispatchEvent(me3);

                sleep(400);

                MouseEvent me4 = new MouseEvent(com, MouseEvent.MOUSE_RELEASED, System
                        .currentTimeMillis(), InputEvent.BUTTON1_MASK, endX, endY, 1, false);
                com.dispatchEvent(me4);
            }
        });
    }
    
    /**
     * An interrupt is printed and swallowed, which ends the pause early.
     */
    private static void sleep(int milsec) {
        try {
            Thread.sleep(milsec);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


}
