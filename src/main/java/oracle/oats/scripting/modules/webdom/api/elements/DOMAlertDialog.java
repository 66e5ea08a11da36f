/*
 * Represents a browser alert dialog as a test object that remembers the dialog's text and can
 * dismiss it with OK. The message is read from the node's text attribute at construction. It is
 * read again from the current test object each time checkTestObject runs, so clickOk always sends
 * the latest text. clickOk sends a HandleAlert event carrying that message, then records a PASS,
 * FAIL or WARN result on the virtual user.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.io.Serializable;
import java.util.Vector;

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
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;

/**
 * DOMAlertDialog
 * 
 */
@UIObjectName(name = "%alertDialog.uiObjectName")
public class DOMAlertDialog extends DOMTestObject implements Serializable {

    /** The m_message. */
    protected String m_message;
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new DOM alert dialog.
     * @categoryInternal DOMAlertDialog
     * @param internalService
     *            the internal service
     * @param node
     *            the node
     * @param path
     *            the path
     * @param recId
     *            the recordable id
     */
    public DOMAlertDialog(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
        super(internalService, node, path, recId);
        // Fills m_message from the constructor's node; a null node leaves it null until
        // checkTestObject reads it again.
        initializingParameters(node);
    }

    /**
     * Initializing parameters.
     * @param node
     *            the node
     */
    @Override
    protected void initializingParameters(TestObject node) {
        // A null node leaves the earlier message in place rather than clearing it.
        if (node != null) {
            m_message = node.getStringAttribute("text");
        }
    }

    /**
     * Check the test object is found.
     * @categoryInternal DOMAlertDialog
     * @return the true/false value to indicate the step execute step
     * @throws AbstractScriptException
     *             the abstract script exception
     * 
     */
    @Override
    protected boolean checkTestObject() throws AbstractScriptException {
        boolean result = super.checkTestObject();
        // Runs after the base check so the message comes from the test object as it stands then;
        // the base check's result is returned unchanged.
        initializingParameters(getTestObject());
        return result;
    }

    /**
     * Records a clicking the OK button on the alert dialog<br>
     *
     * @categoryapi DOMAlertDialog
     * @throws Exception
     */
    @TreeIcon(icon = "icons/mouse.gif")
    @Parameters(ids = { })
    @OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogActionElementDialog")
    @DialogCaption(text = "%alertDialog.ok.DialogCaptionText")
    @InsertDialog(name = "%alertDialog.ok.InsertDialogName", category = "web.DOMDialog", treeOrder = 10)
    @TreeText(text = "%alertDialog.ok.TreeTextText")
    public void clickOk() throws Exception
    {
    	Result result = null; 
		 // Start time for the duration in every result; for example, starting at 1000 ms and
		 // finishing at 1250 ms gives 250.
		 long startTime = System.currentTimeMillis();

		 AttachedData data = new AttachedData();
		 try
		 {
	      // When the check returns false no event is sent, yet the code still goes on to record
	      // PASS below.
	      if (checkTestObject())
	      {
	        onStartAction(this.getClass());

	        Vector<NameValuePair> attributes = new Vector<NameValuePair>();
	        attributes.add(new NameValuePair("Message", m_message));

	        // The event carries one attribute, Message, set to the dialog text last read.
	        String message = MessageUtil.buildMessage("HandleAlert", attributes, null);
	        sendEvent(message);	        
	        onEndAction();
	      }
	      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMAlertDialog.clickOk");
	        this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// The failure is first stored as FAIL, then onActionFail runs, and the last result is
			// replaced with WARN only if onActionFail returns normally. If onActionFail throws,
			// the exception leaves this method and FAIL stays as the last result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
    }
}
