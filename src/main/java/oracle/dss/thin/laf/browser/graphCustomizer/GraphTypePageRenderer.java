/*
 * Renders the graph type page as a proxied tree grid of graph types, each row showing a sample
 * icon and a description, with single-row selection. It takes the GraphTypePage from the node's
 * attribute, or builds a default one and logs a message when none is set. It then reads the graph
 * and stops if the parent form helper rendered instead. Otherwise it emits the apply and cancel
 * scripts and builds the grid. Before rendering, it stores the page's data proxy in the rendering
 * context under the key the grid's proxy binding reads.
 */
package oracle.dss.thin.laf.browser.graphCustomizer;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.table.ColumnBean;
import oracle.cabo.ui.beans.table.HGridBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.bind.ContextPropertyBoundValue;
import oracle.cabo.ui.data.tree.HGridDataProxy;
import oracle.dss.thin.beans.CaboUtils;
import oracle.dss.thin.beans.graphCustomizer.GraphTypePage;
import oracle.dss.thin.beans.graphCustomizer.GraphTypePageBean;

public class GraphTypePageRenderer implements Renderer {

    /**
     * Used for both the height and the width of each sample icon, so every icon renders as a 24 by
     * 24 square.
     */
    protected static final int IMAGE_SIZE = 24;
    /**
     * The key under which the grid's data proxy is stored in the rendering context. The proxy
     * attribute binding reads the same namespace and key, so the two uses must stay identical.
     */
    protected static final String HGRID_STATE_KEY = "HGrid State";

    public void render(RenderingContext context, UINode uiNode) throws IOException
    {
    // The attribute can hold any object, and only a GraphTypePage instance is used. Any other
    // value, including null, leads to the default page below.
    Object oGraphType = uiNode.getAttributeValue(context, GraphTypePageBean.GRAPH_TYPE_ATTR);
    GraphTypePage graphType = null;
    
    if (oGraphType instanceof GraphTypePage)
    {
        graphType = (GraphTypePage)oGraphType;
    }

    if (graphType == null)
    {
        // The default page gets the context locale so its resource strings resolve, and the logged
        // message is formatted with the page and bean class names.
        graphType = new GraphTypePage();
        graphType.setLocale(context.getLocaleContext().getLocale());
        context.getErrorLog().logMessage(
            MessageFormat.format(graphType.getResourceString("19051"),
            new String[] {"GraphTypePage", "GraphTypePageBean"}));
    }

    // The return value is not kept. The call comes before the form-name check and before every
    // read of graph types, selection and event names below.
    graphType.getGraph(context);

    String parentFormName = CaboUtils.getParentFormName(context, uiNode);
    // When the helper reports that it handled a missing parent form, nothing else is written. The
    // scripts and proxy below all need the form name.
    if (CaboUtils.renderParentFormNull(context, uiNode, parentFormName, graphType))
    	return;

    // submit hgrid data if it's cancel, otherwise validate hgrid data
    String function = CaboUtils.getSubmitValidateFormScript(context,
             true, parentFormName, graphType.getEventSource(), graphType.getEventOrigin(),
             null, "bi_applyDlg", null, graphType.getEventTarget("bi_applyDlg"));
    // The apply script (flag true) and the cancel script (flag false) are joined into one text, so
    // both go out in a single script element ahead of the grid.
    function = new StringBuffer(String.valueOf(function)).append(
          CaboUtils.getSubmitValidateFormScript(context, false,
             parentFormName, graphType.getEventSource(), graphType.getEventOrigin(),
             null, "bi_cancel", null, graphType.getEventTarget("bi_cancel"))) .toString();
    ScriptBean js = new ScriptBean();
    js.setText(function);
    js.render(context);

    HGridBean hGrid = new HGridBean();
    hGrid.setSummary(graphType.getResourceString("graphTypeShortDesc"));
    graphType.getEventOrigin();
    // The grid's name and ID both come from the page's HGrid event origin, so the rendered grid
    // carries the same identifier the page uses for its events.
    hGrid.setAttributeValue(UIConstants.NAME_ATTR, graphType.getHGrid().getEventOrigin());
    hGrid.setAttributeValue(UIConstants.ID_ATTR, graphType.getHGrid().getEventOrigin());

    hGrid.setTreeData(graphType.getAllGraphTypes());

    hGrid.setWidth("100%");

    ColumnBean nameColumn = new ColumnBean();
    nameColumn.setColumnHeader(new TextNode(graphType.getResourceString("graphTypeHeader")));
    hGrid.setNodeStamp(nameColumn);

    // Each column header cell shows the "text" key of its row in the header data set built just
    // below.
    UINode headerStamp  = new DataTextNode(new DataBoundValue("text"));
    hGrid.setColumnHeaderStamp(headerStamp);

    String[] columns = new String[2];
    columns[0] = graphType.getResourceString("SampleHeader");
    columns[1] = graphType.getResourceString("DescriptionHeader");
    ArrayDataSet columnHeaderData = new ArrayDataSet(columns, "text");
    hGrid.setColumnHeaderData(columnHeaderData);

    // The formats follow the order of the indexed children added below: the icon-button format for
    // the image column and the text format for the description column.
    DataObject[] columnArray = new DataObject[2];
    columnArray[0] = TableStyle.getIconButtonFormat();
    columnArray[1] = TableStyle.getTextFormat();
    ArrayDataSet allColumnFormatSet = new ArrayDataSet(columnArray);
    hGrid.setColumnFormats(allColumnFormatSet);

    // Each row's icon comes from its "icon" key and its tooltip from its "gtTooltipKey" key.
    ImageBean image = new ImageBean();
    image.setSourceBinding("icon");
    image.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new DataBoundValue("gtTooltipKey"));
    image.setHeight(IMAGE_SIZE);
    image.setWidth(IMAGE_SIZE);
    image.setHAlign("center");
    hGrid.addIndexedChild(image);

    StyledTextBean desc = new StyledTextBean();
    desc.setTextBinding("description");
    hGrid.addIndexedChild(desc);

    // This binding resolves at render time, so the proxy must be put in the context, as the next
    // two lines do, before the stack renders.
    hGrid.setAttributeValue(UIConstants.PROXY_ATTR, new ContextPropertyBoundValue("http://xmlns.oracle.com/bibeans", HGRID_STATE_KEY));
    HGridDataProxy proxy =graphType.getHGridDataProxy(parentFormName);
    context.setProperty("http://xmlns.oracle.com/bibeans", HGRID_STATE_KEY, proxy);
    hGrid.setProxied(true);

    hGrid.setFormSubmitted(true);

    SingleSelectionBean single = new SingleSelectionBean();
    single.setShortDesc(graphType.getResourceString("graphTypeSelectDesc"));
    // A row is disabled for selection according to its "gtDisabledKey" value.
    single.setDisabledBinding("gtDisabledKey");
    single.setSelectedIndex(graphType.getSelectedIndex(context));
    hGrid.setTableSelection(single);

    StackLayoutBean stack = new StackLayoutBean();
    // The node's ID is given to the stack only in an editable facet; otherwise the stack renders
    // without that ID.
    if (CaboUtils.isEditableFacet(context)) {
       stack.setID(uiNode.getID());
    }
    stack.addIndexedChild(hGrid);
    // The page's hidden process input field follows the grid inside the same stack.
    stack.addIndexedChild(graphType.getProcessInputField());
    stack.render(context);      
    }
}
