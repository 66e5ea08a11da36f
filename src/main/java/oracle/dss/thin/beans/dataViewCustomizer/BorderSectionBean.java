package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a BorderSection; the BorderSection is stored under BORDER_SECTION_ATTR.
 */
public class BorderSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "borderSection",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.BorderSectionRenderer());
  }

  public BorderSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "borderSection", null);
  }

  public BorderSectionBean(BorderSection borderSection)
  {
    this();
    setAttributeValue(BORDER_SECTION_ATTR, borderSection);
  }

  public static final AttributeKey BORDER_SECTION_ATTR = AttributeKey.getAttributeKey("borderSection");
}
