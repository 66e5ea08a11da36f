/*
 * Marks a UI region busy once a task has run long enough, then clears the flag and detaches itself
 * when the task completes.
 */
package oracle.apps.wps.components.client.progress;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.UserInterfaceRegion;

public class ModalProgressListener implements ProgressListener
{

  public static final String RCS_ID = "$Header: ModalProgressListener.java 120.0 2005/05/24 17:39:13 appldev noship $";
  private UserInterfaceRegion ui;
  public ModalProgressListener(UserInterfaceRegion ui)
  {
    this.ui = ui;
  }

  public void progressChanged(Progress p)
  {
    if (p.isCompleted())
    {
       ui.setRegionLocallyBusy(false);
       p.removeProgressListener(this);
    }
    else if (p.isLongEnough() && !ui.isRegionLocallyBusy())
    {
      // The busy check before this line avoids setting the flag again on each later progress
      // event.
      ui.setRegionLocallyBusy(true);
    }
  }

}
