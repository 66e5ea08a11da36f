/*
 * Turns browser events recorded on a JET tree component into script actions, and replays tree
 * operations by calling named functions in the page's JET JavaScript extension. createJETAction
 * matches the event type after its "Custom_" prefix and builds an action for select, deselect,
 * expand, collapse, expand-all or collapse-all; other types give null. The item keys come from the
 * component's custom attributes. Each replay method checks the test object, runs one JavaScript
 * function between onStartAction and onEndAction, and stores a result on the virtual user. The two
 * query methods read the first string the script returns.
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
import oracle.oats.scripting.modules.jet.modelElements.step.JETTreeCollapseItemElement;
import oracle.oats.scripting.modules.jet.modelElements.step.JETTreeDeselectItemElement;
import oracle.oats.scripting.modules.jet.modelElements.step.JETTreeExpandItemElement;
import oracle.oats.scripting.modules.jet.modelElements.step.JETTreeSelectItemElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiArgsAction;
import oracle.oats.scripting.modules.webdom.modelElements.recorded.RecordedCustomMultiArgsElement;

import org.apache.log4j.Logger;

/**
 * Tree wrapper built on BaseJETComponent; the inherited tag, index and type are always passed to
 * the JavaScript functions to locate the tree in the page.
 */
@UIObjectName(name = "%jet.tree.uiObjectName")
public class JETTree extends BaseJETComponent{
	private static final Logger m_logger = Logger.getLogger(JETTree.class.getName());
	/**
	 * Class name passed to handleDOMAction together with one of the method names below when a
	 * recorded action is built.
	 */
	private static final String OBJECT_CLASS = "JETTree";
	private static final String METHOD_NAME_EXPAND = "expand";
	private static final String METHOD_NAME_COLLAPSE = "collapse";
	private static final String METHOD_NAME_SELECT = "select";
	private static final String METHOD_NAME_DESELECT = "deselect";
	/**
	 * The two recursive method names are also used as the action type of the recorded action,
	 * unlike the other branches, which keep the event name.
	 */
	private static final String METHOD_NAME_COLLAPSEALLRECURSIVE = "collapseAllRecursive";
	private static final String METHOD_NAME_EXPANDALLRECURSIVE = "expandAllRecursive";
	private static final String PARAMETER_NAME_NODE_ID = "key";
	
	public JETTree(final IBrowserHelperService webDOMService, final DOMNode node, final String path, final Integer recId){
		super(webDOMService, node, path, recId);
	}

	public JETTree(){
		super();
	}
	
	/**
	 * Returns the base class attribute map unchanged.
	 */
	@Override
	protected Map<String, String> _getAttributes() throws Exception{
		Map<String, String> attributes = super.getAttributes();
		return attributes;
	}
	
