package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * RunnableServerCommand is an Abstract ServerCommand that performs actions in
 * such a way that its method invocation occurs when its corresponding thread executes.
 */
public abstract class RunnableServerCommand extends ServerCommand implements Runnable
{
	/** RCS id and its revision number */
	public final static String RCS_ID =
		"$Header: RunnableServerCommand.java 115.2 2004/05/11 17:43:05 devuser noship $";
	
	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

	/** Method invoked when the thread running this command executes. */
	public abstract void run();
}
