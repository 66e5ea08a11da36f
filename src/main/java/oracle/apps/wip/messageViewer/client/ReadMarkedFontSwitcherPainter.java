package oracle.apps.wip.messageViewer.client;

import java.awt.Font;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * Paints what it wraps in bold while the message of the cell is not marked as read (READ_KEY
 * data Boolean.FALSE), in the plain font otherwise.
 */
public class ReadMarkedFontSwitcherPainter extends AbstractWrappingPainter
{
  public ReadMarkedFontSwitcherPainter(Painter wrapped)
  {
    super(wrapped);
  }

  private static PaintContext switched(final PaintContext context)
  {
    if (!Boolean.FALSE.equals(context.getPaintData(MessageFolderViewer.READ_KEY)))
      return context;
    return new PaintContextProxy()
    {
      protected PaintContext getPaintContext()
      {
        return context;
      }

      public Font getPaintFont()
      {
        Font f = context.getPaintFont();
        return (f == null) ? null : f.deriveFont(Font.BOLD);
      }
    };
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    getWrappedPainter().paint(switched(context), g, x, y, width, height);
  }

  public java.awt.Dimension getMinimumSize(PaintContext context)
  {
    return getWrappedPainter().getMinimumSize(switched(context));
  }

  public java.awt.Dimension getPreferredSize(PaintContext context)
  {
    return getWrappedPainter().getPreferredSize(switched(context));
  }
}
