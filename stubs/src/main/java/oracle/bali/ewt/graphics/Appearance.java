// Stand-in for the outside UI toolkit's oracle.bali.ewt.graphics.Appearance: how a cell is drawn (font, colours, insets, justification).
// Written from its callers.
package oracle.bali.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

import oracle.bali.ewt.util.ImmInsets;

public class Appearance implements Cloneable
{
    private Font m_font;
    private Color m_foreground;
    private Color m_background;
    private Color m_editForeground;
    private Color m_editBackground;
    private ImmInsets m_insets;
    private int m_horizontalJustify = -1;
    private int m_verticalJustify = -1;

    public Appearance()
    {
    }

    public Appearance(Font font, Color foreground, Color background)
    {
        m_font = font;
        m_foreground = foreground;
        m_background = background;
    }

    public Font getFont()                    {return m_font;}
    public void setFont(Font font)           {m_font = font;}
    public Color getForeground()             {return m_foreground;}
    public void setForeground(Color c)       {m_foreground = c;}
    public Color getBackground()             {return m_background;}
    public void setBackground(Color c)       {m_background = c;}
    public Color getEditForeground()         {return m_editForeground;}
    public void setEditForeground(Color c)   {m_editForeground = c;}
    public Color getEditBackground()         {return m_editBackground;}
    public void setEditBackground(Color c)   {m_editBackground = c;}
    public ImmInsets getInsets()             {return m_insets;}
    public void setInsets(ImmInsets insets)  {m_insets = insets;}
    /** A SwingConstants alignment, or -1 when not set. */
    public int getHorizontalJustify()        {return m_horizontalJustify;}
    public void setHorizontalJustify(int j)  {m_horizontalJustify = j;}
    public int getVerticalJustify()          {return m_verticalJustify;}
    public void setVerticalJustify(int j)    {m_verticalJustify = j;}

    /** A copy of this appearance, of the same class. */
    public Appearance copy()
    {
        try
        {
            return (Appearance)super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }
}
