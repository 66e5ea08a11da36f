package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a DataviewCustomizer; the DataviewCustomizer is stored under DATAVIEW_CUSTOMIZER_ATTR.
 */
public class DataviewCustomizerBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "dataviewCustomizer",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.DataviewCustomizerRenderer());
  }

  public DataviewCustomizerBean()
  {
    super("http://xmlns.oracle.com/bibeans", "dataviewCustomizer", null);
  }

  public DataviewCustomizerBean(DataviewCustomizer dataviewCustomizer)
  {
    this();
    setAttributeValue(DATAVIEW_CUSTOMIZER_ATTR, dataviewCustomizer);
  }

  public static final AttributeKey DATAVIEW_CUSTOMIZER_ATTR = AttributeKey.getAttributeKey("dataviewCustomizer");
}
