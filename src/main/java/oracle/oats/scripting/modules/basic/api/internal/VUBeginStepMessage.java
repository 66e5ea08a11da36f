/*
 * Builds an INFO-level BeginStep message whose text is a fixed prefix followed by the step group
 * title.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

/**
 * Class used to record StepGroup's BeginStep message from current agent, the instance of this class 
 * should be converted to VULoggingData instance before used.
 *
 */
public class VUBeginStepMessage extends AbstractVULoggingMessage
{
	private static final String MESSAGE_PREFIX = "Start StepGroup: ";

	public VUBeginStepMessage(String title, String stepName, int orderId)
	{
		super(VULoggingMessageType.BeginStep, VULoggingLevel.INFO, stepName, orderId);
		
		// A title of "Checkout" gives "Start StepGroup: Checkout"; a null title is appended as the
		// text "null".
		setMessage(MESSAGE_PREFIX + title);
	}
}
