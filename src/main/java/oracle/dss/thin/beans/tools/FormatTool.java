package oracle.dss.thin.beans.tools;

import java.awt.Color;
import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.RawTextBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.gridView.ThinGridView;
import oracle.dss.util.format.BaseViewFormat;

/**
 * Tool that formats the data body of a grid view: bold, italic and underline (bi_BOLD,
 * bi_ITALIC, bi_UNDERLINE toggle them), the number type (bi_NUMBER with the chosen index), the
 * background and font colours (bi_BKCOLOR, bi_COLOR with "#rrggbb"). The links to the format
 * pages (bi_MoreFm, bi_CondionalFm, bi_ExceptionFm) are handed to the tool listeners as a
 * FormatTool.FormatPageEvent.
 */
public class FormatTool extends BaseViewTool
{
  /** Resource keys of the number types offered, in the order of NUMBER_TYPES. */
  protected static final String[] NUMBER_LIST = {"vf_General", "vf_Currency", "vf_Percent"};
  protected static final int[] NUMBER_TYPES = {BaseViewFormat.NUMTYPE_GENERAL,
    BaseViewFormat.NUMTYPE_CURRENCY, BaseViewFormat.NUMTYPE_PERCENT_SYMBOL};

  private int m_numberIndex = 0;
  private String m_postedNumber;
  private String m_postedBackground;
  private String m_postedForeground;

  public FormatTool()
  {
    setThinBeanName("FormatTool");
  }

  protected String getDisplayNameKey()
  {
    return "format";
  }

  public String getNumberParameterName()            {return "bi_fmn" + getEventOrigin();}
  public String getMoreParameterName()              {return "bi_fmm" + getEventOrigin();}
  public String getConditionalFormatParameterName() {return "bi_fmc" + getEventOrigin();}
  public String getExceptionParameterName()         {return "bi_fme" + getEventOrigin();}
  public String getBackgroundParameterName()        {return "bi_fmb" + getEventOrigin();}
  public String getFontColorParameterName()         {return "bi_fmf" + getEventOrigin();}

  public String[] getNumberList() {return NUMBER_LIST;}

  /** The number type of the view's format, as an index of getNumberList. */
  public int getNumberIndex()
  {
    ViewFormat vf = getGridView() != null ? getGridView().getViewFormat() : null;
    if (vf != null)
      for (int i = 0; i < NUMBER_TYPES.length; i++)
        if (NUMBER_TYPES[i] == vf.getNumberType())
          return i;
    return m_numberIndex;
  }

  public BaseWebBean getBackgroundColorObj()
  {
    return colorField(getBackgroundParameterName(), getStyle() == null ? null : getStyle().getBackground());
  }

  public BaseWebBean getFontColorObj()
  {
    return colorField(getFontColorParameterName(), getStyle() == null ? null : getStyle().getForeground());
  }

  private static BaseWebBean colorField(String name, Color color)
  {
    TextInputBean field = new TextInputBean(name, color == null ? "" : CaboUtils.getColorValue(color));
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

  protected ThinGridView getGridView()
  {
    return getView() instanceof ThinGridView ? (ThinGridView)getView() : null;
  }

  /** The style the tool changes: the data body style of the grid view. */
  protected ViewStyle getStyle()
  {
    return getGridView() == null ? null : getGridView().getDatabodyViewStyle();
  }

  protected void processComponentInput(QueryParameterProvider provider) throws ThinException
  {
    m_postedNumber = provider.getQueryParameter(getNumberParameterName());
    m_postedBackground = provider.getQueryParameter(getBackgroundParameterName());
    m_postedForeground = provider.getQueryParameter(getFontColorParameterName());
  }

  public int handleComponentEvent(QueryParameterProvider provider) throws ThinException
  {
    String event = provider.getQueryParameter("event");
    ViewStyle style = getStyle();
    if (event == null || style == null)
      return 1;
    if ("bi_BOLD".equals(event))
      style.setFontBold(!style.isFontBold());
    else if ("bi_ITALIC".equals(event))
      style.setFontItalic(!style.isFontItalic());
    else if ("bi_UNDERLINE".equals(event))
      style.setUnderline(!style.isUnderline());
    else if ("bi_BKCOLOR".equals(event) || "bi_COLOR".equals(event))
    {
      Color c = toColor("bi_BKCOLOR".equals(event) ? m_postedBackground : m_postedForeground);
      if (c == null)
        return 1;
      if ("bi_BKCOLOR".equals(event))
        style.setBackground(c);
      else
        style.setForeground(c);
    }
    else if ("bi_NUMBER".equals(event))
    {
      int i = toInt(m_postedNumber);
      if (i < 0 || i >= NUMBER_TYPES.length)
        return 1;
      m_numberIndex = i;
      ViewFormat vf = getGridView().getViewFormat();
      vf = vf == null ? new ViewFormat() : (ViewFormat)vf.clone();
      vf.setNumberType(NUMBER_TYPES[i]);
      getGridView().setViewFormat(vf);
    }
    else if ("bi_MoreFm".equals(event) || "bi_CondionalFm".equals(event) || "bi_ExceptionFm".equals(event))
      fireViewToolEvent(new FormatPageEvent(this, event));
    else
      return 1;
    return 0;
  }

  private static Color toColor(String s)
  {
    if (s == null || s.trim().length() == 0)
      return null;
    try
    {
      return Color.decode(s.trim().startsWith("#") ? s.trim() : "#" + s.trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  private static int toInt(String s)
  {
    try
    {
      return s == null ? -1 : Integer.parseInt(s.trim());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  public UINode getContentUINode(RenderingContext context)
  {
    return new FormatToolBean(this);
  }

  /** A request for a format page of the view: the event names the page (bi_MoreFm and so on). */
  public static class FormatPageEvent extends ViewToolEvent
  {
    private final String m_page;

    public FormatPageEvent(Object source, String page)
    {
      super(source);
      m_page = page;
    }

    public String getPage() {return m_page;}
  }
}
