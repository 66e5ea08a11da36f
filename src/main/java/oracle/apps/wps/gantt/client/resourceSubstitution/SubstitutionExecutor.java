/*
 * Loads, links and serves the resource substitution data of one operation at a time. prepare
 * records the operation and starts a daemon Preparor thread running _prepare, which fetches the
 * job name and operation code, feeds primary then substitute op-resources through
 * _prepareResourceSet into shared hashtables, and finally derives each substitution group's
 * current replacement. The ProgressImpl returned by prepare moves through two steps to completion,
 * and the getters read what that thread fills, so they depend on it having completed.
 */
package oracle.apps.wps.gantt.client.resourceSubstitution;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.data.DataIteratorFactory;
import oracle.apps.wps.gantt.client.data.FakeDataIteratorFactory;
import oracle.apps.wps.gantt.client.data.JobDataIterator;
import oracle.apps.wps.gantt.client.data.OpResourceDataIterator;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.bali.share.sort.Sort;

/*****************************************************************************
 * <PRE>
 * File:      SubstitutionExecutor.java
 * Content:   Work-horse that handles the actual mechanics of reading, caching
 *            and writing the data for resource substitution.
 *</PRE>
  *****************************************************************************/


public class SubstitutionExecutor implements Executor
{
  static final public String RCS_ID =
    "$Header: SubstitutionExecutor.java 120.0 2005/05/24 18:15:25 appldev noship $";
  
  private SchedulerWorkbench        workbench;
  /**
   * Set by prepare on the caller's thread and read by the Preparor thread inside _prepare.
   */
  private OperationPrimaryKey       op;
  private String                    jobName;
  private String                    opCode;
  private Hashtable                 resources;
  /**
   * Both group tables are keyed by the group number boxed as a Long, so equal numbers find the
   * same group.
   */
  private Hashtable                 replacementGroups;
  private Hashtable                 substituteGroups;
  /**
   * Maps a SubstitutionGroup to its single current ReplacementGroup, or to NULL_SENTINEL when no
   * single one applies.
   */
  private Hashtable                 currentReplacements;
  /**
   * Built lazily by the array getters and cleared by _prepare, so they always reflect the most
   * recently prepared operation.
   */
  private PulledResource[]          prCached;
  private SubstitutionGroup[]       sgCached;

  /**
   * Hashtable rejects null values, so this object is stored instead of null to mean no single
   * replacement group; getCurrentReplacementGroup turns it back into null.
   */
  private static final Object NULL_SENTINEL = new Object() {
    public String toString() {
      return "<null>";
    }
  };

  protected String LOADING_PRIMARY_RESOURCES =
    "Loading resources currently in use for this operation... <u>";
  protected String LOADING_SUBSTITUTE_RESOURCES =
    "Loading available alternate resources for this operation... <u>";
  protected String RESOURCE_PREPARATION_SUCCEEDED =
    "Resources loaded. <u>";
  protected String RESOURCE_PREPARATION_FAILED =
    "Unable to load resources. <u>";

  public SubstitutionExecutor(SchedulerWorkbench workbench)  {
    // The fakeIteratorFactory field initializer has already run when this body executes, so init
    // is called on a constructed factory before any prepare.
    fakeIteratorFactory.init(); this.workbench=workbench;
  }
  
  /** ================================================================================================
   * FUNCTION NAME:  prepare(OperationPrimaryKey op)
   *
   * DESCRIPTION:    Starts downloading of the substitution related data for the specified operation
   *                 in a background thread.
   *
   * RETURNS:        Progress object tracking the background load
   * ================================================================================================*/

  public Progress prepare(OperationPrimaryKey op) {
    // Stored before the thread starts so _prepare reads this operation; a later call replaces it
    // for every reader.
    this.op=op;
    Preparor p=new Preparor();
    p.start();
    // Returns at once with the thread's progress object, which reports completion only after the
    // load finishes or fails.
    return p.p;
  }

  /** ================================================================================================
   * FUNCTION NAME:  getCurrentOperation()
   *
   * DESCRIPTION:    Returns the operation primary key for the current operation.
   * ================================================================================================*/
  public OperationPrimaryKey getCurrentOperation() {
    return op;
  }

  /** ================================================================================================
   * FUNCTION NAME:  getCurrentJobName()
   *
   * DESCRIPTION:    Returns the job name for the current operation.
   *
   * RETURNS:        String containing the name of the jobName.
   * ================================================================================================*/
  public String getCurrentJobName() {
    return jobName;
  }

