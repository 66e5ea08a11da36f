/*
 * Wraps a JET status meter gauge whose reads and setter are inherited unchanged from JETGaugeBase.
 * This class adds the metric label to the reported attributes and turns recorded ojoptionchange
 * events into a setValue step carrying the recorded value.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.statusMeterGauge.uiObjectName")
public class JETStatusMeterGauge extends JETGaugeBase {

    private static final Logger m_logger = Logger.getLogger(JETStatusMeterGauge.class.getName());

    private static final String OBJECT_CLASS = "JETStatusMeterGauge";

    private static final String METHOD_NAME_SET_VALUE = "setValue";

    private static final String PARAMETER_NAME_STATUSMETERGAUGE_VALUE = "statusMeterGaugeValue";

    public JETStatusMeterGauge(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    public JETStatusMeterGauge() {
    }

    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        Map<String, String> attributes = super.getAttributes();

        // Calls getMetricLabel unguarded, so an error there propagates out of _getAttributes.
        attributes.put("metric label", getMetricLabel());

        return attributes;
    }

    @Override
    protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;

        String actionType = action.getType();

        // Non-custom or null types give null. The Custom_ prefix is removed and the rest is
        // matched ignoring case.
        if (actionType != null && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
                if ("ojoptionchange".equalsIgnoreCase(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    customAction.setCanCache(true);

                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);

                    // The first custom attribute is passed through as text, unparsed.
                    String value = getCustomAttribute(0);
                    customAction.addParameter(PARAMETER_NAME_STATUSMETERGAUGE_VALUE, value);
                }
            } catch (Exception ex) {
                // The error is logged but customAction is not reset, so an exception raised after
                // the action was created still returns that partly filled action.
                m_logger.error("JETStatusMeterGauge: createJETAction failed.", ex);
            }
        }

        return customAction;
    }

    /**
     * These overrides only delegate to JETGaugeBase and add no behavior.
     */
    @Override
    public Double getValue() throws Exception {
        return super.getValue();
    }

    @Override
    public Double getMax() throws Exception {
        return super.getMax();
    }

    @Override
    public Double getMin() throws Exception {
        return super.getMin();
    }

    @Override
    public List<Double> getThresholds() throws Exception {
        return super.getThresholds();
    }

    @Override
    public String getMetricLabel() throws Exception {
        return super.getMetricLabel();
    }

    /**
     * Delegates to the base setter. The annotations here supply this class's dialog caption, tree
     * text, icon and the parameter id used when recording.
     */
    @Override
    @Parameters(ids = { PARAMETER_NAME_STATUSMETERGAUGE_VALUE })
    @DialogCaption(text = "%JETStatusMeterGauge.setValue.DialogCaptionText")
    @InsertDialog(name = "%JETStatusMeterGauge.setValue.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETStatusMeterGauge.setValue.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void setValue(double value) throws AbstractScriptException {
        super.setValue(value);
    }

}
