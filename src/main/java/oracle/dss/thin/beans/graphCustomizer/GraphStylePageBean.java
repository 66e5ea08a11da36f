/*
 * Web bean that hands a graph style page to the renderer registered under the "graphStyle" name in
 * the bibeans namespace; GraphStylePage returns one from getContentUINode. The static block
 * registers the renderer when the class loads. The page, or a BoundValue yielding it, is kept
 * under GRAPH_STYLE_ATTR.
 */
package oracle.dss.thin.beans.graphCustomizer;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.dss.thin.beans.BIConstants;

public class GraphStylePageBean extends BaseWebBean
{
  static
  {
    oracle.cabo.ui.RendererRegistry.registerRenderer("http://xmlns.oracle.com/bibeans", "graphStyle",
                                      new oracle.dss.thin.laf.browser.graphCustomizer.GraphStylePageRenderer());
  }

  public GraphStylePageBean()
  {
    super("http://xmlns.oracle.com/bibeans", "graphStyle", null);
  }

  /**
   * Takes a plain Object, so any value is stored as given, unlike the typed setters.
   */
  public GraphStylePageBean(Object graphStyle)
  {
    this();
    setAttributeValue(GRAPH_STYLE_ATTR, graphStyle);
  }

  public final void setGraphStylePage(BoundValue graphStyle)
  {
    setAttributeValue(GRAPH_STYLE_ATTR, graphStyle);
  }

  public final void setGraphStylePage(GraphStylePage graphStyle)
  {
    setAttributeValue(GRAPH_STYLE_ATTR, graphStyle);
  }

  public final Object getGraphStylePage()
  {
    return getAttributeValue(GRAPH_STYLE_ATTR);
  }

  /**
   * Same key object as BIConstants.GRAPH_STYLE_ATTR, so a value stored here is found under that
   * constant.
   */
  public static final AttributeKey GRAPH_STYLE_ATTR =
      BIConstants.GRAPH_STYLE_ATTR;
}
