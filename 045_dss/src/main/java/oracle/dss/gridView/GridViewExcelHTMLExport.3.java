/*
 * Turns the font, text decoration, alignment, color and border settings of a ViewStyle into CSS
 * properties on a CSSStyle for HTML that Excel reads. convertViewStyleToCSSStyle goes through each
 * group of settings in a fixed order, writes properties only for groups the ViewStyle marks as
 * used, and reports whether it wrote anything. Font family, font size and background are handed to
 * convertFontFamily, convertFontSize and convertBackgroundColor. Border widths pass through
 * convertBorderWidthPixelsToPoints. The m_locale field is read only to resolve start alignment.
 */
package oracle.dss.gridView;

import java.awt.Color;
import java.util.Locale;

import oracle.bali.share.nls.LocaleUtils;
import oracle.dss.dataView.ComponentHandle;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.managers.ViewStyle;

/**
 * Abstract base for the grid's Excel HTML export that holds the ViewStyle-to-CSS conversion;
 * m_locale must be set before a start-aligned style is converted, or the reading direction is
 * looked up for whatever it holds.
 */
public abstract class GridViewExcelHTMLExport
{
    //Member variable for locale
    private Locale m_locale;

    /*
     * Conversion from a ViewStyle to the CSS style
     * Currently only supports fontSize, fontFamily, fontItalic, fontBold,
     * text decoration, horizontalAlignment, font color, background color,
     * verticalAlignment, borders.
     *
     * @param style the CSSStyle for conversion
     * @param viewStyle the ViewStyle to be used for convertion
     * @param handle the handle of the component whose style is converted
     * @return true if the CSS style exist; false otherwise
     */
    protected boolean convertViewStyleToCSSStyle(CSSStyle style, ViewStyle viewStyle, ComponentHandle handle)
    {
        // A null ViewStyle writes nothing into style and reports that no style exists.
        if(viewStyle == null)
        {
            return false;
        }
        // Becomes true as soon as any group writes a property; an alignment group whose code is
        // not recognized writes nothing and leaves it unchanged.
        boolean styleExists = false;

        /*
         * font family
         */
        if(convertFontFamily(style, viewStyle, handle))
        {
            styleExists = true;
        }
        /*
         * font size
         */
        if(convertFontSize(style, viewStyle, handle))
        {
            styleExists = true;
        }

        /*
         * font italic
         */
        if(viewStyle.isFontItalicUsed())
        {
            styleExists = true;
            // Once italic is marked used, a property is always written, so an explicit "not
            // italic" becomes "normal" instead of being left out.
            if(viewStyle.isFontItalic())
            {
                style.setProperty("font-style", "italic");
            }
            else
            {
                style.setProperty("font-style", "normal");
            }
        }

        /*
         * font bold
         */
        if(viewStyle.isFontBoldUsed())
        {
            styleExists = true;
            if(viewStyle.isFontBold())
            {
                style.setProperty("font-weight", "bold");
            }
            else
            {
                style.setProperty("font-weight", "normal");
            }
        }

        /*
         * text underline strikethrough
         */
        if(viewStyle.isUnderlineUsed() || viewStyle.isStrikeThroughUsed() ||
           viewStyle.isDoubleUnderlineUsed())
        {

            // Each flag is true only when its setting is both marked used and switched on, so a
            // used-but-off setting counts as off.
            boolean underline = false;
            boolean strikethrough = false;
            boolean doubleUnderline = false;

            if(viewStyle.isUnderlineUsed() && viewStyle.isUnderline())
            {
                underline = true;
            }
            if(viewStyle.isStrikeThroughUsed() && viewStyle.isStrikeThrough())
            {
                strikethrough = true;
            }
            if(viewStyle.isDoubleUnderlineUsed() && viewStyle.isDoubleUnderline())
            {
                doubleUnderline = true;
            }

            // Set even when all three flags are false, because that case still writes "none" to
            // clear any decoration.
            styleExists = true;
            // CSS has a single underline keyword, so single and double underline both map to
            // "underline"; with strikethrough also on, the value becomes "underline line-through".
            if((underline || doubleUnderline) && strikethrough)
            {
                style.setProperty("text-decoration", "underline" +
                                  " " + "line-through");
            }
            else if (underline || doubleUnderline)
            {
                style.setProperty("text-decoration",
                                  "underline");
            }
            else if (strikethrough)
            {
                style.setProperty("text-decoration", "line-through");
            }
            else
            {
                style.setProperty("text-decoration", "none");
            }

            // Single underline wins when both kinds are on; the Excel-specific underline style is
            // written only when some underline is on.
            if (underline)
            {
                style.setProperty("text-underline-style", "single");
            }
            else if (doubleUnderline)
            {
                style.setProperty("text-underline-style", "double");
            }
        }


        /*
         * horizontal alignment
         */
        if(viewStyle.isHorizontalAlignmentUsed())
        {
            // horizontal alignment.
            int alignment = viewStyle.getHorizontalAlignment();
            // Only codes 0, 2, 4 and 10 are recognized; any other code writes no text-align and
            // does not count as a style.
            switch(alignment)
            {
                case 0: // center
                    styleExists = true;
                    style.setProperty("text-align", "center");
                    break;
                case 2: // left
                    styleExists = true;
                    style.setProperty("text-align", "left");
                    break;
                case 4: // right
                    styleExists = true;
                    style.setProperty("text-align", "right");
                    break;
                case 10: // start aligned, depends on the reading direction
                    styleExists = true;
                    // 2: right-to-left reading direction
                    if(LocaleUtils.getReadingDirectionForLocale(m_locale) == 2)
                    {
                        style.setProperty("text-align", "right");
                    }
                    else
                        style.setProperty("text-align", "left");
                    break;
            }
        }

        /*
         * Font Color
         */
        DataComponentHandle dataHandle = null;
        // Only a DataComponentHandle can take the editable-cell color path; any other handle, or
        // null, uses the plain foreground.
        if(handle instanceof DataComponentHandle)
        {
            dataHandle = (DataComponentHandle)handle;
        }
        // For an editable cell, when editable colors are shown, the edit foreground is preferred
        // and the normal foreground is the fallback.
        if(dataHandle != null && isEditableColorShown() && isCellEditable(viewStyle, dataHandle))
        {
            Color color = null;
            if(viewStyle.isEditForegroundUsed())
            {
                color = viewStyle.getEditForeground();
            }

            if(color == null && viewStyle.isForegroundUsed())
            {
                color = viewStyle.getForeground();
            }

            // When neither color is used or both are null, no color property is written.
            if(color != null)
            {
                styleExists = true;
                // getRGB supplies the packed ARGB int that colorToHexString formats.
                style.setProperty("color", colorToHexString(color.getRGB()));
            }
        }
        else
        {
            // Outside the editable path, only the normal foreground is considered.
            Color color = null;
            if(viewStyle.isForegroundUsed())
                color = viewStyle.getForeground();
            if(color != null)
            {
                styleExists = true;
                style.setProperty("color", colorToHexString(color.getRGB()));
            }
        }

        /*
         * Background Color
         */
        if(convertBackgroundColor(style, viewStyle, handle))
        {
            styleExists = true;
        }
        /*
         * vertical alignment
         */
        if(viewStyle.isVerticalAlignmentUsed())
        {
            int alignment = viewStyle.getVerticalAlignment();
            // Code 1 maps to top, 0 to middle and 3 to bottom; other codes write nothing.
            switch(alignment)
            {
                case 1: // top
                    styleExists = true;
                    style.setProperty("vertical-align", "top");
                    break;
                case 0: // center
                    styleExists = true;
                    style.setProperty("vertical-align", "middle");
                    break;
                case 3: // bottom
                    styleExists = true;
                    style.setProperty("vertical-align", "bottom");
                    break;
            }

        }

        /*
         * border left
         */
        if(viewStyle.isBorderStyleUsed(2))
        {
            // Side code 2 is the left border; a border property is written only when its style is
            // used, and width and color are added only if they are set. For example, width 2 px
            // gives " 1.2pt", then the keyword from _getBorderStyle, then the hex color.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(2))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(2));
                // String.valueOf on a double always prints a decimal part, so width 3 gives
                // "2.0pt" and width 1 gives "0.5pt".
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(2);
            // The style keyword is always added, even when no width or color is set, so the
            // shorthand always has a style.
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(2))
            {
                Color color = viewStyle.getBorderColor(2);
                // A used but null border color is left out, and the shorthand ends with the style
                // keyword.
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }

            // border-left
            style.setProperty("border-left", borderSpec.toString());
        }
        /*
         * border right
         */
        if(viewStyle.isBorderStyleUsed(8))
        {
            // Side code 8 is the right border, built the same way as the left.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(8))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(8));
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(8);
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(8))
            {
                Color color = viewStyle.getBorderColor(8);
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }

