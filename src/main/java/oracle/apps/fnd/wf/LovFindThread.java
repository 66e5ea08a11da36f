package oracle.apps.fnd.wf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;

/*
 *  runs the find function.
 */

public class LovFindThread extends Thread implements Runnable
	{
    public static final String RCS_ID = "$Header: LovFindThread.java 120.0 2005/05/07 11:31:32 shipacct ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
            "oracle.apps.fnd.wf");	
	private WFContext tContext;
	private PickValueListener tCaller;
	private URL tUrl;

	private boolean finished = false;
	private InputStream in = null;

	public LovFindThread(PickValueListener caller, URL url, WFContext context)
	{
		tCaller = caller;
		tUrl = url;
		tContext = context;
	}

	/**
	 * Reads the list response in order: name, column count, row count, then a label and percent
	 * per column, then the data row by row.
	 */
	public void run()
	{

	//set the busy cursor
	tCaller.setCursorBusy();

	//fetch the url data
	in = WFUtil.fetchThuUrl2(tUrl, tContext.getCurrLangCode());
        
        try {
            
            BufferedReader dataInput = new BufferedReader(new InputStreamReader(in, tContext.getCurrLangCode()));
            
            
            //Process the result of the fetch
            try {
            
        
                String lovName = new String(dataInput.readLine());
                // A non-numeric count throws NumberFormatException, which is caught below.
                int columnCount = new Integer(dataInput.readLine()).intValue();
                int rowCount = new Integer(dataInput.readLine()).intValue();

                String columnLabel = null;

                //Get the column labels
                for(int i=0;i<columnCount;i++) {

            columnLabel = new String(dataInput.readLine());
            // Labels and percents are read only to advance the stream; they are not kept.
            int percent = new Integer(dataInput.readLine()).intValue();
            
        }//end for i

                //Set the number of rows
                tCaller.setRowNum(rowCount);

                tCaller.addRows();

                //after the grid is built, set the column widths
                tCaller.setColumnWidth();

                String reader = null;

                //Get the row data
                for(int i=0;i<rowCount;i++) {

            for(int j=0;j<columnCount;j++) {

                        reader = dataInput.readLine();
                        // Arguments are column then row.
                        tCaller.setData(j,i,reader);
                }//end for j

        }//end for i

                closeInputStream();

                // Reached only when all rows were read; on an error finished stays false.
                tCaller.copySource();

        finished = true;

            }
            catch(IOException exception) {
            WFUtil.error("IOException when fetching LOV data: " + exception);
            }
            catch(NumberFormatException exception) {
            WFUtil.error("NumberFormatException when fetching LOV data: " + exception);
            }
            catch(NullPointerException exception) {
            WFUtil.error("NullPointerException when fetching LOV data: " + exception);
            }
        }
        catch(UnsupportedEncodingException exception) {
        WFUtil.error("UnsupportedEncodingException when fetching LOV data: " + exception);
        }
        finally {
            closeInputStream();
        }



	//post processing, reset cursor, dispose dialog,
	tCaller.resetCursor();
	tCaller.disposeStopDialog();

	tCaller.findPressedAfter();

	}//end run()


	public void closeInputStream()
	{

        try
        {
            // Nulled after closing so a second call does nothing.
            if(in != null)
            {
                in.close();
                in = null;
            }

        }
        catch(IOException exception) {
            WFUtil.error("IOException when closing LOV data: " + exception);
            }
    }


    public boolean isFinished() {
	return finished;
	}
}
