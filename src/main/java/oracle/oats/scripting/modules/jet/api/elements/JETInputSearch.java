/*
 * Wraps a search input for scripting, supporting two actions: typing search text and picking an
 * entry by its label. Recording reads an "ojupdate" event whose first custom attribute names the
 * operation and whose second carries the text, mapping "search" to search and "select" to
 * selectByLabel. Playback calls InputBase helpers in the browser with the fixed component name
 * "InputSearch", synchronously for search and through the asynchronous variant for selectByLabel.
 * Each call records PASS, FAIL or WARN for the virtual user, and getValue reads the widget's value
 * option.
 */
package oracle.oats.scripting.modules.jet.api.elements;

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
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

import org.apache.log4j.Logger;

@UIObjectName(name="%jet.inputSearch.uiObjectName")
public class JETInputSearch extends BaseJETComponent
{
	private static final Logger m_logger = Logger
			.getLogger(JETInputSearch.class.getName());
	private String m_componentName = "InputSearch";
	private final static String OBJECT_CLASS = "JETInputSearch";
	private final static String METHOD_NAME_SEARCH = "search";
	private final static String METHOD_NAME_SELECT_BY_LABEL = "selectByLabel";
	private final static String PARAMETER_NAME_VALUE = "value";
	  
	public JETInputSearch(IBrowserHelperService webDOMService, DOMNode node,String path, Integer recId)
	{
		super(webDOMService, node, path, recId);
	}
	
	public JETInputSearch()
	{
	}
	
	
	@Override
	protected Map<String, String> _getAttributes() throws Exception {
		Map<String, String> attributes = super.getAttributes();
		// Adds nothing to the base keyword attributes.
		return attributes;
	}
	
	@Override
	protected DOMAction createJETAction(DOMAction action)
	{
		DOMAction customAction = null;
		String actionType = action.getType();
		
		if (actionType != null && actionType.startsWith("Custom_"))
		{
			actionType = actionType.substring("Custom_".length());
			try
			{
				// Only "Custom_ojupdate" (case ignored after the prefix) is handled, and the first
				// custom attribute then chooses the action. For example, attribute 0 "Select" with
				// attribute 1 "Apples" yields a selectByLabel action with value "Apples". Any
				// other operation name leaves the result null.
				if ("ojupdate".equalsIgnoreCase(actionType))
				{					
					String methodName = super.getCustomAttribute(0);
					if (METHOD_NAME_SEARCH.equalsIgnoreCase(methodName))
					{
						// search
						customAction = new DOMAction();
						customAction.setType(actionType);
						// Marked not cacheable, whereas the option-change actions of the other
						// inputs in this package pass true.
						customAction.setCanCache(false);
						
						super.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SEARCH);
						String value = super.getCustomAttribute(1);
						customAction.addParameter(PARAMETER_NAME_VALUE, value);
					}
					else if ("select".equalsIgnoreCase(methodName))
					{
						// select -> select by label
						customAction = new DOMAction();
						customAction.setType(actionType);
						customAction.setCanCache(false);
						
						super.handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT_BY_LABEL);
						String label = super.getCustomAttribute(1);
						customAction.addParameter(PARAMETER_NAME_VALUE, label);
					}
				}
				
			}catch (Exception ex)
			{
				m_logger.error("JETInputSearch: createJETAction failed.", ex);
				// Any failure discards the partly built action, so null is returned instead of a
				// half-filled one.
				customAction = null;
			}
		}
		return customAction;
	}
	
	/**
	 * search method allows user to search a text
	 *
	 * @param value
	 *            the text to be searched
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { PARAMETER_NAME_VALUE })
	@DialogCaption(text = "%JETInputSearch.search.DialogCaptionText")
	@InsertDialog(name = "%JETInputSearch.search.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputSearch.search.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void search(String value) throws AbstractScriptException {

		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		try {
			// If checkTestObject is false the browser call is skipped, but a PASS result is still
			// stored.
			if (checkTestObject()) {

				onStartAction(this.getClass());

				// Search text is written through the generic InputBase.setValue helper, called
				// synchronously with the checking variant.
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension."
						+ "InputBase"
						+ "."
						+ "setValue", getTag(), getIndex(),getType(),this.m_componentName, value);

				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, data,
						"InputSearch.search");
			getVUser().setLastResult(result);			
		} catch (Exception e) {

			// FAIL is stored first, then replaced by WARN only if onActionFail returns normally.
			// If onActionFail throws, FAIL stays and the exception leaves the method.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}


	/**
	 * select the entry with the specified label
	 *
	 * @param label
	 *            the label to be selected
	 * @throws AbstractScriptException
	 */
	@Parameters(ids = { PARAMETER_NAME_VALUE })
	@DialogCaption(text = "%JETInputSearch.selectByLabel.DialogCaptionText")
	@InsertDialog(name = "%JETInputSearch.selectByLabel.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETInputSearch.selectByLabel.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void selectByLabel(String label) throws AbstractScriptException {

		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		
		try {
			if (checkTestObject()) {

				onStartAction(this.getClass());

				// Uses the asynchronous execution variant, unlike search, to call
				// InputBase.selectByLabel with the label.
				asyncExecuteJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension."
						+ "InputBase"
						+ "."
						+ "selectByLabel", getTag(), getIndex(),getType(),this.m_componentName, label);

				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime, null, data,
						"InputSearch.selectByValue");
			getVUser().setLastResult(result);			
		} catch (Exception e) {

			// Same FAIL-then-WARN sequence as in search.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);

			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime, new ScriptException(
							e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}

	/**
	 * getValue method allows user to get a value from the search box.
	 *
	 */
	public String getValue() throws Exception {

		// Takes the first element of the value option. An empty list throws
		// IndexOutOfBoundsException, which, like any other failure here, propagates to the caller.
		return super.getOption("value").get(0);
	}
}
