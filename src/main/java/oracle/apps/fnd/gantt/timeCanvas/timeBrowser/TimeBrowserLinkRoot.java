/*
 * Keeps the link layouts of one time browser in a spatial storage and paints them. The storage is
 * created on first use by the browser's layout engine, or set by a caller; two hashtables, one for
 * link objects and one mapping objects to containers, are only stored and handed back.
 * translateAll and scaleAll apply one transform to every stored layout. paint asks the storage for
 * the layouts that overlap the clip and has each link's own painter draw it.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;

public class TimeBrowserLinkRoot
{

	/**
	 * Rcs identifier for this TimeBrowserLinkRoot class
	 */
	public static final String RCS_ID = "$Header: TimeBrowserLinkRoot.java 115.7 2002/11/24 00:10:16 jdoe ship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

	public TimeBrowserLinkRoot(TimeBrowser browser)
	{
		this.browser = browser;
	}

	/**
	 * Shares the browser but clones the storage, so the source must already have storage. The copy
	 * starts with new empty link-object and object-to-container tables.
	 */
	public TimeBrowserLinkRoot(TimeBrowserLinkRoot root)
	{
		browser = root.browser;
		storage = (BrowserSpatialAccessMethod) root.storage.clone();
	}

	public TimeBrowserLinkRoot getCopy()
	{
		return new TimeBrowserLinkRoot(this);
	}

	public TimeBrowser getBrowser()
	{
		return browser;
	}

	public synchronized void setRootStorage(BrowserSpatialAccessMethod storage)
	{
		this.storage = storage;
	}

	/**
	 * Not synchronized itself, but the lazy creation goes through the synchronized setter. Storage
	 * created here carries the label "Link Storage".
	 */
	public BrowserSpatialAccessMethod getRootStorage()
	{
		if (storage == null)
		{
			setRootStorage(browser.getLayoutEngine().createStorage("Link Storage"));
		}

		return storage;
	}

	protected TimeBrowser browser;

	private BrowserSpatialAccessMethod storage;

	public static final Object DUMMY = new Object();

	/**
	 * Returns a hashtable of the linked references inside the Root.
	 * 
	 * @return Hashtable of linked references inside the root
	 */
	public Hashtable getLinkObjects()
	{
		return linkObjects;
	}

	public void setLinkObjects(Hashtable p_linkObjects)
	{
		linkObjects = p_linkObjects;
	}

	private Hashtable linkObjects = new Hashtable();

	/**
	 * Returns the hashtable mapping objects to their containers.
	 * 
	 * @return Hashtable of objects to containers
	 */

	public Hashtable getObjectsToContainers()
	{
		return objectsToContainers;
	}

	public void setObjectsToContainers(Hashtable p_objectsToContainers)
	{
		objectsToContainers = p_objectsToContainers;
	}

	private Hashtable objectsToContainers = new Hashtable();

	/**
	 * Delegates to each stored layout. The cast assumes the storage holds only
	 * TimeBrowserLinkLayout objects.
	 */
	public void translateAll(double dx, double dy)
	{
		Enumeration objects = getRootStorage().getObjects();
		while (objects.hasMoreElements())
		{
			((TimeBrowserLinkLayout) objects.nextElement()).translate(dx, dy);
		}
	}

	public void scaleAll(double scaleX, double scaleY)
	{
		Enumeration objects = getRootStorage().getObjects();
		while (objects.hasMoreElements())
		{
			((TimeBrowserLinkLayout) objects.nextElement()).scale(scaleX, scaleY);
		}
	}

	/**
	 * Paint the link objects in the visible clip of the browser
	 * 
	 */
	public synchronized void paint(Graphics g) throws ReferenceException
	{

		TimeBrowserLinkLayout layout;

		// Unlike getRootStorage, paint does not create storage, so nothing is drawn until layouts
		// have been stored.
		if (storage == null)
		{
			return;
		}

		// The browser must also be an LWComponent and a TimelineDisplay for these casts to
		// succeed.
		PaintContext context = ((LWComponent) browser).getPaintContext();
		Shape clipShape = g.getClip();

		Rectangle clipRect = g.getClipBounds();
		// The clip is in pixels and the storage is in layout units, so each clip value is divided
		// by the browser's scale; with a horizontal scale of 2, a clip at x 200 and width 100
		// queries x 100 and width 50.
		Enumeration en = storage.getRectangleOverlaps(clipRect.x / ((TimelineDisplay) browser).getHorizontalScale(),
				clipRect.y / browser.getVerticalScale(), clipRect.width / ((TimelineDisplay) browser)
						.getHorizontalScale(), clipRect.height / browser.getVerticalScale());

		while (en.hasMoreElements())
		{
			layout = (TimeBrowserLinkLayout) en.nextElement();
			TimeBrowserLinkPainter painter = ((TimeBrowserLinkObjectProperties) layout.getLinkObject()).getLinkPainter();
			PainterProperties props = ((TimeBrowserLinkObjectProperties) layout.getLinkObject()).getLinkProperties();
			// Links without their own painter properties use the browser's paint context.
			// Otherwise their properties configure a context derived from it.
			painter.paint(props == null ? context : props.getConfiguredPaintContext(context), g, layout,
					((TimelineDisplay) browser).getHorizontalScale(), browser.getVerticalScale());
		}
		// Puts back the clip saved before painting, so changes a painter makes to the clip do not
		// reach later drawing.
		g.setClip(clipShape);

	}

}
