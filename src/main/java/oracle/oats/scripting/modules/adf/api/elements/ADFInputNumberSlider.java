/*
 * Wraps an ADF number slider for recorded-script playback. It reads the slider's id, label,
 * disabled, value and required state into a map, and it turns a recorded "Custom_SetValue" action
 * into a cacheable SetValue action that carries the current value. setValue replays a value
 * through browser-side JavaScript. Each private getter first reads a fixed getCustomAttribute slot
 * and calls executeADFJsFunction only when that slot returns null. setValue checks that the
 * component is usable, parses the requested number and compares it with the page's min and max
 * before sending it.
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

@UIObjectName(name = "%adf.inputNumberSlider.uiObjectName")
public class ADFInputNumberSlider extends AbstractADFComponent
{
	private static final Logger m_logger = Logger.getLogger(ADFInputNumberSlider.class.getName());
	/**
	 * Passed as the context argument to the JS helpers and to handleDOMAction, and used as the
	 * prefix of error text.
	 */
	private static final String OBJECT_CLASS = "ADFInputNumberSlider";

	private static final String METHOD_NAME_SET_VALUE = "setValue";

	private static final String PARAMETER_NAME_VALUE = "value";

	public ADFInputNumberSlider(final IBrowserHelperService webdomService,
								final DOMNode node,
								final String absoluteLocator,
								final Integer index)
	{
		super(webdomService, node, absoluteLocator, index);
	}

	public ADFInputNumberSlider()
	{
		super();
	}

	/**
	 * The first getter that throws stops the puts, and the exception is only logged. The map is
	 * returned with whatever keys were set before that, and values are stored as returned, null
	 * included.
	 */
	public Map<String, String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			attributes.put("id", getID());
			attributes.put("label", getLabel());
			attributes.put("disabled", getDisabled());
			attributes.put("value", getValue());
			attributes.put("required", getRequired());
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (final Exception e)
		{
			m_logger.error("ADFInputNumberSlider getAttributes: " + "Get attribute failed.", e);
		}
		return attributes;
	}

	private String getLabel() throws Exception
	{
		// Slots 0 to 3 hold label, disabled, value and required in that order. The JS lookup runs
		// only for an empty slot.
		String ret = getCustomAttribute(0);
		if (ret == null)
		{
			String id = getID();
			// Only the first element of the returned array is used.
			ret = executeADFJsFunction("getLabelStrict", id, OBJECT_CLASS)[0];
		}
		return ret;
	}

	private String getDisabled() throws Exception
	{
		String ret = getCustomAttribute(1);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getDisabledAttribute", id, OBJECT_CLASS + " getDisabled")[0];
		}
		return ret;
	}

	private String getValue() throws Exception
	{
		String ret = getCustomAttribute(2);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("ADFInputNumberSliderGetValueAttribute", id)[0];
		}
		return ret;
	}

	private String getRequired() throws Exception
	{
		String ret = getCustomAttribute(3);
		if (ret == null)
		{
			String id = getID();
			ret = executeADFJsFunction("getRequiredAttribute", id, OBJECT_CLASS + " getRequired")[0];
		}
		return ret;
	}

	@Override
	public void registerEvents()
	{
	}

	/**
	 * Only "Custom_SetValue" yields an action: the prefix is stripped to "SetValue" and compared
	 * case-sensitively. Any other type, or a null type, returns null, and so does any exception,
	 * which is logged.
	 */
	@Override
	public DOMAction createADFAction(final DOMAction action)
	{
		DOMAction customAction = null;
		try
		{
			String actionType = action.getType();
			if (actionType != null && actionType.startsWith("Custom_"))
			{
				actionType = actionType.substring("Custom_".length());

				if ("SetValue".equals(actionType))
				{
					customAction = new DOMAction();
					customAction.setCanCache(true);
					customAction.setType("SetValue");
					// The value is read from the component when the action is built and stored
					// under "value", the same id that setValue's @Parameters declares.
					String value = getValue();
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					customAction.addParameter(PARAMETER_NAME_VALUE, value);
				}
			}
		}
		catch (final Exception ex)
		{
			m_logger.error("ADFInputNumberSlider createADFAction: " + "createADFAction failed.", ex);
			customAction = null;
		}

		return customAction;
	}

	// ================ Element Actions ================

	@DialogCaption(text = "%ADFInputNumberSlider.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "value" })
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(final String value) throws AbstractScriptException
	{
		// The success path ends in onEndAction and each failure branch in onActionFail. When
		// checkTestObject returns false, neither is called.
		onStartAction(this.getClass());
		try
		{
			if (checkTestObject())
			{
				waitForPageLoadedProtected();
				String id = getID();
				String runADFAction = "ADFInputNumberSliderRun";
				// Only the string "false", in any case, lets the action proceed; "true" or any
				// other reply goes to the failure branch.
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id, OBJECT_CLASS + " runADFAction")[0];
				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly))
				{
					// check data
					float num = 0;
					try
					{
						// "12.5" parses to 12.5, while "abc" or null throws and is reported as a
						// non-numeric value.
						num = Float.parseFloat(value);
					}
					catch (final Exception e)
					{
						onActionFail(PlaybackException.createPlaybackException(runADFAction + " value cannot be converted to numeric"));
					}
					float min = 0;
					float max = 0;
					try
					{
						// Min and max come from the page as strings and the check is inclusive:
						// with min 0 and max 100, 100 passes and 100.5 fails. A parse failure of
						// min or max lands in the same catch and is reported with whatever min and
						// max held at that point.
						min = Float.parseFloat(executeADFJsFunction("ADFInputNumberSliderGetMin", id)[0]);
						max = Float.parseFloat(executeADFJsFunction("ADFInputNumberSliderGetMax", id)[0]);
						if (num < min || num > max)
						{
							throw new Exception("out of range");
						}
					}
					catch (final Exception e)
					{
						onActionFail(PlaybackException.createPlaybackException(runADFAction + " value " + num + " out of range (min=" + min + ", max=" + max + ")"));
					}
					try
					{
						// The original string is sent, not the parsed float, so "5.00" reaches the
						// page as typed.
						executeADFJsFunction("ADFInputNumberSliderRunSetValue", id, value);
						onEndAction();
					}
					catch (final Exception e)
					{
						onActionFail(PlaybackException.createPlaybackException(runADFAction + " SetValue executeADFJsFunction failed."));
					}
				}
				else
				{
					onActionFail(PlaybackException.createPlaybackException(runADFAction + " SetValue runADFAction: " + "Component is null or disabled or readOnly. id:" + id));
				}
			}
		}
		catch (final Exception e)
		{
			// Catches exceptions from getID, the page wait and the usability check.
			onActionFail(e);
		}

	}
}
