package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**********************************************************************
 TimeBrowserBody.java

 NOTES
 TimeBrowserBody is just a mediator between the TimeBrowser events
 and the TimeBrowserObjectProperties. Its only real function is to pass the
 correct coordinate data to the object. It is also a convenience
 class in the sense that it holds a reference back to the TimeBrowser
 and its owning TimeBrowserContainer.
 **********************************************************************/


public class TimeBrowserBody implements TimeBrowserRegion
{
	public static final String RCS_ID = "$Header: TimeBrowserBody.java 115.11 2005/08/09 03:25:52 builder ship $";
	/* Recording the RCS version */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

// ---------- DATA MEMBERS ----------

	private TimeBrowserContainer owner;
	private TimeBrowserObjectProperties object;
	protected TimeBrowser browser;

// ---------- CONSTRUCTORS ----------

	public TimeBrowserBody(TimeBrowserContainer owner, TimeBrowser browser)
	{
		// The object is read from the owner once, here. Later changes to the owner's object are
		// not seen by this body.
		this.owner = owner;
		this.object = owner.getObject();
		this.browser = browser;

		// Tell the container about its new body.

		owner.setBody(this);
	}


	/**********************************************************************
	 destroy()
	 **********************************************************************/

	public void destroy()
	{
		// After destroy(), any accessor that goes through the owner throws a NullPointerException,
		// so the body must not be used again.
		browser = null;
		object  = null;
		owner   = null;
	}


// ---------- ACCCESSOR METHODS ----------

	/**********************************************************************
	 getObject()
	 **********************************************************************/

	public TimeBrowserObjectProperties getObject()
	{
		return object;
	}


	/**********************************************************************
	 getParent()
	 **********************************************************************/

	public TimeBrowserContainer getParent()
	{
		return owner.getParent();
	}


	/**********************************************************************
	 getOwner()
	 **********************************************************************/

	public TimeBrowserContainer getOwner()
	{
		return owner;
	}


	/**********************************************************************
	 getBounds()

	 This method differs from getBounds() in that it returns
	 the owner's body bounds, rather than the owner's bounds.
	 **********************************************************************/

	public Rectangle2D getBounds()
	{
		// The bounds are built from this body's own getters, so the header is excluded from the
		// top and both header and footer are excluded from the height.
		return new Rectangle2D.Double(getX(),getY(),getWidth(),getHeight());
	}


	/**********************************************************************
	 getPosition()

	 This method differs from getPosition() in that it returns
	 the owner's body position, rather than the owner's position.
	 **********************************************************************/

	public Point2D getPosition()
	{
		return new Point2D.Double(getX(),getY());
	}


	/**********************************************************************
	 getSize()

	 This method differs from getSize() in that it returns
	 the owner's body size, rather than the owner's size.
	 **********************************************************************/

	public Dimension2D getSize()
	{
		return new Dimension2D.Double(getWidth(),getHeight());
	}


	/**********************************************************************
	 getX()

	 This method differs from getX() in that it returns
	 the owner's body X, rather than the owner's X.
	 **********************************************************************/

	public double getX()
	{
		return owner.getX();
	}


	/**********************************************************************
	 getY()
	 **********************************************************************/

	public double getY()
	{
		TimeBrowserHeader header = owner.getHeader();

		// With no header the body starts at the owner's top. For example, owner y 100 with a
		// header of height 20 gives a body y of 120.
		if (header == null)
			return owner.getY();

		return owner.getY() + header.getHeight();
	}


	/**********************************************************************
	 getWidth()

	 This method differs from getWidth() in that it returns
	 the owner's body width, rather than the owner's width.
	 **********************************************************************/

	public double getWidth()
	{
		return owner.getWidth();
	}


	/**********************************************************************
	 getHeight()

	 This method differs from getHeight() in that it returns
	 the owner's body height, rather than the owner's height.
	 **********************************************************************/

	public double getHeight()
	{
		TimeBrowserFooter footer = owner.getFooter();
		TimeBrowserHeader header = owner.getHeader();

		// A missing header or footer counts as zero height. For example, an owner of height 200
		// with a 20 high header and a 30 high footer gives a body height of 150.
		return owner.getHeight() - (footer == null ? 0 : footer.getHeight()) - (header == null ? 0 : header.getHeight());
	}


