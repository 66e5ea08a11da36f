package oracle.dss.thin.beans.table;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.util.xml.ObjectNode;

/**
 * The data body of the thin table (component ID 9): holds its style and visibility and
 * delegates XML persistence to the databody XML helper.
 */
public class TableDatabody implements GridViewDatabody, GridViewDatabodyAttributes
{
  public TableDatabody(ThinTable table)
  {
    m_table = table;
    m_viewStyle = new ViewStyle();
    m_viewStyle.setView(table);
    _viewDatabodyXML = new GridViewDatabodyXML(this);
  }

  public ViewStyle getViewStyle() { return m_viewStyle; }

  public void setViewStyle(ViewStyle vs)
  {
    m_viewStyle = new ViewStyle(m_table, vs);
  }

  public boolean isVisible() { return m_visible; }
  public void setVisible(boolean visible) { m_visible = visible; }

  public int getID()
  {
    return 9;
  }

  public String getComponentName()
  {
    return m_table.getNameFromID(9);
  }

  public ObjectNode getXML(boolean allProperties)
  {
    return _viewDatabodyXML.getXML(allProperties);
  }

  public void setXML(ObjectNode node, String version, int reset)
  {
    _viewDatabodyXML.setXML(node, version, reset);
  }

  protected void resetToDefault(int reset)
  {
    m_viewStyle.resetToDefault(reset);
  }

  protected ThinTable m_table;
  protected ViewStyle m_viewStyle;
  protected boolean m_visible = true;
  private GridViewDatabodyXML _viewDatabodyXML;
}
