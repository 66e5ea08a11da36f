/*
 * Supplies in-memory fake iterators for jobs, operations and operation resources in place of real
 * data access. Rollback regenerates the static fake data held by the three fake iterator classes.
 * Most lifecycle calls return a null progress; resetUIState instead returns a progress that is
 * already completed. The activated-filter flag is static, so it is shared by every factory
 * instance and read directly by FakeJobDataIteratorImpl.isActivated.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

public class FakeDataIteratorFactory
implements DataIteratorFactory
{
  public static final String RCS_ID =
    "$Header: FakeDataIteratorFactory.java 120.0 2005/05/24 17:52:25 appldev noship $";

  //
  // Construction
  public void FakeDataIteratorFactory()
  {

  }

  //
  // Creation
  public Progress init()
  {
    return null;
  }
  public Progress commitData()
  {
    return null;
  }
  public Progress rollbackData()
  {
    // Each _reset rebuilds that class's static fake data, so any times, firm flags or activation
    // set through iterators are discarded.
    FakeJobDataIteratorImpl._reset();
    FakeOperationDataIteratorImpl._reset();
    FakeOpResourceDataIteratorImpl._reset();
    return null;
  }
  public Progress rollbackDataToSysdate()
  {
    // There is no separate rollback to the current time; it does the same full reset.
    return rollbackData();
  }
  public Progress postData()
  {
    return null;
  }

  public JobDataIterator createJobDataIterator()
  {
    return new FakeJobDataIteratorImpl();
  }
  public OperationDataIterator createOperationDataIterator(JobPrimaryKey jobKey)
  {
    return new FakeOperationDataIteratorImpl(jobKey);
  }
  public OpResourceDataIterator createOpResourceDataIterator(
     OperationPrimaryKey operationKey)
  {
    // The second argument is true here and false in createSubstituteOpResourceDataIterator, and
    // that flag is the only difference between the two calls.
    return new FakeOpResourceDataIteratorImpl(operationKey, true);
  }
  public OpResourceDataIterator createSubstituteOpResourceDataIterator(
    OperationPrimaryKey operationKey)
  {
    return new FakeOpResourceDataIteratorImpl(operationKey, false);
  }

  //
  // Set/get methods
  public void setJobActivatedFilteredOut(boolean activatedFilteredOut)
  {
    // Writes the static field, so the change applies to every factory and every fake job iterator.
    jobActivatedFilteredOut = activatedFilteredOut;
  }
  public boolean isJobActivatedFilteredOut()
  {
    return jobActivatedFilteredOut;
  }

  //
  // Data
  protected static boolean jobActivatedFilteredOut = true;
  /// UI state


  public Progress resetUIState()
  {
    // Marked completed at once, so callers see the reset as finished without waiting.
    ProgressImpl p = new ProgressImpl(0);
    p.setCompleted(true);
    return p;
  }

}
