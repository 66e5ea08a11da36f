/*
 * Drives a JET list view in the browser under test: recording turns custom ojexpand, ojcollapse
 * and ojoptionchange events into script actions, and playback calls named functions of a
 * JavaScript extension on the page. Each call identifies the component by its tag, index and type.
 * Every playback action has the same shape: check the test object, wrap the script call in
 * onStartAction and onEndAction, then store a PASS result on the virtual user. On failure it
 * stores FAIL, calls onActionFail and then overwrites the result with WARN. Getters return the
 * extension's answer directly and let exceptions propagate.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.models.expressions.Literal;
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
import oracle.oats.scripting.modules.jet.modelElements.step.JETListViewSelectByKeysElement;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

@UIObjectName(name = "%jet.listView.uiObjectName")
public class JETListView extends BaseJETComponent
{
	/**
	 * Component name handed to the shared Global.getOption script function in getCurrentItemKey,
	 * telling it which kind of component to query.
	 */
	private String																	m_componentName								= "ListView";

	private static final Logger												m_logger												= Logger.getLogger(JETListView.class
																																											.getName());

	// constants
	private static final String												OBJECT_CLASS										= "JETListView";
	/**
	 * Method names passed to handleDOMAction in createJETAction, one per recorded event kind; the
	 * selectByKeys string equals the public method of that name.
	 */
	private static final String												METHOD_NAME_EXPAND_SECTION			= "expandSection";
	private static final String												METHOD_NAME_COLLAPSE_SECTION		= "collapseSection";
	private static final String												METHOD_NAME_SELECT_BY_KEYS			= "selectByKeys";
	/**
	 * Name under which custom attribute 0 is attached to recorded expand and collapse actions,
	 * matching the sectionKey id declared on those methods.
	 */
	private static final String												PARAMETER_NAME_SECTION_KEY			= "sectionKey";

	public JETListView(IBrowserHelperService webDOMService, DOMNode jsTestObjectNode, String recordedTag, Integer recordingId) {
		super(webDOMService, jsTestObjectNode, recordedTag, recordingId);
	}

	/**
	 * Only runs the base no-argument constructor.
	 */
	public JETListView() {
	}

	/**
	 * Adds nothing of its own and returns the base getAttributes map unchanged.
	 */
	@Override
	protected Map<String, String> _getAttributes() throws Exception {

		Map<String, String> attr = super.getAttributes();

		return attr;
	}
	
	/**
	 * Maps a recorded base action to a list view action, or returns null if the type lacks the
	 * Custom_ prefix, names an unhandled event, or building the action throws. For example, type
	 * Custom_ojexpand becomes ojexpand, which yields an expandSection action whose sectionKey
	 * comes from custom attribute 0.
	 */
	protected DOMAction createJETAction(DOMAction base) {
		DOMAction domAction = null;

		String baseType = base.getType();
		if (baseType == null || !baseType.startsWith("Custom_")) {
			return domAction;
		}

		// The prefix test above is case-sensitive, but the event names below are compared ignoring
		// case, so Custom_OJEXPAND matches while custom_ojexpand returns null.
		baseType = baseType.substring("Custom_".length());
		try {
			if ("ojexpand".equalsIgnoreCase(baseType)) {
				domAction = new DOMAction();
				domAction.setType(baseType);
				// Expand and collapse actions are marked not cacheable, while the selection action
				// below allows caching.
				domAction.setCanCache(false);
				handleDOMAction(domAction, OBJECT_CLASS, METHOD_NAME_EXPAND_SECTION);
				
				// Custom attribute 0 becomes the sectionKey parameter of the action.
				String sectionKey = getCustomAttribute(0);
				domAction.addParameter(PARAMETER_NAME_SECTION_KEY, sectionKey);
			} else if ("ojcollapse".equalsIgnoreCase(baseType)) {
				domAction = new DOMAction();
				domAction.setType(baseType);
				domAction.setCanCache(false);
				handleDOMAction(domAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE_SECTION);
				
				String sectionKey = getCustomAttribute(0);
				domAction.addParameter(PARAMETER_NAME_SECTION_KEY, sectionKey);
			} else if ("ojoptionchange".equalsIgnoreCase(baseType)) {
				// Selections use a MultiArgsAction so each selected key can be added as its own
				// vararg, with custom step and recorded model element types set.
				domAction = new MultiArgsAction();
				domAction.setCustomStepModelElementType(JETListViewSelectByKeysElement.ELEMENT_TYPE);
				domAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
				domAction.setType(baseType);
				domAction.setCanCache(true);
				
				handleDOMAction(domAction, OBJECT_CLASS, METHOD_NAME_SELECT_BY_KEYS);
				
				// Custom attribute 0 is a comma-separated key list: "k1,k2" gives the two Literal
				// varargs k1 and k2, and because String.split drops trailing empty strings, "k1,"
				// gives one. A null attribute throws here, and the catch turns that into a null
				// return.
				String custom = getCustomAttribute(0);
				for (String sStr : custom.split(",")) {
					((MultiArgsAction) domAction).addVararg(new Literal(sStr));
				}
				return domAction;
			}
		} catch (Exception e){
			// Any failure is logged and reported as a null action rather than thrown to the
			// caller.
			m_logger.error(OBJECT_CLASS + ": " + "createJETAction" + " failed.", e);
			domAction = null;
		}
		
		// Expand and collapse reach here with their built action, and unmatched event names reach
		// here with null.
		return domAction;
	}

	/**
	 * Reads the list view's currentItem option through the shared getOption function and returns
	 * the first string of the reply; an empty reply makes get(0) throw IndexOutOfBoundsException.
	 */
	public String getCurrentItemKey() throws Exception{
		String ret = null;
		
		String attrName = "currentItem";
		ret = executeJETJsFunctionWhenReadyReturnStringList("OATS.OpenScript.JETExtension.Global.getOption", getTag(), getIndex(), getType(), m_componentName, attrName).get(0);
	
		return ret;
	}
	
	/**
	 * Selects the items with the given keys by sending them as one stringified array. If
	 * checkTestObject returns false, no script call is made, but a PASS result is still recorded.
	 */
	public void selectByKeys(String ... keys) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.ListView.selectByKeys", getTag(), getIndex(), getType(), stringifyArray(keys));
				onEndAction();
			}
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "ListView.selectByKeys");
			getVUser().setLastResult(result);
		} catch (Exception e) {
			// FAIL is stored before onActionFail runs; if onActionFail returns without throwing,
			// the stored result is replaced by WARN and the method returns normally.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Same flow as selectByKeys, but it sends the int positions stringified into one array
	 * argument to the selectByIndices script function.
	 */
	public void selectByIndices(int ... keyIndices) throws AbstractScriptException {
		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.ListView.selectByIndices", getTag(), getIndex(), getType(), stringifyArray(keyIndices));
				onEndAction();
			}
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "ListView.selectByIndices");
			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Asks the page for the current item's HTML element and wraps it as a DOMElement; it returns
	 * null when the script gives no object.
	 */
	public DOMElement getCurrentItemElement() throws Exception{
		JSObject ret = null;
		ret = executeJETJsFunctionWhenReadyReturnJSObject("OATS.OpenScript.JETExtension.ListView.getCurrentItemElement", getTag(), getIndex(), getType());
		
		if (ret != null) {
			return createDOMElementByHTMLElement(ret.getRawHtmlElement());
		} else {
			return null;
		}
	}
	
	/**
	 * These annotations expose expandSection in the insert dialog with a single sectionKey
	 * parameter.
	 */
	@Parameters(ids={"sectionKey"})
	@DialogCaption(text = "%JETListView.expandSection.DialogCaptionText")
	@InsertDialog(name = "%JETListView.expandSection.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETListView.expandSection.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void expandSection(String sectionKey) throws AbstractScriptException {

		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				// The sectionKey string is passed as is, unlike the select methods, which
				// stringify arrays.
				executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.ListView.expandSection", getTag(), getIndex(), getType(), sectionKey);
				onEndAction();
			}
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "ListView.expandSection");
			getVUser().setLastResult(result);
		}catch (Exception e){
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}

	}
	
	/**
	 * Mirror of expandSection that calls the collapseSection script function, with the same PASS,
	 * FAIL and WARN result handling.
	 */
	@Parameters(ids={"sectionKey"})
	@DialogCaption(text = "%JETListView.collapseSection.DialogCaptionText")
	@InsertDialog(name = "%JETListView.collapseSection.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETListView.collapseSection.TreeText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void collapseSection(String sectionKey) throws AbstractScriptException {

		Result result = null;
		long startTime = System.currentTimeMillis();
		final AttachedData data = new AttachedData();
		try{
			if (checkTestObject()) {
				onStartAction(this.getClass());
				executeJETJsFunctionWhenReadyWithCheckingSucceed("OATS.OpenScript.JETExtension.ListView.collapseSection", getTag(), getIndex(), getType(), sectionKey);
				onEndAction();
			}
			
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, data, "ListView.collapseSection");
			getVUser().setLastResult(result);
		}catch (Exception e){
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);

			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, new ScriptException(e), data, e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}

	}
	
	/**
	 * Returns the item count from the script; unlike the other getters, it calls the function
	 * variant without WhenReady in its name.
	 */
	public int getItemCount() throws Exception{
		return executeJETJsFunctionReturnInteger("OATS.OpenScript.JETExtension.ListView.getItemCount", getTag(), getIndex(), getType());
	}

}
