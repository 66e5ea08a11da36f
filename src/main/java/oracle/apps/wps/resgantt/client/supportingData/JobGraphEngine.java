/*
 * Builds the node structure shown in the job view: one JobViewRowObject row in a top sentry. Its
 * children begin with a light gray GRID backdrop bar, followed by one JobBarObject per job
 * operation fetched from the workbench, each in its own sentry chained after the previous one as
 * sibling child threads. getStartingPoint caches the built row until resetGraph clears it. When a
 * ProgressImpl is supplied, progress is reported at the start and again on success or failure, and
 * every operation bar is also registered with the row's shared JobViewRowControl.
 */
package oracle.apps.wps.resgantt.client.supportingData;

import java.awt.Color;
import java.util.Enumeration;

import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.MaterialBrowserSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.ObjectPainterUtils;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.wip.progress.common.ProgressImpl;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.client.graph.BarPainter;
import oracle.apps.wps.resgantt.client.graph.BarProperties;
import oracle.apps.wps.resgantt.common.supportingData.JobOpInfo;

public class JobGraphEngine implements Graph
{
    public static final String RCS_ID="$Header: JobGraphEngine.java 120.0 2005/05/24 17:34:34 builder noship $";

  /**
   * Added to barHeight to give each operation bar's header height: 11 + 2 + 1 = 14.
   */
  private static int CHUNK1=1;
  private static int CHUNK2=2;



  /**
   * The timeline manager is read once here, so the row's time span in createStart uses this
   * manager's starting time.
   */
  public JobGraphEngine(ResourceWorkbench bench)
  {
    workbench = bench;
    height = 30;
    manager =bench.getTimelineManager();
    
  }
  private JobViewRowObject startPoint = null;
  /**
   * Clearing the cached row makes the next getStartingPoint call rebuild everything from freshly
   * fetched data.
   */
  public void resetGraph()
  {
      startPoint = null;
  }

  
  private ResourceWorkbench  workbench;
  public ResourceWorkbench getWorkbench(){ return workbench; }

  private TimelineManager manager;
  /**
   * When createStart fails it returns null, so startPoint stays null and the next call tries the
   * build again.
   */
  public MaterialBrowserObject getStartingPoint(ProgressImpl progress)
  {
      if( startPoint == null )
        startPoint = createStart( progress );
      return startPoint;
  }

