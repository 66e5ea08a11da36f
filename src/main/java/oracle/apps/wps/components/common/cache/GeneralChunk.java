/*
 * Ordering chunk storing an indexed array of property values under a primary key, whose range key
 * also goes to OrderingChunk. The chunk key given at construction sets its kind; _compareTo ranks
 * two chunks only when both carry ORDERING_KEY, comparing property pairs in order through
 * _compare.
 */
package oracle.apps.wps.components.common.cache;

import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.data.AbstractPrimaryKey;

public class GeneralChunk extends OrderingChunk
{
  public static final String RCS_ID= "$Header: GeneralChunk.java 120.0 2005/05/24 17:39:16 appldev noship $";

  /**
   * Equals -2147483647, outside the -1, 0 and 1 that _compare returns for comparable values, so a
   * mismatch can be told apart.
   */
  public static final int UNSET= -0x7FFFFFFF;	
  
  // chunk key (chunk index).
  public static final int RESOURCE = 0;
  public static final int INSTANCE = 1;
  public static final int OP_RESOURCE = 2;
  public static final int OP_INSTANCE = 3;
  
  private Object chunkKey = CommonChunkValues.CHUNK1_KEY;
  
  /**
   * pkey must not be null since its range key is read; the key argument replaces the CHUNK1_KEY
   * default set by the field initializer.
   */
  public GeneralChunk(Object key, AbstractPrimaryKey pkey, Object[] values)
  {
    super(pkey, pkey.getRangeKey(), values);
    chunkKey = key;
  }

  /**
   * Gets the property by index.
   */
  public Object getProperty(int i)
  {
	  return properties[i];
  }
 
  /**
   * Sets the property by index.
   */
  public void setProperty(int i, Object value)
  {
	properties[i] = value;
  }
  
  /** {@inheritDoc} */
  public Object getChunkKey()
  {
    return chunkKey;
  }

  /** Compares two chunks of the same kind by their properties.
   * 
   */
  public int _compareTo(Object arg)
  {
    GeneralChunk che = (GeneralChunk) arg;

    if (!che.chunkKey.equals(chunkKey))
      throw new IllegalStateException("Comparing between different kind of entities is not allowed.");

    // Only ordering chunks are compared.
    if (!chunkKey.equals(CommonChunkValues.ORDERING_KEY))
    {
      return 0;
    }    
    
    // A chunk without a properties array sorts before one that has it, and two such chunks are
    // equal.
    if (properties == null || che.properties == null)
    {
      Debug.println("warning: Chunk should have at least one property.");
      if (properties == null && che.properties == null)
        return 0;
      if (properties == null)
        return -1;
      return 1;
    }    
    
    // The first index that differs decides: [3, "a"] against [3, "b"] ties at index 0 and returns
    // -1 at index 1. Only this chunk's length is walked, so the other array must be at least as
    // long.
    for(int i = 0; i < properties.length; i++)
    {
      if (this._compare(properties[i], che.properties[i]) != 0)
      {
        int value = this._compare(properties[i], che.properties[i]);
        if (value == UNSET)
        	throw new IllegalStateException("Comparing failed in JobComparableChunk! " + che + " " + this);	
        
        return value;
      }
    }    
  	
    // All properties are equal.
    return 0;
  }
    
  private int _compare(Object a, Object b)
  {
    if (a == null || b == null)
    {
      if (a == null && b == null)
        return 0;
      if (a == null)
        return -1;
      return 1;
    }
    
    // Both values must have the same boxed type; an Integer against a Long, for instance, matches
    // no branch and falls through to UNSET. A Double NaN fails all three tests and also gives
    // UNSET.
    if (a instanceof Integer && b instanceof Integer)
    {
      if (((Integer)a) < ((Integer)b))
        return -1;
      if (((Integer)a).intValue() == ((Integer)b).intValue())
        return 0;
      if (((Integer)a) > ((Integer)b))
        return 1;
    } else if (a instanceof Long && b instanceof Long)
    {
      if (((Long)a) < ((Long)b))
        return -1;
      if (((Long)a).longValue() == ((Long)b).longValue())
        return 0;
      if (((Long)a) > ((Long)b))
        return 1;
    } else if (a instanceof Double && b instanceof Double)
    {
      if (((Double)a) < ((Double)b))
        return -1;
      if (((Double)a).doubleValue() == ((Double)b).doubleValue())
        return 0;
      if (((Double)a) > ((Double)b))
        return 1;
    } else if (a instanceof String && b instanceof String)
    {
      if (((String)a).compareTo((String)b) < 0)
        return -1;
      if (((String)a).compareTo((String)b) > 0)
        return 1;
      if (((String)a).compareTo((String)b) == 0)
        return 0;
    }
    
    Debug.println("Error happens when comparing Chunks!");
    return UNSET;
  }

  // --------------------------------------------------
  // Implementation of abstract methods from the superclass
  // --------------------------------------------------

  /** {@inheritDoc} */
  protected int _bytes()
  {
    return -1;
  }

  /** {@inheritDoc} */
  public boolean isModifiable()
  {
    return true;
  }
  
  public String toString()
  {
    // Example: chunk key 1 with properties [5, "x"] prints "Chunk1 with PrimaryKey " plus the key,
    // a newline, then " 5 x".
    String msg = "Chunk" + this.chunkKey + " with PrimaryKey " + this.getPrimaryKey()+"\n";
    for (int i = 0; i < this.properties.length; i++)
      msg += " " +this.properties[i];
    return msg;
  }
}
