package oracle.apps.wip.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import oracle.bali.share.sort.Comparator;

/**
 * Compares two <code>String</code>s representing a date.  The formatting
 * of the <code>String</code> is specified by a date format given
 * at construction. Sorts <code>null</code> before non-<code>null</code>
 * values, and treats two <code>null</code>s as equal.
 */
public class StringDateComparator implements Comparator
{
  public static final String RCS_ID =
    "$Header: StringDateComparator.java 120.0 2005/05/25 07:50:58 appldev noship $";
    
  /**
   * Compares two <code>String</code>s representing a date and determines 
   * which representation represents a date later than the other.
   * Implements the <code>compare</code> method of the 
   * <code>Comparator</code> interface.
   * 
   * @param   o1             first <code>String</code> to compare 
   * @param   o2             second <code>String</code> to compare 
   */
  public int compare(Object o1, Object o2)
  {
    if (o1 == null || o2 == null)
    {        
      if (o1 == o2) return 0;
      if (o1 != null) return 1;
      return -1;
    }
    Date v1 = null;
    Date v2 = null;
    try 
    {
      v1 = df.parse((String)o1);
    }
    catch (ParseException ex) 
    {
      v1 = null;
    }
    try 
    {
      v2 = df.parse((String)o2);
    }
    catch (ParseException ex) 
    {
      v2 = null;
    }
    if (v1 == null || v2 == null)
    {
      if (v1 == v2) return 0;
      if (v1 != null) return 1;
      return -1;
    }
    if (v1.equals(v2)) return 0;
    if (v1.after(v2)) return 1;
    return -1;
  }
  
  /**
   * Constructor. 
   *
   * @param       df       the DateFormat specifying the formatting of the
   *                       date string.
   */
  public StringDateComparator(DateFormat df)
  {
    this.df = df;
  }
  
  // Members
    
  private DateFormat df;
}
