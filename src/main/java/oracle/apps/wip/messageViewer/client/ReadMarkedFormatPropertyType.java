package oracle.apps.wip.messageViewer.client;

import java.awt.Graphics;
import java.text.Format;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.FormatPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * A value shown through a Format (a number or a date), at the given horizontal alignment
 * (0 left, 0.5 centre, 1 right), in bold while its message is unread.
 */
public class ReadMarkedFormatPropertyType extends AbstractPropertyType
{
  private Painter painter;

  public ReadMarkedFormatPropertyType(Format format, final float alignmentX)
  {
    painter = new ReadMarkedFontSwitcherPainter(new AbstractWrappingPainter(new FormatPainter(format))
    {
      public void paint(final PaintContext context, Graphics g, int x, int y, int width, int height)
      {
        getWrappedPainter().paint(new PaintContextProxy()
        {
          protected PaintContext getPaintContext()
          {
            return context;
          }

          public float getInteriorAlignmentX()
          {
            return alignmentX;
          }
        }, g, x, y, width, height);
      }
    });
  }

  public String getName()
  {
    return "ReadMarkedFormat";
  }

  public Painter getPainter()
  {
    return painter;
  }
}
