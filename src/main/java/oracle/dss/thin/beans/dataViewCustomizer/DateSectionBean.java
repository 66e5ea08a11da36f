package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a DateSection; the DateSection is stored under DATE_SECTION_ATTR.
 */
public class DateSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "dateSection",
                                      new oracle.dss.thin.laf.browser.dataViewCustomizer.DateSectionRenderer());
  }

  public DateSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "dateSection", null);
  }

  public DateSectionBean(DateSection dateSection)
  {
    this();
    setAttributeValue(DATE_SECTION_ATTR, dateSection);
  }

  public static final AttributeKey DATE_SECTION_ATTR = AttributeKey.getAttributeKey("dateSection");
}
