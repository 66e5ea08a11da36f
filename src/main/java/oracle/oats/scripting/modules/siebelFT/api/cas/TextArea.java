/*
 * Wraps a text-area control as a scriptable element with one action, setText, and three property
 * readers. setText transforms the value, reports it with onStartAction, fires the SetText event,
 * calls onEndAction and stores a PASS result on the virtual user. On any Exception it stores FAIL,
 * passes the exception to onActionFail, then stores WARN if that call returns.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

@UserData(data="SiebTextArea")
@UIObjectName(name = "%textArea.uiObjectName")
public class TextArea extends AbstractSiebelFTElement {
	public TextArea(SiebelFTService resident, int id, String name) {
		super(resident, id, name);
	}
	/**
	 * Sets the value of the text control to aTextValue
	 * @param aTextValue
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {"text"})
	@DialogCaption(text = "%textArea.setText.DialogCaptionText")
	@InsertDialog(name = "%textArea.setText.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%textArea.setText.TreeTextText")
	@UserData(data="SetText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String aTextValue) throws AbstractScriptException {
		//declare result variables
		Result result = null;
		// Elapsed times below count from here, so transform and onStartAction are included in
		// every recorded duration.
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		aTextValue = transform(aTextValue);

		onStartAction(this.getClass(), new Object[] {aTextValue});

		try {
			invokeEvent("SetText", aTextValue);

			//perform a successful end action based on the given parameters
			onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, attachedData,"TextArea.setText");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			// FAIL is stored before onActionFail so it is the last result in place during that
			// call; if onActionFail throws, FAIL stays as the final result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

			onActionFail(e);

			// Reached only when onActionFail returns, replacing the outcome with WARN whose
			// duration is measured after that call.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException((e)), attachedData,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);

		}
	}


	/**
	 * Plain property reads with no start, end or result bookkeeping in this class.
	 */
	public Boolean isEnabled() throws AbstractScriptException {
		return getPropertyBoolean("IsEnabled");
	}
	public Boolean isRequired() throws AbstractScriptException {
		return getPropertyBoolean("IsRequired");
	}
	public String getText() throws AbstractScriptException {
		return getProperty("Text");
	}

}
