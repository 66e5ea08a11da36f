package oracle.apps.wps.gantt.client.manualDnD;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.client.SchedulerWorkbenchImpl;
import oracle.apps.wps.gantt.client.data.OperationDataIterator;
import oracle.apps.wps.gantt.client.graph.JobBrowserObject;
import oracle.apps.wps.gantt.client.graph.OperationBrowserObject;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;

/**
 * Manual drag and drop event handler for operation entities.
 */
class OperationManualDnDEventHandler extends AbstractJobTreeEventHandler
{

  /**
   * The rcs id for versioning
   */
  public static final String RCS_ID = "$Header: OperationManualDnDEventHandler.java 120.0 2005/05/24 17:31:23 builder noship $";


  /**
   * Public constructor.
   */

  public OperationManualDnDEventHandler(OperationManualDnDExecutor executor,
                                        SchedulerWorkbench workbench)
  {
    super(executor, workbench);
  }


  /**
   * Creates the operation mover and resizers.
   */

  @Override
  protected void _createHandlers(ManualDnDExecutor executor, SchedulerWorkbench workbench)
  {
    barMover = new OperationBarMover(workbench, executor);
    barLeftResizer = new OperationBarResizer(true, workbench, executor);
    barRightResizer = new OperationBarResizer(false, workbench, executor);
  }

  protected class OperationBarMover
      extends AbstractJobTreeEventHandler.BarMover
  {
    SchedulerWorkbench workbench;
    public OperationBarMover(SchedulerWorkbench workbench, ManualDnDExecutor executor)
    {
      super(workbench, executor);
      this.workbench = workbench;
    }

    @Override
    protected Progress _startDrag(TimeBrowserAttache attache, PrimaryKey elem)
    {
      // The drag span is taken from the parent container's pixel bounds and converted to times
      // with the timeline manager.
      TimeBrowserContainer container = attache.getContainer().getParent();
      TimelineManager manager = attache.getBrowser().getManager();
      ScheduledElement draggedElement = new ScheduledElement();
      draggedElement.element = elem;
      draggedElement.startingTime = manager.getTime(container.getBounds().getX());
      draggedElement.endingTime = manager.getTime(container.getBounds().getRight());
      return getExecutor().startMove(elem, getStart(), getEnd(), draggedElement);
    }

    @Override
    protected void _moveWithHotSpot(ScheduledElement entity, TimeBrowserAttache attache)
    {
      ScheduledElement element = entity;
      TimelineManager manager = attache.getBrowser().getManager();
      // Compute the new width.
      double scale = ((element.endingTime - element.startingTime) * manager.getScale()) /
                     attache.getContainer().getBounds().getWidth();
      // ... and apply any necessary transforms to the nodes stored within the
      // tree's API.
      if (scale != 1.0)
        attache.getContainer().stretchAll(scale, 1);
      // After stretching, the bar is translated so that its left edge lands on the validated start
      // time.
      double shift = manager.getPosition(element.startingTime) - attache.getContainer().getPosition().getX();
      attache.getContainer().translateAll(shift, 0);

      // Handle dependent operations (entity type 6).
      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == 6)
      {
        double maxxright = 0.0;
        try
        {
           OperationDataIterator opIter =
               OperationManualDnDEventHandler.this.getWorkbench().getDataIteratorFactory().
               createOperationDataIterator((JobPrimaryKey)element.element);
           opIter.setPrimaryKey((OperationPrimaryKey)element.element);
           opIter.getOperationSeqNum(true);
           // A ReferenceException while walking successors is swallowed, so the bar itself still
           // moves and only the dependents may be left behind.
           if (opIter.getNextOperations(true) != null)
             maxxright = _moveDependents(opIter, opIter.getNextOperations(true), shift, attache.getContainer().getParent(), new Hashtable(), manager);

        }
        catch (ReferenceException e)
        {
        }

        // set the rightmost edge of the operation being moved and its dependants
        // as the right edge of the job (so grays out rest of the job)

        if (maxxright < (attache.getContainer().getX() + attache.getContainer().getWidth()))
            maxxright = (attache.getContainer().getX() + attache.getContainer().getWidth());

        double currentJobRightEdge =  attache.getContainer().getParent().getX() + attache.getContainer().getParent().getWidth();
        double newWSize =  maxxright - attache.getContainer().getParent().getX();
        double currentHSize = attache.getContainer().getParent().getHeight();

        // if rightmost edge of the moved operation and its dependants is beyond the
        // old parent container right limit then extend the parent as well.
        if (maxxright > oldParentContainerRightLimit)
        {
            attache.getContainer().getParent().setSize(newWSize, currentHSize);
        }
        // or if the parent already extends past the old limit then shrink it back to that limit
        else if (currentJobRightEdge > oldParentContainerRightLimit)
        {
            attache.getContainer().getParent().setSize(oldParentContainerRightLimit - attache.getContainer().getParent().getX(), currentHSize);
        }
        // now recalculate the links.
        try
        {
           // Link recalculation failures are ignored, so a bad link cannot abort the drag.
           JobBrowserObject jbo = (JobBrowserObject) attache.getContainer().getParent().getObject();
           jbo.calculateLinks(attache.getContainer().getParent());
        }
        catch (Exception e)
        {
        }
      }
    }

