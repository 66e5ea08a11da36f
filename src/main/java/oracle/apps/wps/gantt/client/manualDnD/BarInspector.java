package oracle.apps.wps.gantt.client.manualDnD;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.wps.gantt.client.SchedulerWorkbench;
import oracle.apps.wps.gantt.common.data.JobPrimaryKey;
import oracle.apps.wps.gantt.common.data.OpResourcePrimaryKey;
import oracle.apps.wps.gantt.common.data.OperationPrimaryKey;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * The class represents the data displayed in the date inspector
 * component. This part of the user interface provides a brief
 * description, typically the entity name, a description, and
 * the start and end dates of the selectd entity. In addition,
 * operation resources provide utilization information.
 */

public class BarInspector
{
  public static final String RCS_ID =
    "$Header: BarInspector.java 120.0 2005/05/24 17:31:10 appldev noship $";

  //////////////////////////////////////////////////////////////////////

  private BarInspectorWindow inspector;

  public BarInspector(SchedulerWorkbench workbench)
  {
    // Maps each key type to its handler. setPrimaryKey and startDragMode look handlers up by type
    // and fail on a type missing here.
    Dictionary handlers = new Hashtable();
    handlers.put(JobPrimaryKey.TYPE, new JobBarInspectorHandler(workbench));
    handlers.put(OperationPrimaryKey.TYPE, new OperationBarInspectorHandler(workbench));
    handlers.put(OpResourcePrimaryKey.TYPE, new OpResourceBarInspectorHandler(workbench));

    // Shown as a palette window tied to the workbench's main window and desktop.
    this.inspector = new BarInspectorWindow
      (workbench, handlers,
       WindowType.PALETTE, workbench.getMainWindow(), workbench.getDesktop(), false);
  }

  public BarInspectorInterface getInterface()
  {
    return this.inspector;
  }
}
