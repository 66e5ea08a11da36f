/*
 * Routes mouse events from a time browser to the regions of its container tree. It tracks which
 * region owns the mouse and whether a press-and-drag is in progress. Outside a drag, each event is
 * hit-tested down to its lowest recipient, which becomes the owner. After a press, events go to
 * the owner captured at the press until release. A release with no motion in between also produces
 * a click. dispatchMouseEvent bubbles an event up through the parent containers' bodies until a
 * region handles it.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

public class TimeBrowserNormalEventDispatcher extends TimeBrowserEventDispatcher
{
    public static final String RCS_ID = "$Header: TimeBrowserNormalEventDispatcher.java 115.10 2005/08/09 03:26:27 rroe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

    /**
     * The region that currently owns the mouse, or null when the pointer is over no region.
     * Owner-change notifications always pass the old value from here.
     */
    private TimeBrowserRegion _mouseRegion;

    // Location of the last event that determined the mouse region
    private double x;
    private double y;

    public TimeBrowserNormalEventDispatcher(TimeBrowser browser)
    {
        super(browser);
    }

    public void destroy()
    {
        _mouseRegion = null;
        super.destroy();
    }

    public synchronized void setRootContainer(TimeBrowserRootContainer root)
    {
        // Regions from the old tree are stale, so the owner is cleared; the next hit test reports
        // a change from null.
        _mouseRegion = null;
        super.setRootContainer(root);
    }

    public synchronized boolean processMouseEvent(TimeBrowserMouseEvent evt) throws ReferenceException
    {
        int id = evt.getID();

        if (id == TimeBrowserMouseEvent.MOUSE_ENTERED)
        {
            // During a drag operation, only mouse motion events are
            // dispatched until a mouse event is seen.
            if (this.dragging)
            {
                return false;
            }
            else
            {
                // On entry the owner-change event fires even if the hit region equals the previous
                // owner.
                TimeBrowserRegion recipient = findLowestRecipient(evt);

                fireMouseOwnerChanged(evt, _mouseRegion, recipient);
                _mouseRegion = recipient;

                return true;
            }
        }
        else if (id == TimeBrowserMouseEvent.MOUSE_CLICKED)
        {
            // Click events are all generated explicitly in the normal dispatcher.
            return false;
        }
        else if (id == TimeBrowserMouseEvent.MOUSE_EXITED)
        {
            // During a drag operation, only mouse motion events are
            // dispatched until a mouse event is seen.
            if (this.dragging)
            {
                return false;
            }
            else
            {
                fireMouseOwnerChanged(evt, _mouseRegion, null);
                _mouseRegion = null;

                return true;
            }
        }
        else
        {
            boolean ret_val = false;

            // While dragging, the captured owner gets the event even if the pointer has left it.
            if (this.dragging)
            {
                TimeBrowserRegion recipient = null;

                if (id == TimeBrowserMouseEvent.MOUSE_MOVED)
                {
                    // Mouse move events during a drag become drag events.
                    evt.setID(TimeBrowserMouseEvent.MOUSE_DRAGGED);
                    id = TimeBrowserMouseEvent.MOUSE_DRAGGED;
                }

                if (id == TimeBrowserMouseEvent.MOUSE_DRAGGED)
                {
                    this.movedInDrag = true;
                }

                // Mouse events, click events, and drag events are dispatched
                // to the mouse region if it exists.
                if ((id == TimeBrowserMouseEvent.MOUSE_DRAGGED) || (id == TimeBrowserMouseEvent.MOUSE_CLICKED) || (id == TimeBrowserMouseEvent.MOUSE_RELEASED) || (id == TimeBrowserMouseEvent.NULL_EVENT))
                {
                    // If the press hit no region the owner is null. Nothing is dispatched, but the
                    // release still ends the drag below.
                    if (_mouseRegion != null)
                    {
                        ret_val = dispatchMouseEvent(evt, _mouseRegion);
                    }

                    if (id == TimeBrowserMouseEvent.MOUSE_RELEASED)
                    {
                        // A press followed by a release with no move or drag in between counts as
                        // a click. For example, pressing and releasing at (10,10) sends the click
                        // to the region pressed.
                        if (!this.movedInDrag)
                        {
                            // Generate the click event, if necessary.
                            TimeBrowserMouseEvent clickEvent = new TimeBrowserMouseEvent(evt);
                            // A copy is changed so the release event keeps its own id.
                            clickEvent.setID(TimeBrowserMouseEvent.MOUSE_CLICKED);

                            if (_mouseRegion != null)
                            {
                                dispatchMouseEvent(clickEvent, _mouseRegion);
                            }
                        }

                        // The mouse button was just released: update the mouse
                        // owner and turn dragging off.
                        recipient = findLowestRecipient(evt);
                        // The pointer may now be over another region, so ownership is decided by a
                        // new hit test.
                        fireMouseOwnerChanged(evt, _mouseRegion, recipient);
                        _mouseRegion = recipient;

                        x = evt.getX();
                        y = evt.getY();
                        this.dragging = false;
                    }

                    // Reports whether the drag or release event itself was handled, not the
                    // synthesized click.
                    return ret_val;
                }
                else
                {
                    // Any other id during a drag, such as a second press, ends the drag and is
                    // handled as a normal event below. A press then starts a new drag.
                    this.dragging = false;
                }
            }

            // A MOUSE_DRAGGED event outside of a drag operation is ignored.
            if (id == TimeBrowserMouseEvent.MOUSE_DRAGGED)
            {
                return false;
            }

            // Since dragging is not in progress, we only dispatch mouse move,
            // mouse press, and notify of exit.

            // Find the recipient.
            TimeBrowserRegion recipient = findLowestRecipient(evt);

            // If necessary, change the mouse owner.
            if (recipient != _mouseRegion)
            {
                // Fired only when the owner really changes, unlike the entry case.
                fireMouseOwnerChanged(evt, _mouseRegion, recipient);
            }

            _mouseRegion = recipient;
            x = evt.getX();
            y = evt.getY();

            // If a MOUSE_PRESSED event was seen, we dispatch drag events
            // from now on.
            if (id == TimeBrowserMouseEvent.MOUSE_PRESSED)
            {
                // From here until release, events go to this region. movedInDrag is cleared so an
                // unmoved release can become a click.
                this.dragging = true;
                this.movedInDrag = false;
            }

            // Dispatch the mouse event.
            if (recipient != null)
            {
                ret_val = dispatchMouseEvent(evt, recipient);
            }

            return ret_val;
        }
    }

    /**
     * Set if we are dragging.
     */
    private boolean dragging = false;
    /**
     * Set by the first drag or move after a press; decides whether release produces a click.
     */
    private boolean movedInDrag = false;


    /**
     * Changes only the dragging flag; movedInDrag keeps its last value.
     */
    public void setDragging(boolean p_dragging)
    {
        this.dragging = p_dragging;
    }

    protected boolean dispatchMouseEvent(TimeBrowserMouseEvent evt, TimeBrowserRegion region) throws ReferenceException
    {
        // NULL_EVENT reaches no region but reports handled, so during a drag it returns true
        // whenever there is an owner.
        if (evt.getID() == TimeBrowserMouseEvent.NULL_EVENT)
        {
            return true;
        }

        boolean ret_val = false, handled;
        int id = evt.getID();

        // The source stays the starting region's object while the event bubbles to outer regions.
        evt.setSource(region.getObject());

        while (region != null)
        {
            // Drag and move events go to the motion handler; every other id goes to the plain
            // handler.
            if ((id != TimeBrowserMouseEvent.MOUSE_DRAGGED) && (id != TimeBrowserMouseEvent.MOUSE_MOVED))
            {
                handled = region.handleMouseEvent(evt);
            }
            else
            {
                handled = region.handleMouseMotionEvent(evt);
            }

            if (handled)
            {
                ret_val = true;

                break;
            }
            else
            {
                TimeBrowserContainer container;
                TimeBrowserArea area = region;

                // Climbs parent containers, skipping any whose body is null. Reaching a container
                // with no parent sets region to null, which ends the outer loop with false.
                while (true)
                {
                    container = area.getParent();

                    if (container == null)
                    {
                        region = null;

                        break;
                    }
                    else
                    {
                        region = container.getBody();

                        if (region != null)
                        {
                            break;
                        }
                        area = container;
                    }
                }
            }
        }

        return ret_val;
    }

    protected TimeBrowserRegion findLowestRecipient(TimeBrowserMouseEvent evt) throws ReferenceException
    {
        TimeBrowserContainer root_container;
        TimeBrowserContainer result;
        TimeBrowserContainer tmp_container;
        Enumeration en;
        TimeBrowserRegion region;
        double max_x;

        // With no root container there is no recipient.
        root_container = getRootContainer();

        if (root_container == null)
        {
            region = null;
        }
        else
        {
            tmp_container = root_container;
            region = null;

            do
            {
                result = tmp_container;
                // Each level asks the current container for the region under the event. A miss, a
                // region that claims to be the lowest recipient, or a non-body region ends the
                // search.
                region = result.findHit(evt);

                if (region == null)
                {
                    region = null;

                    break;
                }
                else if (region.isLowestRecipient(evt))
                {
                    break;
                }
                else if (!(region instanceof TimeBrowserBody))
                {
                    region = null;

                    break;
                }
                else
                {
                    // For a body, the child containers under the point are candidates for a deeper
                    // search.
                    en = result.getStorage().getPointOverlaps(evt.getX(), evt.getY());

                    tmp_container = null;

                    if (en.hasMoreElements())
                    {
                        // Descend into the overlapping container with the largest x
                        tmp_container = (TimeBrowserContainer) en.nextElement();
                        // The candidate with the largest x wins, and later ones win ties because
                        // of >=. With overlapping containers at x 0 and 40, the search goes into
                        // the one at 40.
                        max_x = tmp_container.getX();
                        result = tmp_container;

                        for (int i = 1; en.hasMoreElements(); i++)
                        {
                            tmp_container = (TimeBrowserContainer) en.nextElement();

                            if (tmp_container.getX() >= max_x)
                            {
                                max_x = tmp_container.getX();
                                result = tmp_container;
                            }
                        }

                        tmp_container = result;
                    }

                    // If no child container is under the cursor, the current body is the recipient
                    if (tmp_container == null)
                    {
                        // No child container lies under the point, so the body found at this level
                        // is returned.
                        break;
                    }
                }
            }
            while (true);
        }

        return region;
    }

    public PaintContext getPaintContext(TimeBrowserRegion region)
    {
        // The same context object is refilled on every call, so a caller must use it before the
        // next call. Mouse-over is true only for the current owner region.
        _context.setPaintContext(((LWComponent) browser).getPaintContext());
        _context.setMouseOver(region == _mouseRegion);
        return _context;
    }
}
