package oracle.apps.fnd.common;

/**
 * The events a Pool counts in its Statistics, one counter for each code.
 */
public class PoolEventCodes implements EventCodes
{
  public static final String RCS_ID = "$Header: PoolEventCodes.java $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public static final int REQUEST                 = 0;
  public static final int REQUEST_SUCCESSFUL      = 1;
  public static final int REQUEST_TIMED_OUT       = 2;
  public static final int CLIENT_WAITING          = 3;
  public static final int BEING_CREATED           = 4;
  public static final int CREATED                 = 5;
  public static final int CREATED_BY_THREAD       = 6;
  public static final int CREATE_FAILED           = 7;
  public static final int CREATE_FAILED_BY_THREAD = 8;
  public static final int DESTROYED               = 9;
  public static final int DESTROYED_BY_THREAD     = 10;
  public static final int ABANDONED               = 11;
  public static final int AVAILABLE_REMOVED       = 12;
  public static final int BUFFER_EMPTY            = 13;
  public static final int NUMBER_AVAILABLE        = 14;
  public static final int NUMBER_LOCKED           = 15;
  public static final int POOL_SIZE               = 16;
  public static final int RESTART                 = 17;

  public int getMaximum()
  {
    return RESTART;
  }
}
