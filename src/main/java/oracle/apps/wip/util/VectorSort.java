package oracle.apps.wip.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>
 * VectorSort implements a 'three-way' Quicksort algorithm for sorting
 * vectors.  The given Vector is sorted in place, so after sort()
 * returns, the Vector is sorted.
 * </p>
 *
 * <p>
 * VectorSort uses a Comparator to sort a Vector.  A Comparator is an
 * object that determines the order of the Vector.  For example, one
 * could sort such values as integers:
 * </p>
 *
 * <pre>
 * class IntComparator implements Comparator
 * {
 *    public int compare( Object o1, Object o2 )
 *    {
 *       return ((Integer)o2).intValue() - ((Integer)o1).intValue();
 *    }
 * }
 *
 * IntComparator c = new IntComparator();
 * VectorSort.sort(vector, c);
 * </pre>
 */
public class VectorSort
{
   public static final String RCS_ID = "$Header: VectorSort.java 120.0 2005/05/25 08:23:34 appldev noship $";

   /**
    * Swaps two elements of a Vector
    *
    * @param v the vector to swap within
    * @param e1 one of the elements to swap
    * @param e2 one of the elements to swap
    */
   private static void
   swap (Vector v, int e1, int e2)
   {
      Object temp = v.elementAt(e2);
      v.setElementAt(v.elementAt(e1), e2);
      v.setElementAt(temp, e1);
   }

   /**
    * Implements a 'three-way' Quicksort algorithm to sort a Vector
    * of objects, using the given Comparator.  The given Vector is
    * sorted in place.
    *
    * @param v the Vector to sort
    * @param c The Comparator class to use to determine ordering
    *          of elements
    */
   public static void
   sort (Vector v, Comparator c)
   {
      /* When there's only one element (or less), it is sorted */
      if (v.size() <= 1)
         return;

      /* Partition the list into three lists; those less than
       * the pivot, those equal to the pivot, and those larger
       * than the pivot.
       */
      Vector less = new Vector();
      Vector larger = new Vector();
      Vector equal = new Vector();
      // Taking the middle element as pivot avoids the worst case on vectors that are already
      // sorted.
      Object pivot = v.elementAt(v.size() / 2);
      Enumeration e = v.elements();
      while (e.hasMoreElements())
      {
         Object element = e.nextElement();
         // A positive result from compare(pivot, element) puts the element before the pivot, so
         // the comparator's sign decides ascending or descending; the class example sorts
         // descending.
         int order = c.compare(pivot, element);
         if (order > 0)
            less.addElement(element);
         else if (order < 0)
            larger.addElement(element);
         else
            equal.addElement(element);
      }

      /* Sort each of the new lists */
      sort(less, c);
      sort(larger, c);

      /* Lastly, rejoin the lists */
      v.removeAllElements();
      appendElements(v, less);
      appendElements(v, equal);
      // The less, equal, larger order keeps equal elements in their original relative order within
      // the equal group.
      appendElements(v, larger);
   }

   /**
    * Appends the elements of one Vector to another
    */
   private static void appendElements (Vector to, Vector from)
   {
      Enumeration e = from.elements();
      while ( e.hasMoreElements() )
         to.addElement(e.nextElement());
   }

}
