package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a NumberDialog; the NumberDialog is stored under NUMBER_DIALOG_ATTR.
 */
public class NumberDialogBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "numberDialog",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.NumberDialogRenderer());
  }

  public NumberDialogBean()
  {
    super("http://xmlns.oracle.com/bibeans", "numberDialog", null);
  }

  public NumberDialogBean(NumberDialog numberDialog)
  {
    this();
    setAttributeValue(NUMBER_DIALOG_ATTR, numberDialog);
  }

  public static final AttributeKey NUMBER_DIALOG_ATTR = AttributeKey.getAttributeKey("numberDialog");
}
