/*
 * Serves five generated jobs as a job iterator and repeats them reps times, giving 5*5=25
 * positions. A position is the pair (index, currentReps). The flat number index +
 * currentReps*jobs.length is the primary key, and it also indexes the static selected, mouseOver
 * and expanded arrays. Edits to job fields go to the shared static Job objects, so they show in
 * every repetition and through every iterator. A new iterator starts cleared at index -1, so reset
 * or setPrimaryKey must run before any getter is called.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.DataNotReferencableException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.gantt.common.cache.JobComparableChunk;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

public class FakeJobDataIteratorImpl
implements JobDataIterator
{
  public static final String RCS_ID =
    "$Header: FakeJobDataIteratorImpl.java 120.0 2005/05/24 18:12:38 appldev noship $";

  //
  // Creation
  public void dispose() {}

  /**
   * Whether to keep UI state for the object.
   */
  public static final boolean keepOwnUI = true;


  //
  // Data
  /**
   * Number of repetitions of the jobs array.
   */
  public static final int reps = 5;
  /**
   * Current repetition number.
   */
  private int currentReps = 0;
  /*
   * Each job entry.
   */
  public static class Job
  {
    /**
     * Job objects live in the static jobs array, so a field written through any position or copy
     * is seen at every repetition of that job.
     */
    public String jobName;
    public String jobDescription;
    public String assembly;
    public String assemblyDescription;
    public boolean firmFlag;
    /**
     * Starting and ending times are epoch milliseconds derived from System.currentTimeMillis in
     * generateJobs.
     */
    public long startingTime;
    public long endingTime;
    /**
     * Holds one of the status constants declared near the end of the class; generateJobs gives
     * every job RELEASED.
     */
    public int status;
    public double quantity;
    public float progress;
    public String routingRevision;
    public String billRevision;
    public String demandClass;
    public String kanBan;
    public String scheduledGroup;
    public String line;
    public String project;
    public String task;
    public String assetNumber = null;
    public String assetGroup;
    public String assetCategory;
    public String activityType;
    public String activityCause;
    public int entityType;
    public String workOrderType;
    public String assetOwner;
    public String owningDepartment;
    public String shutdownType;
    /**
     * Requested start and due times are also epoch milliseconds and may differ from the scheduled
     * times.
     */
    public long requestedStartTime;
    public long requestedDueTime;
    /**
     * Null means none.
     */
    public FakeJobDataIteratorImpl.JobException[] exceptions;

    /// Handled by master collection instead
    public boolean expanded = false;
    /// Handled by master collection instead
    public boolean isMouseOver = false;
    /// Handled by master collection instead
    public boolean isSelected = false;
    /**
     * Read by isActivated only when the factory's static filter flag is false.
     */
    public boolean activated = false;
    public boolean hasException = false;
    /**
     * Set to true by protectFromOthers and by the firm-flag and time setters; nothing shown sets
     * it back to false.
     */
    public boolean protectedFromOthers = false;

    /**
     * Leaves the strings and exceptions null and the numbers zero.
     */
    public Job()
    {
    }

    /**
     * The parameter order differs from the field order: status and exceptions follow task, and the
     * asset, date and department values are interleaved, so callers must follow this order rather
     * than the field list.
     */
    public Job(
       String jobName,
       String jobDescription,
       String assembly,
       String assemblyDescription,
       boolean firmFlag,
       long startingTime,
       long endingTime,
       double quantity,
       float progress,
       String routingRevision,
       String billRevision,
       String demandClass,
       String kanBan,
       String scheduledGroup,
       String line,
       String project,
       String task,
       int status,
       JobException[] exceptions,
       String assetNumber,
       String assetGroup,
       int entityType,
       long requestedStartTime,
       long requestedDueTime,
       String workOrderType,
       String assetOwner,
       String owningDepartment,
       String assetCategory,
       String activityType,
       String activityCause,
       String shutdownType
       )
    {
      this.jobName = jobName;
      this.jobDescription = jobDescription;
      this.assembly = assembly;
      this.assemblyDescription = assemblyDescription;
      this.firmFlag = firmFlag;
      this.startingTime = startingTime;
      this.endingTime = endingTime;
      this.quantity = quantity;
      this.progress = progress;
      this.routingRevision = routingRevision;
      this.billRevision = billRevision;
      this.demandClass = demandClass;
      this.kanBan = kanBan;
      this.scheduledGroup = scheduledGroup;
      this.line = line;
      this.project = project;
      this.task = task;
      this.assetNumber = assetNumber;
      this.assetGroup = assetGroup;
      this.entityType = entityType;
      this.requestedStartTime = requestedStartTime;
      this.requestedDueTime = requestedDueTime;
      this.workOrderType  = workOrderType ;
      this.assetOwner = assetOwner;
      this.owningDepartment = owningDepartment;
      this.assetCategory = assetCategory;
      this.activityType = activityType;
      this.activityCause = activityCause;
      this.shutdownType = shutdownType;
      this.status = status;
      this.exceptions = exceptions;
    }
  }
  /**
   * Each exception entry for each job
   */
  public static class JobException
  {
    public String message;
    public int sequence;
    /**
     * Epoch milliseconds; generateJobs logs its entries one day ahead of the current time.
     */
    public long dateLogged;
    public int severity;
    public boolean read;
    public boolean deleted;

    public JobException(
       String message,
       int sequence,
       long dateLogged,
       int severity,
       boolean read,
       boolean deleted)
    {
      this.message = message;
      this.sequence = sequence;
      this.dateLogged = dateLogged;
      this.severity = severity;
      this.read = read;
      this.deleted = deleted;
    }
  }
  /**
   * A value of -1 means cleared and not positioned on a job; isCleared tests for any negative
   * value.
   */
  private int index = -1;
  /**
   * Shared by all instances and filled by _reset, both from the static initializer and from the
   * factory's rollback.
   */
  static Job[] jobs;

  //
  // Set/get methods

  public boolean isExpanded()
  throws ReferenceException
  {
    // Uses the flat position, so index 2 at repetition 3 reads slot 2+3*5=17. A cleared iterator
    // (index -1) at repetition 0 would read slot -1 and throw.
    return expanded[index + currentReps*jobs.length];
  }
  public void setExpanded(boolean expanded)
  throws ReferenceException
  {
    // The parameter shadows the field, so this.expanded names the static array, which is shared
    // across instances.
    this.expanded[index + currentReps*jobs.length] = expanded;
  }


  public boolean isMouseOver()
  throws ReferenceException
  {
    return mouseOver[index + currentReps*jobs.length];
  }
  public void setMouseOver(boolean mouseOver)
  throws ReferenceException
  {
    this.mouseOver[index + currentReps*jobs.length] = mouseOver;
  }


  public boolean isSelected()
  throws ReferenceException
  {
    return selected[index + currentReps*jobs.length];
  }
  public void setSelected(boolean selected)
  throws ReferenceException
  {
    this.selected[index + currentReps*jobs.length] = selected;
  }

  public boolean isActivated()
  throws ReferenceException
  {
    // Returns true whenever the factory's filter flag is set, which is its default; otherwise it
    // returns the job's own flag, which is shared by all repetitions.
    return (
       FakeDataIteratorFactory.jobActivatedFilteredOut || jobs[index].activated);
  }
  public void setActivated(boolean activated)
  throws ReferenceException
  {
    // Stored on the shared Job, so every repetition of this job changes.
    jobs[index].activated = activated;
  }

  public boolean isProtectedFromOthers(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].protectedFromOthers;
  }
  public Progress protectFromOthers()
  throws ReferenceException
  {
    jobs[index].protectedFromOthers = true;
    // Marks the job at once and returns no progress object.
    return null;
  }

  public String getJobName(
     boolean wait)
  throws ReferenceException
  {
    // Appends the repetition so repeats can be told apart, e.g. index 2 at repetition 3 gives
    // "Snowballs, rep: 3".
    return jobs[index].jobName +  // Fake additional info for repetitions
       ", rep: " + currentReps;
  }
  public String getJobDescription(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].jobDescription;
  }
  public String getAssembly(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].assembly;
  }

  public int getStatus(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].status;
  }

  public String getAssemblyDescription(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].assemblyDescription;
  }
  public boolean getFirmFlag(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].firmFlag;
  }
  public void setFirmFlag(
     boolean wait,
     boolean firmFlag)
  throws ReferenceException
  {
    // Changing the firm flag also marks the job as protected, in the same way as the time setters.
    jobs[index].protectedFromOthers = true;
    jobs[index].firmFlag = firmFlag;
  }
  public boolean isExceptionPresent(
     boolean wait)
  throws ReferenceException
  {
    // True exactly when the array is non-null; at generation only jobs 0 and 2 have an exception.
    return jobs[index].exceptions != null;
  }
  public void setExceptionPresent(
     boolean wait,
     boolean exceptionPresent)
  throws ReferenceException
  {
    // The exceptionPresent value is not read: the job's exceptions are dropped, so
    // isExceptionPresent then returns false for every repetition of that job.
    jobs[index].exceptions = null;
  }
  public int getPriority(
     boolean wait)
  throws ReferenceException
  {
    // A fixed priority that is the same for every job.
    return 10;
  }
  public long getStartingTime(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].startingTime;
  }
  public void setStartingTime(
     boolean wait,
     long startingTime)
  throws ReferenceException
  {
    jobs[index].protectedFromOthers = true;
    jobs[index].startingTime = startingTime;
  }
  public long getEndingTime(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].endingTime;
  }
  public void setEndingTime(
     boolean wait,
     long endingTime)
  throws ReferenceException
  {
    jobs[index].protectedFromOthers = true;
    jobs[index].endingTime = endingTime;
  }
  public double getQuantity(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].quantity;
  }
  public float getProgress(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].progress;
  }
  public String getBillRevision(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].billRevision;
  }
  /**
   * Gets the applicable routing revision.
   */
  public String getRoutingRevision(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].routingRevision;
  }
  public String getDemandClass(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].demandClass;
  }
  public String getKanban(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].kanBan;
  }

  public String getScheduleGroup(boolean wait) throws ReferenceException
  {
    return jobs[index].scheduledGroup;
  }

  public String getLine(boolean wait) throws ReferenceException
  {
    return jobs[index].line;
  }

  public String getProject(boolean wait) throws ReferenceException
  {
    return jobs[index].project;
  }

  public String getTask(boolean wait) throws ReferenceException
  {
    return jobs[index].task;
  }


  /**
   * Returns the shared array itself, or null when the job has no exceptions.
   */
  public JobException[] getFakeExceptions()
  {
    return jobs[index].exceptions;
  }


  public String getAssetNumber(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].assetNumber;
  }

  public String getAssetGroupName(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].assetGroup;
  }

  public int getEntityType(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].entityType;
  }

  public long getRequestedStartDate(
     boolean wait)
  throws ReferenceException
  {
    return jobs[index].requestedStartTime;
  }

  public long getRequestedDueDate(
      boolean wait)
      throws ReferenceException
  {
      return jobs[index].requestedDueTime;
  }

  public String getWorkOrderType(
      boolean wait)
   throws ReferenceException
  {
      return jobs[index].workOrderType;
  }
  public String getAssetOwner(       boolean wait) throws ReferenceException
  {
      return jobs[index].assetOwner ;
  }
  public String getOwningDepartment(       boolean wait) throws ReferenceException
  {
      return jobs[index].owningDepartment ;
  }
  public String getAssetCategory(       boolean wait) throws ReferenceException
  {
     return jobs[index].assetCategory;
  }

  public String getActivityType(       boolean wait) throws ReferenceException
  {
      return jobs[index].activityType;
  }
   public String getActivityCause(       boolean wait) throws ReferenceException
  {
      return jobs[index].activityCause;
  }

   public String getShutdownType(       boolean wait) throws ReferenceException
  {
      return jobs[index].shutdownType;
  }

  public String getSalesOrderName(boolean wait) throws ReferenceException
  {
      // The sales-order and customer values are fixed and the same for every job.
      return "s_name <u>";
  }
  public int getSalesOrderCount(boolean wait) throws ReferenceException
  {
      return 2;
  }

  public String getCustomerName(boolean wait) throws ReferenceException
  {
      return "c_name <u>";
  }

  public int getCustomerCount(boolean wait) throws ReferenceException
  {
      return 1;
  }

  public int getDegree()
  {
    return 2;
  }
  public void reset(
     boolean toStart)
  {
    // true places the iterator on the first job of the first repetition (flat 0); false places it
    // on the last job of the last repetition, index 4 at repetition 4 (flat 24).
    if (toStart)
    {
      index = 0;
      currentReps = 0;
    }
    else
    {
      index = jobs.length - 1;
      currentReps = FakeJobDataIteratorImpl.reps - 1;
    }
  }
  /**
   * Ignores the chunk and always starts from the first position.
   */
  public void resetAround(JobComparableChunk comparableChunk)
  throws ReferenceException
  {
    // [TBD]: Add support for this some day
    reset(true);
  }
  public void next()
  throws ReferenceException
  {
    // Moves forward within a repetition and wraps to job 0 of the next one, e.g. (4,1) becomes
    // (0,2); at (4,4) nothing changes. From a cleared index of -1, the first call moves to index
    // 0.
    if (index < jobs.length - 1)
      index++;
    else if (currentReps < FakeJobDataIteratorImpl.reps - 1)
    {
      index = 0;
      currentReps++;
    }
  }
  public boolean hasNext()
  throws ReferenceException
  {
    // At (4,3) only the repetition test holds, so the result is true; at (4,4) both tests fail. A
    // cleared iterator reports true unless it is already on the last repetition.
    return (index >= 0 && index < jobs.length - 1)
       || currentReps < FakeJobDataIteratorImpl.reps - 1;
  }
  public void previous()
  throws ReferenceException
  {
    // Wraps back to the last job of the previous repetition, e.g. (0,2) becomes (4,1); at (0,0)
    // nothing changes.
    if (index > 0)
      index--;
    else if (currentReps > 0)
    {
      index = jobs.length - 1;
      currentReps--;
    }
  }
  public boolean hasPrevious()
  throws ReferenceException
  {
    return index > 0 || currentReps > 0;
  }
  public boolean isEmpty()
  {
    // Faking a negative result to avoid having to deal with blocks for
    // cases where isEmpty() == false
    return false;
  }
  /**
   * Always false, because it just returns isEmpty.
   */
  public boolean isAssuredlyEmptyWithoutBlocking()
  {
    return isEmpty();
  }
  public void clear()
  {
    // Only the index is cleared; currentReps keeps its value until reset or setPrimaryKey.
    index = -1;
  }
  public boolean isCleared()
  {
    return index < 0;
  }
  public boolean isStale()
  {
    return false;
  }
  public Object getData()
  throws ReferenceException
  {
    // Each call returns a new placeholder object, so results never compare equal by identity.
    return new Object();
  }
  public PrimaryKey getPrimaryKey()
  {
    // The key is the flat position, e.g. index 3 at repetition 2 gives 13.
    return new JobPrimaryKey(index + currentReps*jobs.length);
  }
  public String getFirstOrderBy(boolean wait)
  {
    return "Fake";
  }
  public int setPrimaryKey(PrimaryKey primaryKey)
  throws DataNotReferencableException
  {
    if (primaryKey instanceof JobPrimaryKey)
    {
      // This reverses getPrimaryKey: key 13 gives currentReps 13/5=2 and index 13%5=3. For the
      // UI-state arrays to be usable, the key must lie between 0 and 24.
      index = (int)
         ((JobPrimaryKey)primaryKey).getWipEntityID();
      currentReps = index/jobs.length;
      index = index%jobs.length;

      // Returns 2 for a JobPrimaryKey and 0 for any other key type, without moving the iterator.
      return 2;
    }
    else
      return 0;
  }
  public DataIterator copy()
  {
    // Only the position is copied, because the jobs and UI-state arrays are static and already
    // shared.
    FakeJobDataIteratorImpl copy = new FakeJobDataIteratorImpl();
    copy.index = index;
    copy.currentReps = currentReps;
    return copy;
  }
  public Promise copyPromise()
  {
    return copy();
  }

  public boolean equals(Object anotherObj)
  {
    if (anotherObj instanceof FakeJobDataIteratorImpl)
    {
      FakeJobDataIteratorImpl another = (FakeJobDataIteratorImpl)anotherObj;

      // Two iterators are equal when they share a position, which keeps equals consistent with
      // hashCode.
      return (
         another.index == index &&
         another.currentReps == currentReps);
    }
    else
      return false;
  }
  public int hashCode()
  {
    // Returns the same flat position used for primary keys, so equal iterators give equal hashes.
    return index + currentReps*jobs.length;
  }

  /**
   * Statuses
   */
  public static final int CLOSED = 12;
  /**
   * These are status codes stored in Job.status.
   */
  public static final int COMPLETE_CHARGES_ALLOWED = 4;
  public static final int COMPLETE_NO_CHARGES_ALLOWED = 5;
  public static final int HOLD = 6;
  public static final int CANCELLED = 7;
  public static final int RELEASED = 3;

  /// Stuff for fake data access
  static
  {
    // The null check lets data created earlier survive; the UI arrays need jobs.length, so they
    // must be sized after this step, giving 25 slots each.
    if (jobs == null)
      _reset();

    selected = new boolean[jobs.length*reps];
    mouseOver = new boolean[jobs.length*reps];
    expanded = new boolean[jobs.length*reps];
  }

  /**
   * These are declared after the static block without an initializer, so the arrays assigned there
   * are kept. Adding "= null" here would run after the block and wipe them.
   */
  private static boolean[] selected;
  private static boolean[] mouseOver;
  private static boolean[] expanded;



  static void _reset()
  {
    // Only the jobs are regenerated; the selected, mouseOver and expanded arrays keep their
    // values.
    generateJobs();
  }
  static void generateJobs()
  {
    // The size must match the five assignments below and the length used to size the UI-state
    // arrays.
    jobs = new Job[5];
    // All times are relative to this moment, so each reset moves the whole schedule to the current
    // time.
    long currentTime=System.currentTimeMillis();
    Job job;

    /// Data setup
    JobException[] jobWinterIglooExceptions = {
      new JobException(
         "Out of time",
         1,
         System.currentTimeMillis() + 24*60*60*1000,
         2,
         true,
         false)};
    // Despite its name, this array is attached to the Snowballs job (jobs[2]), not to Winter
    // Snowmen.
    JobException[] jobSnowmanExceptions = {
     new JobException(
         "Compaction unavailable",
         1,
         System.currentTimeMillis() + 24*60*60*1000,
         2,
         true,
         false)};
    /// Job entry setup
    job = new Job(
       "Winter Igloos",
       "igloos for winter",
       "IGLOO30x10",
       "Igloo: 30 ft. wide, 10 ft. tall",
       true,
       currentTime,
       (currentTime + 8*24*60*60*1000),
       100,
       0.20f,
       "A",
       "B",
       "",
       "",
       "",
       "",
       "",
       "",
       RELEASED,
       jobWinterIglooExceptions,
       "001",//Asset Number
       "IGLOO30x10",//Associated Group
       6,
       currentTime, //start
       (currentTime + 8*24*60*60*1000), //due
       "maintain", //work order type
       "Dept1", //Asset owner
       "Dept2", // Owning department
       null, // Asset category
       null, // Activity Type
       null, //Activity cause
       "Shutdown required" //Shutdown
    );
    // Winter Igloos is firm and runs from now for 8 days, with requested dates equal to its
    // scheduled ones.
    jobs[0] = job;

    // Starts 2 days ago and ends in 3 days, so this job spans the current time.
    job = new Job(
       "Winter Snowmen",
       "Frosty-like",
       "SNOWMAN10x3",
       "Snowman : 6 ft. tall with 3 parts",
       false,
       currentTime - 2*24*60*60*1000,
       (currentTime + 3*24*60*60*1000),
       100,
       0.40f,
       "C",
       "D",
       "",
       "",
       "",
       "WINTERYARD",
       "",
       "",
       RELEASED,
       null,
       "001",//Asset Number
       "SNOWMAN10x3",//Associated Group
       6,
       currentTime - 2*24*60*60*1000, //start
       (currentTime + 3*24*60*60*1000), //due
       "maintain", //work order type
       "Dept1", //Asset owner
       "Dept2", // Owning department
       null, // Asset category
       null, // Activity Type
       null, //Activity cause
       "Shutdown required" //Shutdown
    );
    jobs[1] = job;

    // Runs from day 3 to day 10 and carries the "Compaction unavailable" exception.
    job = new Job(
       "Snowballs",
       "For throwing",
       "SNOWBALL",
       "Standard snowball",
       false,
       currentTime + 3*24*60*60*1000,
       currentTime + 10*24*60*60*1000,
       100,
       0.80f,
       "A",
       "A",
       "",
       "",
       "",
       "SNOWBALL",
       "",
       "",
       RELEASED,
       jobSnowmanExceptions,
       "001",//Asset Number
       "SNOWBALL",//Associated Group
       6,
       currentTime + 3*24*60*60*1000, //start
       currentTime + 10*24*60*60*1000, //due
       "maintain", //work order type
       "Dept1", //Asset owner
       "Dept2", // Owning department
       null, // Asset category
       null, // Activity Type
       null, //Activity cause
       "Shutdown not required" //Shutdown
    );
    jobs[2] = job;

    // Scheduled to end on day 12, while its requested due date is day 11.
    job = new Job(
       "Snow Fort",
       "For hiding in",
       "SNOWFORT",
       "Standard snow forth",
       false,
       currentTime + 5*24*60*60*1000,
       currentTime + 12*24*60*60*1000,
       100,
       0.80f,
       "A",
       "A",
       "",
       "",
       "",
       "SNOW FORT",
       "",
       "",
       RELEASED,
       null,
       "001",//Asset Number
       "SNOWFORT",//Associated Group
       6,
       currentTime + 5*24*60*60*1000, //start
       currentTime + 11*24*60*60*1000, //due
       "maintain", //work order type
       "Dept1", //Asset owner
       "Dept2", // Owning department
       null, // Asset category
       null, // Activity Type
       null, //Activity cause
       "Shutdown not required" //Shutdown
    );
    jobs[3] = job;

    // Starts on day 1 and ends on day 12, with a requested due date of day 10.
    job = new Job(
       "Snow",
       "We need snow",
       "SNOW",
       "Snowy Day",
       false,
       currentTime + 1*24*60*60*1000,
       currentTime + 12*24*60*60*1000,
       100,
       0.80f,
       "A",
       "A",
       "",
       "",
       "",
       "SNOW",
       "",
       "",
       RELEASED,
       null,
       "001",//Asset Number
       "SNOW",//Associated Group
       6,
       currentTime + 1*24*60*60*1000, //start
       currentTime + 10*24*60*60*1000, //due
       "maintain", //work order type
       "Dept1", //Asset owner
       "Dept2", // Owning department
       null, // Asset category
       null, // Activity Type
       null, //Activity cause
       "Shutdown required" //Shutdown
    );
    jobs[4] = job;
  }
}