	@Override
	protected DOMAction createJETAction(DOMAction action){
		DOMAction customAction = null;
		String actionType = action.getType();
		if(actionType != null && actionType.startsWith("Custom_")){
			// Strips the 7-character prefix, so "Custom_ojexpand" becomes "ojexpand"; the
			// comparisons below ignore case.
			actionType = actionType.substring("Custom_".length());
			try{
				// An option-change event covers both select and deselect, so the first custom
				// attribute decides which one; any other value leaves customAction null.
				if("ojoptionchange".equalsIgnoreCase(actionType)){
					String methodName = getCustomAttribute(0);
					if(METHOD_NAME_SELECT.equalsIgnoreCase(methodName)){
						customAction =  new MultiArgsAction();
						customAction.setCustomStepModelElementType(JETTreeSelectItemElement.ELEMENT_TYPE);
						customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
						customAction.setType(actionType);
						// Select, deselect, expand and collapse actions are cacheable, while the
						// expand-all and collapse-all actions below are not.
						customAction.setCanCache(true);
						
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_SELECT);
						
						// the first custom attribute is the method name, the rest are node ids
						int numberOfIds = getCustomAttributes().size() - 1;
						// Example: attributes ["select", "n1", "n2"] give two ids, added as
						// Literal("n1") and Literal("n2") in that order. With only the method
						// name, no varargs are added, and the action is still returned by the
						// final return.
						if(numberOfIds > 0){
							for(int i = 0 ; i< numberOfIds ; i++){
								String value = getCustomAttribute(i + 1);
								((MultiArgsAction)customAction).addVararg(new Literal(value));
							
							}
							return customAction;
						}
					}else if(METHOD_NAME_DESELECT.equalsIgnoreCase(methodName)){
						customAction =  new MultiArgsAction();
						customAction.setCustomStepModelElementType(JETTreeDeselectItemElement.ELEMENT_TYPE);
						customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
						customAction.setType(actionType);
						customAction.setCanCache(true);
						
						handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_DESELECT);
						
						// Same layout as select: index 0 holds the method name, so ids start at
						// index 1.
						int numberOfIds = getCustomAttributes().size() - 1;
						if(numberOfIds > 0){
							for(int i = 0 ; i< numberOfIds ; i++){
								String value = getCustomAttribute(i +1);
								((MultiArgsAction)customAction).addVararg(new Literal(value));
							}
							return customAction;
						}
					}
				}else if("ojexpand".equalsIgnoreCase(actionType)){
					customAction =  new MultiArgsAction();
					customAction.setCustomStepModelElementType(JETTreeExpandItemElement.ELEMENT_TYPE);
					customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPAND);
					
					int numberOfIds = getCustomAttributes().size();
					if(numberOfIds > 0){
						for(int i = 0 ; i< numberOfIds ; i++){
							String value = getCustomAttribute(i);
							((MultiArgsAction)customAction).addVararg(new Literal(value));
						}
						return customAction;
					}
				}else if("ojcollapse".equalsIgnoreCase(actionType)){
					customAction =  new MultiArgsAction();
					customAction.setCustomStepModelElementType(JETTreeCollapseItemElement.ELEMENT_TYPE);
					customAction.setCustomRecordedModelElementType(RecordedCustomMultiArgsElement.ELEMENT_TYPE);
					customAction.setType(actionType);
					customAction.setCanCache(true);
					
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSE);
					
