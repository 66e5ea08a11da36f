/*
 * Renders the graph option page. It takes the GraphOptionPage from the node attribute, or builds a
 * default one and logs a message when the attribute holds no such object. It renders the core
 * script bean when one is available and clears the customizer context's axis-script-rendered flag.
 * It then fetches the graph for the context and hands off to the inherited renderOptionPage.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.graphCustomizer.GraphOptionPage;
import oracle.dss.thin.beans.graphCustomizer.GraphOptionPageBean;
import oracle.dss.thin.laf.browser.dataViewCustomizer.DataviewOptionPageRenderer;

public class GraphOptionPageRenderer extends DataviewOptionPageRenderer
  implements Renderer
{
  public void render(RenderingContext context, UINode node)
    throws IOException
  {
    Object optionPage = node.getAttributeValue(context, GraphOptionPageBean.GRAPH_OPTION_ATTR);
    GraphOptionPage gOption = null;
    // The instanceof test means a value of another type is handled the same as a missing one.
    if (optionPage instanceof GraphOptionPage)
    {
      gOption = (GraphOptionPage)optionPage;
    }
    if (gOption == null)
    {
      gOption = new GraphOptionPage();
      gOption.setLocale(context.getLocaleContext().getLocale());
      context.getErrorLog().logMessage(MessageFormat.format(gOption.getResourceString("19051"), new String[] { "GraphOptionPage", "GraphOptionPageBean" }));
    }

    ScriptBean js = CaboUtils.getBICoreScriptBean(context);
    if (js != null)
      js.render(context);
    gOption.getGraphCustomizerContext().setAxisJavaScriptRendered(false);
    gOption.getGraph(context);
    renderOptionPage(context, node, gOption);
  }
}
