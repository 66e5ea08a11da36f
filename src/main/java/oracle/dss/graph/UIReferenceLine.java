package oracle.dss.graph;

import java.awt.Color;

/**
* This interface obtains the display attributes of reference lines,
* each identified by an index.
 * @see ReferenceLine
* @see MarkArea
*/
public interface UIReferenceLine 
{

	/**
	 * Indicates whether the reference line with a particular index is displayed in the legend.
	 * A reference line is numbered starting with 0.
	 */
	public boolean isDisplayedInLegend(int index);

	/**
	 * Sets whether the reference line with a particular index is displayed in the legend.
	 * A reference line is numbered starting with 0.
	 * <pre>refLine.setDisplayedInLegend(false, 0);
	 *	This will keep the reference line for index 0 out of the legend.
	 *
	 * </pre>
	 * @param yesno <code>true</code> or <code>false</code>.
	 * @param index	Reference line identifier.
  	 */
	public void setDisplayedInLegend(boolean yesno, int index);

	/**
	 * Returns the color of the reference line with a particular index.
	 */
	public Color getLineColor(int index);

	/**
	 * Sets the color of the reference line with a particular index.
	 * @param color The color to display for the line
	 * @param index Reference line identifier.
 	 */
	public void setLineColor(Color color,int index);

	/**
	 * Indicates the width of the reference line with a particular index.
	 */
	public int getLineWidth(int index);

	/**
	 * Sets the width of the reference line with a particular index.
	 * @param width The width of the line
	 * @param index Reference line identifier.
	 */
	public void setLineWidth(int width,int index);

	/**
	 * Indicates the style of the reference line with a particular index.
	 * @param index Reference line identifier.
	 */
	public int getLineStyle(int index);

	/**
	 * Sets the style of the reference line with a particular index.
	 * @param style the style this should be one of the constants defined in
         * the <code>LineAttribute</code> interface.
	 * @param index Reference line identifier.
	 */
	public void setLineStyle(int style,int index);

	/**
	 * Indicates the text for the reference line with a particular index
	 * @param index	Reference line identifier.
	 */
	public String getText(int index);

	/**
	 * Sets the text for the reference line with a particular index.
	 * @param text Text to be used for the reference line
	 * @param index	Reference line identifier.
	 */
	public void setText(String text, int index);

	/**
	 * Indicates the value for the reference line with a particular index.
	 * @param index Reference line identifier.
	 */
	public double getValue(int index);

	/**
	 * Sets the value for the reference line with a particular index.
	 * @param value The value of the reference line
	 * @param index Reference line identifier.
	 */
	public void setValue(double value, int index);

	/**
	 * Indicates whether the reference line with a particular index is visible.
	 * @param index Reference line identifier.
	 */
	public boolean isVisible(int index);

	/**
	 * Specifies whether the  reference line with a particular index is visible.
	 * @param visible <code>true</code>if the reference line is visible, <code>
	 * false</code> if it is hidden.
	 * @param index Reference line identifier.
	 */
	public void setVisible(boolean visible,int index);
}
