/*
 * A dialog that lets the user type a search string, lists the matching rows in a table and hands
 * the chosen row to a LovExecutor. The table holds one page of numRowsToGet rows, starting at
 * absolute row currentStartRow. The vertical scrollbar spans all totalRows rows, so its value is
 * an absolute row number. find gets the count and the first page from the executor. Scrolling past
 * either edge of the page makes getMoreDataIfNecessary pick a new start, store through
 * whenNewDataReadySetTo which page row to select, and request that page. The public
 * updateForNewData then positions and selects that row once the grid holds the new rows.
 * setExecutor has to be called before any search, OK or Cancel, because the executor is used
 * without a check.
 */
package oracle.apps.wip.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.GridCellSelectAdapter;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableScrollAdapter;

public class Lov extends LWWindow
{
    /**
     * Sets the page size before the components exist, and builds them before laying them out,
     * since layoutComponents adds the fields that createComponents fills.
     */
    public Lov(LWWindow owner, boolean modal, int defaultRowsToGet, int visibleRows)
    {
        super(WindowType.DIALOG, owner, modal);
        numRowsToGet = defaultRowsToGet;
        setResizable(false);
        createComponents(visibleRows);
        layoutComponents();
    }

    /**
     * Must be set before find, apply or cancel run, because each of them calls the executor
     * directly.
     */
    public void setExecutor(LovExecutor executor)
    {
        this.executor = executor;
    }

    // Focus goes to the find input field.
    public void requestFocus()
    {
        inputField.requestFocus();
    }

    /**
     * Replaces the labels set at construction; the Find label also gets a trailing colon, so
     * "Search" shows as "Search:" beside the input field.
     */
    public void setButtonLabels(String findLabel, String okLabel, String cancelLabel)
    {
        this.findButton.setLabel(findLabel);
        this.findLabel.setText(findLabel + ":");
        this.okButton.setLabel(okLabel);
        this.cancelButton.setLabel(cancelLabel);
    }

    /**
     * Grid row r of the new source stands for absolute row currentStartRow + r, as the scrolling
     * code reads it.
     */
    public void setDataSource(ArrayTwoDDataSource newDS)
    {
        table.getGrid().setDataSource(newDS);
    }

    /**
     * Keeps the grid's current data source and replaces only the header labels, so it should be
     * called after setDataSource.
     */
    public void setColumnHeaders(String headers[], int headerSizes[])
    {
        table.setDataSources(table.getGrid().getDataSource(),
            new ArrayOneDDataSource(headers), null);

        for (int i = 0; i < headerSizes.length; i++)
        {
            // A width of 0 hides column i instead of sizing it, so sizes {120, 0, 80} show only
            // the first and third columns.
            if (headerSizes[i] == 0)
            {
                table.setColumnVisible(i, false);
            }
            else
            {
                table.setColumnWidth(i, headerSizes[i]);
            }
        }

        // remove selection in the header
        table.getColumnHeader().setHeaderSelection(
            NullItemSelection.getHeaderSelection()); 
    }

    /**
     * Initial button texts; field initializers run before the constructor body, so
     * createComponents sees these values.
     */
    protected String FIND = "Find<u>";
    protected String OK = "OK<u>";
    protected String CANCEL = "Cancel<u>";

    private LWButton findButton;
    private LWButton okButton;
    private LWButton cancelButton;
    private LWLabel findLabel;
    public SpreadTable table;
    private LWTextField inputField;
    private ArrayOneDDataSource columnHeaders;
    private LWScrollbar hScroll;
    private LWScrollbar vScroll;

    protected LovExecutor executor;
    /**
     * Row count the executor reported for the current search; paging stops at it and clamps the
     * last page to it.
     */
    protected int totalRows;

