package oracle.sysman.forms.common;

import java.util.Comparator;

/**
 *Compares two MsgBlocks by their timing.
 */
public class MsgBlockComparator implements Comparator
{

/**
 * Compares two objects of type MsgBlock by timing; nulls sort first.
 *  */
  public int compare(Object o1, Object o2)
  {    
    if (o1 == null && o2 == null) return 0;
    if (o1 == null) return -1;
    if (o2 == null) return +1;
    MsgBlock m1 = (MsgBlock) o1;
    MsgBlock m2 = (MsgBlock) o2;
    return new Long(m1.timing).compareTo(new Long(m2.timing));
  }

}
