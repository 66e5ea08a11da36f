package oracle.dss.dataView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import oracle.dss.util.xml.ObjectNode;

/**
 * A line of text above or below a view: the text, its font, colours, alignment and underline,
 * saved to and read from XML through BaseTitleXML.
 */
public abstract class BaseTitle extends JComponent implements DataviewTitles
{
    private String m_text = "";
    private boolean m_underline;
    private int m_horizontalAlignment = SwingConstants.LEFT;
    private boolean[] m_overrideFlags = new boolean[8];
    protected Dataview m_dataview;
    protected BaseTitleXML m_xml;

    public BaseTitle()
    {
        this("", null);
    }

    public BaseTitle(Dataview dataview)
    {
        this("", dataview);
    }

    public BaseTitle(String text, Dataview dataview)
    {
        m_dataview = dataview;
        m_text = text == null ? "" : text;
        setOpaque(false);
        setFont(new Font(DataviewDefaultValues.getBaseTitleFontName(), Font.PLAIN, 12));
        m_xml = new BaseTitleXML(this, null);
    }

    public abstract String getComponentName();

    public void setText(String text)
    {
        m_text = text == null ? "" : text;
        revalidate();
        repaint();
    }

    /**
     * @return the text with the tokens of the view substituted, when the view has a token
     *         substitution; otherwise the text as set
     */
    public String getText()
    {
        if (m_dataview != null && m_dataview.getTokenSubstitution() != null)
            return m_dataview.getTokenSubstitution().getParsedString(m_text);
        return m_text;
    }

    public String getUnParseText()
    {
        return m_text;
    }

    public void setUnderline(boolean underline)
    {
        m_underline = underline;
        repaint();
    }

    public boolean isUnderline()
    {
        return m_underline;
    }

    public void setHorizontalAlignment(int alignment)
    {
        m_horizontalAlignment = alignment;
        repaint();
    }

    public int getHorizontalAlignment()
    {
        return m_horizontalAlignment;
    }

    /**
     * Sets one part of the style from its string form (see BaseTitleAttributes for the indexes)
     * and marks it as set by the user.
     */
    public void setStyleProperty(int property, String value)
    {
        Font f = getFont();
        switch (property)
        {
            case 0: setFont(new Font(value, f.getStyle(), f.getSize())); break;
            case 1: setFont(f.deriveFont((float)Integer.parseInt(value.trim()))); break;
            case 2: setFont(f.deriveFont(Boolean.valueOf(value).booleanValue() ? (f.getStyle() | Font.BOLD) : (f.getStyle() & ~Font.BOLD))); break;
            case 3: setFont(f.deriveFont(Boolean.valueOf(value).booleanValue() ? (f.getStyle() | Font.ITALIC) : (f.getStyle() & ~Font.ITALIC))); break;
            case 4: setForeground(new Color(DataviewUtils.hexStringToInt(value))); break;
            case 5: setBackground(new Color(DataviewUtils.hexStringToInt(value))); break;
            case 6: setUnderline(Boolean.valueOf(value).booleanValue()); break;
            case 7: setHorizontalAlignment(Integer.parseInt(value.trim())); break;
            default: return;
        }
        m_overrideFlags[property] = true;
    }

    public boolean isUserOverrideFlag(int property)
    {
        return property >= 0 && property < m_overrideFlags.length && m_overrideFlags[property];
    }

    /**
     * Clears the override flags, so that only later changes count as set by the user.
     */
    public void createPropertyOverrideFlags()
    {
        m_overrideFlags = new boolean[8];
    }

    public ObjectNode getXML(boolean allProperties)
    {
        return m_xml.getXML(allProperties);
    }

    public void setXML(ObjectNode node, String version, int reset)
    {
        m_xml.setXML(node, version, reset);
    }

    public ObjectNode getStyleXML(boolean allProperties)
    {
        return m_xml.getStyleXML(allProperties);
    }

    public void setStyleXML(ObjectNode node, String version, int reset)
    {
        m_xml.setStyleXML(node);
    }

    public void resetStyle()
    {
        m_xml.resetStyle();
        createPropertyOverrideFlags();
    }

    public void resetToDefault(int reset, String version)
    {
        m_xml.resetToDefault(reset, version);
        createPropertyOverrideFlags();
    }

    public Dimension getPreferredSize()
    {
        if (!isVisible() || getText().length() == 0)
            return new Dimension(0, 0);
        FontMetrics fm = getFontMetrics(getFont());
        Insets in = getInsets();
        return new Dimension(fm.stringWidth(getText()) + in.left + in.right, fm.getHeight() + in.top + in.bottom);
    }

    protected void paintComponent(Graphics g)
    {
        String text = getText();
        if (isOpaque() && getBackground() != null)
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        int w = fm.stringWidth(text);
        int x = 0;
        if (m_horizontalAlignment == SwingConstants.CENTER)
            x = (getWidth() - w) / 2;
        else if (m_horizontalAlignment == SwingConstants.RIGHT)
            x = getWidth() - w;
        int y = fm.getAscent();
        g.setColor(getForeground());
        g.drawString(text, x, y);
        drawEnhancedAdornments(fm, g, x, y, w, m_underline, false, false);
    }

    /**
     * Draws underline, double underline and strike-through lines for a string drawn at x, y
     * (the base line) of the given width.
     */
    public static void drawEnhancedAdornments(FontMetrics metrics, Graphics g, int x, int y, int width,
                                              boolean underline, boolean doubleUnderline, boolean strikeThrough)
    {
        int descent = metrics.getDescent();
        if (underline || doubleUnderline)
            g.drawLine(x, y + 1, x + width - 1, y + 1);
        if (doubleUnderline)
            g.drawLine(x, y + Math.max(3, descent - 1), x + width - 1, y + Math.max(3, descent - 1));
        if (strikeThrough)
        {
            int sy = y - metrics.getAscent() / 3;
            g.drawLine(x, sy, x + width - 1, sy);
        }
    }
}
