package oracle.dss.thin.laf.browser.dataView;

import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingConstants;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.style.Style;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.dss.dataView.BaseTitleAttributes;
import oracle.dss.dataView.managers.ViewStyle;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.dataView.ThinDataviewCommon;

/**
 * What the renderers of the thin views share: the CSS of a view style (text, cell and border),
 * the title, subtitle and footnote tables, the inline message, the controls above the view, and
 * the partial page targets of a view.
 */
public class DataviewRenderer
{
  /** The inline message types of the views. */
  private static final String[] MESSAGE_TYPES = { "error", "warning", "info" };

  protected DataviewRenderer()
  {
  }

  public static CellFormatBean createCellFormatBean(int columnSpan, int rowSpan)
  {
    return new CellFormatBean(columnSpan, rowSpan);
  }

  //------------------------------------------------------------------ styles
  /**
   * The text properties of the style: font (its family only where font names are not
   * suppressed; the default family for virtual fonts), size, weight, slant, decoration and color.
   * Null when the style sets none of them.
   */
  public static CSSStyle generateTextStyle(RenderingContext context, ViewStyle vs, boolean virtualFonts,
                                           String defaultFontFamily, boolean suppressFontName)
  {
    if (vs == null)
      return null;
    CSSStyle style = new CSSStyle();
    boolean set = addFont(style, vs, virtualFonts, defaultFontFamily, suppressFontName);
    set |= addDecoration(style, vs);
    if (vs.isForegroundUsed() && vs.getForeground() != null)
    {
      style.setProperty("color", CaboUtils.getColorValue(vs.getForeground()));
      set = true;
    }
    return set ? style : null;
  }

  /** The text style for agents whose text does not take the font of its cell. */
  public static CSSStyle generateNetscapeTextStyle(RenderingContext context, ViewStyle vs, boolean virtualFonts,
                                                   String defaultFontFamily, boolean suppressFontName)
  {
    return generateTextStyle(context, vs, virtualFonts, defaultFontFamily, suppressFontName);
  }

  /** The text style for agents whose text takes the font and color of its cell: decoration only. */
  public static CSSStyle generateIETextStyle(ViewStyle vs)
  {
    if (vs == null)
      return null;
    CSSStyle style = new CSSStyle();
    return addDecoration(style, vs) ? style : null;
  }

  /**
   * The style of a cell: its text style, background, alignment and, where printable borders
   * are on, its borders. Null when the style sets nothing.
   */
  public static CSSStyle generateInlineStyle(RenderingContext context, ViewStyle vs, boolean virtualFonts,
                                             String defaultFontFamily, boolean printableBorders,
                                             boolean suppressFontName)
  {
    return _generateInlineStyle(context, vs, true, printableBorders, virtualFonts, defaultFontFamily, suppressFontName);
  }

  /**
   * The style of a cell: its text style where includeText (agents whose text takes the font of
   * its cell), background, alignment and, where includeBorders, its borders. Null when the
   * style sets nothing.
   */
  public static CSSStyle _generateInlineStyle(RenderingContext context, ViewStyle vs, boolean includeText,
                                              boolean includeBorders, boolean virtualFonts,
                                              String defaultFontFamily, boolean suppressFontName)
  {
    if (vs == null)
      return null;
    boolean printableBorders = includeBorders;
    CSSStyle style = includeText ? generateTextStyle(context, vs, virtualFonts, defaultFontFamily, suppressFontName) : null;
    if (style == null)
      style = new CSSStyle();
    boolean set = !style.getProperties().isEmpty();
    if (vs.isBackgroundUsed() && vs.getBackground() != null)
    {
      style.setProperty("background-color", CaboUtils.getColorValue(vs.getBackground()));
      set = true;
    }
    if (vs.isHorizontalAlignmentUsed())
    {
      String align = getHorizontalAlign(context, vs.getHorizontalAlignment());
      if (align != null)
      {
        style.setProperty("text-align", align);
        set = true;
      }
    }
    if (vs.isVerticalAlignmentUsed())
    {
      int v = vs.getVerticalAlignment();
      style.setProperty("vertical-align", v == SwingConstants.TOP ? "top" : v == SwingConstants.BOTTOM ? "bottom" : "middle");
      set = true;
    }
    if (printableBorders)
    {
      CSSStyle borders = CellBorderUtils.getInlineStyle(vs);
      if (borders != null)
      {
        style = mergeInlineStyles(style, borders);
        set = true;
      }
    }
    return set ? style : null;
  }

