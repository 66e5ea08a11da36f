package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a NumberSection; the NumberSection is stored under NUMBER_SECTION_ATTR.
 */
public class NumberSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "numberSection",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.NumberSectionRenderer());
  }

  public NumberSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "numberSection", null);
  }

  public NumberSectionBean(NumberSection numberSection)
  {
    this();
    setAttributeValue(NUMBER_SECTION_ATTR, numberSection);
  }

  public static final AttributeKey NUMBER_SECTION_ATTR = AttributeKey.getAttributeKey("numberSection");
}
