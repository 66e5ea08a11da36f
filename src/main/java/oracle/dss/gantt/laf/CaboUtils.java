/*
 * Reads colors and fonts from a Cabo style map and tests the rendering agent's application code.
 * The color lookup finds a style by class or by name and returns its parsed background or
 * foreground color. The font lookup builds an AWT Font from the named style's font families, size,
 * italic style and bold weight. Both return null when the map, the style or the needed property is
 * absent, so callers supply their own defaults.
 */
package oracle.dss.gantt.laf;

import java.awt.Color;
import java.awt.Font;

import oracle.bali.share.collection.ImmutableArray;
import oracle.cabo.style.Style;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.util.GraphicsUtils;
import oracle.cabo.ui.RenderingContext;

public class CaboUtils
{
  public static boolean isNetscape(RenderingContext context)
  {
    return (context.getAgent().getAgentApplication() == 1);
  }

  public static boolean isIE(RenderingContext context)
  {
    return (context.getAgent().getAgentApplication() == 2);
  }

  /**
   * Returns null when the map is null, no style matches, or the style has no parsed color for the
   * chosen key.
   */
  static Color getXSSColor(StyleMap map, StyleContext style_context, String stylename, boolean is_class, boolean isBackground)
  {
    Color ret = null;
    if (map != null)
    {
      Style style = null;

      if(is_class)
        style = map.getStyleByClass(style_context, stylename);
      else
        style = map.getStyleByName(style_context, stylename);

      if (style != null)
      {
        if(isBackground)
          ret = (Color) style.getParsedProperty(Style.BACKGROUND_KEY);
        else
          ret = (Color) style.getParsedProperty(Style.FOREGROUND_KEY);
      }
    }
    return ret;
  }

  static Font getXSSFont(StyleMap map, StyleContext style_context, String stylename)
  {
    String typeface = null;
    // Size and style defaults apply only if a typeface is found; otherwise the method returns null
    // regardless.
    int fsize = 12;
    int fstyle = Font.PLAIN;

    if (map != null)
    {
      //GET THE FONT STYLE
      Style font_style = map.getStyleByName(style_context, stylename);
      if (font_style != null)
      {
        ImmutableArray typefaces = (ImmutableArray) font_style.getParsedProperty(Style.FONT_FAMILIES_KEY);
        if (typefaces != null && typefaces.size() > 0)
        {
          // Picks the first family that GraphicsUtils recognizes as a font name, falling back to
          // the last listed family when none match.
          for (int i = 0; i < typefaces.size(); i++)
          {
            typeface = (String) typefaces.get(i);
            if (i == (typefaces.size() - 1) || GraphicsUtils.isFontName(null, typeface))
            {
              break;
            }
          }
        }

        Integer size = (Integer) font_style.getParsedProperty(Style.FONT_SIZE_KEY);
        if (size != null)
        {
          fsize = size.intValue();
          // The multiplication comes before the division so integer rounding happens once, e.g. 10
          // * 96 / 72 = 13 and 12 becomes 16.
          if (style_context.getAgent().getAgentOS() == 1 ||
              style_context.getAgent().getAgentApplication() == 2 ||
              style_context.getAgent().getAgentApplication() == 3)
          {
            //The style size is treated as a CSS size at 96 dpi, while awt uses 72.
            //The following turns the css pixel size to typographic point size, so the
            //font matches the size of the rest of the web page.
            fsize = fsize * 96 / 72;
          }
        }

        Object style = font_style.getParsedProperty(Style.FONT_STYLE_KEY);
        // Identity comparison against the Style constants, so only those exact parsed values set
        // italic or bold.
        if (style == Style.ITALIC_FONT_STYLE)
          fstyle |= Font.ITALIC;

        Object weight = font_style.getParsedProperty(Style.FONT_WEIGHT_KEY);
        if (weight == Style.BOLD_FONT_WEIGHT)
          fstyle |= Font.BOLD;

      }
    }

    if (typeface != null)
      return new Font(typeface, fstyle, fsize);
    else
      return null;
  }
}
