package oracle.dss.thin.beans.table;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewHeaderAttributes;
import oracle.dss.gridView.GridViewHeaderXML;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.util.xml.ObjectNode;

/**
 * A header of the thin table: the column header (horizontal, component ID 10) or the row header
 * (vertical, ID 11). Holds its style and visibility and delegates XML persistence to the header
 * XML helper.
 */
public class TableHeader implements GridViewHeader, GridViewHeaderAttributes
{
  public TableHeader(ThinTable table, int orientation)
  {
    m_table = table;
    m_orientation = orientation;
    m_viewStyle = new ViewStyle();
    m_viewStyle.setView(table);
    _viewHeaderXML = new GridViewHeaderXML(this);
  }

  public ViewStyle getViewStyle() { return m_viewStyle; }

  public void setViewStyle(ViewStyle vs)
  {
    m_viewStyle = new ViewStyle(m_table, vs);
  }

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }

  public boolean isHorizontal()
  {
    // orientation 0 is horizontal
    return m_orientation == 0;
  }

  public int getID()
  {
    return isHorizontal() ? 10 : 11;
  }

  public String getComponentName()
  {
    return m_table.getNameFromID(getID());
  }

  public ObjectNode getXML(boolean allProperties)
  {
    return _viewHeaderXML.getXML(allProperties);
  }

  public void setXML(ObjectNode node, String version, int reset)
  {
    _viewHeaderXML.setXML(node, version, reset);
  }

  protected void resetToDefault(int reset)
  {
    m_viewStyle.resetToDefault(reset);
  }

  protected ThinTable m_table;
  protected int m_orientation;
  protected ViewStyle m_viewStyle;
  protected boolean m_visible = true;
  private GridViewHeaderXML _viewHeaderXML;
}
