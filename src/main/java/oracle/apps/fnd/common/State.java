package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *
 * The State object categorizes the overall state.
 * States: NORMAL and CREATE.
 *
 */
public class State extends Constant implements DatabaseClass
{
  public static final String RCS_ID = "$Header: State.java 120.0.12010000.2 2009/01/07 22:17:29 devfour ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * The states are compared by reference, so these two instances are the only State values callers
   * should use.
   */
  public static final State NORMAL = new State();
  public static final State CREATE = new State();
}
