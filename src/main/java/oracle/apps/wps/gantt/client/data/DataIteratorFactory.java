/*
 * Declares how the client builds data iterators for jobs, a job's operations, and an operation's
 * resources or substitute resources, and how it initialises, commits, rolls back, posts and resets
 * UI state, each step returning a Progress; it also sets and reads a flag for filtering out
 * activated jobs.
 */
package oracle.apps.wps.gantt.client.data;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

public interface DataIteratorFactory
{
  static public final String RCS_ID="$Header: DataIteratorFactory.java 120.0 2005/05/24 17:31:23 appldev noship $";

  public Progress init();
  public Progress commitData();
  public Progress rollbackData();  
  public Progress rollbackDataToSysdate();  
  public Progress postData();  
  public Progress resetUIState();

  public JobDataIterator createJobDataIterator();
  public OperationDataIterator createOperationDataIterator(JobPrimaryKey pk);
  public OpResourceDataIterator createOpResourceDataIterator(OperationPrimaryKey pk);
  public OpResourceDataIterator createSubstituteOpResourceDataIterator(OperationPrimaryKey pk);

  public void setJobActivatedFilteredOut(boolean activatedFilteredOut);
  public boolean isJobActivatedFilteredOut();    
}
