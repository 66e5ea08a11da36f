/*
 * Drives a table test object: clicking and selecting cells, reading and setting cell values, and
 * looking up selected cells, cell positions and column names. Table size comes from the "range"
 * point attribute, whose x is the row count and y the column count. checkCell uses it to reject
 * out-of-range cells locally before any request is sent. Click methods first request the cell's
 * visible rectangle, then compute a screen point and send the click through m_srvc.multiClick.
 * Every remote call passes its ResultEvent to processResult, and most return null when the event
 * is not successful.
 */
package oracle.oats.scripting.modules.applet.api.tclasses;

import java.io.Serializable;

import oracle.oats.scripting.modules.applet2.api.compSrvc.AbstractComponentService;
import oracle.oats.scripting.modules.applet2.api.exception.AppletPlaybackException;
import oracle.oats.scripting.modules.applet2.common.api.event.ResultEvent;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Point;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.Rect;

/**
 * Class represents Java table
 */
public class TJavaTable extends TJavaObject {

  private static final long serialVersionUID = 1L;

  /**
   * Creates Java Table object
   * 
   * @param compInfo
   * @param srvc
   */
  public TJavaTable(JavaTestObject compInfo,
      AbstractComponentService srvc) {
    super(compInfo, srvc);
  }

  /**
   * Makes a cell visible to the user. If it's not, automatically scroll table
   * so the cell appears on the screen
   * 
   * @param row
   *          Cell row
   * @param col
   *          Cell column
   * @return Rectangle of the cell
   * @exception AbstractScriptException
   */
  protected Rect makeCellVisibleGetRect(int row, int col)
      throws AbstractScriptException {

    // The bounds check also throws when the "range" attribute is missing, since checkCell then
    // returns false.
    if (!checkCell(row, col)) {
      throw new AppletPlaybackException("Cell is out of bounds");
    }

    Class<?>[] argTypes = new Class<?>[] { int.class, int.class };
    Serializable[] argValues = new Serializable[] { row, col };
    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "makeCellVisibleGetRect",
        argTypes,
        argValues,
        10000L);
    processResult(res);

