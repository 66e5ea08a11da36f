/*
 * Drives JET components in a browser through a small set of page-side adapter functions. Each
 * execute helper copies its argument array one slot longer, puts the JS method name in that last
 * slot, and sends the array to one of three adapter entry points: synchronous, asynchronous, or
 * run-when-ready. It then converts the reply into a string, integer, list, DOM element or
 * JSObject. The onStartAction overloads store the current action's arguments in m_args.
 * onEndAction and onActionFail read them to build the step title and then clear them, so a start
 * call must come before the matching end or fail call. checkTestObject can rewrite the element
 * path before the lookup, and stringify/stringifyArray turn Java values into strings for
 * invokeFunction and invokeFunctionChain.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.jet.api.internal.InternalJETService;
import oracle.oats.scripting.modules.jet.api.internal.i18n.JETMessages;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSResult;

import org.apache.log4j.Logger;

/**
 * Public actions follow the shape of showContextMenu: check the test object, mark the action
 * start, call an adapter helper, mark the end, and record a PASS, FAIL or WARN result on the
 * virtual user.
 */
public class BaseJETComponent extends InternalCustomDOMElement {


	private static final long serialVersionUID = 1L;

	private static final Logger m_logger = Logger
			.getLogger(BaseJETComponent.class.getName());

	public static final String MODULE_NAME = "oracle.oats.scripting.modules.jet";

	/**
	 * Adapter entry point used by every synchronous helper through
	 * execAndGetJSResultWithCheckingSucceed.
	 */
	private static final String EXECUTE_JET_JS_FUNCTION = "OATSJETAdapter_ExecuteJETJSFunction";
	
	/**
	 * Entry point used by the WhenReady helpers; they pass it to the asynchronous executor, not
	 * the synchronous one.
	 */
	private static final String EXECUTE_JET_JS_FUNCTION_WHEN_READY = "OATSJETAdapter_ExecuteJETJSFunctionWhenReady";

	/**
	 * Entry point used only by the asyncExecute helpers.
	 */
	private static final String ASYNC_EXECUTE_JET_JS_FUNCTION = "OATSJETAdapter_AsyncExecuteJETJSFunction";
	
	/**
	 * Arguments of the action in progress. They are set by the onStartAction overloads and reset
	 * to null once the title is built, and they are null for actions started without parameters.
	 */
	private Object[] m_args = null;

	public BaseJETComponent(IBrowserHelperService webDOMService, DOMNode node,
			String path, Integer recId) {
		super(webDOMService, node, path, recId);
	}

	protected BaseJETComponent() {
		super();
	}

	@Override
	public boolean exists() throws AbstractScriptException {
		return super.exists();
	}

	/**
	 * Delegates to createJETAction, so this class alone yields null and any JET action has to come
	 * from an override.
	 */
	public DOMAction createCustomAction(DOMAction action) {
		return createJETAction(action);
	}

	/**
	 * Creates the JET specific action for the given action. Subclasses
	 * override this; the base implementation creates none.
	 * 
	 * @param action
	 */
	protected DOMAction createJETAction(DOMAction action) {
		return null;
	}

	public int getSrcTreeScope() {
		return 0;
	}

	public void registerEvents() {
	}

	/**
	 * Bundle used with the caller's method name to look up the step title in onEndAction and
	 * onActionFail.
	 */
	protected String getBundleID() {
		return "oracle.oats.scripting.modules.jet.api";
	}
	
	/**
	 * Stores the parameters before delegating, so the title built later by onEndAction shows them.
	 */
	@Override
	protected void onStartAction(Class clz, Object[] params) {
		m_args = params;
		super.onStartAction(clz, params);
	}

	@Override
	protected void onStartAction(String elementClassName, Object... params) {
		m_args = params;
		super.onStartAction(elementClassName, params);
	}

	@Override
	protected void onStartAction(Class clazz,
			String methodName, AbstractFunctionalTestObject.Argument... args) {
		m_args = args;
		super.onStartAction(clazz, methodName, args);
	}

