package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a SizeSection; the SizeSection is stored under SIZE_SECTION_ATTR.
 */
public class SizeSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "sizeSection",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.SizeSectionRenderer());
  }

  public SizeSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "sizeSection", null);
  }

  public SizeSectionBean(SizeSection sizeSection)
  {
    this();
    setAttributeValue(SIZE_SECTION_ATTR, sizeSection);
  }

  public static final AttributeKey SIZE_SECTION_ATTR = AttributeKey.getAttributeKey("sizeSection");
}
