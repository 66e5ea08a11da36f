package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a PrinterFriendlyView; the PrinterFriendlyView is stored under PRINTER_FRIENDLY_VIEW_ATTR.
 */
public class PrinterFriendlyViewBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "printerFriendlyView",
                                      new oracle.dss.thin.laf.browser.dataView.PrinterFriendlyViewRenderer());
  }

  public PrinterFriendlyViewBean()
  {
    super("http://xmlns.oracle.com/bibeans", "printerFriendlyView", null);
  }

  public PrinterFriendlyViewBean(PrinterFriendlyView printerFriendlyView)
  {
    this();
    setAttributeValue(PRINTER_FRIENDLY_VIEW_ATTR, printerFriendlyView);
  }

  public static final AttributeKey PRINTER_FRIENDLY_VIEW_ATTR = AttributeKey.getAttributeKey("printerFriendlyView");
}
