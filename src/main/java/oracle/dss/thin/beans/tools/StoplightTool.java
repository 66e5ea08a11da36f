package oracle.dss.thin.beans.tools;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.dss.gridView.ConditionElement;
import oracle.dss.gridView.FormatModel;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.thin.beans.wrapper.ThinChoice;

/**
 * Tool that adds a stoplight format to a grid view: values at or beyond the bad threshold are
 * shown in the bad colour, at or beyond the good threshold in the good colour, and between them
 * in the warning colour. The choice says whether high values are good. bi_goFormat checks the
 * thresholds (numbers, bad on the bad side of good) and adds the format to the view's format
 * model; bi_badColor, bi_warnColor and bi_goodColor set the colours of the view.
 */
public class StoplightTool extends BaseViewTool
{
  protected ThinChoice m_choiceObj = new ThinChoice("slc", this);
  private String m_badValue = "";
  private String m_goodValue = "";
  private String m_badMessage;
  private String m_goodMessage;
  private String m_postedBadColor;
  private String m_postedWarningColor;
  private String m_postedGoodColor;

  public StoplightTool()
  {
    setThinBeanName("StoplightTool");
    m_choiceObj.addOption("fm_HighGood", "high");
    m_choiceObj.addOption("fm_LowGood", "low");
    m_choiceObj.setSelectedIndex(0);
    addChild(m_choiceObj);
  }

  protected String getDisplayNameKey()
  {
    return "stoplight";
  }

  public ThinChoice getChoiceObj() {return m_choiceObj;}

  public String getBadParameterName()     {return "bi_slb" + getEventOrigin();}
  public String getGoodParameterName()    {return "bi_slg" + getEventOrigin();}
  public String getBadColorParameterName()     {return "bi_slbc" + getEventOrigin();}
  public String getWarningColorParameterName() {return "bi_slwc" + getEventOrigin();}
  public String getGoodColorParameterName()    {return "bi_slgc" + getEventOrigin();}
  public String getExceptionParameterName()    {return "bi_sle" + getEventOrigin();}

  public String getBadValue()  {return m_badValue;}
  public String getGoodValue() {return m_goodValue;}
  public String getBadMessage()  {return m_badMessage;}
  public String getGoodMessage() {return m_goodMessage;}

  public void clearErrorMessages()
  {
    m_badMessage = null;
    m_goodMessage = null;
  }

  public BaseWebBean getBadColorObj()     {return colorField(getBadColorParameterName());}
  public BaseWebBean getWarningColorObj() {return colorField(getWarningColorParameterName());}
  public BaseWebBean getGoodColorObj()    {return colorField(getGoodColorParameterName());}

  private static BaseWebBean colorField(String name)
  {
    TextInputBean field = new TextInputBean(name, null);
    field.setID(name);
    field.setColumns(7);
    return field;
  }

  /** True when the view is a grid view; otherwise an empty placeholder with the id is written. */
  public boolean isGridView(RenderingContext context, UINode node, String id) throws IOException
  {
    if (getView() instanceof ThinGridView)
      return true;
    new RawTextBean("<span id=\"" + id + "\"></span>").render(context);
    return false;
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    String v = provider.getQueryParameter(getBadParameterName());
    if (v != null)
      m_badValue = v.trim();
    v = provider.getQueryParameter(getGoodParameterName());
    if (v != null)
      m_goodValue = v.trim();
    m_postedBadColor = provider.getQueryParameter(getBadColorParameterName());
    m_postedWarningColor = provider.getQueryParameter(getWarningColorParameterName());
    m_postedGoodColor = provider.getQueryParameter(getGoodColorParameterName());
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    if (!(getView() instanceof ThinGridView))
      return 1;
    ThinGridView gridView = (ThinGridView)getView();
    String event = provider.getQueryParameter("event");
    if ("bi_goFormat".equals(event))
      return applyStoplight(gridView);
    if ("bi_badColor".equals(event) && m_postedBadColor != null)
      gridView.setBadColor(m_postedBadColor);
    else if ("bi_warnColor".equals(event) && m_postedWarningColor != null)
      gridView.setWarningColor(m_postedWarningColor);
    else if ("bi_goodColor".equals(event) && m_postedGoodColor != null)
      gridView.setGoodColor(m_postedGoodColor);
    else if ("bi_ExceptionFm".equals(event))
      fireViewToolEvent(new FormatTool.FormatPageEvent(this, event));
    else
      return 1;
    return 0;
  }

  /** Checks the thresholds and adds the stoplight format; an error leaves its message shown. */
  protected int applyStoplight(ThinGridView gridView)
  {
    clearErrorMessages();
    Double bad = toNumber(m_badValue);
    Double good = toNumber(m_goodValue);
    if (bad == null)
      m_badMessage = getResourceString("fm_NotANumber");
    if (good == null)
      m_goodMessage = getResourceString("fm_NotANumber");
    if (bad == null || good == null)
      return 0;
    boolean highGood = !"low".equals(m_choiceObj.getSelectedValue());
    if (highGood ? bad.doubleValue() > good.doubleValue() : bad.doubleValue() < good.doubleValue())
    {
      m_goodMessage = getResourceString("fm_BadGoodOrder");
      return 0;
    }
    FormatModel model = gridView.getFormatModel();
    UIFormat format = model.createSelectionStoplightFormat("Double");
    ConditionElement condition = format.getValueCondition();
    condition.setBadThreshold(bad);
    condition.setGoodThreshold(good);
    format.setDesirableGreaterThanThreshold(highGood);
    model.applyFormat(format);
    return 0;
  }

  private static Double toNumber(String s)
  {
    try
    {
      return s == null || s.length() == 0 ? null : Double.valueOf(s);
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new StoplightToolBean(this);
  }
}
