package oracle.apps.wps.gantt.common.cache;

import java.io.Serializable;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.PrimaryKeyType;
import oracle.apps.fnd.promise.cache.OrderingChunk;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.TreeTemplate;
import oracle.apps.wps.gantt.common.entities.Properties;

/**
 * Chunk which holds values that might need to be sorted.
 * this will allow for a comparable TEntity in the sorted cache
 * and will know how to compare another one based on the primary key.
 */

public class JobComparableChunk  extends OrderingChunk implements Serializable
{
  /**
   * Ordering chunk whose properties array is compared position by position; the last slot always
   * holds the entity id as a Long.
   */
  public static final String RCS_ID = "$Header: JobComparableChunk.java 120.0 2005/05/24 18:05:37 appldev noship $";

  /**
   * One above Integer.MIN_VALUE; used as the error result of _compare, so a real comparison never
   * yields it.
   */
  public static final int UNSET = -2147483647;
  
  public JobComparableChunk(JobPrimaryKey key)
  {
    this(key,null);
  }
  
  public JobComparableChunk(JobPrimaryKey key, Object[] properties)
  {
    // Every instance shares JOB_RANGE_KEY so all of them land in the same sorted tree.
    super(key, JOB_RANGE_KEY);
    
    this.properties = properties;
  }

  /** 
   * Initialize the values before creating a chunk. Each property gets a
   * default value according to its type.
   */
  public void initProperties(int[] PropertyIds)
  {
  	// The last slot is skipped in the loop and set to -1 afterwards; an empty id array throws on
  	// that final store.
  	Object[] properties = new Object[PropertyIds.length];
  	for (int i=0 ; i<PropertyIds.length-1 ; i++) { // WIPENTITY_ID is set at the end
		// Ensures the property registry exists before its type lookup.
		Properties.getInstance();
		switch(Properties.getPropertyType(PropertyIds[i])) {
			case 0 : // int
				// Defaults are per type so that compare never sees mixed classes; unknown types
				// stay null.
				properties[i] = new Integer(-1); break;
			case 1 : // long
				properties[i] = new Long(-1); break;
			case 2 : // double
				properties[i] = new Double(-1.0); break;
			case 3 : // string
				properties[i] = new String(" "); break;
			case 4 : // map
				properties[i] = new Long(0) ; break;
	  	  default:
		}
	}
  	properties[PropertyIds.length-1] = new Long(-1);
  	this.properties = properties;
  }
  
  /** 
   * Initialize the null values when a map is not long enough (i.e. when map size is increased)
   * This is to avoid the null exception when properties are directly compared to another properties.
   */
  public void fillProperties(int[] PropertyIds)
  {
  	// An existing array is kept, so its length must be at least PropertyIds.length or the loop
  	// overflows.
  	if (properties == null) {
  		properties = new Object[PropertyIds.length];
  	}
  	for (int i=0 ; i<PropertyIds.length-1 ; i++) { // WIPENTITY_ID is set at the end
		Properties.getInstance();
		switch(Properties.getPropertyType(PropertyIds[i])) {
		    case 0 : // int
			if (properties[i] == null)
				properties[i] = new Integer(-1); 
			break;
		    case 1 : // long
			if (properties[i] == null)
				properties[i] = new Long(-1);
			break;
		    case 2 : // double
			if (properties[i] == null)
				properties[i] = new Double(-1.0);
			break;
		    case 3 : // string
			if (properties[i] == null)
				properties[i] = new String(" ");
			break;
		    case 4 : // map
			if (properties[i] == null)
				properties[i] = new Long(0);
			break;
		    default:
		}
	}
	// Overwrites the id slot with -1 even when it already held a value.
	properties[PropertyIds.length-1] = new Long(-1);
}

  
  /**
   * Obtains the orderStartingTime of the current comparable chunk.
   */
  public long getOrderStartingTime()
  {
      // Assumes the second-to-last slot holds a Long; any other type throws ClassCastException.
      return ((Long)properties[properties.length-2]).longValue();
  }

