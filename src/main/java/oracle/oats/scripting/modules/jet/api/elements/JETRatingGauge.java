/*
 * Records and replays a JET rating gauge on top of JETGaugeBase. While recording, a
 * "Custom_ojoptionchange" event becomes a cacheable setValue step whose argument is stored under
 * "ratingValue". getValue() and setValue() only delegate to the base class. Overriding them lets
 * setValue() carry this gauge's own parameter id, dialog texts and icon.
 */
package oracle.oats.scripting.modules.jet.api.elements;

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

@UIObjectName(name = "%jet.ratingGauge.uiObjectName")
public class JETRatingGauge extends JETGaugeBase {
    private static final Logger m_logger = Logger.getLogger(JETRatingGauge.class.getName());

    private static final String OBJECT_CLASS = "JETRatingGauge";
    private static final String METHOD_NAME_SET_VALUE = "setValue";
    private static final String PARAMETER_NAME_RATINGGAUGE_VALUE = "ratingValue";

    public JETRatingGauge(IBrowserHelperService webDOMService, DOMNode node, String framePath, Integer frameIndex) {
        super(webDOMService, node, framePath, frameIndex);
    }

    public JETRatingGauge() {
        super();
    }

    @Override
    protected Map<String, String> _getAttributes() throws Exception {
        // Adds nothing, so the attributes are exactly those the base class reports.
        Map<String, String> ret = super.getAttributes();

        return ret;
    }

    @Override
	protected DOMAction createJETAction(DOMAction action) {
        DOMAction customAction = null;
        String actionType = action.getType();
        // A null type, a type without "Custom_", or any custom type other than ojoptionchange
        // leaves the result null.
        if (null != actionType && actionType.startsWith("Custom_")) {
            actionType = actionType.substring("Custom_".length());
            try {
                if ("ojoptionchange".equalsIgnoreCase(actionType)) {
                    customAction = new DOMAction();
                    customAction.setType(actionType);
                    customAction.setCanCache(true);

                    // Binds the action to this class and to setValue before the rating parameter
                    // is attached.
                    handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);

                    String value = getCustomAttribute(0);
                    // The first custom attribute of the event is stored as a string, such as "3",
                    // under ratingValue.
                    customAction.addParameter(PARAMETER_NAME_RATINGGAUGE_VALUE, value);
                }
            } catch (Exception ex) {
                m_logger.error("JETRatingGauge: createJETAction failed.", ex);
            }
        }

        return customAction;
    }

    @Override
    public Double getValue() throws Exception {
        // Pure delegation to JETGaugeBase, kept so the method is declared on this class.
        return super.getValue();
    }

    @Override
    @Parameters(ids = { PARAMETER_NAME_RATINGGAUGE_VALUE })
    @DialogCaption(text = "%JETRatingGauge.setValue.DialogCaptionText")
    @InsertDialog(name = "%JETRatingGauge.setValue.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%JETRatingGauge.setValue.TreeText")
    @TreeIcon(icon = "icons/keyboard.gif")
    public void setValue(double value) throws AbstractScriptException {
        // Delegates to the base implementation; only the annotations above differ from
        // JETGaugeBase.
        super.setValue(value);
    }
}
