/*
 * Reads and clicks cells of an hGrid container for test automation. Its inner ewt Grid is found
 * through the accessibility tree. That Grid supplies the row and column counts, the row heights
 * used to place clicks, and scrolling. Cell text comes by reflection from the container's private
 * hgrid table. String entry points parse numbers and delegate to private int versions, and reads
 * are range-checked against the Grid's counts first.
 */
package oracle.oats.scripting.modules.formsFT.helper.ebs.test;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;

import javax.accessibility.Accessible;

import oracle.ewt.grid.Grid;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.JavaContainer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponse;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.FormsFTCommResponseSucc;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message.TripletTable;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class OtsHGrid extends TestComponent {
    static {
        String[] propertyNames = new String[] { "rowCount", "columnCount" };
        m_propertyNames.put(OtsHGrid.class, propertyNames);
    }

    private static final String COMPONENT_NAME = "oracle.apps.ast.hGrid.OTSHGridContainer";

    public OtsHGrid(MessageHandler handler, Component component) {
        super(handler, component);

        this.testComponentName = "otsHGrid";
    }

    protected void validateHC() {
        // Passes only a JavaContainer handler paired with a component that is, by class name
        // through ReflectionUtility, the hGrid container; any other pair raises a RuntimeException
        // naming both.
        if ((this.handler instanceof JavaContainer) && (ReflectionUtility.isInstance("oracle.apps.ast.hGrid.OTSHGridContainer", this.component))) {
            return;
        }
        throw new RuntimeException("Invalid handler or component for [OTSHGrid]: h--" + this.handler + ", c--" + this.component);
    }

    public int getRowCount() throws Exception {
        return getGrid().getRowCount();
    }

    public int getColumnCount() throws Exception {
        return getGrid().getColumnCount();
    }

    /**
     * Both counts are re-read on every loop pass, and each cell goes through the range-checked
     * getCell(int,int). Reads use 0-based indices but the triplet keys are 1-based: row 0, column
     * 2 is stored under "1","3".
     */
    public FormsFTCommResponse getAllCells(Replayer replayer) throws Exception {
        TripletTable cells = new TripletTable();
        for (int row = 0; row < getRowCount(); ++row) {
            for (int col = 0; col < getColumnCount(); ++col) {
                cells.addTriplet(String.valueOf(row + 1), String.valueOf(col + 1), getCell(row, col));
            }
        }

        return new FormsFTCommResponseSucc(cells);
    }

    /**
     * The parsed numbers are passed on unchanged, so this takes 0-based indices, unlike
     * getAllCells' keys; null or non-integer text becomes a RuntimeException carrying the parse
     * message.
     */
    public String getCell(String row, String col, Replayer replayer) throws Exception {
        int iRow = 0;
        int iCol = 0;
        try {
            iRow = Integer.valueOf(row).intValue();
            iCol = Integer.valueOf(col).intValue();
        } catch (Exception e) {
            throw new RuntimeException("Invalid row or column: (row=" + row + ",column=" + col + "),  Cause: " + e.getMessage());
        }
        return getCell(iRow, iCol, replayer);
    }

    private String getCell(int row, int column, Replayer replayer) throws Exception {
        checkRowAndColumn(row, column);
        Object otsHGridTable = ReflectionUtility.getDeclaredField("oracle.apps.ast.hGrid.OTSHGridContainer", this.component, "hgrid");
        // getCellValue is given the column first and the row second, the reverse of this method's
        // parameter order.
        return ((String) ReflectionUtility.executeMethod("oracle.apps.ast.hGrid.OTSHGridTable", otsHGridTable, "getCellValue", new Class[] { Integer.TYPE, Integer.TYPE }, new Object[] {
                new Integer(column), new Integer(row) }));
    }

    public String getCell(int row, int column) throws Exception {
        return getCell(row, column, null);
    }

    public void doubleClick(String row, String column, Replayer replayer) throws Exception {
        int iRow = 0;
        int iColumn = 0;
        try {
            iRow = Integer.valueOf(row).intValue();
            iColumn = Integer.valueOf(column).intValue();
        } catch (Exception e) {
            throw new RuntimeException("Invalid rows : (row=" + row + ",column=" + column + "),  Cause: " + e.getMessage());
        }
        doubleClick(iRow, iColumn, replayer);
    }

    public void singleClick(String row, Replayer replayer) throws Exception {
        int iRow = 0;
        try {
            iRow = Integer.valueOf(row).intValue();
        } catch (Exception e) {
            throw new RuntimeException("Invalid rows : (row=" + row + "),  Cause: " + e.getMessage());
        }
        singleClick(iRow, replayer);
    }

    /**
     * Finds y by summing row heights from the first visible row to the target, plus half the
     * target's height: first visible row 3, target 5, rows 20 pixels tall give 20 + 20 + 10 = 50
     * below the grid's top. x is always the grid's horizontal middle. A Robot then moves the real
     * mouse there, so the grid must be showing on screen.
     */
    private void singleClick(int row, Replayer replayer) throws Exception {
        Grid grid = getGrid();
        Point girdTopLeftPos = grid.getLocationOnScreen();

        int height = 0;
        // Rows are scrolled into view when the index is above the first visible row or at least
        // the visible row count.
        if (row < grid.getFirstRowOnScreen() || row >= grid.getOnScreenRowCount()) {
            grid.scrollRowIntoView(row);
        }
        // Read again after the possible scroll, because scrolling changes the top row and the
        // height sum must start from the row now first.
        int firstRow = grid.getFirstRowOnScreen();

        for (int i = firstRow; i < row; ++i) {
            height += grid.getRowHeight(i);
        }
        height += grid.getRowHeight(row) / 2;
        int y = height + girdTopLeftPos.y;
        int x = grid.getWidth() / 2 + girdTopLeftPos.x;

        Robot robot = new Robot();
        robot.mouseMove(x, y);

        robot.mousePress(16);
        robot.mouseRelease(16);
    }

    private void doubleClick(int row, int column, Replayer replayer) throws Exception {
        Grid grid = getGrid();
        Point girdTopLeftPos = grid.getLocationOnScreen();

        int height = 0;
        if (row < grid.getFirstRowOnScreen() || row >= grid.getOnScreenRowCount()) {
            grid.scrollRowIntoView(row);
        }
        int firstRow = grid.getFirstRowOnScreen();

        for (int i = firstRow; i < row; ++i) {
            height += grid.getRowHeight(i);
        }
        height += grid.getRowHeight(row) / 2;
        int y = height + girdTopLeftPos.y;
        int x = grid.getWidth() / 2 + girdTopLeftPos.x;

        GUIUtility.clickComponent(grid, x, y, 2);
    }

    /**
     * Takes the first child of the component's first accessible child and casts it to an ewt
     * SpreadTable; another structure fails with a ClassCastException or NullPointerException. The
     * grid is looked up afresh on every call.
     */
    private Grid getGrid() throws Exception {
        Grid grid = null;
        Accessible access = this.component.getAccessibleContext().getAccessibleChild(0).getAccessibleContext().getAccessibleChild(0);
        oracle.ewt.table.SpreadTable spreadTable = (oracle.ewt.table.SpreadTable) access;
        grid = spreadTable.getGrid();

        if (grid == null) {
            throw new Exception("Can not get grid!");
        }

        return grid;
    }

    private void checkRowAndColumn(int row, int col) throws Exception {
        checkRow(row);
        checkColumn(col);
    }

    /**
     * Valid rows run from 0 to getRowCount() - 1; with 5 rows, row 5 fails with a message quoting
     * the count 5. checkColumn applies the same bound to columns.
     */
    private void checkRow(int row) throws Exception {
        if (row < 0) {
            throw new Exception("row < 0: " + row);
        }
        if (row >= getRowCount())
            throw new Exception("row >=rowcount(" + getRowCount() + "): " + row);
    }

    private void checkColumn(int col) throws Exception {
        if (col < 0) {
            throw new Exception("col < 0: " + col);
        }
        if (col >= getColumnCount())
            throw new Exception("col >=colcount(" + getColumnCount() + "): " + col);
    }
}
