/*
 * Wraps a JET dial gauge. Reading the value, reading the metric label and setting the value are
 * all delegated to JETGaugeBase. This class adds the script-editor annotations for setValue and
 * turns a recorded option-change event into a setValue step that carries the new value.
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

/**
 * JET DialGauge element
 * 
 */
@UIObjectName(name = "%jet.dialGauge.uiObjectName")
public class JETDialGauge extends JETGaugeBase {
	private static final Logger m_logger = Logger.getLogger(JETDialGauge.class
			.getName());
/**
 * OBJECT_CLASS and METHOD_NAME_SET_VALUE are handed to handleDOMAction to name the class and
 * method of the step produced from a recorded event.
 */
private static final String OBJECT_CLASS = "JETDialGauge";
	
	private static final String METHOD_NAME_SET_VALUE = "setValue";
	
	private static final String PARAMETER_NAME_DIALGAUGE_VALUE = "dialGaugeValue";


	/**
	 * Constructor
	 * 
	 * @param webDOMService
	 * @param node
	 * @param className
	 * @param recId
	 */
	public JETDialGauge(IBrowserHelperService webDOMService, DOMNode node,
			String className, Integer recId) {
		super(webDOMService, node, className, recId);
	}

	/**
	 * Constructor
	 */
	public JETDialGauge() {
		super();
	}

	/**
	 * Get Attribute
	 * 
	 * @return HashMap<String, String>
	 */
	@Override()
	protected Map<String, String> _getAttributes() throws Exception {
		// Adds nothing of its own; the attribute map is the one the base class builds.
		Map<String, String> attributes = super.getAttributes();

		return attributes;
	}




	/**
	 * Custom action
	 * 
	 * @param action
	 * @return
	 */
	@Override()
	protected DOMAction createJETAction(DOMAction action) {

		DOMAction customAction = null;
		String actionType = action.getType();

		if (actionType != null && actionType.startsWith("Custom_")) {

			actionType = actionType.substring("Custom_".length());

			try {
				// Reached only for types that began with "Custom_". After the prefix is stripped,
				// "ojoptionchange" in any letter case is the one event handled, and everything
				// else returns null.
				if (("ojoptionchange".equalsIgnoreCase(actionType))
				) {
					customAction = new DOMAction();
					
					customAction.setType(actionType);

					customAction.setCanCache(true);
					// config DOMAction with component and method name
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					
					
					// Custom attribute 0 holds the gauge value as text and is stored unparsed as
					// the step parameter.
					String value = this.getCustomAttribute(0);
					customAction.addParameter(PARAMETER_NAME_DIALGAUGE_VALUE, value);
					
					return customAction;
				}
			} catch (Exception ex) {

				// The exception is only logged. Whatever customAction holds at this point is
				// returned below, which is null if the DOMAction was never created.
				m_logger.error("JETDialGauge: createJETAction failed.", ex);

			}
		}

		return customAction;
	}


	/**
	 * Get current dialgauge's value
	 * 
	 * @return Double
	 * @throws Exception 
	 */
	@Override()
	public Double getValue() throws Exception {
		
		return super.getValue();
	}


	/**
	 * get metric label
	 * 
	 * @return String
	 * @throws Exception 
	 */
	@Override()
	public String getMetricLabel() throws Exception {

		return super.getMetricLabel();
	}



	/**
	 * Set dialgauge value
	 * 
	 * @param value
	 * @throws AbstractScriptException
	 */
	@Override()
	@Parameters(ids = PARAMETER_NAME_DIALGAUGE_VALUE)
	@DialogCaption(text = "%JETDialGauge.setValue.DialogCaptionText")
	@InsertDialog(name = "%JETDialGauge.setValue.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETDialGauge.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(double value) throws AbstractScriptException {	

		// Overridden so the annotations above attach to this class's setValue; JETGaugeBase does
		// the work.
		super.setValue(value);

	}
}