  private static boolean addFont(CSSStyle style, ViewStyle vs, boolean virtualFonts, String defaultFontFamily,
                                 boolean suppressFontName)
  {
    boolean set = false;
    if (!suppressFontName)
    {
      String family = null;
      if (vs.isFontNameUsed())
        family = vs.getFontName();
      if (virtualFonts && defaultFontFamily != null && family != null && isVirtualFont(family))
        family = defaultFontFamily;
      if (family != null)
      {
        style.setProperty("font-family", family);
        set = true;
      }
    }
    if (vs.isFontSizeUsed() && vs.getFontSize() > 0)
    {
      style.setProperty("font-size", vs.getFontSize() + "pt");
      set = true;
    }
    if (vs.isFontBoldUsed())
    {
      style.setProperty("font-weight", vs.isFontBold() ? "bold" : "normal");
      set = true;
    }
    if (vs.isFontItalicUsed())
    {
      style.setProperty("font-style", vs.isFontItalic() ? "italic" : "normal");
      set = true;
    }
    return set;
  }

  /** The logical fonts of Java, which a browser does not know. */
  private static boolean isVirtualFont(String family)
  {
    return "Dialog".equals(family) || "DialogInput".equals(family) || "SansSerif".equals(family)
           || "Serif".equals(family) || "Monospaced".equals(family);
  }

  private static boolean addDecoration(CSSStyle style, ViewStyle vs)
  {
    StringBuffer decoration = new StringBuffer();
    if ((vs.isUnderlineUsed() && vs.isUnderline()) || (vs.isDoubleUnderlineUsed() && vs.isDoubleUnderline()))
      decoration.append("underline");
    if (vs.isStrikeThroughUsed() && vs.isStrikeThrough())
      decoration.append(decoration.length() > 0 ? " line-through" : "line-through");
    if (decoration.length() == 0)
      return false;
    style.setProperty("text-decoration", decoration.toString());
    return true;
  }

  public static CSSStyle copyStyle(CSSStyle style)
  {
    return style == null ? new CSSStyle() : new CSSStyle(style);
  }

  /** The first style with the properties of the second added, the second's winning. */
  public static CSSStyle mergeInlineStyles(CSSStyle style, Style extra)
  {
    return mergeInlineStyles(style, extra, false);
  }

  /**
   * The first style with the properties of the second added. With keepFirst, a property the
   * first style has keeps its value.
   */
  public static CSSStyle mergeInlineStyles(CSSStyle style, Style extra, boolean keepFirst)
  {
    CSSStyle merged = copyStyle(style);
    if (extra == null)
      return merged;
    for (Iterator i = extra.getProperties().entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry e = (Map.Entry)i.next();
      String name = (String)e.getKey();
      if (!keepFirst || merged.getProperty(name) == null)
        merged.setProperty(name, (String)e.getValue());
    }
    return merged;
  }

  /** The CSS alignment of a Swing alignment; leading and trailing follow the reading direction. */
  public static String getHorizontalAlign(RenderingContext context, int alignment)
  {
    boolean rtl = context != null && context.getLocaleContext() != null
                  && context.getLocaleContext().getReadingDirection() == 2;
    switch (alignment)
    {
      case SwingConstants.LEFT: return "left";
      case SwingConstants.CENTER: return "center";
      case SwingConstants.RIGHT: return "right";
      case SwingConstants.LEADING: return rtl ? "right" : "left";
      case SwingConstants.TRAILING: return rtl ? "left" : "right";
      default: return null;
    }
  }

