package oracle.oats.jagent.scripting.messages.events;

import oracle.oats.jagent.scripting.messages.IEventMessage;
import oracle.oats.jwgPro.RunOptions;

/**
 * Asks the agent to start a script with the given run options.
 */
public class StartScriptEvent implements IEventMessage
{

	private static final long	serialVersionUID	= 1L;

	private final RunOptions	m_runOptions;

	/**
	 * The constructor
	 * 
	 * @param runOptions
	 */
	public StartScriptEvent(RunOptions runOptions)
	{
		m_runOptions = runOptions;
	}

	/**
	 * Returns the RunOptions object for the incoming "Start script request".
	 * @return The RunOptions object associated with this object.
	 */
	public RunOptions getRunOptions()
	{
		return m_runOptions;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("StartScriptEvent(");
		// Throws NullPointerException if the options are null.
		sb.append(m_runOptions.toString());

		sb.append(")");

		return sb.toString();
	}
}
