package oracle.dss.thin.beans.graphCustomizer;

import java.awt.Dimension;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.dataViewCustomizer.DataviewPageContext;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.thin.beans.wrapper.ThinChoice;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

/**
 * The size section of the graph customizer: a list of image sizes (each option's value is
 * "width,height"; the last one is custom) and the width and height fields it fills. Applying it
 * (validateNext) sets the graph's image size when both fields hold positive whole numbers.
 */
public class SizeSection extends BaseGraphPage
{
  public SizeSection()
  {
    setThinBeanName("sz");
    m_sizeObj = new ThinChoice("szSel", this);
    for (int i = 0; i < SIZES.length; i++)
      m_sizeObj.addRawOption(SIZES[i][0] + " x " + SIZES[i][1], SIZES[i][0] + "," + SIZES[i][1]);
    m_sizeObj.addOption("gc_Custom", "");
    addChild(m_sizeObj);
    m_widthObj = new ThinTextInput("szW", this);
    addChild(m_widthObj);
    m_heightObj = new ThinTextInput("szH", this);
    addChild(m_heightObj);
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("gc_Size");
  }

  public void setDataviewPageContext(DataviewPageContext context)
  {
    super.setDataviewPageContext(context);
    init();
  }

  /** Sets the fields and the list from the graph's image size. */
  public void init()
  {
    ThinGraph graph = getGraph();
    if (graph == null)
      return;
    Dimension d = graph.getImageSize();
    if (d == null)
      return;
    m_widthObj.setText(String.valueOf(d.width));
    m_heightObj.setText(String.valueOf(d.height));
    m_sizeObj.setSelectedIndex(getCustomIndex());
    for (int i = 0; i < SIZES.length; i++)
      if (SIZES[i][0] == d.width && SIZES[i][1] == d.height)
        m_sizeObj.setSelectedIndex(i);
  }

  /** The index of the custom entry of the list. */
  public int getCustomIndex() { return SIZES.length; }

  public ThinChoice getSizeObj() { return m_sizeObj; }
  public ThinTextInput getWidthObj() { return m_widthObj; }
  public ThinTextInput getHeightObj() { return m_heightObj; }

  public boolean validateNext(QueryParameterProvider provider)
  {
    int w = toSize(m_widthObj.getText());
    int h = toSize(m_heightObj.getText());
    m_valid = w > 0 && h > 0;
    if (m_valid && getGraph() != null)
      getGraph().setImageSize(new Dimension(w, h));
    return m_valid;
  }

  protected void populateComponentMessageData(RenderingContext context, BIMessageData messageData)
  {
    if (!m_valid)
    {
      BIMessage msg = new BIMessage();
      msg.setError(getEventOrigin(), getResourceString("gc_SizeError"), null, getResourceString("gc_Size"), null);
      messageData.addMessage(msg);
    }
  }

  private static int toSize(String text)
  {
    try
    {
      return text == null ? -1 : Integer.parseInt(text.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new SizeSectionBean(this);
  }

  private static final int[][] SIZES = { { 300, 225 }, { 400, 300 }, { 500, 375 }, { 640, 480 } };

  private ThinChoice m_sizeObj;
  private ThinTextInput m_widthObj, m_heightObj;
  private boolean m_valid = true;
}
