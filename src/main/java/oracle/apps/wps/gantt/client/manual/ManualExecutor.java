/*
 * Loads one job with its operations and their resources into a tree plus parallel per-row vectors
 * for manual editing in a spreadsheet, then writes the edited dates back. prepare stores the key
 * and starts a Preparor thread running _fetchJobData, which reports through preparingProgress.
 * applyChanges starts an Applier thread running _saveJobData, which reports through
 * applicationProgress. Row 0 is the job, followed depth-first by each operation and then its
 * resources; the vectors, the hashtable and the table must all keep this row order, because saving
 * walks the tree and reads table rows by counting.
 */
package oracle.apps.wps.gantt.client.manual;

import java.awt.Image;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wip.util.MessageDictionary;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.table.SpreadTable;

class ManualExecutor implements Executor
{
  public static final String RCS_ID =
    "$Header: ManualExecutor.java 120.0 2005/05/24 17:37:14 appldev noship $";

    // Progress messages; replaced from the message dictionary when available
    protected String FETCHING_JOB =
      "Loading job times... <untranslated>";
    protected String FETCHING_OPERATION =
      "Loading operation times... <untranslated>";
    protected String FETCHING_RESOURCE =
      "Loading resource times... <untranslated>";
    protected String JOB_FETCHED =
      "Loaded job.  <untranslated>";
    protected String LOCKING_DATA =
      "Ensuring no other user modifies the job... <untranslated>";
    protected String DATA_LOCKED =
      "Job is locked.  To let other users modify it, go to Revert in the File menu... <untranslated>";
    protected String LOCK_UNOBTAINABLE =
      "Could not protect the job from changes by other users. Your current drag will have no effect.  <untranslated>";
    protected String ERROR_MESSAGE =
      "Error. <untranslated>";

    /**
     * Source of data iterators, images, messages, the exception handler and the browser manager.
     */
    private SchedulerWorkbench workbench;
    /**
     * Filled by the Preparor thread during a fetch; it is set to null by applyChanges.
     */
    private ProgressImpl preparingProgress;
    /**
     * Created by applyChanges and updated by the Applier thread during a save.
     */
    private ProgressImpl applicationProgress;

    private JobPrimaryKey jobKey;
    private SpreadTable table;
    /**
     * Parallel lists indexed by row. Operation rows carry a sequence number and predecessor and
     * successor arrays, while the job and resource rows hold null in those three lists.
     */
    private Vector _startDates;
    private Vector _endDates;
    /**
     * Maps each row index, as an Integer, to the tree item for that row.
     */
    private Hashtable _dateToTree;
    /**
     * Job item at the root of the tree; it is assigned only after a fetch completes without error.
     */
    private DTreeItem _treeRoot;
    /**
     * Tree item matching the key passed to prepare, looked up during the fetch.
     */
    private DTreeScheduleItem _selectedNode;
    private Vector _opSeqNums;
    private Vector _previousOperations;
    private Vector _nextOperations;

    /**
     * With fake data the English defaults above remain; otherwise the texts are replaced from the
     * message dictionary.
     */
    public ManualExecutor(SchedulerWorkbench workbench)
    {
        this.workbench = workbench;
        
        if (!workbench.isFakeData())
          initMessageStrings();
    }

    private void initMessageStrings()
    {
      // Checks fake data itself, so it does not depend on the constructor's guard.
      if (workbench.isFakeData())
        return;

      MessageDictionary messageDictionary =
        workbench.getUserContext().getMessageDictionary();

      FETCHING_JOB =
        messageDictionary.getMessageText(
          "WPS", "FETCHING_JOB_PROMPT");
      FETCHING_OPERATION =
        messageDictionary.getMessageText(
          "WPS", "FETCHING_OPERATION_PROMPT");
      FETCHING_RESOURCE =
        messageDictionary.getMessageText(
          "WPS", "FETCHING_RESOURCE_PROMPT");
      JOB_FETCHED =
        messageDictionary.getMessageText(
          "WPS", "JOB_LOADED_PROMPT");
      // The error text uses a WIP dialog-title key, while the other messages come from WPS keys.
      ERROR_MESSAGE =
        messageDictionary.getMessageText(
          "WIP", "ERROR_DIALOG_TITLE");
      LOCKING_DATA =
        messageDictionary.getMessageText(
          "WPS", "LOCKING_DATA");
      DATA_LOCKED =
        messageDictionary.getMessageText(
          "WPS" , "DATA_LOCKED");
      LOCK_UNOBTAINABLE =
        messageDictionary.getMessageText(
          "WPS", "LOCK_UNOBTAINABLE");
    }

