/*
 * Maps recorded browser function names to how they are played back, and picks the playback object
 * class for a recorded HTML element. The private constructor of a single eagerly built instance
 * fills a table of ActionInfo entries, each holding an action category, a method name, a parameter
 * count and a class name. getActionInfo reads that table and returns null for names with no entry.
 * getDOMActionObjectClassName works apart from the table: it tests tag, input type, identification
 * name and action name in a fixed order and returns the first match.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.constant;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.AccUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.DOMAccRecordUtil;

public class DOMActionDefinitions {
	/**
	 * Groups mapped actions into browser, element, dialog, custom, verify and notification-bar
	 * categories.
	 */
	public enum ActionType {BROWSERACTION, DOMACTION, DIALOGHANDLER, CUSTOMACTION, VERIFY, NOTIFICATIONBARACTION};

	//Action command functions
	public static final String FUNCTION_NAVIGATE = "Navigate";
	public static final String FUNCTION_PAGECOMPLETE = "PageComplete";
	public static final String FUNCTION_CAPTUREPAGE = "CapturePage";
	public static final String FUNCTION_CLICK = "Click";
	public static final String FUNCTION_MOUSECLICK = "MouseClick";
	public static final String FUNCTION_DOUBLE_CLICK = "DoubleClick";
	public static final String FUNCTION_CHECK = "Check";
	public static final String FUNCTION_ENTERPRESSED = "EnterPressed";
	public static final String FUNCTION_TABPRESSED = "TabPressed";
	public static final String FUNCTION_SET_TEXT = "SetText";
	public static final String FUNCTION_SELECT = "Select";
	public static final String FUNCTION_SELECTRADIOBUTTON = "SelectRadioButton";
	public static final String FUNCTION_RUN_ACTION = "runAction";
	
	public static final String FUNCTION_CLOSEWINDOW = "CloseWindow";
	public static final String FUNCTION_BROWSERFORWARD = "BrowserForward";
	public static final String FUNCTION_BROWSERBACK = "BrowserBack";
	public static final String FUNCTION_BROWSERREFRESH = "BrowserRefresh";
	public static final String FUNCTION_HANDLECONFIRM = "HandleConfirm";
	public static final String FUNCTION_HANDLEALERT = "HandleAlert";
	public static final String FUNCTION_HANDLEPROMPT = "HandlePrompt";
	public static final String FUNCTION_HANDLEUNKNOWN = "HandleUnknown";
	public static final String FUNCTION_HANDLELOGIN = "HandleLogin";
	public static final String FUNCTION_HANDLEDOWNLOAD = "HandleDownload";
	public static final String FUNCTION_CONTEXT_MENU = "ShowContextMenu";
	public static final String FUNCTION_CLICK_CONTEXT_MENU = "ClickContextMenu";
	public static final String FUNCTION_VERIFY = "Verify";
	public static final String FUNCTION_TableTest = "TableTest";
	public static final String FUNCTION_SELECTNODE = "SelectNode";
	public static final String FUNCTION_MOUSEOVER  = "MouseOver";
	public static final String FUNCTION_DRAGTO  = "DragTo";
	public static final String FUNCTION_SCROLL= "Scroll";
	public static final String FUNCTION_DRAGDROP="DragDrop";
	public static final String FUNCTION_NOTIFICATIONBAR_CLICK_BUTTON="NotificationBarClickButton";
	public static final String FUNCTION_NOTIFICATIONBAR_SELECT_OPTION="NotificationBarSelectOption";
	
	//Action command function parameters.
	public static final String  PARAMETER_MESSAGE = "Message";
	public static final String  PARAMETER_SCREENSHOT_RECT = "ScreenShotRect";
	public static final String  PARAMETER_SCREENSHOT_HANDLE = "Handle";
	public static final String  PARAMETER_SCREENSHOT_PATH = "ScreenShotPath";
	public static final String  PARAMETER_HTML_PATH = "HtmlPath";
	public static final String  PARAMETER_XML_PATH = "XmlPath";
	public static final String  PARAMETER_IS_XML_DOCUMENT="IsXmlDocument";
	public static final String PARAMETER_VALUE = "Value";
	public static final String PARAMETER_PASSWORD = "Password";
	public static final String PARAMETER_URL = "Url";
	public static final String PARAMETER_BUTTON = "button";
	public static final String PARAMETER_REMEMBERPWD = "RememberPassword";
	public static final String PARAMETER_OFFSETX = "OffsetX";
	public static final String PARAMETER_OFFSETY = "OffsetY";
	public static final String DIALOG = "dialog";
	public static final String PARAMETER_TITLE = "title";
	public static final String PARAMETER_DRAGTO_TARGET_PATH = "DragToTargetPath";
	public static final String PARAMETER_SCROLLTOP = "ScrollTop";
	public static final String PARAMETER_SCROLLLEFT = "ScrollLeft";
	
	private static final DOMActionDefinitions g_instance = new DOMActionDefinitions();

	/**
	 * Keyed by the function name strings above; filled only in the constructor, and no shown
	 * method writes to it later.
	 */
	private final Map<String , ActionInfo> g_actionsMap = 
			new HashMap<String , ActionInfo>();
	
	/**
	 * ActionInfo is a non-static inner class, so each entry needs an enclosing instance, here the
	 * one under construction. Not every function constant is registered: SelectRadioButton,
	 * TableTest and HandleDownload have no entry, so getActionInfo returns null for them.
	 */
	private DOMActionDefinitions(){
		
		g_actionsMap.put(FUNCTION_NOTIFICATIONBAR_SELECT_OPTION	,new ActionInfo(ActionType.NOTIFICATIONBARACTION, "selectOptionBy", 4, "DOMNotificationBar"));
		g_actionsMap.put(FUNCTION_NOTIFICATIONBAR_CLICK_BUTTON 	,new ActionInfo(ActionType.NOTIFICATIONBARACTION, "clickButton", 3, "DOMNotificationBar"));
		
		g_actionsMap.put(FUNCTION_NAVIGATE 						,new ActionInfo(ActionType.BROWSERACTION, "navigate", 1,"DOMBrowser"));
		g_actionsMap.put(FUNCTION_PAGECOMPLETE 					,new ActionInfo(ActionType.BROWSERACTION, "waitForPage", 4,"DOMBrowser"));
		g_actionsMap.put(FUNCTION_CAPTUREPAGE 					,new ActionInfo(ActionType.BROWSERACTION, "catpurePage", 4,"DOMBrowser"));
		g_actionsMap.put(FUNCTION_CLOSEWINDOW 					,new ActionInfo(ActionType.BROWSERACTION, "close", 0, "DOMBrowser"));
		g_actionsMap.put(FUNCTION_BROWSERFORWARD 				,new ActionInfo(ActionType.BROWSERACTION, "forward", 0, "DOMBrowser"));
		g_actionsMap.put(FUNCTION_BROWSERBACK 					,new ActionInfo(ActionType.BROWSERACTION, "back", 0, "DOMBrowser"));
		g_actionsMap.put(FUNCTION_BROWSERREFRESH 				,new ActionInfo(ActionType.BROWSERACTION, "refresh", 0, "DOMBrowser"));
		
		g_actionsMap.put(FUNCTION_CLICK 						,new ActionInfo(ActionType.DOMACTION, "click", 0, "DOMElement"));
		g_actionsMap.put(FUNCTION_MOUSECLICK 					,new ActionInfo(ActionType.DOMACTION, "mouseClick", 2, "DOMElement"));
		g_actionsMap.put(FUNCTION_VERIFY 						,new ActionInfo(ActionType.VERIFY, "verify", 2, "DOMElement"));
		g_actionsMap.put(FUNCTION_CHECK 						,new ActionInfo(ActionType.DOMACTION, "check", 1, "DOMCheckbox"));
		g_actionsMap.put(FUNCTION_ENTERPRESSED 					,new ActionInfo(ActionType.DOMACTION, "pressEnter", 1, "DOMElement"));
		g_actionsMap.put(FUNCTION_TABPRESSED 					,new ActionInfo(ActionType.DOMACTION, "pressTab", 1, "DOMElement"));
		g_actionsMap.put(FUNCTION_SET_TEXT 						,new ActionInfo(ActionType.DOMACTION, "setText", 1, "DOMText"));
		// The generic Select function is played back as selectOptionByText with four parameters on
		// DOMSelect.
		g_actionsMap.put(FUNCTION_SELECT 						,new ActionInfo(ActionType.DOMACTION, "selectOptionByText", 4, "DOMSelect"));
		g_actionsMap.put(FUNCTION_DOUBLE_CLICK 					,new ActionInfo(ActionType.DOMACTION, "dblClick", 0, "DOMElement"));
		
		// The alert, confirm and prompt handlers all use clickOk with one parameter and differ
		// only in class; the login handler passes three.
		g_actionsMap.put(FUNCTION_HANDLEALERT 					,new ActionInfo(ActionType.DIALOGHANDLER, "clickOk", 1,"DOMAlertDialog"));
		g_actionsMap.put(FUNCTION_HANDLECONFIRM 				,new ActionInfo(ActionType.DIALOGHANDLER, "clickOk", 1,"DOMConfirmDialog"));
		g_actionsMap.put(FUNCTION_HANDLEPROMPT 					,new ActionInfo(ActionType.DIALOGHANDLER, "clickOk", 1, "DOMPromptDialog"));
		g_actionsMap.put(FUNCTION_HANDLELOGIN 					,new ActionInfo(ActionType.DIALOGHANDLER, "clickOk", 3, "DOMLoginDialog"));
		
		g_actionsMap.put(FUNCTION_HANDLEUNKNOWN 				,new ActionInfo(ActionType.DIALOGHANDLER, "clickButton", 1, "DOMDialog"));
		// Its class name is the same one that getDOMActionObjectClassName returns for elements
		// that have an identification name.
		g_actionsMap.put(FUNCTION_RUN_ACTION 					,new ActionInfo(ActionType.CUSTOMACTION,  "runAction", 2, "ICustomDOMElement"));
		g_actionsMap.put(FUNCTION_CONTEXT_MENU 					,new ActionInfo(ActionType.DOMACTION, "showContextMenu", 2,"DOMElement"));
		g_actionsMap.put(FUNCTION_CLICK_CONTEXT_MENU 			,new ActionInfo(ActionType.DOMACTION, "clickContextMenu", 2,"DOMElement"));
		g_actionsMap.put(FUNCTION_SELECTNODE 					,new ActionInfo(ActionType.DOMACTION, "selectNode", 1,"DOMObject"));
		g_actionsMap.put(FUNCTION_MOUSEOVER 					,new ActionInfo(ActionType.DOMACTION, "mouseOver", 1,"DOMElement"));
    	g_actionsMap.put(FUNCTION_DRAGTO  					,new ActionInfo(ActionType.DOMACTION, "dragTo", 1,"DOMElement"));
    	g_actionsMap.put(FUNCTION_SCROLL 					,new ActionInfo(ActionType.DOMACTION, "scroll", 2,"DOMElement"));
    	g_actionsMap.put(FUNCTION_DRAGDROP					,new ActionInfo(ActionType.DOMACTION, "dragDrop", 4,"DOMObject"));
	}

	
	public static final ActionInfo getActionInfo(String name)
	{
		// E.g. "Click" gives DOMACTION, "click", 0 parameters and "DOMElement"; an unregistered or
		// null name gives null.
		return g_instance.g_actionsMap.get(name);
	}
	
	/**
	 * Holds one table entry and offers only getters; the parameter count is stored as given and is
	 * not checked against any method.
	 */
	public class ActionInfo
	{
		private ActionType m_type;
		private String m_methodName;
		private String m_className;
		private int m_parameterCount;
		
		public ActionInfo(ActionType type, String methodName, int parameterCount, String className)
		{
			this.m_type = type;
			this.m_methodName = methodName;
			this.m_parameterCount = parameterCount;
			this.m_className = className;
		}
		
		public ActionType getType() {
			return this.m_type;
		}
		
		public String getMethodName() {
			return this.m_methodName;
		}
		
		public int getParameterCount() {
			return this.m_parameterCount;
		}
		
		public String getClassName()
		{
			return this.m_className;
		}
	}
	
	public static String getDOMActionObjectClassName(String tag, String type, String identificationName) {
		// Passes no action name, so the SetText rule that yields DOMTextArea cannot apply.
		return getDOMActionObjectClassName(tag, type, identificationName, null);
	}
	
	/**
	 * Rules are tried in order and the first match wins: an input of type "text" returns DOMText
	 * before the SetText rule is reached. Comparisons ignore case, and equalsIgnoreCase returns
	 * false for a null argument. With a null tag every tag rule fails, so the result is null
	 * unless actionName is SetText.
	 */
	public static String getDOMActionObjectClassName(String tag, String type, String identificationName, String actionName) {
		// Accessibility elements take precedence over every other rule, including identification
		// names; AccUtil is consulted only for a non-null tag.
		if (tag != null && AccUtil.isAccElement(tag)) {
			return DOMAccRecordUtil.getAccTClass(tag);
		}
		
		// A non-empty identification name marks a custom element whatever its tag or type.
		if (identificationName != null && !"".equals(identificationName)) {
			return "ICustomDOMElement";
		}
			
		// A button tag, or an input of type button, submit or reset (e.g. "SUBMIT"), yields
		// DOMButton.
		if ("button".equalsIgnoreCase(tag) 
			|| ("input".equalsIgnoreCase(tag) &&
				("button".equalsIgnoreCase(type) 
					|| "submit".equalsIgnoreCase(type) 
					|| "reset".equalsIgnoreCase(type)))) 
			return "DOMButton";
		if ("a".equalsIgnoreCase(tag))
			return "DOMLink";
		if ("input".equalsIgnoreCase(tag) && "radio".equalsIgnoreCase(type))
			return "DOMRadioButton";
		if ("input".equalsIgnoreCase(tag) && ("password".equalsIgnoreCase(type) || 
													"text".equalsIgnoreCase(type) || 
													"file".equalsIgnoreCase(type) ||
													"email".equalsIgnoreCase(type) ||
													"url".equalsIgnoreCase(type) ||
													"number".equalsIgnoreCase(type) ||
													"search".equalsIgnoreCase(type) ||
													"tel".equalsIgnoreCase(type)
												))
			return "DOMText";
		if (("input".equalsIgnoreCase(tag) && "image".equalsIgnoreCase(type)) || "img".equalsIgnoreCase(tag))
			return "DOMImage";
		// Catches any tag not matched above when the action is SetText, so setting text on e.g. a
		// div yields DOMTextArea.
		if ("textarea".equalsIgnoreCase(tag) || DOMActionDefinitions.FUNCTION_SET_TEXT.equalsIgnoreCase(actionName))
			return "DOMTextArea";
		if ("object".equalsIgnoreCase(tag) || "embed".equalsIgnoreCase(tag))
			return "DOMObject";
		if ("select".equalsIgnoreCase(tag))
			return "DOMSelect";
		if ("input".equalsIgnoreCase(tag) && "checkbox".equalsIgnoreCase(type))
			return "DOMCheckbox";
		// No rule matched, e.g. a plain div that was clicked.
		return null;
	}
}
