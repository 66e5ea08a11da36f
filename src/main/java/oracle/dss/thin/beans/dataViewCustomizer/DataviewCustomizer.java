package oracle.dss.thin.beans.dataViewCustomizer;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.wizard.Wizard;

/**
 * The customizer of a view as a wizard: a layout page (the advanced rotate of the view) and an
 * options page; the pages share one page context that holds the view.
 */
public class DataviewCustomizer extends Wizard
{
  public DataviewCustomizer()
  {
    this(null);
  }

  public DataviewCustomizer(ThinDataviewCommon view)
  {
    setThinBeanName("DataviewCustomizer");
    m_pageContext = new DataviewPageContext(view);
    addPage(new DataviewLayoutPage());
    addPage(new DataviewOptionPage());
  }

  /** Adds a page at the end and gives it the page context of this customizer. */
  public void addPage(BaseDataviewPage page)
  {
    page.setDataviewPageContext(m_pageContext);
    addChild(page);
  }

  public DataviewPageContext getDataviewPageContext() { return m_pageContext; }

  public ThinDataviewCommon getView() { return m_pageContext.getView(); }

  public void setView(ThinDataviewCommon view)
  {
    m_pageContext.setView(view);
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new DataviewCustomizerBean(this);
  }

  protected DataviewPageContext m_pageContext;
}
