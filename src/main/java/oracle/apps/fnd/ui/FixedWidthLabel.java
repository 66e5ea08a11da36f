package oracle.apps.fnd.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

///=======================================================================
///This class creates fixed width labels.
///
///The width of the label will be based on the 'W' character of the font.<p>
///
///The font is measured when the size is first needed; if the font is
///changed, the label will be resized too.<p> <p>
///
///The preferred width of the label is the width of the wide char * length,
///plus a small buffer.<p>
///=======================================================================
public class FixedWidthLabel
             extends LWLabel 
{
  public static final String RCS_ID = "$Header: FixedWidthLabel.java 115.2 99/07/17 00:41:46 porting ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /** Maximum number of characters to display in label. */
  private    int    maxChars;

  /** Width of widest symbol. */
  private Dimension biggestChar;

  /** Have we measured the font of this object? */
  private boolean fontMeasured = false;

  /** If maxChars is set then we add a buffer width to the length */
  private int extraWidth;

  /** The longest single character in the English alphabet. */
  private static final char WIDEST_CHAR = 'W';

  /** The number of extra pixels to add to the width to avoid overwriting the border. */
  private static final int BUFFER = 2;


///Constructs a new label with the specified label text.
///
public FixedWidthLabel(String label, int alignment, int length )
{
    // With length <= 0, maxChars and extraWidth stay 0, so the preferred width becomes 0.
    super(label, alignment);

    // Only a length > 0 sets maxChars and the buffer width.
    if (length > 0) {
      maxChars = length;
      extraWidth = BUFFER;
    }
}


///Constructs a new label with the specified alignment.
///
public FixedWidthLabel (int aAlignment, int length)
{
   this ("", aAlignment, length);
}


///Determines the minimum size of a LWLabel object.
///
///@return The minimum size for this label. 
public Dimension getMinimumSize()
{
   // The label never shrinks below its fixed width.
   return getPreferredSize(); // minimum width is equal to preferred width
}


///Determines the preferred size of a LWLabel object.
///
///@return The preferred size for this label. 
public Dimension getPreferredSize()
{
    // Only the width is replaced. The height comes from LWLabel.
    Dimension preferred = super.getPreferredSize();

    // Measure the font.
    measureFont();

    // Now set the preferred size.
    preferred.width = biggestChar.width * maxChars + extraWidth;
    return preferred;
}


///Sets the font of this object.
///
///@param aFont The desired font. 
public synchronized void setFont(Font aFont)
{
        super.setFont(aFont);
        // Clearing the flag forces the next size request to measure the new font.
        fontMeasured = false;
}


///Measures the width of the widest character, that is, a 'W'.
///
private void measureFont()
{
    // If already measured, do nothing.
    if (fontMeasured) return;

    // This uses whatever font is current when the size is first needed.
    FontMetrics metrics = getFontMetrics( getFont() );

    biggestChar = new Dimension( metrics.charWidth(WIDEST_CHAR), metrics.getHeight() );

    fontMeasured = true;
}
}