    private void createComponents(int visibleRows)
    {
        findLabel = new LWLabel(FIND + ":", 2);

        findButton = new LWButton(FIND);
        // Find, OK and Cancel each route to a private method, so the Enter key in the input field
        // can share find.
        findButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    find();
                }
            });

        okButton = new LWButton(OK);
        okButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    apply();
                }
            });

        cancelButton = new LWButton(CANCEL);
        cancelButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cancel();
                }
            });

        // vertical scrollbar
        vScroll = new LWScrollbar(1);
        vScroll.addAdjustmentListener(new AdjustmentListener()
            {
                public void adjustmentValueChanged(AdjustmentEvent e)
                {
                    // vScroll holds an absolute row. If no new page is needed, the grid scrolls so
                    // that page row value - currentStartRow is on top; for example, value 130 with
                    // start 110 puts page row 20 first.
                    if (getMoreDataIfNecessary() == false)
                    {
                        try
                        {
                            // An IllegalArgumentException from the grid is ignored, and the view
                            // stays where it was.
                            table.getGrid().setFirstRowOnScreen(
                                vScroll.getValue()-currentStartRow);
                        }
                        catch(IllegalArgumentException iae) {}
                    }
                }
            });

        // horizontal scrollbar
        hScroll = new LWScrollbar(0);
        hScroll.addAdjustmentListener(new AdjustmentListener()
            {
                public void adjustmentValueChanged(AdjustmentEvent e)
                {
                    // Scrolls by the change since the last value rather than to the value itself.
                    // Moving from 2 to 5 shifts the first visible column three places right, and
                    // _prevHValue then records 5 for the next step.
                    table.setFirstColumnOnScreen(
                        table.getFirstColumnOnScreen() + hScroll.getValue() -
                        _prevHValue);
                    _prevHValue = hScroll.getValue();
                }
            });

        _createTable(visibleRows);
        table.attachHAdjustable(hScroll);

        // Starts with % as the search text, the same text that setFindString falls back to for
        // null or empty input.
        inputField = new LWTextField("%");
        inputField.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    // Enter runs the same search as the Find button.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        find();
                    }
                }
            });
    }


    private void _createTable(int visibleRows)
    {
        table = new SpreadTable();

        // Decide which parts of the table need to be drawn.
        table.setVerticalSeparatorsVisible(false);
        table.setHorizontalSeparatorsVisible(false);

        // Asks for one row more than visibleRows; getOnScreenRowCount subtracts one from the
        // table's count when paging.
        table.getGrid().setPreferredRowsOnScreen(visibleRows + 1);
        // Turns any cell selection into a whole-row selection, which apply then reads through
        // getSelectedRows.
        table.getGrid().addCellSelectListener(new GridCellSelectAdapter()
            {
                public void cellSelected(GridEvent e)
                {
                    table.getGrid().getGridSelection().setRowSelected(
                            e.getRow(), true);
                }
                public void cellDeselected(GridEvent e)
                {
                    table.getGrid().getGridSelection().setRowSelected(
                            e.getRow(), false);
                }
            });

        table.addScrollListener(new TableScrollAdapter()
            {
                public void rowScrolling(TableEvent e)
                {
                    // Turns the page-relative row back into an absolute row for vScroll: row 15
                    // with start 110 sets 125. A new page is fetched if that row passes an edge of
                    // the page.
                    vScroll.setValue(currentStartRow + e.getRow());
                    getMoreDataIfNecessary();
                }
            });
    }

    private void layoutComponents()
    {
        LWContainer panel = new LWContainer();
        panel.setLayout(new GridBagLayout());
        // One constraints object is reused for every child, so each block changes only the fields
        // that differ and the rest carry over; for example, weighty 1.0 set for the table also
        // applies to vScroll.
        GridBagConstraints constraints = new GridBagConstraints();

        // ---- The 'findLabel' is at (col=0)x(row=0) ----
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHEAST;
        constraints.weightx = 0;
        constraints.insets = new Insets(5, 5, 5, 5);
        // Added with the constraints set above.
        panel.add(findLabel, constraints);
        
        // ---- The 'inputField' extends from (col=1)x(row=0) to (col=3)x(row=0) ----
        constraints.gridx = 1;
        constraints.gridwidth = 3;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0;
        panel.add(inputField, constraints);

        // ---- The 'table' extends from (col=0)x(row=1) to (col=1)x(row=4) ----
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        constraints.gridheight = 4;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weighty = 1.0;
        constraints.insets = new Insets(5, 5, 0, 0);
        panel.add(table, constraints);

        // ---- The 'vScroll' bar extends from (col=3)x(row=1) to (col=3)x(row=4) ----
        constraints.gridx = 3;
        constraints.gridwidth = 1;
        constraints.gridheight = 4;
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 0;
        constraints.insets = new Insets(5, 1, 5, 0);
        panel.add(vScroll, constraints);

        // ---- The 'hScroll' bar extends from (col=0)x(row=5) to (col=2)x(row=5) ----
        constraints.gridx = 0;
        constraints.gridy = 5;
        constraints.gridwidth = 3;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        constraints.weightx = 1.0;
        constraints.weighty = 0;
        constraints.insets = new Insets(0, 5, 0, 0);
        panel.add(hScroll, constraints);

        LWContainer buttonPanel = new LWContainer();
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        // A blank spacer, at least 15 by 2 pixels, between Cancel and Find in the button row.
        LWContainer separator = new LWContainer()
          {
              public Dimension getMinimumSize()
              {
                  return new Dimension(15, 2);
              }
          };
        buttonPanel.add(separator);
        buttonPanel.add(findButton);
        // ---- 'leftmost' and 'rightmost' provide hints to the button panel
        // on how to make the borders look.
        findButton.setLeftmost(true);
        findButton.setRightmost(true);
        // OK and Cancel are marked as the two ends of one group, while Find alone is both ends of
        // its own.
        okButton.setLeftmost(true);
        cancelButton.setRightmost(true);

        // ---- The 'buttonPanel' extends from (col=0)x(row=6) to (col=3)x(row=6) ----
        constraints.gridy = 6;
        constraints.gridwidth = 4;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.SOUTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        panel.add(buttonPanel, constraints);

        // The whole grid panel becomes the window's content.
        setContent(panel);
    }

    /**
     * One less than the table's on-screen row count; paging uses this as the number of rows in
     * view.
     */
    private int getOnScreenRowCount()
    {
        return table.getOnScreenRowCount()-1;
    }

    /**
     * Returns true only when it has asked the executor for a new page, which tells the vScroll
     * listener not to scroll the old page.
     */
    private boolean getMoreDataIfNecessary()
    {
        // if we have scrolled above the window, we need to refresh data
        // if we could not get all the data, try to get as much data as
        // possible
        if (vScroll.getValue() <= currentStartRow)
        {
            // On the first page nothing lies above, so the old page stays.
            if (currentStartRow <= 0)
            {
                return false;
            }

            // Places the new page so the scrollbar row sits near its bottom. With 100 rows per
            // page, 10 in view and value 200, the start becomes 110, and page row 90 is absolute
            // row 200.
            currentStartRow = vScroll.getValue() - numRowsToGet +
                                getOnScreenRowCount();

            // if we can go back numRowsToGet number of rows,
            // select number of rows which are the size of the screen
            if (currentStartRow >= 0)
            {
                // Selects page row numRowsToGet minus the rows in view, 90 in that example, which
                // is where vScroll's row lands in the new page.
                whenNewDataReadySetTo((numRowsToGet - getOnScreenRowCount()),
                                      (numRowsToGet - getOnScreenRowCount()));
            }
            else
            {
                // If we could not get numRowsToGet number of rows,
                // set currentStartRow to 0
                whenNewDataReadySetTo((numRowsToGet - getOnScreenRowCount()+
                                       currentStartRow),
                                      (numRowsToGet - getOnScreenRowCount()+
                                       currentStartRow));

                // Near the top, the start is clamped to 0 and the selected row is shifted by the
                // shortfall. Value 40 gives start -50, so page row 100 - 10 - 50 = 40 is chosen,
                // which is absolute row 40 once the start is 0.
                currentStartRow = 0;
            }

            // Only the request is made here; the row stored above is selected in updateForNewData.
            getData();

            return true;
        }

        // if we have scrolled below the window, we need to refresh data
        // if we could not get all the data, try to get as much data as
        // possible
        if ((vScroll.getValue()+getOnScreenRowCount()) >= (currentStartRow + numRowsToGet))
        {
            // When the current page already reaches totalRows, there is nothing further to fetch.
            if ((currentStartRow + numRowsToGet) >= totalRows)
            {
                return false;
            }

            // The new page starts at the scrollbar row: value 95 gives start 95, and page row 9,
            // the last of 10 in view, is selected.
            currentStartRow = vScroll.getValue();
            // If we can go forward numRowsToGet number of rows,
            // select number of rows which are the size of the screen
            if ((currentStartRow + numRowsToGet) <= totalRows)
            {
                whenNewDataReadySetTo((getOnScreenRowCount()-1), 0);
            }
            else
            {
                // If we could not get numRowsToGet number of rows,
                // set currentStartRow so that all the rows are read
                whenNewDataReadySetTo((getOnScreenRowCount() - 1 +
                                       currentStartRow -
                                       (totalRows-numRowsToGet)),
                                       (currentStartRow -
                                       (totalRows-numRowsToGet)));
                // If a full page would run past the end, the start is pulled back to totalRows -
                // numRowsToGet and the selection is moved by the same amount. With 150 rows, value
                // 95 gives start 50 and page row 9 + 45 = 54, which is still absolute row 104.
                currentStartRow = totalRows - numRowsToGet;
            }

            getData();

            return true;
        }

        // Scrolling inside the loaded page needs no fetch.
        return false;
    }

    /**
     * Stores the rows that updateForNewData should use once the requested page arrives.
     */
    private void whenNewDataReadySetTo(int selectedRow,
                                       int firstVisibleRow)
    {
        _selectedRow = selectedRow;
        _firstVisibleRow = firstVisibleRow;
    }

    /**
     * Public way to rerun the search with the text currently in the input field.
     */
    public void updateList()
    {
        find();
    }


    /**
     * Fetches the row count first, then resets currentStartRow and fetches the first page.
     */
    private void find()
    {
        // get total count of rows
        totalRows = executor.getCount(inputField.getText());

        // set current start row to 0
        currentStartRow = 0;

        getData();

        // set the scrollbar range
        vScroll.setValue(0);
        // vScroll is reset to row 0 and sized to totalRows, so its value maps directly to absolute
        // row numbers.
        vScroll.setMaximum(totalRows);
    }

    private void getData()
    {
        // Requests rows from currentStartRow to currentStartRow + numRowsToGet for the current
        // text, for example 110 and 210.
        executor.prepareData(inputField.getText(), currentStartRow,
                             (currentStartRow + numRowsToGet));
    }

    public void setFindString(String findString)
    {
        // Null or empty input falls back to %, the field's starting text.
        if (findString == null || findString.length() <= 0)
        {
            inputField.setText("%");
        }
        else
        {
            inputField.setText(findString);
        }
    }

    public void updateForNewData()
    {
        // An empty result leaves the dialog as it is.
        if (table.getGrid().getRowCount() == 0)
            return;
        // A single match is chosen at once: it is selected and applied, which also closes the
        // dialog.
        if (table.getGrid().getRowCount() == 1)
        {
            table.getGrid().getGridSelection().setRowSelected(0, true);
            apply();
        }
        try
        {
            // Scrolls the page so that vScroll's absolute row is on top; an
            // IllegalArgumentException from the grid is ignored.
            table.getGrid().setFirstRowOnScreen(
                vScroll.getValue()-currentStartRow);
        }
        catch(IllegalArgumentException iae) {}

        // select the appropriate row
        if (table.getGrid().getGridSelection().getSelectedRows() != null)
            table.getGrid().getGridSelection().setRowSelected(_selectedRow, true);
        // Focus moves to the row stored by whenNewDataReadySetTo.
        table.getGrid().requestFocus(0, _selectedRow, null);

        // reset the visible amount
        vScroll.setVisibleAmount(table.getGrid().getOnScreenRowCount());
    }

    private void apply()
    {
        // Only the first selected row is passed, as an index into the loaded page without
        // currentStartRow added. With nothing selected, OK does nothing and the dialog stays open.
        int selectedRows[] = table.getGrid().getGridSelection().getSelectedRows();

        if (selectedRows == null)
            return;

        executor.apply(selectedRows[0]);
        // The executor is closed before the window itself.
        executor.close();

        close();
    }

    /**
     * Closes the executor and the window without applying any row.
     */
    private void cancel()
    {
        executor.close();
        close();
    }

    /**
     * Default only; the constructor overwrites it with defaultRowsToGet, since field initializers
     * run before the constructor body.
     */
    protected int numRowsToGet = 100;
    /**
     * Absolute row number of the grid's first row; grid row r is absolute row currentStartRow + r.
     */
    protected int currentStartRow = 0;
    /**
     * Page row to select and focus after the next page arrives.
     */
    private int _selectedRow = 0;
    private int _firstVisibleRow = 0;
    /**
     * Last hScroll value, so that horizontal scrolling moves relative to it.
     */
    private int _prevHValue = 0;
    private long _prevMouseClick = 0;

    public static final String RCS_ID = "$Header: Lov.java 120.0 2005/05/25 08:29:04 appldev noship $";
}
