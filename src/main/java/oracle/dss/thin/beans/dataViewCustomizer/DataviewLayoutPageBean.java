package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a DataviewLayoutPage; the DataviewLayoutPage is stored under DATAVIEW_LAYOUT_ATTR.
 */
public class DataviewLayoutPageBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "dataviewLayoutPage",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.DataviewLayoutPageRenderer());
  }

  public DataviewLayoutPageBean()
  {
    super("http://xmlns.oracle.com/bibeans", "dataviewLayoutPage", null);
  }

  public DataviewLayoutPageBean(DataviewLayoutPage dataviewLayoutPage)
  {
    this();
    setAttributeValue(DATAVIEW_LAYOUT_ATTR, dataviewLayoutPage);
  }

  public static final AttributeKey DATAVIEW_LAYOUT_ATTR = AttributeKey.getAttributeKey("dataviewLayoutPage");
}
