/*
 * Drives an ADF navigation pane during script playback by selecting a tab by name and opening its
 * drop-down, both through JavaScript helpers run in the page. createADFAction turns a recorded
 * action type starting with "Custom_" into a select or show-drop-down action with its parameters.
 * The playback methods wrap their work between onStartAction and onEndAction or onActionFail. The
 * property getters try a cached custom attribute by index first and fall back to a JavaScript
 * call. Every lookup resolves the pane through getID, which trims the id for drop-down panels.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

/**
 * ADF Navigation Pane
 * 
 */

@UIObjectName(name = "%adf.navigationPane.uiObjectName")
public class ADFNavigationPane extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFNavigationPane.class.getName());

	/**
	 * Passed to handleDOMAction, together with one of the method names below, each time an action
	 * is built.
	 */
	private static final String OBJECT_CLASS = "ADFNavigationPane";

	private static final String METHOD_NAME_SELECT = "select";
	private static final String METHOD_NAME_SHOW_DROP_DOWN = "showDropDown";

	private static final String PARAMETER_ITEM = "item";
	private static final String PARAMETER_CLASS_NAME = "className";

	public ADFNavigationPane(IBrowserHelperService webDOMService,
			DOMNode node, String rawRecordedID, Integer rawRecordNodeID) {
		super(webDOMService, node, rawRecordedID, rawRecordNodeID);
	}

	public ADFNavigationPane() {
		super();
	}

	@Override
	protected DOMAction createADFAction(DOMAction domAction) {
		DOMAction dom = null;

		String method = domAction.getType();
		// Only types starting with "Custom_" are handled; a null type or any other prefix yields
		// null. The suffix is compared case-insensitively, so "Custom_select" and "Custom_SELECT"
		// both reach the select branch.
		if (method == null || !method.startsWith("Custom_"))
			return null;
		method = method.substring("Custom_".length());
		try {
			if ("Select".equalsIgnoreCase(method)) {
				String id = getAbsoluteLocator();
				// A select action is built only when an absolute locator is available; otherwise
				// null is returned.
				if (id != null) {
					dom = new DOMAction();
					dom.setType("Select");
					dom.setCanCache(true);
					dom.setShouldCheckParameter(true);
					HTMLElement elem = getHTMLElement();
					handleDOMAction(dom, OBJECT_CLASS, METHOD_NAME_SELECT);
					// The item comes from custom attribute index 5 and the class name from the
					// live element, so both are fixed into the action at build time.
					dom.addParameter(PARAMETER_ITEM, getCustomAttributes().get(5));
					dom.addParameter(PARAMETER_CLASS_NAME, elem.getAttribute("className"));
				}
			} else if ("showDropDown".equalsIgnoreCase(method)) {
				dom = new DOMAction();
				dom.setType("ShowDropDown");
				dom.setCanCache(true);
				dom.setShouldCheckParameter(true);
				handleDOMAction(dom, OBJECT_CLASS, METHOD_NAME_SHOW_DROP_DOWN);
			}
		} catch (Exception ex) {
			// Failures are logged, not thrown, and the caller then gets null or the action as far
			// as it had been built.
			m_logger.error("ADFNavigationPane createADFAction: createADFAction failed.", ex);
		}
		return dom;
	}

	/**
	 * Plays back a tab selection. After the page has loaded, a JavaScript helper is asked to
	 * select item in the pane identified by getID, and it returns a boolean result.
	 */
	@DialogCaption(text = "%ADFNavigationPane.select.DialogCaptionText")
	@InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "item", "className" })
	@TreeText(text = "%navigationPane.select.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void select(String item, String className)
			throws AbstractScriptException {
		onStartAction(this.getClass());
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = getID();
				JSObject obj = null;
				try {
					obj = this.execAndGetJSObject("ADFNavigationPaneRunSelect",
							new String[] { id, item });
					// A null or true result ends the action. False means no tab with that name
					// exists, and it is reported as a failure just below.
					if (obj == null || obj.getBoolean()) {
						onEndAction();
					}
				} catch (Exception ex) {
					onActionFail(PlaybackException
							.createPlaybackException("ADFNavigationPane executeADFJsFunction 'ADFNavigationPaneRunSelect' failed."));
				}
				if (obj != null) {
					if (!obj.getBoolean()) {
						onActionFail(PlaybackException
								.createPlaybackException("No tab:'" + item
										+ "' exists in this navigationPane."));
					}
				}
			} else {
				// When checkTestObject fails, the action fails with the pane's id in the message.
				onActionFail(PlaybackException.createPlaybackException("Could not found ADFNavigationPane with id:" + getID()));
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

	/**
	 * Opens the pane's drop-down by asking a JavaScript helper for the id of the element to click,
	 * then clicking that element in the document.
	 */
	@DialogCaption(text = "%ADFNavigationPane.showDropDown.DialogCaptionText")
	@InsertDialog(name = "%ADF.showDropDown.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {  })
	@TreeText(text = "%navigationPane.showDropDown.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void showDropDown() throws AbstractScriptException {
		onStartAction(this.getClass());
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = getID();
				String subid = null;
				try {
					subid = this.executeADFJsFunction("ADFNavigationPaneGetShowDropDownId", new String[]{id})[0];
					// A null or empty id skips the click, yet onEndAction still runs.
					if (subid != null && !"".equalsIgnoreCase(subid)) {
						this.getDocument().getElementById(subid).runAction(DOMAction.ActionType.CLICK,
								null);
					}
					onEndAction();
				} catch (Exception ex) {
					onActionFail(ex);
				}
			} else {
				onActionFail(PlaybackException.createPlaybackException("Could not found ADFNavigationPane with id:" + getID()));
			}
		} catch (Exception exp) {
			onActionFail(exp);
		}
	}
	
	@Override
	protected String getCustomAttribute(int i) {
		return super.getCustomAttribute(i);
	}
	
	@Override
	protected String getID() throws AbstractScriptException {
		// Custom attribute 0 takes precedence; the superclass id is used only when it is null.
		String id = getCustomAttribute(0);
		try {
			if (id == null) {
				id = super.getID();
			}
			String class_name = getHTMLElement()
					.getAttribute("className");
			// For a drop-down panel element, the id is cut at the first "::", so "pt1:np1::panel"
			// becomes "pt1:np1". An id starting with "::" is kept whole because the index must be
			// above 0.
			if (class_name
					.indexOf("af_navigationPane-choice_dropdown-panel") != -1) {
				int index = id.indexOf("::");
				if (index > 0) {
					id = id.substring(0, index);
				}
			}
		} catch (Exception ex) {
			// Any failure, including reading the class name, is logged at debug level, and the id
			// found so far is returned, possibly null.
			m_logger.debug("Get recordedID failed.", ex);
		}
		return id;
	}

	/**
	 * This getter and the next two each read their own custom attribute index (1, 2 and 3) and ask
	 * the page only when that value is null.
	 */
	private String getDisabled() throws Exception {
		String ret = getCustomAttribute(1);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, "ADFNavigationPane getDisabled")[0];
		}
		return ret;
	}

	private String getShortDesc() throws Exception {
		String ret = getCustomAttribute(2);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFNavigationPaneGetShortDescAttribute", id)[0];
		}
		return ret;			
	}	
	
	private String getTitle() throws Exception {
		String ret = getCustomAttribute(3);
		if (ret == null) {
			String id = getID();
			ret = executeADFJsFunction("ADFNavigationPaneGetTitleAttribute", id)[0];
		}
		return ret;	
	}
	
	public String getSelectedTab() throws Exception {
		String tab = null;
		// A failure while waiting for the page propagates to the caller, but a failing JavaScript
		// call is logged and null is returned.
		waitForPageLoadedProtected();
		try {
			String id = getID();
			tab = executeADFJsFunction("ADFNavigationGetSelectedTab", id)[0];
		} catch (Exception e) {
			m_logger.error("ADFNavigationPane executeADFJsFunction getSelectedTab failed.", e);
		}
		return tab;
	}
	
	@Override
	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();
		// Filled in order, and the first exception leaves the later keys out and is only logged.
		try{
			attributes.put("id", getID());
			attributes.put("disabled", getDisabled());
			attributes.put("shortDesc", getShortDesc());
			attributes.put("title", getTitle());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFNavigationPane getAttributes: Get attribute failed.", e);
		}
		return attributes;
	}
	
	/**
	 * Returns the same fixed value for every pane, whatever its state.
	 */
	@Override
	public int getSrcTreeScope() {
		return 2;
	}
}
