package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;

/**
* <p>This interface defines the methods to be implemented by all
* activatable gadgets.
**/

public interface Activatable {
  public static final String RCS_ID = "$Header: Activatable.java 115.2 99/07/17 00:41:16 porting ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");
  /**
   * Implemented by gadgets that can be activated; the modifiers variant receives input modifier
   * flags.
   */
  public boolean isEnabled();
  public void activate();
  public void activate(int modifiers);
}