    /**
     * Returns at once with a progress at step 0 of 2. The fetch runs on a daemon thread and marks
     * the progress completed on success or on ReferenceException, so callers should wait for
     * completion and then check getThrowable.
     */
    public Progress prepare(JobPrimaryKey jobKey)
    {
      this.jobKey = jobKey;

      preparingProgress = new ProgressImpl(0);
      preparingProgress.setTotalSteps(2);
      preparingProgress.setStep(0);
      preparingProgress.setPercentage((float)0);
      preparingProgress.setProgressMessage(
        FETCHING_JOB);
      preparingProgress.setCompleted(false);

      new Preparor().start();

      return preparingProgress;
    }

    /**
     * Builds the tree depth-first while appending to every vector, so index N means the same row
     * everywhere. For example, a job whose operation 10 has two resources and whose operation 20
     * has none gives row 0 for the job, row 1 for op 10, rows 2 and 3 for its resources, and row 4
     * for op 20. Each item receives whatever table is set at this moment.
     */
    protected void _fetchJobData()
    {
      try
      {
        Image jobIcon =
          workbench.getAppletContextSupplier()._getImage("wpjob.gif");
        Image operationIcon =
          workbench.getAppletContextSupplier()._getImage("wpjobop.gif");
        Image machineIcon =
          workbench.getAppletContextSupplier()._getImage("wprespnm.gif");
        JobDataIterator jobIterator =
          workbench.getDataIteratorFactory().createJobDataIterator();
        jobIterator.setPrimaryKey(jobKey);

        // Fresh collections on every fetch, so repeating prepare never appends to rows from an
        // earlier job.
        _dateToTree = new Hashtable();
        _startDates = new Vector();
        _endDates = new Vector();
        _opSeqNums = new Vector();
        _previousOperations = new Vector();
        _nextOperations = new Vector();
        // Null placeholders for the job row keep these vectors aligned with the date vectors and
        // the row indices.
        _opSeqNums.addElement(null);
        _previousOperations.addElement(null);
        _nextOperations.addElement(null);

        // Incremented before each operation and each resource, so the job alone occupies row 0.
        int rowIndex = 0;
        DTreeScheduleItem job =
          new DTreeScheduleItem(
            jobIterator.getJobName(true), jobIcon, rowIndex, table);
        _dateToTree.put(new Integer(rowIndex), job);
        _startDates.addElement(new Date(
          jobIterator.getStartingTime(true)));
        _endDates.addElement(new Date(
          jobIterator.getEndingTime(true)));
        if (!(jobKey instanceof OpResourcePrimaryKey) ||
            !(jobKey instanceof OperationPrimaryKey))
        {
          _selectedNode = job;
        }

        OperationDataIterator operationIterator =
          workbench.getDataIteratorFactory().createOperationDataIterator(
          jobKey);

        // Total steps grows to 3 once the job row is read and operations start loading.
        preparingProgress.setTotalSteps(3);
        preparingProgress.setStep(1);
        preparingProgress.setPercentage((float)0.3);
        operationIterator.reset(true);

        // Each element is processed first and the iterator advances only if hasNext is true, so a
        // nonempty iterator visits every element exactly once.
        if (!operationIterator.isEmpty())
        {
          while (true)
          {
            preparingProgress.setProgressMessage(
              FETCHING_OPERATION);
            preparingProgress.notifyProgressListeners();

            rowIndex++;
            OperationPrimaryKey operationKey = (OperationPrimaryKey)
              operationIterator.getPrimaryKey();
            String code = operationIterator.getCode(true);
            long opSeqNum = operationKey.getOperationSeqNum();
            // A null code becomes empty; for example, a null code with sequence 10 gives the label
            // ":10".
            String codeAndSeqNum = (code == null ? "" : code) + ":" + opSeqNum;
            DTreeScheduleItem operation =
              new DTreeScheduleItem(
                codeAndSeqNum, operationIcon, rowIndex, table);
            job.addItem(operation);
            _dateToTree.put(new Integer(rowIndex), operation);
            _startDates.addElement(new Date(
              operationIterator.getStartDate(true)));
            _endDates.addElement(new Date(
              operationIterator.getEndDate(true)));
            long[] previousOps =
              operationIterator.getPreviousOperations(true);
            long[] nextOps =
              operationIterator.getNextOperations(true);
            // Only operation rows get a sequence number and predecessor and successor arrays.
            _opSeqNums.addElement(new Long(opSeqNum));
            _previousOperations.addElement(previousOps);
            _nextOperations.addElement(nextOps);
            if (!(jobKey instanceof OpResourcePrimaryKey) &&
                jobKey instanceof OperationPrimaryKey &&
                jobKey.equals(operationKey))
            {
              // An operation key passed to prepare selects the matching operation row.
              _selectedNode = operation;
            }

            OpResourceDataIterator opResourceIterator =
              workbench.getDataIteratorFactory().createOpResourceDataIterator(
              operationKey);
            opResourceIterator.reset(true);

            if (!opResourceIterator.isEmpty())
            {
              while (true)
              {
                preparingProgress.setProgressMessage(
                  FETCHING_RESOURCE);
                preparingProgress.notifyProgressListeners();

                rowIndex++;
                OpResourcePrimaryKey opResourceKey = (OpResourcePrimaryKey)
                  opResourceIterator.getPrimaryKey();
                DTreeScheduleItem opResource =
                  new DTreeScheduleItem(
                    opResourceIterator.getName(true)+":"+
                    opResourceKey.getResourceSeqNum(),
                    machineIcon, rowIndex, table);
                operation.addItem(opResource);
                _dateToTree.put(new Integer(rowIndex), opResource);
                _startDates.addElement(new Date(
                  opResourceIterator.getStartDate(true)));
                _endDates.addElement(new Date(
                  opResourceIterator.getEndDate(true)));
                // Resource rows hold null in the operation-only vectors to keep every vector
                // row-aligned.
                _previousOperations.addElement(null);
                _nextOperations.addElement(null);
                _opSeqNums.addElement(null);
                if (jobKey instanceof OpResourcePrimaryKey &&
                    opResourceKey.equals(jobKey))
                {
                  // A resource key passed to prepare selects the matching resource row.
                  _selectedNode = opResource;
                }

                if (!opResourceIterator.hasNext())
                  break;
                opResourceIterator.next();
              }
            }

            if (!operationIterator.hasNext())
              break;
            operationIterator.next();
          }
        }

        // The root is set only after the whole walk succeeds, so on ReferenceException it keeps
        // its previous value.
        _treeRoot = job;
        preparingProgress.setStep(2);
        preparingProgress.setPercentage((float)1);
        preparingProgress.setCompleted(true);
        preparingProgress.notifyProgressListeners();
      }
      catch (ReferenceException ex)
      {
        // The progress still completes, carrying the error, so anyone waiting on it is released.
        // Exceptions other than ReferenceException propagate to Preparor.run instead.
        preparingProgress.setStep(2);
        preparingProgress.setPercentage((float)1);
        preparingProgress.setCompleted(true);
        preparingProgress.setProgressMessage(
          ERROR_MESSAGE);
        preparingProgress.setThrowable(ex);
        preparingProgress.notifyProgressListeners();
      }
    }

