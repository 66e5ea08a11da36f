// Stands in for oracle.forms.ui.OracleCenteredPainter, a class of the forms client runtime (outside code: the forms server hands it
// to the client at run time; it is not rebuilt here). Only the members the project calls.
package oracle.forms.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/** Paints a button's image, or else its label, centred. */
public class OracleCenteredPainter extends AbstractPainter
{
  private static final OracleCenteredPainter sInstance = new OracleCenteredPainter();

  public static OracleCenteredPainter getInstance()
  {
    return sInstance;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Object image = context.getPaintData(PaintContext.IMAGE_KEY);
    if (image instanceof Image)
    {
      Image im = (Image)image;
      int w = im.getWidth(context.getImageObserver()), h = im.getHeight(context.getImageObserver());
      g.drawImage(im, x + (width - w) / 2, y + (height - h) / 2, context.getImageObserver());
      return;
    }
    Object label = context.getPaintData(PaintContext.LABEL_KEY);
    if (label != null)
    {
      g.setColor(context.getPaintForeground());
      java.awt.FontMetrics fm = g.getFontMetrics();
      g.drawString(label.toString(), x + (width - fm.stringWidth(label.toString())) / 2, y + (height + fm.getAscent() - fm.getDescent()) / 2);
    }
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Object image = context.getPaintData(PaintContext.IMAGE_KEY);
    if (image instanceof Image)
      return new Dimension(((Image)image).getWidth(context.getImageObserver()), ((Image)image).getHeight(context.getImageObserver()));
    Object label = context.getPaintData(PaintContext.LABEL_KEY);
    java.awt.FontMetrics fm = context.getFontMetrics(context.getPaintFont());
    return (label == null) ? new Dimension(0, 0) : new Dimension(fm.stringWidth(label.toString()), fm.getHeight());
  }
}
