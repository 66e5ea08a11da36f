/*
 * Paints cell text as a link. It picks the colour, and for two named colour schemes a plain font,
 * from the paint state and the current look-and-feel colour scheme. It then lets
 * WrappingTextPainter do the wrapping and painting, and draws an underline under the text that
 * getPaintText yields for the width. The value returned is the base painter's result.
 */
package oracle.apps.jtf.table;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.WrappingTextPainter;
import oracle.ewt.util.StringUtils;

public class HyperLinkPainter extends WrappingTextPainter
{
  public static final String RCS_ID =
    "$Header: HyperLinkPainter.java 115.7 2003/11/21 07:13:55 devusr ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

  protected
  int
  paintText(PaintContext pc,
            Graphics gc,
            FontMetrics fm,
            String text,
            int x, int y, int width,
            float alignmentX, int alignmentY)
  {
    Font f = pc.getPaintFont();
    String currentskin = UIManager.getLookAndFeel().getDefaultColorScheme().getName();
    int pcps = pc.getPaintState();
    // For the five listed paint states the text uses the TEXT_HIGHLIGHT_TEXT colour. Any other
    // state gets the link colour below.
    if (      pcps != 176
           && pcps != 144
           && pcps != 160
           && pcps != 128
           && pcps != 132
        )
    {
      // Schemes other than the two named ones use TEXT_HIGHLIGHT from the UI defaults. The two
      // named ones get a plain font of the same name and size, plus a fixed RGB colour for each
      // scheme.
      if (!"BLAF".equalsIgnoreCase(currentskin) && !"Blue".equalsIgnoreCase(currentskin))
      {
         // change the color of the link
         gc.setColor(pc.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT));
      } else
      {
         f = new Font(pc.getPaintFont().getName(),f.PLAIN, pc.getPaintFont().getSize());
         if ("BLAF".equalsIgnoreCase(currentskin)) {
             gc.setColor(new Color(102, 51, 0));
         }
         else {
             gc.setColor(new Color(0, 51, 102));
         }
      }
    }
    else
    {
      gc.setColor(pc.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    }
    // The font is set on the graphics before the base call so the text is drawn with it. The
    // metrics are then refreshed to match this font for the underline width.
    gc.setFont(f);

    // call base for the wrapping logic
    fm = pc.getFontMetrics(f);
    int result = super.paintText(pc, gc, fm, text,x,y,width,alignmentX,alignmentY);
    String t = getPaintText(pc, StringUtils.getDisplayString(text, pc), fm, width);
    // add an underline
    int tw = fm.stringWidth(t);
    // Narrower text is shifted by the spare width times the alignment. For example, width 100,
    // text 40 and alignment 0.5 move x by 30.
    if (alignmentX != 0  && tw < width)
      x = (int) (x + (width - tw) * alignmentX);
    // The underline is drawn one pixel below y, from x+1 to x plus the text width minus 2.
    if (tw > 0)
      gc.drawLine(x + 1,y + 1, x + fm.stringWidth(t) - 2,y + 1);


    return result;
  }

}
