package oracle.dss.thin.beans.tools;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.dataView.Controller;
import oracle.dss.thin.beans.dataView.ThinDataview;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.table.ThinTable;

/**
 * Tool that rotates the layout of the view: moves or swaps a dimension between the edges. Its
 * form (bi_from, bi_to, bi_op) is submitted with the bi_rotate event to the view's controller.
 */
public class RotateTool extends BaseViewTool
{
  protected boolean m_invisiblePageItemsRotatable = false;

  public RotateTool()
  {
    setThinBeanName("RotateTool");
  }

  protected String getDisplayNameKey()
  {
    return "rotate";
  }

  /** A table is relational: it has no row edge to rotate onto. */
  public boolean isViewRelational()
  {
    return getView() instanceof ThinTable;
  }

  /** Whether page items may be rotated while the paging control is hidden. */
  public boolean isInvisiblePageItemsRotatable() { return m_invisiblePageItemsRotatable; }
  public void setInvisiblePageItemsRotatable(boolean rotatable) { m_invisiblePageItemsRotatable = rotatable; }

  /** The bi_rotate event of the tool's form is the view's rotate event. */
  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    if (!"bi_rotate".equals(provider.getQueryParameter("event")))
      return 1;
    Controller controller = getController(getView());
    return controller != null ? controller.handleEvent(provider) : 1;
  }

  /** The controller of a thin view, or null. */
  static Controller getController(ThinDataviewCommon view)
  {
    if (view instanceof ThinDataview)
      return ((ThinDataview)view).getController();
    if (view instanceof ThinGraph)
      return ((ThinGraph)view).getThinController();
    return null;
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new RotateToolBean(this);
  }
}
