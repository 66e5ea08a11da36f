package oracle.dss.dataView;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Paints a page header or footer part: its lines of text, with the tokens of the view
 * substituted, left, centred or right in the given width.
 */
public class HeaderAndFooterPainter
{
    /** Ids of the parts: header left, centre, right; footer left, centre, right. */
    public static final int HEADER_LEFT = 1;
    public static final int HEADER_CENTER = 2;
    public static final int HEADER_RIGHT = 4;
    public static final int FOOTER_LEFT = 16;
    public static final int FOOTER_CENTER = 32;
    public static final int FOOTER_RIGHT = 64;

    private Dataview m_view;
    private int m_id;
    private Font m_font;
    private String[] m_strings;
    private int m_contentType;
    private TokenSubstitution m_tokens;

    public HeaderAndFooterPainter()
    {
        this(null, 0, null, null, 0);
    }

    /**
     * @param id          which part this paints (see the ids above)
     * @param source      the lines of text (strings; other objects are shown with toString)
     * @param contentType what the part holds (kept for the printers that ask)
     */
    public HeaderAndFooterPainter(Dataview view, int id, Font font, Object[] source, int contentType)
    {
        m_view = view;
        m_id = id;
        m_font = font;
        m_contentType = contentType;
        if (source != null)
        {
            m_strings = new String[source.length];
            for (int i = 0; i < source.length; i++)
                m_strings[i] = source[i] == null ? "" : source[i].toString();
        }
    }

    public int getID()                                   {return m_id;}
    public int getContentType()                          {return m_contentType;}
    public String[] getStrings()                         {return m_strings;}
    public void setStrings(String[] strings)             {m_strings = strings;}
    public Font getFont()                                {return m_font;}
    public void setFont(Font font)                       {m_font = font;}
    public void setTokenSubstitution(TokenSubstitution t) {m_tokens = t;}

    /** The height the part needs: one line of its font per string. */
    public int getHeight(Graphics g)
    {
        String[] s = getStrings();
        if (s == null || s.length == 0)
            return 0;
        return g.getFontMetrics(font()).getHeight() * s.length;
    }

    private Font font()
    {
        Font f = getFont();
        return f != null ? f : new Font("Dialog", Font.PLAIN, 10);
    }

    /** Paints the lines from y down, in the width from x. */
    public void paint(Graphics g, int x, int y, int width)
    {
        String[] s = getStrings();
        if (s == null)
            return;
        Font f = font();
        g.setFont(f);
        FontMetrics fm = g.getFontMetrics(f);
        int line = y + fm.getAscent();
        for (int i = 0; i < s.length; i++, line += fm.getHeight())
        {
            String text = m_tokens == null ? s[i] : m_tokens.getParsedString(s[i]);
            if (text == null)
                continue;
            int w = fm.stringWidth(text);
            int tx = x;
            if ((m_id & (HEADER_CENTER | FOOTER_CENTER)) != 0)
                tx = x + (width - w) / 2;
            else if ((m_id & (HEADER_RIGHT | FOOTER_RIGHT)) != 0)
                tx = x + width - w;
            g.drawString(text, tx, line);
        }
    }
}
