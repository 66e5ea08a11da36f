/*
 * Exposes a label-and-message panel as an ADF component that reports its id, its label and its
 * absolute locator. The label comes from a browser-side function called with the component id.
 * createADFAction returns null for every action, so no custom recorded action is ever built here.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.outputLabel.uiObjectName")
public class ADFPanelLabelAndMessage extends AbstractADFComponent
{
    private static final Logger m_logger = Logger.getLogger(ADFPanelLabelAndMessage.class.getName());

    public ADFPanelLabelAndMessage(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
    {
        super(webDOMService, node, path, recId);
    }

    public ADFPanelLabelAndMessage()
    {
    }

    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();

        // Entries are added in order and errors are only logged. If getLabel throws, the returned
        // map holds just id, and callers receive a partial map rather than an exception.
        try{
            attributes.put("id", this.getID());
            attributes.put("label", this.getLabel());
            attributes.put("absoluteLocator", this.getAbsoluteLocator());
        }
        catch(Exception exe){
            m_logger.error("ADFPanelLabelAndMessage getAttributes : Failed", exe);
        }

        return attributes;
    }

    /**
     * Reads element 0 of the JS result array. Any failure, such as an empty array, propagates as
     * an exception to getAttributes.
     */
    private String getLabel() throws Exception{
        String[] ret = (String[]) null;
        String id = getID();
        ret = executeADFJsFunction("ADFPanelLabelAndMessageGetLabel", id);

        return ret[0];
    }

    @Override
    protected DOMAction createADFAction(DOMAction action)
    {
        return null;
    }

}