    /**
     * First locks the job against other users and waits for that to finish. Any failure, including
     * a throwable reported by the lock progress, ends the save with LOCK_UNOBTAINABLE before any
     * dates are written. Next it writes table dates back in the same row order _fetchJobData
     * produced, then asks the browser manager to recalculate.
     */
    protected void _saveJobData()
    {
      applicationProgress.setProgressMessage(
        LOCKING_DATA);
      applicationProgress.notifyProgressListeners();

      JobDataIterator jobIterator =
          workbench.getDataIteratorFactory().createJobDataIterator();

      try
      {
        jobIterator.setPrimaryKey(jobKey);
        Progress progress = jobIterator.protectFromOthers();
        // Blocks this Applier thread until the lock attempt finishes.
        ProgressJoiner.waitOnProgress(progress);

        // A throwable reported through the progress is rethrown here, so the catch below handles
        // it like one thrown directly; a null progress counts as success.
        if (progress != null && progress.getThrowable() != null)
          throw (Exception)progress.getThrowable().fillInStackTrace();
      }
      catch (Exception e)
      {
        applicationProgress.setCompleted(true);
        applicationProgress.setPercentage((float)1);
        applicationProgress.setStep(2);
        applicationProgress.setProgressMessage(
          LOCK_UNOBTAINABLE);
        applicationProgress.setThrowable(e);
        applicationProgress.notifyProgressListeners();
        return;
      }

      applicationProgress.setStep(1);
      applicationProgress.setPercentage((float)0.3);
      applicationProgress.setProgressMessage(
        DATA_LOCKED);
      applicationProgress.notifyProgressListeners();

      try
      {
        // Row 0 is the job; column 0 holds the start date and column 1 the end date, stored as
        // milliseconds.
        int rowIndex = 0;
        TwoDDataSource ds = table.getGrid().getDataSource();
        jobIterator.setStartingTime(true,
          ((Date)ds.getData(0, rowIndex)).getTime());
        jobIterator.setEndingTime(true,
          ((Date)ds.getData(1, rowIndex)).getTime());

        OperationDataIterator operationIterator =
          workbench.getDataIteratorFactory().createOperationDataIterator(
          jobKey);
        operationIterator.reset(true);
        // The tree's child counts decide how many rows each operation consumes. This relies on the
        // iterators returning operations and resources in the same order as during the fetch;
        // otherwise dates would land on the wrong records.
        for (int i = 0; i < _treeRoot.getItemCount(); i++)
        {
          rowIndex++;
          operationIterator.setStartDate(true,
            ((Date)ds.getData(0, rowIndex)).getTime());
          operationIterator.setEndDate(true,
            ((Date)ds.getData(1, rowIndex)).getTime());
          OpResourceDataIterator opResourceIterator =
            workbench.getDataIteratorFactory().createOpResourceDataIterator(
            (OperationPrimaryKey)operationIterator.getPrimaryKey());
          opResourceIterator.reset(true);
          DTreeItem operation = _treeRoot.getItem(i);
          for (int j = 0; j < operation.getItemCount(); j++)
          {
            rowIndex++;
            opResourceIterator.setStartDate(true,
              ((Date)ds.getData(0, rowIndex)).getTime());
            opResourceIterator.setEndDate(true,
              ((Date)ds.getData(1, rowIndex)).getTime());
            // Advances after each write so the next resource row maps to the next resource record.
            opResourceIterator.next();
          }
          operationIterator.next();
        }

        applicationProgress.setStep(2);
        applicationProgress.setPercentage((float)1);
        applicationProgress.setCompleted(true);
        applicationProgress.notifyProgressListeners();

        // Recalculation runs only after every date is written without error.
        workbench.getBrowserManager().recalculate();
      }
      catch (ReferenceException ex)
      {
        // On a ReferenceException the save stops partway, and the progress completes with the
        // error attached.
        applicationProgress.setStep(1);
        applicationProgress.setPercentage((float)1);
        applicationProgress.setCompleted(true);

        applicationProgress.setThrowable(ex);
        applicationProgress.setProgressMessage(
          ERROR_MESSAGE);
        applicationProgress.notifyProgressListeners();
      }
    }

