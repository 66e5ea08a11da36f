/*
 * Drives a diagram widget in a browser page from test scripts and reads its nodes and links back
 * as Java objects. Every query and action sends the component's tag, index and type, plus an
 * index, an id or a list of ids, to a named JavaScript helper function in the page. Queries wrap
 * the returned JS objects in the inner DiagramNode, DiagramLink and DiagramIcon classes, whose
 * constructors convert each property through getAdaptableValue. Action methods all follow one
 * shape: start the action, call the helper through
 * executeJETJsFunctionWhenReadyWithCheckingSucceed, end the action, then record a PASS, or on any
 * exception a FAIL followed by a WARN, as the virtual user's last result. createJETAction turns a
 * recorded option-change event whose first custom attribute is select into a setSelections step
 * that carries the remaining attributes as ids.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult.ResultCode;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.jet.modelElements.step.JETDiagramSetSelectionsElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.diagram.uiObjectName")
public class JETDiagram extends BaseJETComponent {
    /**
     * Used only by createJETAction, which logs here and then returns instead of rethrowing.
     */
    private static final Logger m_logger = Logger.getLogger(JETDiagram.class.getName());
    /**
     * Object class name handed to handleDOMAction for recorded setSelections steps; it equals this
     * class's simple name.
     */
    private static final String OBJECT_CLASS = "JETDiagram";

    /**
     * Names the public setSelections method below, which replays the ids that createJETAction
     * collects from a recorded select event.
     */
    private static final String METHOD_NAME_SETSELECTIONS = "setSelections";

    /**
     * Snapshot of one diagram node as the page reported it when the object was built; nothing
     * changes its fields afterwards, so a later page change needs a new getNode or getNodes call.
     * It is a non-static inner class so its constructor can use the enclosing diagram's
     * getAdaptableValue, and its private constructor means only JETDiagram creates instances.
     */
    public class DiagramNode {
        private String background = null;
        private DiagramIcon icon = null;
        private String label = null;
        private boolean selected = false;
        private String tooltip = null;
        private JSObject rawData = null;
        private String m_id = null;

        /**
         * A null or JS-null object leaves every field at its default: null id, label, background,
         * tooltip, icon and data, and selected false. Code such as isNodeSelected therefore gets
         * false for such a node rather than an exception.
         */
        private DiagramNode(JSObject object) {
            if (object != null && !object.isNull()) {
                m_id = (String) getAdaptableValue(object.getProperty("id"));
                background = (String) getAdaptableValue(object.getProperty("background"));
                label = (String) getAdaptableValue(object.getProperty("label"));
                tooltip = (String) getAdaptableValue(object.getProperty("tooltip"));
                // A missing selected property gives false; any other value is cast to Boolean.
                Object m_selected = getAdaptableValue(object.getProperty("selected"));
                selected = m_selected == null ? false : (Boolean) m_selected;
                // Kept as the raw JSObject without conversion, so getData hands scripts the page's
                // user data exactly as received.
                rawData = object.getProperty("rawData");
                JSObject m_icon = object.getProperty("icon");
                // An icon is built only when the icon property exists and is not JS-null;
                // otherwise getIcon returns null. Its color and shape each go through
                // getAdaptableValue on their own and may be null.
                if (m_icon != null && (!m_icon.isNull())) {
                    icon = new DiagramIcon((String) getAdaptableValue(m_icon.getProperty("color")),
                            (String) getAdaptableValue(m_icon.getProperty("shape")));
                }

            }
        }

        public String getBackground() {
            return background;
        }

        public DiagramIcon getIcon() {
            return icon;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getTooltip() {
            return tooltip;
        }

        public String getId() {
            return m_id;
        }

        /**
         * Get the raw user data set to the node.
         * 
         * @return JSObject java script object representing the user data
         */
        public JSObject getData() {
            return rawData;
        }
    }

    /**
     * Snapshot of one diagram link as the page reported it at construction; the fields are never
     * updated, so a fresh getLink or getLinks call is needed to see later changes. startNode and
     * endNode hold whatever values the page gives for the link's end points, converted to strings.
     */
    public class DiagramLink {
        private String m_id = null;
        private String color = null;
        private String label = null;
        private String endConnectorType = null;
        private String endNode = null;
        private String startConnectorType = null;
        private String startNode = null;
        private String style = null;
        private int width = 0;
        private boolean selected = false;
        private String tooltip = null;

        /**
         * Same null rule as DiagramNode: a null or JS-null object leaves all strings null, width 0
         * and selected false.
         */
        private DiagramLink(JSObject object) {
            if (object != null && !object.isNull()) {
                m_id = (String) getAdaptableValue(object.getProperty("id"));
                color = (String) getAdaptableValue(object.getProperty("color"));
                // Width is the only numeric field. A numeric value is truncated to an int, and a
                // missing or non-numeric value leaves it at 0.
                Object m_width = getAdaptableValue(object.getProperty("width"));
                width = m_width instanceof Number ? ((Number) m_width).intValue() : 0;
                label = (String) getAdaptableValue(object.getProperty("label"));
                endConnectorType = (String) getAdaptableValue(object.getProperty("endConnectorType"));
                endNode = (String) getAdaptableValue(object.getProperty("endNode"));
                startConnectorType = (String) getAdaptableValue(object.getProperty("startConnectorType"));
                startNode = (String) getAdaptableValue(object.getProperty("startNode"));
                style = (String) getAdaptableValue(object.getProperty("style"));
                tooltip = (String) getAdaptableValue(object.getProperty("tooltip"));
                Object m_selected = getAdaptableValue(object.getProperty("selected"));
                // A missing selected property gives false; any other value is cast to Boolean.
                selected = m_selected == null ? false : (Boolean) m_selected;
            }
        }

        public String getColor() {
            return color;
        }

        public String getLabel() {
            return label;
        }

        public String getEndConnectorType() {
            return endConnectorType;
        }

        public String getEndNode() {
            return endNode;
        }

        public String getStartConnectorType() {
            return startConnectorType;
        }

        public String getStartNode() {
            return startNode;
        }

        public String getStyle() {
            return style;
        }

        public int getWidth() {
            return width;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getTooltip() {
            return tooltip;
        }

        public String getId() {
            return m_id;
        }
    }

    /**
     * Color and shape pair created only by the DiagramNode constructor; either field is null when
     * the page omits it.
     */
    public class DiagramIcon {
        private String color = null;
        private String shape = null;

        private DiagramIcon(String color, String shape) {
            this.color = color;
            this.shape = shape;
        }

        public String getColor() {
            return color;
        }

        public String getShape() {
            return shape;
        }
    }

    /**
     * All four values go straight to BaseJETComponent; the getTag, getIndex and getType values
     * that every helper call in this class sends are inherited from there.
     */
    public JETDiagram(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public JETDiagram() {
    }

    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        // Returns the superclass attribute map unchanged; the diagram adds no entries of its own.
        Map<String, String> attributes = super.getAttributes();
        return attributes;
    }

    @Override
    protected DOMAction createJETAction(DOMAction action) {
        // Builds a replayable step only for one recorded event; every other action type leaves
        // this null, and null is what the method returns.
        DOMAction customAction = null;

        String actionType = action.getType();
        // Only types with the Custom_ prefix are considered; the prefix is stripped before
        // matching, e.g. Custom_ojoptionchange becomes ojoptionchange. A null type skips
        // everything.
        if (actionType != null && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
                if ("ojoptionchange".equalsIgnoreCase(actionType)) {
                    // Custom attribute 0 holds the option-change method name, and only select, in
                    // any letter case, yields an action.
                    String methodName = getCustomAttribute(0);
                    if ("select".equalsIgnoreCase(methodName)) {
                        customAction = new MultiArgsAction();
                        // The step element type maps the action to a setSelections step, and the
                        // recorded element type stores it as a multi-argument custom element.
                        customAction.setCustomStepModelElementType(JETDiagramSetSelectionsElement.ELEMENT_TYPE);
                        customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
                        // The stored type is the stripped name, without the Custom_ prefix.
                        customAction.setType(actionType);
                        customAction.setCanCache(true);
                        // Registers the action with this class name and the setSelections method
                        // name before any ids are attached as arguments.
                        handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SETSELECTIONS);

                        // Ids start at attribute 1. Example: attributes select, n1, n2 give
                        // numberOfIds 3, so the loop runs for i 1 and 2 and adds the literals n1
                        // and n2 as varargs.
                        int numberOfIds = getCustomAttributes().size();
                        if (numberOfIds > 1) {
                            for (int i = 1; i < numberOfIds; i++) {
                                String value = getCustomAttribute(i);
                                ((MultiArgsAction) customAction).addVararg(new Literal(value));
                            }

                            // This return and the final one hand back the same object; when only
                            // the method-name attribute exists, the action is returned with no ids
                            // attached.
                            return customAction;
                        }
                    }
                }
            } catch (Exception ex) {
                m_logger.error("JETDiagram: createJETAction failed.", ex);
            }
        }

        return customAction;
    }

    /**
     * Get diagram link by index
     * 
     * @param index specify the index of the link to get
     * @return DiagramLink the link object the JETDiagram.DiagramLink instance
     */
    public DiagramLink getLink(int index) throws Exception {
        DiagramLink ret = null;

        // The index is sent as a decimal string, e.g. 3 becomes "3", to the getLinkByIndex helper.
        // If the helper yields null or a JS-null object, the result is a DiagramLink with default
        // fields, not null.
        ret = new DiagramLink(executeJETJsFunctionWhenReadyReturnJSObject(
                "OATS.OpenScript.JETExtension.Diagram.getLinkByIndex", getTag(), getIndex(),
                getType(), Integer.toString(index)));
        return ret;
    }

    /**
     * Get diagram link by id
     * 
     * @param id specify the id of the link to get
     * @return DiagramLink the link object the JETDiagram.DiagramLink instance
     */
    public DiagramLink getLink(String id) throws Exception {
        DiagramLink ret = null;

        // The id goes to the getLinkById helper unchanged; a null or JS-null reply again produces
        // a DiagramLink with default fields.
        ret = new DiagramLink(executeJETJsFunctionWhenReadyReturnJSObject(
                "OATS.OpenScript.JETExtension.Diagram.getLinkById", getTag(), getIndex(),
                getType(), id));
        return ret;
    }

    /**
     * Get diagram node by index
     * 
     * @param index specify the index of the node to get
     * @return DiagramNode the node object the JETDiagram.DiagramNode instance
     */
    public DiagramNode getNode(int index) throws Exception {
        DiagramNode ret = null;

        // The index is sent as a decimal string to the node-by-index helper; a null or JS-null
        // reply yields a DiagramNode with default fields, which isNodeSelected reads as false.
        ret = new DiagramNode(executeJETJsFunctionWhenReadyReturnJSObject(
                "OATS.OpenScript.JETExtension.Diagram.getNodeByIndex ", getTag(), getIndex(),
                getType(), Integer.toString(index)));
        return ret;
    }

    /**
     * Get diagram node by id
     * 
     * @param id specify the id of the node to get
     * @return DiagramNode the node object the JETDiagram.DiagramNode instance
     */
    public DiagramNode getNode(String id) throws Exception {
        DiagramNode ret = null;

        // The id is forwarded unchanged to the getNodeById helper, and the reply is wrapped the
        // same way as in the index lookup.
        ret = new DiagramNode(executeJETJsFunctionWhenReadyReturnJSObject(
                "OATS.OpenScript.JETExtension.Diagram.getNodeById", getTag(), getIndex(), getType(),
                id));
        return ret;
    }

    /**
     * Get total number of diagram links
     * 
     * @return int total number of diagram links
     */
    public int getLinkCount() throws Exception {
        String ret = null;

        // The helper returns its count as the first element of a string list; an empty list or a
        // non-numeric string makes this method throw instead of returning a count.
        ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Diagram.getLinkCount",
                getTag(), getIndex(), getType()).get(0);
        return Integer.parseInt(ret);
    }

    /**
     * Get total number of diagram nodes
     * 
     * @return int total number of diagram nodes
     */
    public int getNodeCount() throws Exception {
        String ret = null;

        // Same parsing as getLinkCount: only element 0 is read, and it must hold a decimal integer
        // such as "5".
        ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Diagram.getNodeCount",
                getTag(), getIndex(), getType()).get(0);
        return Integer.parseInt(ret);
    }

    /**
     * Get all the diagram links
     * 
     * @return List the list of diagram links, each link is represented by a
     *         DiagramLink instance
     */
    public List<DiagramLink> getLinks() throws Exception {
        // Unlike the single-link lookups, this calls executeJETJsFunctionReturnJSObject rather
        // than the WhenReady variant, and reads the reply as an array of JS objects.
        List<JSObject> result = executeJETJsFunctionReturnJSObject("OATS.OpenScript.JETExtension.Diagram.getLinks",
                getTag(), getIndex(), getType()).getArray();
        Iterator<JSObject> iterable = result.iterator();
        List<JETDiagram.DiagramLink> links = new ArrayList<JETDiagram.DiagramLink>();
        // Each array element becomes one DiagramLink in page order; a null or JS-null element
        // still produces a link with default fields, so the list size equals the array size.
        while (iterable.hasNext()) {
            links.add(new DiagramLink(iterable.next()));
        }

        return links;
    }

    /**
     * Get all the diagram nodes
     * 
     * @return List the list of diagram nodes, each node is represented by a
     *         DiagramNode instance
     */
    public List<DiagramNode> getNodes() throws Exception {
        // Reads all nodes through executeJETJsFunctionReturnJSObject, the same way getLinks reads
        // links.
        List<JSObject> result = executeJETJsFunctionReturnJSObject("OATS.OpenScript.JETExtension.Diagram.getNodes",
                getTag(), getIndex(), getType()).getArray();
        Iterator<JSObject> iterable = result.iterator();
        List<JETDiagram.DiagramNode> nodes = new ArrayList<JETDiagram.DiagramNode>();
        // One DiagramNode per array element, kept in the order the page returns them.
        while (iterable.hasNext()) {
            nodes.add(new DiagramNode(iterable.next()));
        }

        return nodes;
    }

    /**
     * click node that matches the specified index
     * 
     * @param index specify the index of the node to click
     */
    @Parameters(ids = { "DiagramIndex" })
    @DialogCaption(text = "%JETDiagram.clickNodeByIndex.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.clickNodeByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.clickNodeByIndex.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickNodeByIndex(int index) throws AbstractScriptException {
        Result result = null;
        // The start time is taken before the object check, so the duration in every result covers
        // the check and the helper call.
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            // When checkTestObject returns false, no helper is called and onStartAction and
            // onEndAction are skipped, yet the PASS result below is still recorded.
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // The trailing "true" tells the shared clickByIndex helper to treat the index as a
                // node index; clickLinkByIndex sends "false" to the same helper.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.clickByIndex", getTag(), getIndex(),
                        getType(), Integer.toString(index), String.valueOf(true));
                // Reached only when the helper call returns normally; any exception skips it and
                // goes to the catch block.
                onEndAction();
            }

            // The PASS result carries no exception, the elapsed milliseconds, and a fixed label
            // naming the action; nothing adds to the AttachedData.
            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.clickNodeByIndex");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            // The exception is wrapped in a ScriptException, and its localized message becomes the
            // result text.
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            // onActionFail runs after the FAIL result has been stored. If it returns normally, the
            // next lines replace the last result with a WARN carrying the same exception, so FAIL
            // remains the last result only when onActionFail throws.
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * click link that matches the specified index
     * 
     * @param index specify the index of the link to click
     */
    @Parameters(ids = { "DiagramIndex" })
    @DialogCaption(text = "%JETDiagram.clickLinkByIndex.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.clickLinkByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.clickLinkByIndex.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickLinkByIndex(int index) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // Same helper as clickNodeByIndex; the "false" flag makes the index count links
                // instead of nodes.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.clickByIndex", getTag(), getIndex(),
                        getType(), Integer.toString(index), String.valueOf(false));
                onEndAction();
            }

            // Apart from the flag and this label, the method matches clickNodeByIndex step for
            // step, including the FAIL then WARN handling below.
            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.clickLinkByIndex");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * click link or node that whose id matches the specified id
     * 
     * @param id specify the id of the node or link to click
     */
    @Parameters(ids = { "diagramId" })
    @DialogCaption(text = "%JETDiagram.clickById.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.clickById.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.clickById.TreeText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickById(String id) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // One helper serves both nodes and links, so no node or link flag is sent; the id
                // is forwarded unchanged.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.clickById", getTag(), getIndex(),
                        getType(), id);
                onEndAction();
            }

            // The label recorded on success names the id-based click.
            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.clickById");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * select node that matches the specified index
     * 
     * @param index specify the index of the node to select
     */
    @Parameters(ids = { "DiagramIndex" })
    @DialogCaption(text = "%JETDiagram.selectNodeByIndex.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.selectNodeByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.selectNodeByIndex.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void selectNodeByIndex(int index) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // Calls the selectedByIndex helper with "true", so the index counts nodes.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.selectedByIndex", getTag(), getIndex(),
                        getType(), Integer.toString(index), String.valueOf(true));
                onEndAction();
            }

            // The result handling matches the click methods: PASS on normal return, FAIL then WARN
            // on an exception.
            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.selectNodeByIndex");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * select link that matches the specified index
     * 
     * @param index specify the index of the link to select
     */
    @Parameters(ids = { "DiagramIndex" })
    @DialogCaption(text = "%JETDiagram.selectLinkByIndex.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.selectLinkByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.selectLinkByIndex.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void selectLinkByIndex(int index) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // Same selectedByIndex helper as selectNodeByIndex, with "false" so the index
                // counts links.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.selectedByIndex", getTag(), getIndex(),
                        getType(), Integer.toString(index), String.valueOf(false));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.selectLinkByIndex");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * select node or link that whose id matches the specified id
     * 
     * @param id specify the id of the node or link to select
     */
    @Parameters(ids = { "diagramId" })
    @DialogCaption(text = "%JETDiagram.selectById.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.selectById.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.selectById.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void selectById(String id) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // The selectedById helper takes only the id, since it covers both nodes and links.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.selectedById", getTag(), getIndex(),
                        getType(), id);
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.selectById");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * Target of the steps built by createJETAction, with the recorded ids as varargs. It has no
     * recording annotations, unlike the other actions. An empty call passes an empty array to
     * stringifyArray.
     */
    public void setSelections(String... ids) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());
                // All ids travel as one string argument built by stringifyArray, not as separate
                // helper arguments.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.setSelections", getTag(),
                        getIndex(), getType(), stringifyArray(ids));

                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.setSelections");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * deselect node that matches the specified index
     * 
     * @param index specify the index of the node to deselect
     */
    @Parameters(ids = { "DiagramIndex" })
    @DialogCaption(text = "%JETDiagram.deselectNodeByIndex.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.deselectNodeByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.deselectNodeByIndex.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void deselectNodeByIndex(int index) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // Calls the deselectedByIndex helper with "true", so the index counts nodes;
                // deselectLinkByIndex sends "false" to the same helper.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.deselectedByIndex", getTag(),
                        getIndex(), getType(), Integer.toString(index), String.valueOf(true));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.deselectNodeByIndex");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * deselect node or link that whose id matches the specified id
     * 
     * @param id specify the id of the node or link to deselect
     */
    @Parameters(ids = { "diagramId" })
    @DialogCaption(text = "%JETDiagram.deselectById.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.deselectById.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.deselectById.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void deselectById(String id) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // The deselectedById helper gets only the id and covers both nodes and links,
                // mirroring selectById.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.deselectedById", getTag(), getIndex(),
                        getType(), id);
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.deselectById");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * deselect link that matches the specified index
     * 
     * @param index specify the index of the link to deselect
     */
    @Parameters(ids = { "DiagramIndex" })
    @DialogCaption(text = "%JETDiagram.deselectLinkByIndex.DialogCaptionText")
    @InsertDialog(name = "%JETDiagram.deselectLinkByIndex.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETDiagram.deselectLinkByIndex.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void deselectLinkByIndex(int index) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());

                // Same deselectedByIndex helper as deselectNodeByIndex, with "false" so the index
                // counts links.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.deselectedByIndex", getTag(),
                        getIndex(), getType(), Integer.toString(index), String.valueOf(false));
                onEndAction();
            }

            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.deselectLinkByIndex");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * refresh the diagram
     */
    public void refresh() throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            if (checkTestObject()) {
                onStartAction(this.getClass());
                // The refresh helper needs only the component's tag, index and type, and takes no
                // node or link argument.
                executeJETJsFunctionWhenReadyWithCheckingSucceed(
                        "OATS.OpenScript.JETExtension.Diagram.refresh", getTag(), getIndex(),
                        getType());

                onEndAction();
            }

            // The result handling matches the other actions, including a PASS when checkTestObject
            // returns false.
            result = ResultCodeUtil.buildBasicResult(ResultCode.PASS, System.currentTimeMillis() - startTime, null,
                    data, "Diagram.refresh");
            getVUser().setLastResult(result);
        } catch (Exception e) {
            result = ResultCodeUtil.buildBasicResult(ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            onActionFail(e);
            result = ResultCodeUtil.buildBasicResult(ResultCode.WARN, System.currentTimeMillis() - startTime,
                    new ScriptException(e), data, e.getLocalizedMessage());
            getVUser().setLastResult(result);
        }
    }

    /**
     * check whether the node that matches the specified index is selected
     * 
     * @param index specify the index of the node to check
     * @return boolean check result, true means the node is selected; otherwise
     *         false would be returned.
     */
    public boolean isNodeSelected(int index) throws Exception {
        // Each call fetches a fresh node from the page, so the answer reflects the current
        // selection rather than an earlier getNodes snapshot.
        return getNode(index).isSelected();
    }

    /**
     * check whether the node that whose id matches the specified id is
     * selected
     * 
     * @param id specify the id of the node to check
     * @return boolean check result, true means the node is selected; otherwise
     *         false would be returned.
     */
    public boolean isNodeSelected(String id) throws Exception {
        // Looks the node up by id on every call; a null or JS-null reply gives false.
        return getNode(id).isSelected();
    }

    /**
     * check whether the link that matches the specified index is selected
     * 
     * @param index specify the index of the link to check
     * @return boolean check result, true means the link is selected; otherwise
     *         false would be returned.
     */
    public boolean isLinkSelected(int index) throws Exception {
        // A fresh link lookup by index on each call; a null or JS-null reply gives false.
        return getLink(index).isSelected();
    }

    /**
     * check whether the link that whose id matches the specified id is
     * selected
     * 
     * @param id specify the id of the link to check
     * @return boolean check result, true means the link is selected; otherwise
     *         false would be returned.
     */
    public boolean isLinkSelected(String id) throws Exception {
        // A fresh link lookup by id on each call, read the same way as the index form.
        return getLink(id).isSelected();
    }

    /**
     * Converts a JS property into a plain Java value. Checks run in order: integer, boolean,
     * string, then a parse as double. Example: an integer 7 gives Integer 7, a string "7" stays
     * the String "7", and an untyped 1.5 gives Double 1.5. A value that passes none of these comes
     * back as the JSObject itself. Null or JS-null input gives null.
     */
    protected Object getAdaptableValue(JSObject obj) {
        if (obj == null || obj.isNull()) {
            return null;
        }
        // The text form is computed once and reused by the integer, string and double branches.
        String objString = String.valueOf(obj.getValue());
        if (obj.isInteger()) {
            try {
                // If an integer-flagged value does not parse as an int, the exception is swallowed
                // and the later checks run, so a value beyond the int range can still come back as
                // a Double.
                return Integer.parseInt(objString);
            } catch (NumberFormatException e) {
            }
        }

        if (obj.isBoolean()) {
            // Booleans are returned boxed; the selected fields of nodes and links rely on this to
            // cast the value to Boolean.
            return obj.getBoolean();
        }

        if (obj.isString()) {
            // String-typed values are returned as text even when they look numeric, so a width
            // sent as a string is not a Number and DiagramLink leaves width at 0.
            return objString;
        }

        try {
            // This fallback lets untyped numeric values become Doubles, which DiagramLink then
            // turns into an int width.
            return Double.parseDouble(objString);
        } catch (NumberFormatException e) {
            // Anything that does not parse as a number is returned as the JSObject itself.
            return obj;
        }
    }
}
