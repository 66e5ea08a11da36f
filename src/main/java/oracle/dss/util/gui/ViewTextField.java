/*
 * A Swing text field that, after its normal painting, draws underline, double underline or
 * strike-through lines over its text. Three flags choose the lines. paintComponent reads the font
 * metrics and border, finds a vertically centred top for the text, and passes it to
 * drawAlignedString. drawAlignedString moves the start point for the horizontal alignment, then
 * drawEnhancedAdornments draws the lines. The metrics and baseline are kept in fields between
 * these calls, so drawAlignedString relies on paintComponent having set them first.
 */
package oracle.dss.util.gui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.Document;

// class ViewTextField
// extends the JTextField class to provide support for underline, double underline
// and strike-through
public class ViewTextField extends JTextField
{
	protected boolean 		m_Underline;
	protected boolean 		m_DoubleUnderline;
	protected boolean 		m_StrikeThrough;
	/**
	 * Set by paintComponent before drawAlignedString reads them, and null until the first paint
	 * with a decoration turned on.
	 */
	protected FontMetrics	m_fm;
	protected int			m_baseline;

	public ViewTextField()
	{
		init();
	}
	
	public ViewTextField(String text)
	{
		super(text);
		init();
	}
	
	public ViewTextField(int columns)
	{
		super(columns);
		init();
	}

	public ViewTextField(String text, int columns)
	{
		super(text, columns);
		init();
	}

	public ViewTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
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
		
		// Only process this stuff if one of the underline or strikethrough
		//	attributes are set
		if (isUnderline() || isDoubleUnderline() || isStrikeThrough())
		{
			String strTxt = getText();

			Border b = getBorder();

			Insets       insets;
			
			if (b != null)
			{
				insets = b.getBorderInsets(this);
			}
			else
			{
				insets = new Insets(0,0,0,0);
			}

	        m_fm = getToolkit().getFontMetrics(getFont());
			m_baseline = m_fm.getMaxAscent();

			int    x = insets.left;
			int    y = insets.top;
			int boundx = getWidth() - insets.right - insets.left;
			int boundy = getHeight() - insets.bottom - insets.top;

			// Centres the line box inside the border. With height 30, top and bottom insets of 2,
			// and font height 16, boundy is 26 and y is 2 + 5 = 7; the baseline then lies
			// m_baseline below that.
			y = insets.top + (boundy - m_fm.getHeight())/2;

			drawAlignedString(g, strTxt, insets.left, y, boundx);

		}
	}

	protected void drawAlignedString(Graphics g, String s, int x, int y, int width)
	{
        // now find x positiion of text based on alignment
        int sw = m_fm.stringWidth(s);
        // Only CENTER and RIGHT move x; LEFT and any other alignment value keep the text start at
        // the left inset.
        if (getHorizontalAlignment() != JLabel.LEFT)
        {
            if (getHorizontalAlignment() == JLabel.CENTER)
                x += (width - sw) / 2;
            else if (getHorizontalAlignment() == JLabel.RIGHT)
                x = x + width - sw;
        }

        // Draw the enhanced adornments
        drawEnhancedAdornments(m_fm, g, x, y + m_baseline, sw, isUnderline(), isDoubleUnderline(), isStrikeThrough());
	}

    protected void drawEnhancedAdornments(FontMetrics metrics, Graphics g, int x, int y, int sw, boolean underline,
    											boolean doubleUnderline, boolean strikeThrough)
    {
        // Because of the else, underline wins over double underline when both flags are set;
        // strike-through is checked on its own and can be added to either.
        if (underline)
        {
            g.drawLine(x, y + 2, x + sw, y + 2);
        }
        else if (doubleUnderline)
        {
            g.drawLine(x, y + 2, x + sw, y + 2);
            g.drawLine(x, y + 2 + 2, x + sw, y + 2 + 2);
        }
        if (strikeThrough)
    	{
    		// The strike line sits half the font ascent above the baseline.
    		g.drawLine(x, y - metrics.getAscent() / 2, x + sw, y - metrics.getAscent() / 2);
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

}
