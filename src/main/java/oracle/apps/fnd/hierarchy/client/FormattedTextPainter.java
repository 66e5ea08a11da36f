package oracle.apps.fnd.hierarchy.client;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.util.StringUtils;

/**
 * Format an item string that has the format "xxxxx::yyyyy" ->
 *
 *        "xxxxx:: yyyyy" (bold yyyyy)
 *
 * Non-conforming strings are not formatted.
 * The alignment and clipping properties remain untouched.
 *
 */
public class FormattedTextPainter extends TextPainter {


  /**
   * Create a FormattedTextPainter object that parses item strings on the
   * specified delimiter string, but when rendering, where the name:value pair
   * is identified by the <code>delimiter</code>, draw the <code>replaceDelimiter</code>
   * string in place of the <code>delimiter</code> string.
   * If <code>delimiter</code> appears within the item string, the string is split
   * with the left side rendered alone on the left, and the right side rendered
   * in bold-faced font following the <code>replaceDelimiter</code> string.
   */
  public FormattedTextPainter(String delimiter, String replaceDelimiter) {
    m_delimiter = delimiter;
    m_replaceDelimiter = replaceDelimiter;
    // A null replacement draws nothing in place of the delimiter and counts as zero width.
    if (m_replaceDelimiter == null) {
      m_replaceDelimiter = "";
    }
    // -1 makes the first getPreferredSize measure the columns.
    m_maxNameWidth = -1;
    m_currFont = m_boldFont = null;
  }


  /**
   * Create a FormattedTextPainter object to parse item strings on the
   * specified delimiter string.
   */
  public FormattedTextPainter(String delimiter) {
    this(delimiter, delimiter);
  }

  /**
   * Get the name string maximum width.
   */
  public int getNameWidth() {
    return m_maxNameWidth;
  }

  /**
   * Get the value string maximum width.
   */
  public int getValueWidth() {
    return m_maxValueWidth;
  }

  public void setNameWidth(int wid) {
    m_maxNameWidth = wid;
  }

  public void setValueWidth(int wid) {
    m_maxValueWidth = wid;
  }


  /**
   * Get the required size to render the label string, with the width
   * made up of the name, delimiter and value widths.
   */
  public Dimension getPreferredSize(PaintContext ctx) {
    Dimension size = super.getPreferredSize(ctx);
    Font currFont = ctx.getPaintFont();

    // Without a font no widths can be measured, so the superclass size is returned unchanged.
    if (currFont == null) {
      return size;
    }

    // recompute the widths when they were reset or the font changed

    if (m_maxNameWidth == -1 || m_currFont != currFont) {

      // The bold font keeps the family and size of the current font, so both columns share a
      // baseline.
      Font boldFont = new Font(currFont.getName(), Font.BOLD, currFont.getSize());

      FontMetrics fm = ctx.getFontMetrics(currFont);
      FontMetrics bfm = ctx.getFontMetrics(boldFont);

      String stringData = getStringData(ctx);

      calculateMaxWidths(stringData, ctx, fm, bfm);

      m_delimiterWidth = fm.stringWidth(m_replaceDelimiter);

      m_currFont = currFont;
      m_boldFont = boldFont;
    }

    // The width is the widest name plus the widest value plus the replacement delimiter, so all
    // rows line up in columns.
    size.width = m_maxNameWidth + m_maxValueWidth + m_delimiterWidth;

    return size;
  }


  public void calculateMaxWidths(String stringData, PaintContext ctx,
                                           FontMetrics fm, FontMetrics bfm) {
    int maxLeft = 0;
    int maxRight = 0;

    // Each line of a multi-line label is measured on its own and the widest name and value win.
    StringTokenizer tok = new StringTokenizer(stringData, "\n");

    while (tok.hasMoreTokens()) {
      String currString = tok.nextToken();
      int loc = (m_delimiter == null) ? -1 : currString.indexOf(m_delimiter);

      int leftWidth = 0;
      int rightWidth = 0;
      if (loc != -1) {
	String leftString = currString.substring(0,loc);
	// The value starts after the whole delimiter, however many characters it has.
	String rightString = currString.substring(loc + m_delimiter.length());

        leftString = StringUtils.getDisplayString(leftString, ctx);
	rightString = StringUtils.getDisplayString(rightString, ctx);

        leftWidth = fm.stringWidth(leftString);
	rightWidth = bfm.stringWidth(rightString);
      }
      else {
        // undelimited lines are split evenly between name and value
        leftWidth = fm.stringWidth(currString) / 2;
        rightWidth = fm.stringWidth(currString) / 2;
      }

      if (leftWidth > maxLeft) {
	maxLeft = leftWidth;
      }
      if (rightWidth > maxRight) {
	maxRight = rightWidth;
      }
    }

    m_maxNameWidth = maxLeft;
    m_maxValueWidth = maxRight;
  }


  protected int paintText(PaintContext ctx, Graphics g, FontMetrics fm, String str, int x, int y,
			  int lineWidth, float twiddle, int lineTotal) {

    // The text is clipped to the line width before it is split, so a delimiter cut off by clipping
    // is treated as absent.
    String labelString = (String)getPaintText(ctx, StringUtils.getDisplayString(str, ctx), fm, lineWidth);

    // shift by the alignment fraction of the unused line width

    if (twiddle != 0) {
      int strWidth = fm.stringWidth(labelString);
      if (strWidth < lineWidth)
	x += (lineWidth - strWidth) * twiddle;
    }


    int nw;

    if (m_delimiter != null) {
      int loc = labelString.indexOf(m_delimiter);

	String leftString, rightString;
	if (loc != -1) {
	  leftString = labelString.substring(0,loc);
	  rightString = labelString.substring(loc + m_delimiter.length());

	  // The name is right-aligned in its column: with a column of 80 and a name of 50 it starts 30
	  // pixels in.
	  nw = m_maxNameWidth - fm.stringWidth(leftString);
	  if (nw < 0) {
	    nw = 0;
	  }
	  // right-align the name within the name column
	  g.drawString(leftString, x + nw, y);
	  int rx = x + m_maxNameWidth;
	  g.drawString(m_replaceDelimiter, rx, y);
	  rx += m_delimiterWidth;
	  // The font is switched back afterwards so later lines start in the normal font.
	  g.setFont(m_boldFont);
	  g.drawString(rightString, rx, y);
	  g.setFont(m_currFont);
	}
	else {
	  // An undelimited line is centred on the column boundary; a 60 pixel line in an 80 pixel
	  // column starts 50 pixels in.
	  nw  = fm.stringWidth(labelString) / 2;
	  nw = m_maxNameWidth-nw;
	  if (nw < 0) {
	    nw = 0;
	  }
          g.drawString(labelString, x+nw, y);
	}
    }
    else {
      g.drawString(labelString, x, y);
    }

    return x;
  }


  private String m_delimiter;
  private String m_replaceDelimiter;
  private int m_delimiterWidth;
  private int m_maxNameWidth;
  private int m_maxValueWidth;

  private Font m_currFont;
  private Font m_boldFont;


  public static final String RCS_ID = "$Header: FormattedTextPainter.java 120.0 2005/05/07 09:43:06 appldev ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");


}
