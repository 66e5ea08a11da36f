package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a ExportOptions; the ExportOptions is stored under EXPORT_OPTIONS_ATTR.
 */
public class ExportOptionsBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "exportOptions",
                                      new oracle.dss.thin.laf.browser.dataView.ExportOptionsRenderer());
  }

  public ExportOptionsBean()
  {
    super("http://xmlns.oracle.com/bibeans", "exportOptions", null);
  }

  public ExportOptionsBean(ExportOptions exportOptions)
  {
    this();
    setAttributeValue(EXPORT_OPTIONS_ATTR, exportOptions);
  }

  public static final AttributeKey EXPORT_OPTIONS_ATTR = AttributeKey.getAttributeKey("exportOptions");
}
