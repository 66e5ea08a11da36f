package oracle.apps.wip.progress.client;

import oracle.apps.wip.progress.common.Progress;
import oracle.apps.wip.progress.common.ProgressListener;
import oracle.apps.wip.userInterface.client.UserInterfaceRegion;

/**
 * Clears the local busy state of a region once the progress it listens to completes.
 */
public class ClearBusyProgressListener implements ProgressListener
{
  public static final String RCS_ID = "$Header: ClearBusyProgressListener.java $";

  private UserInterfaceRegion region;

  public ClearBusyProgressListener(UserInterfaceRegion region)
  {
    this.region = region;
  }

  public void progressChanged(Progress progress)
  {
    if (progress.isCompleted())
      region.setRegionLocallyBusy(false);
  }
}
