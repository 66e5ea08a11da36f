package oracle.opatchauto.oms.omsactivities;

import oracle.opatchauto.oms.sdk.ActivityStatus;

/** One patching activity (a step the session runs), with its status and logs. */
public class OMSActivity
{
  private final String name;
  ActivityStatus status;
  String[] logs = new String[0];
  String message = "";

  public OMSActivity(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public ActivityStatus getStatus()
  {
    return status;
  }
}
