/*
 * Represents a checkbox element that can be set to a checked or unchecked state. check builds a
 * Check message from the element's inherited parameters plus a Checked flag and sends it as an
 * event. It then records the outcome as the virtual user's last result. loadParameters, like the
 * base, supplies the parameter list that the message starts from.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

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
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * DOMCheckbox
 * 
 */
@UIObjectName(name = "%checkBox.uiObjectName")
public class DOMCheckbox extends DOMElement {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new DOM checkbox.
     * @param internalService
     *            the internal service
     * @param node
     *            the node
     * @param path
     *            the path
     * @param recId
     *            the record id
     */
    public DOMCheckbox(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
        super(internalService, node, path, recId);
    }

    /**
     * Check the DOMCheckbox to checked or unchecked
     * @categoryapi DOMCheckbox
     * @param checked
     *            the checked value<br>
     *
     * @throws Exception
     *             the exception
     * 
     */
    @Parameters(ids = { "Checked" })
    @OverrideDialog(dialog = "oracle.oats.scripting.modules.functionalTest.dialogs.ObjectMultiActionDialog", userData = "click")
    @DialogCaption(text = "%checkBox.check.DialogCaptionText")
    @InsertDialog(name = "%checkBox.check.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%checkBox.check.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void check(boolean checked) throws Exception
    {
    	Result result = null; 
		 long startTime = System.currentTimeMillis();
		 AttachedData data = new AttachedData();
		 try
		 {
    	  // If the check returns false nothing is sent, but PASS is still recorded below.
    	  if (checkTestObject())
	      {
	        // The requested state is passed on to onStartAction along with the class.
	        onStartAction(this.getClass(),  checked);

	        List<NameValuePair> parameters = loadParameters();
	        // Adds to the list that loadParameters returned, so that list must be modifiable; if
	        // add throws, the catch below records FAIL then WARN. For check(false) the pair added
	        // is Checked=false.
	        parameters.add(new NameValuePair("Checked", String.valueOf(checked)));
	        String message = MessageUtil.buildMessage("Check", parameters, null);

	        sendEvent(message);
	      	        onEndAction();
	      }
	      // The duration is milliseconds since startTime, and the same empty AttachedData is
	      // attached to every result.
	      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMCheckbox.check");
	        this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// FAIL is recorded before onActionFail runs; WARN replaces it only when onActionFail
			// returns without throwing.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
    }

    /** {@inheritDoc} */
    @Override
    public List<NameValuePair> loadParameters() {
        // Returns the inherited list with nothing added; check appends the Checked pair to it
        // itself.
        List<NameValuePair> parameters = super.loadParameters();
        return parameters;
    }
}
