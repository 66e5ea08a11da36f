package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeline.TimelineDisplay;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.Duplicable;
import oracle.apps.fnd.util.graphics.GraphicUtils;

/**********************************************************************
 TimeBrowserContainer.java

 NOTES
 TimeBrowserContainer is used in conjunction with the TimeBrowserBody
 object to hold position information. The information in this class
 is used to form bounding areas in the TimeBrowser and maintains some structural
 information.
 **********************************************************************/


public class TimeBrowserContainer implements TimeBrowserArea, Duplicable
{
	public static final String RCS_ID = "$Header: TimeBrowserContainer.java 115.20 2005/08/09 03:25:56 builder ship $";
	/* Recording the RCS version */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

// ---------- DATA MEMBERS ----------

	protected TimeBrowser browser;
	private TimeBrowserObject object;

		//Caution: the storage is really a part of the LayoutStructure Object.
		//ToDo: The treatment would really be better here and some other methods
		//like insert... need to be moved to here.

	protected BrowserSpatialAccessMethod storage;

	private TimeBrowserContainer parent;

	private TimeBrowserHeader header;
	private TimeBrowserFooter footer;
	private TimeBrowserBody body;

	private double x,y,width,height; // Body position and size
	private double leftOverhang,rightOverhang; // Overhang left and right

// ---------- CONSTRUCTORS ----------

	public TimeBrowserContainer(TimeBrowserObject object, BrowserSpatialAccessMethod storage, TimeBrowser browser)
	{
		this.object = object;
		this.browser = browser;
		this.storage = storage;
	}


	/**
	 * The copy constructor starts from the same object and browser, and from a clone of the child
	 * storage. The object is assigned first because the new body's constructor reads it back
	 * through getObject().
	 */
	public TimeBrowserContainer(TimeBrowserContainer container)
	{
		object = container.object;
		browser = container.browser;

		if (container.storage != null)
		{
			storage = (BrowserSpatialAccessMethod) container.storage.clone();

			// Correct all the parent references

			Enumeration objects = storage.getObjects();

			// Every child in the cloned storage is re-pointed at this copy as its parent.
			while (objects.hasMoreElements())
				((TimeBrowserContainer) objects.nextElement()).parent = this;
		}

		// Header, footer and body are created new with the old heights. Their constructors
		// register themselves with this container.
		if (container.header != null)
			new TimeBrowserHeader(this,browser,container.header.getHeight());

		if (container.footer != null)
			new TimeBrowserFooter(this,browser,container.footer.getHeight());

		if (container.body != null)
			new TimeBrowserBody(this,browser);

		x = container.x;
		y = container.y;
		width = container.width;
		height = container.height;

		leftOverhang = container.leftOverhang;
		rightOverhang = container.rightOverhang;

		// The copy is not in any parent's storage, so it must not claim a parent until it is
		// added.
		parent = null; // Must be cleared!
	}


	/**********************************************************************
	 clear()
	 **********************************************************************/

	public void clear()
	{
		TimeBrowserBody body = getBody();

		if (body != null)
		{
			body.destroy();
			body = null;
		}

		TimeBrowserHeader header = getHeader();

		if (header != null)
		{
			header.destroy();
			header = null;
		}
	}


// ---------- ACCESSOR FUNCTIONS ----------

	public TimeBrowser getBrowser()
	{
		return browser;
	}


	public BrowserSpatialAccessMethod getStorage()
	{
		return storage;
	}


	public TimeBrowserObjectProperties getObject()
	{
		return object;
	}


	public TimeBrowserContainer getParent()
	{
		return parent;
	}


	public void setHeader(TimeBrowserHeader header)
	{
		this.header = header;
	}


	public TimeBrowserHeader getHeader()
	{
		return header;
	}


	public void setFooter(TimeBrowserFooter footer)
	{
		this.footer = footer;
	}


	public TimeBrowserFooter getFooter()
	{
		return footer;
	}


	public void setBody(TimeBrowserBody body)
	{
		this.body = body;
	}


