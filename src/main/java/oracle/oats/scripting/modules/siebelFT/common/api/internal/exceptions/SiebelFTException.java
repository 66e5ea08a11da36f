/*
 * Script exception whose message is looked up from the resource bundle by key in the default
 * locale. Every constructor passes COMPONENT_ID to the superclass. The code and error variants
 * also pass a detail string built as the error followed by the code in parentheses.
 */
package oracle.oats.scripting.modules.siebelFT.common.api.internal.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.siebelFT.common.api.bundles.SiebelFTResources;

public class SiebelFTException extends AbstractScriptException
{
	private static final long serialVersionUID = 1L;
	
    public static final String COMPONENT_ID = "oracle.oats.scripting.modules.siebelFT.api";

	public SiebelFTException(String key)
	{
		super(SiebelFTResources.getLocalizedMessage(key), null, COMPONENT_ID, null);
	}
	
    public SiebelFTException(String key, Object ... args)
	{
		super(SiebelFTResources.getLocalizedMessage(key, args), null, COMPONENT_ID, null);
	}

    public SiebelFTException(String key, int code, String error)
	{
		// code and error become pattern arguments {0} and {1}; for error "Timeout" and code 5 the
		// detail string is "Timeout(5)".
		super(SiebelFTResources.getLocalizedMessage(key, code, error), null, COMPONENT_ID, error + "(" + code + ")");
	}
    
    public SiebelFTException(String key, Throwable t, int code, String error)
    {
        super(SiebelFTResources.getLocalizedMessage(key, code, error), t, COMPONENT_ID, error + "(" + code + ")");
    }

    /**
     * This signature is more specific than the varargs one, so a Throwable passed second is kept
     * as the cause instead of being formatted into the message.
     */
    public SiebelFTException(String key, Throwable t)
    {
        super(SiebelFTResources.getLocalizedMessage(key), t, COMPONENT_ID, null);
    }
}
