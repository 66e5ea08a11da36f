/*
 * Shows a modal dialog where the user searches the server's role list and picks a role to take
 * over a workflow activity, then sends that reassignment to the server. The five-argument
 * reassignRole fetches the column headers, builds an empty grid data source and puts both into a
 * PickValue inside the dialog. findPressed starts a LovFindThread on a query URL, and public
 * setters here write rows into the shared grid. Picking a row, or calling the overload that takes
 * a role name, calls the engine API and on success tells the caller to reload the role, so a
 * reassignRole call must set the item fields first.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

/*
 * Reassign.java
 */

public class Reassign extends Component implements ActionListener, PickValueListener
{
   public static final String RCS_ID="$Header: Reassign.java 120.0 2005/05/07 11:31:46 appldev ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");


    /**
     * Also cast to ReloadListener in valuePicked, so the caller must implement that interface or
     * the cast throws ClassCastException.
     */
    Component   caller;
    WFContext   context;

    private String   itemType;
    private String   itemKey;
    private String   accessKey;
    private String   activityName;
    private boolean  reload;

    private Vector   vecRoles = null;

    public  Frame    frame  ;
    PickValue        pvalue; 
    LWCommonDialog   pdialog;

  /**
   * Grid shown by PickValue; valuePicked(int) reads column 1 as the role name sent to the server
   * and column 0 as its display name.
   */
  private WFTwoDDataSource dataSource = null;
  private ArrayOneDDataSource headerSource = null;

    /**
     * One cell per header column from fetchHeader; isColumnVisible indexes it, so col must be
     * below columnNum.
     */
    private LovCell		columns [];
    private int			columnNum,
			rowNum;

    /**
     * Created only when the find thread is still running after findPressed starts it.
     */
    private LWCommonDialog     stopDialog = null;
    LovFindThread         	fThread = null;
    LWButton			stopButton;

    /**
     * Only stores its arguments; no dialog exists until the five-argument reassignRole runs.
     */
    public Reassign (Frame f, Component c, WFContext ctx)
    {
        super();

        caller = c;
        context = ctx;
	frame = f;
    }

    public void reassignRole(String itemType, String itemKey,
                             String accessKey, String activityName, boolean reload)
    {
        this.itemType     = itemType;
        this.itemKey      = itemKey;
        this.accessKey    = accessKey;
        this.activityName = activityName;
        this.reload       = reload;

	// fetch header: reassignHeader,display column
	fetchHeader();

        // Sized with the columnNum that fetchHeader just set and zero rows, so fetchHeader must
        // run first; if it fails, columnNum keeps its earlier value (0 on a new object).
        dataSource = new WFTwoDDataSource (columnNum,0);

	// Get the prompt text (title of dialog)
        String title = context.wResStore.getResourceText("WF", "WFMON_REASSIGN_TO");

        // Create common dialog using the title
        pdialog = new LWCommonDialog(frame, true);
        // Set title of common dialog
        pdialog.setTitle(title);

	// Add the PickValue - passing as parm: datasource header,dispFl(general)
	pvalue = new PickValue(this, dataSource, headerSource, context, false);

 	// set column width
        pvalue.setColumnWidth(0,250);
	// Widths are set for columns 0 and 1 whatever columnNum is.
	pvalue.setColumnWidth(1,250);
        
	// Add the PickValue to the common dialog
 	pdialog.add("Center", pvalue);

        // Pack, center and make the dialog visible
        pdialog.pack();
        pdialog.center();

	pvalue.requestFocus();
	pvalue.setInitialFocus();

        pvalue.setVisible(true);
        pdialog.setVisible(true);
    }

    /**
     * Hides and re-shows both dialog and picker so focus moves: to the initial field when
     * setafterfind is true, otherwise to the grid.
     */
    public void setInitialFocus(boolean setafterfind)
    {
        pdialog.setVisible(false);
        pvalue.setVisible(false);

        pdialog.requestFocus();
	pvalue.requestFocus();

	if(setafterfind)
           pvalue.setInitialFocus();
        else pvalue.setGridFocus();

        pvalue.setVisible(true);
        pdialog.setVisible(true);
    }

  /**
   * Fixed size, whatever the content.
   */
  public Dimension getSize()
  {
        return new Dimension(200, 400);
  }

    /**
     * Reassigns at once without a dialog, using roleName as both name and display name; pdialog
     * stays unset, so the final cancel returns early unless an earlier dialog exists.
     */
    public void reassignRole(String itemType, String itemKey,
                             String accessKey, String activityName, 
			     String roleName, boolean reload)
    {
        this.itemType     = itemType;
        this.itemKey      = itemKey;
        this.accessKey    = accessKey;
        this.activityName = activityName;
        this.reload       = reload;

	valuePicked(roleName,roleName);
    }

  public void setColumnNum(int num)
  {
      this.columnNum = num;
  }

  public void setRowNum(int num)
  {
      this.rowNum = num;
  }

  public void setColumnWidth()
  {
        pvalue.setColumnWidth(0,250);
        pvalue.setColumnWidth(1,250);
  }

  public void copySource ()
  {
      dataSource.copySource();
  }

  public void setData(int col, int row, String value)
  {
      dataSource.setData(col,row,value);
  }

  /**
   * Uses the current rowNum, so setRowNum must be called before this.
   */
  public void addRows ()
  {
      dataSource.addRows(true,0,rowNum);
  }

  public boolean isColumnVisible (int col)
  {
        return columns[col].displayCell();
  }

  /**
   * Null-safe and can be called more than once.
   */
  public void disposeStopDialog()
  {
      if (stopDialog != null)
      {
          stopDialog.dispose();
          stopDialog = null;
      }
  }

  public void cancel()
  {
      if (pdialog == null) return;
      pdialog.setVisible(false);
      pdialog.dispose();
  }

  /* Loads the column headers of the role list from the server */
  public void fetchHeader()
  {
    String webAgent = context.getWebAgent();
    // p_titles_only=Y asks for the header block only.
    String urlString = webAgent + "WF_MONITOR.GetRole?" + 
                       "p_titles_only=Y";
 
    try
    {
        URL url = new URL(urlString);

        // The reply is read line by line: title, column count, row count, then a name and a width
        // for each column. For example, lines "Roles", "2", "0", "Name", "30", "Display", "40"
        // give columnNum 2, rowNum 0, and two cells of width 30 and 40.
        BufferedReader in = WFUtil.fetchThuUrl(url, context.getCurrLangCode());
        try
        {
            String title = new String (in.readLine()); // title of screen
            // Only IOException is caught here; a missing or non-numeric line ends in an unchecked
            // exception.
            columnNum = new Integer(in.readLine()).intValue();	 // # of display cell
            rowNum = new Integer(in.readLine()).intValue();	 // # of rows
            int wholelength = 0;

       	    String columnHeader[] = new String[columnNum];
       	    columns = new LovCell[columnNum];

            for(int row=0; row < columnNum; row++)
            {
                String name = new String (in.readLine());
                int length = new Integer(in.readLine()).intValue();
                columns[row] = new LovCell(name,length);
                columnHeader[row] = name;
                wholelength += length;
            }

       	    headerSource = new ArrayOneDDataSource(columnHeader);

        }   
        catch(IOException e)
        {
            WFUtil.error("IOException when fetching Header data: " + e);
        } // end of catch
        finally
        {
            try { if (in != null) in.close(); } catch (IOException e) {}
        }
     }
     catch (MalformedURLException e)
     {
            WFUtil.error("Malformed URL " + urlString + "passed as argument");
     } // end of catch
  }

 public void findPressed (String criteria)
{
    WFUtil.setCursorBusy(caller);
    WFUtil.setCursorBusy(pdialog);

    // A null criteria is searched as the empty string.
    if (criteria == null) criteria = "";

    // Build URL from criteria and call FindThread
    String webAgent = context.getWebAgent();
    // Only the criteria is escaped; the web agent prefix is used as given.
    String urlString = webAgent + "WF_MONITOR.GetRole?" +
                              "p_titles_only=N" +
                              "&P_FIND_CRITERIA=" +
                              WFUtil.convertSpecialChars(criteria);

    try
    {
       URL url = new URL(urlString);

       // Clears earlier results before the new thread starts filling the grid.
       dataSource.reset();

       if(fThread != null) fThread = null ;

       fThread = new LovFindThread(this, url, context);
       fThread.start();
    }
    catch (MalformedURLException e)
    {
       WFUtil.error("Malformed URL " + urlString + "passed as argument");
    }

    // The cursor is reset as soon as the thread starts, not when it finishes.
    WFUtil.resetCursor(caller);
    WFUtil.resetCursor(pdialog);

    // Should really wait for the thread to complete here - but it would freeze
    // up the GUI.  So just put a little window up that can be used to stop the find
    if (fThread != null && !fThread.isFinished())
    {     
            // Offers a way to stop a find that is still running when this check is made.
            stopDialog = new LWCommonDialog(frame, true);

            
            // Get the prompt text (title of dialog)
            String title    = context.wResStore.getResourceText("WF",
                                                        "WFMON_STOP_THREAD");
            stopDialog.setTitle(title);

            stopButton = new LWButton(
                      context.wResStore.getResourceText("WF", "WFMON_STOP"));

             stopButton.addActionListener((ActionListener)this);

             // Create and set-up the prompt text
             LWLabel label = new LWLabel("If this query is taking too long, " +
                                       "please use the stop button to stop it");

             // Add the button and text to the common dialog
             stopDialog.addButton(stopButton, false);
             stopDialog.add("Center", label);
             stopDialog.pack();
             stopDialog.center();

             stopDialog.show();
    }
  }

    /**
     * Reacts only to the stop button: if the thread is still running it is stopped, its input
     * stream closed, the grid cleared and the picker's match stack emptied; the stop dialog is
     * disposed either way.
     */
    public void actionPerformed(ActionEvent evt)
    {
       Object source = evt.getSource();

       if ((source instanceof LWButton) && (source == stopButton))
       {
            if (fThread != null && !fThread.isFinished())
            {
                      fThread.stop();


                      // Closed after stopping so the thread's connection does not stay open.
                      fThread.closeInputStream();
                      dataSource.reset();

                      pvalue.cleanMatchStack();
            }
            stopDialog.dispose();

       }
    }


    /**
     * Row index into the grid: column 1 gives the name, column 0 the display name.
     */
    public void valuePicked (int index)
    {
       valuePicked((String)dataSource.getData(1,index),(String)dataSource.getData(0,index));;

    }

    public void valuePicked (String name, String dispName)
    {
        WFUtil.setCursorBusy(caller);
        WFUtil.setCursorBusy(pdialog);

        String rule  = "AssignActivity";
        // Builds an AssignActivity call: item type, key and access key identify the item,
        // third_arg is the activity and forth_arg the escaped role name; only the role name goes
        // through convertSpecialChars.
        String query = "WF_MONITOR.EngApi?" +
                       "api_name=" + rule +
                       "&x_item_type=" + itemType +
                       "&x_item_key=" + itemKey +
	               "&x_access_key=" + accessKey +
                       "&third_arg=" + activityName +
                       "&forth_arg=" + WFUtil.convertSpecialChars(name);

        // A non-null ErrorDialog means the call failed and is shown; null means success, and only
        // then is the caller told to reload.
        ErrorDialog err = WFUtil.handleUrl(frame, context, query);
        if( err != null)
        {
            err.setVisible(true);
            err.toFront();
        }
        else
        {
            ((ReloadListener)caller).reloadRole(name,dispName);
        }

        WFUtil.resetCursor(caller);
        WFUtil.resetCursor(pdialog);

        // The pick dialog closes whether the call worked or not.
        cancel();
    }

	public void setCursorBusy()
	{
		WFUtil.setCursorBusy(caller);
		WFUtil.setCursorBusy(pdialog);
	}

	public void resetCursor()
	{
        	WFUtil.resetCursor(caller);
        	WFUtil.resetCursor(pdialog);
	}

	public void findPressedAfter()
	{
		pvalue.findPressedAfter();
	}
}