  /**
   * Returns the row object, or null after any exception; in that case the exception is printed and
   * the progress is marked completed with a failure message.
   */
  public JobViewRowObject createStart(ProgressImpl progress)
  {
    try
    {
        long starting = 0l;
	long ending = 0l;

      starting = workbench.getSupportingDataFetcher().getJobStartingTime();
      ending = workbench.getSupportingDataFetcher().getJobEndingTime();

      JobOpInfo jobops[] = workbench.getSupportingDataFetcher().getJobOpInfoA();
      Debug.println( "got "+jobops.length+" job op bars ", 2, workbench.getDebugMessageLevel() );

      if( progress != null)
      {
          progress.setProgressMessage("laying out job graph......");
          progress.notifyProgressListeners();
      }

      // Only one row is built here, so it becomes the start point and no previous row is linked to
      // it.
      JobViewRowObject startbo = null;
      JobViewRowObject previous = null;
      if( progress != null )
      {
         progress.setPercentage(.02f);
         progress.notifyProgressListeners();
      }

     JobViewRowControl  rowControl = new JobViewRowControl();

      MaterialBrowserSentry sentry = new MaterialBrowserSentry(this, null);

      JobViewRowObject jobbo = new JobViewRowObject(this, null,workbench.getJobBrowserManager());

      sentry.setFirstThreadNode(jobbo);
      sentry.setLastThreadNode(jobbo);

      if(previous == null)
          startbo = jobbo;
      else
      {
          previous.setNextThreadNode(jobbo);
          jobbo.setPreviousThreadNode(previous);
      }
      previous = jobbo;
      previous.setRowControl(rowControl);
      previous.setChildrenHeight(50f);
      // The row is widened by the same constant on both sides of the timeline manager's starting
      // time.
      previous.setStartingTime(manager.getStartingTime() - 86400000000L);
      previous.setEndingTime(manager.getStartingTime() + 86400000000L);
      previous.setChildIndicatorVisible(true);
      previous.indented = false;
      rowControl.setParentBar(previous);



      // The first child sentry holds only the backdrop bar; the operation sentries are chained
      // after it.
      MaterialBrowserSentry firstchild = new MaterialBrowserSentry(this, null);
      previous.setFirstChild(firstchild);
      firstchild.setParent(jobbo);

      // The backdrop bar spans the fetched job start to job end, is 2 high, is light gray, and
      // cannot be dragged.
      JobBarObject bar = new JobBarObject(this, null);
      bar.setDraggable(false);
      bar.setBarType( JobBarObject.GRID );
      bar.setTopThreadSentry(firstchild);
      firstchild.setFirstThreadNode(bar);
      firstchild.setLastThreadNode(bar);
      bar.setHeaderPainter(BarPainter.getInstance());

      BarProperties props = new BarProperties();
      bar.setHeaderHeight(2);
      props.setDefaultBarColor(Color.lightGray);

      bar.setHeaderProperties(props);
      bar.setStartingTime(starting);
      bar.setEndingTime(ending);



      MaterialBrowserSentry prevsent = firstchild;

      if(jobops != null)
      {
          Debug.println( "laying out op bars.", 2, workbench.getDebugMessageLevel() );

          // For each operation, a new sentry is linked after the previous one with the row as
          // parent. The bar is keyed by wipEntityID and operationSeqNum, labelled with a space
          // plus the sequence number, 14 high, and spans the operation's from and to times.
          for(int k = 0; k < jobops.length; k++)
          {
            JobOpInfo obj = jobops[k];
            JobBarObject newbo = new JobBarObject(this, null);

            newbo.setPrimaryKey( new OperationPrimaryKey( obj.wipEntityID, obj.operationSeqNum ) );
            newbo.setDraggable(false);

            sentry = new MaterialBrowserSentry(this, null);

            prevsent.setNextChildThread(sentry);
            sentry.setPreviousChildThread(prevsent);
            sentry.setParent(jobbo);

            sentry.setFirstThreadNode(newbo);
            sentry.setLastThreadNode(newbo);

            newbo.setHeaderPainter(JobBarPainter.getInstance());
            props = new BarProperties();
            props.setText(" "+obj.operationSeqNum );
            props.setDefaultBarColor(ObjectPainterUtils.BLUE_LEVEL1_BAR_COLOR);

            newbo.setHeaderProperties(props);
            newbo.setHeaderHeight(barHeight + CHUNK2 + CHUNK1 );
            newbo.setStartingTime(obj.fromTime);
            newbo.setEndingTime(obj.toTime);
            prevsent = sentry;

            // The row control collects the operation bars in the order the fetcher returned them.
            rowControl.addObject(newbo);

         }
      }
      if( progress != null )
      {
         progress.setPercentage(1.0f);
         progress.setCompleted(true);
         progress.setProgressMessage("layout graph finished successfully. ");
         progress.notifyProgressListeners();
      }
      return startbo;
    }catch(Exception e)
    {
        Debug.println("Got exceptions "+ e);
    }
    if( progress != null )
    {
       progress.setPercentage(1.0f);
       progress.setCompleted(true);
       progress.setProgressMessage("layout graph failed. ");
       progress.notifyProgressListeners();
    }

    return null;
  }

  /**
   * Returns no sources; the structure is reached only through getStartingPoint.
   */
  public Enumeration getSources()
  {
      return null;
  }

  private Color defaultColor = ObjectPainterUtils.BLUE_LEVEL2_BAR_COLOR;
  private Color setupColor   = Color.lightGray;
  private Color gridColor    = Color.black;
  private long  height = 15;
  private long  barHeight = 11;
}
