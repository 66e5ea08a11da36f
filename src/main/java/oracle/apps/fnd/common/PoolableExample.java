package oracle.apps.fnd.common;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Support class for examples using the Poolable interface.<BR> This class
 * demonstrates initializing a pool member using a parameter hashtable.
 *
 * @see oracle.apps.fnd.common.Poolable
*/
public class PoolableExample implements Poolable
{
  // ---------------------------------------------------------------------------
  // Public Constants
  // ---------------------------------------------------------------------------

  public static final String RCS_ID = 
    "$Header: PoolableExample.java 120.0 2005/05/07 09:29:03 builduser ship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
    
  // ---------------------------------------------------------------------------
  // Private Variables
  // ---------------------------------------------------------------------------
  
  private String shape;
  private int size;
  private Color color;
  private Thread borrowingThread;

  /**
   * Constructs a yellow circle of size 3.
   */
  public PoolableExample() 
  {
    setShape("circle");
    setSize(3);
    setColor(Color.yellow);
  }


  /**Constructs a PoolableExample for the given shape.*/
  public PoolableExample(String shape)
  {
    setShape(shape);
    setSize(3);
    setColor(Color.yellow);
  }


  /**
   * Constructs a PoolableExample from the given parameters.<BR> Parameters
   * are SHAPE as String, SIZE as Integer, and COLOR as Color.
   *
   * @exception IllegalArgumentException Thrown if Hashtable contains wrong
   * parameter type.
   */
  public PoolableExample(Hashtable params) throws IllegalArgumentException
  {
    // Defaults are set first, so keys missing from params keep a yellow size-3 object. The shape
    // is set before initialize so its shape check matches.
    this();

    Object oShape = params.get("SHAPE");

    if (oShape != null) 
    {
      if (!(oShape instanceof String)) throw new 
        IllegalArgumentException("Shape parameter is not a string");
      setShape((String)oShape);
    } // end if
    this.initialize(params);
  }

  /**
   * Initialize the PoolableExample from the given parameters.<BR> Parameters
   * are SHAPE as String, SIZE as Integer, and COLOR as Color.<BR> If this
   * object is not the same as the SHAPE requested, false is returned and the
   * object is not modified.
   *
   * @exception IllegalArgumentException Thrown if Hashtable contains wrong
   * parameter type.
   */
  public boolean initialize(Hashtable params) throws IllegalArgumentException
  {
    Object oShape = params.get("SHAPE");
    Object oSize = params.get("SIZE");
    Object oColor = params.get("COLOR");

    if (oShape != null) 
    {
      if (!(oShape instanceof String)) throw new 
      IllegalArgumentException("Shape parameter is not a String");
      // The shape compare is case-insensitive. A mismatch returns false before any field changes.
      if (!(shape.equalsIgnoreCase((String)oShape))) return false;
    } // end if

    if (oSize != null) 
    {
      if (!(oSize instanceof Integer)) throw new 
        IllegalArgumentException("Size parameter is not an Integer");

      // Size is applied before COLOR is checked, so a wrong COLOR type throws after size has
      // already changed.
      setSize(((Integer)oSize).intValue());
    } // end if

    if (oColor != null) 
    {
      if (!(oColor instanceof Color)) throw new 
        IllegalArgumentException("Color parameter is not a Color");

      setColor((Color)oColor);
    } // end if

    return true;
  } // end initialize


  /*
   * Determine if this object can be initialized with the given parameters.
   *
   * @see oracle.apps.fnd.common.Poolable
   */
  public boolean initializable(Hashtable param) 
  {
    return (this.initializationCost(param) >= 0);
  } // end initializable


  /*
   * Determine how expensive it is to initialize this object with the given
   * parameters. Integers are used to represent relative cost values; -1
   * means the object cannot be initialized with them.
   */
  public int initializationCost(Hashtable param) 
  {
    // A wrong parameter type throws ClassCastException here, not IllegalArgumentException.
    String shp = (String)param.get("SHAPE");
    Integer size = (Integer)param.get("SIZE");
    Color color = (Color)param.get("COLOR");
    int cost = 0;

    // The shape compare here is case-insensitive.
    if ((shp != null) && (!shp.equalsIgnoreCase(shape))) return -1;

    // Size differs adds 2 and color differs adds 5. Example: both differ gives 7, and an exact
    // match gives 0.
    if ((size != null) && (size.intValue() != this.size)) cost += 2;

    if ((color != null) && (!color.equals(this.color))) cost += 5;

    return cost;
  } // end initializationCost


  /*
   * Determine if this object is still usable.
   *
   * @see oracle.apps.fnd.common.Poolable
   */
  public boolean isUsable() 
  {
    // A disposed object has a null color, so it is unusable until isReusable restores it.
    if ((color == null) || (size < 0)) return false;
    return true;
  } // end isUsable


  /*
   * Determine if this object is  reusable.
   *
   * @see oracle.apps.fnd.common.Poolable
   */
  public boolean isReusable() 
  {
    if (size < 0) return false;
    // A disposed object is revived as yellow. This call changes state.
    if (color == null) setColor(Color.yellow);
    return true;
  } // end isReusable


  /*
   * Disposes of this object by clearing its color.
   *
   * @see oracle.apps.fnd.common.Poolable
   */
  public void dispose() 
  {
    // Only color is cleared. Shape and size are kept for reuse.
    color = null;
  } // end dispose


  /* Set the shape to a String value.*/
  private void setShape(String shape) 
  {
    this.shape = shape;
  }

  /*Return the shape of this object.*/
  public String getShape() 
  {
    return shape;
  }

  /*Set the size to the given value.*/
  void setSize(int size) 
  {
    this.size = size;
  }

  /*Return the size of this object.*/
  public int getSize() 
  {
    return size;
  }

  /*Set the color to the given value.*/
  void setColor(Color color) 
  {
    this.color = color;
  }

  /*Return the color of this object.*/
  public Color getColor() 
  {
    return color;
  }

  /**
   * Return the primary key of this object.<BR>This example does not define
   * a primary key.
   */
  public Object primaryKey() 
  {
    return null;
  }

  /**
   * Return a key generated from the given parameters.<BR>This example does
   * not generate a key.
   */
  public Object primaryKey(Hashtable params) 
  {
    return null;
  }
  
  /**
   * Set thread that is currently borrowing this class.
   * @param t Thread that is borrowing this instance
   */
  public void setBorrowingThread(Thread t)
  {
    // There is no check that the instance is free. Any prior borrower is overwritten.
    borrowingThread = t;
  }
  
  /**
   * Get thread that is currently borrowing this class.
   */
  public Thread getBorrowingThread()
  {
    return borrowingThread;
  }
}
