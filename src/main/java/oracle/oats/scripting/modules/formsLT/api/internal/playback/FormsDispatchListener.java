package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.formsLT.api.exception.FormsPlaybackException;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.IFormsDispatcherListener;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;

/**
 * Joins the dispatcher to the session: each message that passes is checked by the validator and
 * then followed by the session's engine.
 */
public class FormsDispatchListener implements IFormsDispatcherListener
{
	private final FormsPlaybackValidator m_validator;
	private final Context m_context;
	private long m_terminalStart;

	public FormsDispatchListener(FormsPlaybackValidator validator, Context context)
	{
		m_validator = validator;
		m_context = context;
	}

	public void fromServer(Message message) throws FormsPlaybackException
	{
		m_validator.fromServer(message);
		long now = System.currentTimeMillis();
		m_context.getEngine().fromServer(new MessageEnvelope(message, now, now));
	}

	public void fromServer(TerminalMessage message)
	{
		long now = System.currentTimeMillis();
		m_context.getEngine().fromServer(new TerminalMessageEnvelope(message, m_terminalStart, now));
	}

	public void toServer(Message message) throws FormsPlaybackException
	{
		m_validator.toServer(message);
		long now = System.currentTimeMillis();
		m_context.getEngine().toServer(new MessageEnvelope(message, now, now));
	}

	public void beforeTerminalToServer(TerminalMessage message)
	{
		m_terminalStart = System.currentTimeMillis();
	}

	public void afterTerminalToServer(TerminalMessage message)
	{
		m_context.getEngine().toServer(new TerminalMessageEnvelope(message, m_terminalStart, System.currentTimeMillis()));
	}
}
