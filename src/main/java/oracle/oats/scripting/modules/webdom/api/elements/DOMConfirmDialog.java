/*
 * Represents a browser confirm dialog that can be answered with OK or Cancel. The dialog text is
 * held in m_message, read from the node at construction and read again whenever checkTestObject
 * runs. clickOk and clickCancel follow the same steps and differ only in the Button value sent.
 * Each builds a HandleConfirm message with Message and Button attributes and sends it as an event
 * between onStartAction and onEndAction. Each then records PASS, or FAIL then WARN on error, as
 * the virtual user's last result.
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
 * DOMConfirmDialog
 * 
 */
@UIObjectName(name = "%confirmDialog.uiObjectName")
public class DOMConfirmDialog extends DOMTestObject implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Button values sent in the HandleConfirm message; the two click methods differ only in which
	 * one they use.
	 */
	private static final String OK = "OK";
	private static final String CANCEL = "CANCEL";
	
	/**
	 * Dialog text last read from a node or test object; it stays null until a non-null one has
	 * been read.
	 */
	protected String m_message;
	
    /**
     * Instantiates a new DOM confirm dialog.
     * @param internalService
     *            the internal service
     * @param node
     *            the node
     * @param path
     *            the path
     * @param recId
     *            the recordable id
     */
    public DOMConfirmDialog(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
        super(internalService, node, path, recId);
        // Reads the message from the constructor's node so it is set even before any click.
        initializingParameters(node);
    }

    /**
     * Initializing parameters.
     * @param node
     *            the node
     */
    @Override
    protected void initializingParameters(TestObject node) {
        // A null node keeps the previous message rather than clearing it.
        if (node != null) {
            m_message = node.getStringAttribute("text");
        }
    }

    /**
     * Check the test object is found.
     * @categoryInternal DOMConfirmDialog
     * @return the true/false value to indicate the step execute step
     * @throws AbstractScriptException
     *             the abstract script exception
     */
    @Override
    protected boolean checkTestObject() throws AbstractScriptException {
        boolean result = super.checkTestObject();
        // Runs after the base check, so the message reflects the test object at that moment; the
        // base result is returned as is.
        initializingParameters(getTestObject());
        return result;
    }

    /**
     * Records a clicking the OK button on the confirm dialog
     * @categoryapi DOMConfirmDialog
     * @throws Exception
     * 
     */
    @Parameters(ids = { })
    @DialogCaption(text = "%confirmDialog.ok.DialogCaptionText")
    @InsertDialog(name = "%confirmDialog.ok.InsertDialogName", category = "web.DOMDialog", treeOrder = 20)
    @TreeText(text = "%confirmDialog.ok.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    @OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogMultiActionElementDialog", userData = "clickCancel")
    public void clickOk() throws Exception
    {
    	Result result = null; 
		 long startTime = System.currentTimeMillis();
		 AttachedData data = new AttachedData();
		 try
		 {
  	      // A false check skips sending, but PASS is still recorded below.
  	      if (checkTestObject())
	      {
	        onStartAction(this.getClass());
	       
	        Vector<NameValuePair> attributes = new Vector<NameValuePair>();
	        attributes.add(new NameValuePair("Message", m_message));
	        // Attribute order is Message then Button; clickOk sends Button=OK.
	        attributes.add(new NameValuePair("Button", OK));
	        
	        String message = MessageUtil.buildMessage("HandleConfirm", attributes, null);
	        sendEvent(message);
	        
	        onEndAction();
	      }
	      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMConfirmDialog.clickOk");
	  
	        this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// FAIL is stored first and onActionFail runs next. If onActionFail throws, the
			// exception leaves the method with FAIL as the last result; otherwise WARN replaces
			// it.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
    }

    /**
     * Records a clicking the cancel button on the confirm dialog
     * @categoryapi DOMConfirmDialog
     * @throws Exception
     * 
     */
    @Parameters(ids = { })
    @DialogCaption(text = "%confirmDialog.cancel.DialogCaptionText")
    @InsertDialog(name = "%confirmDialog.cancel.InsertDialogName", category = "web.DOMDialog", treeOrder = 30)
    @TreeText(text = "%confirmDialog.cancel.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    @OverrideDialog(dialog = "oracle.oats.scripting.modules.webdom.dialog.DialogMultiActionElementDialog", userData = "clickOk")
    public void clickCancel() throws Exception
    {
    	// This method's OverrideDialog userData names clickOk, and clickOk's names clickCancel.
    	Result result = null; 
		 // Each call times itself from here; for example, 1000 ms at the start and 1400 ms at the
		 // end records a 400 ms duration.
		 long startTime = System.currentTimeMillis();
		 AttachedData data = new AttachedData();
		 try
		 {
   	      if (checkTestObject())
	      {
	        onStartAction(this.getClass());
	       
	        Vector<NameValuePair> attributes = new Vector<NameValuePair>();
	        attributes.add(new NameValuePair("Message", m_message));
	        // Same message as clickOk except Button=CANCEL.
	        attributes.add(new NameValuePair("Button", CANCEL));
	        
	        String message = MessageUtil.buildMessage("HandleConfirm", attributes, null);
	        sendEvent(message);
	      
	        onEndAction();
	      }
	      // The PASS text names clickCancel, which tells its result apart from clickOk's.
	      result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "DOMConfirmDialog.clickCancel");
	
	        this.getVUser().setLastResult(result);
		} catch (Exception e) {
			// Error handling matches clickOk: FAIL, then onActionFail, then WARN if that returns.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}
    }
}
