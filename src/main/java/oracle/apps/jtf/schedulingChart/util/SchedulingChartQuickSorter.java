package oracle.apps.jtf.schedulingChart.util;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.schedulingChart.common.DateRangeable;

// Using a quick sort for efficiency
public abstract class SchedulingChartQuickSorter
{
  public static final String RCS_ID =
    "$Header: SchedulingChartQuickSorter.java 115.2 2004/08/26 01:54:52 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.jtf.schedulingChart.util");

  /**
   * Search Vector with a binary search returning index of the overlapping element if found.
   */
  public static int search(Vector arrayOfObjects, DateRangeable dateRangeable)
  {
    int iLowerBound = 0;
    int iHigherBound = arrayOfObjects.size() - 1;

    while(iLowerBound <= iHigherBound)
    {
      // The sum of the bounds could overflow only for sizes near Integer.MAX_VALUE.
      int position = (iLowerBound + iHigherBound)/2;
      DateRangeable originalDateRangeable =
        (DateRangeable)arrayOfObjects.elementAt(position);

      if(originalDateRangeable.isOverlappingWith(dateRangeable))
      {
        return position;
      }
      else if(dateRangeable.getStart() < originalDateRangeable.getStart())
      {
        iHigherBound = position - 1;
      }
      else
      {
        iLowerBound = position + 1;
      }
    }
    return -1;  // not found
  }

  // sort a vector of objects

  public static void sort(Vector v)
  {
    // An empty or one-element vector gives hiBound <= loBound, so nothing is done.
    sort(v, 0, v.size() - 1);
  }

  protected static void sort(Vector v, int loBound, int hiBound)
  {
    if(hiBound > loBound)
    {
      int j = partition(v, loBound, hiBound);

      sort(v, loBound, j - 1);
      sort(v, j + 1, hiBound);
    }
  }

  /**
   * Never returns 0: equal starts with equal lengths count as -1. partition relies on getting only
   * 1 or -1 back.
   */
  protected static int compare(Object a, Object b)
  {
    DateRangeable dateRangeableA = (DateRangeable)a;
    DateRangeable dateRangeableB = (DateRangeable)b;
    long lStartA = dateRangeableA.getStart();
    long lStartB = (dateRangeableB).getStart();

    if(lStartA == lStartB)
    {
      // equal starts: the longer range counts as the smaller one
      if((dateRangeableB.getEnd() - lStartB)
         > (dateRangeableA.getEnd() - lStartA))
      {
        return 1;
      }
      else
      {
        return -1;
      }
    }

    return lStartA > lStartB ? 1 : -1;
  }

  // pick the last element of the range as pivot, put smaller ones to the left, bigger ones to the right.
  // return the final position of pivot

  protected static int partition(Vector v, int loBound, int hiBound)
  {
    Object partition = v.elementAt(hiBound);
    int i = loBound;
    int j = hiBound;

    while(true)
    {
      // The scans stop at the range ends so that they never leave loBound..hiBound, even when
      // every element is on one side of the pivot.
      while(compare(partition, v.elementAt(i)) == 1)
      {
        if(i == hiBound)
        {
          break;
        }
        else
        {
          i++;             // check next one
        }
      }

      while(compare(partition, v.elementAt(j)) == -1)
      {
        if(j == loBound)
        {
          break;
        }
        else
        {
          j--;             // check previous one
        }
      }

      if(i >= j)
      {
        break;
      }

      swap(v, i, j);
    }

    // swap lo with partition(end of current range)

    swap(v, i, hiBound);
    return i;
  }

  protected static void swap(Vector v, int firstIndex, int secondIndex)
  {
    Object firstObject = v.elementAt(firstIndex);

    v.setElementAt(v.elementAt(secondIndex), firstIndex);
    v.setElementAt(firstObject, secondIndex);
  }

}