	/**********************************************************************
	 getCompleteBounds()

	 This method differs from getCompleteBounds() in that it returns
	 the owner's body bounds, rather than the owner's bounds.
	 **********************************************************************/

	public Rectangle2D getCompleteBounds()
	{
		// The horizontal extent comes from the owner and includes the overhangs. The vertical
		// extent is the body's own, without header or footer.
		return new Rectangle2D.Double(getCompleteX(),getY(),getCompleteWidth(),getHeight());
	}


	/**********************************************************************
	 getCompletePosition()

	 This method differs from getCompletePosition() in that it returns
	 the owner's body position, rather than the owner's position.
	 **********************************************************************/

	public Point2D getCompletePosition()
	{
		return new Point2D.Double(getCompleteX(),getY());
	}


	/**********************************************************************
	 getCompleteSize()

	 This method differs from getCompleteSize() in that it returns
	 the owner's body size, rather than the owner's size.
	 **********************************************************************/

	public Dimension2D getCompleteSize()
	{
		return new Dimension2D.Double(getCompleteWidth(),getHeight());
	}


	/**********************************************************************
	 getCompleteX()

	 This method differs from getCompleteX() in that it returns
	 the owner's body X, rather than the owner's X.
	 **********************************************************************/

	public double getCompleteX()
	{
		return owner.getCompleteX();
	}


	/**********************************************************************
	 getCompleteWidth()

	 Returns the owner's complete width, including the overhangs.
	 **********************************************************************/

	public double getCompleteWidth()
	{
		return owner.getCompleteWidth();
	}


	/**********************************************************************
	 getLeftOverhang()
	 **********************************************************************/

	public double getLeftOverhang()
	{
		return owner.getLeftOverhang();
	}


	/**********************************************************************
	 getRightOverhang()
	 **********************************************************************/

	public double getRightOverhang()
	{
		return owner.getRightOverhang();
	}


// ---------- PROTECTED METHODS ----------

	/**********************************************************************
	 translateChildren(double x, double y)

	 This method recursively translates all of the containers children.
	 **********************************************************************/

	public synchronized void translateChildren(double x, double y)
	{
		// A container without storage has no children, so there is nothing to move.
		if (owner.getStorage() == null)
			return;

		Enumeration objects = owner.getStorage().getObjects();
		// This buffer is shared between calls. Only the synchronized modifier keeps two
		// translations from filling it at the same time.
		Vector _objects = _translateChildrenStorage; // No need to sync, access restricted to synced method.

		// Emptying the buffer first drops the children left over from the previous call.
		_translateChildrenStorage.setSize(0);
		
		// The children are copied out before any is moved, because translateAll moves each child
		// in this same storage while it would otherwise still be enumerated.
		while (objects.hasMoreElements())
			_objects.addElement(objects.nextElement());

		for (int i=0; i<_objects.size(); i++)
			((TimeBrowserContainer) _objects.elementAt(i)).translateAll(x,y);
	}


	/**
	 * The buffer is reused to avoid allocating on every translation. It keeps references to the
	 * last translated children until the next call.
	 */
	private Vector _translateChildrenStorage = new Vector();

	/**********************************************************************
	 public scaleChildren(double x, double y)

	 This method recursively scales all of the containers children.
	 **********************************************************************/

	public void scaleChildren(double x, double y)
	{
		// A factor of 1 on both axes changes nothing, so the walk over the children is skipped.
		if (x == 1 && y == 1)
			return;

		if (owner.getStorage() == null)
			return;

		Enumeration objects = owner.getStorage().getObjects();

		// A fresh vector is used here because this method is not synchronized and cannot share the
		// translate buffer.
		Vector _objects = new Vector();

		while (objects.hasMoreElements())
			_objects.addElement(objects.nextElement());

		for (int i=0; i<_objects.size(); i++)
			((TimeBrowserContainer) _objects.elementAt(i)).scaleAll(x,y);
	}


// ---------- TimeBrowserRegion INTERFACE METHODS ----------