    /**
     * Recursively translates every successor operation in the job container by the shift, and
     * returns the rightmost pixel edge reached. It returns 0.0 if none match.
     */
    protected double _moveDependents(OperationDataIterator opIter, long[] seqNumList,
                               double shift, TimeBrowserContainer parentBrower, Hashtable visitedObjects,
                               TimelineManager manager)
        throws ReferenceException
    {
      double maxright = 0.0;
      double xr = 0.0;

      // for each child in the current parent container
      // if the child is in list then translate it
      Enumeration dependentChuncks = parentBrower.getStorage().getObjects();
      while (dependentChuncks.hasMoreElements())
      {
        TimeBrowserContainer v = (TimeBrowserContainer) dependentChuncks.nextElement();
        long seqNum = ((OperationBrowserObject) v.getObject()).getOperationSeqNum();

        for (int j = 0; j < seqNumList.length; j++)
        {
          // visitedObjects is keyed by sequence number, so each operation moves once even when it
          // is reachable through several paths or a cycle.
          if (   (seqNum == seqNumList[j])
              && (visitedObjects.get(new Long(seqNum)) == null)
             )
          {
            visitedObjects.put(new Long(seqNum), new Long(1));
            // moving this child
            v.translateAll(shift, 0);

            xr = 0.0;
            // This reuses the same iterator for the recursion, so its key is left pointing at the
            // last visited operation.
            opIter.setPrimaryKey(new OperationPrimaryKey(opIter.getJobPrimaryKey().getWipEntityID(), seqNumList[j]));
            if (opIter.getNextOperations(true) != null)
              xr = _moveDependents(opIter, opIter.getNextOperations(true), shift, parentBrower, visitedObjects, manager);
            if (xr < (v.getX()+ v.getWidth()))
              xr = v.getX() + v.getWidth();
            if (xr > maxright)
              maxright = xr;
          }
        }
      }
      return maxright;
    }
  }

  protected class OperationBarResizer
      extends AbstractJobTreeEventHandler.BarResizer
  {
    SchedulerWorkbench workbench;
    public OperationBarResizer(boolean left, SchedulerWorkbench workbench, ManualDnDExecutor executor)
    {
      super(left, workbench, executor);
      this.workbench = workbench;
    }

    @Override
    protected Progress _startDrag(TimeBrowserAttache attache, PrimaryKey elem)
    {
      TimeBrowserContainer container = attache.getContainer().getParent();
      TimelineManager manager = attache.getBrowser().getManager();
      ScheduledElement draggedElement = new ScheduledElement();
      draggedElement.element = elem;
      draggedElement.startingTime = manager.getTime(container.getBounds().getX());
      draggedElement.endingTime = manager.getTime(container.getBounds().getRight());
      return getExecutor().startResize(elem, getStart(), getEnd(), draggedElement);
    }

    @Override
    protected void _moveWithHotSpot(ScheduledElement entity, TimeBrowserAttache attache)
    {
      ScheduledElement element = entity;
      TimelineManager manager = attache.getBrowser().getManager();
      // Compute the new width.
      double scale = ((element.endingTime - element.startingTime) * manager.getScale()) /
                     (attache.getContainer().getBounds().getRight() - attache.getContainer().getBounds().getX());
      // Shift of the right edge, applied to the dependent operations.
      double resizeShift = manager.getPosition(element.endingTime) -
                    attache.getContainer().getX() - attache.getContainer().getWidth();
      // ... and apply any necessary transforms to the nodes stored within the
      // tree's API.
      if (scale != 1.0)
      {
        attache.getContainer().stretchAll(scale, 1);
      }
      double shift = manager.getPosition(element.startingTime) - attache.getContainer().getPosition().getX();
      attache.getContainer().translateAll(shift, 0);

      // Handle dependent operations (entity type 6).
      if (((SchedulerWorkbenchImpl)workbench).getEntityType() == 6)
      {
        double maxxright = 0.0;
        try
        {
           OperationDataIterator opIter =
               OperationManualDnDEventHandler.this.getWorkbench().getDataIteratorFactory().
               createOperationDataIterator((JobPrimaryKey)element.element);
           opIter.setPrimaryKey((OperationPrimaryKey)element.element);
           opIter.getOperationSeqNum(true);
           if (opIter.getNextOperations(true) != null)
             maxxright = _moveDependents(opIter, opIter.getNextOperations(true), resizeShift, attache.getContainer().getParent(), new Hashtable(), manager);

        }
        catch (ReferenceException e)
        {
        }

        // set the rightmost edge of the operation being resized and its dependants
        // as the right edge of the job (so grays out rest of the job)

        if (maxxright < (attache.getContainer().getX() + attache.getContainer().getWidth()))
            maxxright = (attache.getContainer().getX() + attache.getContainer().getWidth());

        double currentJobRightEdge =  attache.getContainer().getParent().getX() + attache.getContainer().getParent().getWidth();
        double newWSize =  maxxright - attache.getContainer().getParent().getX();
        double currentHSize = attache.getContainer().getParent().getHeight();

        // if rightmost edge of the resized operation and its dependants is beyond the
        // old parent container right limit then extend the parent as well.
        if (maxxright > oldParentContainerRightLimit)
        {
            attache.getContainer().getParent().setSize(newWSize, currentHSize);
        }
        // or if the parent already extends past the old limit then shrink it back to that limit
        else if (currentJobRightEdge > oldParentContainerRightLimit)
        {
            attache.getContainer().getParent().setSize(oldParentContainerRightLimit - attache.getContainer().getParent().getX(), currentHSize);
        }
        // now recalculate the links.
        try
        {
           JobBrowserObject jbo = (JobBrowserObject) attache.getContainer().getParent().getObject();
           jbo.calculateLinks(attache.getContainer().getParent());
        }
        catch (Exception e)
        {
        }

      }

    }

    protected double _moveDependents(OperationDataIterator opIter, long[] seqNumList,
                               double shift, TimeBrowserContainer parentBrower, Hashtable visitedObjects,
                               TimelineManager manager)
        throws ReferenceException
    {
      double maxright = 0.0;
      double xr = 0.0;

      // for each child in the current parent container
      // if the child is in list then translate it
      Enumeration dependentChuncks = parentBrower.getStorage().getObjects();
      while (dependentChuncks.hasMoreElements())
      {
        TimeBrowserContainer v = (TimeBrowserContainer) dependentChuncks.nextElement();
        long seqNum = ((OperationBrowserObject) v.getObject()).getOperationSeqNum();

        for (int j = 0; j < seqNumList.length; j++)
        {
          if (   (seqNum == seqNumList[j])
              && (visitedObjects.get(new Long(seqNum)) == null)
             )
          {
            visitedObjects.put(new Long(seqNum), new Long(1));
            // moving this child
            v.translateAll(shift, 0);

            xr = 0.0;
            // The recursion keeps the original job's entity id and changes only the sequence
            // number.
            opIter.setPrimaryKey(new OperationPrimaryKey(opIter.getJobPrimaryKey().getWipEntityID(), seqNumList[j]));
            if (opIter.getNextOperations(true) != null)
              xr = _moveDependents(opIter, opIter.getNextOperations(true), shift, parentBrower, visitedObjects, manager);
            if (xr < (v.getX()+ v.getWidth()))
              xr = v.getX() + v.getWidth();
            if (xr > maxright)
              maxright = xr;
          }
        }
      }
      return maxright;
    }


  }
}
