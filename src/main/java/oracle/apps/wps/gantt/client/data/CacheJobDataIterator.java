/*
 * Presents cached job records to the Gantt client as a cursor. The inherited iterator walks
 * primary keys in the order the OrderProvider gives under JobComparableChunk.JOB_RANGE_KEY, and
 * each accessor reads or writes one field of a chunk stored for the current key. Nearly every
 * accessor first calls processBeforeDataFetch, then checks a chunk out through the CacheManager,
 * copies or assigns one field, and checks that chunk back in on the shared cache for the same
 * user. Job data lives in JobChunk1, JobChunk2 and JobComparableChunk, per-job display flags in
 * JobUIStateChunk, and the lock flag in ElementStateChunk. Positioning goes through resetAround or
 * setPrimaryKey, while expanding a held job and computing the degree both open a
 * CacheOperationDataIterator over the current job's operations.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.cache.LockingRandomlyAccessable;
import oracle.apps.fnd.promise.cache.OrderProvider;
import oracle.apps.fnd.promise.cache.User;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressJoiner;
import oracle.apps.wps.components.common.cache.ElementStateChunk;
import oracle.apps.wps.gantt.client.cache.CacheManager;
import oracle.apps.wps.gantt.client.cache.JobUIStateChunk;
import oracle.apps.wps.gantt.common.cache.JobChunk1;
import oracle.apps.wps.gantt.common.cache.JobChunk2;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

/**
 * Job cursor over the cache; the fields current, cleared, rangeKey, user, manager, provider and
 * cache are not declared here and are read or replaced by the methods below.
 */