    /**
     * Marked daemon so a running fetch does not keep the JVM alive; unexpected exceptions go to
     * the workbench's exception handler.
     */
    protected class Preparor extends Thread
    {
        public Preparor()
        {
          setDaemon(true);
        }

        public void run()
        {
          try
          {
            _fetchJobData();
          }
          catch (Exception e)
          {
            workbench.getExceptionHandler().displayException(true, e);
          }
        }
    }

    /**
     * Runs _saveJobData and passes any unexpected exception to the workbench's exception handler.
     */
    protected class Applier extends Thread
    {
       public Applier()
       {
       }

       public void run()
       {
         try
         {
           _saveJobData();
         }
         catch (Exception e)
         {
           workbench.getExceptionHandler().displayException(true, e);
         }
       }
    }

    /**
     * The caller must pass an array of length at least one, which receives the save progress. The
     * method returns null at once while the Applier thread does the work; setTable and a completed
     * prepare must come first, because the save reads the table and the tree.
     */
    public PrimaryKey applyChanges(Progress[] progress)
    {
      preparingProgress = null;
      applicationProgress = new ProgressImpl(0);
      applicationProgress.setTotalSteps(2);
      applicationProgress.setStep(0);
      applicationProgress.setPercentage((float)0);
      applicationProgress.setCompleted(false);
      progress[0] = applicationProgress;

      new Applier().start();

      return null;
    }

    /**
     * Returns the live structures built by the last successful fetch, not copies; before that they
     * are null.
     */
    public DTreeItem getTree()
    {
      return _treeRoot;
    }

    public Vector getStartDates()
    {
      return _startDates;
    }

    public Vector getEndDates()
    {
      return _endDates;
    }

    public Vector getPreviousOperations()
    {
      return _previousOperations;
    }

    public Vector getNextOperations()
    {
      return _nextOperations;
    }

    public Vector getOpSeqNums()
    {
      return _opSeqNums;
    }

    public Hashtable getHashtable()
    {
      return _dateToTree;
    }

    public DTreeScheduleItem getSelectedNode()
    {
      return _selectedNode;
    }

    /**
     * Only items built after this call get the new table; existing items keep their old one unless
     * DTreeScheduleItem.setTable is called on the root.
     */
    public void setTable(SpreadTable table)
    {
      this.table = table;
    }
}