  //------------------------------------------------------------------ titles and messages
  /**
   * A one-cell table with the title in its font, colors, alignment and underline; null when
   * the title is hidden or empty.
   */
  public static TableLayoutBean getTitleTable(RenderingContext context, BaseTitleAttributes title,
                                              boolean virtualFonts, String defaultFontFamily,
                                              String width, boolean suppressFontName)
  {
    if (title == null || !title.isVisible())
      return null;
    String text = title.getUnParseText();
    if (text == null || text.length() == 0)
      return null;

    CSSStyle style = new CSSStyle();
    Font font = title.getFont();
    if (font != null)
    {
      if (!suppressFontName)
        style.setProperty("font-family", (virtualFonts && defaultFontFamily != null && isVirtualFont(font.getFamily()))
                          ? defaultFontFamily : font.getFamily());
      style.setProperty("font-size", font.getSize() + "pt");
      if (font.isBold())
        style.setProperty("font-weight", "bold");
      if (font.isItalic())
        style.setProperty("font-style", "italic");
    }
    Color fg = title.getForeground();
    if (fg != null)
      style.setProperty("color", CaboUtils.getColorValue(fg));
    if (title.isUnderline())
      style.setProperty("text-decoration", "underline");

    StyledTextBean textBean = new StyledTextBean(text);
    textBean.setInlineStyle(style);

    CellFormatBean cell = new CellFormatBean();
    String align = getHorizontalAlign(context, title.getHorizontalAlignment());
    if (align != null)
      cell.setHAlign(align);
    Color bg = title.getBackground();
    if (bg != null)
    {
      CSSStyle cellStyle = new CSSStyle();
      cellStyle.setProperty("background-color", CaboUtils.getColorValue(bg));
      cell.setInlineStyle(cellStyle);
    }
    cell.addIndexedChild(textBean);

    RowLayoutBean row = new RowLayoutBean();
    row.addIndexedChild(cell);
    TableLayoutBean table = new TableLayoutBean();
    if (width != null)
      table.setWidth(width);
    table.addIndexedChild(row);
    return table;
  }

  /**
   * The inline message of the view (an error, a warning or information about the last request),
   * or null. The message is shown once.
   */
  public static UINode getInlineMessage(RenderingContext context, ThinDataviewCommon view)
  {
    String message = view.getInlineMessage();
    if (message == null || message.length() == 0)
      return null;
    int type = view.getInlineMessageType();
    MessageBoxBean box = new MessageBoxBean(MESSAGE_TYPES[(type >= 0 && type < MESSAGE_TYPES.length) ? type : 2], message);
    view.setInlineMessage(null);
    return box;
  }

  /**
   * The ids a partial page request of the view redraws: the targets set on the view and the
   * view itself; null where the agent or the view does not use partial page rendering.
   */
  public static String[] getPartialTargets(RenderingContext context, ThinDataviewCommon view)
  {
    if (!CaboUtils.supportsPartialPage(context) || !view.isPartialRenderEnabled())
      return null;
    String[] pts = view.getPartialTargets();
    int n = pts == null ? 0 : pts.length;
    String[] targets = new String[n + 1];
    for (int i = 0; i < n; i++)
      targets[i] = pts[i];
    targets[n] = view.getThinBeanName();
    return targets;
  }

  //------------------------------------------------------------------ layout
  /**
   * The controls above the view, one under the other: title, subtitle, inline message and,
   * when the paging control is at the top (position 0), the paging control.
   */
  public static void layoutTopViewControls(ThinDataviewCommon view, BaseWebBean layout, UINode title,
                                           UINode subtitle, UINode inlineMessage, UINode paging)
  {
    layoutUINode(layout, title);
    layoutUINode(layout, subtitle);
    layoutUINode(layout, inlineMessage);
    if (paging != null && view.getPagingControlPosition() == 0)
    {
      layoutUINode(layout, paging);
      layoutClearSeparator(layout, 5);
    }
  }

  /** Adds the node on a line of its own. */
  public static void layoutUINode(BaseWebBean layout, UINode node)
  {
    if (node == null)
      return;
    HTMLWebBean block = new HTMLWebBean("div");
    block.addIndexedChild(node);
    layout.addIndexedChild(block);
  }

  /** Adds an empty line of the height, in pixels. */
  public static void layoutClearSeparator(BaseWebBean layout, int height)
  {
    HTMLWebBean block = new HTMLWebBean("div");
    block.setHTMLAttributeValue("style", "clear:both;height:" + height + "px");
    layout.addIndexedChild(block);
  }
}
