package oracle.oats.scripting.modules.webdom.api.elements;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.elements.ICustomDOMElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.i18n.ICustomMessages;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.BHOMessageObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.CustomAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.CustomEvent;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.CustomObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Identification;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSResult;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.XmlUtil;
import oracle.oats.util.URLEncoder;
import oracle.oats.utilities.FileUtility;

import org.apache.log4j.Logger;

/**
 * Base class for custom DOM elements.<br/>
 * <code>InternalCustomDOMElement</code> wraps an underlying HTML element and runs predefined JavaScript functions
 * against it.
 *
 */
@SuppressWarnings("rawtypes")
public abstract class InternalCustomDOMElement extends DOMElement implements ICustomDOMElement {

    /**
     * The phases the element can be in: recording, capturing or playing back.
     */
    public enum Status {
        RECORDING, CAPTURING, PLAYINGBACK
    };

    /**
     * The action tag for the custom element.
     */
    public static final String CUSTOM_ACTION = "Custom_";

    /**
     * The length of the tag for the custom element.
     */
    public static final int CUSTOM_ACTION_LENGTH = CUSTOM_ACTION.length();

    /**
     * The attribute name marking the source element.
     */
    public static final String SOURCE_ELEMENT = "SourceElement";

    /**
     * Parameter name that marks a JS call as asynchronous.
     */
    public static final String ASYNC = "async";

    /**
     * The encoding UTF-8 representation.
     */
    public static final String UTF8 = "utf8";

    /**
     * The version UID for serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The custom element classes.
     */
    private static Map<String, Class<?>> m_customElements = new HashMap<String, Class<?>>();

    /**
     * The logger.
     */
    private static final org.apache.log4j.Logger m_logger = Logger.getLogger(InternalCustomDOMElement.class
            .getName());

    /**
     * The identification of the custom element.
     */
    private Identification m_identification;

    /**
     * The events of the custom elements.
     */
    private java.util.List<CustomEvent> m_events;

    /**
     * The HTML element from source.
     */
    private HTMLElement m_srcElement;

    /**
     * The current HTML element.
     */
    private HTMLElement m_wrappedElement;

    /**
     * The root of the source tree.
     */
    private HTMLElement m_srcTreeRootElement;

    /**
     * The tree index in string format.
     */
    private String m_treeIndex;

    /**
     * The custom attributes of the element.
     */
    private List<String> m_customAttributes = new ArrayList<String>();

    /**
     * The secondary attributes, excluded from the primary attributes.
     */
    private final java.util.List<String> m_secondaryAttributes = new ArrayList<String>();

    /**
     * The custom global scripts for custom elements.
     */
    private static List<String> m_customScripts = new ArrayList<String>();

    /**
     * Configuration for sending events,such click, etc,to agent
     */
    private final Map<String, Boolean> m_actionShouldHandleMap = new HashMap<String, Boolean>();

    /**
     * The attributes of the custom action.
     */
    private final Map<String, String> m_actionAttributes = new HashMap<String, String>();

    /**
     * The custom attributes for custom object.
     */
    private final Map<String, String> m_customObjectAttributes = new HashMap<String, String>();

    /**
     * A constructor that takes a {@link IBrowserHelperService}, a {@link DOMNode}, a {@link String}, an
     * {@link Integer} to create a custom DOM element.
     * 
     * @param internalService
     *            the internal service
     * @param node
     *            the data node
     * @param path
     *            the path
     * @param recId
     *            the record id
     */
    public InternalCustomDOMElement(IBrowserHelperService internalService, DOMNode node, String path,
            Integer recId) {
        super(internalService, node, path, recId);
        // Parameters are set up before init() because init builds the identification from this
        // element, which needs the node data to be loaded first.
        this.initializingParameters(node);
        init();
    }

