/*
 * AccButton gives an accessibility element one scripted click action. The click first re-checks
 * the test object, which also refreshes its cached identifying attributes. It then builds a
 * "Click" message from those attributes and sends it as an event. Finally it records a timed
 * result on the virtual user. A failure is first recorded as FAIL, and that record is then
 * replaced by PASS or WARN depending on the user's error-recovery choice.
 */
package oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements;

import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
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
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

@UIObjectName(name = "%accButton.uiObjectName")
public class AccButton extends AccElement
{

	/**
	 * Passes everything to AccElement, whose constructor copies the node's identifying attributes
	 * into the fields that loadParameters reads.
	 */
	public AccButton(IBrowserHelperService internalService, DOMNode node, String path, Integer recId)
	{
		super(internalService, node, path, recId);
	}

	@Parameters(ids = {})
	@DialogCaption(text = "%element.click.DialogCaptionText")
	@InsertDialog(name = "%element.click.InsertDialogName", treeOrder = 100)
	@TreeText(text = "%element.click.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	@OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.AccActionElementDialog")
	public void click() throws AbstractScriptException
	{
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try
		{
			// When checkTestObject returns false, no event is sent, but execution still falls
			// through to the PASS result below.
			if (checkTestObject())
			{
				onStartAction(this.getClass());
				// The parameter list carries AppType, Accindex, role, handle and the parent
				// window, document and tag fields, so the receiver can locate this exact element.
				List<NameValuePair> parameters = loadParameters();
				String message = MessageUtil.buildMessage("Click", parameters);
				sendEvent(message); 
				onEndAction();
			}

			// Elapsed time is measured from startTime, taken before the object check, so it
			// includes the check and the send.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null,
												 data, "AccElement.click");
			getVUser().setLastResult(result);
		}
		catch (AbstractScriptException e)
		{
			// Only AbstractScriptException is caught here. The FAIL result is stored before
			// onActionFail runs, so that hook sees the failure as the last result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, e, data,
												 e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			// When checkException answers Ignore, the FAIL is overwritten with PASS. Any other
			// answer leaves a WARN that carries the exception as the final result.
			if( getVUser().checkException(e) == ErrorRecoveryAction.Ignore){
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null,
						 data, "AccElement.click");
			}
			else{
				result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, data,
				 e.getLocalizedMessage());
			}
			getVUser().setLastResult(result);
		}
	}
}
