package oracle.apps.wip.shopfloor.client;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.util.dateFormat.BadOracleDateFormatException;
import oracle.apps.fnd.util.dateFormat.OracleDateFormat;
import oracle.apps.wip.shopfloor.common.ImmDispatchData;
import oracle.apps.wip.shopfloor.common.ShopfloorKeyInfo;
import oracle.apps.wip.util.RefreshManager;
import oracle.apps.wip.util.SortInputHandler;
import oracle.apps.wip.util.StringDateComparator;
import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.SortableTwoDDataSource;
import oracle.ewt.grid.NullGridSelection;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

/**
 * Immediate Dispatch tab
 */
public class Tab_Imm_Dispatch extends DetailsPanelTab_Graph implements WindowListener
{
  public static final String RCS_ID = "$Header: Tab_Imm_Dispatch.java 120.1 2006/09/06 18:41:19 yulin noship $";

  /**
   * Initializes the tab with its parent panel
   */
  public void init(DetailsPanel parentPanel)
  {
    super.init(parentPanel);
  }

 /**
  * Clean up the data objects in memory from this tab, 
  * but not from the object data cache for future use.
  */
  public void tabDeselected()
  {
    table = null;
    // The chart dialog is disposed before the reference is dropped so its window does not stay
    // open after leaving the tab.
    if (chartFrame != null)
      chartFrame.dispose();
    chartFrame = null;
  }

  /*********************************************************
   * Immediate Dispatch tab and related panels
   *********************************************************/
  /**
   * Create base component for Immediate Dispatch and set the table
   */
  protected LWComponent layoutPanel()
  {
    Object data = null;

    LWComponent panel = new LWComponent();
    panel.setLayout(new BorderLayout());

    // placeholder, overwritten below
    table = new SpreadTable(new ArrayTwoDDataSource(1,1), new ArrayOneDDataSource(1), null);
    table.setDefaultColumnWidth(150);
    table.setRowHeaderWidth(40);
    table.getColumnHeader().setHeaderSelection(NullItemSelection.getHeaderSelection());
    table.getGrid().setGridSelection(NullGridSelection.getGridSelection());

    TableScrollBox tableWrapper = new TableScrollBox(table);

    populateTable();
    panel.add(tableWrapper);

    return panel;
  }


  /**
   * Overriding the super class method
   *
   * @return      Text of the button for show graph
   */
  public String getButtonText()
  {
    return getParent().getControlBoard().getText("WIP", "SHOW_GRAPH_TITLE");
  }

  /**
   * Retrieve data for Immediate Dispatch tab
   */
  private void getData()
  {
    if (bGraphDataDirty)
    {
      // parse department and resource information from the key info
      ShopfloorKeyInfo ki = getParent().getKeyInfo();
      Object[] kiValue = ki.getKeyValues();
      Hashtable requestInfo = new Hashtable();

      // Two key values mean a department node; anything longer is treated as a resource, and more
      // than three as a resource instance.
      if (kiValue.length == 2)
      {
        // Department Level
        requestInfo.put("ORG_ID",                ki.getKeyValue(0));
        requestInfo.put("DEPT_ID",               ki.getKeyValue(1));
      }
      else
      {
        // Resource Level
        requestInfo.put("ORG_ID",                ki.getKeyValue(0));
        requestInfo.put("DEPT_ID",               ki.getKeyValue(1));
        requestInfo.put("RESOURCE_ID",           ki.getKeyValue(2));

        if (kiValue.length > 3)
        {
          // Instance level
          requestInfo.put("INSTANCE_ID",           ki.getKeyValue(3));

          // The serial number is only sent when it is a String, so a null or non-String fifth key
          // value leaves SERIAL out of the request.
          Object serialNumber = ki.getKeyValue(4);
          if (serialNumber instanceof String)
            requestInfo.put("SERIAL", serialNumber);
        }
      }

      // restrict to the selected date range only once the table has been refreshed
      if (!bRefresh)
        requestInfo.put("RESTRICT_FLAG", new Integer(0));
      else
      {
        requestInfo.put("RESTRICT_FLAG", new Integer(1));
        requestInfo.put("FROM_DATE_DISPLAY",   getFromDate());
        requestInfo.put("TO_DATE_DISPLAY",     getToDate());
      }

      shiftDatum = getParent().getControlBoard().requestService("oracle.apps.wip.shopfloor.server.Tab_Imm_Dispatch_Service", requestInfo);

      // do not reload shiftDatum as long as the parameters dont change
      bGraphDataDirty = false;
    }
  }

