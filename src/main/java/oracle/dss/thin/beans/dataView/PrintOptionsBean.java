package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a PrintOptions; the PrintOptions is stored under PRINT_OPTIONS_ATTR.
 */
public class PrintOptionsBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "printOptions",
                                      new oracle.dss.thin.laf.browser.dataView.PrintOptionsRenderer());
  }

  public PrintOptionsBean()
  {
    super("http://xmlns.oracle.com/bibeans", "printOptions", null);
  }

  public PrintOptionsBean(PrintOptions printOptions)
  {
    this();
    setAttributeValue(PRINT_OPTIONS_ATTR, printOptions);
  }

  public static final AttributeKey PRINT_OPTIONS_ATTR = AttributeKey.getAttributeKey("printOptions");
}
