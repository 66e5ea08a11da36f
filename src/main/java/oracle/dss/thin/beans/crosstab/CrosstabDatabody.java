package oracle.dss.thin.beans.crosstab;

import java.beans.BeanInfo;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewDatabodyAttributes;
import oracle.dss.gridView.GridViewDatabodyXML;
import oracle.dss.thin.beans.gridView.GridViewDatabody;
import oracle.dss.util.xml.ObjectNode;

/**
 * The data body of the thin crosstab (component ID 9): holds its style and visibility and
 * delegates XML persistence to the databody XML helper.
 */
public class CrosstabDatabody implements GridViewDatabody, GridViewDatabodyAttributes
{
  public CrosstabDatabody(ThinCrosstab ct)
  {
    crosstab = ct;
    viewStyle = new ViewStyle();
    viewStyle.setView(ct);
    _viewDatabodyXML = new GridViewDatabodyXML(this);
  }

  public ViewStyle getViewStyle()
  {
    return viewStyle;
  }

  public void setViewStyle(ViewStyle vs)
  {
    // as for the headers, the given style is copied into one bound to this crosstab
    viewStyle = new ViewStyle(crosstab, vs);
  }

  public void setVisible(boolean visible)
  {
    m_visible = visible;
  }

  public boolean isVisible()
  {
    return m_visible;
  }

  public BeanInfo getBeanInfo()
  {
    return null;
  }

  public int getID()
  {
    return 9;
  }

  public String getComponentName()
  {
    return crosstab.getNameFromID(9);
  }

  public void setXML(ObjectNode node, String version, int reset)
  {
    _viewDatabodyXML.setXML(node, version, reset);
  }

  public ObjectNode getXML(boolean allProperties)
  {
    return _viewDatabodyXML.getXML(allProperties);
  }

  protected void resetToDefault(int reset)
  {
    viewStyle.resetToDefault(reset);
  }

  protected ViewStyle viewStyle = null;
  protected ThinCrosstab crosstab = null;
  protected boolean m_visible = true;
  private GridViewDatabodyXML _viewDatabodyXML;
}
