/*
 * Drives a splitter panel as an ADF component that can be collapsed or expanded by running
 * browser-side functions with its id. Recorded actions of type "Custom_Collapse" or
 * "Custom_Expand" are mapped through handleDOMAction onto the collapse and expand methods, named
 * by the constants below. Each action starts with onStartAction and runs only if checkTestObject
 * passes. It then waits for the page, runs the function and pauses one second before onEndAction.
 * getAttributes also reports a disabled flag from a shared browser function.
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

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.panelSplitter.uiObjectName")
public class ADFPanelSplitter extends AbstractADFComponent {
	private static final Logger m_logger = Logger.getLogger(ADFPanelSplitter.class.getName());

	/**
	 * OBJECT_CLASS and the two method-name constants are handed to handleDOMAction. They must
	 * match this class's simple name and the collapse and expand method names.
	 */
	private static final String OBJECT_CLASS = "ADFPanelSplitter";
	private static final String METHOD_NAME_EXPAND = "expand";
	private static final String METHOD_NAME_COLLAPSE = "collapse";

	public ADFPanelSplitter(IBrowserHelperService webDOMService, DOMNode node, String path,
			Integer recId) {
		super(webDOMService, node, path, recId);
	}

	public ADFPanelSplitter() {
		this.enableClickAction();
		this.enableCheckAction();
		this.enableSetTextAction();
		this.enableDoubleClickAction();
		this.enableKeyPressAction();
		this.enableMouseOverAction();
	}

	public Map<String, String> getAttributes() throws Exception {
		Map<String, String> attributes = new HashMap<String, String>();

		try {
			attributes.put("id", this.getID());
			attributes.put("disabled", this.getDisabled());
			attributes.put("absoluteLocator", this.getAbsoluteLocator());
		} catch (Exception e) {
			m_logger.error("ADFPanelSplitter getAttributes: Get attribute failed.", e);
		}

		return attributes;
	}

	private String getDisabled() throws Exception {
		String[] ret = (String[]) null;

		String id = getID();
		// The JS function receives the id plus a second string argument, and element 0 of the
		// result is returned unparsed.
		ret = executeADFJsFunction("getDisabledAttribute", id,
				"ADFPanelSplitter getDisabled");

		return ret[0];
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;

		try {
			String actionType = action.getType();
			// For "Custom_expand", stripping the prefix gives "expand", which matches "Expand"
			// because the comparison ignores case. An action is built only when the first custom
			// attribute is neither null nor empty; otherwise null is returned. Errors are logged,
			// and the action built so far is returned, which may be null.
			if ((actionType != null) && (actionType.startsWith("Custom_"))) {
				actionType = actionType.substring("Custom_".length());

				String srcId = this.getCustomAttribute(0);
				if ((srcId != null) && (!"".equals(srcId))) {
					if ("Collapse".equalsIgnoreCase(actionType)) {
						customAction = new DOMAction();
						customAction.setCanCache(true);
						customAction.setType("Collapse");
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE);
					} else if ("Expand".equalsIgnoreCase(actionType)) {
						customAction = new DOMAction();
						customAction.setCanCache(true);
						customAction.setType("Expand");
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
					}
				}
			}

		} catch (Exception ex) {
			m_logger.error("ADFPanelSplitter createADFAction: createADFAction failed.", ex);
		}
		return customAction;
	}

	@DialogCaption(text = "%ADFPanelSplitter.collapse.DialogCaptionText")
	@InsertDialog(name = "%ADF.collapse.InsertDialogName", treeOrder = 10)
	@Parameters(ids = {})
	@TreeText(text = "%panel.Collapse.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void collapse() throws AbstractScriptException {
		// onStartAction runs outside the try block, so its exceptions propagate instead of
		// reaching onActionFail. If checkTestObject returns false, neither onEndAction nor
		// onActionFail is called.
		onStartAction(getClass(), new Object[] {});
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = getID();
				try {
					// A failure of the JS call is reported with a generic PlaybackException that
					// does not carry the caught exception. The one-second sleep runs after the
					// call and before onEndAction.
					executeADFJsFunction("ADFPanelSplitterRunCollapse", id);
					Thread.sleep(1000);
					onEndAction();
				} catch (Exception e) {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelSplitter executeADFJsFunction failed."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

	@DialogCaption(text = "%ADFPanelSplitter.expand.DialogCaptionText")
	@InsertDialog(name = "%ADF.expand.InsertDialogName", treeOrder = 20)
	@Parameters(ids = {})
	@TreeText(text = "%panel.Expand.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expand() throws AbstractScriptException {
		// Same flow as collapse, but it runs the expand function.
		onStartAction(getClass(), new Object[] {});
		try {
			if (checkTestObject()) {
				waitForPageLoadedProtected();
				String id = getID();
				try {
					executeADFJsFunction("ADFPanelSplitterRunExpand", id);
					Thread.sleep(1000);
					onEndAction();
				} catch (Exception e) {
					onActionFail(PlaybackException.createPlaybackException("ADFPanelSplitter executeADFJsFunction failed."));
				}
			}
		} catch (Exception e) {
			onActionFail(e);
		}
	}

	@Override
	public int getSrcTreeScope() {
		return 1;
	}
}
