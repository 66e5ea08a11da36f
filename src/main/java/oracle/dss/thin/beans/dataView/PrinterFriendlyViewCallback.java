package oracle.dss.thin.beans.dataView;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Renders a page of the printer friendly view in place of the plain view node, for example to
 * add a page header.
 */
public interface PrinterFriendlyViewCallback
{
  public void renderViewPage(RenderingContext context, PrinterFriendlyView view, UINode viewNode) throws IOException;
}
