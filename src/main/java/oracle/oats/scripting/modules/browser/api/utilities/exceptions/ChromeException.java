/*
 * Provides a factory for Chrome profile failures that attaches the cause, a localized message
 * naming the profile, and an error code equal to the message key.
 */
package oracle.oats.scripting.modules.browser.api.utilities.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class ChromeException extends AbstractScriptException
{
    private static final long serialVersionUID = 1L;
    public static final String COMPONENT_ID ="oracle.oats.scripting.modules.browser.api";
    
    private ChromeException(String localizedMessage, Throwable cause, String errorCode)
    {
        super(localizedMessage, cause, COMPONENT_ID, errorCode);
    }

    /**
     * profileName is the single message argument; the cause is kept for the stack trace.
     */
    public static ChromeException createAddProfileException(Throwable cause,String profileName)
    {
    	return new ChromeException(MainResources.getLocalizedMessage("CHROME_ADD_PROFILE_EXCEPTION", new Object[]{profileName}),cause, "CHROME_ADD_PROFILE_EXCEPTION");
    }
}
