package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * Tool that sorts the view. Its sort object does the work: by default a DiscoSortTool (an item
 * and an order choice, applied with bi_sort); another sort object supplies its own UI node.
 * bi_adSort (the advanced link) is handed to the tool listeners.
 */
public class ViewSortTool extends BaseViewTool
{
  protected Object m_sortObj;
  protected UINode m_sortObjUINode;

  public ViewSortTool()
  {
    setThinBeanName("ViewSortTool");
    setSortObj(new DiscoSortTool());
  }

  protected String getDisplayNameKey()
  {
    return "sort";
  }

  public Object getSortObj() {return m_sortObj;}

  /** The sort object; a thin bean becomes a child of the tool so that it gets its input. */
  public void setSortObj(Object sortObj)
  {
    if (m_sortObj instanceof ChildThinBeanUI)
      removeChild((ChildThinBeanUI)m_sortObj);
    m_sortObj = sortObj;
    if (sortObj instanceof ChildThinBeanUI)
      addChild((ChildThinBeanUI)sortObj);
    if (sortObj instanceof DiscoSortTool)
      ((DiscoSortTool)sortObj).setView(getView());
  }

  public UINode getSortObjUINode() {return m_sortObjUINode;}
  public void setSortObjUINode(UINode node) {m_sortObjUINode = node;}

  public void setView(ThinDataviewCommon view)
  {
    super.setView(view);
    if (m_sortObj instanceof DiscoSortTool)
      ((DiscoSortTool)m_sortObj).setView(view);
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    if ("bi_sort".equals(event) && m_sortObj instanceof DiscoSortTool)
      return ((DiscoSortTool)m_sortObj).applySort() ? 0 : 1;
    if ("bi_adSort".equals(event))
    {
      fireViewToolEvent(new FormatTool.FormatPageEvent(this, event));
      return 0;
    }
    return 1;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new ViewSortToolBean(this);
  }
}