  /**
   * Populates table
   */
  private void populateTable()
  {
    getData();

    ControlBoard cb = getParent().getControlBoard();
    int shiftSize = ((Vector)shiftDatum).size();

    String[] labels = new String[] {
    cb.getText("WIP", "JOB_PROMPT"),               /* Job */
    cb.getText("WIP", "OPERATION_CODE_PROMPT"),    /* Operation Code */
    cb.getText("WIP", "JOB_START_TIME_PROMPT"),    /* Job Start Time */
    cb.getText("WIP", "JOB_END_TIME_PROMPT"),      /* Job End Time */
    cb.getText("WIP", "OP_START_TIME_PROMPT"),     /* Operation Start Time */
    cb.getText("WIP", "OP_END_TIME_PROMPT")        /* Operation End Time */
    };

    ArrayOneDDataSource tableHeaders = new ArrayOneDDataSource(labels);

    SortableTwoDDataSource shift_dataModel = new SortableTwoDDataSource(labels.length, shiftSize);

    // track the earliest operation start and the latest operation end
    // to use as the initial from and to dates
    String tableFromDate = null;
    String tableToDate = null;
    Timestamp table_tsfrom = null;
    Timestamp table_tsto = null;

    for (int i = 0; i < shiftSize; i++)
    {
        ImmDispatchData current = (ImmDispatchData)(((Vector)shiftDatum).elementAt(i));

        String    name = current.wipEntityName;

        Date tsFrom = current.opStartTS;
        Date tsTo = current.opEndTS;

        // The first row seeds both bounds; later rows only replace them when strictly earlier or
        // later, so on ties the first row's display string is kept. opStartTS and opEndTS are cast
        // to Timestamp, so they must be Timestamps or this throws.
        if (table_tsfrom == null)
        {
            table_tsfrom = (Timestamp)tsFrom;
            tableFromDate = current.opSDate;
        }
        else
          if (tsFrom.before(table_tsfrom))
          {
              table_tsfrom = (Timestamp)tsFrom;
              tableFromDate = current.opSDate;
          }

        if (table_tsto == null)
        {
            table_tsto = (Timestamp)tsTo;
            tableToDate = current.opEDate;
        }
        else
          if (tsTo.after(table_tsto))
          {
              table_tsto = (Timestamp)tsTo;
              tableToDate = current.opEDate;
          }

        //populate table data
        shift_dataModel.setData(0, i, name);     // job name
        shift_dataModel.setData(1, i, current.opSeq);  // operation sequence
        shift_dataModel.setData(2, i, current.jobStart);   // job start date
        shift_dataModel.setData(3, i, current.jobEnd);   // job end date
        shift_dataModel.setData(4, i, current.opStart);   // operation start date
        shift_dataModel.setData(5, i, current.opEnd);   // operation end date
    }

    // The computed range is pushed into the date fields only once after a clear and only if rows
    // exist, so a later restricted reload does not overwrite dates the user picked.
    if ((shiftSize > 0) && (bInit == false) )
    {
      setDates(tableFromDate, tableToDate);
      bInit = true;
    }

    // The comparators are set after the new data model is attached; each reload builds a fresh
    // model, so they must be set again every time.
    table.setDataSources(shift_dataModel, tableHeaders, null);
    // make sure that operation column entries are being sorted numerically
    shift_dataModel.setColumnComparator(1, NumberComparator.getComparator());

    // create a String dateTime comparator for handling sorting on db datetimes stored as strings
    OracleDateFormat odf = null;
    String dateMask = DatabaseUtil.getOutputDTMask(getParent().getControlBoard());

    // If the user's date mask cannot be parsed, the comparator is given a null format instead of
    // failing the tab.
    try {
            odf = new OracleDateFormat(dateMask);
    }
    catch(BadOracleDateFormatException e)
    {
            odf = null;
    }
    StringDateComparator jsc = new StringDateComparator(odf);

    // Columns 2 to 5 hold dates as display strings, so they are compared as parsed dates rather
    // than alphabetically.
    shift_dataModel.setColumnComparator(2, jsc);
    shift_dataModel.setColumnComparator(3, jsc);
    shift_dataModel.setColumnComparator(4, jsc);
    shift_dataModel.setColumnComparator(5, jsc);
    
    table.getGrid();

    // sort the table when a column header is clicked
    table.getColumnHeader().setItemInputHandler(new SortInputHandler(shift_dataModel));
  }

  /**
   * Reload the table data for the selected date range
   */
  private void showGraph()
  {
    // Reloads only when the date ranges check returns 0 and the initial dates have been set;
    // marking the data dirty forces getData to query again.
    if (checkDateRanges() == 0)
    {
      if (bInit)
      {
          bGraphDataDirty = true;
          populateTable();
      }
    }
  }

  // implementation of the WindowListener interface
  public void windowActivated( WindowEvent e ) {}
  public void windowClosed( WindowEvent e ) {}
  public void windowClosing( WindowEvent e )
      {
        Window w = e.getWindow();
        if( w == chartFrame )
        {
          w.dispose();
        }
      }
  public void windowDeactivated( WindowEvent e ) {}
  public void windowDeiconified( WindowEvent e ) {}
  public void windowIconified( WindowEvent e ) {}
  public void windowOpened( WindowEvent e ) {}

  /**
   * Reloads the table restricted to the selected dates
   */
  protected void refreshGraph()
  {
    bRefresh = true;
    showGraph();
  }

  /**
   * Removes contents from cache to force requery when refresh is
   * called.
   */
  public void clear(RefreshManager rm)
  {
    // Forces a new query and lets the next load reset the from/to dates from the data.
    bGraphDataDirty = true;
    bInit = false;
    super.clear(rm);
  }

  /*************************************************************************
   * Local Variables
   *************************************************************************/
  boolean bRefresh = false;
  boolean bGraphDataDirty = true;
  boolean bInit = false;
  Object shiftDatum = null;

  BufferedDialog chartFrame;
  SpreadTable table;
}
