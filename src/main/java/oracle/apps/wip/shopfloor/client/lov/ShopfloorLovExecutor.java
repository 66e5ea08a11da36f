package oracle.apps.wip.shopfloor.client.lov;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.wip.shopfloor.client.ControlBoard;
import oracle.apps.wip.shopfloor.common.ErrorReply;
import oracle.apps.wip.shopfloor.common.lov.LovReply;
import oracle.apps.wip.shopfloor.common.lov.NotUsableValidateRequest;
import oracle.apps.wip.tcf.common.Request;
import oracle.apps.wip.util.Lov;
import oracle.apps.wip.util.LovExecutor;
import oracle.bali.share.event.ListenerManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.lwAWT.lwText.LWTextComponent;

/**
 * An abstract class that implements LovExecutor. 
 * Sub-classes should implement createRequest() to define the proper
 * Request needed to build the Lov table.
 */
public abstract class ShopfloorLovExecutor implements LovExecutor
{
    /**
     * Default Constructor.
     * @param	controlBoard	The ControlBoard for the executor.
     * @param	textComponent	The text component that updates upon apply.
     * @param	numOfColumns	The number of columns in the list.
     */
    public ShopfloorLovExecutor(ControlBoard controlBoard, LWTextComponent textComponent, int numOfColumns)
    {
      this.controlBoard = controlBoard;
      this.textComponent = textComponent;
      this.numOfColumns = numOfColumns;
      // This only sets the initial capacity. _setData grows or shrinks the rows to match each
      // reply.
      data = new ArrayTwoDDataSource(numOfColumns, LOV_ROWS_TO_GET);
      lovListeners = new ListenerManager();
      vcl = new MyVetoableChangeListener();
    }

    public Object validateAgainstLov()
    {
        Request request = createValidationRequest();

        // No validation is necessary
        if (request instanceof NotUsableValidateRequest)
        {
            // The base createValidationRequest yields this marker, so executors that do not
            // override it report "0" without calling the server.
            return "0";
        }

        // The reply is returned as it is and may be an ErrorReply. The caller has to check for
        // that.
        return controlBoard.
	       requestService(request.getServiceClassName(), request);
    }
   
    /**
     * Sets the Lov.
     * @param	lov		Lov to be set.
     */ 
    public void setLov(Lov lov)
    {
      this.lov = lov;
      
      // A listener is added on every setLov call. Only close removes it.
      lov.addVetoableChangeListener(vcl);
      lov.setDataSource(data);
    }

    /**
     * Prepares the data to be displayed.
     * @param	condition	Condition of the new data set.
     * @param	startRowPos	Starting row position of new data set.
     * @param	endRowPos	Ending row position of new data set.
     */
    public void prepareData(String condition, int startRowPos, int endRowPos)
    {
      this.findStr = condition;
      this.startRow = startRowPos;
      this.endRow = endRowPos;
      // The fetch runs on a daemon thread that reads these fields later. A second prepareData call
      // before it runs may change the condition or range it uses.
      new Preparor().start();
    }

    /**
     * Applies the selected row.
     * @param	selectedIndex	Selected row index.
     */
    public void apply(int selectedIndex)
    {
      // items is whatever the last successful _setData stored, so apply requires a completed fetch
      // and an index within that reply.
      if (textComponent != null)
          textComponent.setText(((LovReply.LovItem)items.elementAt(selectedIndex)).name);
      
      Enumeration e = lovListeners.getListeners();
      // 2001 marks an applied value here, and 2002 marks a closed window in close().
      LovEvent event = new LovEvent(
                                new Integer(1),
                                LovEvent.VALUE_APPLIED,
                                ((LovReply.LovItem)items.elementAt(selectedIndex)).name,
                                ((LovReply.LovItem)items.elementAt(selectedIndex)).internalID,
                                ((LovReply.LovItem)items.elementAt(selectedIndex)).obj  );
      
      while (e.hasMoreElements())
      {
        ((LovListener)e.nextElement()).lovValueApplied(event);
      }
    }

    /**
     * Register a LovListener's interest.
     * @param	listener	To be registered.
     */
    public void addLovListener(LovListener listener)
    {
      lovListeners.addListener(listener);
    }

    /**
     * Shuts down Find and Apply to the listener.
     */
    public void close()
    { 
    /* Notify listeners of Cancel */
      Enumeration e = lovListeners.getListeners();
      LovEvent event = new LovEvent(new Integer(1),
                                LovEvent.LOV_CLOSED, null, null, null);
      while (e.hasMoreElements())
      {
        ((LovListener)e.nextElement()).lovWindowClosed(event);
      }
      // This requires setLov to have been called, since lov is null until then.
      lov.removeVetoableChangeListener(vcl);
    }

    /**
     * To be implemented by sub-classes.  Creates the request to be sent 
     * to the server.
     */
    protected abstract Request createRequest(int startRowPos, int endRowPos, String condition, boolean countOnly);

