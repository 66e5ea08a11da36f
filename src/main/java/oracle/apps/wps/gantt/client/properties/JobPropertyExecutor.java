/*
 * Loads one job's properties into a JobPropertyUserInterface in the background and reports
 * completion through a Progress object. prepare stores the interface, resets the progress to step
 * 0 and starts a daemon Preparor thread that runs _getData and returns at once. _getData reads the
 * job through a JobDataIterator, fills common fields plus discrete-only or EAM-only fields chosen
 * by entity type, then marks the progress complete and notifies listeners. getSalesOrderLineData
 * separately builds a column header and a row source, either generated or fetched once from a
 * service, and hands both to the interface. Labels start as placeholder text and are replaced from
 * the message dictionary unless the workbench produces fake data.
 */
package oracle.apps.wps.gantt.client.properties;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.JobSalesOrderLinesReply;
import oracle.apps.wps.components.common.service.JobSalesOrderLinesRequest;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;

public class JobPropertyExecutor implements Executor
{
  public static final String RCS_ID="$Header: JobPropertyExecutor.java 120.0 2005/05/24 17:39:13 appldev noship $";

  /**
   * These defaults stay in use in fake-data mode; otherwise initMessageStrings overwrites them,
   * except ERROR_MESSAGE, which it never reassigns.
   */
  protected String FETCHING_PROPERTIES = "Loading job properties... <untranslated>";
  protected String PROPERTIES_FETCHED = "Loaded job properties.  <untranslated>";
  protected String ERROR_MESSAGE = "Error in fetching properties. <untranslated>";
  protected String YES_STRING = "Yes<u>";
  protected String NO_STRING = "No<u>";
  protected String CUSTOMER_LABEL = "Customer<u>";
  protected String SALESORDER_LABEL = "Sales Order<u>";
  protected String LINE_NUMBER_LABEL = "Line Number<u>";
  protected String STATUS_LABEL = "Status<u>";
  protected String REQUEST_DATE_LABEL = "Request Date<u>";

  /**
   * Compared with getEntityType() to decide which extra field groups _getData fills.
   */
  private static int EAM = 6;
  private static int DISCRETE = 1;

  private SchedulerWorkbench workbench;
  private ProgressImpl preparingProgress;
  /**
   * Set by prepare and read by both the Preparor thread and getSalesOrderLineData, so prepare must
   * run before getSalesOrderLineData.
   */
  private JobPropertyUserInterface pui;
  private OneDDataSource _salesOrdersHeaderSource;

  public JobPropertyExecutor(SchedulerWorkbench workbench)
  {
    this.workbench = workbench;
    // In fake-data mode the dictionary is not consulted and the placeholder labels are kept.
    if(!this.workbench.isFakeData())  // we are not generating fake data
      initMessageStrings();
  }

  private void initMessageStrings()
  {
    MessageDictionary dictionary = workbench.getUserContext().getMessageDictionary();
    FETCHING_PROPERTIES    = dictionary.getMessageText("WPS",  "LOADING_JOB_PROPERTIES");
    PROPERTIES_FETCHED     = dictionary.getMessageText("WPS",  "LOADED_JOB_PROPERTIES");
    YES_STRING             = dictionary.getMessageText("FND",  "YES");
    NO_STRING              = dictionary.getMessageText("FND",  "NO");
    CUSTOMER_LABEL         = dictionary.getMessageText("WPS",  "CUSTOMER_NAME");
    SALESORDER_LABEL       = dictionary.getMessageText("WPS",  "SALES_ORDER");
    LINE_NUMBER_LABEL      = dictionary.getMessageText("WPS",  "LINE_NUMBER");
    STATUS_LABEL           = dictionary.getMessageText("WPS",  "LINE_STATUS");
    REQUEST_DATE_LABEL     = dictionary.getMessageText("WPS",  "REQUEST_DATE");
  }

  /**
   * Returns before any data is read; callers learn of completion or failure only through the
   * returned progress, which goes from step 0 to step 1 of 1.
   */
  public Progress prepare(JobPropertyUserInterface pui)
  {
    this.pui = pui;
    preparingProgress = new ProgressImpl(2000);
    preparingProgress.setTotalSteps(1);
    preparingProgress.setStep(0);
    preparingProgress.setPercentage(0);
    preparingProgress.setProgressMessage(FETCHING_PROPERTIES);
    preparingProgress.setCompleted(false);
    // The thread starts only after the progress is fully initialised, because _getData updates the
    // same object and may finish at any time after start().
    Preparor p = new Preparor();
    p.start();
    return preparingProgress;
  }

  /**
   * Both formats are read from the user context on each call rather than cached.
   */
  private DateFormat getDateFormat()
  {
    return workbench.getUserContext().getDateTimeFormat();
  }
  private NumberFormat getNumberFormat()
  {
    return workbench.getUserContext().getNumberFormat();
  }

