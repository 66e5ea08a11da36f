/*
 * Feeds a list-of-values window: it counts matching rows, fetches a row range into a shared table
 * data source, and writes the chosen row back into one text field or an array of fields.
 * Subclasses supply only the service request. prepareData runs the fetch on a daemon Preparor
 * thread, which then shows the window if it is not already active. setLov must be called before
 * any fetch, and failures go to the workbench's exception dialog.
 */
package oracle.apps.wps.components.client.filter;

import java.io.Serializable;

import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.LovReply;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

public abstract class AbstractFilterLovExecutor implements LovExecutor
{
    public static final String RCS_ID="$Header: AbstractFilterLovExecutor.java 120.0 2005/05/24 17:50:12 appldev noship $";

    protected static int LOV_ROWS_VISIBLE = 10;
    /**
     * Initial row capacity of the data source; _setData grows or trims it to the fetched item
     * count.
     */
    protected static int LOV_ROWS_TO_GET = 500;
    private static final int FAKE_DATA_TOTAL_ROWS = 75;

    protected Lov lov;
    protected String findStr;
    protected int startRow;
    protected int endRow;
    protected Workbench workbench;
    protected LWTextComponent textComponent;
    protected LWTextComponent[] componentArray;
    /**
     * Holds the rows last fetched, in the same order as the data source; apply indexes it by row.
     */
    protected LovReply.LovItem[] items;
    protected ArrayTwoDDataSource data;
    protected int columns;
    protected boolean includeEmptyRow;

    /**
     * Single-field form: apply writes only the chosen item's name.
     */
    public AbstractFilterLovExecutor(Workbench workbench,
                             LWTextComponent textComponent,
                             int numColumns) {
        this.workbench = workbench;
        this.textComponent = textComponent;
        this.columns = numColumns;
        data = new ArrayTwoDDataSource(columns, LOV_ROWS_TO_GET);
    }

    /**
     * Field-array form: apply writes column c into components[c], so the array needs at least
     * numColumns entries.
     */
    public AbstractFilterLovExecutor(Workbench workbench,
                             LWTextComponent[] components,
                             int numColumns) {
        this.workbench = workbench;
        componentArray = components;
        this.columns = numColumns;
        data = new ArrayTwoDDataSource(columns, LOV_ROWS_TO_GET);
    }

    /**
     * Binds the data source to the window; _setData and Preparor call lov, so this must come
     * first.
     */
    public void setLov(Lov l) {
        lov = l;
        lov.setDataSource(data);
    }

    protected abstract Request createRequest(int startRow, int endRow,
                                             String findStr,
                                             boolean getcount);

    /**
     * The fetch parameters are kept by the thread and stored in fields when its fetch runs. Fetches
     * run one at a time, so a second call waits for the first fetch to finish.
     */
    public void prepareData(String findStr, int startRow, int endRow) {
        (new Preparor(findStr, startRow, endRow)).start();
    }

    /**
     * Asks the service for the match count and adds one when the empty row is enabled, so 42
     * matches report 43. Fake data always reports 75 with no empty row. On failure it shows the
     * dialog and returns 0.
     */
    public int getCount(String findStr) {
        try {
            if (workbench.isFakeData()) {
                return FAKE_DATA_TOTAL_ROWS;
            }

            Request request = createRequest(0,0,findStr,true);

            Serializable results = workbench.getServiceProvider().startService(request).receive();
            
            if ( results instanceof ErrorReply)
            {
                // An ErrorReply's throwable is rethrown so the catch below shows it.
                throw (Exception)((ErrorReply)results).getThrowable();
            }
            else
            {
            int count = ((Integer)results).intValue();
            if (includeEmptyRow) count++;
            return count;
            }
        } catch (Exception e) {
            workbench.getExceptionHandler().displayException(true, e);
        }
        return 0;
    }

