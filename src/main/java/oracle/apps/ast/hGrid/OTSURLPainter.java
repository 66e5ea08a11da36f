/*
 * Paints a grid cell's text in bold and underlined, in the look and feel's highlight color, or its
 * highlight-text color when the paint state has the selected bit. The inherited wrapping painter
 * draws the text, then a line is drawn under the part that fits.
 */
package oracle.apps.ast.hGrid;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.WrappingTextPainter;
import oracle.ewt.util.StringUtils;

/**
  A cell painter that paints text as a bold, underlined link
 */
public class OTSURLPainter extends WrappingTextPainter
{
  // Revision number
  public static final String RCS_ID =
    "$Header: OTSURLPainter.java 120.0 2005/05/31 01:23:17 appldev noship $";
  public static final boolean
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                     "oracle.apps.jtf.table");

  protected int paintText(PaintContext context, Graphics graphics,
                          FontMetrics metrics, String text,
                          int xpos, int ypos, int width,
                          float align, int rotation)
  {
    context.getPaintState();
    graphics.setColor(context.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT));

    // 0x80 marks a selected cell
    if ((context.getPaintState() & 0x80) != 0)
    {
      graphics.setColor(context.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    }
    else
    {
      graphics.setColor(context.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT));
    }

    //  Find and construct an bold version of the same font
    Font newfant = new Font(context.getPaintFont( ).getName( ), Font.BOLD,
                            context.getPaintFont( ).getSize( ));

    graphics.setFont(newfant);
    FontMetrics font = context.getFontMetrics(newfant);
    // The parent painter draws with the bold metrics; its return value is passed back unchanged.
    int h = super.paintText(context, graphics, font,
                            text, xpos, ypos, width, align,
                            rotation);
    // Recomputes the displayed text for this width so the underline matches what was drawn rather
    // than the full string.
    String tx = getPaintText(context,
                             StringUtils.getDisplayString(text, context),
                             font, width);

    int  cwidth = font.stringWidth(tx);

    // Applies the same alignment offset: width 100, text width 60 and align 0.5 move xpos by 20.
    if (align != 0.0f && cwidth < width)
    {
      xpos = (int)(xpos + (width - cwidth) * align);
    }

    // Underline the text

    if (cwidth > 2)
    {
      // The underline stops one pixel in from each end, just below the baseline, and is drawn only
      // when the text is wider than 2.
      graphics.drawLine(xpos + 1, ypos + 1, xpos + cwidth - 2, ypos + 1);
    }

    return h;
  }
}
