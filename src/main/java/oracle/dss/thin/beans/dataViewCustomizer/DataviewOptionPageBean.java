package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a DataviewOptionPage; the DataviewOptionPage is stored under DATAVIEW_OPTIONS_ATTR.
 */
public class DataviewOptionPageBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "dataviewOptionPage",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.DataviewOptionPageRenderer());
  }

  public DataviewOptionPageBean()
  {
    super("http://xmlns.oracle.com/bibeans", "dataviewOptionPage", null);
  }

  public DataviewOptionPageBean(DataviewOptionPage dataviewOptionPage)
  {
    this();
    setAttributeValue(DATAVIEW_OPTIONS_ATTR, dataviewOptionPage);
  }

  public static final AttributeKey DATAVIEW_OPTIONS_ATTR = AttributeKey.getAttributeKey("dataviewOptionPage");
}
