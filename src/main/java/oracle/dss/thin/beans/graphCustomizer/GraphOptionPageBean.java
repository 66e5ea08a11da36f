/*
 * Web bean that hands a graph options page to the renderer registered under the "graphOptions"
 * name in the bibeans namespace. The static block registers that renderer once, when the class
 * loads. The page object, or a BoundValue that yields it, is stored under GRAPH_OPTION_ATTR and
 * read back by getGraphOptionPage.
 */
package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class GraphOptionPageBean extends BaseWebBean
{
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "graphOptions",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.GraphOptionPageRenderer());
  }

  public GraphOptionPageBean()
  {
    super("http://xmlns.oracle.com/bibeans", "graphOptions", null);
  }

  /**
   * Takes a plain Object, so unlike the typed setters any value is stored as given.
   */
  public GraphOptionPageBean(Object graphOption)
  {
    this();
    setAttributeValue(GRAPH_OPTION_ATTR, graphOption);
  }

  public final void setGraphOptionPage(BoundValue graphOption)
  {
    setAttributeValue(GRAPH_OPTION_ATTR, graphOption);
  }

  public final void setGraphOptionPage(GraphOptionPage graphOption)
  {
    setAttributeValue(GRAPH_OPTION_ATTR, graphOption);
  }

  public final Object getGraphOptionPage()
  {
    return getAttributeValue(GRAPH_OPTION_ATTR);
  }

  /**
   * Same key object as BIConstants.GRAPH_OPTIONS_ATTR, so a value set here is found under that
   * constant too.
   */
  public static final AttributeKey GRAPH_OPTION_ATTR =
      BIConstants.GRAPH_OPTIONS_ATTR;
}
