package oracle.dss.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/** A text of the gauge: measured in a font and drawn centred in a rectangle. */
public class Label
{
    public static final Font DEFAULT_9PT_FONT = new Font("SansSerif", Font.PLAIN, 9);
    public static final Font DEFAULT_10PT_FONT = new Font("SansSerif", Font.PLAIN, 10);

    private Font m_font = DEFAULT_9PT_FONT;
    private Color m_color = Color.black;

    public void setFont(Font font)
    {
        if (font != null)
            m_font = font;
    }

    public void setFontColor(Color color)
    {
        if (color != null)
            m_color = color;
    }

    /** The size the text takes in the font. */
    public static Dimension getLabelDim(Graphics2D g, Font font, String text)
    {
        FontMetrics fm = g.getFontMetrics(font);
        return new Dimension(fm.stringWidth(text == null ? "" : text), fm.getAscent() + fm.getDescent());
    }

    /** Draws the text centred in the rectangle, in the label's font and colour. */
    public void drawLabel(Graphics2D g, String text, Rectangle r)
    {
        if (text == null)
            return;
        Font oldFont = g.getFont();
        Color oldColor = g.getColor();
        g.setFont(m_font);
        g.setColor(m_color);
        FontMetrics fm = g.getFontMetrics();
        int x = r.x + (r.width - fm.stringWidth(text)) / 2;
        int y = r.y + (r.height - (fm.getAscent() + fm.getDescent())) / 2 + fm.getAscent();
        g.drawString(text, x, y);
        g.setFont(oldFont);
        g.setColor(oldColor);
    }
}
