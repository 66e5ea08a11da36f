package oracle.apps.fnd.gantt.timeline;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.util.graphics.EventUtils;

/**
 * Mediator class that defines the interaction of objects that wish to accommodate timeline
 * scrolling operations.
 */
public class TimelineDisplayManager {

    public static final String RCS_ID = "$Header: TimelineDisplayManager.java 115.8 2005/07/10 00:43:49 devuser ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline"); //$NON-NLS-1$

    public TimelineDisplayManager( TimelineManager manager ) {
	// The manager is only kept here for getManager; the scrolling calculation does not use it.
	this.manager = manager;
    }

    public void destroy() {
        // The autoscroll thread is flagged and woken, so its wait loop exits and the run loop
        // ends.
        synchronized( _autoscroller ) {
            _autoscroller.setDestroyRequested();
            _autoscroller.notify();
            _autoscroller = null;
        }
        // Once this has run, fireAutoscrollEvent and dragStart cannot be used, because the
        // autoscroller field is null.
        _listeners.removeAllElements();
        manager = null;
    }

    public TimelineManager getManager() {
	return( manager );
    }

    private TimelineManager 
	manager;

    /**
       Sets the distance in pixels beyond the drag bounds at which the
       autoscrolling reaches its fastest speed.
       
       @param amount the distance in pixels at which the fastest speed is reached.
    */
    public void setAutoscrollOffset( double amount ) {
	// For example, with the default of 200, a pointer 200 or more pixels outside the drag bounds
	// scrolls at the fastest speed.
	AutoscrollOffset = amount;
    }
    /**
       Returns the distance in pixels beyond the drag bounds at which the
       autoscrolling reaches its fastest speed.
       
       @return the distance in pixels at which the fastest speed is reached.
    */
    public double getAutoscrollOffset() {
	return( AutoscrollOffset );
    }
    private double 
	AutoscrollOffset = 200;


    /**
       Sets the slowest scroll speed possible.

       
       @param slowest minimum number of pixels per mS to scroll.
       @see #setAutoscrollFastest(double) 
    */
    public void setAutoscrollSlowest( double slowest ) {
	AutoscrollSlowest = slowest;
    }
    /**
       Returns the slowest scroll speed possible.

       @return the minimum scroll speed possible.
    */
    public double getAutoscrollSlowest() {
	return( AutoscrollSlowest );
    }
    private double 
	AutoscrollSlowest = .01;

    /**
       Sets the fastest scroll speed possible.

       @param speed maximum number of pixels per mS to scroll.
       @see #setAutoscrollSlowest(double) 
    */
    public void setAutoscrollFastest( double speed ) {
	AutoscrollFastest = speed;
    }
    /**
       Returns the fastest possible scroll speed.

       @return maximum number of pixels per mS to scroll.
    */
    public double getAutoscrollFastest() {
	return( AutoscrollFastest );
    }
    private double 
	AutoscrollFastest = .40;

    /**
       Sets the time to wait between autoscrolling operations.

       
       @param milliseconds number of milliseconds between autoscrolling operations.
    */
    public void setAutoscrollTime( long milliseconds ) {
	AutoscrollTime = milliseconds;
    }

    /**
       Returns the time to wait between autoscrolling operations.

       
       @return the number of milliseconds between autoscrolling operations.
    */
    public long getAutoscrollTime() {
	return( AutoscrollTime );
    }
    private long
	AutoscrollTime = 50;


    /**
       Adds a AutoscrollListener.

       The listener is notified when a scrolling operation
       needs to be performed.
       @param l the listener
    */
    public void addAutoscrollListener(AutoscrollListener l) {
	_listeners.addElement(l);
    }

    /**
       Removes a AutoscrollListener.
       @param l the listener
    */
    public void removeAutoscrollListener(AutoscrollListener l) {
	_listeners.removeElement(l);
    }

    private Vector _listeners = new Vector();

    protected void fireAutoscrollEvent(double scrollx, double scrolly) {
        // If there is no movement on either axis, no event is queued.
        if (scrollx == 0 && scrolly == 0) {
            return;
        }
        // The listeners are copied before queuing, so adding or removing one during dispatch does
        // not affect this event.
        final Vector listeners = (Vector)_listeners.clone();
        // Listeners are called later through EventUtils, not on the autoscroll thread.
        EventUtils.invokeLater(
            new Runnable() {
                public void run() {
                    for ( int i = 0; i < listeners.size(); i++ ) {
                        ((AutoscrollListener)listeners.elementAt(i)).autoscrolled(dragSource, scrollx, scrolly);
                    }
                }
            }
        );
    }

    public void dragStart( Object dragSource, double width, double height ) {
        // All drag state is shared with the autoscroll thread, so it is changed only while holding
        // the thread's monitor.
        synchronized( _autoscroller ) {
            this.width = width;
            this.height = height;
            this.dragSource = dragSource;
            // Starting a drag while one is active wakes the thread before the new drag begins.
            if ( dragging ) {
                dragging = false;
                _autoscroller.notify();
            }
            dragging = true;
        }
    }
    
    private boolean dragging = false;
    private double x,y,width,height;
    private long time;
    private Object dragSource;

    public void dragEnd( double x, double y ) {
        if ( !dragging ) {
            throw new IllegalStateException( "Drag ended without initiating" ); //$NON-NLS-1$
        }
        synchronized( _autoscroller ) {
            dragging = false;
            this.x = x;
            this.y = y;
            // After dragEnd, time is set to the configured interval, so the next step scrolls by
            // exactly one interval.
            time = getAutoscrollTime();
            _autoscroller.notify();
        }
    }

    public void dragMoving( double x, double y ) {
        synchronized( _autoscroller ) {
            this.x = x;
            this.y = y;
            // Each move wakes the thread so it can check whether the point has left the drag
            // bounds.
            _autoscroller.notify();
        }
    }

    protected Autoscroller _autoscroller = new Autoscroller(this);
    protected static class Autoscroller extends Thread {

        private TimelineDisplayManager displayManager;
        private boolean destroyRequested;

        public void updatePoint( double x, double y, long time ) {
            double movedx=0;
            double movedy=0;
            double scrollx=0;
            double scrolly=0;
            
            // The overshoot past each edge is capped at the autoscroll offset, and it is negative
            // to the left or above. For example, x=-300 with an offset of 200 gives -200.
            if (x<0) {movedx=Math.max(x,-displayManager.getAutoscrollOffset());
            } else if (x>displayManager.width) {movedx=Math.min(x-displayManager.width,displayManager.getAutoscrollOffset());}
            
            if (y<0) {movedy=Math.max(y,-displayManager.getAutoscrollOffset());
            } else if (y>displayManager.height) {movedy=Math.min(y-displayManager.height,displayManager.getAutoscrollOffset());}
            
            double ratiox=movedx/displayManager.getAutoscrollOffset();
            double ratioy=movedy/displayManager.getAutoscrollOffset();
            // Speed rises linearly from slowest to fastest with the overshoot. For example, x=-100
            // gives a ratio of -0.5 and a speed of .01 + 0.5 * .39 = .205 pixels per millisecond.
            double distx=displayManager.getAutoscrollSlowest()+Math.abs(ratiox)*(displayManager.getAutoscrollFastest()-displayManager.getAutoscrollSlowest());
            double disty=displayManager.getAutoscrollSlowest()+Math.abs(ratioy)*(displayManager.getAutoscrollFastest()-displayManager.getAutoscrollSlowest());
            distx=distx*((movedx>=0)?1:-1);
            disty=disty*((movedy>=0)?1:-1);
            // Speed is multiplied by the elapsed milliseconds. For example, -.205 * 50 gives
            // -10.25 pixels.
            scrollx=distx*time;
            scrolly=disty*time;
            
            // Inside the bounds on an axis, the slowest base speed must not produce scrolling, so
            // that axis is zeroed.
            if (movedx==0){scrollx=0;}
            if (movedy==0){scrolly=0;}

            displayManager.fireAutoscrollEvent(scrollx,scrolly);
        }

	public Autoscroller( TimelineDisplayManager displayManager ) {
	    super("TimelineDisplayManager Autoscroller"); //$NON-NLS-1$

	    this.displayManager = displayManager;
	    this.displayManager = displayManager;
            this.destroyRequested = false;

            // The thread starts as soon as it is built, and first waits for a drag that leaves the
            // bounds.
            this.start();
	}

        public void runInside() {
	    try {
                synchronized( this ) {
                    // The thread sleeps while no drag is active or while the point is inside the 0
                    // to width and 0 to height box, and it stops waiting when a destroy is
                    // requested.
                    while ( !destroyRequested && (!displayManager.dragging ||
                        (displayManager.x >= 0 && displayManager.x <= displayManager.width && displayManager.y >= 0 && displayManager.y <= displayManager.height)) ) {
                        wait();
                    }
                    if ( destroyRequested ) {
                        return;
                    }
                }
                // The previous elapsed time is used, so the scroll distance follows the real delay
                // and not just the configured interval.
                updatePoint(displayManager.x, displayManager.y, displayManager.time);
                long currentTime = System.currentTimeMillis();
                Thread.sleep( displayManager.getAutoscrollTime() );
                // The measured time includes any oversleep, so the next step makes up for late
                // wake-ups.
                displayManager.time = (System.currentTimeMillis()-currentTime); 
            } catch( InterruptedException ex ) {
                return;
            }
        }

        public void run() {
	    while ( !destroyRequested ) {
	        runInside();
	    }
        }

        public void setDestroyRequested() {
            this.destroyRequested = true;
        }

    }


}
