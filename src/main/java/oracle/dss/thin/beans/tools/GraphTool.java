package oracle.dss.thin.beans.tools;

import java.awt.Dimension;
import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphTypeAndSubtype;
import oracle.dss.graph.GraphTypeConverter;
import oracle.dss.graph.gui.GraphTypeConverterAdapter;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

/**
 * Tool that changes a graph view: its type and subtype (bi_gt, bi_gst and the bi_graphType
 * event), its image size (bi_graphSize), the 3D effect (bi_graph3D) and gradient fills
 * (bi_graphGradient).
 */
public class GraphTool extends BaseViewTool
{
  protected ThinTextInput m_widthObj = new ThinTextInput("gtw", this);
  protected ThinTextInput m_heightObj = new ThinTextInput("gth", this);
  protected ThinCheckBox m_3DObj = new ThinCheckBox("gt3", this);
  protected ThinCheckBox m_gradientObj = new ThinCheckBox("gtg", this);
  protected GraphTypeConverter m_graphTypeConverter;
  private int m_postedType = -1;
  private int m_postedSubtype = -1;

  public GraphTool()
  {
    setThinBeanName("GraphTool");
    m_3DObj.setText("graph3D");
    m_gradientObj.setText("graphGradient");
    addChild(m_widthObj);
    addChild(m_heightObj);
    addChild(m_3DObj);
    addChild(m_gradientObj);
  }

  protected String getDisplayNameKey()
  {
    return "graph";
  }

  public ThinTextInput getWidthObj() { return m_widthObj; }
  public ThinTextInput getHeightObj() { return m_heightObj; }
  public ThinCheckBox get3DObj() { return m_3DObj; }
  public ThinCheckBox getGradientObj() { return m_gradientObj; }

  /** The converter set on the tool, else the graph's, else a new one in the graph's locale. */
  public GraphTypeConverter getGraphTypeConverter()
  {
    if (m_graphTypeConverter == null && getView() instanceof ThinGraph)
      m_graphTypeConverter = ((ThinGraph)getView()).getGraphTypeConverter();
    if (m_graphTypeConverter == null)
    {
      m_graphTypeConverter = new GraphTypeConverterAdapter();
      if (getView() != null)
        m_graphTypeConverter.setLocale(getView().getLocale());
    }
    return m_graphTypeConverter;
  }

  public void setGraphTypeConverter(GraphTypeConverter converter) { m_graphTypeConverter = converter; }

  /** Fills the controls from the graph when the tool is shown with a graph view. */
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    if (visible && getView() instanceof ThinGraph)
    {
      ThinGraph graph = (ThinGraph)getView();
      Dimension size = graph.getImageSize();
      if (size != null)
      {
        m_widthObj.setText(String.valueOf(size.width));
        m_heightObj.setText(String.valueOf(size.height));
      }
      m_3DObj.setChecked(graph.is3DEffect());
      m_gradientObj.setChecked(graph.getSeriesEffect() != Graph.SE_NONE);
    }
  }

  /**
   * True when the view is a graph; otherwise writes an empty placeholder with the id, so that a
   * partial page request still finds it.
   */
  public boolean isGraph(RenderingContext context, UINode node, String id) throws IOException
  {
    if (getView() instanceof ThinGraph)
      return true;
    new RawTextBean("<span id=\"" + id + "\"></span>").render(context);
    return false;
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String origin = getEventOrigin();
    m_postedType = toInt(provider.getQueryParameter("bi_gt" + origin), -1);
    m_postedSubtype = toInt(provider.getQueryParameter("bi_gst" + origin), -1);
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    if (!(getView() instanceof ThinGraph))
      return 1;
    ThinGraph graph = (ThinGraph)getView();
    String event = provider.getQueryParameter("event");
    if ("bi_graphType".equals(event))
    {
      if (m_postedType >= 0)
        getGraphTypeConverter().setTypeAndSubtype(graph, new GraphTypeAndSubtype(m_postedType, Math.max(0, m_postedSubtype)));
      return 0;
    }
    if ("bi_graphSize".equals(event))
    {
      int width = toInt(m_widthObj.getText(), -1);
      int height = toInt(m_heightObj.getText(), -1);
      if (width > 0 && height > 0)
        graph.setImageSize(new Dimension(width, height));
      return 0;
    }
    if ("bi_graph3D".equals(event))
    {
      graph.set3DEffect(m_3DObj.isChecked());
      return 0;
    }
    if ("bi_graphGradient".equals(event))
    {
      // as the graph style page does, a checked gradient is the automatic gradient
      graph.setSeriesEffect(m_gradientObj.isChecked() ? Graph.SE_AUTO_GRADIENT : Graph.SE_NONE);
      return 0;
    }
    return 1;
  }

  private static int toInt(String value, int dflt)
  {
    if (value == null || value.trim().length() == 0)
      return dflt;
    try
    {
      return Integer.parseInt(value.trim());
    }
    catch (NumberFormatException e)
    {
      return dflt;
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new GraphToolBean(this);
  }
}
