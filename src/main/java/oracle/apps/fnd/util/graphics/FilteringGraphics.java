package oracle.apps.fnd.util.graphics;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface is used if a Graphics object allows for
 * it's output to be filtered. If this interface is detected
 * on a Graphics object, then filtering will take place
 * even without the filtering graphics being provided directly.
 */
public interface FilteringGraphics
{

 public static final String RCS_ID="$Header: FilteringGraphics.java 115.6 2002/11/24 03:49:15 devuser ship $";
 public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

 /**
  * Applies the filter to the pixels already inside the given rectangle.
  */
 public void filterRect(int x, int y, int w, int h, ColorFilter f);
}
