package oracle.dss.thin.beans.dataView;

import oracle.dss.thin.beans.BaseThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * The print options dialog of a thin view. Its form keeps what the user chose; the bi_initPFV
 * event goes to the printer friendly view, which takes the same settings.
 */
public class PrintOptions extends PrintSettings
{
  public PrintOptions()
  {
    setThinBeanName("PrintOptions");
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String origin = BaseThinBeanUI.getEventOrigin(provider);
    if (origin != null && origin.equals(getEventOrigin()))
      readPrintSettings(provider);
  }
}
