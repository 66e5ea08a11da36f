package oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * A text box that the browser exposes through its accessibility interface (inside a plug-in or
 * another object that has no page elements).
 */
@UIObjectName(name = "%accTextBox.uiObjectName")
public class AccTextBox extends AccElement
{
	public AccTextBox(IBrowserHelperService internalService, DOMNode node, String path, Integer recId)
	{
		super(internalService, node, path, recId);
	}

	@Parameters(ids = { "Value" })
	public void setText(String value) throws AbstractScriptException
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			if (checkTestObject())
			{
				String text = transform(value);
				onStartAction(this.getClass(), new Object[] { text });
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("Value", text));
				sendEvent(MessageUtil.buildMessage("SetText", parameters));
				onEndAction();
			}
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, "AccTextBox.setText"));
		}
		catch (AbstractScriptException e)
		{
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage()));
			onActionFail(e);
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, e, data, e.getLocalizedMessage()));
		}
	}
}