	public TimeBrowserBody getBody()
	{
		return body;
	}


	/**********************************************************************
	 getBounds()
	 getCompleteBounds()
	 getPosition()
	 getSize()
	 getX()
	 getY()
	 getWidth()
	 getHeight()
	 getLeftOverhang()
	 getRightOverhang()
	 **********************************************************************/

	public Rectangle2D getBounds()
	{
		return new Rectangle2D.Double(x,y,width,height);
	}


	public Rectangle2D getCompleteBounds()
	{
		// The complete bounds widen the body by both overhangs. For example, x 100, width 50, left
		// overhang 10 and right overhang 5 give x 90 and width 65.
		return new Rectangle2D.Double(x - leftOverhang,y,width + leftOverhang + rightOverhang,height);
	}


	public Point2D getPosition()
	{
		return new Point2D.Double(x,y);
	}

	public Point2D getCompletePosition()
	{
		return new Point2D.Double(getCompleteX(),y);
	}

	public Dimension2D getSize()
	{
		return new Dimension2D.Double(width,height);
	}


	public Dimension2D getCompleteSize()
	{
		return new Dimension2D.Double(getWidth(),height);
	}

	public double getX()
	{
		return x;
	}


	public double getCompleteX()
	{
		return x - leftOverhang;
	}


	public double getY()
	{
		return y;
	}


	public double getWidth()
	{
		return width;
	}


	public double getCompleteWidth()
	{
		return width + leftOverhang + rightOverhang;
	}


	public double getHeight()
	{
		return height;
	}


	public double getLeftOverhang()
	{
		return leftOverhang;
	}


	public double getRightOverhang()
	{
		return rightOverhang;
	}


	/**********************************************************************
	 setBounds(double x, double y, double width, double height)
	 setCompleteBounds(double x, double y, double width, double height, double leftOverhang, double rightOverhang)
	 setPosition(double x, double y)
	 translateAll(double x, double y)
	 scaleAll(double x, double y)
	 stretchAll(double x, double y)

	 These methods make node update calculations which effectively move or resize the container in carthesian
	 space will crawl through each node and make the necessary calculations.
	 **********************************************************************/

	public void setBounds(double x, double y, double width, double height)
	{
		setCompleteBounds(x,y,width,height,leftOverhang,rightOverhang);
	}


	public void setCompleteBounds(double x, double y, double width, double height, double leftOverhang, double rightOverhang)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.leftOverhang = leftOverhang;
		this.rightOverhang = rightOverhang;

			// If I have a parent, I need to inform the parent that I've moved.

		TimeBrowserContainer parent = getParent();

		if (parent != null)
		{
			BrowserSpatialAccessMethod storage = parent.getStorage();

			// The parent indexes this container by its complete bounds, the same rectangle add()
			// inserts, so overlap queries include the overhangs.
			storage.move(this,x - leftOverhang,y,width + leftOverhang + rightOverhang,height);
		}

			// Let the links know that I've moved ( however, not ALL the links ),  I have the
			// following instances:
			//   Source of any inward links
			//   Destination of any outward links

		if (header != null)
		{
			// Header and footer links attached to this container are laid out again after every
			// change of position or size.
			_refreshLinks(header.getOutwardLinks());
			_refreshLinks(header.getInwardLinks());
		}

