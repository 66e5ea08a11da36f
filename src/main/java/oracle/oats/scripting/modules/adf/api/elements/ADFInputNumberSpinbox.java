/*
 * Wraps an ADF number spinbox for playback. getAttributes collects id, label, value, disabled and
 * required, replacing any null with an empty string. createADFAction turns "Custom_SetValue" into
 * a cacheable SetValue action, and getValid asks the page whether the current entry is valid.
 * setValue pushes a value through JavaScript after checking that the component is usable, and it
 * does no numeric or range check itself. Getters read a custom-attribute slot before falling back
 * to a JS lookup.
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

@UIObjectName(name = "%adf.inputNumberSpinbox.uiObjectName")
public class ADFInputNumberSpinbox extends AbstractADFComponent
{
	private static final Logger m_logger = Logger.getLogger(ADFInputNumberSpinbox.class.getName());
	private static final String OBJECT_CLASS = "ADFInputNumberSpinbox";

	private static final String METHOD_NAME_SET_VALUE = "setValue";

	private static final String PARAMETER_NAME_VALUE = "value";

	public ADFInputNumberSpinbox(final IBrowserHelperService webdomService,
								 final DOMNode node,
								 final String absoluteLocator,
								 final Integer index)
	{
		super(webdomService, node, absoluteLocator, index);
	}

	public ADFInputNumberSpinbox()
	{
		super();
	}

	/**
	 * Every getter runs before the first put, so an exception from any of them leaves the map
	 * empty.
	 */
	public Map<String, String> getAttributes() throws Exception
	{
		Map<String, String> attributes = new HashMap<String, String>();
		try
		{
			String id = getID();
			String label = getLabel();
			String disabled = getDisabled();
			String value = getValue();
			String required = getRequired();
			// A null becomes "", so callers never see a null for these five keys.
			attributes.put("id", id == null ? "" : id);
			attributes.put("label", label == null ? "" : label);
			attributes.put("value", value == null ? "" : value);
			attributes.put("disabled", disabled == null ? "" : disabled);
			attributes.put("required", required == null ? "" : required);
			attributes.put("absoluteLocator", getAbsoluteLocator());
		}
		catch (final Exception e)
		{
			m_logger.error("ADFInputNumberSpinbox getAttributes: " + "Get attribute failed.", e);
		}
		return attributes;
	}

	private String getLabel() throws Exception
	{
		// Slots 0 to 3 hold label, disabled, value and required; the JS call runs only when the
		// slot is null.
		String ret = getCustomAttribute(0);
		if (ret == null)
		{
			String id = getID();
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
			// Uses the generic value lookup with just the id and no context string.
			ret = executeADFJsFunction("getValueAttribute", id)[0];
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

	/**
	 * Only "Custom_SetValue" produces an action, and other types return null. Errors are logged
	 * and also return null.
	 */
	@Override
	public DOMAction createADFAction(final DOMAction action)
	{
		try
		{
			DOMAction customAction = null;
			String actionType = action.getType();
			if (actionType != null && actionType.startsWith("Custom_"))
			{
				actionType = actionType.substring("Custom_".length());
				if ("SetValue".equals(actionType))
				{
					customAction = new DOMAction();
					// The value comes only from custom slot 4 with no JS fallback, so the
					// parameter carries null when that slot is empty.
					String value = getCustomAttribute(4);
					// At this point actionType has been stripped and equals "SetValue".
					customAction.setType(actionType);
					customAction.setCanCache(true);

					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SET_VALUE);
					customAction.addParameter(PARAMETER_NAME_VALUE, value);
				}
			}
			return customAction;
		}
		catch (final Exception e)
		{
			m_logger.error("ADFInputNumberSpinbox createADFAction: " + "failed.", e);
			return null;
		}
	}

	/**
	 * The default "false" makes any lookup failure report not valid. The comparison ignores case,
	 * so "TRUE" counts as valid.
	 */
	public boolean getValid()
	{
		String ret = "false";
		try
		{
			String id = getID();
			ret = executeADFJsFunction("ADFInputNumberSpinboxGetValid", id)[0];
		}
		catch (final Exception e)
		{
			m_logger.error("ADFInputNumberSpinbox getValid failed.", e);
		}
		return ret.equalsIgnoreCase("true");
	}

	// ================ Element Actions ================

	@DialogCaption(text = "%ADFInputNumberSpinbox.setValue.DialogCaptionText")
	@InsertDialog(name = "%ADF.setValue.InsertDialogName", treeOrder = 10)
	@Parameters(ids = { "value" })
	@TreeText(text = "%input.setValue.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setValue(final String value) throws AbstractScriptException
	{
		// Marks the action start; success ends in onEndAction and failures in onActionFail.
		onStartAction(this.getClass());
		try
		{
			if (checkTestObject())
			{
				waitForPageLoadedProtected();
				String id = getID();
				String runADFAction = "ADFInputNumberSpinBox";
				// The same usability gate as the other ADF inputs: only a reply of "false", in any
				// case, proceeds.
				String compDisabledOrNullOrReadyOnly = executeADFJsFunction("isCompNullOrDisabledOrReadOnly", id, runADFAction + " runADFAction")[0];

				if ("false".equalsIgnoreCase(compDisabledOrNullOrReadyOnly))
				{
					try
					{
						// The value is passed through unparsed, so non-numeric or out-of-range
						// input is left for the page-side function to handle.
						executeADFJsFunction("ADFInputNumberSpinboxSetValue", id, value);
						onEndAction();
					}
					catch (final Exception e)
					{
						onActionFail(PlaybackException.createPlaybackException(runADFAction + " SetValue executeADFJsFunction failed."));
					}
				}
				else
				{
					onActionFail(PlaybackException.createPlaybackException(OBJECT_CLASS + " SetValue : " + "Component is null or disabled or readOnly. id:" + id));
				}
			}
		}
		catch (final Exception e)
		{
			onActionFail(e);
		}

	}
}
