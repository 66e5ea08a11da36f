// Plain stand-in for a class of the publishing engine, whose code is not in this repo (it
// holds
// only six of its classes).
package oracle.apps.xdo.template.fo.util;

import java.util.Vector;

public class TabStopInfo {
  /** Tab types: 0 left, 1 center, 2 right, 3 decimal. Positions are in the layout units of the areas. */
  protected Vector stops = new Vector();

  protected int defaultInterval = 720;

  public void addTabStop(int position, int type, String style) {
    stops.addElement(new Object[] {new Integer(position), new Integer(type), style});
  }

  /** The first tab stop after offset (counted from the indent): its position, type, leader style and index; past the last stop, the next default stop. */
  public Object[] computeNextTabOffset(int offset, int indentShift) {
    for (int i = 0; i < stops.size(); i++) {
      Object[] s = (Object[]) stops.elementAt(i);
      int pos = ((Integer) s[0]).intValue() - indentShift;
      if (pos > offset) return new Object[] {new Integer(pos), s[1], s[2], new Integer(i)};
    }
    int next = (offset / defaultInterval + 1) * defaultInterval;
    return new Object[] {new Integer(next), new Integer(0), "space", new Integer(stops.size())};
  }
}
