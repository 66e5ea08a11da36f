/*
 * Exposes a list panel as an ADF component that reports id, maxColumns, rows and absoluteLocator.
 * Each of the two layout values is read from its own browser-side function using the component id.
 * The no-argument constructor turns on six standard recorded actions, and createADFAction builds
 * no custom action.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.panelList.uiObjectName")
public class ADFPanelList extends AbstractADFComponent
{
    private static final Logger m_logger = Logger.getLogger(ADFPanelList.class.getName());

    public ADFPanelList(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
    {
        super(webDOMService, node, path, recId);
    }

    /**
     * Only this constructor enables the click, check, set-text, double-click, key-press and
     * mouse-over actions. The four-argument constructor calls only super and enables none of them
     * itself.
     */
    public ADFPanelList()
    {
        enableClickAction();
        enableCheckAction();
        enableSetTextAction();
        enableDoubleClickAction();
        enableKeyPressAction();
        enableMouseOverAction();

    }


    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();

        // The attributes are filled in order: id, maxColumns, rows, absoluteLocator. A failure in
        // getMaxColumns therefore leaves out rows and absoluteLocator. The failure is logged and
        // the partial map is returned.
        try{
            attributes.put("id", this.getID());
            attributes.put("maxColumns", this.getMaxColumns());
            attributes.put("rows", this.getRows());
            attributes.put("absoluteLocator", this.getAbsoluteLocator());
        }
        catch(Exception exe){
            m_logger.error("ADFPanelList getAttributes : Failed", exe);
        }

        return attributes;
    }

    /**
     * Returns the raw first element of the JS result as a string, with no numeric parsing.
     * Exceptions propagate to getAttributes.
     */
    private String getMaxColumns() throws Exception{
        String[] ret = (String[]) null;
        String id = getID();
        ret = executeADFJsFunction("ADFPanelListGetMaxColumnsAttribute", id);

        return ret[0];
    }
    /**
     * Works like getMaxColumns but calls the rows function. The value is also returned unparsed.
     */
    private String getRows() throws Exception{
        String[] ret = (String[]) null;
        String id = getID();
        ret = executeADFJsFunction("ADFPanelListGetRowsAttribute", id);

        return ret[0];
    }
    @Override
    protected DOMAction createADFAction(DOMAction action)
    {
        return null;
    }

}
