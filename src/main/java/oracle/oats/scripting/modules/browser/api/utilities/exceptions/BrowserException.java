/*
 * Builds browser-module script exceptions through static factories, each fixed to this module's
 * component ID. Most factories look up a localized message in MainResources by a key and pass that
 * same key as the error code. createBrowserException instead takes a caller's message and cause
 * and has no error code. The constructors are private, so these factories are the only way to
 * create one.
 */
package oracle.oats.scripting.modules.browser.api.utilities.exceptions;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;

public class BrowserException extends AbstractScriptException
{
    private static final long serialVersionUID = 1L;
    public static final String COMPONENT_ID ="oracle.oats.scripting.modules.browser.api";
    
    /**
     * Used by the keyed factories: the cause is always null and the error code is set.
     */
    private BrowserException(String localizedMessage, String errorCode)
    {
        super(localizedMessage, null, COMPONENT_ID, errorCode);
    }
    
    /**
     * Used only by createBrowserException: the cause is kept and the error code is null.
     */
    private BrowserException(String localizedMessage, Throwable cause)
    {
        super(localizedMessage, cause, COMPONENT_ID, null);
    }

    public static BrowserException createBrowserException(String localizedMessage, Throwable cause)
    {
        return new BrowserException(localizedMessage, cause);
    }
    /**
     * The message key and the error code are the same string, so a renamed key must change in both
     * places and in the resource bundle.
     */
    public static BrowserException createFlexFTBrowserException()
    {
        return new BrowserException(MainResources.getLocalizedMessage("FLEX_BROWSER_EXCEPTION"), "FLEX_BROWSER_EXCEPTION");
    }
    public static BrowserException createFormsFTBrowserException()
    {
        return new BrowserException(MainResources.getLocalizedMessage("FORMS_BROWSER_EXCEPTION"), "FORMS_BROWSER_EXCEPTION");
    }
    public static BrowserException createSiebelBrowserException()
    {
        return new BrowserException(MainResources.getLocalizedMessage("SIEBEL_BROWSER_EXCEPTION"), "SIEBEL_BROWSER_EXCEPTION");
    }
    public static BrowserException createLinuxBrowserException()
    {
        return new BrowserException(MainResources.getLocalizedMessage("LINUX_BROWSER_EXCEPTION"),
                "LINUX_BROWSER_EXCEPTION");
    }
    
    /**
     * The path is passed as a message argument, so the localized text can show which path was
     * missing.
     */
    public static BrowserException createBrowserPathDoesNotExist(String path)
    {
        return new BrowserException(MainResources.getLocalizedMessage("BROWSER_PATH_DOES_NOT_EXIST", new Object[] { path }), 
                "BROWSER_PATH_DOES_NOT_EXIST");
    }
    
    public static BrowserException createErrorOrderForBrowserServiceDeclaration()
    {
        return new BrowserException(MainResources.getLocalizedMessage("ERROR_ORDER_FOR_BROWSER_SERVICE_DECLARATION"), 
                "ERROR_ORDER_FOR_BROWSER_SERVICE_DECLARATION");
    }
    
    public static BrowserException createBrowserCanNotFound()
    {
        return new BrowserException(MainResources.getLocalizedMessage("BROWSER_CAN_NOT_FOUND"), 
                "BROWSER_CAN_NOT_FOUND");
    }
    
    public static BrowserException createBrowserTypeCanNotChange()
    {
        return new BrowserException(MainResources.getLocalizedMessage("BROWSER_TYPE_CAN_NOT_CHANGE"), 
                "BROWSER_TYPE_CAN_NOT_CHANGE");
    }
    
    /**
     * Has no cause argument, so the underlying failure of killing browsers is not attached to this
     * exception.
     */
    public static BrowserException createErrorKillingBrowsers()
    {
        return new BrowserException(MainResources.getLocalizedMessage("BROWSER_ERROR_KILLING"),
                "BROWSER_ERROR_KILLING");
    }
}
