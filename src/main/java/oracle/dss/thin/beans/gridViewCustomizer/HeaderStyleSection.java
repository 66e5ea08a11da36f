package oracle.dss.thin.beans.gridViewCustomizer;

import java.awt.Color;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.gridView.UIFormat;
import oracle.dss.thin.beans.BIMessage;
import oracle.dss.thin.beans.BIMessageData;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinException;
import oracle.dss.thin.beans.wrapper.ThinCheckBox;
import oracle.dss.thin.beans.wrapper.ThinTextInput;

/**
 * The style of a format: bold, italic, underline, and the text and background colours
 * ("#rrggbb", empty for none). setUIFormat shows the format's style; apply writes it back.
 */
public class HeaderStyleSection extends BaseFormatSection
{
  protected ThinCheckBox m_boldObj = new ThinCheckBox("hsb", this);
  protected ThinCheckBox m_italicObj = new ThinCheckBox("hsi", this);
  protected ThinCheckBox m_underlineObj = new ThinCheckBox("hsu", this);
  protected ThinTextInput m_foregroundObj = new ThinTextInput("hsf", this);
  protected ThinTextInput m_backgroundObj = new ThinTextInput("hsg", this);
  private boolean m_colorError;

  public HeaderStyleSection()
  {
    setThinBeanName("hdrFmt");
    m_boldObj.setText("fm_Bold");
    m_italicObj.setText("fm_Italic");
    m_underlineObj.setText("fm_Underline");
    m_foregroundObj.setColumns(7);
    m_backgroundObj.setColumns(7);
    addChild(m_boldObj);
    addChild(m_italicObj);
    addChild(m_underlineObj);
    addChild(m_foregroundObj);
    addChild(m_backgroundObj);
  }

  public String getTitle()
  {
    return super.getTitle() != null ? super.getTitle() : getResourceString("fm_StyleTitle");
  }

  public void setUIFormat(UIFormat format)
  {
    super.setUIFormat(format);
    ViewStyle style = format == null ? null : format.getViewStyle();
    if (style == null)
      return;
    m_boldObj.setChecked(style.isFontBold());
    m_italicObj.setChecked(style.isFontItalic());
    m_underlineObj.setChecked(style.isUnderline());
    m_foregroundObj.setText(style.getForeground() == null ? "" : CaboUtils.getColorValue(style.getForeground()));
    m_backgroundObj.setText(style.getBackground() == null ? "" : CaboUtils.getColorValue(style.getBackground()));
  }

  public boolean isValid()
  {
    m_colorError = !isColor(m_foregroundObj.getText()) || !isColor(m_backgroundObj.getText());
    return !m_colorError;
  }

  private static boolean isColor(String s)
  {
    return s == null || s.trim().length() == 0 || toColor(s) != null;
  }

  static Color toColor(String s)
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

  public void populateComponentMessageData(RenderingContext rc, BIMessageData data)
  {
    super.populateComponentMessageData(rc, data);
    if (m_colorError)
    {
      BIMessage message = new BIMessage();
      message.setError(m_foregroundObj.getParameterName(), getResourceString("fm_ColorNotValid"), null, getTitle(), null);
      data.addMessage(message);
      m_colorError = false;
    }
  }

  public int handleApplyEvent(QueryParameterProvider qpp) throws ThinException
  {
    return apply();
  }

  /** Writes the style of the section to the format being edited. */
  public int apply()
  {
    UIFormat format = getFormatCustomizerContext() == null ? null : getFormatCustomizerContext().getUIFormat();
    if (format == null)
      return 0;
    ViewStyle style = format.getViewStyle() == null ? new ViewStyle() : format.getViewStyle();
    style.setFontBold(m_boldObj.isChecked());
    style.setFontItalic(m_italicObj.isChecked());
    style.setUnderline(m_underlineObj.isChecked());
    style.setForeground(toColor(m_foregroundObj.getText()));
    style.setBackground(toColor(m_backgroundObj.getText()));
    format.setViewStyle(style);
    return 0;
  }

  public UINode getContentUINode(RenderingContext rc)
  {
    RowLayoutBean row = new RowLayoutBean();
    row.addIndexedChild(m_boldObj.getContentUINode(rc));
    row.addIndexedChild(m_italicObj.getContentUINode(rc));
    row.addIndexedChild(m_underlineObj.getContentUINode(rc));
    row.addIndexedChild(new SpacerBean(10, 1));
    row.addIndexedChild(new StyledTextBean(getResourceString("vs_ToolColor"), "OraPromptText"));
    row.addIndexedChild(m_foregroundObj.getContentUINode(rc));
    row.addIndexedChild(new SpacerBean(10, 1));
    row.addIndexedChild(new StyledTextBean(getResourceString("vs_ToolBackgroundColor"), "OraPromptText"));
    row.addIndexedChild(m_backgroundObj.getContentUINode(rc));
    return row;
  }
}
