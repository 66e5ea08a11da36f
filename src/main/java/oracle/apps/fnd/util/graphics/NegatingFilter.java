/*
 * Inverts each RGB channel, e.g. (10, 200, 255) becomes (245, 55, 0). The input's alpha is not
 * carried, so the result is opaque.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Filter that negates the color
 */
public class NegatingFilter implements ColorFilter
{

 public static final String RCS_ID="$Header: NegatingFilter.java 115.6 2002/11/24 03:49:33 devuser ship $";
 public static final boolean RCS_ID_RECORDED =
       VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

 public NegatingFilter() {}

 public Color getColor(Color old)
 {
   return new Color(
     255-old.getRed(),
     255-old.getGreen(),
     255-old.getBlue());
 }
}
