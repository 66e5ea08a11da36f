/*
 * Paints a JLabel as usual and then, when any of three adornment flags is set, draws underline,
 * double underline or strike-through lines over its text. paintComponent finds the text area
 * inside the border insets and centers one text line vertically. It also caches the font metrics
 * and max ascent in m_fm and m_baseline. drawAlignedString reads those cached values to place the
 * lines horizontally, then hands off to drawEnhancedAdornments, so it depends on paintComponent
 * having set m_fm first.
 */
package oracle.dss.util.gui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class ViewLabel extends JLabel
{

    public ViewLabel(String text, Icon icon, int horizontalAlignment)
    {
        super(text, icon, horizontalAlignment);
        init();
    }

    
    public ViewLabel(String text, int horizontalAlignment)
    {
        super(text, horizontalAlignment);
        init();
    }


    public ViewLabel(String text)
    {
        super(text);
        init();
    }


    public ViewLabel(Icon image, int horizontalAlignment)
    {
        super(image, horizontalAlignment);
        init();
    }


    public ViewLabel(Icon image)
    {
        super(image);
        init();
    }


    public ViewLabel()
    {
        super();
        init();
    }

    
    private void init()
    {
        setUnderline(false);
        setDoubleUnderline(false);
        setStrikeThrough(false);        
    }

    
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Get the text and insets and paint the Enhanced Adornments

        if ((isUnderline() || isDoubleUnderline() || isStrikeThrough()) && getText() != null)
        {
            int         x;
            int         y;
            int         boundx;
            int         boundy;
            String      strTxt = getText();
            Border      b = getBorder();
            Insets      insets;
    
            if (b != null)
            {
                insets = b.getBorderInsets(this);
            }
            else
            {
                insets = new Insets(0, 0, 0, 0);
            }
        
            // Metrics are kept in fields because drawAlignedString, called next, reads them from
            // there instead of taking them as parameters.
            m_fm        = getToolkit().getFontMetrics(getFont());
            m_baseline  = m_fm.getMaxAscent();
            
            x           = insets.left;
            y           = insets.top;
            boundx      = getWidth() - insets.right - insets.left;
            boundy      = getHeight() - insets.bottom - insets.top;

            // Centers one text line within the inner height; for example, a height of 30 with top
            // and bottom insets of 2 gives boundy 26, and a font height of 16 yields y = 2 + (26 -
            // 16) / 2 = 7.
            y           = insets.top + (boundy - m_fm.getHeight())/2;

            drawAlignedString(g, strTxt, insets.left, y, boundx);
        }
    }

    
    protected void drawAlignedString(Graphics g, 
                                            String s, 
                                            int x, 
                                            int y, 
                                            int width)
    {
        int sw = m_fm.stringWidth(s);

        // Only the string width is measured. For CENTER with width 100 and sw 40, x moves right by
        // 30; RIGHT ends the lines at the right inset; any other alignment value leaves x at the
        // left inset.
        if (getHorizontalAlignment() != LEFT)
        {
            if (getHorizontalAlignment() == CENTER)
            {
                x += (width - sw) / 2;
            }
            else if (getHorizontalAlignment () == RIGHT)
            {
                x = x + width - sw;
            }
        }
        
        // draw the Enhanced Adornments
        drawEnhancedAdornments(m_fm, g, x, y+m_baseline, 
                               sw, isUnderline(), isDoubleUnderline(), 
                               isStrikeThrough());
    }

    
    protected void drawEnhancedAdornments (FontMetrics metrics, 
                                                  Graphics g, 
                                                  int x, 
                                                  int y, 
                                                  int sw, 
                                                  boolean underline, 
                                                  boolean doubleUnderline, 
                                                  boolean strikeThrough)
    {
        if ( underline )
        {
            g.drawLine ( x, y+2, x+sw, y+2 );
        }
        else if (doubleUnderline)
        {
            g.drawLine ( x, y+2, x+sw, y+2 );
            g.drawLine ( x, y+2+2, x+sw, y+2+2 );
        }
      
        if (strikeThrough)
        {
            // Strike-through spans the same width sw and lies half the font ascent above the
            // baseline.
            g.drawLine ( x, y-metrics.getAscent()/2, 
                         x+sw, y-metrics.getAscent()/2 );
        }
    }

    
    public boolean isUnderline()
    {
        return m_Underline;
    }


    public boolean isDoubleUnderline()
    {
        return m_DoubleUnderline;
    }


    public boolean isStrikeThrough()
    {
        return m_StrikeThrough;
    }


    public void setUnderline(boolean b)
    {
        m_Underline = b;
    }

    
    public void setDoubleUnderline(boolean b)
    {
        m_DoubleUnderline = b;
    }

    
    public void setStrikeThrough(boolean b)
    {
        m_StrikeThrough = b;
    }

    
    /**
     * Setters only store these flags and nothing here calls repaint, so a change appears at the
     * next paint.
     */
    protected boolean     m_Underline;
    protected boolean     m_DoubleUnderline;
    protected boolean     m_StrikeThrough;
    /**
     * Set on every paint that has an adornment and null until the first such paint.
     */
    protected FontMetrics m_fm;
    protected int         m_baseline;
}
