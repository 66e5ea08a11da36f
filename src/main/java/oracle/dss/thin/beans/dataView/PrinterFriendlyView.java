package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.InitEvent;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * The printer friendly page of a thin view: the view laid out in pages of the chosen paper.
 * The bi_initPFV event of the print options brings the settings and opens the page.
 */
public class PrinterFriendlyView extends PrintSettings
{
  protected PrinterFriendlyViewCallback m_callback;

  public PrinterFriendlyView()
  {
    setThinBeanName("PrinterFriendlyView");
  }

  public PrinterFriendlyViewCallback getPrinterFriendlyViewCallback() { return m_callback; }
  public void setPrinterFriendlyViewCallback(PrinterFriendlyViewCallback callback) { m_callback = callback; }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    if ("bi_initPFV".equals(provider.getQueryParameter("event")))
    {
      readPrintSettings(provider);
      fireInitEvent(new InitEvent(this, provider));
      return 0;
    }
    return super.handleComponentEvent(provider);
  }
}
