package oracle.dss.graph;

import java.awt.Color;

import oracle.dss.dataView.DataviewFont;
import oracle.dss.dataView.FontAttribute;

/**
* This interface provides attributes similar to those of the <code>Font</code>
* class.  Methods obtain the style, color, size and typeface of the font.
*/
public interface UIGraphFont extends FontAttribute, DataviewFont
{

	/**
	 * Returns the style of the font.  Font styles are the same as java.awt.Font
	 * styles.*/
	public int getGraphFontStyle();

	/**
	 * Sets the style of the font.  Font styles are the same as java.awt.Font styles.*/
	public void setGraphFontStyle(int style);

	/**
	 * Returns the color of the font.
	 * @return A <code>Color</code> object that indicates the color of the font
	 */
	public Color getGraphFontColor();

	/**
	 * Specifies the color of the font.
	 * @param color the <code>Color</code> to use for the font
	 */
	public void setGraphFontColor(Color color);

	/**
	 * Specifies the size (in points) of the font
	 * @param size The size (in points) of the font
	 */
	public void setGraphFontSize(int size);

	/**
	 * Returns the size of the font
	 * @return The size (in points) of the font
	 */
	public int getGraphFontSize();

	/**
	 * Specifies the typeface of the font
	 * @param typeface The typeface font to use
	 */
	public void setGraphFontTypeface(String typeface);

	/**
	 * Returns the typeface of the font
	 * @return The typeface of the font
	 */
	public String getGraphFontTypeface();

	/**
	 * Specifies whether the font is bold
	 * @param bold <code>true</code> for a bold font, <code>false</code> for not bold
	 */
	public void setFontBold(boolean bold);

	/**
	 * Specifies whether the font is italic
	 * @param italic <code>true</code> for italic font, <code>false</code> for not italic
	 */
	public void setFontItalic(boolean italic);

	/**
	 * Specifies whether the font is underlined
	 * @param underline <code>true</code> for underlined font, <code>false</code> for not underlined
	 */
	public void setUnderline(boolean underline);

	/**
	 * Returns whether the font is bold
	 * @return <code>true</code> for a bold font, <code>false</code> for not bold
	 */
	public boolean isFontBold();

	/**
	 * Returns whether the font is italic
	 * @return <code>true</code> for an italic font, <code>false</code> for not italic
	 */
	public boolean isFontItalic();

	/**
	 * Returns whether the font is underlined
	 * @return <code>true</code> for underlined font, <code>false</code> for not underlined 
	 */
	public boolean isUnderline();

	public void setFont(java.awt.Font font);

	public java.awt.Font getFont();
}
