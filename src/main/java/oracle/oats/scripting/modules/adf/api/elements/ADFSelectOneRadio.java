package oracle.oats.scripting.modules.adf.api.elements;

import java.util.ArrayList;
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
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

/**
 * Test object for an ADF selectOneRadio component. Actions run through ADF JavaScript helper
 * functions keyed by the component id, and attribute getters prefer a cached custom attribute over
 * a live script call.
 */
@UIObjectName(name = "%adf.selectOneRadio.uiObjectName")
public class ADFSelectOneRadio extends AbstractADFComponent {
    private final static Logger m_logger = Logger
            .getLogger(ADFSelectOneRadio.class.getName());

    private static final String OBJECT_CLASS = "ADFSelectOneRadio";

    private static final String METHOD_NAME_SELECT = "select";

    /** The ID of parameter "item" */
    private static final String PARAMETER_NAME_ITEM = "item";

    public ADFSelectOneRadio(IBrowserHelperService webDOMService, DOMNode obj,
            String pathDefinition, Integer recordId) {
        super(webDOMService, obj, pathDefinition, recordId);
    }

    public ADFSelectOneRadio() {
    }

    /**
     * Maps a recorded "Custom_Select" action to a Select action carrying one "item" parameter. Any
     * other type, or a null type, yields null, as does any exception, which is logged and not
     * rethrown.
     */
    @Override
    protected DOMAction createADFAction(DOMAction action) {
        DOMAction customAction = null;

        String actionType = action.getType();
        try {
            if ((actionType != null) && (actionType.startsWith("Custom_"))) {
                actionType = actionType.substring("Custom_".length());
                if ("Select".equals(actionType)) {

                    // Custom attribute slot 5 holds the recorded item text. It is read before the
                    // action is built, so a null here becomes a null "item" value rather than an
                    // error.
                    String item = getCustomAttribute(5);
                    customAction = new DOMAction();
                    customAction.setCanCache(true);
                    customAction.setShouldCheckParameter(true);

                    List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                    customAction.setType("Select");

                    // handleDOMAction runs before the parameter list is attached, so it sees the
                    // action without parameters. Keep this order unless handleDOMAction is known
                    // not to depend on it.
                    handleDOMAction(customAction, OBJECT_CLASS,
                            METHOD_NAME_SELECT);
                    parameters.add(new NameValuePair(PARAMETER_NAME_ITEM, item));
                    customAction.setParameters(parameters);
                }
            }
        } catch (Exception ex) {
            m_logger.error("ADFSelectOneRadio createADFAction: createADFAction failed.",
                    ex);
        }

        return customAction;
    }

