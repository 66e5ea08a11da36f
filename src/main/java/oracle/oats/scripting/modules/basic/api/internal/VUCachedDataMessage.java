/*
 * Builds a DEBUG-level CachedData message stating that a cached document served the given URL.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.common.vulogging.report.VULoggingLevel;

/**
 * Class used to record that a cached document was used for a url from current agent, 
 * the instance of this class should be converted to VULoggingData instance before used.
 *
 */
public class VUCachedDataMessage extends AbstractVULoggingMessage 
{
	private static final String MESSAGE_PREFIX = "Use cached document for the url: ";

	public VUCachedDataMessage(String url, String stepName, int orderId )
	{
		super(VULoggingMessageType.CachedData, VULoggingLevel.DEBUG, stepName, orderId );
				
		// The URL is appended as given; a null URL becomes the text "null".
		setMessage(MESSAGE_PREFIX + url);
	}

}