	/**
	 * Clears m_args so a parameterless action never gets a title built from an earlier action's
	 * arguments.
	 */
	@Override
	protected void onStartAction(Class clz) {
		m_args = null;
		super.onStartAction(clz);
	}
	
	@Override
	protected void onEndAction(){
		// Index 0 is getStackTrace and 1 is this method, so 2 is the action method that called
		// onEndAction, for example showContextMenu. Calling onEndAction through an extra helper
		// would shift the index and name the helper instead.
		String name = Thread.currentThread().getStackTrace()[2].getMethodName();
		m_title = StepResultCreateUtility.generateTitle(BaseJETComponent.this.getClass(), getBundleID(), name, getTestObject(), m_args);
		// Cleared before the superclass runs so the arguments do not leak into the next action.
		m_args = null;
		super.onEndAction();
	}
	
	@Override
    protected void onActionFail(Exception e) throws AbstractScriptException {
        // Same stack-index rule as onEndAction: the failing action must call onActionFail directly
        // for its name to be used.
        String name = Thread.currentThread().getStackTrace()[2].getMethodName();
        m_title = StepResultCreateUtility.generateTitle(BaseJETComponent.this.getClass(), getBundleID(), name, getTestObject(), m_args);
		m_args = null;
        super.onActionFail(e);
    }

	protected boolean checkTestObject() throws AbstractScriptException {
		String path = getPath();
		// The path is rewritten only when all of these hold: the path is non-empty, the service is
		// an InternalWebDOMService, and there is either no test object or one without attributes.
		if (path != null && path.length() > 0
				&& getInternalService() instanceof InternalWebDOMService
				&& (getTestObject() == null || !(getTestObject()
						.getAttributeNames().size() > 0))) {
			InternalWebDOMService webDOMService = (InternalWebDOMService) getInternalService();
			// Read from the virtual user's settings and defaults to true when the setting is
			// absent.
			boolean onlyUseId = webDOMService.getVUser().settings.getBoolean(
					"jet.ONLY_USE_ID", true);
			if (onlyUseId) {
				// transform runs first and hackJETPath works on its output; both replace the path
				// passed to the lookup below.
				path = transform(path);
				path = InternalJETService.hackJETPath(path);
			}
		}

		// Receives the rewritten path when the conditions above held and the original getPath
		// value otherwise; parameters are then initialised from the resulting test object.
		boolean result = super.checkTestObject(path);
		initializingParameters(getTestObject());
		return result;
	}

	private String getActionType(String methodName) {
		// Upper-cases only the first character, so "select" becomes "Select". An empty method name
		// makes charAt(0) throw.
		String actionType = (new StringBuilder())
				.append(Character.toUpperCase(methodName.charAt(0)))
				.append(methodName.substring(1)).toString();
		return actionType;
	}

	protected void handleDOMAction(DOMAction action, String componentType,
			String methodName) {
		// A null action is ignored, matching the null that createJETAction returns here.
		if (action != null) {
			action.setType(getActionType(methodName));
			action.setObjectClass(componentType);
			action.setMethodName(methodName);
		}
	}

	protected String getCustomAttribute(int index) {
		// Returns null when the list is absent or empty; otherwise the index goes straight to get
		// without a range check.
		if (getCustomAttributes() != null && getCustomAttributes().size() > 0) {
			return getCustomAttributes().get(index);
		}

		return null;
	}

	protected void executeJETJsFunctionWithCheckingSucceed(String methodName,
			String... args) throws Exception {		
		// The JS method name always rides last. For example args ("tag", "0") with methodName "m"
		// become ["tag", "0", "m"]. Every helper below repeats this step.
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;
		execAndGetJSResultWithCheckingSucceed(JETMessages.getInstance(),
				EXECUTE_JET_JS_FUNCTION, args);
	}

