package oracle.dss.thin.beans.gridView;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a DrillOptions; the DrillOptions is stored under DRILL_OPTIONS_ATTR.
 */
public class DrillOptionsBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "drillOptions",
                                      new oracle.dss.thin.laf.browser.gridView.DrillOptionsRenderer());
  }

  public DrillOptionsBean()
  {
    super("http://xmlns.oracle.com/bibeans", "drillOptions", null);
  }

  public DrillOptionsBean(DrillOptions drillOptions)
  {
    this();
    setAttributeValue(DRILL_OPTIONS_ATTR, drillOptions);
  }

  public static final AttributeKey DRILL_OPTIONS_ATTR = AttributeKey.getAttributeKey("drillOptions");
}
