package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.Duplicable;

/**
 * TimeBrowserLinkLayout is the base of the laid out form of a link between a
 * source and a destination region.  Its bounds are kept in the root storage
 * of the TimeBrowserLinkRoot it belongs to.
 */
public abstract class TimeBrowserLinkLayout implements Duplicable
{
  // --- RCS identification
  /**
   * A version control system identifier.
   */
  public final static String RCS_ID   =
    "$Header: TimeBrowserLinkLayout.java 115.7 2002/11/24 00:09:51 rroe ship $";
  /**
   * Records the version control system identifier into the class version table.
   */
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
    RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");


  // -- instance values
  private double                x;
  private double                y;
  private double                width;
  private double                height;

  // -- associations
  private TimeBrowserLinkObject linkObject;
  private TimeBrowserLinkableRegion source;
  private TimeBrowserLinkableRegion destination;
  private TimeBrowserLinkRoot   root;



  /**
   * Constructs a new link layout.
   *
   * @param linkObject the prototypical link object
   * @param source the source region for linked layout
   * @param destination the destination region for linked layout
   * @param root the link root for which this link lives
   */
  public TimeBrowserLinkLayout(
    TimeBrowserLinkObject     linkObject,
    TimeBrowserLinkableRegion source,
    TimeBrowserLinkableRegion destination,
    TimeBrowserLinkRoot       root)
  {
    this.linkObject = linkObject;
    this.source = source;
    this.destination = destination;
    this.root = root;
  }




  // --- TimeBrowserLinkLayout public methods
  /** 
   * Returns the current bounds of the link.
   */
  public        final Rectangle2D   getBounds()
  {
    // A fresh rectangle is returned on every call, so a caller changing it does not move the link.
    return new Rectangle2D.Double(x, y, width, height);
  }


  /** 
   * Sets the bounds and moves the link in the root storage if it is stored
   * there.
   *
   * @param x the x position
   * @param y the y position
   * @param width the width extents
   * @param height the height extents
   */
  protected final void              _setBounds(
    double        x, 
    double        y, 
    double        width, 
    double        height)
  {
    // The fields are set before the storage is updated, so the storage move and getBounds agree. A
    // link that is not yet in the root storage only has its fields updated and is not inserted.
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;

    // Update the root storage if this link is stored there
    if (root.getRootStorage().contains(this))
      root.getRootStorage().move(this, x, y, width, height);
  }



  // ---  abstract methods
  /**
   * Scales the link representation by the specified amounts.
   */
  public abstract void            scale(
    double        scaleX,
    double        scaleY);


  /**
   * Translates a link representation by the given units.
   */
  public abstract void            translate(
    double        deltaX,
    double        deltaY);


  /**
   * Relayout and update bounds
   */
  public abstract void            relayout();




  // --- non-interface public methods

  /**
   * Returns the link object of this layout.
   */
  public TimeBrowserLinkObject    getLinkObject()
  {
    return linkObject;
  }


  /** 
   * Returns the source region of this link.
   */
  public TimeBrowserLinkableRegion  getSource()
  {
    return source;
  }


  /** 
   * Returns the destination region of this link.
   */
  public TimeBrowserLinkableRegion  getDestination()
  {
    return destination;
  }


  /**
   * Returns the root that this link associated with.
   */
  public TimeBrowserLinkRoot      getRoot()
  {
    return root;
  }

  /**
   * Sets the root
   */
  public void                     setRoot(
    TimeBrowserLinkRoot   root)
  {
    this.root = root;
  }


  /**
   * Provides a shallow clone of this link.  Calls super.clone() and returns
   * the result.  If super throws an exception, it shall be swallowed, and
   * null shall be returned.
   */
  public Object             clone()
  {
    try
    {
      // The clone is shallow: source, destination, linkObject and root are shared with the
      // original.
      return super.clone();
    }
    catch (CloneNotSupportedException cignore)
    {}
    return null;
  }

}
