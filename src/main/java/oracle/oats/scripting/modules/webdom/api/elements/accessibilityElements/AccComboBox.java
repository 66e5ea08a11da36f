/*
 * AccComboBox offers two ways to select an option in an accessibility combo box: by visible text
 * or by zero-or-more index. Both re-check the test object and add one parameter to the element's
 * identifying list. Both then send the same "Select" event, so the receiver tells the two apart
 * only by the key name, "optionText" or "optionIndex". On success a plain new Result is stored. A
 * caught script exception is stored as FAIL, passed to onActionFail, and then replaced by WARN.
 * AccListBox inherits both actions unchanged.
 */
package oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.OverrideDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

@UIObjectName(name = "%accComboBox.uiObjectName")
public class AccComboBox extends AccElement
{

	public AccComboBox(IBrowserHelperService internalService, DOMNode node, String path, Integer recId)
	{
		super(internalService, node, path, recId);
	}

	@Parameters(ids = { "optionText" })
	@InsertDialog(name = "%accSelectBox.selectOptionByText.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%accSelectBox.selectOptionByText.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.AccActionElementDialog")
	public void selectOptionByText(String optionText) throws AbstractScriptException
	{

		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// The success path stores this default-constructed Result as it is, with no elapsed time
		// or PASS code built by ResultCodeUtil.
		Result result = new Result();
		try
		{
			// If checkTestObject returns false, nothing is sent, but the default result is still
			// stored.
			if (checkTestObject())
			{
				onStartAction(this.getClass(), new Object[] { optionText });

				List<NameValuePair> parameters = loadParameters();
				// The option text is passed through the inherited transform method before it is
				// placed in the message.
				parameters.add(new NameValuePair("optionText", transform(optionText)));
				String message = MessageUtil.buildMessage("Select", parameters, null);
				sendEvent(message);

				onEndAction();
			}

			getVUser().setLastResult(result);
		}
		catch (AbstractScriptException e)
		{
			// Only AbstractScriptException is caught; other exceptions leave the method without
			// any result being recorded.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			// No error-recovery check is made, so after a caught failure the last result is always
			// WARN.
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage()));
		}
	}

	@Parameters(ids = { "optionIndex" })
	@InsertDialog(name = "%accSelectBox.selectOptionByIndex.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%accSelectBox.selectOptionByIndex.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.AccActionElementDialog")
	public void selectOptionByIndex(int optionIndex) throws AbstractScriptException
	{
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// As in the text variant, this plain Result is what a successful selection leaves as the
		// last result.
		Result result = new Result();
		try
		{
			if (checkTestObject())
			{
				onStartAction(this.getClass(), new Object[] { optionIndex });
				List<NameValuePair> parameters = loadParameters();
				// The index is sent as decimal text; for example, 2 becomes "2".
				parameters.add(new NameValuePair("optionIndex", String.valueOf(optionIndex)));
				String message = MessageUtil.buildMessage("Select", parameters, null);
				sendEvent(message);
				onEndAction();
			}

			getVUser().setLastResult(result);
		}
		catch (AbstractScriptException e)
		{
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			// The final WARN replaces the FAIL stored just before onActionFail ran.
			getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data,
					e.getLocalizedMessage()));
		}
	}
}
