/*
 * Drives a Forms list-of-values dialog (a ListValuesDialog handler with an FWindow component).
 * search types the find text, calls the handler's doLOVFind on the GUI thread, then polls
 * mFindOver, which onBeforeHandlerUpdate sets when a matching handler message arrives. Once the
 * find is done, sendDataRequest asks the handler for rows that are not ready yet. waitForRowCached
 * then waits for each needed row, scrolling the table forward. choose, select and getText read or
 * select rows this way and finish by clicking OK through a Button wrapper. mDestroying, set by
 * onBeforeHandlerDestory, lets search and choose return quietly while the dialog is closing.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;
import java.awt.Point;
import java.util.StringTokenizer;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;

import oracle.ewt.button.PushButton;
import oracle.forms.engine.Message;
import oracle.forms.engine.MessageHandler;
import oracle.forms.handler.ListValuesDialog;
import oracle.forms.ui.FWindow;
import oracle.forms.ui.ListView;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.GUIUtility;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Cancelable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Choosable;
import oracle.oats.scripting.modules.formsFT.helper.replayer.Searchable;
import oracle.oats.scripting.modules.formsFT.helper.test.util.ListOfValuesUtil;
import oracle.oats.scripting.modules.formsFT.helper.util.ReflectionUtility;

public class ListOfValues extends TestWindowComponent implements Cancelable, Searchable, Choosable
{
    /**
     * Cleared by search before each find and set by onBeforeHandlerUpdate; it is volatile because
     * it is polled in a sleep loop while being set elsewhere.
     */
    private volatile boolean						mFindOver;

    /**
     * Set once by onBeforeHandlerDestory and never cleared in this class.
     */
    private volatile boolean						mDestroying;

    /**
     * The handler's list data, read by reflection at construction and returned unchanged by
     * getLOVData.
     */
    private Object						mListData;

    /**
     * Furthest row already scrolled to; waitForRowCached scrolls by the distance from it. It is
     * never lowered, so scrolling only moves forward.
     */
    private int exposedTopRow = 0;

    static
    {
        final String[] propertyNames = {"itemCount"};
        m_propertyNames.put(ListOfValues.class, propertyNames);
    }

    public ListOfValues( MessageHandler h_, Component c_ )
    {
        super(h_, c_);
        testComponentName = "listOfValues";
        mFindOver = false;
        mDestroying = false;
        mListData = ReflectionUtility.getFieldValue(h_, "mListData");
    }

    public void onBeforeHandlerUpdate( Message message )
    {
        for (int k = 0; k < message.size(); k++)
        {
            // The loop returns after its first pass, so only the property at index 0 is examined;
            // when it equals 0x1be, the find started by search counts as finished.
            int prop = message.getPropertyAt(k);
            if (prop == 0x1be)
            {
                mFindOver = true;
            }
            return;
        }

    }

    public void onBeforeHandlerDestory()
    {
        mDestroying = true;
    }

    public Object getLOVData()
    {
        return mListData;
    }

    public MessageHandler getHandler()
    {
        return handler;
    }

    private void doLOVFind()
    {
        // Exceptions are printed and swallowed, so search still goes on to wait for mFindOver.
        try
        {
            ReflectionUtility.executeDeclaredMethod(
                    "oracle.forms.handler.ListValuesDialog", getHandler(), "doLOVFind");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    protected void validateHC()
	{
		if( !( handler instanceof ListValuesDialog && component instanceof FWindow ) ){
			throw new RuntimeException( "Invalid handler or component for [ListOfValues]: h--" + handler + ", c--" + component );
	}
	}

    @Override
    public void cancel( Replayer replayer_ ) throws Exception
    {
        // Refuses to act on a dialog that is not on screen.
        if (!( ( FWindow ) component ).isShowing())
        {
            throw new Exception("LOV is hiden");
        }
        // The cancel button is clicked through a Button wrapper so the click goes through its
        // replay path.
        PushButton pushButton = ListOfValuesUtil.getCancelButton(this);
        new Button(null, pushButton).click(replayer_);
    }

    @Override
    public void search(Replayer replayer_) throws Exception
    {
        throw new RuntimeException("Not implemented!");
    }

    @Override
    public void search( String item_, Replayer replayer_ ) throws Exception
    {
        if (!( ( FWindow ) component ).isShowing())
        {
            throw new Exception("LOV is hiden");
        }
        activate(true, replayer_);
        new TextField(null, ListOfValuesUtil.getFindField(this)).input(item_, replayer_);

        final ListValuesDialog lovHandler = ( ListValuesDialog ) handler;
        // Reset just before the find so that a completion left over from an earlier search is not
        // taken for this one.
        mFindOver = false;
        GUIUtility.invokeAndWait(component, new Runnable() {
            public void run()
            {
                doLOVFind();
            }
        });

        // Polls up to 60 times at 100 ms, about 6 seconds; on timeout the loop exits with i at 61,
        // the value shown in the exception.
        int timeout = 60;
        int i = 0;
        while (!mFindOver)
        {
            if (i++ < timeout)
            {
                Thread.sleep(100);
            }
            else
            {
                break;
            }

        }

        // Checked before the timeout check, so a dialog that is being destroyed returns without
        // error even if the find never finished.
        if (mDestroying)
        {
            return;
        }

        if (!mFindOver)
        {
            throw new Exception("Timeout: find item--" + item_ + " " + i);
        }
        sendDataRequest(lovHandler);
    }

    private void sendDataRequest( final oracle.forms.handler.ListValuesDialog lovHandler ) throws Exception
    {
        // When the ready-row index already equals the row count, no request is sent.
        final int rowcount = ListOfValuesUtil.getLOVDataRowCount(this);
        final int rowReadyIdx = ListOfValuesUtil.getReadyRowIndex(this);
        if (rowcount == rowReadyIdx)
        {
            return;
        }

        GUIUtility.invokeAndWait(component, new Runnable()
        {
            public void run()
            {
                // Requests the rows after the ready index as a Point(first row, count); for
                // example, 25 rows with 10 ready gives Point(11, 15).
                if (rowcount > rowReadyIdx)
                {
                    Message message = new Message(lovHandler, 451, new Point(rowReadyIdx + 1, rowcount
                            - rowReadyIdx));
                    lovHandler.getDispatcher().onMessage(message, 0);
                }
            }
        });
    }

    /**
     * Tries up to 30 times at 100 ms, and each try scrolls the table forward when the row lies
     * past exposedTopRow and below rowCount. For example, with exposedTopRow 0 and row 12 it
     * scrolls by 12 and records 12. col is used only in messages. The final check throws if the
     * row is still not cached.
     */
    private void waitForRowCached(int col, int row, int rowCount) throws Exception
    {
        int t = 0;
        while (!ListOfValuesUtil.isLOVDataRowCached(this, row))
        {
            if (t++ < 30)
            {
                System.out.println("waiting for data row(" + col + "," + row + "): "+t);
                if (row < rowCount && row>exposedTopRow)
                {
                	ListOfValuesUtil.incretTableScroller((ListValuesDialog)getHandler(), row - exposedTopRow);
                	exposedTopRow = row;
                }
                Thread.sleep(100);
            }
            else
            {
                break;
            }
        }
        if (!ListOfValuesUtil.isLOVDataRowCached(this, row))
        {
            throw new Exception("Timeout: data row(" + col + "," + row + ")");
        }
    }

    public void choose( String item_, Replayer replayer_ ) throws Exception
    {
        if (!( ( FWindow ) component ).isShowing())
        {
            throw new Exception("LOV is hiden");
        }
        if (item_ == null)
        {
            throw new Exception("Item is NULL");
        }
        // item_ is trimmed and then split on '|'; input that is empty or only separators, such as
        // "|||", has no tokens and is rejected.
        item_ = item_.trim();
        activate(true, replayer_);
        final ListValuesDialog lovHandler = ( ListValuesDialog ) handler;

        StringTokenizer st = new StringTokenizer(item_, "|");

        if (!st.hasMoreTokens())
        {
            String errmsg = "Invalid item: " + item_;
            throw new RuntimeException(errmsg);
        }
        // Every '|' becomes '%' for the find text, so "SMITH|10" is searched as "SMITH%10".
        String mockItem = item_.replace("|".charAt(0), '%');
        search(mockItem, replayer_);
        // search may have returned early because the dialog is closing.
        if (mDestroying)
        {
            return;
        }
        final ListView listview = ListOfValuesUtil.getTable(this);
        if (listview == null)
            throw new RuntimeException( "LOV table is null! " );
        int rowcount = ListOfValuesUtil.getLOVDataRowCount(this);

        System.out.println("row count: " + rowcount);
        // With no rows it fails; with exactly one row OK is clicked without comparing that row to
        // item_.
        switch (rowcount)
        {
            case 0:
                throw new Exception("No rows: " + item_);
            case 1:
                new Button(null, lovHandler.getOKButton()).click(replayer_);
                return;
        }

        int colcount = ListOfValuesUtil.getLOVDataColumnCount(this);
        // Each row's cells are joined with '|' and compared exactly to the trimmed item_; the
        // first row that matches is selected.
        for (int row = 0; row < rowcount; row++)
        {
            StringBuffer sbItem = new StringBuffer();
            for (int col = 0; col < colcount; col++)
            {
                waitForRowCached(col, row, rowcount);
                String cellData = ( String ) ListOfValuesUtil.getLOVData(this, col, row);
                sbItem.append(cellData).append("|");
            }
            if (sbItem.length() > 0)
            {
                // Drops the trailing separator, turning "A|B|" into "A|B".
                sbItem.delete(sbItem.length() - 1, sbItem.length());
            }
            if (item_.equals(sbItem.toString()))
            {
                final int rowc = row;
                // Clearing before adding leaves only the matching row selected; this runs on the
                // GUI thread and must finish before OK is clicked.
                GUIUtility.invokeAndWait(component, new Runnable() {
                    public void run()
                    {
                        AccessibleContext accessiblecontext = listview.getAccessibleContext();
                        AccessibleSelection accessibleselection = accessiblecontext.getAccessibleSelection();
                        accessibleselection.clearAccessibleSelection();
                        accessibleselection.addAccessibleSelection(rowc);
                    }

                });
                new Button(null, lovHandler.getOKButton()).click(replayer_);
                return;
            }
        }
        throw new Exception("No match: " + item_);
    }

    public boolean exists( String row, Replayer replayer_ ) throws Exception
    {
        int index = 0;
        try
        {
            // A row that is not numeric is rethrown as a RuntimeException carrying the parse
            // error's message.
            index = Integer.valueOf(row);
        }
        catch (Exception e)
        {
            throw new RuntimeException( "Invalid row: " + "(row=" + row +
                    "), " + "Cause: " + e.getMessage() );
        }

        return exists(index);
    }

    /**
     * @param index start from 0
     */
    public boolean exists( int index ) throws Exception
    {
        // Zero-based range check against the current row count.
        if(index >= 0 && index < getItemCount())
        {
            return true;
        }
        return false;
    }

    public String getText( String row, Replayer replayer_ ) throws Exception
    {
        if (!((FWindow )component ).isShowing())
        {
            throw new Exception("LOV is hiden");
        }

        int index = 0;
        try
        {
            // A row that is not numeric is rethrown as a RuntimeException carrying the parse
            // error's message.
            index = Integer.valueOf(row);
        }
        catch (Exception e)
        {
            throw new RuntimeException( "Invalid row: " + "(row=" + row +
                    "), " + "Cause: " + e.getMessage() );
        }

        oracle.forms.handler.ListValuesDialog lovHandler = ( oracle.forms.handler.ListValuesDialog ) handler;

        int count = ListOfValuesUtil.getLOVDataRowCount(this);
        // The row index is zero-based and must lie below the current row count.
        if (index < 0 || index >= count)
        {
            throw new Exception( "Out of range, row " + index + " item does not exist." );
        }

        // Outstanding rows are requested before waiting, so that the wait for the target row can
        // end.
        sendDataRequest(lovHandler);
        int colCount = ListOfValuesUtil.getLOVDataColumnCount(this);
        StringBuffer sbItem = new StringBuffer();
        for (int col = 0; col < colCount; col++)
        {
            waitForRowCached(col, index, count);
            String cellData = ( String ) ListOfValuesUtil.getLOVData(this, col, index);
            sbItem.append(cellData).append("|");
        }
        if (sbItem.length() > 0)
        {
            sbItem.delete(sbItem.length() - 1, sbItem.length());
        }
        // Cells come back in column order joined by '|', as the values choose compares against.
        return sbItem.toString();
    }

    public void select( String row, Replayer replayer_ ) throws Exception
    {
        if (!((FWindow )component ).isShowing())
        {
            throw new Exception("LOV is hiden");
        }

        int index;
        try
        {
            // A row that is not numeric is rethrown as a RuntimeException carrying the parse
            // error's message.
            index = Integer.valueOf(row);
        }
        catch (Exception re)
        {
            throw new RuntimeException( "Invalid row: " + "(row=" + row +"), " + "Cause: " + re.getMessage() );
        }

        final oracle.forms.handler.ListValuesDialog lovHandler = ( oracle.forms.handler.ListValuesDialog ) handler;
        final int r;

        int count = ListOfValuesUtil.getLOVDataRowCount( this );
        if (index < 0 || index >= count )
        	throw new Exception( "Out of range, row " + index + " item does not exist." );

        final ListView listview = ListOfValuesUtil.getTable( this );

        if (listview == null)
        	throw new RuntimeException( "LOV table is null! " );

        sendDataRequest( lovHandler );
        // Waits for the row only; column 0 is passed just for the messages.
        waitForRowCached( 0, index, count );
        r = index;

        GUIUtility.invokeAndWait( component, new Runnable()
        {
            public void run()
            {
                AccessibleContext accessiblecontext = listview.getAccessibleContext();
                AccessibleSelection accessibleselection = accessiblecontext
                        .getAccessibleSelection();
                accessibleselection.clearAccessibleSelection();
                accessibleselection.addAccessibleSelection( r );
            }
        } );

        // The choice is confirmed with OK, so the dialog's accepting logic runs just as it would
        // for a user.
        new Button( null, lovHandler.getOKButton() ).click( replayer_ );
    }

    public int getItemCount() throws Exception
    {
        // Passes a null replayer, which getItemCount(Replayer) does not use.
        return getItemCount( null );
    }

    public int getItemCount(Replayer replayer_) throws Exception
	{
		return ListOfValuesUtil.getLOVDataRowCount( this );
	}

}