					int numberOfIds = getCustomAttributes().size();
					if(numberOfIds > 0){
						for(int i = 0 ; i< numberOfIds ; i++){
							String value = getCustomAttribute(i);
							((MultiArgsAction)customAction).addVararg(new Literal(value));
						}
						return customAction;
					}
				}else if("ojexpandall".equalsIgnoreCase(actionType)){
					customAction =  new DOMAction();
					customAction.setType(METHOD_NAME_EXPANDALLRECURSIVE);
					customAction.setCanCache(false);
					
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_EXPANDALLRECURSIVE);
					
					// Only the first custom attribute is used as the key; any others are ignored.
					String key = getCustomAttribute(0);
					
					customAction.addParameter(PARAMETER_NAME_NODE_ID, key);
				}else if ("ojcollapseall".equalsIgnoreCase(actionType)){
					customAction =  new DOMAction();
					customAction.setType(METHOD_NAME_COLLAPSEALLRECURSIVE);
					customAction.setCanCache(false);
					
					handleDOMAction(customAction, OBJECT_CLASS, METHOD_NAME_COLLAPSEALLRECURSIVE);
					
					String key = getCustomAttribute(0);
					
					customAction.addParameter(PARAMETER_NAME_NODE_ID, key);
				}
			}catch (Exception ex){
				m_logger.error("JETFilmStrip: createJETAction failed.", ex);
				customAction = null;
			}
		}
		return customAction;
	}

	/**
	 * @param nodeId key of a tree item
	 * @return the display label of the node
	 * @throws Exception
	 */
	public String getLabel(String nodeId) throws Exception {
		String ret = null;	
		ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Tree.getLabel", getTag(),getIndex(),getType(),nodeId).get(0);
		
		return ret;
	}

	/**
	 * @param nodeId key of a tree item
	 * @return current expand state
	 */
	public boolean isExpanded(String nodeId)
			throws Exception {
		String ret = null;	
		// The JavaScript answer arrives as a string.
		ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Tree.isExpanded", getTag(),getIndex(),getType(),nodeId).get(0);
		
		// Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
		// text gives false.
		return Boolean.parseBoolean(ret);
	}	
	
	/**
	 * Collapses the items with the given keys. The array is converted by stringifyArray and sent
	 * as one argument, so all keys go in a single script call.
	 */
	public void collapse(String ... nodeIds) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			// If checkTestObject returns false, no script runs, but a PASS result is still
			// recorded below.
			if (checkTestObject()) {
				
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tree.collapse", getTag(),getIndex(),getType(),stringifyArray(nodeIds));					
				onEndAction();

			}
			// The elapsed time runs from method entry, so it includes the object check and the
			// script call.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"Tree.collapse");

			getVUser().setLastResult(result);
		} catch (Exception e) {
			// On failure a FAIL result is stored first, so onActionFail runs while the virtual
			// user's last result holds the failure.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			// If onActionFail returns without throwing, the stored result is replaced by a WARN
			// that carries the same exception and message, and the method completes normally.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Expands the listed items in one script call, with the same result handling as collapse: PASS
	 * on success, FAIL then WARN on an exception.
	 */
	public void expand(String ... nodeIds) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tree.expand", getTag(),getIndex(),getType(),stringifyArray(nodeIds));					
				onEndAction();

			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"Tree.expand");

			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}

	/**
	 * Selects the listed items in one script call; recorded option-change select events replay
	 * through this method.
	 */
	public void select(String ... nodeIds) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tree.select", getTag(),getIndex(),getType(),stringifyArray(nodeIds));
				onEndAction();

			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"Tree.select");

			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Deselects the listed items in one script call, with the same check, timing and result
	 * handling as select.
	 */
	public void deselect(String ... nodeIds) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tree.deselect", getTag(),getIndex(),getType(),stringifyArray(nodeIds));
				onEndAction();

			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"Tree.deselect");

			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * The annotations make this method available as an insertable step. Its one parameter is the
	 * item key, labelled "key".
	 */
	@Parameters(ids = "key")
	@DialogCaption(text = "%JETTree.scrollIntoView.DialogCaptionText")
	@InsertDialog(name = "%JETTree.scrollIntoView.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETTree.scrollIntoView.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void scrollIntoView(String nodeId) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tree.scrollIntoView", getTag(),getIndex(),getType(),nodeId);
				onEndAction();

			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"Tree.scrollIntoView");

			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Uses the same "key" parameter name as the collapse-all actions built in createJETAction.
	 */
	@Parameters(ids = "key")
	@DialogCaption(text = "%JETTree.collapseAllRecursive.DialogCaptionText")
	@InsertDialog(name = "%JETTree.collapseAllRecursive.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETTree.collapseAllRecursive.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void collapseAllRecursive(String nodeId) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tree.collapseAllRecursive", getTag(),getIndex(),getType(),nodeId);
				onEndAction();

			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"Tree.collapseAllRecursive");

			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Matches the expand-all actions built in createJETAction, which store their key under the
	 * same "key" parameter.
	 */
	@Parameters(ids = "key")
	@DialogCaption(text = "%JETTree.expandAllRecursive.DialogCaptionText")
	@InsertDialog(name = "%JETTree.expandAllRecursive.InsertDialogName", treeOrder = 10)
	@TreeText(text = "%JETTree.expandAllRecursive.TreeText")
	@TreeIcon(icon = "icons/keyboard.gif")
	public void expandAllRecursive(String nodeId) throws AbstractScriptException {
		
		Result result = null;
		long startTime = System.currentTimeMillis();
		AttachedData data = new AttachedData();
		try {
			if (checkTestObject()) {
				
				onStartAction(this.getClass());
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Tree.expandAllRecursive", getTag(),getIndex(),getType(),nodeId);
				onEndAction();

			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
					System.currentTimeMillis() - startTime, null, data,
					"Tree.expandAllRecursive");

			getVUser().setLastResult(result);
		} catch (Exception e) {
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System
					.currentTimeMillis()
					- startTime, new ScriptException(e), data, e
					.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
}
