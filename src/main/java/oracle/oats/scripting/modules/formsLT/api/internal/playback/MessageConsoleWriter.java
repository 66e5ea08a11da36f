package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.basic.api.Settings;
import oracle.oats.scripting.modules.formsLT.api.internal.playback.common.AbstractMessageConsoleWriter;
import oracle.oats.scripting.modules.formsLT.shared.Context;
import oracle.oats.scripting.modules.formsLT.utils.MessageUtil;

/**
 * Writes each message of the session to the console as the XML of MessageUtil, marked with its
 * direction.
 */
public class MessageConsoleWriter extends AbstractMessageConsoleWriter
{
	public MessageConsoleWriter(Settings settings, Context ctx)
	{
		super(settings, ctx);
	}

	protected void outputImpl(Message message, boolean isClient)
	{
		int classId = message.getHandlerClassId() > 0 ? message.getHandlerClassId()
				: m_context.getHandlerClassId(message.getHandlerId());
		m_logger.info((isClient ? "Client: " : "Server: ") + LINE_SEPERATOR
				+ MessageUtil.getXML(message, classId, m_context.getFormsVersion()));
	}

	protected void outputImpl(TerminalMessage message, boolean isClient)
	{
		m_logger.info((isClient ? "Client: " : "Server: ") + LINE_SEPERATOR + MessageUtil.getXML(message));
	}
}
