/*
 * Drives a spreadsheet-style grid inside a Forms Java container during test replay. String row and
 * column arguments are parsed into ints, checked against the grid's row count and visible-column
 * count, and then applied by calling methods of the grid, its adapter and its selection object by
 * name through ReflectionUtility. Each public action except getCell first calls setFocus and then
 * hands its work to GUIUtility.invokeAndWait with the grid component, turning any failure into a
 * RuntimeException that names the arguments. Caller column indexes count only visible columns in
 * display order, and getColumnMap translates them to the grid's own indexes, caching that mapping
 * while the grid's column count stays the same.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.ebs.util.SpreadTableUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class SpreadTable extends TestComponent {
	/**
	 * Fully qualified class names passed with every reflective call; the wrapper name is also the
	 * type the wrapped component must be an instance of.
	 */
	private static final String COMPONENT_NAME = "oracle.apps.jtf.table.SpreadTableWrapper";
	private static final String COMPONENT_NAME_ROG = "oracle.apps.jtf.table.ReadOnlyGrid";
	private static final String COMPONENT_NAME_ADAPTER = "oracle.apps.jtf.table.SpreadTableAdapter";
	private static final String COMPONENT_NAME_ROGSELECTION = "oracle.apps.jtf.table.ReadOnlyGridSelection";
	private static final String COMPONENT_NAME_COLUMNDEFINITION = "oracle.apps.jtf.table.ColumnDefinition";

	public SpreadTable(MessageHandler handler, Component component) {
		super(handler, component);
		testComponentName = "spreadTable";
	}

	@Override
	protected void validateHC() {
		// Both conditions must hold: the handler must be a JavaContainer and the component an
		// instance of the wrapper class, otherwise construction-time validation fails with both
		// objects in the message.
		if (!(handler instanceof JavaContainer && ReflectionUtility.isInstance(COMPONENT_NAME, component))) {
			throw new RuntimeException("Invalid handler or component for [SpreadTable]: h--" + handler + ", c--"
					+ component);
		}
	}

	/**
	 * Opens the grid's popup through the adapter and then activates the first LWMenuItem whose
	 * label equals menu exactly; children that are not LWMenuItem are skipped, and a null menu
	 * matches nothing, so it ends in "Invalid menu".
	 */
	public void selectPopupMenu(final String menu, Replayer replayer) throws Exception {
		setFocus(true, replayer);

		final Component rog = SpreadTableUtility.getROG(this);
		GUIUtility.invokeAndWait(rog, new Runnable() {
			public void run() {
				// The adapter is looked up inside the runnable, so it is fetched on the same call
				// path that shows and reads the popup.
				Object adapter = SpreadTableUtility.getSpreadTableAdapter(SpreadTable.this);
				ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ADAPTER, adapter,
						"forcePopup");

				// forcePopup must run first; getGridPopup is read afterwards, and a null result
				// means no popup is available and raises its own error.
				LWPopupMenu pMenu = (LWPopupMenu) (ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG,
						rog, "getGridPopup"));
				if (pMenu != null) {
					Container container = pMenu.getContent();
					for (int i = 0; i < container.getComponentCount(); i++) {
						Component comp = container.getComponent(i);
						if (comp instanceof LWMenuItem) {
							LWMenuItem lmi = (LWMenuItem) comp;
							if (menu != null && menu.equals(lmi.getLabel())) {
								lmi.activate();
								return;
							}
						}
					}
					throw new RuntimeException("Invalid menu:" + menu);
				} else {
					throw new RuntimeException("Can't find popup menu!");
				}
			}
		});

	}

	/**
	 * double click cell at row/column
	 * 
	 * @param row
	 * @param column
	 */
	private void doubleClick(final int row, final int column, Replayer replayer) throws Exception {
		// Bounds are checked in this order: row below zero, row past getRowCount, column below
		// zero, column past the visible-column count; the first failing check's message becomes
		// the cause text of the RuntimeException thrown from the catch block.
		setFocus(true, replayer);

		final Component rog = SpreadTableUtility.getROG(this);
		GUIUtility.invokeAndWait(rog, new Runnable() {
			public void run() {
				try {
					int iRow = row;
					int iCol = column;

					if (iRow < 0)
						throw new Exception("row < 0: " + row);

					int rowCount = getRowCount();
					if (iRow >= rowCount)
						throw new Exception("row >=rowcount(" + rowCount + "): " + row);

					if (iCol < 0)
						throw new Exception("col < 0: " + column);

					int colCount = getColumnCount();
					if (iCol >= colCount)
						throw new Exception("col >=colcount(" + colCount + "): " + column);

					// Maps a visible display position to the grid's real column index, e.g. with
					// real columns 0..3 shown in order 1, 3, 0 and column 2 hidden, position 2
					// becomes real column 0.
					iCol = (Integer) getColumnMap().get(new Integer(iCol));

					// Current column and row are set, the row is scrolled into view, the selection
					// is reset to exactly this row, and only then is the double-click sent to the
					// grid at the real column.
					setCurrentColumn(iCol);
					setCurrentRow(iRow);
					scrollRowIntoView(iRow);
					setMultipleRowSelection(true);
					deselectAllRows();
					selectRows0(iRow, iRow);
					doubleClick(iRow, iCol);
				} catch (Exception e) {
					throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + column
							+ "),  Cause: " + e.getMessage());
				}
			}
		});
	}

	/**
	 * double click row and col, col index all start from 0.
	 * 
	 * @param row
	 * @param column
	 * @throws Exception
	 */
	public void doubleClick(String row, String column, Replayer replayer) throws Exception {
		// Integer.valueOf rejects null, empty or non-numeric text with NumberFormatException,
		// which is rethrown as RuntimeException; range checks happen only in the private overload.
		int iRow = 0;
		int iCol = 0;

		try {
			iRow = Integer.valueOf(row).intValue();
			iCol = Integer.valueOf(column).intValue();
		} catch (Exception e) {
			throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + column + "),  Cause: "
					+ e.getMessage());
		}
		doubleClick(iRow, iCol, replayer);
	}

	/**
	 * click link cell at row/column
	 * 
	 * @param row
	 * @param column
	 */
	private void clickLink(final int row, final int column, Replayer replayer) throws Exception {
		// Same validation and column translation as the double-click path, ending in linkClicked
		// instead of a double-click.
		setFocus(true, replayer);

		final Component rog = SpreadTableUtility.getROG(this);
		GUIUtility.invokeAndWait(rog, new Runnable() {
			public void run() {
				try {
					int iRow = row;
					int iCol = column;

					if (iRow < 0)
						throw new Exception("row < 0: " + row);

					int rowCount = getRowCount();
					if (iRow >= rowCount)
						throw new Exception("row >=rowcount(" + rowCount + "): " + row);

					if (iCol < 0)
						throw new Exception("col < 0: " + column);

					int colCount = getColumnCount();
					if (iCol >= colCount)
						throw new Exception("col >=colcount(" + colCount + "): " + column);

					// The translated real index, not the caller's display position, is what
					// setCurrentColumn and linkClicked receive.
					iCol = (Integer) getColumnMap().get(new Integer(iCol));

					setCurrentColumn(iCol);
					setCurrentRow(iRow);
					scrollRowIntoView(iRow);
					setMultipleRowSelection(true);
					deselectAllRows();
					selectRows0(iRow, iRow);
					linkClicked(iRow, iCol);
				} catch (Exception e) {
					throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + column
							+ "),  Cause: " + e.getMessage());
				}
			}
		});

	}

	/**
	 * click row and col, col index all start from 0.
	 * 
	 * @param row
	 * @param column
	 * @throws Exception
	 */
	public void clickLink(String row, String column, Replayer replayer) throws Exception {
		int iRow = 0;
		int iCol = 0;

		try {
			iRow = Integer.valueOf(row).intValue();
			iCol = Integer.valueOf(column).intValue();
		} catch (Exception e) {
			throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + column + "),  Cause: "
					+ e.getMessage());
		}
		clickLink(iRow, iCol, replayer);
	}

	/**
	 * Focus cell at row/column
	 * 
	 * @param row
	 * @param column
	 * @param replayer
	 * @throws Exception
	 */
	private void focusCell(final int row, final int column, Replayer replayer) throws Exception {
		// Validates and selects the cell like the click paths but sends no click; here the current
		// row is set before the current column.
		setFocus(true, replayer);

		final Component rog = SpreadTableUtility.getROG(this);
		GUIUtility.invokeAndWait(rog, new Runnable() {
			public void run() {
				try {
					int iRow = row;
					int iCol = column;

					if (iRow < 0)
						throw new Exception("row < 0: " + row);

					int rowCount = getRowCount();
					if (iRow >= rowCount)
						throw new Exception("row >=rowcount(" + rowCount + "): " + row);

					if (iCol < 0)
						throw new Exception("col < 0: " + column);

					int colCount = getColumnCount();
					if (iCol >= colCount)
						throw new Exception("col >=colcount(" + colCount + "): " + column);

					iCol = (Integer) getColumnMap().get(new Integer(iCol));

					setCurrentRow(iRow);
					setCurrentColumn(iCol);
					scrollRowIntoView(iRow);
					setMultipleRowSelection(true);
					deselectAllRows();
					selectRows0(iRow, iRow);
				} catch (Exception e) {
					throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + column
							+ "),  Cause: " + e.getMessage());
				}
			}
		});
	}

	/**
	 * Focus cell at row and col, col index all start from 0.
	 * 
	 * @param row
	 * @param column
	 * @param replayer
	 * @throws Exception
	 */
	public void focusCell(String row, String column, Replayer replayer) throws Exception {
		int iRow = 0;
		int iCol = 0;

		try {
			iRow = Integer.valueOf(row).intValue();
			iCol = Integer.valueOf(column).intValue();
		} catch (Exception e) {
			throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + column + "),  Cause: "
					+ e.getMessage());
		}
		focusCell(iRow, iCol, replayer);
	}

	/**
	 * focus row
	 * 
	 * @param row
	 * @param replayer
	 * @throws Exception
	 */
	private void focusRow(final int row, Replayer replayer) throws Exception {
		// Only the row is validated and selected; the current column is left as it was.
		setFocus(true, replayer);

		final Component rog = SpreadTableUtility.getROG(this);
		GUIUtility.invokeAndWait(rog, new Runnable() {
			public void run() {
				try {
					if (row < 0)
						throw new Exception("row < 0: " + row);

					int rowCount = getRowCount();
					if (row >= rowCount)
						throw new Exception("row >=rowcount(" + rowCount + "): " + row);

					setCurrentRow(row);
					scrollRowIntoView(row);
					setMultipleRowSelection(true);
					deselectAllRows();
					selectRows0(row, row);
				} catch (Exception e) {
					throw new RuntimeException("Invalid row : (row=" + row + "),  Cause: " + e.getMessage());
				}
			}
		});
	}

	/**
	 * Focus row
	 * 
	 * @param row
	 * @param replayer
	 * @throws Exception
	 */
	public void focusRow(String row, Replayer replayer) throws Exception {
		int iRow = 0;

		try {
			iRow = Integer.valueOf(row).intValue();
		} catch (Exception e) {
			throw new RuntimeException("Invalid row : (row=" + row + "),  Cause: " + e.getMessage());
		}
		focusRow(iRow, replayer);
	}

	/**
	 * Select multiple rows, row index start from 0.
	 * 
	 * @param rowFrom
	 * @param rowTo
	 * @param replayer
	 * @throws Exception
	 */
	public void selectRows(String rowFrom, String rowTo, Replayer replayer) throws Exception {
		int iRowFrom = 0;
		int iRowTo = 0;

		try {
			iRowFrom = Integer.valueOf(rowFrom).intValue();
			iRowTo = Integer.valueOf(rowTo).intValue();
		} catch (Exception e) {
			throw new RuntimeException("Invalid rows : (rowFrom=" + rowFrom + ",rowTo=" + rowTo + "),  Cause: "
					+ e.getMessage());
		}
		selectRows(iRowFrom, iRowTo, replayer);
	}

	/**
	 * Select multiple row
	 * 
	 * @param rowFrom
	 * @param rowTo
	 * @param replayer
	 * @throws Exception
	 */
	private void selectRows(final int rowFrom, final int rowTo, Replayer replayer) throws Exception {
		// Both ends must lie in 0..rowCount-1; a reversed range is accepted and swapped, so
		// rowFrom 5 and rowTo 2 select rows 2 through 5.
		setFocus(true, replayer);

		final Component rog = SpreadTableUtility.getROG(this);
		GUIUtility.invokeAndWait(rog, new Runnable() {
			public void run() {
				try {
					int iRowFrom = rowFrom;
					int iRowTo = rowTo;
					if (iRowFrom < 0)
						throw new Exception("rowFrom < 0: " + iRowFrom);

					int rowCount = getRowCount();
					if (iRowFrom >= rowCount)
						throw new Exception("rowFrom >=rowcount(" + rowCount + "): " + iRowFrom);

					if (iRowTo < 0)
						throw new Exception("rowTo < 0: " + iRowTo);

					if (iRowTo >= rowCount)
						throw new Exception("iRowTo >=rowcount(" + rowCount + "): " + iRowTo);

					if (iRowFrom > iRowTo) {
						int i = iRowFrom;
						iRowFrom = iRowTo;
						iRowTo = i;
					}

					// if current row is not in the range of selected, set
					// current to iRowTo
					if (getCurrentRow() < iRowFrom || getCurrentRow() > iRowTo) {
						// Scrolling happens only when the current row is moved, so a current row
						// already inside the range is neither moved nor scrolled.
						setCurrentRow(iRowTo);
						scrollRowIntoView(iRowTo);
					}
					// Multiple selection is enabled before clearing and selecting, so a range
					// wider than one row can be held.
					setMultipleRowSelection(true);
					deselectAllRows();
					selectRows0(iRowFrom, iRowTo);
				} catch (Exception e) {
					throw new RuntimeException("Invalid rows : (rowFrom=" + rowFrom + ",rowTo=" + rowTo + "),  Cause: "
							+ e.getMessage());
				}
			}
		});
	}

	/**
	 * get cell value text
	 * 
	 * @param row
	 * @param col
	 * @param replayer
	 * @return
	 * @throws Exception
	 */
	public String getCell(String row, String col, Replayer replayer) throws Exception {
		int iRow = 0;
		int iCol = 0;

		try {
			iRow = Integer.valueOf(row).intValue();
			iCol = Integer.valueOf(col).intValue();
		} catch (Exception e) {
			throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + col + "),  Cause: "
					+ e.getMessage());
		}
		return getCell(iRow, iCol, replayer);
	}

	/**
	 * get cell value text
	 * 
	 * @param row
	 * @param col
	 * @param replayer
	 * @return
	 * @throws Exception
	 */
	private String getCell(final int row, final int col, Replayer replayer) throws Exception {
		// Unlike the other actions, these checks and the read run on the calling thread without
		// setFocus or invokeAndWait; on a row overflow getRowCount is queried a second time to
		// build the message.
		if (row < 0)
			throw new Exception("row < 0: " + row);

		if (row >= getRowCount())
			throw new Exception("row >=rowcount(" + getRowCount() + "): " + row);

		if (col < 0)
			throw new Exception("col < 0: " + col);

		if (col >= getColumnCount())
			throw new Exception("col >=colcount(" + getColumnCount() + "): " + col);

		Integer realCol = (Integer) getColumnMap().get(new Integer(col));

		// getCellData receives the real column first and the row second, and its result is cast to
		// String.
		return (String) (ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "getCellData", new Class[] { int.class, int.class },
				new Object[] { realCol, new Integer(row) }));

	}

	static {
		// Registers the property names for this class in the inherited m_propertyNames map; they
		// match the public getRowCount and getColumnCount getters.
		String[] propertyNames = { "rowCount", "columnCount" };
		m_propertyNames.put(SpreadTable.class, propertyNames);
	}

	/**
	 * Cache from visible display position to real column index, rebuilt only when the grid's real
	 * column count differs from mRealColumnCount.
	 */
	private final Map mColumnMap = new HashMap();
	/**
	 * Starts at zero, so a grid with no columns is served the empty map without a rebuild.
	 */
	private int mRealColumnCount = 0;
	private Component mROG;

	private Map getColumnMap() throws Exception {
		// The real count is read on every call, which makes each call one reflective query even
		// when the cache is reused.
		int colCount = getRealColumnCount();
		if (mRealColumnCount == colCount)
			return mColumnMap;

		mColumnMap.clear();
		mRealColumnCount = colCount;

		Map tempMap = new TreeMap(); // order by display index
		for (int i = 0; i < colCount; i++) {
			int displayCol = ((Integer) ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG,
					SpreadTableUtility.getROG(this), "getColumnDisplayIndex",
					new Class[] { int.class }, new Object[] { new Integer(i) })).intValue();

			Object colObj = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
					.getROG(this), "getColumnDefinition", new Class[] { int.class },
					new Object[] { new Integer(i) });

			// A column whose definition is null is treated as hidden and left out of the map.
			boolean vis = false;
			if (colObj != null) {
				vis = ((Boolean) (ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_COLUMNDEFINITION, colObj,
						"isVisible", new Class[] {}, new Object[] {}))).booleanValue();
			}
			// tempMap: key= display index, value=real index, visible columns only
			if (vis)
				tempMap.put(new Integer(displayCol), new Integer(i));
		}

		// mColumnMap: key= position among visible columns in display order, value=real index
		int index = 0;
		// TreeMap iteration is in ascending display index, so numbering entries from zero gives
		// consecutive positions; e.g. tempMap {0=1, 1=3, 3=0} becomes {0=1, 1=3, 2=0}, and gaps
		// left by hidden columns close up.
		for (Iterator it = tempMap.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			mColumnMap.put(new Integer(index++), entry.getValue());
		}

		return mColumnMap;
	}

	/**
	 * @return count of rows.
	 * @throws Exception
	 */
	public int getRowCount() throws Exception {
		return ((Integer) ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "getRowCount")).intValue();
	}

	/**
	 * @return count of visible columns.
	 * @throws Exception
	 */
	public int getColumnCount() throws Exception {
		// Counts visible columns only, so it can be smaller than the grid's own column count;
		// callers' column bounds are checked against this value.
		return getColumnMap().size();
	}

	/**
	 * @return count of real columns.
	 * @throws Exception
	 */
	private int getRealColumnCount() throws Exception {
		// Includes hidden columns; used only to decide whether the column map must be rebuilt.
		return ((Integer) ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "getColumnCount")).intValue();
	}

	private void setMultipleRowSelection(boolean flag) {
		// The selection mode lives on a separate selection object, which is fetched from the grid
		// first and then given the flag.
		Object rogSelection = ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "getReadOnlyGridSelection");
		ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROGSELECTION, rogSelection,
				"setMultipleRowSelection", new Class[] { boolean.class },
				new Object[] { new Boolean(flag) });
	}

	private void deselectAllRows() {
		ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "deselectAllRows");
	}

	private void selectRows0(final int from, final int to) {
		ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "selectRows", new Class[] { int.class,
				int.class }, new Object[] { new Integer(from), new Integer(to) });
	}

	private void scrollRowIntoView(final int row) {
		// Scrolling goes through the underlying oracle.ewt.table.SpreadTable's grid rather than
		// the wrapper; row indexes are never remapped, so the caller's row is used as is.
		oracle.ewt.table.SpreadTable table = (oracle.ewt.table.SpreadTable) ReflectionUtility.executeDeclaredMethod(
				COMPONENT_NAME_ROG, SpreadTableUtility.getROG(this), "getSpreadTable");
		table.getGrid().scrollRowIntoView(row);
	}

	private int getCurrentRow() {
		return ((Integer) ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "getCurrentRow")).intValue();
	}

	private void setCurrentRow(final int row) {
		ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "setCurrentRow", new Class[] { int.class },
				new Object[] { new Integer(row) });
	}

	private void setCurrentColumn(final int col) {
		ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "setCurrentColumn", new Class[] { int.class },
				new Object[] { new Integer(col) });
	}

	/**
	 * Receives the real column index already translated by the caller; distinct from the
	 * three-argument private overload that validates and selects first.
	 */
	private void doubleClick(final int row, final int col) {
		ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility.getROG(this),
				"doubleClick", new Class[] { int.class, int.class }, new Object[] {
						new Integer(row), new Integer(col) });
	}

	/**
	 * Like the two-argument doubleClick, it expects a real row and real column index and only
	 * forwards them to the grid.
	 */
	private void linkClicked(final int row, final int col) {
		ReflectionUtility.executeDeclaredMethod(COMPONENT_NAME_ROG, SpreadTableUtility
				.getROG(this), "linkClicked", new Class[] { int.class,
				int.class }, new Object[] { new Integer(row), new Integer(col) });
	}
}
