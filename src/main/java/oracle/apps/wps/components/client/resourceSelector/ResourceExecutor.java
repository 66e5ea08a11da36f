/*
 * Loads the organization's departments, resources and resource instances from the service provider
 * and turns them into a three-level DTree for the resource selector. The tree exists from
 * construction with a single loading placeholder, so getTree can be shown before any data arrives.
 * prepare must be called to start the fetch. It returns a progress object at once, and a daemon
 * Preparor thread fetches the data, rebuilds the tree in place and then marks the progress
 * complete. Failures are reported through the workbench's exception handler.
 */
package oracle.apps.wps.components.client.resourceSelector;

import java.awt.Image;
import java.io.Serializable;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wps.components.client.Workbench;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.components.common.service.RLResourceReply;
import oracle.apps.wps.components.common.service.RLResourceRequest;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleRoot;

class ResourceExecutor implements Executor {
  public static final String RCS_ID = "$Header: ResourceExecutor.java 120.0 2005/05/24 17:37:12 appldev noship $";

  /**
   * Placeholder label for the tree until data is loaded. It is replaced by dictionary text unless
   * the workbench uses fake data.
   */
  protected String WPS_LOADING = "Loading, please wait.. <u>";

  private Workbench workbench;
  private ProgressImpl preparingProgress;
  private ProgressImpl applicationProgress;
  private DTreeSimpleRoot _treeRoot;
  private DTree _dtree;

  public ResourceExecutor(Workbench workbench) {
    this.workbench = workbench;

    if (!workbench.isFakeData()){
      initMessageStrings();
    }

    _treeRoot = new DTreeSimpleRoot();
    _treeRoot = new DTreeSimpleRoot();
    // createTree removes this placeholder child along with everything else under the root.
    _treeRoot.addItem(new DTreeSimpleChild(WPS_LOADING, null));
    _dtree = new DTree(_treeRoot);
  }

  protected void initMessageStrings() {
    WPS_LOADING = workbench.getUserContext().getMessageDictionary()
      .getMessageText("WPS", "WPS_LOADING");
  }


  public Progress prepare() {
    Debug.println("Preparing executor..", 2,workbench.getDebugMessageLevel());
    preparingProgress = new ProgressImpl(2000);
    preparingProgress.setCompleted(false);

    // The fetch runs on its own thread, so the caller gets the progress before the fetch finishes
    // and should wait for its listeners to be notified.
    new Preparor().start();
    return preparingProgress;
  }

  protected void _fetchResourceData() {
    try {
      Debug.println("fetching data from DB", 2,workbench.getDebugMessageLevel());

      Serializable result = null;
      RLResourceRequest req = new RLResourceRequest(workbench.getOrganizationID());
      result = workbench.getServiceProvider().startService(req).receive();

      // An error reply carries the server-side failure, and rethrowing it sends it to the same
      // catch block as local failures.
      if (result instanceof ErrorReply) {
        Exception e1 = (Exception) ((ErrorReply)result).getThrowable();
        throw e1;
      }

      createTree((RLResourceReply) result);

    } catch (Exception e) {
      workbench.getExceptionHandler().displayException(true, e);
    }

    // Reached both on success and after any caught exception, so listeners waiting on the progress
    // are released either way.
    preparingProgress.setCompleted(true);
    preparingProgress.notifyProgressListeners();
  }

  private void createTree(RLResourceReply rReply) {

    int i, j, k, l;
    RLResourceReply.Department  dept;
    RLResourceReply.Resource    res;
    RLResourceReply.ResInstance resInstance;

    Image deptImg         = workbench.getAppletContextSupplier()._getImage("wpdept.gif");
    Image resourceImg     = workbench.getAppletContextSupplier()._getImage("wpres2.gif");
    Image resInstanceImg  = workbench.getAppletContextSupplier()._getImage("wprinst2.gif");

    DTreeResourceLoadItem deptItem;
    DTreeResourceLoadItem resourceItem;

    // iterate through all the returned data and create tree.
    // data is expected to be ordered by department and resource.
    k=0; l=0;
    // First freeze all layouts to speed up tree construction
    _dtree.freezeLayouts();

    // Clearing the root drops the loading placeholder, or a tree from an earlier fetch, before
    // rebuilding.
    int count = _treeRoot.getItemCount();
    _treeRoot.removeItems(0, count);

    for(i=0; i < rReply.departments.length; i++)
    {
        dept = rReply.departments[i];
        String deptentCode = new String(dept.departmentCode);
        long deptentID = dept.departmentID;

        deptItem = new DTreeResourceLoadItem(deptentCode, deptentID, deptentCode,  deptImg);
        // k marks the first resource not yet placed, so each department resumes where the previous
        // one stopped. Example: departments 10 and 20 with resources (10,r1), (10,r2), (20,r3):
        // department 10 takes r1 and r2, stops at r3 with k=2, and department 20 starts at j=2.
        for(j=k;j< rReply.resources.length;j++) {
           res = rReply.resources[j];
           if (deptentID != res.departmentID) {
               // move on to next department
               break;
           }
           k++;
           resourceItem = new DTreeResourceLoadItem(res.resourceCode,
                                                    res.departmentID, res.departmentCode,
                                                    res.shareFromDeptID, res.shareCapacityFlag,
                                                    res.resourceID, res.resourceCode,
                                                    res.resourceType, resourceImg);
           deptItem.addItem(resourceItem);
           // l is never reset, so instances are consumed in one pass across all resources. The
           // loop stops at the first instance whose department or resource differs from the
           // current resource and leaves it for a later one.
           for(l=l;l<rReply.resInstances.length; l++) {
               resInstance = rReply.resInstances[l];
               if (resInstance.departmentID != res.departmentID) {
                  // move on to next department
                  break;
               }
               if (resInstance.resourceID != res.resourceID) {
                 // move on the next resource
                  break;
               }

               // The instance label joins name and serial, so name CNC with serial 7 gives
               // "CNC:7".
               DTreeResourceLoadItem resInstanceItem =
                   new DTreeResourceLoadItem(resInstance.instanceName + ":" + resInstance.serialNum,
                                             resInstance.departmentID, resInstance.departmentCode,
                                             resInstance.shareFromDeptID, resInstance.shareCapacityFlag,
                                             resInstance.resourceID, resInstance.resourceCode,
                                             resInstance.resourceType,
                                             resInstance.instanceID, resInstance.instanceName, resInstance.serialNum,
                                             resInstanceImg);

               resourceItem.addItem(resInstanceItem);
           }
        }

        _treeRoot.addItem(deptItem);
      }

      // remove the frozen layouts
      _dtree.unfreezeLayouts();

  }

  public DTree getTree() {
    return _dtree;
  }

  protected class Preparor extends Thread {

    public Preparor() {
      // As a daemon thread, the loader does not keep the JVM alive.
      setDaemon(true);
    }

    public void run() {
      try {
        _fetchResourceData();
      } catch (Exception e) {
        workbench.getExceptionHandler().displayException(true, e);
      }
    }
  }
}
