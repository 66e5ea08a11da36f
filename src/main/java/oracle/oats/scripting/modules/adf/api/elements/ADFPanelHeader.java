/*
 * Exposes a panel header as an ADF component whose attributes are its id, its text and its
 * absolute locator. The text is read by running a named browser-side function with the component
 * id. createADFAction returns null for every action, so this class builds no custom recorded
 * action.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.panelHeader.uiObjectName")
public class ADFPanelHeader extends AbstractADFComponent
{
    private static final Logger m_logger = Logger.getLogger(ADFPanelHeader.class.getName());

    public ADFPanelHeader(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
    {
        super(webDOMService, node, path, recId);
    }

    public ADFPanelHeader()
    {
    }

    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();

        // The order of puts matters on failure: if getText throws, the map keeps id but lacks text
        // and absoluteLocator, and the error is logged rather than rethrown.
        try{
            attributes.put("id", this.getID());
            attributes.put("text", this.getText());
            attributes.put("absoluteLocator", this.getAbsoluteLocator());
        }
        catch(Exception exe){
            m_logger.error("ADFpanelHeader getAttributes : Failed", exe);
        }

        return attributes;
    }

    /**
     * Returns the first element of the browser function's result array. Exceptions propagate to
     * getAttributes, which logs them.
     */
    private String getText() throws Exception{
        String[] ret = (String[]) null;
        String id = getID();
        ret = executeADFJsFunction("ADFPanelHeaderGetText", id);

        return ret[0];
    }

    @Override
    protected DOMAction createADFAction(DOMAction action)
    {
        return null;
    }

}
