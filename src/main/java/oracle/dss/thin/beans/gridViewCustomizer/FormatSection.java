package oracle.dss.thin.beans.gridViewCustomizer;

import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;

/**
 * A section of the format customizer: it has a title and a description, and takes the
 * customizer's context, which it hands on to its child sections.
 */
public interface FormatSection extends ChildThinBeanUI
{
  public String getTitle();
  public String getDescription();
  public void setFormatCustomizerContext(FormatCustomizerContext context);
  public FormatCustomizerContext getFormatCustomizerContext();
  public void resetComponent();
  public boolean isVisible();
  public void setUIFormat(UIFormat uiFormat);
  public int handleApplyEvent(QueryParameterProvider qpp) throws ThinException;
  public int handleCancelEvent(QueryParameterProvider qpp) throws ThinException;
}