    // An unsuccessful result gives null, which both click methods treat as nothing to click,
    // returning without a click.
    if (res.isSuccess()) {
      Rect cellRect = (Rect) res.getData();
      return cellRect;
    }
    return null;
  }

  /**
   * Click a table cell
   * 
   * @param row
   *          Cell row
   * @param col
   *          Cell column
   * @exception AbstractScriptException
   */

  @DialogCaption(text = "Table - Click Cell")
  @Parameters(ids = { "rowIndex", "columnIndex" })
  @InsertDialog(name = "Click Cell", treeOrder = 30)
  @TreeText(text = "Table click cell ({{row}},{{col}})")
  public void clickCell(int row, int col) throws AbstractScriptException {
    // One left click with no modifier; selectCell takes the same path with a modifier.
    multiClickCell(row, col, false, "", 1);
  }

  /**
   * Multiple click on a table cell
   * 
   * @param row
   *          Cell row
   * @param col
   *          Cell column
   * @param right
   *          True for right click, false for left
   * @param funcKey
   *          Keyboard function key(s) to be presed together with click
   * @param count
   *          Click count
   * @exception AbstractScriptException
   */

  @DialogCaption(text = "Table - Multiple Click Cell")
  @Parameters(ids = { "rowIndex", "columnIndex", "rightClick", "modifier",
      "count" })
  @InsertDialog(name = "Click Cell", treeOrder = 40)
  @TreeText(text = "Table multiple click cell ({{row}},{{col}})")
  public void multiClickCell(int row, int col, boolean right, String funcKey,
      int count) throws AbstractScriptException {
    Rect cellRect = makeCellVisibleGetRect(row, col);

    if (null == cellRect) {
      return;
    }

    // Integer division rounds the centre down. A cell from left 10 to right 51 and top 20 to
    // bottom 36 is clicked at (30, 28).
    int x = (cellRect.left + cellRect.right) / 2;
    int y = (cellRect.top + cellRect.bottom) / 2;

    Point cellCenter = new Point(x, y);

    // The click goes to a screen point through the service, not as a named table action, so the
    // point must come from the rectangle that makeCellVisibleGetRect returned.
    ResultEvent res = m_srvc.multiClick(count, right, cellCenter, funcKey);

    processResult(res);
  }

  /**
   * Click at specified coordinates relative to table cell's top left corner.
   * 
   * @param row
   * @param col
   * @param right
   * @param funcKey
   * @param count
   * @param inCellX
   * @param inCellY
   * @throws AbstractScriptException
   */
  @DialogCaption(text = "Table - Multiple Click in Cell")
  @Parameters(ids = { "rowIndex", "columnIndex", "rightClick", "modifier",
      "count", "inCellX", "inCellY" })
  public void multiClickInCell(int row, int col, boolean right, String funcKey,
      int count, int inCellX, int inCellY) throws AbstractScriptException {
    Rect cellRect = makeCellVisibleGetRect(row, col);

    if (null == cellRect) {
      return;
    }

    // Width and height come from the rectangle's edges, so the offsets can be checked against this
    // cell before clicking.
    int cellWidth = cellRect.right - cellRect.left;
    int cellHeight = cellRect.bottom - cellRect.top;

    // Both ends are inclusive. For a cell from left 10 to right 50, inCellX 0 to 40 is accepted,
    // 40 lands on x 50, and 41 throws.
    if (inCellX < 0 || inCellY < 0 || (inCellX > cellWidth)
        || (inCellY > cellHeight)) {
      throw new AppletPlaybackException(
          "multiClickInCell: coordinates out of cell bounds");
    }

    Point pt = new Point(cellRect.left + inCellX, cellRect.top + inCellY);

    ResultEvent res = m_srvc.multiClick(count, right, pt, funcKey);

    processResult(res);

  }

  /**
   * @return total row count
   */
  public int getRowCount() {
    // The x of the "range" point is the row count. -1 is returned when the attribute is absent, so
    // a missing size differs from an empty table.
    Point size = getPointAttribute("range");
    if (size != null) {
      return size.x;
    }
    return -1;
  }

  /**
   * @return total column count
   */
  public int getColumnCount() {
    // The y of the same point is the column count, with the same -1 fallback.
    Point size = getPointAttribute("range");
    if (size != null) {
      return size.y;
    }
    return -1;
  }

  /**
   * @return Array of all selected cells
   * @throws AbstractScriptException
   */
  public Point[] getSelectedCells() throws AbstractScriptException {
    // Sends no arguments, and returns null rather than an empty array when the result is not
    // successful; getSelectedText works the same way.
    Class<?>[] argTypes = new Class<?>[0];
    Serializable[] argValues = new Serializable[0];

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getSelectedCells",
        argTypes,
        argValues,
        10000L);
    processResult(res);
    if (res.isSuccess()) {
      Point[] selected = (Point[]) res.getData();
      return selected;
    }
    return null;
  }

  /**
   * @return Array of all selected cell values
   * @throws AbstractScriptException
   */
  public String[] getSelectedText() throws AbstractScriptException {
    Class<?>[] argTypes = new Class<?>[0];
    Serializable[] argValues = new Serializable[0];

    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getSelectedText",
        argTypes,
        argValues,
        10000L);
    processResult(res);
    if (res.isSuccess()) {
      String[] selected = (String[]) res.getData();
      return selected;
    }
    return null;
  }

  /**
   * Selects single cell on Java table.
   * 
   * @param row
   *          Cell row
   * @param col
   *          Cell column
   * @param funcKey
   *          Function key
   * @throws AbstractScriptException
   */

  @DialogCaption(text = "Table - Select Cell")
  @Parameters(ids = { "rowIndex", "columnIndex", "modifier" })
  @InsertDialog(name = "Select Cell", treeOrder = 20)
  @TreeText(text = "Table select cell ({{row}},{{col}})")
  public void selectCell(int row, int col, String funcKey)
      throws AbstractScriptException {
    // Selection is a single left click with the given modifier, so it shares the bounds and scroll
    // steps of multiClickCell.
    multiClickCell(row, col, false, funcKey, 1);
  }

  /**
   * @brief gets the value of table cell
   * @param row
   *          Cell row
   * @param col
   *          Cell column
   * @return Cell value
   * @throws AbstractScriptException
   */
  public Object getCellValue(int row, int col) throws AbstractScriptException {
    // Same local bounds check as the click methods; getCellText relies on it because it calls this
    // method.
    if (!checkCell(row, col)) {
      throw new AppletPlaybackException("Cell is out of bounds");
    }

    Class<?>[] argTypes = new Class<?>[] { int.class, int.class };
    Serializable[] argValues = new Serializable[] { row, col };
    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getCellValue",
        argTypes,
        argValues,
        10000L);
    processResult(res);

    if (res.isSuccess()) {
      return res.getData();
    }
    return null;
  }

  /**
   * @brief Sets the Cell value
   * @param row
   *          Cell row
   * @param col
   *          Cell column
   * @param val
   *          Cell value to be set
   * @throws AbstractScriptException
   */

  @DialogCaption(text = "Table - Set Cell Text")
  @Parameters(ids = { "rowIndex", "columnIndex", "valueObj" })
  @InsertDialog(name = "Select Cell Text", treeOrder = 10)
  @TreeText(text = "Table select cell text ({{row}},{{col}})")
  public void setCellValue(int row, int col, Object val)
      throws AbstractScriptException {
    if (!checkCell(row, col)) {
      throw new AppletPlaybackException("Cell is out of bounds");
    }

    // The runtime class of val, not Object, is sent as the argument type. So val must be non-null,
    // or getClass throws, and Serializable, or the cast below throws.
    Class<?>[] argTypes = new Class<?>[] { int.class, int.class, val.getClass() };
    Serializable[] argValues = new Serializable[] { row, col,
        (Serializable) val };
    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "setCellValue",
        argTypes,
        argValues,
        10000L);
    processResult(res);
  }

  /**
   * @brief Gets the coordinates of cell having match with the Cell text.
   * @param cellText
   *          Cell text value to search for.
   * @return If any cell has match in the table, this method will return the
   *         Point coordinate of the cell matched, else null.
   */
  public Point getCell(String cellText) throws AbstractScriptException {
    // No local check applies here; null comes back whenever the result is not successful.
    Class<?>[] argTypes = new Class<?>[] { String.class };
    Serializable[] argValues = new Serializable[] { cellText };
    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getCell",
        argTypes,
        argValues,
        10000L);
    processResult(res);

    if (res.isSuccess()) {
      return (Point) res.getData();
    }
    return null;
  }

  /**
   * @brief Gets the text from the cell
   * @param row
   *          Cell row
   * @param col
   *          Cell column
   * @return The Cell text value as String
   * @throws AbstractScriptException
   */
  public String getCellText(int row, int col) throws AbstractScriptException {
    // A null from getCellValue passes through as null; any other value becomes text through its
    // own toString.
    Object cellValue = getCellValue(row, col);
    if (null == cellValue) {
      return null;
    }
    return cellValue.toString();
  }

  /**
   * Gets column name for specified column index
   * 
   * @param col
   *          Column index
   */
  public String getColName(int col) throws AbstractScriptException {
    // Unlike checkCell, a missing "range" gives null here instead of an out-of-bounds exception.
    Point size = getPointAttribute("range");
    if (size == null) {
      return null;
    }

    // Columns are bounded by the y of the range: with 4 columns, indexes 0 to 3 pass.
    if (col < 0 || col >= size.y) {
      throw new AppletPlaybackException("Column index is out of bounds");
    }

    Class<?>[] argTypes = new Class<?>[] { int.class };
    Serializable[] argValues = new Serializable[] { col };
    ResultEvent res = m_srvc.sendActionRequest(
        m_compInfo,
        "getColName",
        argTypes,
        argValues,
        10000L);
    processResult(res);

    if (res.isSuccess()) {
      return (String) res.getData();
    }
    return null;
  }

  /**
   * Every row-and-column method calls this before its request. For a range of (5, 3), row 4 and
   * column 2 pass, while row 5, column 3 or any negative index fails, as does a missing range.
   */
  private boolean checkCell(int row, int col) {
    Point size = getPointAttribute("range");
    if (size == null) {
      return false;
    }

    if (row < 0 || row >= size.x) {
      return false;
    }

    if (col < 0 || col >= size.y) {
      return false;
    }

    return true;
  }
}
