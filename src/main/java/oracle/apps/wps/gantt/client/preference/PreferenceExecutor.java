/*
 * Loads the scheduler workbench's preference tree in one of two ways: it builds a small fixed tree
 * locally when the workbench runs on fake data, or it requests the tree from the workbench's
 * service provider. prepare() starts a daemon Preparor thread to do the load and returns a
 * ProgressImpl that callers can watch. The thread marks that progress completed and notifies its
 * listeners once the load ends, whether it succeeded or failed. Load errors go to the workbench's
 * exception handler instead of being thrown to the caller. The result is kept in one field, which
 * both getters return, so they give null until a load has assigned it.
 */
package oracle.apps.wps.gantt.client.preference;

import java.awt.Color;
import java.io.Serializable;
import java.util.Date;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.common.service.ErrorReply;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.service.LoadPreferenceReply;
import oracle.apps.wps.gantt.common.service.LoadPreferenceRequest;
import oracle.apps.wps.preference.common.PreferenceImpl;
import oracle.apps.wps.preference.common.PreferenceTree;

public class PreferenceExecutor
{
  public static final String RCS_ID="$Header: PreferenceExecutor.java 120.0 2005/05/24 17:56:29 appldev noship $";
  
  // TESTOBJ marks the names used to build the local preference tree
  // when the workbench runs on fake data.
  public static String APPEARANCE = "Appearance";           // TESTOBJ
  public static String COLOR = "Color";                     // TESTOBJ
  public static String FONT = "Font";                       // TESTOBJ
  public static String FILTER = "Filter";                   // TESTOBJ
  public static String JOBFILTER = "Job Filter";            // TESTOBJ
  public static String RESFILTER = "Resource Filter";       // TESTOBJ
  public static String DEPTFILTER = "Department Filter";    // TESTOBJ
  public static String ASSMFILTER = "Assembly Filter";      // TESTOBJ
  public static String VIEW = "View";                       // TESTOBJ
  public static String DEFAULT = "Default Scheme";          // TESTOBJ
  public static String JOBBAR = "jobBar";                   // TESTOBJ
  public static String OPBAR = "opBar";                     // TESTOBJ
  public static String RESBAR = "resBar";                   // TESTOBJ
  public static String SETUPBAR = "setupBar";               // TESTOBJ
  public static String BACKGROUND = "background";
  public static String BACKGROUNDWEEKEND = "backgroundweekend";
  public static String AUTOBACKGROUND =  "autobackground";
  public static String AUTOWEEKENDBG = "autoweekendbg";
  public static String PANIC = "panic";
  public static String AVAIL = "avail";
  public static String REQUIRE = "require";
  public static String JOBNAME = "jobName";               // TESTOBJ
  public static String ASSEMBLY = "assembly";             // TESTOBJ
  public static String COMPONENT = "component";           // TESTOBJ
  public static String DISCRETE = "discrete";             // TESTOBJ
  public static String EAM= "eam";                        // TESTOBJ
  public static String OSFM = "osfm";                     // TESTOBJ
  public static String UNRELEASED = "unreleased";         // TESTOBJ
  public static String RELEASED = "released";             // TESTOBJ
  public static String ONHOLD = "onHold";                 // TESTOBJ
  public static String COMPLETE = "complete";             // TESTOBJ
  public static String COMPLETENO = "completeNo";         // TESTOBJ
  public static String STARTDATE = "startDate";           // TESTOBJ
  public static String ENDDATE = "endDate";               // TESTOBJ
  public static String PROJECT = "project";               // TESTOBJ
  public static String TASK = "task";                     // TESTOBJ
  public static String RESOURCE = "resource";             // TESTOBJ
  public static String DEPARTMENT = "department";         // TESTOBJ
  public static String IMMDISP = "immDisp";               // TESTOBJ
  public static String UPSDISP = "upsDisp";               // TESTOBJ
  public static String MACHINE = "machine";               // TESTOBJ
  public static String PERSON = "person";                 // TESTOBJ
  public static String SPACE = "space";                   // TESTOBJ
  public static String MISCELLEAOUS = "miscelleaous";     // TESTOBJ
  public static String AMOUNT = "amount";                 // TESTOBJ
  public static String SHOWLOAD = "showLoad";             // TESTOBJ
  public static String TOPVIEW = "topView";               // TESTOBJ
  public static String ORDERJOB = "orderJob";             // TESTOBJ
  public static String SHOWRES = "showRes";               // TESTOBJ
  public static String SHOWINS = "showIns";               // TESTOBJ
  public static String QUANTITY = "quantity";             // TESTOBJ
  public static String INVENTORY = "inventory";           // TESTOBJ
  public static String SERIALNUM = "serialNum";           // TESTOBJ
  
  private SchedulerWorkbench workbench;
  private ProgressImpl preparingProgress;
  /**
   * Assigned only inside getPreferences, which runs on the Preparor thread when loading goes
   * through prepare(). If the remote load throws before the assignment, the field keeps its
   * earlier value, which is null on a first load.
   */
  private PreferenceTree _preferenceTree;      // TESTOBJ