    public InternalCustomDOMElement() {
        // This no-argument form has no service, node or path; init() still runs, so the
        // identification and action map always exist.
        super(null, null, null, null);
        init();
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as a String.
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as String
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected String executeJsFunctionReturnString(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {
        JSResult result = execAndGetJSResultWithCheckingSucceed(customMessages, functionName, parameters);
        return result.getResultObject().getString();
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as a boolean
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as boolean
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected Boolean executeJsFunctionReturnBoolean(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {
        JSResult result = execAndGetJSResultWithCheckingSucceed(customMessages, functionName, parameters);
        return result.getResultObject().getBoolean();
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as an integer.
     * 
     * @param functionName
     *            Predefined JavaScript function name
     * @param customMessages
     *            the custom message
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as integer
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected Integer executeJsFunctionReturnInt(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {

        JSResult result = execAndGetJSResultWithCheckingSucceed(customMessages, functionName, parameters);
        return result.getResultObject().getInteger();
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as an array of
     * {@link NameValuePair List<NameValuePair>}.
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as an array of {@link NameValuePair List<NameValuePair>}.
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected List<NameValuePair> executeJsFunctionReturnNameValuePairList(ICustomMessages customMessages,
            String functionName, String... parameters) throws Exception {
        List<String> stringList = executeJsFunctionReturnStringList(customMessages, functionName, parameters);
        // The JS side returns names and values flattened into one list, so an odd length cannot be
        // paired and fails playback; an empty list gives an empty result. For example
        // ["a","1","b","2"] becomes a=1 and b=2.
        if (stringList.size() % 2 == 0) {
            List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
            // Stepping by 2 up to size - 1 reads index i + 1 only while it exists, so a 4-item
            // list reads pairs at 0 and 2.
            for (int i = 0; i < stringList.size() - 1; i += 2) {
                nameValuePairList.add(new NameValuePair(stringList.get(i), stringList.get(i + 1)));
            }
            return nameValuePairList;
        }
        throw PlaybackException.createPlaybackException("");
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as an array of
     * {@link String List<String>}.
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as an array of {@link String List<String>}.
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected List<String> executeJsFunctionReturnStringList(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {
        JSResult result = execAndGetJSResultWithCheckingSucceed(customMessages, functionName, parameters);
        return result.getResultObject().getStringArray();
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as an array of
     * {@link Integer List<Integer>}.
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as an array of {@link Integer List<Integer>}.
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected List<Integer> executeJsFunctionReturnIntList(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {
        JSResult result = execAndGetJSResultWithCheckingSucceed(customMessages, functionName, parameters);
        return result.getResultObject().getIntegerArray();
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as a DOMElement
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as an {@link DOMElement DOMElement}.
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected DOMElement executeJsFunctionReturnDOMElement(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {
        JSResult result = execAndGetJSResultWithCheckingSucceed(customMessages, functionName, parameters);
        HTMLElement htmlElement = result.getResultObject().getRawHtmlElement();
        DOMElement element = createDOMElementByHTMLElement(htmlElement);
        return element;
    }

    /**
     * Sends a message to run predefined JavaScript function and returns its execution result as an array of
     * {@link DOMElement List<DOMElement>}.
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return the execution result as an array of {@link DOMElement List<DOMElement>}.
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected List<DOMElement> executeJsFunctionReturnDOMElementList(ICustomMessages customMessages,
            String functionName, String... parameters) throws Exception {
        JSResult result = execAndGetJSResultWithCheckingSucceed(customMessages, functionName, parameters);
        List<HTMLElement> elementArray = result.getResultObject().getRawHTMLElementArray();
        List<DOMElement> domElementArray = new ArrayList<DOMElement>();
        for (int i = 0; i < elementArray.size(); i++) {
            DOMElement element = createDOMElementByHTMLElement(elementArray.get(i));
            domElementArray.add(element);
        }
        return domElementArray;
    }

    /**
     * Runs predefined JavaScript function and returns its execution result as an JSResult
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return The execution result as an JSResult
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected JSResult execAndGetJSResultWithCheckingSucceed(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {
        JSResult result = this.execAndGetJSResult(functionName, parameters);
        // A JS failure is turned into a PlaybackException whose text is the error pattern
        // localized with its arguments, so the JS side reports errors as a pattern and arguments,
        // not as final text.
        if (!result.getSucceed()) {
            /* Execute JS function failed and throw an exception with error message. */
            String event = customMessages.getLocalizedMessage(result.getErrorMessagePattern(),
                    result.getErrorMessageArgumentsArray());
            throw PlaybackException.createPlaybackException(event);
        }
        return result;
    }

    /**
     * Runs predefined JavaScript function and returns its execution result as an JSResult
     * 
     * @param customMessages
     *            the custom message
     * @param functionName
     *            Predefined JavaScript function name
     * @param parameters
     *            JavaScript function parameters
     * @return The execution result as an JSResult
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected JSResult asyncExecAndGetJSResultWithCheckingSucceed(ICustomMessages customMessages, String functionName,
            String... parameters) throws Exception {
        JSResult result = this.asyncExecAndGetJSResult(functionName, parameters);
        // Same failure handling as the synchronous variant, applied to an async call.
        if (!result.getSucceed()) {
            /* Execute JS function failed and throw an exception with error message. */
            String event = customMessages.getLocalizedMessage(result.getErrorMessagePattern(),
                    result.getErrorMessageArgumentsArray());
            throw PlaybackException.createPlaybackException(event);
        }
        return result;
    }

    /**
     * Runs predefined JavaScript function and returns it execution result as {@link JSResult}.
     * 
     * @param functionName
     *            the function name
     * @param parameters
     *            The JavaScript function parameter list, all the elements in the list will be encoded to utf-8 before
     *            sending.
     * @return the execution result
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected JSResult asyncExecAndGetJSResult(String functionName, String... parameters) throws Exception {
        JSResult result = new JSResult();
        JSObject resultObject = this.asyncExecAndGetJSObject(functionName, parameters);
        if (resultObject == null) {
            throw PlaybackException.createPlaybackException("No result was returned by JavaScript function "
                    + functionName);
        }

        // The reply object must carry the Succeed, ErrorMessagePattern, ErrorMessageArguments and
        // ResultObject properties; the typed helpers read only ResultObject, and only after
        // Succeed was checked.
        result.setSucceed(resultObject.getProperty("Succeed").getBoolean());
        result.setErrorMessagePattern(resultObject.getProperty("ErrorMessagePattern").getString());
        result.setErrorMessageArguments(resultObject.getProperty("ErrorMessageArguments").getStringArray());
        result.setResultObject(resultObject.getProperty("ResultObject"));

        return result;
    }

    /**
     * Runs predefined JavaScript function and returns it execution result as {@link JSResult}.
     * 
     * @param functionName
     *            the function name
     * @param parameters
     *            The JavaScript function parameter list, all the elements in the list will be encoded to utf-8 before
     *            sending.
     * @return the execution result
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected JSResult execAndGetJSResult(String functionName, String... parameters) throws Exception {
        JSResult result = new JSResult();
        JSObject resultObject = this.execAndGetJSObject(functionName, parameters);
        if (resultObject == null) {
            throw PlaybackException.createPlaybackException("No result was returned by JavaScript function "
                    + functionName);
        }

        // Same unpacking as the async variant, for a synchronous call.
        result.setSucceed(resultObject.getProperty("Succeed").getBoolean());
        result.setErrorMessagePattern(resultObject.getProperty("ErrorMessagePattern").getString());
        result.setErrorMessageArguments(resultObject.getProperty("ErrorMessageArguments").getStringArray());
        result.setResultObject(resultObject.getProperty("ResultObject"));

        return result;
    }

    /**
     * Runs predefined JavaScript function and returns it execution result as {@link JSObject}.
     * 
     * @param functionName
     *            the function name
     * @param parameters
     *            The JavaScript function parameter list, all the elements in the list will be encoded to utf-8 before
     *            sending.
     * @return the execution result
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected JSObject asyncExecAndGetJSObject(String functionName, String... Parameters) throws Exception {
        return execAndGetJSObject(functionName, true, Parameters);
    }

    /**
     * Runs predefined JavaScript function and returns it execution result as {@link JSObject}.
     * 
     * @param functionName
     *            the function name
     * @param async
     *            the flag of asynchronous call
     * @param parameters
     *            The JavaScript function parameter list, all the elements in the list will be encoded to utf-8 before
     * @throws AbstractScriptException
     *             If communication failed, the result is not found and so on.
     */
    protected JSObject execAndGetJSObject(String functionName, boolean async, String... Parameters) throws Exception {
        try {
            // A test object that fails its check makes this return null, as do a missing service
            // or a null reply, so callers that read properties from the result must expect null.
            if (!checkTestObject()) {
                return null;
            }

            String command;
            List<NameValuePair> parameters = loadParameters();

            // The async flag is sent as an extra "async" pair in the message instead of changing
            // the send call.
            if (async) {
                parameters.add(new NameValuePair(ASYNC, "true"));
            }

            if (Parameters != null) {
                for (int i = 0; i < Parameters.length; i++) {
                    // transform the parameters when a VUser is available
                    if (getVUser() != null) {
                        // The transform runs before list encoding, so substituted values are
                        // encoded too; the caller's varargs array is changed in place.
                        Parameters[i] = transform(Parameters[i]);
                    }

                    // encode string within [ ] using ',' as separator.
                    if (Parameters[i] != null && Parameters[i].startsWith("[") && Parameters[i].endsWith("]")) {
                        String temp = Parameters[i].substring(1, Parameters[i].length() - 1);
                        StringBuilder out = new StringBuilder();
                        URLEncoder.encode(out, temp, UTF8, ",");
                        Parameters[i] = "[" + out.toString() + "]";
                    }
                    // Parameter names follow the argument positions, param_0, param_1 and so on,
                    // so the JS function receives them in call order; a null entry is still sent
                    // under its index.
                    parameters.add(new NameValuePair("param_" + i, Parameters[i]));
                }
            }

            parameters.add(new NameValuePair("JavaScriptFunctionName", functionName));

            // When the message cannot be built, the parse error is reported as a build message
            // error and nothing is sent.
            try {
                command = MessageUtil.buildMessage("GetJsObject", parameters);
            } catch (ParseMessageException e1) {
                throw PlaybackException.createBuildMessageException(e1.getMessage());
            }

            if (getInternalService() == null) {
                return null;
            }
            Result ret = getInternalService().sendMessage(command, getEventTimeOut());

            if (ret == null) {
                return null;
            }
            if (ret.getType().equals(Result.TYPE.COMMAND_SUCCEED)) {
                return ret.getJSObject();
            } else if (ret.getType().equals(Result.TYPE.COMMAND_FAIL)) {
                // A failed command takes its error text from the value of the first result pair.
                throw new Exception(ret.getResults().get(0).getValue());
            }
            // A reply of any other type yields null instead of an exception.
            return null;
        } catch (Exception e) {
            throw e;
        }
    }

    protected JSObject execAndGetJSObject(String functionName, String... Parameters) throws Exception {
        return execAndGetJSObject(functionName, false, Parameters);
    }

    /**
     * @see DOMElement#initializingParameters(TestObject)
     */
    @Override
    public void initializingParameters(TestObject node) {
        if (node != null) {
            super.initializingParameters(node);

            if (node instanceof DOMNode) {
                DOMNode domNode = (DOMNode) node;

                // The internal object is pointed at the DOM node, and the wrapped HTML element is
                // replaced only when the node carries one, so an existing element is kept
                // otherwise.
                getInternalObject().setNode(domNode);

                if (domNode.getHTMLElement() != null) {
                    setHTMLElement(domNode.getHTMLElement());
                }
            }

            // The tree index is read from every non-null node; loadParameters sends it with each
            // message when present.
            m_treeIndex = node.getStringAttribute("TreeIndex");
        }
    }

    public Identification getIdentification() {
        Identification iden = Identification.initializeIdentification(this);
        return iden;
    }

    public abstract DOMAction createCustomAction(DOMAction action);

    /**
     * This method is a hook used by extenders to register the custom events.
     */
    @Deprecated
    public abstract void registerEvents();

    /**
     * Init identification according the the attributes of the custom element.
     */
    private void init() {
        // The identification is taken once at creation time, and getLoadedIdentification returns
        // this copy, while getIdentification builds a new one on every call.
        m_identification = getIdentification();
        m_events = new java.util.ArrayList<CustomEvent>();
        initActionShouldHandleMap();
    }

    /**
     * Every known action starts disabled; subclasses switch actions on with the enable methods so
     * that they are sent on to the browser.
     */
    private void initActionShouldHandleMap() {
        m_actionShouldHandleMap.put("Click", false);
        m_actionShouldHandleMap.put("Check", false);
        m_actionShouldHandleMap.put("DoubleClick", false);
        m_actionShouldHandleMap.put("KeyPress", false);
        m_actionShouldHandleMap.put("SetText", false);
        m_actionShouldHandleMap.put("MouseOver", false);
        m_actionShouldHandleMap.put("Select", false);
    }

    /**
     * check if the action should be sent to browser.
     */
    public boolean isActionShouldBeHandle(String actionName) {
        // Unknown action names count as not handled.
        if (m_actionShouldHandleMap != null && m_actionShouldHandleMap.containsKey(actionName)) {
            return m_actionShouldHandleMap.get(actionName);
        }
        return false;
    }

    protected void enableClickAction() {
        m_actionShouldHandleMap.put("Click", true);
    }

    protected void disableClickAction() {
        m_actionShouldHandleMap.put("Click", false);
    }

    protected void enableCheckAction() {
        m_actionShouldHandleMap.put("Check", true);
    }

    protected void disableCheckAction() {
        m_actionShouldHandleMap.put("Check", false);
    }

    protected void enableDoubleClickAction() {
        m_actionShouldHandleMap.put("DoubleClick", true);
    }

    protected void disableDoubleClickAction() {
        m_actionShouldHandleMap.put("DoubleClick", false);
    }

    protected void enableKeyPressAction() {
        m_actionShouldHandleMap.put("KeyPress", true);
    }

    protected void disableKeyPressAction() {
        m_actionShouldHandleMap.put("KeyPress", false);
    }

    protected void enableSetTextAction() {
        m_actionShouldHandleMap.put("SetText", true);
    }

    protected void disableSetTextAction() {
        m_actionShouldHandleMap.put("SetText", false);
    }

    protected void enableMouseOverAction() {
        m_actionShouldHandleMap.put("MouseOver", true);
    }

    protected void disableMouseOverAction() {
        m_actionShouldHandleMap.put("MouseOver", false);
    }

    protected void enableSelectAction() {
        m_actionShouldHandleMap.put("Select", true);
    }

    protected void disableSelectAction() {
        m_actionShouldHandleMap.put("Select", false);
    }

    /**
     * @throws AbstractScriptException
     * 
     */
    @Override
    @Parameters(ids = {})
    @TreeText(text = "%customElement.click.TreeTextText")
    public void click() throws AbstractScriptException {
        throw PlaybackException.createInvalidActionException("click");
    }

    /**
     * @throws AbstractScriptException
     * 
     */
    @Override
    @Parameters(ids = {})
    @TreeText(text = "%customElement.dblClick.TreeTextText")
    public void dblClick() throws AbstractScriptException {
        throw PlaybackException.createInvalidActionException("double click");
    }

    /**
     * @throws AbstractScriptException
     * 
     */
    @Override
    @Parameters(ids = {})
    @TreeText(text = "%customElement.showContextMenu.TreeTextText")
    public void showContextMenu() throws AbstractScriptException {
        throw PlaybackException.createInvalidActionException("showContextMenu");
    }

    @Override
    @Parameters(ids = "keys")
    @TreeText(text = "%customElement.keyPress.TreeTextText")
    public void keyPress(String keys) throws AbstractScriptException {
        throw PlaybackException.createInvalidActionException("key press");
    }

    @Override
    public void clickContextMenu(String contextMenuItem, int contextMenuItemIndex) throws AbstractScriptException {
        throw PlaybackException.createInvalidActionException("Click context menu.");
    }

    /**
     * @throws Exception
     * 
     */
    @Override
    @Parameters(ids = { "actionType", "parameter" })
    @TreeText(text = "%customElement.runAction.TreeTextText")
    public void runAction(DOMAction.ActionType actionType, List<NameValuePair> parameters) throws Exception {
        HTMLElement root = getHTMLElement();
        if (root != null) {
            // The action is handed to the document element with the same id, so an element without
            // an id attribute does nothing.
            String id = getHTMLElement().getAttribute("id");
            if (id != null) {
                getDocument().getElementById(id).runAction(actionType, parameters);
            }
        }
    }

    /**
     * Get the source element of this element.
     * 
     * @return a HTML element object
     */
    public HTMLElement getSrcElement() {
        return m_srcElement;
    }

    /**
     * Get the child element by index.
     * 
     * @param index
     *            - the index of the child needed
     * @return a HTML element object
     * @throws AbstractScriptException
     */
    public HTMLElement getChild(int index) throws AbstractScriptException {
        if (getHTMLElement() != null) {
            return getHTMLElement().getChild(index);
        }
        return null;
    }

    /**
     * Get the dynamic attribute from underlying HTMLElement.
     */
    public String getHTMLAttribute(String attrName) throws AbstractScriptException {
        if (getHTMLElement() != null) {
            return getHTMLElement().getAttribute(attrName);
        }
        return null;
    }

    /**
     * Get an attribute of the element.
     * 
     * @return the attribute value, or null if not found
     */
    @Override
    public String getAttribute(String attrName) {
        /*
         * Get the HTML element attribute from HTML element attribute map instead of call dynamic attribute API getHTMLAttribute().
         */
        Map<String, String> attrMap = null;
        try {
            // Attributes come from the cached attribute map, not from a live lookup; a failure
            // while reading it is ignored and gives null.
            attrMap = this.getAttributes();
        } catch (Exception e) {
        }
        if (attrMap != null) {
            return attrMap.get(attrName);
        }
        return null;
    }

    /**
     * @return the m_customScripts
     */
    public static List<String> getCustomScripts() {
        return m_customScripts;
    }

    /**
     * Get the custom element from class name.
     * 
     * @param key
     *            the property class name
     * @return the custom element class
     */
    public static Class<?> getCustomElementMap(String key) {
        return m_customElements.get(key);
    }

    /**
     * Construct custom element according to class name.
     * 
     * @param className
     *            - the class name
     * @param service
     *            - the browser helper service
     * @param node
     *            - the current node
     * @param path
     *            - the path
     * @param recid
     *            - the record id
     * @return the custom element owns the class name
     */
    public static InternalCustomDOMElement constructCustomDOMElement(String className, IBrowserHelperService service,
            DOMNode node, String path, Integer recid) {
        InternalCustomDOMElement customElement = null;
        // Construction needs a registered class with a public constructor taking exactly the
        // service, node, path and record id types; an unknown name or a failed construction gives
        // null, and the failure is only logged.
        Class<?> tClass = m_customElements.get(className);
        try {
            if (tClass != null) {
                Constructor<?> constructor = tClass.getConstructor(IBrowserHelperService.class, DOMNode.class,
                        String.class, Integer.class);
                customElement = (InternalCustomDOMElement) constructor
                        .newInstance(new Object[] { service, node, path, recid });
            }
        } catch (Exception e) {
            m_logger.error("Create custom Element failed", e);
        }
        return customElement;
    }

    /**
     * Put the class name and custom element map all of custom elements
     * 
     * @param tClasses
     *            - the custom element classes by class name
     */
    public static void loadCustomDOMElements(Map<String, Class<?>> tClasses) {
        // Entries with the same key replace earlier registrations.
        m_customElements.putAll(tClasses);
    }

    /**
     * Load the custom global scripts from files.
     * 
     * @param scripts
     *            the script files
     * @param moduleId
     *            the module id
     */
    public static void loadCustomScripts(List<File> scripts, String moduleId) {
        String strScript;
        if (scripts != null) {
            for (File script : scripts) {
                strScript = null;
                try {
                    strScript = getCustomScriptContent(script, moduleId);
                } catch (Exception e) {
                    m_logger.error("Get Secript content error.", e);
                }
                // Scripts are shared by every instance through a static list, and identical script
                // messages are stored only once.
                if (strScript != null && !m_customScripts.contains(strScript)) {
                    m_customScripts.add(strScript);
                }
            }
        }
    }

    /**
     * Load the custom global scripts from strings.
     * 
     * @param scripts
     *            the script contents
     * @param moduleId
     *            the module id
     */
    public static void loadCustomScripts(String[] scripts, String moduleId) {
        String customScriptMessage;
        if (scripts != null) {
            customScriptMessage = null;
            for (String script : scripts) {
                // customScriptMessage is not reset inside the loop, so a script that fails to
                // convert leaves the previous message in place; the duplicate check keeps it from
                // being added twice.
                try {
                    customScriptMessage = XmlUtil.generateGlobalJSMessage(script, moduleId);
                } catch (Exception e) {
                    m_logger.error("Get Secript content error.", e);
                }
                if (customScriptMessage != null && !m_customScripts.contains(customScriptMessage)) {
                    m_customScripts.add(customScriptMessage);
                }
            }
        }
    }

    /**
     * Convert the string parameter to name/value pairs
     * 
     * @param parameters
     *            - the action parameters in string format
     * @return the action parameters as name/value pairs
     */
    protected static List<NameValuePair> getActionParameters(String parameters) {
        String[] pairs;
        java.util.List<NameValuePair> attrs = new java.util.ArrayList<NameValuePair>();

        // The query-like string is split on "&" and then on "=", with each side URL-decoded as
        // UTF-8. For example "a=1&b" gives a=1 and b with an empty value; any text after a second
        // "=" is dropped.
        pairs = parameters.split("&");

        for (String pair : pairs) {
            if (pair.contains("=")) {
                String[] nameValue = pair.split("=");
                if (nameValue.length > 1) {
                    try {
                        attrs.add(new NameValuePair(URLEncoder.decode(nameValue[0], UTF8), URLEncoder.decode(
                                nameValue[1], UTF8)));
                    } catch (UnsupportedEncodingException e) {
                        m_logger.warn("Encode message error", e);
                    }
                } else {
                    try {
                        attrs.add(new NameValuePair(URLEncoder.decode(nameValue[0], UTF8), ""));
                    } catch (UnsupportedEncodingException e) {
                        m_logger.warn("Encode message error", e);
                    }
                }
            } else {
                try {
                    attrs.add(new NameValuePair(URLEncoder.decode(pair, UTF8), ""));
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        return attrs;
    }

    /**
     * Register an event of the custom element.
     */
    @Deprecated
    public void registerEvents(String eventName, String tag, NameValuePair... conditions) {
        if (eventName != null && tag != null && conditions != null) {
            m_events.add(new CustomEvent(eventName, tag, conditions));
        }
    }

    /**
     * Get the identification initialized when the element was created.
     * 
     * @return the identification initialized when the element was created.
     */
    public Identification getLoadedIdentification() {
        return m_identification;
    }

    /**
     * Get the parameters of current element.
     * 
     * @return the parameters list of current element.
     */
    @Override
    public List<NameValuePair> loadParameters() {
        List<NameValuePair> parameters = super.loadParameters();
        // The tree index is appended to the parent's parameters so that the browser side can
        // locate the element inside its tree.
        if (m_treeIndex != null) {
            parameters.add(new NameValuePair("TreeIndex", m_treeIndex));
        }
        return parameters;
    }

    /**
     * @see oracle.oats.scripting.modules.webdom.common.api.internal.elements.ICustomDOMElement#setInternalService(oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService)
     */
    @Override
    public void setInternalService(IBrowserHelperService service) {
        super.setInternalService(service);
        // The document gets the same service, so calls routed through it reach the same browser.
        if (getDocument() != null) {
            getDocument().setInternalService(service);
        }
    }

    /**
     * Get the primary attributes map
     * 
     * @return the primary attributes of custom element.
     * @throws Exception
     */
    public Map<String, String> getPrimaryAttributes() throws Exception {
        // Secondary attribute names are removed from the map returned by getAttributes; whether
        // that changes shared state depends on whether it returns a copy.
        Map<String, String> defaultAttributes = this.getAttributes();
        for (String secondary : m_secondaryAttributes) {
            defaultAttributes.remove(secondary);
        }
        return defaultAttributes;
    }

    /**
     * Get the secondary attributes map for the element.
     * 
     * @return the secondary attributes of the element.
     */
    public List<String> getSecondaryAttributes() {
        return m_secondaryAttributes;
    }

    /**
     * Get the customObjectAttributes map for the element.
     * 
     * @return the customObjectAttributes of the element.
     */
    protected Map<String, String> getCustomObjectAttributes() {
        return m_customObjectAttributes;
    }

    public boolean hasCustomObjectAttributes() {
        if (m_customObjectAttributes != null && m_customObjectAttributes.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void clearCustomObjectAttributes() {
        if (m_customObjectAttributes != null) {
            m_customObjectAttributes.clear();
        }
    }

    public String getCustomObjectAttributes(String name) {
        return m_customObjectAttributes.get(name);
    }

    /**
     * @param customObjects
     */
    public void setCustomObjectAttributes(CustomObject customObjects) {
        // Pairs are merged into the existing map; a repeated name keeps the last value, and
        // nothing is removed.
        if (customObjects.getAttributes() != null && customObjects.getAttributes().size() > 0) {
            for (NameValuePair pair : customObjects.getAttributes()) {
                m_customObjectAttributes.put(pair.getName(), pair.getValue());
            }
        }
    }

    public void clearActionAttributes() {
        if (m_actionAttributes != null) {
            m_actionAttributes.clear();
        }
    }

    public String getActionAttributes(String name) {
        return m_actionAttributes.get(name);
    }

    /**
     * @param customAction
     */
    public void setActionAttributes(CustomAction customAction) {
        // Action attributes accumulate the same way until clearActionAttributes is called.
        if (customAction.getAttributes() != null && customAction.getAttributes().size() > 0) {
            for (NameValuePair pair : customAction.getAttributes()) {
                m_actionAttributes.put(pair.getName(), pair.getValue());
            }
        }
    }

    /**
     * Get the custom attributes of the custom element.
     * 
     * @return the customAttributes of the element.
     */
    public List<String> getCustomAttributes() {
        return m_customAttributes;
    }

    /**
     * @param customAttributes
     *            the customAttributes to set
     */
    public void setCustomAttributes(List<String> customAttributes) {
        // The list is kept as passed, not copied, so later changes by the caller show up here.
        m_customAttributes = customAttributes;
    }

    /**
     * Read a script file and build the global JS message from it.
     * 
     * @param scriptFile
     * @param moduleId
     * @return the global JS message
     * @throws Exception
     */
    private static String getCustomScriptContent(File scriptFile, String moduleId) throws Exception {
        String customScriptMessage = null;
        // This stream is not closed here.
        FileInputStream in = new FileInputStream(scriptFile);
        byte[] buff = FileUtility.readBytesFromStream(in);
        // The bytes are decoded as UTF-8.
        String customScript = new String(buff, "UTF-8");
        customScriptMessage = XmlUtil.generateGlobalJSMessage(customScript, moduleId);
        return customScriptMessage;
    }

    /**
     * @param root
     */
    private void findSrcElement(HTMLElement root) {
        if (root == null) {
            return;
        }
        String isSource = root.getAttribute(InternalCustomDOMElement.SOURCE_ELEMENT);
        // The root counts as the source when its SourceElement attribute equals "true" in any
        // letter case; a missing attribute is treated as false.
        if (!"true".equalsIgnoreCase(isSource)) {
            List<HTMLElement> children = root.getChildren();
            for (HTMLElement child : children) {
                // Only direct children are tested at this level; a child that is not the source is
                // searched recursively, but the loop keeps going after that recursion, so a later
                // sibling or deeper match can overwrite m_srcElement. The field is not reset
                // here; setSrcTreeRoot clears it before searching a new root.
                isSource = child.getAttribute(InternalCustomDOMElement.SOURCE_ELEMENT);
                if ("true".equalsIgnoreCase(isSource)) {
                    m_srcElement = child;
                    break;
                } else {
                    findSrcElement(child);
                }
            }
        } else {
            m_srcElement = root;
        }
    }

    /**
     *  Set the source tree root element.
     */
    public void setSrcTreeRoot(HTMLElement root) {
        m_srcTreeRootElement = root;
        m_srcElement = null;
        findSrcElement(root);
    }

    /**
     *  Get the source tree root element.
     */
    public HTMLElement getSrcTreeRoot() {
        return m_srcTreeRootElement;
    }

    /**
     * Get the HTML element associated with this DOM element.
     * 
     * @return an HTML element object
     * @throws AbstractScriptException 
     */
    public HTMLElement getHTMLElement() throws AbstractScriptException {
        // A missing wrapped element triggers the test-object check, which may fill it; it can
        // still be null afterwards.
        if (m_wrappedElement == null) {
            checkTestObject();
        }
        return m_wrappedElement;
    }

    /**
     * Set the HTML element associated with the element.
     * 
     * @param wrappedElement
     *            - the HTML element to be associated
     */
    public void setHTMLElement(HTMLElement wrappedElement) {
        m_wrappedElement = wrappedElement;
    }

    /**
     * Get the elements by tag name
     * 
     * @param tag
     *            the tag name
     * @return the elements by tag name
     */
    @Override
    public List getElementsByTagName(String tag) throws Exception {
        if (this.getHTMLElement() != null) {
            return this.getHTMLElement().getElementsByTagName(tag);
        }
        return null;
    }

    /**
     * support console + info
     * 
     * @param message
     * @throws AbstractScriptException 
     */
    public void info(String message) throws AbstractScriptException {
        // These helpers need a VUser; without one the call fails with a null dereference.
        this.getVUser().getScript().info(message);
    }

    /**
     * support console + warn
     * 
     * @param message
     * @throws AbstractScriptException 
     */
    public void warn(String message) throws AbstractScriptException {
        this.getVUser().getScript().warn(message);
    }

    /**
     * support console + fail
     * 
     * @param message
     * @throws AbstractScriptException 
     */
    public void fail(String message) throws AbstractScriptException {
        this.getVUser().getScript().fail(message);
    }

    /**
     * Get the scope of the next level elements. <br/>
     * For example, in tab panel, if the active tab contents a table, as the root, it covers the table and below, so the
     * scope is 2
     * 
     * @return the scope
     */
    @Deprecated
    public abstract int getSrcTreeScope();

    public static String buildMessageWithIdentificaion(String function, Identification identification,
            List<NameValuePair> attributes) throws AbstractScriptException {
        StringBuilder sb = new StringBuilder();
        BHOMessageObject xmlData = new BHOMessageObject();
        xmlData.setName(function);
        xmlData.setParameters(attributes);
        // The full identification object is embedded in the XML message, next to the parameters.
        xmlData.setIdentification(identification);

        try {
            sb.append(XmlUtil.ObjectToXML(xmlData));
        } catch (XMLStreamException e) {
            throw PlaybackException.createBuildMessageException(e.getMessage());
        }

        return sb.toString();
    }

    public static String buildMessageWithIdentificaionAsAttribute(String function, Identification identification,
            List<NameValuePair> attributes) throws AbstractScriptException {
        StringBuilder sb = new StringBuilder();
        BHOMessageObject xmlData = new BHOMessageObject();
        xmlData.setName(function);
        // Unlike the variant above, the identification goes only by name as an "Identification"
        // parameter, and it is added to the caller's list, which must be modifiable.
        attributes.add(new NameValuePair("Identification", identification.getName()));
        xmlData.setParameters(attributes);
        try {
            sb.append(XmlUtil.ObjectToXML(xmlData));
        } catch (XMLStreamException e) {
            throw PlaybackException.createBuildMessageException(e.getMessage());
        }

        return sb.toString();
    }
}
