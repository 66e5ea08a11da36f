/*
 * PreferenceExecutor loads the data behind the preference dialog. prepare starts a daemon thread
 * that gets every department and resource and the saved preferences, either through service
 * requests or as generated fake data. It rebuilds the DTree of departments with their resources as
 * children and merges any list already held into the retrieved preferences. Callers learn when
 * this is done through the returned progress. The preferenceData object is shared with Preference,
 * which reads it and replaces its deptResources, and savePreference sends whatever it currently
 * holds to the service.
 */
package oracle.apps.wps.resgantt.client.preference;

import java.awt.Image;
import java.io.Serializable;
import java.util.Vector;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wip.userInterface.client.Executor;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.data.PreferenceInfo;
import oracle.apps.wps.resgantt.common.service.PreferenceResourceReply;
import oracle.apps.wps.resgantt.common.service.PreferenceResourceRequest;
import oracle.apps.wps.resgantt.common.service.PreferenceRetrieveReply;
import oracle.apps.wps.resgantt.common.service.PreferenceRetrieveRequest;
import oracle.apps.wps.resgantt.common.service.PreferenceSaveRequest;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleRoot;

/**
 * class PreferenceExecutor - The controller for Preference. It sends a request to get Department and Resource
 * data, and goes from there.
 */
public class PreferenceExecutor implements Executor
{
  public static final String RCS_ID = "$Header: PreferenceExecutor.java 120.0 2005/05/24 17:33:27 appldev noship $";

  /**
   * Text of the single placeholder child the tree shows until the real tree is built; replaced
   * from the message dictionary unless data is fake.
   */
  protected String WPS_LOADING = "Loading, please wait.. <u>";

  private ResourceWorkbench workbench;
  /**
   * A new progress is created on each prepare call and completed whether loading succeeds or
   * fails.
   */
  private ProgressImpl preparingProgress;
  private DTreeSimpleRoot _treeRoot;
  private DTree _dtree;
  private PreferenceInfo preferenceData;

  public PreferenceExecutor( ResourceWorkbench workbench )
  {
    this.workbench = workbench;
    if (!workbench.isFakeData())
      initMessageStrings();

    _treeRoot = new DTreeSimpleRoot();
    _dtree = new DTree(_treeRoot);
    
    _treeRoot = new DTreeSimpleRoot();
    // Until createResourceTree runs, the tree holds only this loading item; the same DTree and
    // root are reused later.
    _treeRoot.addItem( new DTreeSimpleChild( WPS_LOADING, null ) );
    _dtree = new DTree( _treeRoot );

    // Starts as an empty PreferenceInfo; _fetchData may replace it with the retrieved preferences.
    preferenceData = new PreferenceInfo();
  }

  protected void initMessageStrings()
  {
    WPS_LOADING = workbench.getUserContext().getMessageDictionary().getMessageText("WPS", "WPS_LOADING");
  }
  
  /**
   * method prepare - starts a daemon thread that retrieves all departments and resources
   * and the saved preferences, and returns a progress that completes when they are loaded.
   */
  public Progress prepare()
  {
    // Each call makes a fresh progress; an earlier one is left as it was.
    preparingProgress = new ProgressImpl(0);
    preparingProgress.setCompleted( false );

    Thread t1 = new Thread()
    {
      public void run()
      {
        PreferenceExecutor.this._fetchData();
      }
    };
    // As a daemon, the loading thread does not keep the JVM alive on exit.
    t1.setDaemon(true);
    t1.start();
    
    return( preparingProgress );
  }
  
