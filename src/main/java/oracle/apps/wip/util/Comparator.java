package oracle.apps.wip.util;

/**
 * A local comparator interface with the same contract as the collections Comparator.
 */
public interface
  Comparator
{

// <constants>
  public static final String  RCS_ID = "$Header: Comparator.java 120.0 2005/05/25 08:39:33 appldev noship $";
// </constants>


// <public methods>

  /**
   * Compares its two arguments for order.  Follows the convention of the
   * Comparator interface, given in j.u., of Java 2 Collections API.
   *
   * @param    o1 the first object to be compared.
   * @param    o2 the second object to be compared.
   *
   * @return a negative integer, zero, or a positive integer
   *         as the first argument is less than, equal to, or greater than the
   *         second.
   */
  int compare(Object o1, Object o2);

  /**
   * Indicates whether some other object is &quot;equal to&quot; this
   * Comparator.  This method must obey the general contract of
   * <tt>Object.equals(Object)</tt>.  Additionally, this method can return
   * <tt>true</tt> <i>only</i> if the specified object is also a comparator
   * and it imposes the same ordering as this comparator.  Thus,
   * <code>comp1.equals(comp2)</code> implies that
   * <code>sgn(comp1.compare(o1, o2))==sgn(comp2.compare(o1, o2))</code>
   * for every object reference <code>o1</code> and <code>o2</code>.
   * <p>Note that it is <i>always</i> safe <i>not</i> to override
   * <tt>Object.equals(Object)</tt>.  However, overriding this method may,
   * in some cases, improve performance by allowing programs to determine that
   * two distinct Comparators impose the same order.
   *
   * @param   obj   the reference object with which to compare.
   * @return  <code>true</code> only if the specified object is also
   *    a comparator and it imposes the same ordering as this
   *    comparator.
   *
   * @see Object#equals(Object)
   */
  boolean equals(Object obj);

// </public methods>


// <inner classes>
// </inner classes>

}
