package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a YAxisScaleSection; the YAxisScaleSection is stored under YAXISSCALE_SECTION_ATTR.
 */
public class YAxisScaleSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "yAxisScaleSection",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.YAxisScaleSectionRenderer());
  }

  public YAxisScaleSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "yAxisScaleSection", null);
  }

  public YAxisScaleSectionBean(YAxisScaleSection yAxisScaleSection)
  {
    this();
    setAttributeValue(YAXISSCALE_SECTION_ATTR, yAxisScaleSection);
  }

  public static final AttributeKey YAXISSCALE_SECTION_ATTR = AttributeKey.getAttributeKey("yAxisScaleSection");
}
