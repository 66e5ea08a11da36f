package oracle.dss.thin.beans.gridView;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.util.xml.ObjectNode;

/**
 * A header (row or column) of a thin grid view: its style, whether it is shown, and its XML.
 */
public interface GridViewHeader
{
  public ViewStyle getViewStyle();
  public void setViewStyle(ViewStyle viewStyle);
  public boolean isVisible();
  public void setVisible(boolean visible);
  public boolean isHorizontal();
  public int getID();
  public String getComponentName();
  public ObjectNode getXML(boolean allProperties);
  public void setXML(ObjectNode node, String version, int reset);
}
