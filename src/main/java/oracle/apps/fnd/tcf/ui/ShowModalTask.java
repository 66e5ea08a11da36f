/*
 * Wraps the showing of a window as a scheduler task that makes the window visible and then active.
 */
package oracle.apps.fnd.tcf.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

public class ShowModalTask implements Task
{
  public static final String RCS_ID="$Header: ShowModalTask.java 115.2 99/07/17 00:40:28 porting  $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf.ui");
  
  private LWWindow m_window;
  /**
   * ColorPreferenceSetting schedules this with a delay of 0 for its picker.
   */
  public ShowModalTask(LWWindow window)
  {
    m_window = window;
  }

  public void runTask(TaskEvent event)
  {
    m_window.setVisible(true);
    m_window.setActive(true);
  }
}