  /**
   * Runs on the thread started by prepare. It requests resources first, then preferences; an
   * ErrorReply's throwable is rethrown so the shared catch below shows it and completes the
   * progress.
   */
  private void _fetchData()
  {
    try
    {
      Debug.println( "About to fetch data", 2, workbench.getDebugMessageLevel() );
      
      PreferenceResourceReply resourceReply = null;
      PreferenceRetrieveReply retrieveReply = null;
      
      // use generated fake data
      if (workbench.isFakeData())
      {
        resourceReply = new PreferenceResourceReply();
        // Generated data: 2000 departments with one resource each, where resource ID = j +
        // resPerDept*i. For example, department 7 holds resource 7, and every resource code reads
        // "Resource 0" because j is always 0.
        int numDepts = 2000;
        int resPerDept = 1;
        resourceReply.departments = new PreferenceResourceReply.Department[numDepts];
        resourceReply.deptResources = new PreferenceResourceReply.DeptResource[numDepts*resPerDept];

        for (int i = 0; i < numDepts; i++)
        {
          resourceReply.departments[i] = new PreferenceResourceReply.Department();
          resourceReply.departments[i].deptID = i;
          resourceReply.departments[i].deptCode = "DEPT "+i;
          for (int j = 0; j < resPerDept; j++)
          {
            resourceReply.deptResources[j+resPerDept*i] = new PreferenceResourceReply.DeptResource();
            resourceReply.deptResources[j+resPerDept*i].deptID = i;
            resourceReply.deptResources[j+resPerDept*i].deptCode = "DEPT "+i;
            resourceReply.deptResources[j+resPerDept*i].resourceID = j+resPerDept*i;
            resourceReply.deptResources[j+resPerDept*i].resourceCode = "Resource "+j;
          }
        }
        retrieveReply = new PreferenceRetrieveReply();
        PreferenceInfo i = new PreferenceInfo();
        i.deptResources = new PreferenceInfo.DeptResource[1];
        i.deptResources[0] = new PreferenceInfo.DeptResource();
        i.deptResources[0].deptID = 0l;
        i.deptResources[0].deptCode = "DEPT 0";
        i.deptResources[0].resourceID = 5l;
        i.deptResources[0].resourceCode = "Resource 5";
        i.timelineScale = Preference.SCALE_DAYS;
        i.filterStatuses = new int[2];
        i.filterStatuses[0] = Preference.FILTER_RELEASED;
        i.filterStatuses[1] = Preference.FILTER_UNRELEASED;
        retrieveReply.preferenceData = i;
      }
      else
      {

        // --------------------------------------------------
        // get resource/dept info
        // --------------------------------------------------

        PreferenceResourceRequest request = new PreferenceResourceRequest();
        // receive blocks this background thread until the service replies.
        Serializable ob = workbench.getServiceProvider().startService(request).receive();
        if (ob instanceof ErrorReply )
        {
          throw (Exception)((ErrorReply)ob).getThrowable();
        }
        resourceReply = (PreferenceResourceReply)ob;
  
        // --------------------------------------------------
        // get retrieve info
        // --------------------------------------------------

        PreferenceRetrieveRequest retrieveRequest = new PreferenceRetrieveRequest();
        Serializable retrieveOb = workbench.getServiceProvider().startService(retrieveRequest).receive();
        if (retrieveOb instanceof ErrorReply )
        {
          throw (Exception)((ErrorReply)retrieveOb).getThrowable();
        }
        retrieveReply = (PreferenceRetrieveReply)retrieveOb;
      }
  
      // --------------------------------------------------
      // set up resource tree
      // --------------------------------------------------

      createResourceTree(resourceReply);

      // Without saved preferences, the current list is kept. With them, the retrieved entries come
      // first, followed by each old entry that does not equal any retrieved one. For example, old
      // [A,C] and retrieved [A,B] give [A,B,C]; an empty old list leaves the retrieved list as is.
      if (retrieveReply.hasPreferences)
      {
        // merge resources already in the current list into the retrieved preferences,
        // appending those the retrieved preferences don't contain

        // (1) save off initial list
        PreferenceInfo.DeptResource[] oldDeptResources = preferenceData.deptResources.clone();

        // (2) get prefs data
        preferenceData = retrieveReply.preferenceData;

        if (oldDeptResources.length > 0)
        {
          // (3) start from the retrieved list
          Vector tempV = new Vector();
          for (int j = 0; j < preferenceData.deptResources.length; j++)
            tempV.addElement(preferenceData.deptResources[j]);

          // (4) if anything in our old deptResources isn't represented in this list, add it
          for (int j = 0; j < oldDeptResources.length; j++)
          {
            boolean alreadyExists = false;
            // Matching relies on DeptResource.equals and checks only the retrieved entries, not
            // entries already appended from the old list.
            for (int k = 0; k < preferenceData.deptResources.length; k++)
            {
              if (oldDeptResources[j].equals(preferenceData.deptResources[k]))
              {
                alreadyExists = true;
                break;
              }
            }
            if (!alreadyExists)
              tempV.addElement(oldDeptResources[j]);
          }

          // (5) set up data structures from vector
          preferenceData.deptResources = new PreferenceInfo.DeptResource[tempV.size()];
          tempV.copyInto(preferenceData.deptResources);
        }
      }

      // The progress is also completed on an exception, after the error is shown.
      preparingProgress.setCompleted( true );
      preparingProgress.notifyProgressListeners();
    }
    catch( Exception e )
    {
      // The error is shown first, and the progress is then completed so waiters are released.
      workbench.getExceptionHandler().displayException(false, e);
      preparingProgress.setCompleted( true );
      preparingProgress.notifyProgressListeners();
    }
  }
  