	/**********************************************************************
	 paint(Graphics g, TimeBrowserEventDispatcher dispatcher)
	 **********************************************************************/

	public void paint(Graphics g, TimeBrowserEventDispatcher dispatcher) throws ReferenceException
	{
		PaintContext paintContext = dispatcher.getPaintContext(this);

		Painter backgroundPainter = object.getBackgroundPainter();
		// The properties can exist without a painter. The paint context is configured from them
		// whenever they are present.
		PainterProperties backgroundProperties = object.getBackgroundProperties();
							/* We use different logic here because we have a case where the
										painter can be null, but a property bundle exists. */
		PaintContext updatedPaintContext = (backgroundProperties == null ? paintContext : backgroundProperties.getConfiguredPaintContext(paintContext));

		Rectangle2D completeBounds = getCompleteBounds();

		// World coordinates are converted to pixels. For example, x 10 at a horizontal scale of
		// 2.5 gives pixel 25.
		int x = (int)(completeBounds.getX() * ((TimelineDisplay) browser).getHorizontalScale());
		int y = (int)(completeBounds.getY() * browser.getVerticalScale());
		// The right and bottom edges are scaled and truncated on their own. The pixel width is
		// then x2 - x, so adjacent boxes share edges without gaps.
		int x2 = (int)((completeBounds.getX() + completeBounds.getWidth()) * ((TimelineDisplay) browser).getHorizontalScale());
		int y2 = (int)((completeBounds.getY() + completeBounds.getHeight()) * browser.getVerticalScale());

			// Paint background.

		if (backgroundPainter != null)
			backgroundPainter.paint(updatedPaintContext, g, x, y, x2 - x, y2 - y);

			// Hey, this container doesn't have any children!

		if (owner.getStorage() == null)
			return;

			// Intersect with the clip bounds.  Don't waste time painting containers
			// that aren't visible.

		Rectangle bounds = g.getClipBounds();

		// This is the inverse of the scaling above. It turns the pixel clip into world coordinates
		// so it can be compared with the storage's bounds.
		double visibleX = bounds.x / ((TimelineDisplay) browser).getHorizontalScale();
		double visibleY = bounds.y / browser.getVerticalScale();
		double visibleWidth = bounds.width / ((TimelineDisplay) browser).getHorizontalScale();
		double visibleHeight = bounds.height / browser.getVerticalScale();

		/* Variant of getStorage().getRectangleOverlaps(), we need to do a sort.  But the
										sort is ristricted to a single container, and not the entire system. */
		Enumeration objects = owner.getStorage().getRectangleOverlaps(visibleX,visibleY,visibleWidth,visibleHeight);

		// The visible children are insertion-sorted by X, ascending. Children further right paint
		// later and so end up on top.
		Vector _objects = new Vector();

		while (objects.hasMoreElements())
		{
			TimeBrowserContainer container = (TimeBrowserContainer) objects.nextElement();

 			int i = 0;

			// The loop breaks only on a strictly greater X, so children with equal X keep the
			// order the storage returned them in.
			for (; i<_objects.size(); i++)
				if (((TimeBrowserContainer) _objects.elementAt(i)).getX() > container.getX())
					break;

			if (i < _objects.size())
				_objects.insertElementAt(container,i);
			else
				_objects.addElement(container);
		}

			// Clip and draw the children.

		Shape clip = g.getClip();

		// Children are clipped to the body's complete rectangle, overhangs included, so they
		// cannot draw over the header, the footer or their neighbours.
		g.clipRect(x,y,x2 - x,y2 - y);

		for (int i=0; i<_objects.size(); i++)
			((TimeBrowserContainer) _objects.elementAt(i)).paint(g, dispatcher);

		// The caller's clip is restored, so painting of sibling areas is not limited to this body.
		g.setClip(clip);
	}


	/**********************************************************************
	 isLowestRecipient(TimeBrowserMouseEvent e)
	 **********************************************************************/