    /**
     * Selects the value in the ADF component.
     * 
     * @param selectItem The item which needs to be selected.
     * @throws AbstractScriptException The method is unable to select or an
     *         unknown error is encountered.
     */
    @DialogCaption(text = "%ADFSelectOneRadio.select.DialogCaptionText")
    @InsertDialog(name = "%ADF.select.InsertDialogName", treeOrder = 10)
    @Parameters(ids = { PARAMETER_NAME_ITEM })
    @TreeText(text = "%select.select.TreeText.item")
    @TreeIcon(icon = "icons/mouse.gif")
    public void select(String selectItem) throws AbstractScriptException {
        this.onStartAction(getClass());
        try {
            if (checkTestObject()) {
                waitForPageLoadedProtected();

                String id = getID();
                // The script returns the string "false" only when the component exists, is enabled
                // and is editable. Any other value, including null, is treated as not actionable.
                String compDisabledOrNullOrReadyOnly = executeADFJsFunction(
                        "isCompNullOrDisabledOrReadOnly", id,
                        "ADFSelectOneRadio runADFAction")[0];
                // The comparison ignores case here, while the shuttle actions compare exactly. A
                // result of "FALSE" is accepted by this class and rejected there.
                if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
                    try {
                        executeADFJsFunction("ADFSelectOneRadioRunSelect", id,
                                selectItem);
                        // onEndAction is reached only when the select script returns without
                        // throwing. A script failure is reported with a generic message, and the
                        // original exception is dropped.
                        onEndAction();
                    } catch (Exception e) {
                        onActionFail(PlaybackException
                                .createPlaybackException("ADFSelectOneRadio executeADFJsFunction failed."));
                    }
                } else {
                    onActionFail(PlaybackException
                            .createPlaybackException("ADFSelectOneRadio runADFAction: Component is null or disabled or readOnly. id:"
                                    + id));
                }
            }
        } catch (Exception e) {
            onActionFail(e);
        }
    }

    /**
     * Selects order of the value to select in the ADF component.
     * 
     * @param index The order of the value to select.
     * @throws AbstractScriptException The method is unable to select or an
     *         unknown error is encountered.
     */
    public void select(Integer index) throws AbstractScriptException {
        this.onStartAction(getClass());
        try {
            if (checkTestObject()) {
                waitForPageLoadedProtected();

                String id = getID();
                String compDisabledOrNullOrReadyOnly = null;
                compDisabledOrNullOrReadyOnly = executeADFJsFunction(
                        "isCompNullOrDisabledOrReadOnly", id,
                        "ADFSelectOneRadio runADFAction")[0];
                if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
                    if (index != null) {
                        try {
                            executeADFJsFunction(
                                    "ADFSelectOneRadioRunSelectByIndex", id,
                                    String.valueOf(index));
                            onEndAction();
                        } catch (Exception e) {
                            onActionFail(PlaybackException
                                    .createPlaybackException("ADFSelectOneRadio executeADFJsFunction fail...function name:ADFSelectOneRadioRunSelectByIndex."));
                        }

                    } else {
                        onActionFail(PlaybackException
                                .createPlaybackException("ADFSelectOneRadio runADFAction: index is null."));
                    }

                } else {
                    // The failure text names ADFSelectOneChoice and omits the id, unlike the
                    // text-based select. Anything that matches on this message must use this exact
                    // text.
                    onActionFail(PlaybackException
                            .createPlaybackException("ADFSelectOneChoice runADFAction: Component is null or disabled or readOnly."));
                }

            }
        } catch (Exception e) {
            onActionFail(e);
        }
    }

    /**
     * Selects order of the value in the ADF component.
     * 
     * @param index The order of the value to select.
     * @throws AbstractScriptException The method is unable to select or an
     *         unknown error is encountered.
     */
    @DialogCaption(text = "%ADFSelectOneRadio.selectByIndex.DialogCaptionText")
    @InsertDialog(name = "%ADF.selectByIndex.InsertDialogName", treeOrder = 10)
    @Parameters(ids = { "itemIndex" })
    @TreeText(text = "%select.selectByIndex.TreeText.item")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectByIndex(int index) throws AbstractScriptException {
        this.onStartAction(getClass());
        try {
            if (checkTestObject()) {
                waitForPageLoadedProtected();

                String id = getID();
                String compDisabledOrNullOrReadyOnly = null;
                compDisabledOrNullOrReadyOnly = executeADFJsFunction(
                        "isCompNullOrDisabledOrReadOnly", id,
                        "ADFSelectOneRadio runADFAction")[0];
                if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly)) {
                    try {
                        executeADFJsFunction(
                                "ADFSelectOneRadioRunSelectByIndex", id,
                                String.valueOf(index));
                        onEndAction();
                    } catch (Exception e) {
                        onActionFail(PlaybackException
                                .createPlaybackException("ADFSelectOneRadio executeADFJsFunction fail...function name:ADFSelectOneRadioRunSelectByIndex."));
                    }
                } else {
                    onActionFail(PlaybackException
                            .createPlaybackException("ADFSelectOneChoice runADFAction: Component is null or disabled or readOnly."));
                }
            }
        } catch (Exception e) {
            onActionFail(e);
        }
    }

    /**
     * Gets the value of the disabled attribute for the ADF component.
     * 
     * @return The value of the disabled attribute for the ADF component.
     * @throws Exception If an error is encountered.
     */
    private String getDisabled() throws Exception {
        String ret = getCustomAttribute(0);

        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("getDisabledAttribute", id,
                    "ADFSelectOneRadio getDisabled")[0];
        }

        return ret;
    }

    /**
     * Gets the value of the label attribute for the ADF component.
     * 
     * @return The value of the label attribute for the ADF component.
     * @throws Exception If an error is encountered.
     */
    private String getLabel() throws Exception {
        String ret = getCustomAttribute(1);

        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("getLabelAttribute", id,
                    "ADFSelectOneRadio getLabel")[0];
        }

        return ret;
    }

    /**
     * Gets the value of the readOnly attribute for the ADF component.
     * 
     * @return The value of the readOnly attribute for the ADF component.
     * @throws Exception If an error is encountered.
     */
    private String getReadOnly() throws Exception {
        String ret = getCustomAttribute(2);

        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("getReadOnlyAttribute", id,
                    "ADFSelectOneRadio getReadOnly")[0];
        }

        return ret;
    }

    /**
     * Gets the value of the required attribute for the ADF component.
     * 
     * @return The value of the required attribute for the ADF component.
     * @throws Exception If an error is encountered.
     */
    private String getRequired() throws Exception {
        String ret = getCustomAttribute(3);

        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("getRequiredAttribute", id,
                    "ADFSelectOneRadio getRequired", id)[0];
        }

        return ret;
    }

    /**
     * Gets the number of items for the ADF component.
     * 
     * @return The number of items for the ADF component.
     * @throws Exception If an error is encountered.
     */
    public int getItemCount() throws Exception {
        int ret = 0;

        if (getCustomAttribute(7) == null) {
            String id = getID();
            ret = Integer.parseInt(executeADFJsFunction(
                    "ADFSelectOneChoiceGetItemCount", id)[0]);
        } else {
            ret = Integer.parseInt(getCustomAttribute(7));
        }
        return ret;
    }

    /**
     * Gets the selected value for the ADF component.
     * 
     * @return The selected value for the ADF component.
     * @throws Exception If an error is encountered.
     */
    public String getSelected() throws Exception {
        String ret = getCustomAttribute(4);

        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("ADFSelectOneRadioGetSelected", id)[0];
        }

        return ret;
    }

    /**
     * Gets the ADFSelectOneRadioGetVisibleAttribute for the ADF component.
     * 
     * @return The ADFSelectOneRadioGetVisibleAttribute for the ADF component.
     * @throws Exception If an error is encountered.
     */
    private String getVisible() throws Exception {
        String ret = getCustomAttribute(6);

        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("ADFSelectOneRadioGetVisibleAttribute",
                    id)[0];
        }

        return ret;
    }

    /**
     * Gets the order of the selected value for the ADF component.
     * 
     * @return The order of the selected value for the ADF component, or -1 if
     *         it cannot be determined.
     */
    public int getSelectedIndex() {
        int ret = -1;
        try {
            if (getCustomAttribute(8) == null) {
                String id = getID();
                ret = Integer.parseInt(executeADFJsFunction(
                        "ADFSelectOneRadioGetSelectedIndex", id)[0]);
            } else {
                ret = Integer.parseInt(getCustomAttribute(8));
            }

        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * Gets the listed value for the ADF component.
     * 
     * @return The listed value for the ADF component.
     * @throws Exception If an error is encountered.
     */
    private String getContents() throws Exception {
        String ret = getCustomAttribute(9);

        if (ret == null) {
            String id = getID();
            ret = executeADFJsFunction("ADFSelectOneRadioGetContents", id)[0];
        }
        return ret;
    }

    /**
     * Collapses each ";;" into ";", so "a;;b" becomes "a;b". A null from getContents passes
     * through as null.
     */
    private String getTextContents() throws Exception {

        String ret = getContents();
        if (ret == null) {
            return null;
        } else {
            return (ret.replace(";;", ";"));
        }
    }

    /**
     * Gets the values of the attributes for the ADF component.
     * 
     * @return The values of the attributes for the ADF component.
     * @throws Exception If an error is encountered.
     */
    public Map<String, String> getAttributes() throws Exception {
        Map<String, String> attributes = new HashMap<String, String>();

        try {
            attributes.put("id", getID());
            attributes.put("disabled", getDisabled());
            attributes.put("label", getLabel());
            attributes.put("readOnly", getReadOnly());
            attributes.put("required", getRequired());
            attributes.put("value", getSelected());
            attributes.put("visible", getVisible());
            attributes.put("absoluteLocator", getAbsoluteLocator());

            // Numeric attributes are stored as strings. selectedIndex may be "-1" when the index
            // could not be read.
            attributes.put("itemCount", String.valueOf(getItemCount()));
            attributes.put("selectedIndex", String.valueOf(getSelectedIndex()));
            attributes.put("contents", getTextContents());

        } catch (Exception e) {
            m_logger.error("ADFSelectOneRadio getAttributes: Get attribute failed.", e);
        }

        return attributes;
    }

    /**
     * Returns the child input elements whose type is radio, in the order given by
     * getChildrenDOMElements. It returns null, not an empty list, when there are no inputs or the
     * lookup fails.
     */
    public List<DOMElement> getAllItems() {
        try {
            List<DOMElement> inputs = getChildrenDOMElements("input");
            if (inputs != null) {
                List<DOMElement> ret = new ArrayList<DOMElement>();
                for (DOMElement input : inputs) {
                    if ("radio".equalsIgnoreCase(input.getAttribute("type"))) {
                        ret.add(input);
                    }
                }
                return ret;
            }
            return null;
        } catch (Exception e) {
            m_logger.warn("ADFSelectOneRadio getAllItem failed.", e);
            return null;
        }
    }
}
