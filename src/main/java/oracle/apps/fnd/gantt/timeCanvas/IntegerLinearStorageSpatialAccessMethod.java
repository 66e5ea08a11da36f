package oracle.apps.fnd.gantt.timeCanvas;

import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.Duplicable;

/**
 * <p>
 * This class is a particular implementation of the
 * IntegerBrowserSpatialAccessMethod interface using
 * linear storage. This will be used by
 * the Layout for it's working set of objects and their rectangular
 * bounding areas. The rectangles are simple java.awt.Rectangle objects.
 * </p><p>
 *
 * <b>Note:</b> This implementation is <B>not</B> intended for storing most
 * of the objects in a document. This implementation uses a Java Hashtable
 * to store the rectangles, and is only intended for holding a subset of
 * the document -- that is, the visible objects. For the complete document
 * storage, you should use another spatial access method, such as a bit
 * mapped approach such as a quad tree.
 * </p>
 */
public class IntegerLinearStorageSpatialAccessMethod implements IntegerBrowserSpatialAccessMethod
{
  public static final String RCS_ID = "$Header: IntegerLinearStorageSpatialAccessMethod.java 115.3 2002/11/24 00:06:25 devuser noship $";

  /** the version control tage to help out when debugging the field */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                               "oracle.apps.fnd.gantt.timeCanvas");

  /**
   * a Hashtable of all of the objects and their rectangular areas in use by this
   * storage manager
   */
  private Hashtable objectToRect;

  /**
   * The name associated with this storage manager.
   */
  private String name;

  /**
   * Construct an empty linear storage based spatial access method.
   *
   * @param name the name associated with this storage manager.
   */
  public IntegerLinearStorageSpatialAccessMethod(String name)
  {
    // clear() runs first because it is what creates the table; every other method assumes
    // objectToRect is never null.
    this.clear();
    this.name = name;
  }// end of IntegerLinearStorageSpatialAccessMethod()

  /**
   * Construct a copy where the bounds rectangles are copied and any
   * duplicable objects are cloned.
   */
  public IntegerLinearStorageSpatialAccessMethod(IntegerLinearStorageSpatialAccessMethod original)
  {
    this.name = original.name;
    // A fresh table is built here rather than calling clear(), so the copy never shares the
    // original's table.
    this.objectToRect = new Hashtable();

    Enumeration keys = original.objectToRect.keys();

    while (keys.hasMoreElements() == true)
    {
      // Clone the object if possible.
      Object obj = keys.nextElement();

      Rectangle rec = (Rectangle)original.objectToRect.get(obj);

      // Keys that are not Duplicable are shared by reference between the original and the copy;
      // only the rectangles are always new.
      if(obj instanceof Duplicable)
      {
        obj = ((Duplicable)obj).clone();
      }

      // A new Rectangle is made so that move() or translate() on the copy does not shift the
      // original's bounds. If two cloned keys end up equal, the later put replaces the earlier
      // one.
      this.objectToRect.put(obj,new Rectangle(rec.x,rec.y,
                                              rec.width,rec.height));
    }// end of while
  }// end of IntegerLinearStorageSpatialAccessMethod()

  /**
   * Get the name associated with this storage manager.
   */
  public String getName()
  {
    return this.name;
  }// end of getName()

  /**
   * Get a string represtantion of this object which includes the name.
   */
  public String toString()
  {
    String buf = "[LinearStorage: ";

    // With no name, the identity hash from Object is used so that unnamed managers can still be
    // told apart, for example "[LinearStorage: 1a2b3c]".
    if (this.getName() == null)
      buf += Integer.toHexString(super.hashCode());
    else
      buf += this.getName();

    buf += "]";

    return buf;
  }// end of toString()

  /**
   * insert a new object with a given rectangle into the spatial access
   * method.
   *
   * @param obj the object to insert.
   *
   * @param x the x component of the rectangle.
   * @param y the y component of the rectangle.
   * @param width the width component of the rectangle.
   * @param height the height component of the rectangle.
   */
  public void insert(Object obj,int x,int y,int width,int height)
  {
    // If obj is already present, its old rectangle is replaced by this new one rather than
    // updated.
    Rectangle rect = new Rectangle(x,y,width,height);
    this.objectToRect.put(obj,rect);
  }// end of insert()

  /**
   * move an existing object to a new rectangular location.
   *
   * @param obj this object will be moved. It must have already been
   * inserted.
   *
   * @param x the new x component of the rectangle.
   * @param y the new y component of the rectangle.
   * @param width the new width component of the rectangle.
   * @param height the new height component of the rectangle.
   */
  public void move(Object obj,int x,int y,int width,int height)
  {
    // An object that was never inserted gets null here, so the next line throws
    // NullPointerException. The stored rectangle is changed in place, so any Rectangle handed out
    // earlier by getRectangle sees the new bounds.
    Rectangle rect = (Rectangle)this.objectToRect.get(obj);
    rect.setBounds(x,y,width,height);
  }// end of move()

  /**
   * returns true if the object has already been inserted.
   *
   * @param obj the object to check for.
   */
  public boolean contains(Object obj)
  {
    return this.objectToRect.containsKey(obj);
  }// end of contains()

  /**
   * Translate the location of all objects in the document.
   *
   * @param deltaX the amount to move in the x direction.
   *
   * @param deltaY the amount to move in the y direction.
   */
  public void translate(int deltaX,int deltaY)
  {
    // Each stored rectangle is shifted in place, so a rectangle held from getRectangle moves too.
    // Width and height are kept, and int sums wrap silently on overflow.
    Enumeration iter = this.objectToRect.elements();

    while (iter.hasMoreElements() == true)
    {
      Rectangle rect = (Rectangle)iter.nextElement();
      rect.setBounds(rect.x+deltaX, rect.y+deltaY,
                                    rect.width, rect.height);
    }// end of while
  }// end of translate()

  /**
   * remove an existing object from the layout. It must have already
   * been inserted.
   *
   * @param obj the object to remove.
   */
  public void delete(Object obj)
  {
    // Removing an absent object does nothing.
    this.objectToRect.remove(obj);
  }// end of delete()

  /**
   * get the current rectangular location of the given object.
   *
   * @param obj the object to query.
   *
   * @return A rectangle indicating the current location of the object.
   * This will return null if the object has not yet been inserted.
   */
  public Rectangle getRectangle(Object obj)
  {
    // This returns the live stored rectangle, not a copy; changing it changes the stored bounds.
    return (Rectangle)this.objectToRect.get(obj);
  }// end of getRectangle()

  /**
   * Clear out the spatial access manager and start over with nothing.
   */
  public void clear()
  {
    // A new table replaces the old one, so enumerations already handed out keep walking the old
    // contents.
    this.objectToRect = new Hashtable();
  }// end of clear()

  /**
   * enumerate all of the objects that this spatial access method knows
   * about.
   */
  public Enumeration getObjects()
  {
    return this.objectToRect.keys();
  }// end of getObjects()

  /**
   * Filtering happens lazily. hasMoreElements() advances to the next match and nextElement() only
   * returns that cached object. Callers must call hasMoreElements() before each nextElement(), and
   * calling it twice skips a match.
   */
  protected class PointOverlaps implements Enumeration
  {
    private int x;
    private int y;

    private Enumeration objects;
    private Object currentObject;

    public PointOverlaps(int x,int y)
    {
      this.x = x;
      this.y = y;
      // Keys are enumerated from the table current at construction; changes made during iteration
      // are not guarded against.
      this.objects = objectToRect.keys();
    }// end of PointOverlaps()

    public synchronized boolean hasMoreElements()
    {
      while (this.objects.hasMoreElements() == true)
      {
        this.currentObject = this.objects.nextElement();

        Rectangle rect = (Rectangle)objectToRect.get(this.currentObject);

        // Rectangle.contains counts the left and top edges as inside, but not the right and
        // bottom. For x=0,width=10, the point x=10 is outside.
        if (rect.contains(x,y) == true)
        {
          return true;
        }// end of if
      }// end of while

      // Once the keys run out, nextElement() returns null.
      this.currentObject = null;

      return false;
    }// end of hasMoreElements();

    public synchronized Object nextElement()
    {
      return this.currentObject;
    }// end of nextElement()
  }// end of class PointOverlaps

  /**
   * return a list of all objects in the document which overlap a
   * given point.
   *
   * @param x the x coordinate of the point
   * @param y the y coordinate of the point
   *
   * @return an enumeration of Objects that overlap the given point.
   */
  public Enumeration getPointOverlaps(int x,int y)
  {
    return new PointOverlaps(x,y);
  }// end of getPointOverlaps();

  /**
   * This follows the same lazy protocol as PointOverlaps: each nextElement() must follow a
   * hasMoreElements() that returned true.
   */
  protected class RectangleOverlaps implements Enumeration
  {
    private int x;
    private int y;
    private int width;
    private int height;
    private Rectangle rect;

    private Enumeration objects;
    private Object currentObject;

    public RectangleOverlaps(int x,int y,
                             int width,int height)
    {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.rect = new Rectangle(x,y,width,height);
      this.objects = objectToRect.keys();
    }// end of RectangleOverlaps()

    public synchronized boolean hasMoreElements()
    {
      while (this.objects.hasMoreElements() == true)
      {
        this.currentObject = this.objects.nextElement();

        Rectangle r = (Rectangle)objectToRect.get(this.currentObject);

        // Rectangles that only share an edge do not intersect, and an empty query or stored
        // rectangle matches nothing.
        if (r.intersects(this.rect) == true)
        {
          return true;
        }// end of if
      }// end of while

      this.currentObject = null;

      return false;
    }// end of hasMoreElements();

    public synchronized Object nextElement()
    {
      return this.currentObject;
    }// end of nextElement()
  }// end of class RectangleOverlaps

  /**
   * return a list of all objects in the document which overlap a
   * given rectangle.
   *
   * @param x the x component of the rectangle.
   *
   * @param y the y component of the rectangle.
   *
   * @param width the widthcomponent of the rectangle.
   *
   * @param height the heightcomponent of the rectangle.
   *
   * @return an enumeration of Objects that overlap the given rectangle.
   */
  public Enumeration getRectangleOverlaps(int x,int y,
                                          int width,int height)
  {
    return new RectangleOverlaps(x,y,width,height);
  }// end of getRectangleOverlaps();

  /**
   * This follows the same lazy protocol as PointOverlaps, but selects rectangles lying wholly
   * inside the query bounds.
   */
  protected class RectangleContains implements Enumeration
  {
    private int x;
    private int y;
    private int width;
    private int height;

    private Enumeration objects;
    private Object currentObject;

    public RectangleContains(int x,int y,
                             int width,int height)
    {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.objects = objectToRect.keys();
    }// end of RectangleContains()

    public synchronized boolean hasMoreElements()
    {
      while (this.objects.hasMoreElements() == true)
      {
        this.currentObject = this.objects.nextElement();

        Rectangle r = (Rectangle)objectToRect.get(this.currentObject);

        // The bounds are inclusive on every side, so a rectangle equal to the query is contained.
        // For query 0,0,10,10, the rectangle 5,5,5,5 matches.
        if (r.x >= this.x && r.y >= this.y &&
            r.x+r.width <= this.x+this.width &&
            r.y+r.height <= this.y+this.height)
        {
          return true;
        }// end of if
      }// end of while

      this.currentObject = null;

      return false;
    }// end of hasMoreElements();

    public synchronized Object nextElement()
    {
      return this.currentObject;
    }// end of nextElement()
  }// end of class RectangleContains

  /**
   * return a list of all objects in the document which are fully
   * contained inside a given rectangle.
   *
   * @param x the x component of the rectangle.
   *
   * @param y the y component of the rectangle.
   *
   * @param width the widthcomponent of the rectangle.
   *
   * @param height the heightcomponent of the rectangle.
   *
   * @return an enumeration of Objects contained by the given rectangle.
   */
  public Enumeration getRectangleContains(int x,int y,
                                          int width,int height)
  {
    return new RectangleContains(x,y,width,height);
  }// end of getRectangleContains();

  /**
   * create a new empty storage manager.
   *
   * @param name the name to use for the newly created storage manager.
   *
   * @return the newly created spatial access method.
   */
  public IntegerBrowserSpatialAccessMethod createNewSpatialAccessMethod(String name)
  {
    // The new manager starts empty and shares nothing with this one.
    return new IntegerLinearStorageSpatialAccessMethod(name);
  }// end of createNewSpatialAccessMethod()

 /**
  * @return a copy of the spatial access method where the bounds
  * rectangles are copies of the originals and any duplicable objects
  * are cloned.
  */
  public Object clone()
  {
    // This makes a deep copy of the bounds, but non-Duplicable objects are shared.
    return new IntegerLinearStorageSpatialAccessMethod(this);
  }// end of clone()
}// end of class IntegerLinearStorageSpatialAccessMethod