		if (footer != null)
		{
			_refreshLinks(footer.getOutwardLinks());
			_refreshLinks(footer.getInwardLinks());
		}
	}


	protected void _refreshLinks(Vector links)
	{
		// A region without links may return null.
		if (links == null)
			return;

		for (int i=0; i<links.size(); i++)
			((TimeBrowserLinkLayout) links.elementAt(i)).relayout();
	}


	public void setPosition(double x, double y)
	{
		setCompleteBounds(x,y,width,height,leftOverhang,rightOverhang);
	}


	public void translateAll(double x, double y)
	{
		// The children are moved by the same delta because their coordinates are in world space,
		// not relative to this container.
		setPosition(this.x + x,this.y + y); // Will notify parent if necessary, which links however
		if (body != null)
			body.translateChildren(x,y); // Recursive!
	}


	public void scaleAll(double x, double y)
	{
		// A factor of 1 on both axes changes nothing, so no bounds, children or links are touched.
		if (x == 1 && y == 1)
			return;

		// Need to scale the width, height, and position

		setBounds(this.x*x,this.y*y,width * x, height * y); // Will notify parent if necessary, which links however
		// Position and size are multiplied by the factors. For example, x 10 and width 20 at
		// factor 2 become x 20 and width 40.
		if (body != null)
			body.scaleChildren(x,y); // Recursive!

		// Links are recalculated after the children have been scaled, so they use the new
		// geometry.
		if (links != null && links.size() > 0)
		{
			TimeBrowserObject object = (TimeBrowserObject) getObject();

			try
			{
				object.calculateLinks(this);
			}
			catch (Exception e)
			{
				// A failed link calculation is only printed. The scaling already done is kept.
				e.printStackTrace();
			}
		}


	}

	/**********************************************************************
		scaleLinks(double x, double y)

			Scales the links, due to the container being scaled.
			This method is generic to all containers, but should
			be overriden with more complex link logic.
	**********************************************************************/

	protected void scaleLinks(double x, double y)
	{
		for (int i=0; i<links.size(); i++)
		{
			DependencyLink link = (DependencyLink) links.elementAt(i);

			link.setSourceX(link.getSourceX() * x);
			link.setSourceY(link.getSourceY() * y);

			link.setDestinationX(link.getDestinationX() * x);
			link.setDestinationY(link.getDestinationY() * y);
		}
	}

	/**********************************************************************
		stretchAll(double x, double y)

			"Stretch" methods are intended for when the browser is static.
			Will scale the container's node, and then translate the
			container by the distance its position was moved by the scaling.
	**********************************************************************/

	public void stretchAll(double x, double y)
	{
		if (x == 1 && y == 1)
			return;

		// Offsets are taken from the position before it is scaled

		double deltaX = this.x*x - this.x;
		double deltaY = this.y*y - this.y;

		// Need to scale the width, height, and position - this will
		// also scale the body

		setBounds(this.x*x,this.y*y,width * x, height * y); // Will notify parent if necessary, which links however
		if (body != null)
			body.scaleChildren(x,y); // Recursive!

		translateAll(deltaX, deltaY);
	}


	/**********************************************************************
	 setSize(double width, double height)
	 setOverhangs(double leftOverhang, double rightOverhang)
	 **********************************************************************/

	public void setSize(double width, double height)
	{
		setCompleteBounds(x,y,width,height,leftOverhang,rightOverhang);
	}


	public void setOverhangs(double leftOverhang, double rightOverhang)
	{
		setCompleteBounds(x,y,width,height,leftOverhang,rightOverhang);
	}


// ---------- STORAGE MANIPULATION ----------


	/**********************************************************************
	 add(TimeBrowserContainer container)
	 remove(TimeBrowserContainer container)
	 removeAll()
	 **********************************************************************/

	public void add(TimeBrowserContainer container)
	{
		// A root container must stay at the top of the hierarchy.
		if (container instanceof TimeBrowserRootContainer)
			throw new IllegalArgumentException("Root containers may not be added to other containers");

		// The complete bounds are inserted, so the overhangs count in the storage's overlap
		// queries.
		Rectangle2D bounds = container.getCompleteBounds();

		// The parent is set before insertion. Later setCompleteBounds calls then find the parent
		// and update the storage.
		container.parent = this;

		storage.insert(container,bounds.getX(),bounds.getY(),bounds.getWidth(),bounds.getHeight());
	}



	/**********************************************************************
	add(DependencyLink link)
	clearLinks()

	**********************************************************************/

	public void add(DependencyLink link)
	{
		links.addElement(link);
	}

	public void clearLinks()
	{
		links.removeAllElements();
	}

	public boolean hasDependencyLink()
	{
		if (links.size() > 0)
		{
			return false;
		}
		else
			return true;
	}

	/* Dependency links painted by this container. */
	Vector links = new Vector();



	/**********************************************************************
	 remove(TimeBrowserContainer container)
	 **********************************************************************/

	public void remove(TimeBrowserContainer container)
	{
		storage.delete(container);
		// The parent is cleared after deletion, so a later move no longer touches this storage.
		container.parent = null; // Clear parent reference
	}


	/**********************************************************************
	 removeAll()
	 **********************************************************************/

	public void removeAll()
	{
		Enumeration objects = storage.getObjects();

		// Every child is detached before the storage is replaced.
		while (objects.hasMoreElements())
			((TimeBrowserContainer) objects.nextElement()).parent = null; // Clear parent references

		// The new storage gets the old one's name and starts empty.
		storage = storage.createNewSpatialAccessMethod(storage.getName()); // Create new storage identical to the old one
	}


