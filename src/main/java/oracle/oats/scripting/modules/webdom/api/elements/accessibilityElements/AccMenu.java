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
 * A menu that the browser exposes through its accessibility interface (inside a plug-in or
 * another object that has no page elements).
 */
@UIObjectName(name = "%accMenu.uiObjectName")
public class AccMenu extends AccElement
{
	public AccMenu(IBrowserHelperService internalService, DOMNode node, String path, Integer recId)
	{
		super(internalService, node, path, recId);
	}

	/** Selects the menu item with the text. */
	@Parameters(ids = { "Item" })
	public void select(String item) throws AbstractScriptException
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			if (checkTestObject())
			{
				String text = transform(item);
				onStartAction(this.getClass(), new Object[] { text });
				List<NameValuePair> parameters = loadParameters();
				parameters.add(new NameValuePair("Item", text));
				sendEvent(MessageUtil.buildMessage("Select", parameters));
				onEndAction();
			}
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data, "AccMenu.select"));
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