  /** ================================================================================================
   * FUNCTION NAME:  getCurrentOperationCode()
   *
   * DESCRIPTION:    Returns the operationCode for the current operation.
   *
   * RETURNS:        String containing the name of the operation.
   * ================================================================================================*/
  public String getCurrentOperationCode() {
    return opCode;
  }

  /** ================================================================================================
   * FUNCTION NAME:  getCurrentReplacementGroup(SubstitutionGroup sg)
   *
   * DESCRIPTION:    Gets the currently selected replacement group for a given substitution.
   *
   * RETURNS:        null if no single replacement group is currently selected
   * ================================================================================================*/
  public ReplacementGroup getCurrentReplacementGroup(SubstitutionGroup sg) {
    // Requires a finished prepare, since the table is created there; a substitution group that has
    // no entry, such as one without any primary resource, also yields null.
    Object o=currentReplacements.get(sg);
    if (o==NULL_SENTINEL) return null;
    else return (ReplacementGroup) o;
  }

  /** ================================================================================================
   * FUNCTION NAME:  getResources()
   *
   * DESCRIPTION:    Returns an array containing the PulledResource objects for the current operation
   *
   * RETURNS:        PulledResource[]
   * ================================================================================================*/
  public PulledResource[] getResources() {
    // Every call after the first returns the same cached array, so a caller that changes it
    // changes what later callers see.
    if (prCached!=null) return prCached;
    PulledResource[] prArray=new PulledResource[resources.size()];
    Enumeration e=resources.elements();
    int i=0;
    while (e.hasMoreElements()) {
      prArray[i]=(PulledResource) e.nextElement();
      i++;
    }
    // Orders by the difference of the keys' resource sequence numbers, giving ascending order; for
    // example sequence numbers 30, 10, 20 come back as 10, 20, 30.
    Sort.qSort(prArray,prArray.length,PulledResource.COMPARATOR);
    prCached=prArray;
    return prArray;
  }

  /** ================================================================================================
   * FUNCTION NAME:  getSubstituteGroups()
   *
   * DESCRIPTION:    Returns an array containing the SubstitutionGroup objects for the current operation
   *
   * RETURNS:        SubstitutionGroup[]
   * ================================================================================================*/
  public SubstitutionGroup[] getSubstituteGroups() {
    // Same lazy caching as getResources, over the substitution groups ordered by
    // substitutionGroupNumber.
    if (sgCached!=null) return sgCached;
    SubstitutionGroup[] sgArray=new SubstitutionGroup[substituteGroups.size()];
    Enumeration e=substituteGroups.elements();
    int i=0;
    while (e.hasMoreElements())  {
      sgArray[i]=(SubstitutionGroup) e.nextElement();
      i++;
    }
    Sort.qSort(sgArray,sgArray.length,SubstitutionGroup.COMPARATOR);
    sgCached=sgArray;
    return sgArray;
  }

  protected class Preparor extends Thread {
    public Preparor() { setDaemon(true); }

    ProgressImpl p=new ProgressImpl(0);

    /**
     * On failure the progress gets the failure message and throwable, is completed and listeners
     * are told before the exception handler shows the error; the return skips the success
     * completion below.
     */
    public void run() {
      try {
        _prepare(p);
      } catch (Exception e) {
        e.printStackTrace();
        p.setProgressMessage(RESOURCE_PREPARATION_FAILED);
        p.setThrowable(e);
        p.setCompleted(true);
        p.notifyProgressListeners();
        workbench.getExceptionHandler().displayException(true,e);
        return;
      }
      p.setCompleted(true);
      p.notifyProgressListeners();
    }
  }

  protected class Applier extends Thread {
    ProgressImpl p=new ProgressImpl(0);

    public void run() {
      try {
        _apply(p);
      } catch (Exception e) {
        workbench.getExceptionHandler().displayException(true,e);
      }
      p.setCompleted(true);
      p.notifyProgressListeners();
    }
  }