public class CacheJobDataIterator extends CacheBaseDataIterator
    implements JobDataIterator
{
  public static final String RCS_ID =
      "$Header: CacheJobDataIterator.java 120.0 2005/05/24 18:03:20 appldev noship $";

  public CacheJobDataIterator(User aUser, CacheManager aManager, OrderProvider aProvider,
                              LockingRandomlyAccessable aCache)
  {
      // Binds this cursor to the job range, so the inherited stepping orders keys by JOB_RANGE_KEY
      // through aProvider.
      super(aUser, aManager, aProvider, aCache, JobComparableChunk.JOB_RANGE_KEY);
  }

  /**
   * Positions the cursor next to the first job whose ordering is at or after aJcc. When the
   * provider finds no such key, the manager is asked to load keys around aJcc, sized by
   * DISCOVERY_BLOCK_BEFORE_SIZE and DISCOVERY_BLOCK_AFTER_SIZE, and the lookup is retried once. An
   * empty second result raises InternalError instead of leaving the cursor on a stale position.
   */
  public void resetAround(JobComparableChunk aJcc)
      throws ReferenceException
  {
      PrimaryKey current = provider.findGreaterThanOrEqualTo(JobComparableChunk.JOB_RANGE_KEY, aJcc);
      if (current == null)
      {
          manager.discoverAndAdd(aJcc, CacheManager.DISCOVERY_BLOCK_BEFORE_SIZE, CacheManager.DISCOVERY_BLOCK_AFTER_SIZE);
          current = provider.findGreaterThanOrEqualTo(JobComparableChunk.JOB_RANGE_KEY, aJcc);
          if (current == null)
              throw new InternalError("Discovery unproductive for jobs.");
      }
      // The found key and the cleared flag are set first because previous() then steps back from
      // this position.
      this.current = current;
      cleared = false;
      this.previous();
      // The step back can land on a key that is not a JobPrimaryKey; such a position is replaced
      // by null rather than kept as a job.
      if (!(this.current instanceof JobPrimaryKey))
          this.current = null;
  }

  /**
   * Jobs expose no generic data object: the position still goes through processBeforeDataFetch,
   * but the result is always null and the typed getters below carry the values.
   */
  public Object getData()
      throws ReferenceException
  {
      this.processBeforeDataFetch();
    return null;
  }

  /**
   * Returns 2 when a job key becomes the new position, 1 when the job range key is accepted and
   * the cursor cleared, and 0 when the key is neither, in which case no state changes.
   */
  public int setPrimaryKey(PrimaryKey aKey)
      throws DataNotReferencableException
  {
    if (aKey instanceof JobPrimaryKey)
    {
      // A new JobPrimaryKey is built from aKey before it reaches the base class, so the cursor
      // keeps its own key object rather than the caller's instance.
      super.setPrimaryKey(new JobPrimaryKey((JobPrimaryKey) aKey));
      return 2;
    }
    else if (aKey.equals(JobComparableChunk.JOB_RANGE_KEY))
    {
      // The range key is stored before clear() runs, so the cleared cursor stays bound to the job
      // range.
      rangeKey = aKey;
      this.clear();
      return 1;
    }
    else
      return 0;
  }

  /**
   * Reads the expanded flag from the job's JobUIStateChunk. The checkout always passes true for
   * waiting, unlike the data getters that take aWait, and the flag is copied to a local before the
   * chunk is checked back in.
   */
  public boolean isExpanded()
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobUIStateChunk juisc = (JobUIStateChunk) manager.
              checkoutChunkForRead(true, user, this.current, JobUIStateChunk.KEY);
      boolean result = juisc.expanded;
      cache.checkinChunkForRead(this.user, juisc);
      return result;
  }

  /**
   * Writes the flag under a write checkout and checks it in before any follow-up, so the
   * display-sequence work below runs without this chunk held.
   */
  public void setExpanded(boolean aExpanded)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobUIStateChunk juisc = (JobUIStateChunk) manager.checkoutChunkForWrite(true,
          this.user, this.current, JobUIStateChunk.KEY);
      juisc.expanded = aExpanded;
      cache.checkinChunkForWrite(this.user, juisc);

      /*
       When the job is expand, we need to calculate and cache the aggregated
       operation sequence number.
       */
      if (aExpanded && getEntityType(true) == HOLD)
      {
          // Only expanding a job whose entity type equals HOLD triggers setDisplaySeq on a fresh
          // operation iterator for this job; collapsing, or expanding a job of any other type,
          // leaves operation data untouched.
          new CacheOperationDataIterator((JobPrimaryKey)this.current, user,
                                         manager, provider, cache).setDisplaySeq();
      }
  }


  /**
   * Scans every operation of the current job and returns the largest getNumOfChild value; for
   * example, operations with 2, 5 and 3 children give 5. Unlike the accessors it does not call
   * processBeforeDataFetch, and this.current must already be a JobPrimaryKey for the cast to
   * succeed.
   */
  public int getDegree() throws ReferenceException {
      CacheOperationDataIterator coodi = new CacheOperationDataIterator(
              (JobPrimaryKey) this.current, user, manager, provider, cache);
      coodi.reset(true);
      // The first operation after reset(true) seeds the maximum, so the initial 1 is overwritten
      // on each call and does not act as a floor; a job whose operations all have 0 children
      // yields 0.
      this.maxDegree = coodi.getNumOfChild(true);
      while(coodi.hasNext()){
          coodi.next();
          if(this.maxDegree < coodi.getNumOfChild(true)){
              this.maxDegree = coodi.getNumOfChild(true);
          }
      }
      return this.maxDegree;
  }

  /**
   * Holds the result of the latest getDegree call; it starts at 1 and is replaced by every call.
   */
  private int maxDegree = 1;

  /**
   * Constants for job entity types
   * This is used to determine a job is
   * in which state
   */
  public static final int CLOSED = 12;

  /**
   * Codes for the entityType value that getEntityType reads; within this class only HOLD is
   * tested, in setExpanded.
   */
  public static final int COMPLETE_CHARGES_ALLOWED = 4;
  public static final int COMPLETE_NO_CHARGES_ALLOWED = 5;
  public static final int HOLD = 6;
  public static final int CANCELLED = 7;
  public static final int RELEASED = 3;

  /**
   * Same read pattern as isExpanded, for the hover flag held in the same JobUIStateChunk.
   */
  public boolean isMouseOver()
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobUIStateChunk juisc = (JobUIStateChunk) manager.
              checkoutChunkForRead(true, user, this.current, JobUIStateChunk.KEY);
      boolean result = juisc.mouseOver;
      cache.checkinChunkForRead(this.user, juisc);
      return result;
  }

  /**
   * Writes only the hover flag; unlike setExpanded it starts no further work after the checkin.
   */
  public void setMouseOver(boolean aMouseOver)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobUIStateChunk juisc = (JobUIStateChunk) manager.checkoutChunkForWrite(true,
          this.user, this.current, JobUIStateChunk.KEY);
      juisc.mouseOver = aMouseOver;
      cache.checkinChunkForWrite(this.user, juisc);
  }

  /**
   Returns true if the Job is currently selected.
    */
  public boolean isSelected()
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobUIStateChunk juisc = (JobUIStateChunk) manager.
              checkoutChunkForRead(true, user, this.current, JobUIStateChunk.KEY);
      boolean result = juisc.selected;
      cache.checkinChunkForRead(this.user, juisc);
      return result;
  }

  /**
   Sets the selected state of the current job.
    */
  public void setSelected(boolean aSelected)
      throws ReferenceException, DeadlockDetectedException
  {
      // Always waits for the write checkout; the caller cannot choose to skip a busy chunk here.
      this.processBeforeDataFetch();
      JobUIStateChunk juisc = (JobUIStateChunk) manager.checkoutChunkForWrite(true,
          this.user, this.current, JobUIStateChunk.KEY);
      juisc.selected = aSelected;
      cache.checkinChunkForWrite(this.user, juisc);
  }

  /**
   Activation is not tracked per job; always returns true.
    */
  public boolean isActivated()
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      return true;
  }

  /**
   Activation is not tracked per job; this only validates the current position.
    */
  public void setActivated(boolean aActivated)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
  }

  /**
   Returns true if the Job is currently locked to either this or another user.
    */
  public boolean isProtectedFromOthers(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      // The lock state comes from the ElementStateChunk rather than a job chunk, and unlike the UI
      // flags the caller's aWait decides whether the checkout waits.
      this.processBeforeDataFetch();
      ElementStateChunk esc = (ElementStateChunk) manager.checkoutChunkForRead(
          aWait, user, this.current, ElementStateChunk.KEY);
      boolean result = esc.locked;
      cache.checkinChunkForRead(this.user, esc);
      return result;
  }

  /**
   * Asks the backend transaction to lock the current job and hands back its Progress without
   * waiting on it; the caller waits and inspects getThrowable, as setFirmFlag does.
   */
  public Progress protectFromOthers()
      throws ReferenceException
  {
      this.processBeforeDataFetch();
      // Uses getPrimaryKey() rather than this.current, cast to JobPrimaryKey, so the cursor must
      // be on a job for the cast to succeed.
      return manager.getWorkbench().getBackend().getTransaction()
          .lockJobAndReturn((JobPrimaryKey)getPrimaryKey());
  }

  /**
   Returns the JobName associated with this job.
    */
  public String getJobName(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      // The name is copied to a local before the checkin, so the chunk is not read after it is
      // handed back to the cache.
      String result = jc1.jobName;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Returns the Job Description associated with this Job.
    */
  public String getJobDescription(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      String result = jc1.jobDescription;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Return the firmed flag for the current job.
    */
  public boolean getFirmFlag(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      boolean result = jc1.firm;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Set the firmed status of the current job.
    */
  public void setFirmFlag(boolean aWait, boolean aFirm)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();

      // We must lock the workorder before updating firm flag.
      Progress progress = protectFromOthers();
      // Blocks until the lock request finishes, so the firm flag is only written once the job lock
      // has settled.
      ProgressJoiner.waitOnProgress(progress);
      if ((null != progress) && (null != progress.getThrowable()))
      {
          // A failed lock ends the update before any chunk is checked out: a ReferenceException is
          // rethrown unchanged, and any other throwable is wrapped in a ReferenceException
          // carrying the current key.
          if (progress.getThrowable() instanceof ReferenceException)
              throw   (ReferenceException) progress.getThrowable();
          throw   new ReferenceException(progress.getThrowable(),this.current,
                     "Exception found when locking job in manual dnd executor.");
      }


      // The write checkout honours aWait, whereas the lock step above always runs to completion
      // before this point.
      JobChunk1 jc1 = (JobChunk1) manager.checkoutChunkForWrite(aWait,
          this.user, this.current, JobChunk1.KEY);
      jc1.firm = aFirm;
      cache.checkinChunkForWrite(this.user, jc1);
  }

  /**
   Return the exception present flag for the current job.
    */
  public boolean isExceptionPresent(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      boolean result = jc1.hasException;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Set the exception present flag of the current job.
    */
  public void setExceptionPresent(boolean aWait, boolean aHasException)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();

      // Unlike setFirmFlag, this setter writes the flag without first locking the job.
      JobChunk1 jc1 = (JobChunk1) manager.checkoutChunkForWrite(aWait,
          this.user, this.current, JobChunk1.KEY);
      jc1.hasException = aHasException;
      cache.checkinChunkForWrite(this.user, jc1);
  }

  /*
   * Return the Starting time for the job
   */
  public long getStartingTime(boolean aWait)
      throws ReferenceException, DeadlockDetectedException {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      long result = jc1.startDate;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /*
   * Set the Starting time for the job
   */
  public void setStartingTime(boolean aWait, long aStartingTime)
      throws ReferenceException, DeadlockDetectedException {
      // Stores the value as given; no check against the ending time is made here.
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForWrite(aWait, this.user, this.current, JobChunk1.KEY);
      jc1.startDate = aStartingTime;
      cache.checkinChunkForWrite(this.user, jc1);
  }

  /*
   * Return the Ending time for the job
   */
  public long getEndingTime(boolean aWait)
      throws ReferenceException, DeadlockDetectedException {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      long result = jc1.endDate;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /*
   * Set the Ending time for the job
   */
  public void setEndingTime(boolean aWait, long aEndingTime)
      throws ReferenceException, DeadlockDetectedException {
      // As with setStartingTime, no ordering against the start time is enforced.
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
          checkoutChunkForWrite(aWait, this.user, this.current, JobChunk1.KEY);
      jc1.endDate = aEndingTime;
      cache.checkinChunkForWrite(this.user, jc1);
  }

  /*
   * Return the status for the job
   */
  public int getStatus(boolean aWait)
      throws ReferenceException, DeadlockDetectedException {
      // The status is a separate field from entityType, which is the value the type constants
      // above are compared with.
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      int result = jc1.status;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

    /**
     * Reads the chunk that resetAround passes to the provider's range lookup, so the value shown
     * comes from the same data that positions jobs.
     */
    public String getFirstOrderBy(boolean aWait)
        throws ReferenceException, DeadlockDetectedException
    {
        this.processBeforeDataFetch();
        JobComparableChunk jcc = (JobComparableChunk) manager.checkoutChunkForRead(aWait,
            this.user, this.current, JobComparableChunk.KEY);
        // Only the property at index 0 is returned, converted with toString.
        String result = jcc.getProperty(0).toString();
        cache.checkinChunkForRead(this.user, jcc);
        return result;
    }

  /**
   Returns the JobPriority associated with this job.
    */
  public int getPriority(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      int result = jc1.priority;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

    /**
   Returns the Assembly associated with this job.
    */
  public String getAssembly(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      String result = jc1.assembly;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Returns the assembly description associated with this job.
    */
  public String getAssemblyDescription(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      String result = jc1.assemblyDescription;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Returns the quantity associated with this job.
    */
  public double getQuantity(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      double result = jc1.quantity;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Returns the progress associated with this job.
    */
  public float getProgress(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk1 jc1 = (JobChunk1) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk1.KEY);
      float result = jc1.progress;
      cache.checkinChunkForRead(this.user, jc1);
      return result;
  }

  /**
   Returns the bill revision for this job.
    */
  public String getBillRevision(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      // Revisions, demand class, kanban, schedule group, line, project, task and the asset and
      // work order fields live in JobChunk2, so these getters check out that chunk instead of
      // JobChunk1.
      JobChunk2 jc2 = (JobChunk2) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk2.KEY);
      String result = jc2.billRevision;
      cache.checkinChunkForRead(this.user, jc2);
      return result;
  }

  /**
   Returns routing revision for this job.
    */
   public String getRoutingRevision(boolean aWait)
       throws ReferenceException, DeadlockDetectedException
   {
       this.processBeforeDataFetch();
       JobChunk2 jc2 = (JobChunk2) manager.
           checkoutChunkForRead(aWait, user, this.current, JobChunk2.KEY);
       String result = jc2.routingRevision;
       cache.checkinChunkForRead(this.user, jc2);
       return result;
   }

  /**
   Returns demand class for this job.
    */
  public String getDemandClass(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk2 jc2 = (JobChunk2) manager.checkoutChunkForRead(aWait,
          this.user, this.current, JobChunk2.KEY);
      String result = jc2.demandClass;
      cache.checkinChunkForRead(this.user, jc2);
      return result;
  }

  /**
   Return Kanban code for this job.
    */
  public String getKanban(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk2 jc2 = (JobChunk2) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk2.KEY);
      String result = jc2.kanban;
      cache.checkinChunkForRead(this.user, jc2);
      return result;
  }

  /**
   Return the Schedule Group of this job.
    */
  public String getScheduleGroup(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk2 jc2 = (JobChunk2) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk2.KEY);
      String result = jc2.scheduleGroup;
      cache.checkinChunkForRead(this.user, jc2);
      return result;
  }

  /**
   Return the Line code for this job.
    */
  public String getLine(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk2 jc2 = (JobChunk2) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk2.KEY);
      String result = jc2.line;
      cache.checkinChunkForRead(this.user, jc2);
      return result;
  }

  /**
   Return project name for this job.
    */
  public String getProject(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk2 jc2 = (JobChunk2) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk2.KEY);
      String result = jc2.project;
      cache.checkinChunkForRead(this.user, jc2);
      return result;
  }

  /**
   Return Task name for this job.
    */
  public String getTask(boolean aWait)
      throws ReferenceException, DeadlockDetectedException
  {
      this.processBeforeDataFetch();
      JobChunk2 jc2 = (JobChunk2) manager.
              checkoutChunkForRead(aWait, user, this.current, JobChunk2.KEY);
      String result = jc2.task;
      cache.checkinChunkForRead(this.user, jc2);
      return result;
  }

  /**
   * Returns asset number for this job.
   */
  public String getAssetNumber(boolean aWait)
      throws ReferenceException
  {
    // The getters from here on declare only ReferenceException, yet follow the same validate,
    // checkout, copy and checkin order.
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    String result = jc2.assetNumber;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Returns asset group name for this job.
   */
  public String getAssetGroupName(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    String result = jc2.assetGroupName;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Return entity type for this job.
   */
  public int getEntityType(boolean aWait)
      throws ReferenceException
  {
    // This is the value setExpanded compares with HOLD, which it reads with a waiting checkout.
    this.processBeforeDataFetch();
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    int result = jc1.entityType;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

  /**
   * Returns requested start date for this job.
   */
  public long getRequestedStartDate(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    // The requested dates are fields apart from startDate, so setStartingTime leaves them
    // unchanged.
    long result = jc1.requestedStartDate;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

  /**
   * Returns requested due date for this job.
   */
  public long getRequestedDueDate(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    // Read from JobChunk1 like the requested start date; the two requested dates come from
    // separate checkouts.
    long result = jc1.requestedDueDate;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

  /**
   * Returns work order type for this job.
   */
  public String getWorkOrderType(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    // Each maintenance field in this group comes from its own checkout of JobChunk2, so reading
    // several of them checks the chunk out and in once per call.
    String result = jc2.workOrderType;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Returns asset owner for this job.
   */
  public String getAssetOwner(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    String result = jc2.assetOwner;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Returns owning department for this job.
   */
  public String getOwningDepartment(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    String result = jc2.owningDepartment;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Returns asset category for this job.
   */
  public String getAssetCategory(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    String result = jc2.assetCategory;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Returns activity type for this job.
   */
  public String getActivityType(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    String result = jc2.activityType;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Returns activity cause for this job.
   */
  public String getActivityCause(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk2 jc2 = (JobChunk2)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk2.KEY);
    String result = jc2.activityCause;
    cache.checkinChunkForRead(this.user,jc2);
    return result;
  }

  /**
   * Returns shutdown type for this job.
   */
  public String getShutdownType(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    // Unlike the other asset-related fields above, the shutdown type is kept in JobChunk1.
    String result = jc1.shutdownType;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

  /**
   * Returns sales order name for this job.
   */
  public String getSalesOrderName(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    // getSalesOrderName and getSalesOrderCount each take their own checkout rather than sharing
    // one.
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    String result = jc1.salesOrderName;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

  /**
   * Returns sales order count for this job.
   */
  public int getSalesOrderCount(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    int result = jc1.salesOrderCount;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

  /**
   * Returns customer name for this job.
   */
  public String getCustomerName(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    // The customer name and count follow the same split as the sales order pair above.
    String result = jc1.customerName;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

  /**
   * Returns customer count for this job.
   */
  public int getCustomerCount(boolean aWait)
      throws ReferenceException
  {
    this.processBeforeDataFetch();
    JobChunk1 jc1 = (JobChunk1)manager.checkoutChunkForRead(aWait,this.user,this.current,JobChunk1.KEY);
    // As in every getter here, the value is taken into a local and the chunk checked back in
    // before returning, so no checkout stays open after the call.
    int result = jc1.customerCount;
    cache.checkinChunkForRead(this.user,jc1);
    return result;
  }

}