  /**
   * Update the orderStartingTime of the current compable chunk.
   */
  public void setOrderStartingTime(long starting_date, int[] columnIds)
  {
	      // Writes every non-last position whose column id is 2, not only the first.
	      boolean is_set = false;
	      int i = 0;
	      
	     // Find the index for the starting time column (id 2)
	      for (; i < columnIds.length -1; i++) 
		{
		  if (columnIds[i] == 2){
		      properties[i] = new Long(starting_date);
		      is_set = true;
		  }
	      }
	      if(is_set == false) {
		   Debug.println("failed at setOrderStartingTime");
		   return;
	      }
  }


  /**
   * Obtains the WipEntityID of the current comparable chunk.
   */
  public long getWipEntityID()
  {
	// Reads the id from the primary key, not from the properties array.
	if(primaryKey == null)
		return -1;
    return ((JobPrimaryKey)primaryKey).getWipEntityID();
  }

  /**
   * Update the Wipent of the current compable chunk.
   */
  public void setWipEntityID(long WipEntityID)
  {
    //WipEntityID is the last one.
    properties[properties.length-1] = new Long(WipEntityID);
  }

  public String toString()
  {
    String content = null;

    if (properties != null) {
      content = ("Comparable of " +
                 getWipEntityID()+"\n");

      for (int i=0; i<properties.length; i++) {
	  if(properties[i] != null)
	  	content=content +":"+ properties[i].toString();
      }
    }
    
   String WipEntityID = primaryKey == null? null:Long.toString(getWipEntityID());
    
    if (content == null && WipEntityID == null)
    {
      return "JobComparableChunk[empty]";
    } // ends if
    else if (WipEntityID == null)
    {
      return "JobComparableChunk["+
             "at " + content + "]";
    } // ends else if
    else if (content == null)
    {
      return "JobComparableChunk["+
             WipEntityID + "]";
    } // ends else if
    else 
    {
      return "JobComparableChunk[" +
             WipEntityID +
             " at " + content + "]";
    } // ends else
  }


  protected int _bytes()
  {
    // Fixed 8-byte estimate regardless of how many properties are held.
    int total = 8;
    return total;
  }

  /**
   * A null properties array sorts before a non-null one. Otherwise the first differing slot
   * decides; a type mismatch ends in IllegalStateException. Assumes other has at least as many
   * slots.
   */
  protected int _compareTo(Object o)
  {
    int result = 0;
    JobComparableChunk other = (JobComparableChunk)o;
    if((properties == null) || (other.properties == null)) {
      Debug.println("warning: at least one of the properties in comparable chunk is null");
      if((properties == null) && (other.properties == null))
        return 0;
      else if(properties == null)
        return -1;
      else
	return 1;
    }
    for (int i=0; i<properties.length; i++) {
	// Compares twice for the deciding slot; a mismatch gives UNSET, which is not zero and so
	// reaches the throw.
	if(_compare(properties[i], other.properties[i]) != 0) {
	    result = _compare(properties[i], other.properties[i]);
	    if(result == UNSET) 
		throw new IllegalStateException("Comparing failed in JobComparableChunk! "+other+" "+this);
	    else
	      return result;
	}
    }
	  
    return 0;
  }
  
  /**
   * Returns -1 if ob1 < ob2
   *          0 if ob1 = ob2
   *          1 if ob1 > ob2
   *          UNSET if error
   */
  private int _compare(Object obj1, Object obj2) {
      // Null sorts first, matching the array-level rule in _compareTo.
      if((obj1 == null) || (obj2 == null)) {
          Debug.println("warning: at least one of the properties in comparable chunk is null");
          if((obj1 == null) && (obj2 == null))
	     return 0;
          else if(obj1 == null)
	     return -1;
          else
	     return 1;
      }
      
      // Both values must share one of four boxed types; an Integer against a Long falls through to
      // UNSET. NaN doubles also reach UNSET.
      if((obj1 instanceof Integer) && (obj2 instanceof Integer)) {
          if(((Integer)obj1).intValue() < ((Integer)obj2).intValue())
	     return -1;
          else if(((Integer)obj1).intValue() == ((Integer)obj2).intValue())
	     return 0;
          else if(((Integer)obj1).intValue() > ((Integer)obj2).intValue())
	     return 1;
      }
      else if((obj1 instanceof Long) && (obj2 instanceof Long)) {
          if(((Long)obj1).longValue() < ((Long)obj2).longValue())
	     return -1;
          else if(((Long)obj1).longValue() == ((Long)obj2).longValue())
	     return 0;
          else if(((Long)obj1).longValue() > ((Long)obj2).longValue())
	     return 1;
      }
      else if((obj1 instanceof Double) && (obj2 instanceof Double)) {
          if(((Double)obj1).doubleValue() < ((Double)obj2).doubleValue())
	     return -1;
          else if(((Double)obj1).doubleValue() == ((Double)obj2).doubleValue())
	     return 0;
          else if(((Double)obj1).doubleValue() > ((Double)obj2).doubleValue())
	     return 1;
      }
      else if((obj1 instanceof String) && (obj2 instanceof String)) {
          if((((String)obj1).compareTo((String)obj2)) < 0)
	     return -1;
          else if((((String)obj1).compareTo((String)obj2)) > 0)
	     return 1;
          else if(((String)obj1).compareTo((String)obj2) == 0)
	     return 0;
      }

      Debug.println("Error happens when compare to JobComparableChunk!");
      return UNSET;
  }

