/*
 * Gathers the fixed names used by the web HTTP model elements: element class names, method names,
 * the two page action kinds and the XPath root for Ajax post-parameter inputs.
 * ModelElementUtil.generateAjaxFormInputXPath extends that root with a name predicate.
 */
package oracle.oats.scripting.modules.http.modelElements.utilities;

public class ElementConstants {

    public static enum ActionType {
            WaitForPage, 
            CapturePage
        }
    
    public static final String TCLASS_HTTPWEBBASE = "WebHTTPBaseElement";
    public static final String TCLASS_HTTPWEBWINDOW = "WebHTTPWindow";
    public static final String TCLASS_HTTPWEBLINK = "WebHTTPLink";
    public static final String TCLASS_HTTPWEBFORM = "WebHTTPForm";
    public static final String TCLASS_HTTPWEBFRAME = "WebHTTPFrame";
    
    /**
     * Method-name strings are used verbatim, so their exact spelling and case is the value every
     * caller gets.
     */
    public static final String TMETHOD_NAVIGATE = "navigate";
    public static final String TMETHOD_GET = "get";
    public static final String TMETHOD_LINK = "link";
    public static final String TMETHOD_PAGECOMPLETE = "waitForPage";
    public static final String TMETHOD_CAPTUREPAGE = "catpurePage";
    public static final String TMETHOD_CLOSEWINDOW = "close";
    public static final String TMETHOD_SUBMIT = "submit";
    public static final String TMETHOD_MULTIPARTSUBMIT = "multipartSubmit";
    
    public static final String TMETHOD_WINDOW = "window";
    public static final String TMETHOD_FRAME = "frame";
    public static final String TMETHOD_FORM = "form";
    
    /**
     * This is the top-level path to Ajax post-parameter inputs
     */
    public static final String AJAX_XPATH = "/xmlDoc//input";
}
