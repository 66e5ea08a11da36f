/*
 * Checked exception whose message is localized from a bundle key in the default locale, optionally
 * wrapping a cause; an unknown key becomes the message itself.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.exceptions;

import oracle.oats.scripting.modules.siebelFT.common.api.bundles.SiebelFTResources;

public class SiebelMessagingException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public static final String COMPONENT_ID = "oracle.oats.scripting.modules.siebelFT.recorder";

	public SiebelMessagingException(String key)
	{
		super(SiebelFTResources.getLocalizedMessage(key));
	}
	
    public SiebelMessagingException(String key, Throwable t)
    {
        super(SiebelFTResources.getLocalizedMessage(key), t);
    }
}
