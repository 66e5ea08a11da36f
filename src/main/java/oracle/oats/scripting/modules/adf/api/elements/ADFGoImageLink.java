/*
 * Wraps an ADF go image link so scripts can read its text, id and locator, and can click it. Text
 * comes from custom attribute 0, or from a JS helper given the element id when that attribute is
 * null. createADFAction turns a recorded "Custom_Click", in any case, into the click script call.
 * click chooses how to click from the browser type in the webdom service's browser settings.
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
import oracle.oats.scripting.modules.browser.api.BrowserSettings;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.goImageLink.uiObjectName")
public class ADFGoImageLink extends AbstractADFComponent {

	private static final Logger m_logger = Logger.getLogger(ADFGoImageLink.class.getName());
	private static final String OBJECT_CLASS = "ADFGoImageLink";
	private static final String METHOD_NAME_CLICK = "click";

	public ADFGoImageLink(IBrowserHelperService service, DOMNode node, String id, Integer site) {
		super(service, node, id, site);
	}

	public ADFGoImageLink() {

	}

	/**
	 * text is put before id, so an exception from getText leaves the map empty; the error is
	 * logged and the map is returned.
	 */
	public Map<String, String> getAttributes() throws Exception {

		Map<String, String> attributes = new HashMap<String, String>();

		try {
			attributes.put("text", getText());
			attributes.put("id", getID());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		} catch (Exception ex) {
			m_logger.error( OBJECT_CLASS+ " getAttributes: Unknown error.", ex);
		}

		return attributes;
	}

	private String getText() throws Exception {
		// Custom attribute 0 holds stored link text; when it is null,
		// ADFGoImageLinkGetTextAttribute is run for the current id.
		String ret = getCustomAttribute(0);

		if (ret == null) {

			String id = getID();

			String[] retArr = executeADFJsFunction("ADFGoImageLinkGetTextAttribute", id);
			ret = retArr[0];
		}

		return ret;
	}

	@Override
	protected DOMAction createADFAction(DOMAction action) {
		DOMAction customAction = null;

		String actionType = action.getType();

		if (actionType != null && actionType.startsWith("Custom_")) {
			actionType = actionType.substring("Custom_".length());

			// The match ignores case, but the new action's type is always set to "Click".
			if ("Click".equalsIgnoreCase(actionType)) {
				try {
					customAction = new DOMAction();
					customAction.setType("Click");
					customAction.setCanCache(true);

					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);

				} catch (Exception ex) {
					// customAction is set before handleDOMAction runs, so a failure is logged and
					// the partly built action is still returned.
					m_logger.error(OBJECT_CLASS+" createADFAction: createADFAction failed.", ex);
				}
			}
		}

		return customAction;
	}

	/**
	 * <p> 
	 * Clicks the image link. On Internet Explorer the click is done through a JS function,
	 * elsewhere directly on the element.
	 * </p>
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%ADFGoImageLink.click.DialogCaptionText")
	@InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%element.click.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void click() throws AbstractScriptException {
		onStartAction(this.getClass());
		if (!checkTestObject()) {
			return;
		}
		try {
			waitForPageLoadedProtected();

			// The internal service is cast to InternalWebDOMService to reach the browser settings;
			// if it is another type, the ClassCastException is caught below.
			InternalWebDOMService webDOMService = (InternalWebDOMService) getInternalService();

			// For the InternetExplorer browser type, the click runs in the page through
			// ADFGoImageLinkClick with the id as its only argument; other browsers click the DOM
			// element directly.
			if (BrowserSettings.BrowserType.InternetExplorer.equals(webDOMService.getBrowserService().getSettings().getBrowserType())) {
				execAndGetJSObject("ADFGoImageLinkClick", new String[] { getID() });
			} else {
				getDocument().getElementById(getID()).click();
			}
			onEndAction();
		} catch (Exception e) {
			// Any exception, including one from the click itself, is replaced by a fixed-message
			// PlaybackException; the original exception is not passed to onActionFail.
			failExecuteMsg("Executing JS function ADFListViewFetchMoreItems failed");
		}

	}
	
	/**
	 * Reports a playback failure with the given message.
	 * @param msg A message to pass to the reported Exception.
	 * 
	 */
	private void failExecuteMsg(String msg) throws AbstractScriptException {
		PlaybackException e  = PlaybackException.createPlaybackException(msg);
		onActionFail(e);
	}
	
}
