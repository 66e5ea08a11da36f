/*
 * String names for browser commands, plus an XML tag name and attribute name; the class holds only
 * constants.
 */
package oracle.oats.scripting.modules.browser.api;

public class BrowserCommandConstants {
		
    public static final String CLEAR_BROWSER_HISTORY = "ClearBrowserHistory";
    
    public static final String GETALLINSTALLEDEXTENSIONS = "GetAllInstalledExtensions";
    
    public static final String CLOSE_HELPER_CONNECTION = "CLOSE_HELPER_CONNECTION";
    
    public static final String XML_ATTR_NAME = "name";
    
    public static final String XML_TAG_MESSAGE = "Message";
    
    public static final String CLOSE_SAFARI_BROWSER="CLOSE_SAFARI_BROWSER";

}
