package oracle.dss.thin.beans.dataView;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.laf.browser.dataView.CellBorderUtils;

/**
 * A block inside a cell of a thin view that draws the borders the cell's view style sets; the
 * contents of the cell go into it.
 */
public class CellBorderBean extends BaseWebBean
{
  public CellBorderBean(ViewStyle viewStyle)
  {
    super(MARLIN_NAMESPACE, "cellBorder", null);
    setInlineStyle(CellBorderUtils.getInlineStyle(viewStyle));
  }

  public String getElementName(RenderingContext context)
  {
    return "div";
  }
}
