/*
 * Wraps a JET dialog for test scripts: it reads the title from the custom attributes the browser
 * reports, closes the dialog, returns its content container as a DOMElement, and turns a recorded
 * close event into a close step. Browser calls go through JavaScript functions keyed by the
 * element's tag, index and type. close times itself and stores PASS on the virtual user on
 * success, or FAIL and then WARN when an exception occurs.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;

import org.apache.log4j.Logger;

/**
 * JET Dialog element
 * 
 */
@UIObjectName(name ="%jet.dialog.uiObjectName")
public class JETDialog extends BaseJETComponent{
	
	private static final Logger m_logger = Logger.getLogger(JETDialog.class.getName());
	private String m_componentName = "Dialog";	
	
	private static final String OBJECT_CLASS = "JETDialog";
	
	/**
	 * Given to handleDOMAction so that a recorded ojclose event becomes a call to close.
	 */
	private static final String METHOD_NAME_CLOSE = "close";

	public JETDialog(IBrowserHelperService webDOMService, DOMNode node, java.lang.String className, java.lang.Integer recId)
	{
		super(webDOMService, node, className, recId);
	}	
	public JETDialog()
	{
		super();
	}	
	
	@Override()
	protected Map<String,String> _getAttributes() throws Exception
	{
		// Adds a "title" entry to the base attributes. The entry is null when the dialog reports
		// no title, and an exception from the lookup propagates to the caller.
		Map<String,String> attributes = super.getAttributes();
		//title
		attributes.put("title", getTitle());
		
		return attributes;
	}
	
	
		
	/**
	 * Custom action
	 * 
	 * @param action
	 * @return
	 */
	@Override()
	protected DOMAction createJETAction(DOMAction action) {

		DOMAction customAction = null;
		String actionType = action.getType();

		// Types without the "Custom_" prefix, and null types, are not handled and produce null.
		if (actionType != null && actionType.startsWith("Custom_")) {

			actionType = actionType.substring("Custom_".length());

			try {
				// Only the close event, matched case-insensitively after "Custom_" is stripped, is
				// translated. It needs no parameters because close takes none.
				if (("ojclose".equalsIgnoreCase(actionType))
				) {
					customAction = new DOMAction();
					
					customAction.setType(actionType);

					customAction.setCanCache(true);
					// config DOMAction with component and method name
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_CLOSE);
					return customAction;
				}
			} catch (Exception ex) {

				// The exception is only logged; whatever customAction holds here is returned
				// below.
				m_logger.error("JETDialog: createJETAction failed.", ex);

			}
		}

		return customAction;
	}
		
	/**
	 * Get dialog title attribute if there is
	 * If not exist, return null value
	 * 
	 * @return String
	 */
	public String getTitle() throws Exception {

		String ret = null;
		
		// The browser returns every custom attribute as a name/value pair. The scan stops at the
		// first name equal to "title" ignoring case, so with entries TITLE=A and title=B the
		// result is A.
		List<NameValuePair> list = executeJETJsFunctionReturnNameValuePairList(
				"OATS.OpenScript.JETExtension.Global.getCustomAttributes", getTag(),
				getIndex(), getType());
		if(list !=null)
		{
			for(int i=0; i < list.size();i++)
			{
				if("title".equalsIgnoreCase(list.get(i).getName()))
				{
					return list.get(i).getValue();
				}
			}
		}
		else
		{
			// A null list means no attributes were reported, which gives the same null result as a
			// list without a title.
			return ret;
		}
		 
		
		return ret;
	}	
	
	/**
	 * Close opened dialog
	 * 
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = {})
	@DialogCaption(text = "%JETDialog.close.DialogCaptionText")
	@InsertDialog(name = "%JETDialog.close.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETDialog.close.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void close() throws AbstractScriptException{
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		
		try {
			// If checkTestObject returns false, no close is sent, but a PASS result is still
			// recorded.
			if (this.checkTestObject())
			{
				this.onStartAction(this.getClass());
				
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Dialog.close", getTag(),
						getIndex(), getType());					
				this.onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,(System.currentTimeMillis() - startTime),null, data, "Dialog.close");
			this.getVUser().setLastResult(result);

		} catch (Exception e) {

			// FAIL is recorded before onActionFail runs. If that call returns, the WARN result
			// replaces FAIL as the last result.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,(System.currentTimeMillis() - startTime), new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
			this.onActionFail(e);		
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,(System.currentTimeMillis() - startTime), new ScriptException(e), data, e.getLocalizedMessage());
			this.getVUser().setLastResult(result);
		}

	} 	
	
	/**
	 * Get container element of dialog.
	 * 
	 * @return DOMElement
	 */
	public DOMElement getDialogContentElement() throws Exception {

		JSObject ret = null;

		// The JavaScript side returns the content container as a JSObject, whose raw HTML element
		// is wrapped as a DOMElement. A null reply yields null.
		ret = executeJETJsFunctionReturnJSObject(
				"OATS.OpenScript.JETExtension.Dialog.getDialogContent", getTag(),
				getIndex(), getType());
		if (ret != null) {
			return createDOMElementByHTMLElement(ret.getRawHtmlElement());
		}

		return null;
	}
		
	
}
