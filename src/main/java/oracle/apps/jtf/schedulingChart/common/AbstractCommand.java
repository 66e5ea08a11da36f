/*
 * Serves as the base for commands: subclasses supply execute, getType and getName, and this class
 * adds a helper that frames the command name in a banner, which subclasses' toString methods use.
 */
package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

abstract public class AbstractCommand implements Command
{
	public static final String RCS_ID =
		"$Header: AbstractCommand.java 115.3 2004/07/23 21:34:59 devuser noship $";
	/**
	 * The version is recorded when the class loads, through this static initialiser.
	 */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingCommand.common");

	////////////////////////////////////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////////////////////////////////////

	protected String getCommandArrivalString()
	{
		// For getName() returning "AddAssigneeCommand", the result is three tab-indented,
		// newline-ended lines: a rule of equals signs, the name, then the rule again.
		String prefix = "\t";
		StringBuffer sb = new StringBuffer();
		sb.append(prefix+"============================\n");
		sb.append(prefix+getName()+"\n");
		sb.append(prefix+"============================\n");
		return sb.toString();
	}

	////////////////////////////////////////////////////////////////////////////////
	// Overriden Methods
	////////////////////////////////////////////////////////////////////////////////

	// Carries out the tasks of the Command
	abstract public void execute();
	// Returns the type of the Command
	abstract public int getType();
	// Returns the name of the Command
	abstract public String getName();
}