  /**
   * Instantiates a PreferenceExecutor.
   *
   * @param workbench the SchedulerWorkbench for which this PreferenceExecutor
   * will provide services.
   */
  public PreferenceExecutor(SchedulerWorkbench workbench)
  {
    // save off reference to the SchedulerWorkbench
    this.workbench =  workbench;
  }
  
    /**
     * Each call creates a new ProgressImpl and stores it in preparingProgress before the thread is
     * built. The Preparor copies that reference during construction, so a thread always completes
     * the progress object that was current when it started, even if prepare() is called again.
     */
    public Progress prepare()
    {
        preparingProgress = new ProgressImpl(2000);
        preparingProgress.setCompleted(false);
        Preparor preparor = new Preparor();
        preparor.start();
        return preparingProgress;
    }
    
    protected class Preparor extends Thread
    {
        /**
         * This initializer runs when the constructor is invoked inside prepare(), after
         * preparingProgress was set there. Constructing a Preparor before that assignment would
         * capture the previous progress object, or null.
         */
        private final ProgressImpl progress = preparingProgress;
        public Preparor()
        {
            // As a daemon, a load still in progress does not keep the JVM from exiting.
            setDaemon(true);
        }
        public void run()
        {
            try
            {
                fetchPreference();
            }
            catch (Exception e)
            {
                workbench.getExceptionHandler().displayException(true, e);
            }
            // These two steps sit outside the try, so completion is reported on both paths.
            // Listeners waiting on the progress are released even when the load failed.
            progress.setCompleted(true);
            progress.notifyProgressListeners();
        }
    }
    
  /**
   * Runs the load on the calling thread and reports any exception instead of throwing it. The
   * Preparor calls this from the background, but it can also be called directly for a load that
   * blocks.
   */
  public void fetchPreference()
  {
    try
    {
      Progress progress = null;
   
      getPreferences();

    }
    catch (Exception e)
    {
      workbench.getExceptionHandler().displayException(true, e);
    }
  }

