/*
 * AccCheckBox drives an accessibility checkbox with a single check action that takes the desired
 * state. It re-checks the test object and appends a "Checked" flag to the element's identifying
 * parameters. It then sends the result as a "Check" event and stores a timed result on the virtual
 * user. Any exception is recorded as FAIL, passed to onActionFail, and then replaced by WARN; the
 * user's error-recovery setting is not consulted.
 */
package oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

@UIObjectName(name = "%accCheckBox.uiObjectName")
public class AccCheckBox extends AccElement
{

	public AccCheckBox(IBrowserHelperService internalService, DOMNode node, String path, Integer recId)
	{
		super(internalService, node, path, recId);
	}

	@Parameters(ids = { "Checked" })
	@DialogCaption(text = "%checkBox.check.DialogCaptionText")
	@InsertDialog(name = "%checkBox.check.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%checkBox.check.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.AccActionElementDialog")
	public void check(boolean checked) throws AbstractScriptException
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			if (checkTestObject())
			{
				// The requested state is handed to onStartAction as the action's argument array.
				onStartAction(this.getClass(), new Object[] { checked });

				List<NameValuePair> parameters = loadParameters();
				// The flag is appended after the identifying and parent parameters, and its value
				// is always "true" or "false".
				parameters.add(new NameValuePair("Checked", String.valueOf(checked)));
				String message = MessageUtil.buildMessage("Check", parameters, null);
				// The message goes out through sendEvent rather than runCommand, so no reply is
				// read here.
				sendEvent(message);
				onEndAction();
			}

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null,
					data, "AccCheckbox.check");
			getVUser().setLastResult(result);
		}
		catch (Exception e)
		{
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e),
					data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			// Unlike AccButton, there is no Ignore branch. After any failure the final stored
			// result is always WARN.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e),
					data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
}
