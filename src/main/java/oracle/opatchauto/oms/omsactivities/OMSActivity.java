package oracle.opatchauto.oms.omsactivities;

/** One patching activity (a step the session runs); its updates are recorded by OMSPatchingActivityManager. */
public class OMSActivity
{
  private final String name;

  public OMSActivity(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