	protected List<NameValuePair> executeJETJsFunctionReturnNameValuePairList(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		List<String> result = executeJsFunctionReturnStringList(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION, args);

		// The reply is read as alternating names and values, so ["id", "a", "type", "b"] gives two
		// pairs. An empty reply gives an empty list, and an odd count throws a PlaybackException
		// with an empty message.
		if (result.size() % 2 == 0) {
			List<NameValuePair> datas = new ArrayList<NameValuePair>();

			for (int i = 0; i < result.size() - 1; i += 2) {
				datas.add(new NameValuePair(result.get(i), result.get(i + 1)));
			}
			return datas;
		}
		throw PlaybackException.createPlaybackException("");
	}

	protected String executeJETJsFunctionReturnString(String methodName,
			String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSResult jsResult = execAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION, args);
		return jsResult.getResultObject().getString();
	}

	protected Integer executeJETJsFunctionReturnInteger(String methodName,
			String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSResult jsResult = execAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION, args);
		return jsResult.getResultObject().getInteger();
	}

	protected List<String> executeJETJsFunctionReturnStringList(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSObject jsObj = execAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION, args)
				.getResultObject();
		// Arrays yield one entry per element via String.valueOf. Booleans, integers, strings and
		// objects yield a single entry, a JS null yields the text "null", and any other kind
		// yields an empty list.
		List<String> values = new ArrayList<String>();
		if (jsObj.isArray()) {
			List<JSObject> temp = jsObj.getArray();
			Iterator<JSObject> iter = temp.iterator();
			while (iter.hasNext()) {
				JSObject value = iter.next();
				values.add(String.valueOf(value.getValue()));
			}
		} else if (jsObj.isBoolean() || jsObj.isInteger() || jsObj.isString()
				|| jsObj.isObject()) {
			values.add(String.valueOf(jsObj.getValue()));
		} else if (jsObj.isNull()) {
			values.add("null");
		}

		return values;
	}

	protected DOMElement executeJETJsFunctionReturnDOMElement(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		// Conversion to a DOM element is left to the inherited executeJsFunctionReturnDOMElement.
		DOMElement de = executeJsFunctionReturnDOMElement(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION, args);

		return de;
	}

	protected List<DOMElement> executeJETJsFunctionReturnDOMElementList(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		// Same as above, but the inherited call returns a list of elements.
		List<DOMElement> list = executeJsFunctionReturnDOMElementList(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION, args);

		return list;
	}

	protected JSObject executeJETJsFunctionReturnJSObject(String methodName,
			String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSObject jsObj = execAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION, args)
				.getResultObject();
		return jsObj;
	}

	protected void asyncExecuteJETJsFunctionWithCheckingSucceed(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		// Same argument layout as the synchronous helpers, sent through the asynchronous executor
		// to the async adapter entry point.
		asyncExecAndGetJSResultWithCheckingSucceed(JETMessages.getInstance(),
				ASYNC_EXECUTE_JET_JS_FUNCTION, args);
	}

	protected JSObject asyncExecuteJETJsFunctionReturnJSObject(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSObject jsObj = asyncExecAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), ASYNC_EXECUTE_JET_JS_FUNCTION, args)
				.getResultObject();
		return jsObj;
	}

	protected String asyncExecuteJETJsFunctionReturnString(String methodName,
			String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSResult jsResult = asyncExecAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), ASYNC_EXECUTE_JET_JS_FUNCTION, args);
		return jsResult.getResultObject().getString();
	}
	
	protected void executeJETJsFunctionWhenReadyWithCheckingSucceed(String methodName,
			String... args) throws Exception {		
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;
	
		// The when-ready entry point is also dispatched through the asynchronous executor.
		asyncExecAndGetJSResultWithCheckingSucceed(JETMessages.getInstance(),
				EXECUTE_JET_JS_FUNCTION_WHEN_READY, args);
	}
	
	protected String executeJETJsFunctionWhenReadyReturnString(String methodName, String... args)
			throws Exception {

		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSResult jsResult = asyncExecAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION_WHEN_READY, args);
		return jsResult.getResultObject().getString();
	}
	
	protected Integer executeJETJsFunctionWhenReadyReturnInteger(String methodName, String... args)
			throws Exception {

		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSResult jsResult = asyncExecAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION_WHEN_READY, args);
		return jsResult.getResultObject().getInteger();
	}
	
	protected List<String> executeJETJsFunctionWhenReadyReturnStringList(String methodName,
			String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSObject jsObj = asyncExecAndGetJSResultWithCheckingSucceed(JETMessages.getInstance(),
				EXECUTE_JET_JS_FUNCTION_WHEN_READY, args).getResultObject();
		// Uses the same conversion rules as executeJETJsFunctionReturnStringList.
		List<String> values = new ArrayList();
		if (jsObj.isArray()) {
			List<JSObject> temp = jsObj.getArray();
			Iterator<JSObject> iter = temp.iterator();
			while (iter.hasNext()) {
				JSObject value = iter.next();
				values.add(String.valueOf(value.getValue()));
			}
		} else if (jsObj.isBoolean() || jsObj.isInteger() || jsObj.isString() || jsObj.isObject()) {
			values.add(String.valueOf(jsObj.getValue()));
		} else if (jsObj.isNull()) {
			values.add("null");
		}

		return values;
	}
	
	protected DOMElement executeJETJsFunctionWhenReadyReturnDOMElement(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSResult jsResult = asyncExecAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION_WHEN_READY, args);

		// Unlike the synchronous DOM element helper, this builds the element itself from the raw
		// HTML element in the reply.
		DOMElement de = createDOMElementByHTMLElement(jsResult.getResultObject()
				.getRawHtmlElement());
		return de;
	}
	
	protected JSObject executeJETJsFunctionWhenReadyReturnJSObject(
			String methodName, String... args) throws Exception {
		args = Arrays.copyOf(args, args.length + 1);
		args[args.length - 1] = methodName;

		JSObject jsObj = asyncExecAndGetJSResultWithCheckingSucceed(
				JETMessages.getInstance(), EXECUTE_JET_JS_FUNCTION_WHEN_READY, args)
				.getResultObject();
		return jsObj;
	}

	private Map<String, String> getJETCustomAttributes() throws Exception {
		Map<String, String> result;

		// Starts from attributes already stored on the custom object; the browser is asked only
		// when nothing useful is stored.
		result = getCustomObjectAttributes();
		if (result == null) {
			result = new HashMap<String, String>();
		}

		// A map holding only componentIndex counts as empty, because getAttributes adds that key
		// itself.
		if (result == null || result.size() == 0
				|| (result.size() == 1 && result.containsKey("componentIndex"))) {
			String index = getHTMLAttribute("index");
			// Falls back to the index attribute of the source tree root when the element has none.
			if (index == null) {
				index = this.getSrcTreeRoot().getAttribute("index");
			}
			
			List<NameValuePair> list = executeJETJsFunctionReturnNameValuePairList(
					"OATS.OpenScript.JETExtension.Global.getCustomAttributes",
					getHTMLAttribute("tag"), index, getHTMLAttribute("type"));
			if (list != null) {
				Map<String, String> attrs = new HashMap<String, String>();

				for (int i = 0; i < list.size(); i++) {
					attrs.put(list.get(i).getName(), list.get(i).getValue());
				}

				// Stored attributes are applied last, so on a duplicate key the stored value
				// replaces the browser's value.
				attrs.putAll(result);
				return attrs;
			}
		}
		return result;
	}

	public Map<String, String> getAttributes() throws Exception {
		// Starts with id, className and componentIndex; custom attributes added afterwards can
		// overwrite these keys.
		Map<String, String> result = new HashMap();

		try {
			result.put("id", getHTMLAttribute("id"));
			result.put("className", getHTMLAttribute("className"));

			result.put("componentIndex", getComponentIndex());

			result.putAll(getJETCustomAttributes());
		} catch (Exception e) {
			m_logger.error("getAttributes: Unknown error.", e);
		}

		return result;
	}

	protected Map<String, String> _getAttributes() throws Exception {
		return null;
	}

	public DOMElement getNodeBySubId(String id) throws Exception {
		DOMElement de = null;
		// Identifies the component by tag, index and type, followed by the sub-id to resolve
		// inside it.
		de = executeJETJsFunctionReturnDOMElement("OATS.OpenScript.JETExtension.Global.getNodeBySubId",
				getTag(), getIndex(), getType(), id);
		return de;
	}

	public DOMElement getDOMElement() throws Exception {
		DOMElement de = null;
		de = executeJETJsFunctionReturnDOMElement("OATS.OpenScript.JETExtension.Global.getJETComponentDOMElement",
				getTag(), getIndex(), getType());
		return de;
	}

	private String getComponentIndex() throws Exception {
		String result;
		// Uses the stored componentIndex when present; otherwise asks the browser with the same
		// tag/index/type lookup as getJETCustomAttributes.
		result = getCustomObjectAttributes("componentIndex");
		if (result == null) {
			String index = getHTMLAttribute("index");
			if (index == null) {
				index = this.getSrcTreeRoot().getAttribute("index");
			}

			Integer componentIndex = executeJETJsFunctionReturnInteger(
					"OATS.OpenScript.JETExtension.Global.getComponentIndex",
					getHTMLAttribute("tag"), index, getHTMLAttribute("type"));

			// A null integer from the adapter would make this toString throw.
			result = componentIndex.toString();
		}
		return result;
	}

	// Prefixes the value with its type: "n" number, "s" string, "b" boolean.
	protected String stringify(Object obj) {
		// For example 5 becomes "n5", "abc" becomes "sabc" and true becomes "btrue". Long values
		// and null fall through to String.valueOf without a prefix.
		if (obj instanceof Integer || obj instanceof Double) {
			return "n" + String.valueOf(obj);
		} else if (obj instanceof String) {
			return "s" + String.valueOf(obj);
		} else if (obj instanceof Boolean) {
			return "b" + String.valueOf(obj);
		} else {
			return String.valueOf(obj);
		}
	}

	protected String stringifyArray(Object[][] obj) {
		// Each row is encoded with the one-dimensional overload, and the rows are joined by commas
		// and wrapped in "([" and "])". For example {{1}, {true}} becomes "([([1]),([true])])". An
		// empty outer array makes substring(0, -1) throw.
		String ret = "";
		for (Object[] row : obj) {
			ret += stringifyArray(row) + ",";
		}
		ret = ret.substring(0, ret.length() - 1);
		ret += "";
		ret = "([" + ret + "])";
		return ret;
	}

	protected String stringifyArray(Object[] obj) {
		String s = "";
		// A null array gives "([])". Numbers and booleans are written as they are, strings go
		// through jsHexString, and any other element, including null, throws
		// UnsupportedOperationException.
		if (obj != null) {
			for (int i = 0; i < obj.length; i++) {
				if (i > 0) {
					s += ",";
				}
				if (obj[i] instanceof Integer || obj[i] instanceof Double) {
					s += String.valueOf(obj[i]);
				} else if (obj[i] instanceof String) {
					s += jsHexString((String) obj[i]);
				} else if (obj[i] instanceof Boolean) {
					s += String.valueOf(obj[i]);
				} else {
					throw new UnsupportedOperationException(
							"Only support Integer/Double/String/Boolean types");
				}
			}
		}

		s = "([" + s + "])";
		return s;
	}

	protected String stringifyArray(int[] obj) {
		Integer[] wrappedInt = null;
		// Boxes each int so primitive arrays share the object encoding; a null array gives "([])".
		if (obj != null) {
			wrappedInt = new Integer[obj.length];
			for (int i = 0; i < obj.length; i++) {
				wrappedInt[i] = obj[i];
			}
		}
		return stringifyArray(wrappedInt);
	}

	// Quoted JavaScript string literal with every character written as a \\uXXXX escape.
	private String jsHexString(String s) {
		String newS = "";
		for (int i = 0; i < s.length(); i++) {
			String tmp = Integer.toHexString(s.charAt(i)).toUpperCase();
			while (tmp.length() < 4) {
				tmp = "0" + tmp;
			}
			newS += "\\u" + tmp;
		}
		newS = "\"" + newS + "\"";
		return newS;
	}
	
	public List<String> invokeFunction(String functionName, Object... obj) throws Exception {
		// Returns null without calling the browser when checkElement fails.
		if(!checkElement()){
			return null;
		}
		String[] temp = new String[obj.length];
		for(int i = 0;i < obj.length; i++){
			temp[i] = stringify(obj[i]);
		}
		// Four slots follow the encoded arguments: function name, tag, index and type. The helper
		// then appends the adapter method, so invokeFunction("f", 3) sends ["n3", "f", tag, index,
		// type, adapter method].
		temp = Arrays.copyOf(temp, temp.length + 4);
		temp[temp.length - 4] = functionName;
		temp[temp.length - 3] = getTag();
		temp[temp.length - 2] = getIndex();
		temp[temp.length - 1] = getType();
		
		
		return executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Global.executeJSFunction", temp);
	}

	public List<String> invokeFunctionChain(String[] obj, Object[][] args) throws Exception {
		if(!checkElement()){
			return null;
		}
		// Tag, index and type are strings, so stringifyArray writes them hex-escaped like the
		// function names.
		String[] temp = {getTag(), getIndex(), getType()};
		String[] params = new String[3];
		params[0] = stringifyArray(obj);
		params[1] = stringifyArray(args);
		params[2] = stringifyArray(temp);
		String para = "";
		for(String s : params){
			para += s + ",";
		}
		// The three encoded arrays are joined into one "(names,args,target)" string and sent as
		// the only argument.
		para = "(" + para.substring(0, para.length() - 1)+")";
		return executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Global.executeJSFunctionChain", para);
	}
	
	@Parameters(ids = {})
	@TreeText(text = "%customElement.showContextMenu.TreeTextText")
	@TreeIcon(icon = "icons/mouse.gif")
	public void showContextMenu() throws AbstractScriptException {
		// The elapsed time in every result is measured from this point.
		long startTime = System.currentTimeMillis();
		AttachedData attachedData = new AttachedData();
		Result result = null;
		try {
			// When checkTestObject returns false, no browser call is made but a PASS result is
			// still recorded.
			if (checkTestObject()) {
				onStartAction(this.getClass());
				// The component name is the simple class name without its first three characters;
				// a shorter class name would make substring throw.
				String componentName = this.getClass().getSimpleName().substring(3);
				executeJETJsFunctionWithCheckingSucceed("OATS.OpenScript.JETExtension.Global.showJETContextMenu", getTag(),
						getIndex(), getType(), componentName);
				onEndAction();
			}
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
						System.currentTimeMillis() - startTime,
						null, attachedData, "showContextMenu");
				getVUser().setLastResult(result);
		} catch (Exception e) {
			// A FAIL result is recorded before onActionFail runs; if that call returns normally,
			// the FAIL is replaced by a WARN result below.
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
					System.currentTimeMillis() - startTime,
					new ScriptException(e), attachedData,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
			onActionFail(e);
			result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
					System.currentTimeMillis() - startTime,
					new ScriptException(e), attachedData,
					e.getLocalizedMessage());
			getVUser().setLastResult(result);
		}
	}
	
	/**
	 * Unlike showContextMenu, no test-object check or result recording happens here. The component
	 * name is derived the same way, and the option values come back as strings.
	 */
	public List<String> getOption(String optionName) throws Exception {
		List<String> ret = null;
		ret = executeJETJsFunctionReturnStringList("OATS.OpenScript.JETExtension.Global.getOption", getTag(),
				getIndex(), getType(), this.getClass().getSimpleName().substring(3), optionName);
		return ret;
	}
}
