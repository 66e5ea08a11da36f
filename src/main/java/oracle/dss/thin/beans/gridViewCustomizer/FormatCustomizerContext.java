package oracle.dss.thin.beans.gridViewCustomizer;

import java.util.List;
import java.util.Vector;

import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.PageThinBeanUI;
import oracle.dss.thin.beans.gridView.ThinGridView;

/**
 * What the sections and pages of the format customizer share: the grid view, the format being
 * edited, its list of conditions (one per dimension, built from the format and the view's
 * format model, kept until the cache is cleared), the condition being edited, and the trail of
 * pages opened (bread crumbs).
 */
public class FormatCustomizerContext
{
  protected ThinGridView m_gridView;
  protected UIFormat m_uiFormat;
  protected List m_conditionList;
  protected ConditionElement m_conditionElement;
  protected boolean m_partialRenderEnabled = true;
  protected Vector m_breadCrumbs = new Vector();

  public FormatCustomizerContext()
  {
  }

  public FormatCustomizerContext(ThinGridView gridView)
  {
    m_gridView = gridView;
  }

  public ThinGridView getGridView() { return m_gridView; }
  public void setGridView(ThinGridView gridView) { m_gridView = gridView; clearCache(); }

  public UIFormat getUIFormat() { return m_uiFormat; }

  public void setUIFormat(UIFormat uiFormat)
  {
    m_uiFormat = uiFormat;
    clearCache();
  }

  /** The conditions of the format, one per dimension of the view's format model. */
  public List getConditionList()
  {
    if (m_conditionList == null && m_uiFormat != null && m_gridView != null)
      m_conditionList = m_uiFormat.getDimensionList(m_gridView.getFormatModel().getDimensionList());
    return m_conditionList;
  }

  /** Drops the condition list, so that it is built again from the format. */
  public void clearCache()
  {
    m_conditionList = null;
    m_conditionElement = null;
  }

  public ConditionElement getConditionElement() { return m_conditionElement; }
  public void setConditionElement(ConditionElement element) { m_conditionElement = element; }

  public boolean isPartialRenderEnabled() { return m_partialRenderEnabled; }
  public void setPartialRenderEnabled(boolean enabled) { m_partialRenderEnabled = enabled; }

  public void addBreadCrumb(PageThinBeanUI page)
  {
    if (page != null)
      m_breadCrumbs.addElement(page);
  }

  public void removeBreadCrumb(PageThinBeanUI page)
  {
    m_breadCrumbs.removeElement(page);
  }

  public Vector getBreadCrumbs() { return m_breadCrumbs; }
}
