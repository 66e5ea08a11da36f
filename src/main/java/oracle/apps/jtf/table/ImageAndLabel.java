/*
 * Wraps a ColumnDefinition to expose its header image and label, reading them from the definition
 * on every call, and uses the label as its toString.
 */
package oracle.apps.jtf.table;

import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;

public class ImageAndLabel
{
  public static final String RCS_ID =
    "$Header: ImageAndLabel.java 115.0 1999/12/30 11:54:24 buildusr ship      $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

  private
  final ColumnDefinition m_colDef;

  public
  ImageAndLabel(ColumnDefinition colDef)
  {
    m_colDef = colDef;
  }

  public
  Image getImage()
  {
    return m_colDef.getHeaderImage();
  }

  public
  String getLabel()
  {
    return m_colDef.getHeaderLabel();
  }

  public
  String toString()
  {
    return getLabel();
  }  
}