	public boolean isLowestRecipient(TimeBrowserMouseEvent e) throws ReferenceException
	{
		// Event points are relative to the world and must become relative to the body's complete
		// origin. For example, an event at (150,130) on a body at (100,120) becomes (50,10).
		Point2D location = getCompletePosition();

		double x = location.getX();
		double y = location.getY();

			// The dispatcher will not call this method if the event isn't over the body...
			// ... it already looked for the body containing the point using a coordinates relative to the World,
			// so we don't have to look if the point really lies in this body, but we have to relay the
			// coordinates to this body!

		TimeBrowserMouseEvent bodyEvent = new TimeBrowserMouseEvent(e);
		bodyEvent.translatePoint(-x,-y);


				// Once you reach the body, the body is the lowest object
				// that is a candidate for the event, any object before
				// (i.e. the World, the container, or the header) will also
				// be a candidate. This method is *exclusive* of the children!

		boolean recipientFound = true;

		// Create the TimeBrowserAttache. Unfortunately, this only works if the coordinates
		// have already been corrected.

		if ((bodyEvent.getID() != java.awt.event.MouseEvent.MOUSE_ENTERED) && (bodyEvent.getID() != java.awt.event.MouseEvent.MOUSE_EXITED))
		{
			// The attache is built from the already translated event. Enter and exit events skip
			// the child check, so recipientFound stays true and this method returns false.
			TimeBrowserAttache attache = browser.getAttache(this,bodyEvent);

			if ((bodyEvent.getID() == java.awt.event.MouseEvent.MOUSE_MOVED) || (bodyEvent.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED))
				recipientFound = object.checkChildMouseMotionEvent(bodyEvent,attache);
			else
				recipientFound = object.checkChildMouseEvent(bodyEvent,attache);
		}

		// The body is the lowest recipient only when the object reports that no child wants the
		// event.
		if (recipientFound)
			return false; // Found recipient, not the lowest
		else
			return true;
	}


	/**********************************************************************
	 handleMouseEvent(TimeBrowserMouseEvent e)
	 **********************************************************************/

	public boolean handleMouseEvent(TimeBrowserMouseEvent e) throws ReferenceException
	{
			// We're not going to skip any body events...this way the
			// body can make its own decisions based upon the input events.

				// Correct the coordinates

		TimeBrowserMouseEvent bodyEvent = new TimeBrowserMouseEvent(e);
		// The translation must happen before getAttache, which expects body-relative coordinates.
		Point2D location = getCompletePosition();

		bodyEvent.translatePoint(-location.getX(),-location.getY());

		// Create the TimeBrowserAttache. Unfortunately, this only works if the coordinates
		// have already been corrected.

		TimeBrowserAttache attache = browser.getAttache(this,bodyEvent);

				// Now send the message to the object itself

		return object.processBodyMouseEvent(bodyEvent, attache);
	}


	/**********************************************************************
	 handleMouseMotionEvent(TimeBrowserMouseEvent e)
	 **********************************************************************/

	public boolean handleMouseMotionEvent(TimeBrowserMouseEvent e) throws ReferenceException
	{
		// The same world-to-body translation as in isLowestRecipient is applied before the attache
		// is created.
		Point2D location = getCompletePosition();

		double x = location.getX();
		double y = location.getY();

			// The dispatcher will not call this method if the event isn't over the body...
			// ... it already looked for the body containing the point using a coordinates relative to the World,
			// so we don't have to look if the point really lies in this body, but we have to relay the
			// coordinates to this body!

		TimeBrowserMouseEvent bodyEvent = new TimeBrowserMouseEvent(e);
		bodyEvent.translatePoint(-x,-y);

				// Once you reach the body, the body is the lowest object
				// that is a candidate for the event, any object before
				// (i.e. the World, the container, or the header) will also
				// be a candidate. This method is *exclusive* of the children!
				// Create the TimeBrowserAttache. Unfortunately, this only works if the coordinates
				// have already been corrected.

		TimeBrowserAttache attache = browser.getAttache(this,bodyEvent);

		// Pass the motion event to the object
		return object.processBodyMouseMotionEvent(bodyEvent,attache);
	}


	/**********************************************************************
	 public String toString()
	 **********************************************************************/

	public String toString()
	{
		// Only the object is shown, so bodies of the same object print alike.
		return new StringBuffer("TimeBrowserBody [").append(object).append("]").toString();
	}
}
