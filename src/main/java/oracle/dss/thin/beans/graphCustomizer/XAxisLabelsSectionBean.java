package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a XAxisLabelsSection; the XAxisLabelsSection is stored under XAXISLABELS_SECTION_ATTR.
 */
public class XAxisLabelsSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "xAxisLabelsSection",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.XAxisLabelsSectionRenderer());
  }

  public XAxisLabelsSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "xAxisLabelsSection", null);
  }

  public XAxisLabelsSectionBean(XAxisLabelsSection xAxisLabelsSection)
  {
    this();
    setAttributeValue(XAXISLABELS_SECTION_ATTR, xAxisLabelsSection);
  }

  public static final AttributeKey XAXISLABELS_SECTION_ATTR = AttributeKey.getAttributeKey("xAxisLabelsSection");
}
