/*
 * Input handler for link cells in a read-only grid, wrapping a delegate handler that still
 * receives every mouse event. Entering a cell sets the hand cursor and leaving it restores the
 * default. A click made while the hand cursor is showing is reported to the grid's linkClicked and
 * consumed before it is forwarded. useHandCursor works out whether a mouse point lies over the
 * wrapped label text.
 */
package oracle.apps.jtf.table;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.textWrapper.WrappedText;

public class HyperLinkHandler extends ProxyInputHandler
{
  public static final String RCS_ID =
    "$Header: HyperLinkHandler.java 115.4 2003/11/18 05:08:25 devusr ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.jtf.table" );

  private ReadOnlyGrid m_ROG;
  private static int HYPERLINK_OFFSET = 2;

  public
  HyperLinkHandler(ReadOnlyGrid rog)
  {
    // With no delegate given, the shared NullInputHandler handler is used.
    this(rog,
         NullInputHandler.getCellInputHandler());
  }

  public
  HyperLinkHandler(ReadOnlyGrid rog, CellInputHandler delegate)
  {
    super(delegate);
    m_ROG = rog;
  }

  public
  void
  mouseClicked(MouseEvent e, Grid grid, int column, int row)
  {
    // the hand cursor is set while the mouse is over a link cell
    if(((Component)grid).getCursor().
        equals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)))
    {
      // linkClicked takes the row first, the reverse of this handler's column-then-row parameters.
      m_ROG.linkClicked(row, column);
      e.consume();
    }

    // The delegate gets the event even after it was consumed above.
    super.mouseClicked(e, grid, column, row);
  }

  public
  void
  mouseEntered(MouseEvent e, Grid grid, int column, int row)
  {
   ((Container)grid).setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    super.mouseEntered(e, grid, column, row);
  }

  public
  void
  mouseExited(MouseEvent e, Grid grid, int column, int row)
  {
    ((Container)grid).setCursor(Cursor.getDefaultCursor());


    super.mouseExited(e, grid, column, row);
  }

  protected
  boolean
  useHandCursor(MouseEvent e, Grid grid, int column, int row)
  {
    PaintContext pc = grid.getCellPaintContext(column, row);
    FontMetrics fm = pc.getFontMetrics(pc.getPaintFont());
    int columnWidth = grid.getColumnWidth(column);
    // The label paint data must be a String, or this cast fails.
    WrappedText wrappedText =
      new WrappedText((String)pc.getPaintData(PaintContext.LABEL_KEY),
                      WordWrapper.getTextWrapper() ,
                      columnWidth,
                      fm, pc.getPaintLocale(), true);
    int lineIndex = e.getY()/fm.getHeight();

    // A point below the last wrapped line is not over text.
    if(lineIndex > wrappedText.getLineCount() - 1 )
      return false;

    String line = wrappedText.getLine(lineIndex);
    int textWidth = fm.stringWidth(line);
    int xLoc = e.getX();

    // align left
    float alignment_x = pc.getInteriorAlignmentX();
    if(alignment_x == 0)
    {
      if(xLoc < textWidth)
        return true;
    }
    // align center
    else if(alignment_x == 0.5f)
    {
      // The text is centred, for example a 40-pixel line in a 100-pixel column counts x strictly
      // between 30 and 70. Alignments other than 0, 0.5 and 1 always give false.
      if(xLoc > columnWidth/2 - textWidth/2 &&
         xLoc < (columnWidth - columnWidth/2 + textWidth/2))
        return true;
    }
    // align right
    else if(alignment_x == 1.0f)
    {
      if(xLoc > (columnWidth - textWidth))
        return true;
    }
    return false;
  }
}
