package oracle.dss.thin.beans.gridView;

import java.awt.Color;
import java.awt.Font;

import oracle.cabo.style.Style;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.RenderingContext;
import oracle.dss.dataView.CSSStyleDefaults;
import oracle.dss.thin.beans.CaboUtils;

/**
 * The defaults of a view exported from a page: the font and colours of the look and feel's
 * default style ("OraDefault"), or null where the style sheet does not give them.
 */
public class CSSStyleDefaultsImpl implements CSSStyleDefaults
{
  private Font m_font;
  private Color m_foreground;
  private Color m_background;

  public CSSStyleDefaultsImpl(RenderingContext context)
  {
    StyleMap map = context == null ? null : CaboUtils.getStyleMap(context);
    Style style = map == null ? null : map.getStyleByName(context.getStyleContext(), "OraDefault");
    if (style == null)
      return;
    m_foreground = (Color)style.getParsedProperty(Style.FOREGROUND_KEY);
    m_background = (Color)style.getParsedProperty(Style.BACKGROUND_KEY);
    String family = CaboUtils.getDefaultFontFamily(context);
    Object size = style.getParsedProperty(Style.FONT_SIZE_KEY);
    if (family != null || size instanceof Integer)
    {
      int s = size instanceof Integer ? ((Integer)size).intValue() : 10;
      int f = (style.getParsedProperty(Style.FONT_WEIGHT_KEY) == Style.BOLD_FONT_WEIGHT ? Font.BOLD : 0)
            | (style.getParsedProperty(Style.FONT_STYLE_KEY) == Style.ITALIC_FONT_STYLE ? Font.ITALIC : 0);
      m_font = new Font(family != null ? family : "Dialog", f, s);
    }
  }

  public Font getFont()        {return m_font;}
  public Color getForeground() {return m_foreground;}
  public Color getBackground() {return m_background;}
}
