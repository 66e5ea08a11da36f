package oracle.oats.scripting.modules.formsLT.shared;

import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;

/**
 * Wraps each message in the decoder of its handler class.
 */
public interface IMessageHandlerFactory
{
	WrappedMessage createWrappedMessage(MessageEnvelope env, boolean isClientMessage);

	WrappedTerminalMessage createWrappedTerminalMessage(TerminalMessageEnvelope tenv, boolean isClientMessage);
}
