package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a SeriesSection; the SeriesSection is stored under SERIES_SECTION_ATTR.
 */
public class SeriesSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "seriesSection",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.SeriesSectionRenderer());
  }

  public SeriesSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "seriesSection", null);
  }

  public SeriesSectionBean(SeriesSection seriesSection)
  {
    this();
    setAttributeValue(SERIES_SECTION_ATTR, seriesSection);
  }

  public static final AttributeKey SERIES_SECTION_ATTR = AttributeKey.getAttributeKey("seriesSection");
}