            // border-right
            style.setProperty("border-right", borderSpec.toString());
        }
        /*
         * border top
         */
        if(viewStyle.isBorderStyleUsed(1))
        {
            // Side code 1 is the top border, built the same way as the left.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(1))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(1));
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(1);
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(1))
            {
                Color color = viewStyle.getBorderColor(1);
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }
            // border-top
            style.setProperty("border-top", borderSpec.toString());
        }
        /*
         * border bottom
         */
        if(viewStyle.isBorderStyleUsed(4))
        {
            // Side code 4 is the bottom border, built the same way as the left.
            styleExists = true;
            StringBuffer borderSpec = new StringBuffer();
            // border size
            if(viewStyle.isBorderWidthUsed(4))
            {
                double w = convertBorderWidthPixelsToPoints(viewStyle.getBorderWidth(4));
                String width = new StringBuffer(String.valueOf(w)).append("pt").toString();
                borderSpec.append(" ").append(width);
            }

            // border style
            int bstyle = viewStyle.getBorderStyle(4);
            borderSpec.append(" ").append(_getBorderStyle(bstyle));

            if(viewStyle.isBorderColorUsed(4))
            {
                Color color = viewStyle.getBorderColor(4);
                if(color != null)
                {
                    borderSpec.append(" ").append(colorToHexString(color.getRGB()));
                }
            }
            // border-bottom
            style.setProperty("border-bottom", borderSpec.toString());
        }
        // True if at least one group wrote a property, which callers can use to tell whether the
        // CSSStyle carries anything.
        return styleExists;
    }

    /*
     * Converts border width from pixels to points.
     *
     * @param width of a border in pixels.
     * @return double width of a border in points.
     */
    protected double convertBorderWidthPixelsToPoints(int width)
    {
        // Widths 0 to 4 px use fixed point values (0, 0.5, 1.2, 2, 3); any other value takes the
        // last branch.
        if(width == 0)
        {
            return 0;
        }
        else if(width == 1)
        {
            return .5;
        }
        else if(width == 2)
        {
            return 1.2;
        }
        else if(width == 3)
        {
            return 2;
        }
        else if(width == 4)
        {
            return 3;
        }
        else
        {
            // Computed as an int and then widened, so 6 px gives 5.0 points; a negative width also
            // lands here, so -1 gives -2.
            return width - 1;
        }
    }
}
