/*
 * Builds Action-type logging messages, either at DEBUG from a prefix and a description, or at a
 * caller-chosen level from a finished message.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

/**
 * Class used to record customized Action message from current agent, the instance of this class 
 * should be converted to VULoggingData instance before used.
 *
 */
public class VUActionMessage extends AbstractVULoggingMessage
{
	public VUActionMessage(String prefiex, String description, String stepName, int orderId)
	{
		super(VULoggingMessageType.Action, VULoggingLevel.DEBUG, stepName, orderId);
		// The two parts are joined with no separator, so "Click: " and "OK" give "Click: OK".
		setMessage(prefiex + description);
	}
	
	public VUActionMessage(String message, String stepName, VULoggingLevel logLevel, int orderId)
	{
		super(VULoggingMessageType.Action, logLevel, stepName, orderId);
		setMessage(message);
	}
}