  // get data about the given Job
  protected void _getData()
  {
    // Runs on the Preparor thread, keyed by the job taken from pui; every getter is called with
    // true.
    try
    {
      JobDataIterator jIt =
        workbench.getDataIteratorFactory().createJobDataIterator();
      jIt.setPrimaryKey(pui.getJob());
      // The job name is appended to the current title, so preparing the same window twice appends
      // it twice.
      pui.window.setTitle(pui.window.getTitle() + ":" + jIt.getJobName(true));
      // One Date instance is reused for each timestamp below by resetting it with setTime before
      // every format call.
      Date d = new Date();
      pui.dataJobName.setText(jIt.getJobName(true));
      pui.dataJobDescription.setText(jIt.getJobDescription(true));
      // The cast requires a SchedulerWorkbenchImpl; otherwise the ClassCastException escapes this
      // catch, reaches Preparor.run, and the progress is never marked completed.
      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE) {
          pui.dataAssembly.setText(jIt.getAssembly(true));
          pui.dataAssemblyDescription.setText(jIt.getAssemblyDescription(true));
      }
      // The numeric status is turned into display text through Property.getDefinition with the
      // status type table.
      pui.dataStatus.setText(oracle.apps.wps.components.client.properties.Property.getDefinition(jIt.getStatus(true),
                                                    oracle.apps.wps.components.client.properties.Property.statusType));
      pui.dataFirmFlag.setText( jIt.getFirmFlag(true)?YES_STRING:NO_STRING);
      pui.dataPriority.setText(jIt.getPriority(true)+"");
      d.setTime(jIt.getStartingTime(true));
      pui.dataStartingTime.setText(getDateFormat().format(d));
      d.setTime(jIt.getEndingTime(true));
      pui.dataEndingTime.setText(getDateFormat().format(d));

      // Long.MIN_VALUE marks a missing date, which clears the field instead of formatting it.
      if(jIt.getRequestedStartDate(true) != Long.MIN_VALUE)
      {
        d.setTime(jIt.getRequestedStartDate(true));
        pui.dataRequestedStartDate.setText(getDateFormat().format(d));
      }
      else
        pui.dataRequestedStartDate.setText(null);

      if(jIt.getRequestedDueDate(true) != Long.MIN_VALUE)
      {
        d.setTime(jIt.getRequestedDueDate(true));
        pui.dataRequestedDueDate.setText(getDateFormat().format(d));
      }
      else
        pui.dataRequestedDueDate.setText(null);

      pui.dataQuantity.setText(getNumberFormat().format(Double.valueOf(jIt.getQuantity(true)).doubleValue()));
      // The progress value is scaled by 100 and floored, so 0.437 becomes 43.
      pui.progressModel.setValue(Math.floor(jIt.getProgress(true) * 100));
      pui.dataBillRevision.setText(jIt.getBillRevision(true));
      pui.dataRoutingRevision.setText(jIt.getRoutingRevision(true));
      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == DISCRETE){
          pui.dataDemandClass.setText(jIt.getDemandClass(true));
          pui.dataKanBan.setText(jIt.getKanban(true));
          pui.dataScheduleGroup.setText(jIt.getScheduleGroup(true));
          pui.dataLine.setText(jIt.getLine(true));
      }
      pui.dataProject.setText(jIt.getProject(true));
      pui.dataTask.setText(jIt.getTask(true));
      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == EAM){
          pui.dataAssetCategory.setText(jIt.getAssetCategory(true));
          pui.dataActivityType.setText(jIt.getActivityType(true));
          pui.dataActivityCause.setText(jIt.getActivityCause(true));
          pui.dataWorkOrderType.setText(jIt.getWorkOrderType(true));
          pui.dataAssetOwner.setText(jIt.getAssetOwner(true));
          pui.dataOwningDepartment.setText(jIt.getOwningDepartment(true));
          pui.dataAssetNumber.setText(jIt.getAssetNumber(true));
          pui.dataAssetGroupName.setText(jIt.getAssetGroupName(true));
          pui.dataShutdownType.setText(jIt.getShutdownType(true));

          // Round duration to 2 decimal places.
          double dur = (jIt.getEndingTime(true)-jIt.getStartingTime(true))/(24.0*60.0*60.0*1000.0);
          // The duration is in days: 129,600,000 ms divided by 86,400,000 gives 1.5, shown as
          // "1.5"; 2 days shows "2.0". If the default NumberFormat is not a DecimalFormat, the
          // cast fails and the unrounded Double text is used.
          try {
              DecimalFormat duration = (DecimalFormat) NumberFormat.getInstance();
              duration.applyPattern("0.0#");
              pui.dataDuration.setText(duration.format(dur));
          } catch (Exception e) {
              pui.dataDuration.setText((new Double(dur)).toString());
          }
      }
      // Listeners are notified only at this point, once all fields are filled.
      preparingProgress.setStep(1);
      preparingProgress.setPercentage(1);
      preparingProgress.setCompleted(true);
      preparingProgress.setProgressMessage(PROPERTIES_FETCHED);
      preparingProgress.notifyProgressListeners();
    }
    catch (ReferenceException e)
    {
      // On a lookup failure the progress is still marked completed so that waiters stop, with the
      // exception attached and ERROR_MESSAGE as the text.
      preparingProgress.setStep(1);
      preparingProgress.setPercentage(1);      preparingProgress.setCompleted(true);
      preparingProgress.setThrowable(e);
      preparingProgress.setProgressMessage(ERROR_MESSAGE);
      preparingProgress.notifyProgressListeners();
    }
  }

  /**
   * The header source is rebuilt on every call, but real rows are fetched only on the first call
   * and then cached, so later calls reuse them whatever jobId is passed. Any exception is shown
   * through the exception handler, and the interface is not updated.
   */
  public void getSalesOrderLineData(long jobId)
  {
    _salesOrdersHeaderSource
      = new ArrayOneDDataSource(new String[] { CUSTOMER_LABEL,
                                                  SALESORDER_LABEL,
                                                  LINE_NUMBER_LABEL,
                                                  STATUS_LABEL,
                                                  REQUEST_DATE_LABEL });
    JobSalesOrderLinesRequest jsoRequest;

    try
    {
      if(workbench.isFakeData()) // fake data
      {
        JobSalesOrderLinesReply.SalesOrderLine[] data
          = new JobSalesOrderLinesReply.SalesOrderLine[10];
        for (int i = 0; i < 10; ++i)
        {
          data[i] = new JobSalesOrderLinesReply.SalesOrderLine();
          data[i].customerName = "Name" + i;
          data[i].salesOrderName = (1000 + i) + ".Mixed.Order Entry";
          data[i].lineNumber = 1;
          data[i].status = "Entered";
          data[i].requestDate = new Date(System.currentTimeMillis());
        }
        _salesOrderLinesData = new JobSalesOrderLinesTwoDDataSource(data);
      }
      else
      {
        if(!salesOrderLinesFetched)
        {
          // call service to get the sales order lines data
          jsoRequest = new JobSalesOrderLinesRequest(jobId);
          // This call blocks the calling thread until the reply arrives; an ErrorReply's throwable
          // is cast to Exception and rethrown into the catch below.
          Serializable o = workbench.getServiceProvider().startService(jsoRequest).receive();
          if(o instanceof ErrorReply)
            throw (Exception)((ErrorReply)o).getThrowable();
          JobSalesOrderLinesReply.SalesOrderLine[] jSoLines
            = ((JobSalesOrderLinesReply)o).salesOrderLines;
          // An empty reply stores null rows but still sets the fetched flag, so later calls pass
          // null without querying again.
          if(jSoLines.length > 0)
            _salesOrderLinesData = new JobSalesOrderLinesTwoDDataSource(jSoLines);
          else
            _salesOrderLinesData = null;

          salesOrderLinesFetched = true;
        }
      }
      pui.setSalesOrderLinesData(_salesOrdersHeaderSource, _salesOrderLinesData);
    }
    catch (Exception e)
    {
      workbench.getExceptionHandler().displayException(true, e);
    }
  }
  private boolean salesOrderLinesFetched = false;
  private TwoDDataSource _salesOrderLinesData;

  /**
   * Exposes the reply array as a read-only grid whose row count is the array length and whose
   * column count comes from SalesOrderLine.getColumns().
   */
  public class JobSalesOrderLinesTwoDDataSource implements TwoDDataSource
  {
    public JobSalesOrderLinesTwoDDataSource(JobSalesOrderLinesReply.SalesOrderLine[] data)
    {
      this.data = data;
    }

    public int getColumnCount()
    {
      return JobSalesOrderLinesReply.SalesOrderLine.getColumns();
    }

    public int getRowCount()
    {
      return data.length;
    }

    public Object getData(int column, int row)
    {
      // getDataAt takes 1-based column numbers, so grid column 0 reads field 1.
      return data[row].getDataAt(column + 1);
    }

    public void setData(int column, int row, Object obj)
    {
      // read-only data source
    }

    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
      // The listener manager is created on first registration; listeners are only stored, and this
      // class never fires events to them.
      if(m_manager == null)
          m_manager = new ListenerManager();
      m_manager.addListener(listener);
    }

    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
      // Removing before any listener was added does nothing.
      if(m_manager != null)
        m_manager.removeListener(listener);
    }

    private JobSalesOrderLinesReply.SalesOrderLine[] data = null;
    private ListenerManager m_manager;
  }

  /**
   * A daemon thread, so it does not keep the JVM alive. Exceptions other than ReferenceException
   * are shown by the exception handler and leave the progress incomplete.
   */
  protected class Preparor extends Thread
  {
    public Preparor()
    {
      setDaemon(true);
    }

    @Override
    public void run()
    {
      try {_getData();}
      catch(Exception e) {workbench.getExceptionHandler().displayException(true, e);}
    }
  }
};