  /**
   * Picks the source of the tree with workbench.isFakeData(). Both branches replace
   * _preferenceTree when they succeed. Any exception, including one rethrown from an ErrorReply,
   * is caught at the end and shown through the exception handler.
   */
  private void getPreferences()
  {
    try
    {
      Progress progress = null;
      
    // Builds a tree of this shape: the root holds Appearance and Filter, Appearance holds Color,
    // and Filter holds Job Filter. Color and Job Filter each hold one Default Scheme node, with
    // eight color leaves under the first and nineteen filter leaves under the second.
    if (workbench.isFakeData()) {       // TESTOBJ, use local data
      PreferenceImpl rootPref = new PreferenceImpl();
      _preferenceTree = new PreferenceTree(rootPref);
      // The counter is passed as the last constructor argument to every node and is incremented
      // each time. Nodes therefore get distinct values in creation order, for example appearance
      // 0, color 1, filter 2, jobFilter 3, defColor 4, defJobFilter 5, jobBar 6.
      int prefTreePos = 0;
      PreferenceImpl appearance = new PreferenceImpl(APPEARANCE, prefTreePos++);
      rootPref.addItem(appearance);
      PreferenceImpl color = new PreferenceImpl(COLOR, prefTreePos++);
      appearance.addItem(color);
      PreferenceImpl filter = new PreferenceImpl(FILTER, prefTreePos++);
      rootPref.addItem(filter);
      PreferenceImpl jobFilter = new PreferenceImpl(JOBFILTER, prefTreePos++);
      filter.addItem(jobFilter);

      PreferenceImpl defColor = new PreferenceImpl(DEFAULT, prefTreePos++);
      color.addItem(defColor);
      // The only scheme under each group is marked both chosen and default by its ID. Code reading
      // the tree can then find a selected scheme under both Color and Job Filter.
      color.setChosenIndex(defColor.getID());
      color.setDefault(defColor.getID());
      PreferenceImpl defJobFilter = new PreferenceImpl(DEFAULT, prefTreePos++);
      jobFilter.addItem(defJobFilter);
      jobFilter.setDefault(defJobFilter.getID());
      jobFilter.setChosenIndex(defJobFilter.getID());
      
      // Color leaves hold the packed ARGB int from Color.getRGB(), not a Color object.
      PreferenceImpl jobBar = new PreferenceImpl(JOBBAR, Color.blue.getRGB(), prefTreePos++);
      PreferenceImpl opBar = new PreferenceImpl(OPBAR, Color.blue.getRGB(), prefTreePos++);
      PreferenceImpl resBar = new PreferenceImpl(RESBAR, Color.blue.getRGB(), prefTreePos++);
      PreferenceImpl setupBar = new PreferenceImpl(SETUPBAR, Color.blue.getRGB(), prefTreePos++);
      PreferenceImpl background = new PreferenceImpl(BACKGROUND, Color.white.getRGB(), prefTreePos++);
      PreferenceImpl panic = new PreferenceImpl(PANIC, Color.red.getRGB(), prefTreePos++);
      PreferenceImpl avail = new PreferenceImpl(AVAIL, Color.blue.getRGB(), prefTreePos++);
      PreferenceImpl require = new PreferenceImpl(REQUIRE, Color.green.getRGB(), prefTreePos++);
      defColor.addItem(jobBar);
      defColor.addItem(opBar);
      defColor.addItem(resBar);
      defColor.addItem(setupBar);
      defColor.addItem(background);
      defColor.addItem(panic);
      defColor.addItem(avail);
      defColor.addItem(require);

      // Text leaves: the first three start with empty values, while project and task start with
      // fixed sample text.
      PreferenceImpl jobName = new PreferenceImpl(JOBNAME, "", prefTreePos++);
      PreferenceImpl assly = new PreferenceImpl(ASSEMBLY, "", prefTreePos++);
      PreferenceImpl component = new PreferenceImpl(COMPONENT, "", prefTreePos++);
      PreferenceImpl project = new PreferenceImpl(PROJECT, "project1", prefTreePos++);
      PreferenceImpl task = new PreferenceImpl(TASK, "task 1", prefTreePos++);

      // These leaves hold integer values of 1 or 0, in contrast to the text leaves above.
      PreferenceImpl discrete = new PreferenceImpl(DISCRETE, 1, prefTreePos++);
      PreferenceImpl eam = new PreferenceImpl(EAM, 0, prefTreePos++);
      PreferenceImpl osfm = new PreferenceImpl(OSFM, 0, prefTreePos++);

      PreferenceImpl unreleased = new PreferenceImpl(UNRELEASED, 1, prefTreePos++);
      PreferenceImpl released = new PreferenceImpl(RELEASED, 1, prefTreePos++);
      PreferenceImpl onHold = new PreferenceImpl(ONHOLD, 1, prefTreePos++);
      PreferenceImpl complete = new PreferenceImpl(COMPLETE, 0, prefTreePos++);
      PreferenceImpl completeNo = new PreferenceImpl(COMPLETENO, 0, prefTreePos++);

      // Both dates are the current time formatted by Date.toString(), so in this local tree the
      // start and end values are the same moment.
      PreferenceImpl startDate = new PreferenceImpl(STARTDATE,(new Date()).toString(), prefTreePos++);
      PreferenceImpl endDate = new PreferenceImpl(ENDDATE, (new Date()).toString(), prefTreePos++);
      
      PreferenceImpl resource = new PreferenceImpl(RESOURCE, "R1", prefTreePos++);
      PreferenceImpl department = new PreferenceImpl(DEPARTMENT, "jaDept", prefTreePos++);

      PreferenceImpl immDisp = new PreferenceImpl(IMMDISP, 0, prefTreePos++);
      PreferenceImpl upsDisp = new PreferenceImpl(UPSDISP, 0, prefTreePos++);

      defJobFilter.addItem(jobName);
      defJobFilter.addItem(assly);
      defJobFilter.addItem(component);
      defJobFilter.addItem(project);
      defJobFilter.addItem(task);
      defJobFilter.addItem(discrete);
      defJobFilter.addItem(eam);
      defJobFilter.addItem(osfm);
      defJobFilter.addItem(unreleased);
      defJobFilter.addItem(released);
      defJobFilter.addItem(onHold);
      defJobFilter.addItem(complete);
      defJobFilter.addItem(completeNo);
      defJobFilter.addItem(startDate);
      defJobFilter.addItem(endDate);
      defJobFilter.addItem(resource);
      defJobFilter.addItem(department);
      defJobFilter.addItem(immDisp);
      defJobFilter.addItem(upsDisp);
      
    } else {
          // The request identifies the user, the responsibility and the responsibility's
          // application, taken from the workbench, together with the fixed long 388L.
          LoadPreferenceRequest request =
        new LoadPreferenceRequest(
          workbench.getUserID(),
		  workbench.getResponsibilityID(),
          388L,
          workbench.getResponsibilityApplicationID());
      // The reply is read with receive() on this thread. It is either an ErrorReply or a
      // LoadPreferenceReply that carries the tree.
      Serializable result =
        workbench.getServiceProvider().
          startService(request).
            receive();
        
      // The carried throwable is cast to Exception and rethrown so that it reaches the catch
      // below. In that case the field is not assigned, and the getters keep returning the previous
      // tree.
      if (result instanceof ErrorReply)
        throw (Exception) ((ErrorReply) result).getThrowable();
      LoadPreferenceReply reply = (LoadPreferenceReply)result;
      _preferenceTree = reply.preferenceTree;
    }

    }
    catch (Exception e)
    {
      workbench.getExceptionHandler().displayException(true, e);
    }
  }

  /**
   * Returns the same object as getCurrentSet(). It is null before the first successful load has
   * finished.
   */
  public PreferenceTree getAllPreference() {
    return _preferenceTree;
  }
  
  /**
   * Returns the whole loaded tree, exactly like getAllPreference(). No subset is picked here; any
   * chosen scheme has to be read from the tree's chosen indexes.
   */
  public PreferenceTree getCurrentSet() {
    return _preferenceTree;
  }
}
