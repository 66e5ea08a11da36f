/*
 * Runs Runnable or ExceptionalRunnable callbacks on the AWT event thread through a private FIFO
 * queue. Each public invoke method wraps its callback in a QueueItem and appends it with postItem,
 * which flips the visibility of a hidden component so AWT sends that component an event. When the
 * event is dispatched, _processAllInvoked drains the queue and runs each item through
 * _processInvoked. invokeAndWait callers then wait on their own CallBackState.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ComponentEvent;
import java.lang.reflect.InvocationTargetException;

import oracle.apps.fnd.common.VersionInfo;

public class EventUtils
{

 public static final String RCS_ID="$Header: EventUtils.java 115.1 2002/11/24 03:48:53 devuser noship $";
 public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

 /**
  * Head and tail of a singly linked queue; head is null when it is empty, and every update holds
  * the EventUtils class lock.
  */
 private static QueueItem queueHead;
 private static QueueItem queueTail;

   public interface ExceptionalRunnable extends oracle.apps.fnd.util.ExceptionalRunnable
   {
   }

   /**
    * Appends at the tail and ends the chain there. It then flips visibility to request a dispatch;
    * several posts can share one dispatch because the queue is drained in full.
    */
   private synchronized static void postItem(QueueItem item)
   {
     if (queueHead != null)
     {
       item.next = null;
       queueTail.next = item;
       queueTail = item;
     }
     else
     {
       item.next = null;
       queueHead = item;
       queueTail = item;
     }

     //
     // Toggle the visibility of an invisible Component. This
     // component will respond to the resulting component event
     // by calling _processAllInvoked() method.
     //
     selfDispatchingComponent.setVisible(!selfDispatchingComponent.isVisible());
   }

   private static class QueueItem
   {
     Object r;
     CallBackState cs;
     QueueItem next;

     public QueueItem(Object r, CallBackState cs)
     {
       this.r = r;
       this.cs = cs;
     }
   }

   private static class CallBackState
   {
     public Throwable caughtException;
     public boolean completed;
   }

   /**
    * Enables component events so each visibility flip reaches processEvent, where any
    * ComponentEvent drains the queue instead of the normal handling.
    */
   private static Component selfDispatchingComponent = new Component()
   {
     { enableEvents(AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.CONTAINER_EVENT_MASK |
                    AWTEvent.FOCUS_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK |
                    AWTEvent.WINDOW_EVENT_MASK); }

     protected void processEvent(AWTEvent evt)
     {
       if (evt instanceof ComponentEvent)
         _processAllInvoked();
       else
         super.processEvent(evt);
     }

     // Folds a new component event into one still pending, so a burst of posts causes one drain;
     // nothing is lost since that drain empties the queue.
     protected AWTEvent coalesceEvents(
       AWTEvent existingEvent, AWTEvent newEvent)
     {
       if ((existingEvent instanceof ComponentEvent) &&
           (newEvent instanceof ComponentEvent))
         return existingEvent;
       else
         return null; // Default behavior instead
     }
   };


   /**
    * Takes one item at a time under the class lock and runs it outside the lock, so a callback can
    * post more items. Items posted during the drain are run before it returns.
    */
   static void _processAllInvoked()
   {
     while (true)
     {
        QueueItem item;

        synchronized (
          _class != null ?
          _class :
          (_class = classForName("oracle.apps.fnd.util.graphics.EventUtils")) )
        {
          if (queueHead == null)
            return;
          item = queueHead;
          queueHead = queueHead.next;
        }

        _processInvoked(item);
     }
   }

   /**
    * A Throwable goes to the waiting caller when there is a CallBackState, otherwise to standard
    * error. An object of neither runnable type is skipped but still marked completed.
    */
   private static void _processInvoked(QueueItem item)
   {
     Object r = item.r;
     CallBackState cs = item.cs;

     try
     {
       if (r instanceof Runnable)
       {
         ((Runnable)r).run();
       }
       else if (r instanceof ExceptionalRunnable)
       {
         ((ExceptionalRunnable)r).run();
       }
     }
     catch (Throwable e)
     {
       if (cs != null)
         cs.caughtException = e;
       else
       {
         System.err.println("Exception caught during EventUtils redispatching");
         e.printStackTrace(System.err);
       }
     }

     // Runs after the try so a waiter is released even when the callback threw; notifyAll under
     // the same lock pairs with the wait loop.
     if (cs != null)
     {
       synchronized (cs)
       {
         cs.completed = true;
         cs.notifyAll();
       }
     }
   }

   public static void invokeLater(Runnable r)
   {
     postItem(new QueueItem(r, null));
   }

   public static void invokeAndWait(Runnable r) throws InterruptedException, InvocationTargetException
   {
     _invokeAndWait(r);
   }

   public static void invokeAndWait(ExceptionalRunnable r) throws InterruptedException, InvocationTargetException
   {
     _invokeAndWait(r);
   }

   /**
    * Blocks until the item has run on the event thread, then rethrows any callback failure wrapped
    * in InvocationTargetException.
    */
   private static void _invokeAndWait(Object r) throws InterruptedException, InvocationTargetException
   {
     CallBackState cs = new CallBackState();

     postItem(new QueueItem(r, cs));

     // Wait for the event handler to process the call back
     synchronized (cs)
     {
       // Checking the flag in a loop covers a callback that finished before waiting began and a
       // wakeup without notify.
       while (!cs.completed)
       {
         cs.wait();
       }
     }

     if (cs.caughtException != null)
     {
       throw new InvocationTargetException(cs.caughtException);
     }

   }

   private static Class eventDispatchThreadClass;

   /**
    * The first call from a thread whose class name contains either substring caches that class;
    * from then on any thread of that class counts.
    */
   public static boolean isEventDispatchThread()
   {
     Thread t = Thread.currentThread();

     if (eventDispatchThreadClass == null)
     {
        Class c = t.getClass();

        if ((c.getName().indexOf("EventDispatchThread") >= 0) ||
            (c.getName().indexOf("JMEventQueue") >= 0))
        {
          eventDispatchThreadClass = c;
          return true;
        }
        else
          return false;
     }
     else
       return eventDispatchThreadClass.isInstance(t);
   }

   static Class _class;

   /**
    * Manual test: each second posts a callback that prints its stack and a counter.
    */
   public static void main(String[] args)throws Exception
   {

     Frame f = new Frame("Test frame");

     f.pack();
     f.setSize(500,500);
     f.setVisible(true);

     int num = 0;
     while (true)
     {
       Thread.sleep(1000);

       final int capturedNum = num;

       invokeLater(new Runnable()
         {
           public void run()
           {
             Thread.dumpStack();
             System.err.println("Event number "+capturedNum);
             System.err.println("**********************************************");
           }
         });
       num++;
     }

   }

   static Class classForName(String name)
   {
     try
     {
       return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
       throw new NoClassDefFoundError(e.getMessage());
     }
   }

}