    /**
     * Reads the range and filter that Preparor stored under the lock. Fake rows are numbered from
     * startRow, so a range of 10 to 13 gives "Item 10" to "Item 12".
     */
    public void _setData() {
        try {
            if (workbench.isFakeData()) {
                items = new LovReply.LovItem[(endRow - startRow)];
               for (int i = 0; i < endRow - startRow; i++) {
                    items[i] = new LovReply.LovItem();
                    items[i].name = "Item " + (startRow + i);
                    items[i].description = "Item " + (startRow + i) +
                                               "'s description";
                    data.setData(0, i, items[i].name);
                    data.setData(1, i, items[i].description);
                }
            } else {
                Request request =
                    createRequest(startRow,endRow,findStr,false);

                Serializable reply = workbench.getServiceProvider().startService(request).receive();
                
                if (reply instanceof ErrorReply)
                {
                    throw (Exception)((ErrorReply)reply).getThrowable();
                }

                items = ((LovReply)reply).items;
                // The blank item goes first, so row 0 clears the fields and server row n moves to
                // row n + 1.
                if (includeEmptyRow){
                    LovReply.LovItem[] tmpItems = new LovReply.LovItem[(items.length+1)];
                    tmpItems[0] = new LovReply.LovItem();
                    tmpItems[0].name = "";
                    tmpItems[0].description = "";
                    tmpItems[0].internalID = "";
                    System.arraycopy(items,0,tmpItems,1,items.length);
                    items = tmpItems;
                }
                // Grow, fill, then trim, so the row count ends equal to items.length; with a
                // capacity of 500 and 3 items, 497 rows are removed.
                if (items.length > data.getRowCount()) {
                    data.addRows(data.getRowCount(),
                                     (items.length - data.getRowCount()));
                }
               for (int r = 0; r < items.length; r++) {
                    for (int c = 0; c < columns; c++) {
                        data.setData(c, r, items[r].getDataAt(c));
                    }

                }
                if (items.length < data.getRowCount()) {
                    data.removeRows(items.length,
                                        (data.getRowCount() - items.length));
                }
            }
        } catch (Exception e) {
            workbench.getExceptionHandler().displayException(true, e);
        }
        // Runs even after a failure, so the window redraws from whatever the data source holds.
        lov.updateForNewData();
    }

    /**
     * row is a window row index and must lie inside the items last fetched.
     */
    public void apply(int row) {
        if (textComponent != null)
            textComponent.setText(items[row].name);
        else if (componentArray != null) {
           for (int c = 0; c < columns; c++)
                componentArray[c].setText(items[row].getDataAt(c));
        }
    }

    public abstract void close();
    
    /**
     * Affects both getCount and _setData, so it should be set before the first fetch.
     */
    public void addEmptyRow() {
        includeEmptyRow = true;
    }
    

    protected class Preparor extends Thread {
        private final String fetchFindStr;
        private final int fetchStartRow;
        private final int fetchEndRow;

        private Preparor(String findStr, int startRow, int endRow) {
            setDaemon(true);
            fetchFindStr = findStr;
            fetchStartRow = startRow;
            fetchEndRow = endRow;
        }

        public void run() {
            // Locks the executor, so the three fields and the fetch that reads them are never
            // mixed between concurrent requests.
            synchronized (AbstractFilterLovExecutor.this) {
            try {
                AbstractFilterLovExecutor.this.findStr = fetchFindStr;
                AbstractFilterLovExecutor.this.startRow = fetchStartRow;
                AbstractFilterLovExecutor.this.endRow = fetchEndRow;
                _setData();
                // Only the first fetch, or one made while the window is inactive, packs and shows
                // it; other fetches just refresh the data.
                if (!lov.isActive()) {
                    lov.pack();
                    lov.show();
                    lov.setVisible(true, true);
                }
            } catch (Exception e) {
                workbench.getExceptionHandler().displayException(true,e);
            }
            }
        }
    }

}
