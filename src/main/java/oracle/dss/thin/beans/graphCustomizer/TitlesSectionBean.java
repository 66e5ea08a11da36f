package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RendererRegistry;
import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Web bean that renders a TitlesSection; the TitlesSection is stored under TITLES_SECTION_ATTR.
 */
public class TitlesSectionBean extends BaseWebBean
{
  static
  {
    RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "titlesSection",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.TitlesSectionRenderer());
  }

  public TitlesSectionBean()
  {
    super("http://xmlns.oracle.com/bibeans", "titlesSection", null);
  }

  public TitlesSectionBean(TitlesSection titlesSection)
  {
    this();
    setAttributeValue(TITLES_SECTION_ATTR, titlesSection);
  }

  public static final AttributeKey TITLES_SECTION_ATTR = AttributeKey.getAttributeKey("titlesSection");
}
