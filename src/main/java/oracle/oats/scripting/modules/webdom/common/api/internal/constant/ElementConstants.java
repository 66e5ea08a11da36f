/*
 * Holds the fixed strings this webdom module uses for test object class names, action method names
 * and action argument names, plus an enum of three special action types. The values are plain
 * string constants with no behaviour of their own. Several constants in different groups share a
 * value, so code that only compares strings cannot tell those constants apart.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.constant;

public class ElementConstants {

    //TClasses
    public static final String TCLASS_DOMELEMENT = "DOMElement";
    /**
     * Every class name except TCLASS_CUSTOMDOMELEMENT carries the DOM prefix in its value.
     */
    public static final String TCLASS_DOMTEXT = "DOMText";
    public static final String TCLASS_DOMCHECKBOX = "DOMCheckbox";
    public static final String TCLASS_DOMRADIOBUTTON = "DOMRadioButton";
    public static final String TCLASS_DOMSELECT = "DOMSelect";
    public static final String TCLASS_DOMBROWSER = "DOMBrowser";
    public static final String TCLASS_DOMDIALOG = "DOMDialog";
    public static final String TCLASS_DOMALERTDIALOG = "DOMAlertDialog";
    public static final String TCLASS_DOMCONFIRMDIALOG = "DOMConfirmDialog";
    public static final String TCLASS_DOMPROMPTDIALOG = "DOMPromptDialog";
    public static final String TCLASS_DOMLOGINDIALOG = "DOMLoginDialog";
    public static final String TCLASS_DOMDOWNLOADDIALOG = "DOMDownloadDialog";
    public static final String TCLASS_DOMBUTTON = "DOMButton";
    public static final String TCLASS_DOMLINK = "DOMLink";
    public static final String TCLASS_DOMIMAGE = "DOMImage";
    /**
     * The value matches the simple name of the ICustomDOMElement interface rather than a
     * DOM-prefixed name like its neighbours.
     */
    public static final String TCLASS_CUSTOMDOMELEMENT = "ICustomDOMElement";
    public static final String TCLASS_DOMTEXTAREA= "DOMTextArea";
    public static final String TCLASS_DOMOBJECT = "DOMObject";
    public static final String TCLASS_DOMDOCUMENT = "DOMDocument";
    public static final String TCLASS_NOTIFICATIONBAR = "DOMNotificationBar";
    
    //TMethods
    public static final String TMETHOD_DOUBLE_CLICK = "dblClick";
    /**
     * Action method names start here; where two constants hold the same string, matching on that
     * string matches both.
     */
    public static final String TMETHOD_CLICK = "click";
    public static final String TMETHOD_MOUSECLICK = "mouseClick";
    public static final String TMETHOD_SETTEXT = "setText";
    public static final String TMETHOD_SETPASSWORD = "setPassword";
    public static final String TMETHOD_CHECK = "check";    
    public static final String TMETHOD_ENTER_PRESSED = "pressEnter";    
    public static final String TMETHOD_TAB_PRESSED = "pressTab";    
    public static final String TMETHOD_SELECT = "selectOptionByText";
    /**
     * Radio buttons use the bare name "select", while select lists use "selectOptionByText" from
     * TMETHOD_SELECT.
     */
    public static final String TMETHOD_SELECTRADIOBUTTON = "select";
    public static final String TMETHOD_VERIFY = "verify";
    public static final String TMETHOD_NAVIGATE = "navigate";
    public static final String TMETHOD_PAGECOMPLETE = "waitForPage";
    public static final String TMETHOD_CAPTUREPAGE = "catpurePage";
    public static final String TMETHOD_HANDLE_CONFIRM = "confirm";
    public static final String TMETHOD_HANDLE_CANCEL = "clickCancel";
    public static final String TMETHOD_HANDLE_OK = "clickOk";
    public static final String TMETHOD_HANDLE_CLICKBUTTON = "clickButton";
    /**
     * Same value as TMETHOD_SETTEXT, and TMETHOD_HANDLE_SETPASSWORD below likewise equals
     * TMETHOD_SETPASSWORD.
     */
    public static final String TMETHOD_HANDLE_SETTEXT = "setText";
    public static final String TMETHOD_HANDLE_SETPASSWORD = "setPassword";
    public static final String TMETHOD_HANDLE_SET_TEXT_VALUE = "setTextValue";
    public static final String TMETHOD_HANDLE_LOGIN = "login";
    public static final String TMETHOD_HANDLE_DOWNLOAD = "download";
    public static final String TMETHOD_RUN_ACTION = "runAction";
    public static final String TMETHOD_CLOSE_WINDOW = "close";
    public static final String TMETHOD_BROWSERFORWARD = "forward";
    public static final String TMETHOD_BROWSERBACK = "back";
    public static final String TMETHOD_BROWSERREFRESH = "refresh";

    public static final String TMETHOD_BUTTON = "button";
    public static final String TMETHOD_LINK = "link";
    public static final String TMETHOD_SHOW_CONTEXT_MENU = "showContextMenu";
    public static final String TMETHOD_CLICK_CONTEXT_MENU = "clickContextMenu";
    
    /**
     * Same value as TMETHOD_MOUSECLICK.
     */
    public static final String TMETHOD_HANDLE_MOUSECLICK = "mouseClick";
    public static final String TMETHOD_HANDLE_MOUSEDBLCLICK = "mouseDblClick";
    public static final String TMETHOD_HANDLE_SELECTTEXT = "selectText";
    public static final String TMETHOD_HANDLE_SELECTNODE = "selectNode";
    public static final String TMETHOD_HANDLE_MOUSEOVER = "mouseOver";
    public static final String TMETHOD_DRAGTO = "dragTo";
    public static final String TMETHOD_SCROLL = "scroll";
    public static final String TMETHOD_DRAGDROP = "dragDrop";
    
    /**
     * Same value as TMETHOD_HANDLE_CLICKBUTTON, so the notification bar and dialog variants share
     * one string.
     */
    public static final String TMETHOD_NOTIFICATION_BAR_CLICK_BUTTON = "clickButton";
    public static final String TMETHOD_NOTIFICATION_BAR_SELECT_OPTION = "selectOptionBy";
    
    //TArguments
    public static final String TARGUMENT_NODEPATH = "nodePath";
    /**
     * Value, Url, Title and Wait are capitalised unlike the other argument names, so keep the
     * exact case when matching them.
     */
    public static final String TARGUMENT_VALUE = "Value";
    public static final String TARGUMENT_CHECKED = "checked";
    public static final String TARGUMENT_OPTIONINDEX = "optionIndex";
    public static final String TARGUMENT_OPTIONVALUE = "optionValue";
    public static final String TARGUMENT_OPTIONTEXT = "optionText";
    public static final String TARGUMENT_MULTIPLE = "multiple";
    public static final String TARGUMENT_URL = "Url";
    public static final String TARGUMENT_TITLE = "Title";
    public static final String TARGUMENT_WAIT = "Wait";
    public static final String TARGUMENT_CONTEXTMENUITEM = "contextMenuItem";
    public static final String TARGUMENT_CONTEXTMENUITEMINDEX = "contextMenuItemIndex";

    /**
     * Enum constants compare by identity, and name() gives the spelled value; for example,
     * ActionType.XMLTest.name() returns "XMLTest".
     */
    public enum ActionType
    {
        WaitForPage,
        CapturePage,
        XMLTest;
    }
}
