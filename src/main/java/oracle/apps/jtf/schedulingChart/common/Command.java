package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

/**
  Common interface for scheduling chart commands
*/
public interface Command
{
  /**
   * Registered under the package name given below, which differs from the package this interface
   * is declared in.
   */
  public final static String RCS_ID="$Header: Command.java 115.6 2004/05/27 18:30:39 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingCommand.common");

  /**
   * Run the command
   */
  public void execute();

  /**
	* Command Identifier
	* @return command id
   */
  public int getType();

  /**
   * A readable name for the command, such as "CancelQueryCommand".
   */
  public String getName();

  public String toString();
}
