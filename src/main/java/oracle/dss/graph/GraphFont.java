package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

import oracle.dss.graph.pfj.draw.IdentObj;

/**
 * The font of a graph text component (title, tick label, legend text...). It reads and writes the
 * typeface, style, colour, size and underline of the component's text object in the chart engine.
 * The size is in points; the graph-proportional size is the engine's size in virtual coordinates,
 * which scales with the graph.
 */
public class GraphFont implements UIGraphFont
{
    public GraphFont(PFJ pfj, IdentObj identObj)
    {
        m_pfj = pfj;
        m_identObj = identObj;
    }

    public String getGraphFontTypeface()
    {
        return m_pfj.getFontName(m_identObj);
    }

    public void setGraphFontTypeface(String typeface)
    {
        m_pfj.setFontName(m_identObj, typeface);
    }

    /** The style as java.awt.Font bits (PLAIN, BOLD, ITALIC). */
    public int getGraphFontStyle()
    {
        return m_pfj.getFontStyle(m_identObj);
    }

    public void setGraphFontStyle(int style)
    {
        m_pfj.setFontStyle(m_identObj, style & (Font.BOLD | Font.ITALIC));
    }

    /** The text colour is the fill colour of the text object. */
    public Color getGraphFontColor()
    {
        return m_pfj.getFillColor(m_identObj);
    }

    public void setGraphFontColor(Color color)
    {
        m_pfj.setFillColor(m_identObj, color);
    }

    public int getGraphFontSize()
    {
        return m_pfj.getFontSize(m_identObj);
    }

    /** Sets a fixed point size; the text no longer scales with the graph. */
    public void setGraphFontSize(int size)
    {
        m_pfj.setFontSize(m_identObj, size);
        m_pfj.setFontSizeAbsolute(m_identObj, true);
    }

    public int getGraphProportionalFontSize()
    {
        return m_pfj.getFontSizeVC(m_identObj);
    }

    /** Sets a size in virtual coordinates; the text then scales with the graph. */
    public void setGraphProportionalFontSize(int size)
    {
        m_pfj.setFontSizeVC(m_identObj, size);
        m_pfj.setFontSizeAbsolute(m_identObj, false);
    }

    public boolean isFontBold()
    {
        return (getGraphFontStyle() & Font.BOLD) != 0;
    }

    public void setFontBold(boolean bold)
    {
        int style = getGraphFontStyle();
        setGraphFontStyle(bold ? style | Font.BOLD : style & ~Font.BOLD);
    }

    public boolean isFontItalic()
    {
        return (getGraphFontStyle() & Font.ITALIC) != 0;
    }

    public void setFontItalic(boolean italic)
    {
        int style = getGraphFontStyle();
        setGraphFontStyle(italic ? style | Font.ITALIC : style & ~Font.ITALIC);
    }

    public boolean isUnderline()
    {
        return m_pfj.getFontUnderline(m_identObj);
    }

    public void setUnderline(boolean underline)
    {
        m_pfj.setFontUnderline(m_identObj, underline);
    }

    private PFJ m_pfj;
    private IdentObj m_identObj;

    /** Takes the typeface, size, bold and italic of a font. */
    public void setFont(java.awt.Font font)
    {
        if (font == null)
            return;
        setGraphFontTypeface(font.getName());
        setGraphFontSize(font.getSize());
        setFontBold(font.isBold());
        setFontItalic(font.isItalic());
    }

    /** The font of the typeface, size, bold and italic set. */
    public java.awt.Font getFont()
    {
        int style = (isFontBold() ? java.awt.Font.BOLD : 0) | (isFontItalic() ? java.awt.Font.ITALIC : 0);
        return new java.awt.Font(getGraphFontTypeface(), style, getGraphFontSize());
    }
}