  public int getPriority()
  {
    return 0;
  } // ends getPriority


  public boolean isModifiable()
  {
    return true;
  }


    /**
     * The one and only global range key for instances of this class.
     * All instances of this entity (sorted) must use the same range
     * key, so that they can be cached in the same sorted tree of
     * this entity (sorted) type.
     */
    public static final transient PrimaryKey JOB_RANGE_KEY = new RangeKey();

    /**
     * Every RangeType equals every other, so all range keys share one type.
     */
    private static final transient PrimaryKeyType JOB_RANGE_TYPE = new RangeType();

    /**
     * Type of any chunk within a sorted cache.
     */
    private static class RangeType implements PrimaryKeyType, Serializable
    {
      public boolean equals(PrimaryKeyType other)
      {
        return this.equals((Object)other);
      } // ends equals

      public int hashCode()
      { return 0; } // ends hashCode

      public boolean equals(Object object)
      {
        // Throws NullPointerException when given null.
        return getClass().equals(object.getClass());
      } // ends equals

      public PrimaryKeyType union(PrimaryKeyType other)
      { return null; } // ends union

      public PrimaryKeyType intersection(PrimaryKeyType other)
      { return null; } // ends intersection

      public PrimaryKeyType difference(PrimaryKeyType other)
      { return null; } // ends difference
    } // ends class RangeType


    /**
     * Every RangeKey equals every other and hashes to 0, which gives the single shared range key.
     */
    private static class RangeKey implements PrimaryKey, Serializable
    {
      public PrimaryKeyType getType()
      { return JOB_RANGE_TYPE; } // ends getType

      public String toString()
      { return "Job RANGE key for the sorted cache."; } // ends toSring

      public int bytes()
      { return 0; } // ends bytes()

      public boolean equals(Object object)
      {
        return getClass().equals(object.getClass());
      } // ends equals

      public int hashCode()
      { return 0; } // ends hashCode

      /**
       * Cloning yields null on failure after printing the trace.
       */
      public Object clone()
      { 
        try
        {
          return super.clone();
        } // ends try
        catch (CloneNotSupportedException e)
        {
          e.printStackTrace();
        } // ends catch
        return null;
       } // ends clone
    } // ends class RangeKey
    
    /* COPY DATA */
    public void copy(JobComparableChunk other) throws Exception{
        // Copies the properties first, then shares the other chunk's primary key by reference.
        copyProperties(other);
        primaryKey = other.primaryKey;
    }
    

       /**
        * Supplies the single job range key; only a null parent is accepted.
        */
      private static class KeyFactory implements TreeTemplate.ChildRangeKeyFactory, Serializable 
      {
          /**
           * Jobs sit at the top level, so any non-null parent is rejected.
           */
          public PrimaryKey getRangeKey(PrimaryKey parent) 
	   {
              if (parent != null)
              {
                  throw new IllegalArgumentException("Parent " +
                                                     parent +
                                                     " must be null.");
              } // ends if
	      return JOB_RANGE_KEY;
          } // ends getRangeKey
      } // ends class KeyFactory



      public static final transient TreeTemplate.ChildRangeKeyFactory JOB_RANGE_KEY_FACTORY = new KeyFactory();

}
