/*
 * Represents an ADF command menu item for playback. getAttributes reports text, id, disabled state
 * and absolute locator. createADFAction maps a recorded custom click to a cacheable "Click"
 * action. click runs the menu item's click script after the page has loaded. Unlike the fallbacks
 * in click, the text and disabled fallbacks call the document's executeJsFunction directly, each
 * with an array of the id and a caller label. Custom attribute slots 1 and 2 are consulted first.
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

@UIObjectName(name = "%adf.commandMenuItem.uiObjectName")
public class ADFCommandMenuItem extends AbstractADFComponent {

    private static final Logger m_logger = Logger.getLogger(ADFCommandMenuItem.class.getName());

    private static final String OBJECT_CLASS = "ADFCommandMenuItem";
    private static final String METHOD_NAME_CLICK = "click";

    public ADFCommandMenuItem(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public ADFCommandMenuItem() {
    }

    /**
     * Text is put before id here, so a failure in getText returns an empty map. A later failure
     * keeps the entries already added. Exceptions are logged, not rethrown.
     */
    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();
        try {
            attributes.put("text", getText());
            attributes.put("id", getID());
            attributes.put("disabled", getDisabled());
            attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch (Exception e) {
            m_logger.error("ADFCommandMenuItem getAttributes Get attribute failed.", e);
        }
        return attributes;
    }

    private String getDisabled() throws Exception {
        // Slot 2 is read first. On null, the document's executeJsFunction is called with an
        // explicit two-element array (the id and a caller label), and only element 0 of the reply
        // is kept.
        String ret = getCustomAttribute(2);
        if (ret == null) {
            String id = getID();
            ret = getDocument().executeJsFunction("getDisabledAttribute", new String[] {id, "ADFCommandMenuItem getDisabled"})[0];
        }
        return ret;
    }

    private String getText() throws Exception {
        // Slot 1 holds the text. On null, the menu item's text script is called the same way as
        // the disabled-state fallback.
        String ret = getCustomAttribute(1);
        if (ret == null) {
            String id = getID();
            ret = getDocument().executeJsFunction("ADFCommandMenuItemGetText", new String[] {id, "ADFCommandMenuItem getText"})[0];
        }
        return ret;
    }

    @Override
    protected DOMAction createADFAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();
        // After the "Custom_" prefix is removed, "Click" is matched ignoring case. Types without
        // the prefix, or with another suffix, return null.
        if (actionType != null && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            if ("Click".equalsIgnoreCase(actionType)) {
                try {
                    customAction = new DOMAction();
                    // Caching is switched on before handleDOMAction. A failure in that call is
                    // logged, and the action is still returned.
                    customAction.setCanCache(true);
                    customAction.setType("Click");
                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLICK);
                } catch (Exception ex) {
                    m_logger.error("ADFCommandLink createADFAction: createADFAction failed.", ex);
                }
            }
        }
        return customAction;
    }

    @DialogCaption(text = "%ADFCommandMenuItem.click.DialogCaptionText")
    @InsertDialog(name = "%ADF.click.InsertDialogName", treeOrder = 10)
    @Parameters(ids = {})
    @TreeText(text = "%element.click.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void click() throws AbstractScriptException {
        onStartAction(this.getClass());
        try {
            waitForPageLoadedProtected();

            // The reply code decides the outcome: "0" for a null or disabled item, "-1" for a
            // script failure, and any other value for success. A null reply makes equals throw
            // into the catch, which calls onActionFail.
            String ret = executeADFJsFunction("ADFCommandMenuItemRunClick", getID())[0];
            if (ret.equals("0")) {
                onActionFail(PlaybackException.createPlaybackException("ADFCommandMenuItem with id:" + getID() + " is null or disabled."));
            } else if (ret.equals("-1")) {
                onActionFail(PlaybackException.createPlaybackException("excute js function ADFCommandMenuItemRunClick with id:" + getID() + " failed."));
            }
            onEndAction();
        } catch (Exception e) {
            onActionFail(e);
        }
    }
}
