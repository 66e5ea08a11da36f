/*
 * Builds the workbench's two tooltip handlers, one for operation bars and one for exceptions, and
 * hands each out as a MouseEventAddon.
 */
package oracle.apps.wps.resgantt.client.events;

import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.MouseEventAddon;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;

public class Tooltip
{
  public static final String RCS_ID =
    "$Header: Tooltip.java 120.0 2005/05/24 17:39:53 appldev noship $";


  
  private OperationTooltipEventHandler  barTooltipHandler;
  private ExceptionTooltipEventHandler  expTooltipHandler;
  
  /**
   * Both handlers are created once per Tooltip, and the getters return those same instances on
   * every call.
   */
  public Tooltip( ResourceWorkbench workbench )
  {
    barTooltipHandler = new OperationTooltipEventHandler( workbench );
    
    expTooltipHandler = new ExceptionTooltipEventHandler( workbench );
    
  }

  public MouseEventAddon getBarHandler()
  {
    return barTooltipHandler;
    
  }
  
  public MouseEventAddon getExceptionHandler()
  {
    return expTooltipHandler;
  }
}
