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

/**
 * Represents a Siebel Rich Text. 
 *
 * <p>
 * To obtain a suitable object reference, please use {@link SiebelFTService#resolveObject} or 
 * {@link AbstractSiebelFTElement#getRichText}.
 *
 */
@UserData(data="SiebRichText")
@UIObjectName(name="%richText.uiObjectName")
public class RichText extends AbstractSiebelFTElement {

	/**
	 * RichText Constructor
	 * 
	 * @param service SiebelFTService instance
	 * @param recid record id
	 * @param path UI element path
	 */
	public RichText(SiebelFTService service, int recid, String path) {
		super(service, recid, path);
	}


	/**
	 * Calls low level method RichText.SetText(TextValue As String).
	 * @param TextValue - a String containing the text to enter into the Rich Text 
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	@Parameters(ids = { "text"})
	@DialogCaption(text = "%richText.setText.DialogCaptionText")
	@InsertDialog(name = "%richText.setText.DialogCaptionText", treeOrder = 10)
	@TreeText(text = "%richText.setText.TreeTextText")
	@UserData(data="SetText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void setText(String TextValue) throws AbstractScriptException { 
		// Same result pattern as the other actions: PASS only when the event and onEndAction both
		// complete, otherwise FAIL and then WARN.
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		// transform any variables
		TextValue=super.transform(TextValue);
		super.onStartAction(this.getClass(), new Object[] {TextValue});		
		try {
			invokeEvent("SetText", TextValue);
			super.onEndAction();
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "RichText.setText");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			// If onActionFail throws, FAIL stays recorded; if it returns, WARN replaces it.
			super.onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data,e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
	}


	/**
	 * Returns a Boolean indicating whether the element is enabled.
	 * @return Boolean True if enabled, else False.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isEnabled() throws AbstractScriptException {
		return (getPropertyBoolean("IsEnabled"));
	}


	/**
	 * Returns a Boolean indicating whether the element is required.
	 * @return Boolean True if required, else False.
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public Boolean isRequired() throws AbstractScriptException {
		return (getPropertyBoolean("IsRequired"));
	}


	/**
	 * Read only property that returns a String containing the text of the Rich Text
	 * @return a String containing the text of the Rich Text 
	 * @throws AbstractScriptException if there were any problems executing the method on the target element
	 */
	public String getText() throws AbstractScriptException {
		return (getProperty("Text"));
	}

}