    /**
     * May be overridden by sub-classes.  Creates the request to be 
     * sent to the server for validation check.
     */
    protected Request createValidationRequest()
    {
        return new NotUsableValidateRequest();
    }

    /**
     * Calculate the number of Rows.
     */
    public int getCount(String condition)
    {
      // The range 0,0 with countOnly set asks for a row count only. The reply is expected to be an
      // Integer.
      Request request = createRequest(0, 0, condition, true);
      try
      {
	Serializable reply = controlBoard.
	requestService(request.getServiceClassName(), request);
	if (reply instanceof ErrorReply)
	  throw new Exception(((ErrorReply)reply).getMessage());
	return ((Integer)reply).intValue();
      }
      catch (Exception e)
      {
	Alert alert = new Alert(controlBoard.getFrame(),
				controlBoard.getText("WIP", "WIP_PCB_LOV_CONSTRUCTING") + " :" + e.getMessage(),
				0, 1);
        alert.setTitle(controlBoard.getText("WIP", "ERROR_DIALOG_TITLE"));
	alert.runAlert(); 
	// On any failure the user sees an alert and the count is reported as 0.
	return 0;
      } 
    }

   /**
    * Calls up server and obtains intermediate data for the new List,
    * using the condition and row range set by prepareData().
    */
    public synchronized void _setData()
    {
      Request request = createRequest(startRow, endRow, findStr, false);
      try
      {
	Serializable reply = controlBoard.
	requestService(request.getServiceClassName(), request);
	if (reply instanceof ErrorReply)
	  throw new Exception(((ErrorReply)reply).getMessage());
	items = ((LovReply)reply).items;
        // The data source is resized to the reply. For example, with 10 rows before and 4 now,
        // rows 4 to 9 are removed. With 4 before and 10 now, 6 rows are added at the end.
        if (items.size() > data.getRowCount()) // more rows than before
           data.addRows(data.getRowCount(), items.size() - data.getRowCount());
        for(int i = 0; i < items.size(); i++)
        { 
          for (int j =0; j < numOfColumns; j++)
          {
            data.setData(j, i, ((LovReply.LovItem)items.elementAt(i)).getDataAt(j));
          }
        }
        if (items.size() < data.getRowCount())
        {
           data.removeRows(items.size(), data.getRowCount() - items.size());
        }
        // This is reached only after the table has been fully rewritten. An error skips the update
        // and leaves the old rows in place.
        lov.updateForNewData();
      }
      catch (Exception e)
      {
	Alert alert = new Alert(controlBoard.getFrame(),
				controlBoard.getText("WIP", "WIP_PCB_LOV_CONSTRUCTING") + 
				" :" + e.getMessage(), 
				0, 
				1);
        alert.setTitle(controlBoard.getText("WIP", 
					    "ERROR_DIALOG_TITLE"));
	alert.runAlert(); 
      }
    }

    /*------------------------------------
    |	protected/private/enclosing members
    ------------------------------------*/

    private ControlBoard controlBoard;
    private LWTextComponent textComponent;
    private int numOfColumns;
    private int startRow;
    private int endRow;
    private String findStr;
    private Lov lov;
    private ArrayTwoDDataSource data;
    private Vector items;
    private ListenerManager lovListeners;
    private VetoableChangeListener vcl;

    protected static int LOV_ROWS_VISIBLE  = 10;
    protected static int LOV_ROWS_TO_GET  = 500;

   /** 
    * Used to set Data for the Lov in another thread.
    * <P>
    * @see Lov
    */
    protected class Preparor extends Thread
    {
      /**
       * Constructor in which the Preparor daemonizes itself.
       * Causes a call on the enclosing class's method to set the Data for the Lov.
       */
      public Preparor()
      {
        // A daemon thread does not keep the JVM alive if the client exits during a fetch.
        setDaemon(true);
      }

      public void run()
      {
        _setData();
        // The first fetch shows the window if it is not active yet. Later fetches only refresh the
        // data.
        if (!lov.isActive())
        {
          lov.pack();
          lov.show();
          lov.setVisible(true, true);
        }
      }
    }

   /** 
    * A standard VetoableChangeListener.
    * <P>
    * @see Lov
    */
    private class MyVetoableChangeListener implements VetoableChangeListener
    {
      public void vetoableChange(PropertyChangeEvent e)
        throws PropertyVetoException
      {
        // On a close request, this notifies listeners, closes the LOV itself, and then vetoes so
        // the default close handling does not run as well.
        if (e.getPropertyName()=="closed" && ((Boolean)e.getNewValue()).booleanValue())
        {
          close();
          lov.close();
          throw new PropertyVetoException("Nope", e);
        }
      }
    }

    public static final String RCS_ID = "$Header: ShopfloorLovExecutor.java 120.1.12010000.2 2010/01/15 05:52:00 devuser ship $";
}
