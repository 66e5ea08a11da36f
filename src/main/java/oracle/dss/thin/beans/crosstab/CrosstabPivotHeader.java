/*
 * Base class for crosstab pivot headers. It holds a ViewStyle bound to the crosstab, a visibility
 * flag and an orientation, and hands XML reading and writing to a GridViewHeaderXML built over
 * this header. Subclasses supply the component name and ID. When XML is applied or the style is
 * reset, a vertical header passes its background colour to the crosstab as the default corner
 * colour.
 */
package oracle.dss.thin.beans.crosstab;

import java.beans.BeanInfo;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.GridViewHeaderAttributes;
import oracle.dss.gridView.GridViewHeaderXML;
import oracle.dss.thin.beans.gridView.GridViewHeader;
import oracle.dss.util.xml.ObjectNode;

public abstract class CrosstabPivotHeader implements GridViewHeader, GridViewHeaderAttributes
{
  public CrosstabPivotHeader(ThinCrosstab ct, int orientation)
  {
    crosstab = ct;
    // The crosstab's locale picks the bundle; a null locale falls back to the bundle for the
    // default locale.
    updateResourceBundle(crosstab.getLocale());
    viewStyle = new ViewStyle();
    viewStyle.setView(ct);
    m_orientation = orientation;
    _viewHeaderXML = new GridViewHeaderXML(this);
  }
    
  public ViewStyle getViewStyle()
  {
    return viewStyle;
  }
  
  public void setViewStyle(ViewStyle vs)
  {
    // The given style is not kept as is; a new ViewStyle tied to this crosstab is built from it.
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
  
  public boolean isHorizontal()
  {
    // orientation 0 is horizontal
    return (m_orientation == 0);
  }

  public void setXML(ObjectNode node, String version, int reset)
  {
    // For a vertical header, the corner colour is updated after every XML load, whatever the reset
    // value.
    _viewHeaderXML.setXML(node, version, reset);

    // Update pivot header color
    // But only for vertical pivot header's
    if (!isHorizontal())
      crosstab.setDefaultCornerComponentColor(viewStyle.getBackground());
  }
  
  public ObjectNode getXML(boolean allProperties)
  {
    return _viewHeaderXML.getXML(allProperties);
  }
  
  protected void resetToDefault(int reset)
  {
    // Unlike setXML, a reset value of 0 leaves the corner colour unchanged.
    viewStyle.resetToDefault(reset);

    // Update pivot header color
    // But only for vertical pivot header's
    if (!isHorizontal() && reset != 0)
      crosstab.setDefaultCornerComponentColor(viewStyle.getBackground());    
  }

  /**
   * <p> Loads the ResourceBundle of the GridView for the given locale.
   */
  private void updateResourceBundle(Locale loc)
  {
    if (loc != null) 
        rBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle",loc);
    else
        rBundle = ResourceBundle.getBundle("oracle.dss.gridView.resource.GridViewBundle");

  }

  public abstract String getComponentName();
  public abstract int getID();
    
  protected ViewStyle viewStyle = null;
  
  protected ThinCrosstab crosstab = null;

  private ResourceBundle rBundle = null;
  
  protected int m_orientation;
  
  protected boolean m_visible = true;
  private GridViewHeaderXML  _viewHeaderXML; 
}
