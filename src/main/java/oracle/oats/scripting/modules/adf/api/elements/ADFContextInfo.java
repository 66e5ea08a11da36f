package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.contextInfo.uiObjectName")
public class ADFContextInfo extends AbstractADFComponent {

    private static final Logger m_logger = Logger.getLogger(ADFContextInfo.class.getName());

    private static final String OBJECT_CLASS = "ADFContextInfo"; //$NON-NLS-1$
    private static final String METHOD_NAME_CLICK = "click"; //$NON-NLS-1$

    /**
     * Constructor.
     * 
     * @param webDOMService The WebDOM service used to communicate with the browser.
     * @param node The dom node corresponding to the UI Object.
     * @param path The path of the UI Object.
     * @param recId The recognition identifier used by the UI Object.
     */
    public ADFContextInfo(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    /**
     * This constructor is needed to create the prototype.
     * 
     */
    public ADFContextInfo() {
	super();
    }

    /**
     * Gets map containing the attributes corresponding to the ADFContextInfo.
     * 
     * @return Map containing the attributes corresponding to the ADFContextInfo.
     * @throws Exception if fails.
     */
    public Map<String, String> getAttributes() throws Exception {

	Map<String, String> attributes = new HashMap<String, String>();

	// Any failure is logged rather than thrown, so callers may get an empty or partial map, for
	// example only "id", despite the throws clause.
	try {
	    attributes.put("id", getID());
	    attributes.put("absoluteLocator", getAbsoluteLocator());
	} catch (Exception ex) {
	    m_logger.error("ADFContextInfo getAttributes: Unknown error.", ex);
	}

	return attributes;
    }

    /** {@inheritDoc} */
    @Override
    protected String getCustomAttribute(int i) {
	return super.getCustomAttribute(i);
    }

    /** {@inheritDoc} */
    @Override
    protected DOMAction createADFAction(DOMAction domAction) {
	DOMAction ret = null;
	String actionName = domAction.getType();

	// Only types carrying the "Custom_" prefix are translated; any other type, or a null type,
	// yields null so the caller gets no ADF-specific action.
	if (null != actionName && actionName.startsWith("Custom_")) {
	    actionName = actionName.substring("Custom_".length());

	    // The suffix match ignores case, so "Custom_click" and "Custom_CLICK" both map to the same
	    // cached "Click" action.
	    if ("Click".equalsIgnoreCase(actionName)) {
		try {
		    ret = new DOMAction();
		    ret.setCanCache(true);
		    ret.setType("Click");
		    handleDOMAction(ret, OBJECT_CLASS, METHOD_NAME_CLICK);
		} catch (Exception e) {
		    m_logger.error("ADFContextInfo createADFAction: createADFAction failed.", e);
		}
	    }
	}
	return ret;
    }

    /**
     * This API simulates a click action on the context info of ADF Faces application to show the popup in which context related information is displayed.
     * 
     * @throws AbstractScriptException when the exception occurs
     */
    @TreeText(text = "%element.click.TreeText")
    @InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
    @DialogCaption(text = "%ADFContextInfo.click.DialogCaptionText")
    @Parameters(ids = {})
    @TreeIcon(icon = "icons/mouse.gif")
    public void click() throws AbstractScriptException {

	onStartAction(this.getClass(), new Object[] {});

	try {
	    waitForPageLoadedProtected();
	    DOMElement element = this.getDOMElement();
	    List<NameValuePair> parameters = element.loadParameters();

	    // Added after loadParameters so the same list carries the focus flag into both the Focus
	    // command and the Click event below.
	    parameters.add(new NameValuePair("FocusElement", String.valueOf(true)));

	    // Focus is run as a command before the click is sent as an event, so the element has focus
	    // when the popup-opening click arrives.
	    runCommand(MessageUtil.buildMessage("Focus", parameters));
	    sendEvent(MessageUtil.buildMessage("Click", parameters));

	    onEndAction();

	} catch (Exception e) {
	    // Every failure in the sequence, including the page-load wait, is routed to onActionFail
	    // instead of propagating directly.
	    onActionFail(e);
	}

    }

}
