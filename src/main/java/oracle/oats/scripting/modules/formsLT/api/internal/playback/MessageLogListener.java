package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.oats.scripting.modules.formsLT.shared.AbstractEngineListener;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.MessageLogger;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

/**
 * Writes every message the engine sees into the session's message log.
 */
public class MessageLogListener extends AbstractEngineListener
{
	private final MessageLogger m_logger;

	public MessageLogListener(MessageLogger logger)
	{
		m_logger = logger;
	}

	private void log(WrappedMessage wm)
	{
		m_logger.log(wm.toXML(), wm.isClientMessage());
	}

	private void log(WrappedTerminalMessage wtm)
	{
		m_logger.log(wtm.toXML(), wtm.isClientMessage());
	}

	public void onPostClientGet(WrappedMessage wm, Context ctx) { log(wm); }

	public void onPostClientUpdate(WrappedMessage wm, Context ctx) { log(wm); }

	public void onPostCreate(WrappedMessage wm, Context ctx) { log(wm); }

	public void onPostDestroy(WrappedMessage wm, Context ctx) { log(wm); }

	public void onPostServerGet(WrappedMessage wm, Context ctx) { log(wm); }

	public void onPostServerUpdate(WrappedMessage wm, Context ctx) { log(wm); }

	public void onPostTerminalClientGet(WrappedTerminalMessage wtm, Context ctx) { log(wtm); }

	public void onPostTerminalClientSet(WrappedTerminalMessage wtm, Context ctx) { log(wtm); }

	public void onPostTerminalClientSetRepeat(WrappedTerminalMessage wtm, Context ctx) { log(wtm); }

	public void onPostTerminalServerGet(WrappedTerminalMessage wtm, Context ctx) { log(wtm); }

	public void onPostTerminalServerSet(WrappedTerminalMessage wtm, Context ctx) { log(wtm); }

	public void onPostTerminalServerSetRepeat(WrappedTerminalMessage wtm, Context ctx) { log(wtm); }
}
