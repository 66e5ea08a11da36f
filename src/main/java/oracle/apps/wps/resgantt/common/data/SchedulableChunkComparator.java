/*
 * Orders GeneralChunk objects by their property 0 and then their property 1, as a lazily created
 * single shared instance. compare and isGreater follow that order, while isSmaller asks a
 * different question: whether the first chunk's property 1 is at most the second's property 0.
 * Both properties must be non-null Long values, or unboxing throws.
 */
package oracle.apps.wps.resgantt.common.data;

import oracle.apps.wps.components.common.cache.GeneralChunk;
import oracle.apps.wps.components.common.data.Comparator;

public class SchedulableChunkComparator extends Comparator
{
  public static final String RCS_ID = "$Header: SchedulableChunkComparator.java 120.0 2005/05/24 17:32:47 appldev noship $";

  private static SchedulableChunkComparator _instance = null;

  public static SchedulableChunkComparator getInstance()
  {
    // Created on first call and reused afterwards, so all callers get the same object.
    if (_instance == null)
    {
      _instance = new SchedulableChunkComparator();
    }

    return _instance;
  }

  /**
   * Reports the ordering as continuous to the base Comparator.
   */
  public boolean isContinuous()
  {
    return true;
  }
  
  
  /**
   * Returns UNKNOWN whenever either argument is not a GeneralChunk. For chunks (100, 200) and
   * (100, 150), property 0 ties at 100 and property 1 gives 200 > 150, so the result is 1.
   */
  public int compare(Object o1, Object o2)
  {
    if (o1 instanceof GeneralChunk && o2 instanceof GeneralChunk)
    {
      GeneralChunk c1 = (GeneralChunk) o1;
      GeneralChunk c2 = (GeneralChunk) o2;

      if ((Long)c1.getProperty(0) < (Long)c2.getProperty(0))
        return -1;
      if ((Long)c1.getProperty(0) > (Long)c2.getProperty(0))
        return 1;
      if ((Long)c1.getProperty(1) < (Long)c2.getProperty(1))
              return -1;
      if ((Long)c1.getProperty(1) > (Long)c2.getProperty(1))
              return 1; 
           
      return 0;
    }

    return UNKNOWN;
  }

  public boolean isGreater(Object o1, Object o2)
  {
    // A non-chunk argument gives UNKNOWN, which counts as greater only if UNKNOWN is positive.
    return compare(o1, o2) > 0;
  }

  public boolean isSmaller(Object o1, Object o2)
  {
    if (o1 instanceof GeneralChunk && o2 instanceof GeneralChunk)
    {
      GeneralChunk c1 = (GeneralChunk) o1;
      GeneralChunk c2 = (GeneralChunk) o2;


      // Chunks (100, 200) and (200, 300) give true because 200 <= 200, while (100, 200) and (150,
      // 300) give false even though compare puts the first before the second; this is not the
      // opposite of isGreater.
      if ((Long)c1.getProperty(1) <=(Long) c2.getProperty(0))
        return true;
      else
        return false;      
    }
    // Non-chunk arguments are never smaller.
    return false;
  }
}
