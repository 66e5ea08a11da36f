package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a GeneralSection; the GeneralSection is stored under GENERAL_SECTION_ATTR.
 */
public class GeneralSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "generalSection",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.GeneralSectionRenderer());
  }

  public GeneralSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "generalSection", null);
  }

  public GeneralSectionBean(GeneralSection generalSection)
  {
    this();
    setAttributeValue(GENERAL_SECTION_ATTR, generalSection);
  }

  public static final AttributeKey GENERAL_SECTION_ATTR = AttributeKey.getAttributeKey("generalSection");
}
