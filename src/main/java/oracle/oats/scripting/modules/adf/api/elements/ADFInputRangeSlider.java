/*
 * Wraps an ADF range slider whose value holds two ends. getAttributes gathers id, value, required,
 * label, disabled and visible. createADFAction splits the recorded value into min and max
 * parameters of a SetRange action, and setRange replays both bounds in one JS call after the
 * usability check. Getters read custom slots 0 to 4 first and call JS only on null.
 */
package oracle.oats.scripting.modules.adf.api.elements;

import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name = "%adf.inputRangeSlider.uiObjectName")
public class ADFInputRangeSlider extends AbstractADFComponent
{
	private static final Logger m_logger = Logger.getLogger(ADFInputRangeSlider.class.getName());
	private static final String OBJECT_CLASS = "ADFInputRangeSlider";

	private static final String METHOD_NAME_SET_RANGE = "setRange";

	private static final String PARAMETER_NAME_MIN = "min";
	private static final String PARAMETER_NAME_MAX = "max";

	public ADFInputRangeSlider(final IBrowserHelperService webDOMService,
							   final DOMNode node,
							   final String absoluteLocator,
							   final Integer index)
	{
		super(webDOMService, node, absoluteLocator, index);
	}

	public ADFInputRangeSlider()
	{
		super();
	}

	/**
	 * The first failing getter stops the puts and is only logged, so the returned map may be
	 * partial; values may be null.
	 */
	public Map<String, String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			attributes.put("id", getID());
			attributes.put("value", getValue());
			attributes.put("required", getRequired());
			attributes.put("label", getLabel());
			attributes.put("disabled", getDisabled());
			attributes.put("visible", getVisible());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (final Exception e)
		{
			m_logger.error("ADFInputRangeSlider getAttributes: " + "Get attribute failed.", e);
		}
		return attributes;
	}

	private String getValue() throws Exception
	{
		// This component's slot order is 0 value, 1 required, 2 label, 3 disabled and 4 visible.
		String ret = getCustomAttribute(0);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("ADFInputRangeSliderGetValueAttribute", id)[0];
		}
		return ret;
	}

	private String getRequired() throws Exception
	{
		String ret = getCustomAttribute(1);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getRequiredAttribute", id, OBJECT_CLASS + " getRequired")[0];
		}
		return ret;
	}

	private String getLabel() throws Exception
	{
		String ret = getCustomAttribute(2);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getLabelStrict", id, OBJECT_CLASS)[0];
		}
		return ret;
	}

	private String getDisabled() throws Exception
	{
		String ret = getCustomAttribute(3);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, OBJECT_CLASS + " getDisabled")[0];
		}
		return ret;
	}

	private String getVisible() throws Exception
	{
		String ret = getCustomAttribute(4);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getVisibleAttribute", id, OBJECT_CLASS + " getVisible")[0];
		}
		return ret;
	}

	/**
	 * The "Custom_" prefix is matched case-sensitively but "SetRange" case-insensitively, so
	 * "Custom_setrange" also qualifies; the stored type is always "SetRange". Other types return
	 * null.
	 */
	@Override
	protected DOMAction createADFAction(final DOMAction action)
	{
		DOMAction customAction = null;
		String actionType = action.getType();

		if (actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());

			if ("SetRange".equalsIgnoreCase(actionType))
			{
				try
				{
					customAction = new DOMAction();
					customAction.setType("SetRange");
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_RANGE);
					// the value is encoded as "min;;max"
					String range = getValue();
					customAction.setCanCache(true);
					// For "10;;90", indexOf gives 2, so min is "10" and max starts at index 4,
					// giving "90". A value without ";;" makes substring(0, -1) throw, and a null
					// value throws too. Both are caught, logged and return null.
					customAction.addParameter(PARAMETER_NAME_MIN, range.substring(0, range.indexOf(";;")));
					customAction.addParameter(PARAMETER_NAME_MAX, range.substring(range.indexOf(";;") + 2));
				}
				catch (Exception exe)
				{
					m_logger.error("ADFInputRangeSlider createADFAction: " + "failed.", exe);
					return null;
				}
			}
		}

		return customAction;
	}

	// ================ Element Actions ================

	@DialogCaption(text = "%ADFInputRangeSlider.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "min", "max" })
	@TreeText(text = "%inputRange.setRange.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void setRange(final String min, final String max) throws AbstractScriptException
	{
		// checkTestObject sits outside the try, so an exception it throws goes to the caller
		// rather than to onActionFail.
		onStartAction(this.getClass());

		if (checkTestObject())
		{
			try
			{
				waitForPageLoadedProtected();
				String id = getID();
				String runADFAction = "ADFInputRangeSlider";
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id, runADFAction + " runADFAction")[0];
				// Only a reply of "false", in any case, lets the range be set; anything else fails
				// the action.
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly))
				{
					// Both bounds go to the page as given strings, with no parsing and no check
					// that min is at most max.
					executeADFJsFunction("ADFInputRangeSliderRunSetRange", id, min, max);
					onEndAction();
				}
				else
				{
					onActionFail(PlaybackException.createPlaybackException(runADFAction + " runADFAction: " + "Component is null or disabled or readOnly. id:" + id));
				}
			}
			catch (Exception e)
			{
				// Reports exceptions from the page wait, getID or either JS call.
				onActionFail(e);
			}
		}
	}
}
