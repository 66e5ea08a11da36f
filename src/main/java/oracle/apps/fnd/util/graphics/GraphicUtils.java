package oracle.apps.fnd.util.graphics;

import java.awt.Rectangle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;

public class GraphicUtils
{
  public GraphicUtils()
  {
  }

  public static final String RCS_ID = "$Header: GraphicUtils.java 115.3 2002/11/24 03:49:20 devuser noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");


  /**
   * The range is half-open, so a point on the right or bottom edge is outside. Comparing the
   * difference with the width instead of comparing x + width avoids int overflow.
   */
  public static boolean contains(int x, int y, int width, int height, int _x, int _y)
  {
    if ((_x >= x) && (_x - x < width) && (_y >= y) && (_y - y < height)) {
        return true;
    } else {
        return false;
    }
  }

  public static boolean contains(double x, double y, double width, double height, double _x, double _y)
  {
    if ((_x >= x) && (_x - x < width) && (_y >= y) && (_y - y < height)) {
        return true;
    } else {
        return false;
    }
  }

  public static Rectangle intersection(Rectangle r, Rectangle r2)
  {
    return intersection(r, r2.x, r2.y, r2.width, r2.height);
  }

  /**
   * Changes r in place and returns it. When there is no overlap, width or height comes out zero or
   * negative.
   */
  public static Rectangle intersection(Rectangle r, int x, int y, int width, int height)
  {
    int rx1 = r.x;
    int ry1 = r.y;
    int rx2 = rx1;
    int ry2 = ry1;
    rx2 += r.width;
    ry2 += r.height;
    int x2 = x;
    int y2 = y;
    x2 += width;
    y2 += height;
    if (rx1 < x) rx1 = x;
    if (ry1 < y) ry1 = y;
    if (rx2 > x2) rx2 = x2;
    if (ry2 > y2) ry2 = y2;
    setBoundsWithOverflowProtection(r, rx1, ry1, rx2, ry2);

    return r;
  }

  public static Rectangle2D intersection(Rectangle2D r, Rectangle2D r2)
  {
    return intersection(r, r2.getX(), r2.getY(), r2.getWidth(), r2.getHeight());
  }

  /**
   * Changes r in place. There is no overflow guard because doubles don't wrap.
   */
  public static Rectangle2D intersection(Rectangle2D r, double x, double y, double width, double height)
  {
    double rx1 = r.getX();
    double ry1 = r.getY();
    double rx2 = r.getX() + r.getWidth();
    double ry2 = r.getY() + r.getHeight();
    double x2 = x + width;
    double y2 = y + height;
    if (rx1 < x) rx1 = x;
    if (ry1 < y) ry1 = y;
    if (rx2 > x2) rx2 = x2;
    if (ry2 > y2) ry2 = y2;
    r.setBounds(rx1, ry1, rx2-rx1, ry2 - ry1);

    return r;
  }

   public static  Rectangle union(Rectangle r, Rectangle r2)
  {
    return union(r, r2.x, r2.y, r2.width, r2.height);
  }

  /**
   * Changes r in place to the bounding box of both rectangles. The far corner can overflow, and
   * setBoundsWithOverflowProtection clamps it.
   */
  public static  Rectangle union(Rectangle r, int x, int y, int width, int height)
  {
    int rx1 = r.x;
    int ry1 = r.y;
    int rx2 = rx1;
    int ry2 = ry1;
    rx2 += r.width;
    ry2 += r.height;
    int x2 = x;
    int y2 = y;
    x2 += width;
    y2 += height;
    if (rx1 > x) rx1 = x;
    if (ry1 > y) ry1 = y;
    if (rx2 < x2) rx2 = x2;
    if (ry2 < y2) ry2 = y2;
    setBoundsWithOverflowProtection(r, rx1, ry1, rx2, ry2);

    return r;
  }

  public static Rectangle2D union(Rectangle2D r, Rectangle2D r2)
  {
    return union(r, r2.getX(), r2.getY(), r2.getWidth(), r2.getHeight());
  }

  public static Rectangle2D union(Rectangle2D r, double x, double y, double width, double height)
  {
    double rx1 = r.getX();
    double ry1 = r.getY();
    double rx2 = r.getX() + r.getWidth();
    double ry2 = r.getY() + r.getHeight();
    double x2 = x + width;
    double y2 = y + height;
    if (rx1 > x) rx1 = x;
    if (ry1 > y) ry1 = y;
    if (rx2 < x2) rx2 = x2;
    if (ry2 < y2) ry2 = y2;
    r.setBounds(rx1, ry1, rx2-rx1, ry2 - ry1);

    return r;
  }

  /**
   * Takes corner coordinates, not a size, and converts each span to a width or height. A span that
   * wrapped past the int range is clamped. For example, x = -10 and rx2 = MAX_VALUE gives a width
   * of MAX_VALUE.
   */
  public static void setBoundsWithOverflowProtection(
    Rectangle r, int x, int y, int rx2, int ry2)
  {
    int tempWidth = rx2 - x;
    int tempFlip = rx2 + x;
    if (x < 0) {
        // If the upper left corner is beyond the 0,0 line,
        // and the difference is smaller than the sum, the
        // width has wrapped around, so clamp it to the maximum.
        if (tempWidth >= tempFlip) {
            tempFlip = tempWidth;
        } else {
            tempFlip = Integer.MAX_VALUE;
        }
    } else {
        // If the upper left corner is not beyond the 0,0 line
        // and the difference is larger than the sum, the width
        // has wrapped around, so clamp it to the minimum.
        if (tempWidth <= tempFlip) {
            tempFlip = tempWidth;
        } else {
            tempFlip = Integer.MIN_VALUE;
        }
    }
    tempWidth = tempFlip;
    tempFlip = ry2 - y;
    int tempFlip2 = ry2 + y;
    if (y < 0) {
        if (tempFlip >= tempFlip2) {
            tempFlip2 = tempFlip;
        } else {
            tempFlip2 = Integer.MAX_VALUE;
        }
    } else {
        if (tempFlip <= tempFlip2) {
            tempFlip2 = tempFlip;
        } else {
            tempFlip2 = Integer.MIN_VALUE;
        }
    }
    tempFlip = tempFlip2;

        r.x = x;
        r.y = y;
        r.width = tempWidth;
        r.height = tempFlip;
  }

  /**
   * Computes plus minus reverse, saturating at MAX_VALUE or MIN_VALUE. Note that -MIN_VALUE is
   * still MIN_VALUE.
   */
  public int subtractWithOverflowProtection(int plus, int reverse)
  {
      int minus = -reverse;
      int tempAdd = plus + minus;
      int tempSub = plus - minus;
      if (minus > 0) {
          // If we are adding a positive number in the normal
          // case, we should have the sum bigger than the difference
          // which lessens by adding a nonzero number.
          if (tempAdd >= tempSub) return tempAdd;
          return Integer.MAX_VALUE;
      }
      // If we are adding a non-positive number, the sum should
      // not exceed the difference unless it has overflowed.
      if (tempAdd <= tempSub) return tempAdd;
      return Integer.MIN_VALUE;
  }

  /**
   * Computes plus plus amount, saturating at the int limits instead of wrapping.
   */
  public int addWithOverflowProtection(int plus, int amount)
  {
      int tempAdd = plus + amount;
      int tempSub = plus - amount;
      if (amount > 0) {
          // If we are adding a positive number in the normal
          // case, we should have the sum bigger than the difference
          // which lessens by adding a nonzero number.
          if (tempAdd >= tempSub) return tempAdd;
          return Integer.MAX_VALUE;
      }
      // If we are adding a non-positive number, the sum should
      // not exceed the difference unless it has overflowed.
      if (tempAdd <= tempSub) return tempAdd;
      return Integer.MIN_VALUE;
  }

}
