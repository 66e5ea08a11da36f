/*
 * Builds a CustomizedLog message at the caller's level, whose text starts with that level in
 * brackets and then the caller's message.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

/**
 * Class used to record customized log message in VULogging, the instance of this class should 
 * be converted to VULoggingData instance before used.
 * 
 * The message is prefixed with its logging level.
 *
 */
public class VUCustomizedLogMessage extends AbstractVULoggingMessage
{	
	public VUCustomizedLogMessage(String customMessage, VULoggingLevel messageLevel, String instanceName, int orderId)
	{
		super(VULoggingMessageType.CustomizedLog, messageLevel, instanceName, orderId);
		
		// The level is read back through getMessageLevel after the superclass constructor has
		// stored it, so the tag matches what the message reports.
		VULoggingLevel currentLoggingLevel = getMessageLevel();
		// 40 is only the initial capacity; longer messages still fit.
		StringBuilder newMessage = new StringBuilder(40);
		newMessage.append("[").append(currentLoggingLevel.toString()).append("] ").append(customMessage);
		setMessage(newMessage.toString());
	}

}
