package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.Item;

/**
 * 	Interface to describe the relationship between a command item and its
 *	owner
 */
public interface CommandInterpreter
{
  /**
   * Implementations receive each command item through interpretCommand and act on it.
   */
  public final static String RCS_ID="$Header: CommandInterpreter.java 115.3 2004/11/18 18:57:16 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

	/**
	 *	Interpret command and do necessary operations
	 *  @param item reference to command item
	 */
  public void interpretCommand(Item item);
}
