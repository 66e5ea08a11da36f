/*
 * Runs the alternate-resource service request on a background daemon thread and exposes the result
 * through the public altResources array. prepare() creates an uncompleted progress object, starts
 * the thread and returns that progress at once. _fetchData() sends the request, waits for the
 * reply and stores the alternatives. It then marks the progress completed and notifies listeners,
 * which is the signal callers wait for before reading altResources.
 */
package oracle.apps.wps.components.client.alternate;

import java.io.Serializable;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.data.AltResourceJobInfo;
import oracle.apps.wps.components.common.service.AlternateResourceReply;
import oracle.apps.wps.components.common.service.AlternateResourceRequest;
import oracle.apps.wps.components.common.service.ErrorReply;

/**
 * Executor that starts the server side service associated
 * with the Alternate Resource dialog.
 */
public class AlternateExecutor implements Executor {
    static final public String RCS_ID = "$Header: AlternateExecutor.java 120.0 2005/05/24 17:41:36 appldev noship $";
  private Workbench workbench;

  ProgressImpl preparingProgress;


  
  private AlternateResourceRequest resourceRequest;
  

  /**
   * Starts as an empty array and is replaced only by _fetchData, so readers before completion see
   * zero entries rather than null.
   */
  public AltResourceJobInfo[] altResources;

  public AlternateExecutor(Workbench workbench, 
                           AlternateResourceRequest resourceRequest) {
    this.workbench=workbench;
    this.resourceRequest=resourceRequest;
    this.altResources=new AltResourceJobInfo[0];
    if (!this.workbench.isFakeData()) initMessageStrings();
  }

  private void initMessageStrings() {
    // none for now.
    workbench.getUserContext().getMessageDictionary();
  }

  public Progress prepare() {
    preparingProgress=new ProgressImpl(0);
    preparingProgress.setCompleted(false); 
    
    Thread serviceThread=new Thread() {
        public void run() {
          _fetchData();
        }
      };
    serviceThread.setDaemon(true);
    serviceThread.start();
    return preparingProgress; 
  }

  private void _fetchData() {
    try {

      Serializable receivedValue = (workbench.getServiceProvider ().startService (resourceRequest)).receive ();
      // An error reply carries the server-side failure; rethrowing it routes it into the same
      // catch block as local failures.
      if (receivedValue instanceof ErrorReply) {
        Exception e = (Exception) (((ErrorReply) receivedValue).getThrowable ()); 
        throw e;
      } 
      AlternateResourceReply assignmentProposalReply=(AlternateResourceReply) receivedValue;
      this.altResources= assignmentProposalReply.altResources;

      // A reply without alternatives is normalized to an empty array so callers can loop over it
      // without a null check.
      if (this.altResources==null) {
        altResources=new AltResourceJobInfo[0];
      }
      
      preparingProgress.setCompleted(true);
      preparingProgress.notifyProgressListeners();

    } catch (Exception e) {
      // On failure the progress is still marked completed, so listeners can release what they hold.
      workbench.getExceptionHandler().displayException(false,e);
      preparingProgress.setCompleted(true);
      preparingProgress.notifyProgressListeners();
    }
  }


}
