/*
 * Sorts a table's data source when a header item is clicked. A press records the item. Exiting
 * that item clears the inside flag and re-entering sets it again. A release on the same item sorts
 * that column and flips its direction, and every release clears the tracked item.
 */
package oracle.apps.wip.util;

import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;

public class SortInputHandler implements HeaderItemInputHandler
{
  public static final String RCS_ID =
    "$Header: SortInputHandler.java 120.0 2005/05/25 07:46:13 appldev noship $";

  private int _item = -1;
  private boolean _inside;
  /**
   * Holds one flag per column, all true at first, giving the direction value to pass to the next
   * sort of that column.
   */
  private boolean[] _order;
  private SortableTwoDDataSource _ds;

  public SortInputHandler(SortableTwoDDataSource ds)
  {
    _ds = ds;
    _order = new boolean[ds.getColumnCount()];
    for (int i = 0; i < ds.getColumnCount(); i++)
      _order[i] = true;
  }

  public void mouseClicked(MouseEvent e, Header h, int item) {}

  public void mousePressed(MouseEvent e, Header h, int item)
  {
    _inside = true;
    _item = item;
  }

  public void mouseDragged(MouseEvent e, Header h, int item) {}

  public void mouseReleased(MouseEvent e, Header h, int item)
  {
    if (_item == -1) return; // no press is being tracked
    // sort only when released on the item that was pressed,
    // toggling the direction each time
    if (_inside && (_item == item))
    {
      // The first sort of a column passes true and stores false, so clicks on that column
      // alternate true, false, true, each independently of the other columns.
      boolean ascending = _order[item];
      _ds.sort(item, ascending);
      _order[item] = !ascending;
    }
    _item = -1;
  }

  public void mouseEntered(MouseEvent e, Header h, int item)
  {
    if (item == _item) // back on the item the press started on
      _inside = true;
  }

  public void mouseExited(MouseEvent e, Header h, int item)
  {
    if (item == _item)
      _inside = false;
  }

  public void mouseMoved(MouseEvent e, Header h, int item) {}
}