  /**
   * Sends the current preferenceData and blocks the caller until the reply; failures are shown,
   * not thrown.
   */
  public void savePreference()
  {
    try
    {
      PreferenceSaveRequest request = new PreferenceSaveRequest(preferenceData);
      Serializable ob = workbench.getServiceProvider().startService(request).receive();
      if (ob instanceof ErrorReply )
      {
        throw (Exception)((ErrorReply)ob).getThrowable();
      }
      Debug.println("Preferences save to database succesfully.", 2, workbench.getDebugMessageLevel());
    }
    catch( Exception e )
    {
      workbench.getExceptionHandler().displayException(false, e);
    }
  }

  /**
   * Replaces every root child with departments and their resources while layouts are frozen. One
   * cursor walks deptResources across all departments and stops at the first resource of another
   * department, so resources must be grouped in department order. For example, depts [10,20] with
   * resources [10a,10b,20a] attach correctly, but resources [20a,10a] leave department 10 empty
   * and 10a unattached.
   */
  private void createResourceTree(PreferenceResourceReply reply)
  {
    int deptCounter = 0;

    Image deptImage = workbench.getAppletContextSupplier()._getImage("wpdept.gif");
    Image resourceImage = workbench.getAppletContextSupplier()._getImage("wpres2.gif");
 
    _dtree.freezeLayouts();
    int itemCount = _treeRoot.getItemCount();
    _treeRoot.removeItems(0,itemCount);
    int deptResourceNum = 0;
    for (int i = 0; i < reply.departments.length; i++)
    {
      PreferenceResourceReply.Department dept = reply.departments[i];

      // Departments get a 1-based counter, while each resource gets its parent's item count before
      // adding, which is 0-based.
      deptCounter++;

      String dname = new String( dept.deptCode );
      // dept
      long did = dept.deptID;
      DTreeResourceItem di = new DTreeResourceItem( did, dname, deptImage, deptCounter );
      // With a null deptResources, every department is added without children.
      if( reply.deptResources != null )
      {
        // resources are expected in department order
        for (;deptResourceNum < reply.deptResources.length; deptResourceNum++)
        {
          PreferenceResourceReply.DeptResource deptResource = reply.deptResources[deptResourceNum];
          if (did == deptResource.deptID)
          {
            DTreeResourceItem ri = new DTreeResourceItem( deptResource.deptID, deptResource.deptCode, deptResource.resourceID, deptResource.resourceCode, resourceImage, di.getItemCount() );
            di.addItem( ri );
          }
          else
          {
            break;
          }
        }
      }
      _treeRoot.addItem( di );
    }
    _dtree.unfreezeLayouts();
  }

  /**
   * Always the same DTree; createResourceTree changes its contents in place.
   */
  public DTree getTree()
  {
    return( _dtree );
  }

  public PreferenceInfo getPreferenceData()
  {
    return preferenceData;
  }

  public void setPreferenceData( PreferenceInfo preferenceData )
  {
    this.preferenceData = preferenceData;
  }
}