  protected void _prepare(ProgressImpl p) throws ReferenceException  {
    // Two steps: primary resources, then substitutes; step 1 reports 50 percent and step 2 reports
    // 100 percent.
    p.setTotalSteps(2);
    p.setProgressMessage(LOADING_PRIMARY_RESOURCES);
    p.notifyProgressListeners();

    // New tables on every prepare keep resources of a previously prepared operation out of the new
    // groups.
    resources=new Hashtable();
    replacementGroups=new Hashtable();
    substituteGroups=new Hashtable();
    //drop arrays cached for a previously prepared operation
    prCached=null;
    sgCached=null;

    //look up the job name
    JobDataIterator jdi=_getDataIteratorFactory().createJobDataIterator();
    // The job key is derived from the operation key and also scopes the operation iterator below.
    JobPrimaryKey   jpk=new JobPrimaryKey(op);
    jdi.setPrimaryKey(jpk);
    jobName=jdi.getJobName(true);
    
    //look up the operation code
    OperationDataIterator odi=_getDataIteratorFactory().createOperationDataIterator(jpk);
    odi.setPrimaryKey(op);
    opCode=odi.getCode(true);    

    //prepare primary resources
    _prepareResourceSet(_getDataIteratorFactory().createOpResourceDataIterator(op));

    p.setStep(1); p.setPercentage(0.5F);
    p.setProgressMessage(LOADING_SUBSTITUTE_RESOURCES);
    p.notifyProgressListeners();

    //prepare substitutes
    _prepareResourceSet(_getDataIteratorFactory().createSubstituteOpResourceDataIterator(op));

    // Must follow both loads, since it scans every entry in resources.
    _prepareCurrentReplacements();

    p.setStep(2); p.setPercentage(1.0f);
    p.setProgressMessage(RESOURCE_PREPARATION_SUCCEEDED);
    p.notifyProgressListeners();
  }

  private final DataIteratorFactory _getDataIteratorFactory() {
      return fakeIteratorFactory;
  }
  FakeDataIteratorFactory fakeIteratorFactory = new FakeDataIteratorFactory();

  /**
   * Walks the iterator from its reset position, turning each non-setup row into a PulledResource
   * and linking it to a replacement group and a substitution group, creating each group the first
   * time its number is seen.
   */
  protected void _prepareResourceSet(OpResourceDataIterator odi) throws ReferenceException {
    odi.reset(true);
    if (odi.isEmpty()) return;
    while (odi.hasNext()) {
      // Setup resources are left out of every table, yet the iterator still advances at the bottom
      // of the loop.
      if(!odi.isSetupResource(true)) {
            PulledResource pr=new PulledResource();
            pr.code=odi.getName(true);
            pr.start=odi.getStartDate(true);
            pr.end=odi.getEndDate(true);
            // A row counts as primary exactly when the iterator does not flag it as a substitute.
            pr.primary=!odi.isSubstituteResource(true);
            pr.key=(OpResourcePrimaryKey) odi.getPrimaryKey();
            long         rgNum=odi.getReplacementGroupNum(true);
            long         sgNum=odi.getSubstituteGroupNum(true);

            // A later row with an equal key replaces this map entry, while the earlier object
            // stays in its replacement group's vector.
            resources.put(pr.key,pr);

            SubstitutionGroup sg=(SubstitutionGroup)
              substituteGroups.get(new Long(sgNum));
            if (sg==null) {
              sg=new SubstitutionGroup();
              sg.substitutionGroupNumber=sgNum;
              // The group's operation key is built from the key of the first resource seen in that
              // group.
              sg.operation=new OperationPrimaryKey(pr.key);
              substituteGroups.put(new Long(sgNum),sg);
            }

            // Replacement groups are looked up by number alone, so a replacement number already
            // met under another substitution group reuses that group together with its link to the
            // first substitution group.
            ReplacementGroup rg=(ReplacementGroup)
              replacementGroups.get(new Long(rgNum));
            if (rg==null) {
              rg=new ReplacementGroup();
              rg.replacementGroupNumber=rgNum;
              rg.substitutionGroup=sg;
              replacementGroups.put(new Long(rgNum),rg);
              sg.replacementGroups.addElement(rg);
            }

            rg.resources.addElement(pr);
            pr.replacementGroup=rg;
      }
      odi.next();
    }
  }

  /**
   * Worked case: substitution group S with primary P1 in replacement group A maps S to A; a
   * substitute of S enumerated after P1 switches S to the sentinel, while one enumerated before
   * any primary of S finds no entry, and P1 then still sets A.
   */
  protected void _prepareCurrentReplacements() {
    currentReplacements=new Hashtable();
    Enumeration e=resources.elements();
    while (e.hasMoreElements())  {
      PulledResource pr=(PulledResource) e.nextElement();
      if (pr.primary) {
        // A second primary in the same replacement group puts back the same group; the sentinel
        // is stored, or put back, whenever primaries span different replacement groups.
        Object o=currentReplacements.put(pr.replacementGroup.substitutionGroup,pr.replacementGroup);
        if (o!=null && o!=pr.replacementGroup) currentReplacements.put(pr.replacementGroup.substitutionGroup,NULL_SENTINEL);
      } else
        if (currentReplacements.containsKey(pr.replacementGroup.substitutionGroup))
          currentReplacements.put(pr.replacementGroup.substitutionGroup,NULL_SENTINEL);
    }
  }
  
  protected void _apply(ProgressImpl p) throws ReferenceException
  {
  }
}
