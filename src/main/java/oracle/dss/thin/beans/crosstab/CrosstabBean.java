package oracle.dss.thin.beans.crosstab;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.gridView.GridViewBean;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * Web bean that renders a thin crosstab; the crosstab is stored under CROSSTAB_ATTR.
 */
public class CrosstabBean extends GridViewBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "crosstab",
                                      new oracle.dss.thin.laf.browser.crosstab.CrosstabRenderer());
  }

  public CrosstabBean()
  {
    super("crosstab");
  }

  public CrosstabBean(ThinDataviewCommon crosstab)
  {
    super("crosstab", (ThinGridView)crosstab);
    setAttributeValue(CROSSTAB_ATTR, crosstab);
  }

  public ThinGridView getGridView()
  {
    return (ThinGridView)getAttributeValue(CROSSTAB_ATTR);
  }

  public static final AttributeKey CROSSTAB_ATTR = AttributeKey.getAttributeKey("crosstab");
}
