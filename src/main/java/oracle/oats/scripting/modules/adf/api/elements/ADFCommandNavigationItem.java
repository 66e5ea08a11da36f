/*
 * Represents an ADF command navigation item whose only supported operation is reading attributes:
 * id, text, disabled state and absolute locator. Text and disabled state come from
 * getCustomAttribute slots 1 and 2, falling back to shared browser scripts keyed by the id. No
 * recorded action becomes a custom action, and the class defines no playback method of its own.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

public class ADFCommandNavigationItem extends AbstractADFComponent {

    private static final Logger m_logger = Logger.getLogger(ADFCommandLink.class.getName());

    public ADFCommandNavigationItem(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public ADFCommandNavigationItem() {
    }

    /**
     * Stops at the first failing getter, logs the error and returns whatever entries were
     * collected before it.
     */
    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();
        try {
            attributes.put("id", getID());
            attributes.put("text", getText());
            attributes.put("disabled", getDisabled());
            attributes.put("absoluteLocator", getAbsoluteLocator());
        } catch (Exception ex) {
            m_logger.error("ADFCommnadNavigationItem getAttributes: Unknown error.", ex);
        }
        return attributes;
    }

    private String getText() throws Exception {
        String ret = getCustomAttribute(1);
        if (ret == null) {
            String id = getID();
            // Uses the generic getTextAttribute script with the id as its only argument.
            ret = executeADFJsFunction("getTextAttribute", id)[0];
        }
        return ret;
    }

    private String getDisabled() throws Exception {
        String ret = getCustomAttribute(2);
        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("getDisabledAttribute", id, "ADFCommandNavigationItem getDisabled")[0];
        }
        return ret;
    }

    @Override
    protected String getCustomAttribute(int index) {
        return super.getCustomAttribute(index);
    }

    /**
     * Returns null for every action type, so this component never produces a custom action.
     */
    @Override
    protected DOMAction createADFAction(DOMAction action) {
        return null;
    }
}
