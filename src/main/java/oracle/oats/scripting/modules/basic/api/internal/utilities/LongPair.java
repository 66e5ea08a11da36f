/*
 * Holds an immutable start/end pair of longs and totals the time covered by a list of such
 * intervals, counting overlaps once. The static method copies the list, sorts it by start, folds
 * each later interval that begins at or before the current end into the current one, nulls the
 * absorbed entry, then sums end minus start of what remains.
 */
package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LongPair {

  private final long start;
  private final long end;

  public LongPair(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public long getStart() {
    return start;
  }

  public long getEnd() {
    return end;
  }

  /**
   * Example: [0,10], [5,15], [20,25] merges to [0,15] and [20,25], giving 15 + 5 = 20; intervals
   * that only touch (end equals next start) also merge.
   */
  public static long getAllConcurrentTime(List<LongPair> list) {
    long totalDownloadTime = 0;

    // Works on a copy so the caller's list is neither reordered nor filled with nulls.
    List<LongPair> pointList = new ArrayList<LongPair>();
    for (LongPair p : list) {
      pointList.add(p);
    }

    // Sort points so that the time is going forward
    Comparator<LongPair> comparator = new Comparator<LongPair>() {
      @Override
      public int compare(LongPair o1, LongPair o2) {
        if (o1.getStart() < o2.getStart()) {
          return -1;
        }
        if (o1.getStart() > o2.getStart()) {
          return 1;
        }
        return 0;
      }
    };

    Collections.sort(pointList, comparator);

    for (int i = 0; i < pointList.size(); i++) {
      LongPair pi = pointList.get(i);
      if (pi == null) {
        continue;
      }
      for (int j = i + 1; j < pointList.size(); j++) {
        LongPair pj = pointList.get(j);
        if (pj == null) {
          continue;
        }
        // Safe to stop here because the list is sorted by start, so no later interval can overlap
        // either.
        if (pi.getEnd() < pj.getStart()) {
          break;
        }
        // pi is refreshed after set, so merging compares later intervals against the merged
        // end.
        long endNew = pi.getEnd() >= pj.getEnd() ? pi.getEnd() : pj.getEnd();
        pi = new LongPair(pi.getStart(), endNew);
        pointList.set(i, pi);
        pointList.set(j, null);
      }
    }

    for (int i = 0; i < pointList.size(); i++) {
      LongPair pi = pointList.get(i);
      if (pi != null) {
        totalDownloadTime += pi.getEnd() - pi.getStart();
      }
    }

    return totalDownloadTime;
  }

}
