package oracle.apps.wps.gantt.client.manualDnD;

import oracle.apps.wip.progress.common.Progress;

/**
 * Supplies the layout and data for the inspector for one primary-key type.
 */
interface BarInspectorHandler
{
  public static final String RCS_ID =
    "$Header: BarInspectorHandler.java 120.0 2005/05/24 18:05:38 appldev noship $";

  /**
   * Delay in milliseconds.
   */
  public static final int PROGRESS_LAG_TIME = 500;

  /**
   * Alter the user interface if necessary for the specific data handler.
   */
  public void relayoutUserInterface(BarInspectorUserInterface ui);

  /**
   * Update the user interface with the appropriate data for this handler.
   */
  public Progress updateData(BarInspectorUserInterface ui);
}