// ---------- OPERATIONS ----------

	/**********************************************************************
	 paint(Graphics g, TimeBrowserEventDispatcher dispatcher)
	 **********************************************************************/

	public void paint(Graphics g, TimeBrowserEventDispatcher dispatcher) throws ReferenceException
	{
		Rectangle bounds = g.getClipBounds();
		// The pixel clip is turned into world coordinates to test which regions are visible.
		Rectangle2D visibleBounds = new Rectangle2D.Double(bounds.x / ((TimelineDisplay) browser).getHorizontalScale(),
					   						 			   bounds.y / browser.getVerticalScale(),
											 			   bounds.width / ((TimelineDisplay) browser).getHorizontalScale(),
											 			   bounds.height / browser.getVerticalScale());

			// Paint only if this area is displayed in the visible rectangle.

		if (header != null && visibleBounds.intersects(header.getCompleteX(),header.getY(),header.getCompleteWidth(),header.getHeight()))
			header.paint(g,dispatcher);

		// The header paints first, then the footer, then the body. The links paint last and so
		// appear on top of all three.
		if (footer != null && visibleBounds.intersects(footer.getCompleteX(),footer.getY(),footer.getCompleteWidth(),footer.getHeight()))
			footer.paint(g,dispatcher);

		if (body != null && visibleBounds.intersects(body.getCompleteX(),body.getY(),body.getCompleteWidth(),body.getHeight()))
			body.paint(g,dispatcher);


		if (links != null && links.size() > 0)
		{
			for (int i=0; i<links.size(); i++)
				_paintLink(g,(DependencyLink) links.elementAt(i));
		}
	}


	private void _paintLink(Graphics g, DependencyLink link)
	{
		// Link endpoints are stored in world units and scaled to pixels here.
		int sourceX = (int) (link.getSourceX() * ((TimelineDisplay) browser).getHorizontalScale());
		int sourceY = (int)(link.getSourceY() * browser.getVerticalScale());

		int destinationX = (int) (link.getDestinationX() * ((TimelineDisplay) browser).getHorizontalScale());
		int destinationY = (int)(link.getDestinationY() * browser.getVerticalScale());


		// Need to refresh everything if we move!

		if (Math.abs(link.getContainerX() - getX()) > .05)
		{
			// If the container has moved by more than 0.05 since the link was calculated, both
			// endpoints are shifted by the change in the container's position.
			sourceX += (int) (getX() - link.getContainerX());
			destinationX += (int) (getX() - link.getContainerX());
		}

		if (Math.abs(link.getContainerY() - getY()) > .05)
		{
			sourceY += (int) (getY() - link.getContainerY());
			destinationY += (int) (getY() - link.getContainerY());
		}


		g.setColor(Color.black);

		drawLink(g,sourceX,sourceY,destinationX,destinationY);
	}

	/**********************************************************************
		drawLink(...)

			Draws the link, with an arrowhead on between container
			nodes

	**********************************************************************/
	protected void drawLink(Graphics g, int sourceX, int sourceY, int destinationX, int destinationY)
	{
		// The link is an elbow path. For example, source (0,0) and destination (100,40) give the
		// points (0,0), (50,0), (50,40), (100,40).
		int [] xPoints = new int[4];
		int [] yPoints = new int[4];

		xPoints[0] = sourceX;
		xPoints[1] = (sourceX + destinationX)/2;
		xPoints[2] = (sourceX + destinationX)/2;
		xPoints[3] = destinationX;

		yPoints[0] = sourceY;
		yPoints[1] = sourceY;
		yPoints[2] = destinationY;
		yPoints[3] = destinationY;

		g.drawPolyline(xPoints, yPoints, 4);

		// HASH ARROWHEAD

		Polygon arrowHead = oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.SimpleLinkProperties.DEFAULT_ARROWHEAD;

		if (arrowHead != null)
		{
			// The arrowhead is rotated to the direction of the last segment, which runs
			// horizontally, and is then moved to the destination point. When source and
			// destination share the same x, atan2(0,0) gives an angle of 0.
			Polygon theArrow = new Polygon();

			// Angle to rotate arrow
			double angle = Math.atan2(yPoints[3] - yPoints[2], xPoints[3] - xPoints[2]);

			// Rotate each point and add it to the polygon
			for (int i=0; i<arrowHead.npoints; i++)
			{
				theArrow.addPoint((int)(arrowHead.xpoints[i]*Math.cos(angle) - arrowHead.ypoints[i]*Math.sin(angle)), (int)(arrowHead.xpoints[i]*Math.sin(angle) + arrowHead.ypoints[i]*Math.cos(angle)));
			}
			theArrow.translate(destinationX, destinationY);
			g.fillPolygon(theArrow);
		}
	}

	/**********************************************************************
	 handleMouseEvent(TimeBrowserMouseEvent e)
	 **********************************************************************/

	public boolean handleMouseEvent(TimeBrowserMouseEvent e) throws ReferenceException
	{
		// A container consumes no events itself. Its header, footer and body handle them.
		return false; // Nothing to do
	}


	/**********************************************************************
	 handleMouseMotionEvent(TimeBrowserMouseEvent e)
	 **********************************************************************/

	public boolean handleMouseMotionEvent(TimeBrowserMouseEvent e) throws ReferenceException
	{
		return false; // Nothing to do
	}


	/**********************************************************************
	 findHit(TimeBrowserMouseEvent e)
	 **********************************************************************/

	public TimeBrowserRegion findHit(TimeBrowserMouseEvent e) throws ReferenceException
	{
		// The header is tested first, then the footer, then the body. Where they overlap the first
		// match wins, and null means the point lies in none of them.
		if (header != null && GraphicUtils.contains(header.getCompleteX(),header.getY(),header.getCompleteWidth(),header.getHeight(),e.getX(),e.getY()))
			return header;
		else if (footer != null && GraphicUtils.contains(footer.getCompleteX(),footer.getY(),footer.getCompleteWidth(),footer.getHeight(),e.getX(),e.getY()))
			return footer;
		else if (body != null && GraphicUtils.contains(body.getCompleteX(),body.getY(),body.getCompleteWidth(),body.getHeight(),e.getX(),e.getY()))
			return body;

		return null;
	}


	/**********************************************************************
	 toString()
	 **********************************************************************/

	public String toString()
	{
		return new StringBuffer("TimeBrowserContainer [").append(object).append("]").toString();
	}


	/**********************************************************************
	 clone()
	 **********************************************************************/

	public Object clone()
	{
		// Cloning goes through the copy constructor, so the clone has no parent.
		return new TimeBrowserContainer(this);
	}


// ---------- DEBUG METHODS ----------

	public void printInfo()
	{
		// This recurses through all descendants. A container with null storage throws here.
		Enumeration objects = storage.getObjects();

		while (objects.hasMoreElements())
			((TimeBrowserContainer) objects.nextElement()).printInfo();
	}
}
