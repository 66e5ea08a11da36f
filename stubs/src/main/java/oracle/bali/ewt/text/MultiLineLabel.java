// Stand-in for the outside UI toolkit's oracle.bali.ewt.text.MultiLineLabel: a label that wraps its text onto several lines.
// Written from its callers, on Swing.
package oracle.bali.ewt.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class MultiLineLabel extends JComponent
{
    private WordWrapper m_wrapper;
    private String m_text;
    private int m_preferredWidth = 360;

    public MultiLineLabel(WordWrapper wrapper, String text)
    {
        m_wrapper = wrapper == null ? WordWrapper.getTextWrapper() : wrapper;
        m_text = text;
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }

    public MultiLineLabel(String text)
    {
        this(null, text);
    }

    public void setText(String text)
    {
        m_text = text;
        revalidate();
        repaint();
    }

    public String getText()
    {
        return m_text;
    }

    public Dimension getPreferredSize()
    {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont());
        Insets in = getInsets();
        int width = getWidth() > 0 ? getWidth() - in.left - in.right : m_preferredWidth;
        String[] lines = m_wrapper.wrap(m_text, fm, width);
        int w = 0;
        for (int i = 0; i < lines.length; i++)
            w = Math.max(w, fm.stringWidth(lines[i]));
        return new Dimension(w + in.left + in.right, lines.length * fm.getHeight() + in.top + in.bottom);
    }

    protected void paintComponent(Graphics g)
    {
        FontMetrics fm = g.getFontMetrics(getFont());
        Insets in = getInsets();
        String[] lines = m_wrapper.wrap(m_text, fm, getWidth() - in.left - in.right);
        g.setColor(getForeground());
        g.setFont(getFont());
        int y = in.top + fm.getAscent();
        for (int i = 0; i < lines.length; i++, y += fm.getHeight())
            g.drawString(lines[i], in.left, y);
    }

    public MultiLineLabel()
    {
        this(null, "");
    }

    /** The number of lines the label asks room for (its preferred height); 0 for as many as it needs. */
    public void setPreferredRows(int rows)
    {
        if (rows > 0)
        {
            FontMetrics fm = getFontMetrics(getFont());
            setPreferredSize(new Dimension(m_preferredWidth, rows * fm.getHeight()));
        }
    }

    public void setTextWrapper(WordWrapper wrapper)
    {
        m_wrapper = wrapper == null ? WordWrapper.getTextWrapper() : wrapper;
        revalidate();
        repaint();
    }
}
