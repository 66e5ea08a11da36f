package oracle.apps.wip.messageViewer.client;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * Paints the sorting state of a column header (SORTING_KEY data): an arrow pointing down when
 * sorted ascending, up when descending, nothing when the column is not sorted.
 */
public class SortingArrowPainter extends AbstractPainter
{
  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Object sorting = context.getPaintData(MessageFolderViewer.SORTING_KEY);
    boolean down = sorting == MessageFolderViewer.SORTING_ASCENDING;
    boolean up = sorting == MessageFolderViewer.SORTING_DESCENDING;
    if (!down && !up)
      return;
    Dimension d = getMinimumSize(context);
    int w = Math.min(width, d.width), h = Math.min(height, d.height);
    int left = x + (width - w) / 2, top = y + (height - h) / 2;
    int[] xs = { left, left + w, left + w / 2 };
    int[] ys = down ? new int[] { top, top, top + h } : new int[] { top + h, top + h, top };
    g.setColor(context.getPaintForeground());
    g.fillPolygon(xs, ys, 3);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(9, 5);
  }
}
