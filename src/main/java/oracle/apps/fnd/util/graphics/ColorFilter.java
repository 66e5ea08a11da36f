package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

/**
 * An interface for converting colors to appropriate shades.
 *
 */
public interface ColorFilter
{
  public final static String RCS_ID=
    "$Header: ColorFilter.java 115.6 2002/11/24 03:48:42 devadmin ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");


  /**
   * Transforms the given color into whatever shade we like.
   *
   */
  public Color getColor(Color color);
}
