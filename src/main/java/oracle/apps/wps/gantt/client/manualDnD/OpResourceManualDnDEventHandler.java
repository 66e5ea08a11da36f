/*
 * Event handler for the resource view that creates a bar mover and left and right bar resizers,
 * all sharing one executor and workbench. At drag start each takes the parent container's span as
 * the original element and calls the executor's startMove or startResize with the dragged bar's
 * start and end. While dragging, each stretches the container horizontally so its width matches
 * the proposal's duration, then shifts it so its left edge sits at the proposal's start.
 */
package oracle.apps.wps.gantt.client.manualDnD;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timelineManager.TimelineManager;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wps.components.client.ScheduledElement;
import oracle.apps.wps.gantt.client.SchedulerWorkbench;

/**
 * Deals with all the mouse manipulators in Ressource manager
 */
class OpResourceManualDnDEventHandler extends AbstractJobTreeEventHandler
{
    public OpResourceManualDnDEventHandler(OpResourceManualDnDExecutor executor, SchedulerWorkbench workbench)
    {
      super(executor, workbench);
    }

    protected void _createHandlers(ManualDnDExecutor executor, SchedulerWorkbench workbench)
    {
      barMover = new OpResourceBarMover(workbench, executor);
      // true makes the left-edge resizer and false the right-edge one.
      barLeftResizer = new OpResourceBarResizer(true, workbench, executor);
      barRightResizer = new OpResourceBarResizer(false, workbench, executor);
    }


    protected class OpResourceBarMover extends AbstractJobTreeEventHandler.BarMover
    {
      public OpResourceBarMover(
          SchedulerWorkbench workbench,
          ManualDnDExecutor executor)
      {
          super(workbench, executor);
      }


      protected Progress _startDrag(TimeBrowserAttache attache, PrimaryKey pk)
      {
          // The original span comes from the parent container, while getStart and getEnd come from
          // the dragged container itself.
          TimeBrowserContainer tbc = attache.getContainer().getParent();
          TimelineManager tm = attache.getBrowser().getManager();
          ScheduledElement se = new ScheduledElement();
          se.element = pk;
          se.startingTime = tm.getTime(tbc.getBounds().getX());
          se.endingTime = tm.getTime(tbc.getBounds().getRight());
          return getExecutor().startMove(pk, getStart(), getEnd(), se);
      }


    protected void _moveWithHotSpot(ScheduledElement proposed, TimeBrowserAttache attache)
      {
         TimelineManager tm = attache.getBrowser().getManager();

         // ds is the proposed width, duration times the manager's scale, divided by the current
         // width. For example, a proposed width of 150 against a container 100 wide gives ds 1.5,
         // stretching the bar by half.
         double ds = (proposed.endingTime - proposed.startingTime) * tm.getScale()
            / attache.getContainer().getBounds().getWidth();

         // A pure move keeps the width, so ds stays 1.0 and no stretch is done.
         if (ds != 1.0)
            attache.getContainer().stretchAll(ds, 1.0);

         // After any stretch, the container moves by the gap between the proposal's start position
         // and its current left edge.
         double dx = tm.getPosition(proposed.startingTime) - attache.getContainer().getPosition().getX();
         attache.getContainer().translateAll(dx, 0.0);
      }
    }

    protected class OpResourceBarResizer extends AbstractJobTreeEventHandler.BarResizer
    {
      public OpResourceBarResizer(boolean isLeft,
                            SchedulerWorkbench workbench,
                            ManualDnDExecutor executor)
      {
          super(isLeft, workbench, executor);
      }


      protected Progress _startDrag(
          TimeBrowserAttache attache,
          PrimaryKey pk)
      {
          TimeBrowserContainer tbc = attache.getContainer().getParent();
          TimelineManager tm = attache.getBrowser().getManager();
          ScheduledElement se = new ScheduledElement();
          se.element = pk;
          se.startingTime = tm.getTime(tbc.getBounds().getX());
          se.endingTime = tm.getTime(tbc.getBounds().getRight());
          return getExecutor().startResize(pk, getStart(), getEnd(), se);
      }

      protected void _moveWithHotSpot(ScheduledElement p, TimeBrowserAttache attache)
      {
          ScheduledElement proposed = p;
          TimelineManager tm = attache.getBrowser().getManager();
          // Same as the mover, with the current width taken as right minus left.
          double ds = (proposed.endingTime - proposed.startingTime) * tm.getScale()
                                        / (attache.getContainer().getBounds().getRight()
                                         - attache.getContainer().getBounds().getX());
          if (ds != 1.0)
             attache.getContainer().stretchAll(ds, 1.0);
          double dx = tm.getPosition(proposed.startingTime) - attache.getContainer().getPosition().getX();
          attache.getContainer().translateAll(dx, 0.0);
      }
    }

    public static final String RCS_ID = "$Header: OpResourceManualDnDEventHandler.java 120.0 2005/05/24 17:36:50 appldev noship $";
}
