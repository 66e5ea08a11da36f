package oracle.apps.fnd.util;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The <code>ExceptionalRunnable</code> is a variant of the <code>Runnable</code>
 * interface that allows a run() method to throw whatever exceptions it requires.
 * 
 * 
 */
public interface ExceptionalRunnable
{
  /**
   * Run method, which is allowed to throw exceptions
   */
  public void run() throws Exception;
  public static final String RCS_ID = "$Header: ExceptionalRunnable.java 115.1 2002/11/24 03:46:37 sjchen noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

}
