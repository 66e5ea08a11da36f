package oracle.opatchauto.oms.sdk;

/** The states of a patching activity. */
public enum ActivityStatus
{
  IN_PROGRESS, COMPLETED_WITH_SUCCESS, COMPLETED_WITH_FAILURE
}
