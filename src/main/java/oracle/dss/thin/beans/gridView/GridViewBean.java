package oracle.dss.thin.beans.gridView;

import oracle.cabo.ui.beans.BaseWebBean;

/**
 * Base of the web beans that render a thin grid view (crosstab or table). The bean takes the
 * view's thin bean name as its id, so that partial page requests can redraw it.
 */
public abstract class GridViewBean extends BaseWebBean
{
  protected GridViewBean(String localName)
  {
    super("http://xmlns.oracle.com/bibeans", localName, null);
  }

  protected GridViewBean(String localName, ThinGridView view)
  {
    this(localName);
    if (view != null)
      setID(view.getThinBeanName());
  }

  public abstract ThinGridView getGridView();
}
