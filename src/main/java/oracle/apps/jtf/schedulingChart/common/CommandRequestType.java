package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

/**
  Encapsulate various type of command requests
*/
public class CommandRequestType
{
  /**
   * Plain int constants with no instances; callers compare request types by value, from 0 to 4.
   */
  public final static String RCS_ID="$Header: CommandRequestType.java 115.1 2004/12/16 02:36:47 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

	/** @rep:flag lock es */
	public final static int FULL_REFRESH 	= 0; 
	/** @rep:flag lock es */
	public final static int PARTIAL_REFRESH	= 1;
	/** @rep:flag lock es */
	public final static int PREVIOUS_SET	= 2;
	/** @rep:flag lock es */
	public final static int NEXT_SET		= 3;
	/** @rep:flag lock es */
	public final static int MISC_OTHERS		= 4;
}
