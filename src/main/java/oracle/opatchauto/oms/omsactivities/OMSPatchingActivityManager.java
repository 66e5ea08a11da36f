package oracle.opatchauto.oms.omsactivities;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import oracle.opatchauto.oms.OPatchOMSEnv;
import oracle.opatchauto.oms.StringConstants;
import oracle.opatchauto.oms.sdk.ActivityStatus;

/**
 * Records the patching activities of the Oracle home: each update is a line (time, activity,
 * status, logs, message) in .omspatcher_storage/oms_activity_dir/oms_activity_file.
 */
public class OMSPatchingActivityManager
{
  public static void updateAndCommitActivity(OMSActivity activity, ActivityStatus status, String[] logs, String message)
  {
    File dir = new File(OPatchOMSEnv.getPatchStorageDirectoryPath(OPatchOMSEnv.getOracleHome()), StringConstants.OMS_ACTIVITY_DIR);
    dir.mkdirs();
    try (Writer w = new FileWriter(new File(dir, StringConstants.OMS_ACTIVITY_FILE), true))
    {
      w.write(new Date() + "|" + activity.getName() + "|" + status + "|" + String.join(",", logs) + "|" + message + "\n");
    } catch (IOException e)
    {
      throw new RuntimeException("Cannot record the activity " + activity.getName() + ": " + e.getMessage());
    }
  }
}
