/*
 * Represents one browser document to test scripts, identified by a window index and a document
 * index that travel as "WindowIndex" and "DocumentIndex" in every message this class builds. Most
 * methods first call checkTestObject, take the two index pairs from loadParameters, append their
 * own pairs, build a named command with MessageUtil and send it through the internal service. The
 * reply becomes a string, a byte array, typed DOMElement objects or decoded script results. The
 * text, HTML-digest, solve and script methods also time themselves and hand a result to the
 * virtual user. Text and HTML checks first run a page-readiness wait that throws on timeout.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.browser.api.ChromeBrowser;
import oracle.oats.scripting.modules.browser.api.IBrowser;
import oracle.oats.scripting.modules.browser.api.InternetExplorerBrowser;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTest;
import oracle.oats.scripting.modules.functionalTest.api.PropertyTestList;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.MatchException;
import oracle.oats.scripting.modules.functionalTest.api.exceptions.ObjectTestException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.VerificationUtility;
import oracle.oats.scripting.modules.functionalTest.common.api.internal.types.NameValuePair;
import oracle.oats.scripting.modules.utilities.api.UtilitiesMD5;
import oracle.oats.scripting.modules.webdom.api.Source;
import oracle.oats.scripting.modules.webdom.api.exceptions.HtmlTestException;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.api.internal.wfp.WaitForPageTimeoutHandler;
import oracle.oats.scripting.modules.webdom.api.internal.wfp.WaitForPageUtils;
import oracle.oats.scripting.modules.webdom.common.api.exception.InvalidServiceException;
import oracle.oats.scripting.modules.webdom.common.api.exception.ParseMessageException;
import oracle.oats.scripting.modules.webdom.common.api.exception.WaitForPageTimeoutException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.Result;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.BHOMessageHandler;
import oracle.oats.scripting.modules.webdom.common.api.internal.utilities.MessageUtil;
import oracle.oats.util.URLEncoder;

import org.apache.log4j.Logger;

/**
 * The script interface of a DOM document.
 */

@UIObjectName(name = "%document.uiObjectName")
public class DOMDocument extends DOMTestObject {
    private static final long serialVersionUID = 1L;
    /**
     * Window index sent as "WindowIndex" by loadParameters. When this and m_documentIndex are both
     * non-empty, checkTestObject skips the lookup entirely.
     */
    private String m_windowIndex;
    /**
     * Document index sent as "DocumentIndex" by loadParameters; read from the node's "index"
     * attribute in initializingParameters.
     */
    private String m_documentIndex;
    /**
     * Used only by assertHTML and verifyHTML, to warn when no recorded digest was supplied.
     */
    private final Logger m_logger = Logger.getLogger(DOMDocument.class);

    /**
     * Builds a document from a recorded node; the indexes are then read from that node, so a node
     * without "WindowIndex" or "index" leaves the fields null and forces checkTestObject to do a
     * lookup.
     */
    public DOMDocument(IBrowserHelperService service, DOMNode node, String parentPath, Integer recId) {
        super(service, node, parentPath, recId);
        initializingParameters(node);
    }

    /**
     * Keeps the two index fields in step with the test object. It reads "WindowIndex" and "index",
     * and copies the latter under the second name.
     */
    @Override
    protected void initializingParameters(TestObject object) {
        if (object != null) {
            m_windowIndex = object.getStringAttribute("WindowIndex");
            m_documentIndex = object.getStringAttribute("index");
            // the browser helper expects the document index under the name
            // "DocumentIndex", while other places use "index"
            object.setAttribute("DocumentIndex", m_documentIndex);
        } else {
            // No object to read from: an empty DOMNode becomes the test object, and both index
            // fields keep whatever values they already had, null when reached from a constructor.
            DOMNode node = new DOMNode();

            setTestObject(node);
        }
    }

    /**
     * Decides whether the document can be used before each operation; most public methods return
     * null, an empty string or nothing when this gives false.
     */
    @Override
    protected boolean checkTestObject() throws AbstractScriptException {
        // a document with known window and document indexes always exists
        if ((m_documentIndex != null) && (!m_documentIndex.isEmpty()) && (m_windowIndex != null)
                && (!m_windowIndex.isEmpty())) {
            return true;
        }

        // Without both indexes, the superclass has to locate the object, and its answer is what
        // the caller sees.
        boolean result = super.checkTestObject();

        // The fields are refreshed from whatever test object now exists, so later loadParameters
        // calls carry the found indexes. If there is no object, an empty node is installed and the
        // fields stay as they were.
        initializingParameters(getTestObject());

        return result;
    }

    /**
     * Builds a document straight from known indexes. Both fields are set, so checkTestObject
     * returns true without a lookup whenever both strings are non-empty.
     */
    public DOMDocument(IBrowserHelperService service, String windowIndex, String documentIndex) {
        super(service, null, null, null);

        m_windowIndex = windowIndex;
        m_documentIndex = documentIndex;

        DOMNode node = new DOMNode();
        // The node gets the two index attributes the browser helper reads; unlike the other index
        // constructor, no "index" attribute is added here.
        node.setAttribute("WindowIndex", m_windowIndex);
        node.setAttribute("DocumentIndex", m_documentIndex);
        getInternalObject().setNode(node);

        setTestObject(node);
    }

    /**
     * Same as the index constructor above, but for the internal service.
     */
    public DOMDocument(InternalWebDOMService service, String windowIndex, String documentIndex) {
        super(service, null, null, null);

        m_windowIndex = windowIndex;
        m_documentIndex = documentIndex;

        DOMNode node = new DOMNode();
        node.setAttribute("WindowIndex", m_windowIndex);
        node.setAttribute("DocumentIndex", m_documentIndex);
        // "index" is also set so that a later initializingParameters call on this node reads the
        // document index back instead of null.
        node.setAttribute("index", m_documentIndex);
        getInternalObject().setNode(node);

        setTestObject(node);
    }

    /**
     * Gets the URL for a recorded page.
     * 
     * @return The recorded URL.
     */
    public String getRecordedURL() throws Exception {
        if (getInternalWebDOMService() == null) {
            throw new InvalidServiceException();
        }
        String result = null;
        List<NameValuePair> parameters = loadParameters();
        String command = "";
        try {
            // If building fails, the exception goes to the virtual user's handler; should that
            // return, command stays the empty string and is still passed to runCommand.
            command = MessageUtil.buildMessage("GetRecordedURL", parameters);
        } catch (ParseMessageException e) {
            getVUser().handleException(e);
        }

        Result ret = runCommand(command);
        // The reply is read for the "GetRecordedURL" command and that value is returned, possibly
        // null.
        result = getCommandResult(ret, "GetRecordedURL");

        return result;
    }

    /**
     * Verifies the presence or absence of a text string on the test page.
     * 
     * @param script
     *            The test name in the log output.
     * @param text
     *            The string to search for in the browser page.
     * @param label
     *            The source to search in.
     * @param expect
     *            Indicates whether text is expected to be present or absent.
     * @param matchSnapshot
     *            The match option to use.
     * @throws AbstractScriptException
     *             An unexpected exception occurs during the testText command. See the exception for details.
     */
    public void verifyText(String script, String text, Source label, TextPresence expect, MatchOption matchSnapshot)
            throws AbstractScriptException {
        // With user-defined tests switched off, the method returns at once: nothing is searched,
        // logged or recorded as the last result.
        if (getVUser().settings.isExecuteUserDefinedTests()) {
            oracle.oats.scripting.modules.basic.api.Result re = null;

            // Timing starts before checkTestObject so the duration covers the object check and the
            // page wait inside testText.
            long startTime = System.currentTimeMillis();

            // This attached data is used only on the failure path; a successful run keeps the data
            // that testText's result already carries.
            AttachedData adata = new AttachedData();
            adata.set("result.expected", text);
            try {
                if (checkTestObject()) {
                    re = testText(script, text, label, expect, matchSnapshot, TestType.Verification);
                }
            } catch (AbstractScriptException e) {
                // Any script exception from the check, the page wait or the match is turned into a
                // FAIL with "not found" as the actual value. It is logged and recorded before
                // being thrown on.
                adata.set("result.actual", WebDomMessages.WebDom_NotFound);
                re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                        e, adata, e.getLocalizedMessage());
                getVUser().getVULogging().logVerification(script, re, getVUser().stepResult);
                getVUser().setLastResult(re);
                throw e;
            }

            // The result is built again so its duration covers the whole call, including the page
            // wait and the object check. A test object that was not found leaves nothing to record.
            if (re == null) {
                return;
            }
            re = ResultCodeUtil.buildBasicResult(re.getResultCode(), System.currentTimeMillis() - startTime,
                    re.getError(), re.getAttachedData(), re.getSummary());
            getVUser().getVULogging().logVerification(script, re, getVUser().stepResult);
            getVUser().setLastResult(re);
        }
    }

    /**
     * Asserts the presence or absence of a text string on the test page.
     * 
     * @param script
     *            The test name in the log output.
     * @param text
     *            The string to search for in the browser page.
     * @param label
     *            The source to search in.
     * @param expect
     *            Indicates whether text is expected to be present or absent.
     * @param matchSnapshot
     *            The match option to use.
     * @throws MatchException
     *             If the actual result does not match the expected result (i.e., if text is found but was not expected,
     *             or if text is not found but was expected).
     * @throws AbstractScriptException
     *             An unexpected exception occurs during the testText command. See the exception for details.
     */
    public void assertText(String script, String text, Source label, TextPresence expect, MatchOption matchSnapshot)
            throws MatchException, AbstractScriptException {
        // As in verifyText, switching user-defined tests off makes this a no-op.
        if (getVUser().settings.isExecuteUserDefinedTests()) {
            oracle.oats.scripting.modules.basic.api.Result re = null;

            long startTime = System.currentTimeMillis();

            AttachedData adata = new AttachedData();
            adata.set("result.expected", text);
            // If the test object is not found, no result is set, and nothing more is recorded:
            // checkTestObject has already dealt with the error.
            try {
                if (checkTestObject()) {
                    // Differs from verifyText only in the TestType handed to the matcher.
                    re = testText(script, text, label, expect, matchSnapshot, TestType.Assertion);
                }
            } catch (AbstractScriptException e) {
                // Failure path matches verifyText: a FAIL result with "not found" as the actual
                // value is logged, recorded and the exception rethrown.
                adata.set("result.actual", WebDomMessages.WebDom_NotFound);
                re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                        e, adata, e.getLocalizedMessage());
                getVUser().getVULogging().logVerification(script, re, getVUser().stepResult);
                getVUser().setLastResult(re);
                throw e;
            }

            if (re == null) {
                return;
            }
            // Rebuilt so the duration runs from startTime, replacing the matcher's own timing.
            re = ResultCodeUtil.buildBasicResult(re.getResultCode(), System.currentTimeMillis() - startTime,
                    re.getError(), re.getAttachedData(), re.getSummary());
            getVUser().getVULogging().logVerification(script, re, getVUser().stepResult);
            getVUser().setLastResult(re);
        }
    }

    /**
     * Internal function for verifying and asserting text on the page
     */
    private oracle.oats.scripting.modules.basic.api.Result testText(String name, String content, Source type,
            TextPresence exist, MatchOption sensitivity, TestType testType) throws MatchException,
            AbstractScriptException {
        oracle.oats.scripting.modules.basic.api.Result result = null;
        AttachedData adata = new AttachedData();

        // Checked before the page wait, so a missing service fails without waiting.
        if (getInternalWebDOMService() == null) {
            throw new InvalidServiceException();
        }

        checkAdfPageDocument();
        // getHTML calls checkTestObject again; it returns null only when the object is not found.
        String html = getHTML();
        if (html != null) {
            result = getInternalWebDOMService().match(name, html, content, type, exist, sensitivity, testType);
        } else {
            adata.set("result.expected", content);
            adata.set("result.actual", WebDomMessages.WebDom_NotFound);
            // No HTML gives a FAIL with duration 0; the callers rebuild it with the real elapsed
            // time, so the 0 is never logged.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, 0, null, adata, "No content");
        }

        return result;
    }

    /**
     * Runs the page-readiness check with the event timeout. The internal service must be an
     * InternalWebDOMService, or the cast throws ClassCastException.
     */
    private void checkAdfPageDocument() throws AbstractScriptException {
        WaitForPageUtils wfp = new WaitForPageUtils(this, (InternalWebDOMService) getInternalService(),
                getEventTimeOut(), true);

        wfp.checkAdfPage(new WaitForPageTimeoutHandler() {

            @Override
            public Object timeoutOccurred() throws AbstractScriptException {
                // Only a timeout stops the caller. The timeout is divided by 1000 for the message,
                // so 30000 is reported as 30.
                throw new WaitForPageTimeoutException(WebDomMessages.getLocalizedMessage(
                        "WAIT_FOR_PAGE_TEST_TEXT_TIMEOUT", (getEventTimeOut() / 1000)));
            }

            @Override
            public Object noTimeoutOccurred() throws AbstractScriptException {
                // The remaining four outcomes all return null, so testText, assertHTML and
                // verifyHTML go on reading the page in those cases.
                return null;
            }

            @Override
            public Object notAnAdfPage() throws AbstractScriptException {
                return null;
            }

            @Override
            public Object automationNotEnabled() throws AbstractScriptException {
                return null;
            }

            @Override
            public Object classNameCompressionNotDisabled() throws AbstractScriptException {
                return null;
            }
        });
    }

    /**
     * Place the text matched in the document into a variable.
     * 
     * @param p1
     *            , the variable name
     * @param value
     *            , the regular expression to match a string in the html
     * @param label
     *            , the source the method parses the results from
     * @param index
     *            , the index of the result to use
     * @throws AbstractScriptException
     *             An unexpected exception occurs during the solve operation. See the exception for details.
     */
    public void solve(String p1, String value, Source label, Integer index) throws AbstractScriptException {

        oracle.oats.scripting.modules.basic.api.Result result = null;

        long startTime = System.currentTimeMillis();
        AttachedData adata = new AttachedData();

        try {
            if (checkTestObject()) {
                if (getInternalWebDOMService() == null) {
                    // Thrown inside the try, so if it is a script exception it is recorded as a
                    // FAIL before propagating.
                    throw new InvalidServiceException();
                }

                result = getInternalWebDOMService().solve(getHTML(), p1, value, label, index);
            }
        } catch (AbstractScriptException e) {
            // The failure result carries the elapsed time and an empty attached data before the
            // exception is rethrown.
            result = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    e, adata, e.getLocalizedMessage());
            getVUser().setLastResult(result);
            throw e;
        }

        // When the test object is not found, result is null here and nothing more is recorded.
        if (result == null) {
            return;
        }
        // The service result's own attached data is replaced by the empty adata here, while its
        // code, error and summary are kept.
        result = ResultCodeUtil.buildBasicResult(result.getResultCode(), System.currentTimeMillis() - startTime,
                result.getError(), adata, result.getSummary());

        getVUser().setLastResult(result);
    }

    /**
     * Returns a list of DOMElements that have the specified tag
     * 
     * @param tag
     *            . The tag of listed elements
     * @return List<DOMElement>. The list of DOMElements
     */
    public List<DOMElement> getElementsByTagName(String tag) throws Exception {
        List<DOMElement> result = null;
        if (checkTestObject()) {
            List<NameValuePair> parameters = loadParameters();
            // The tag goes under the name "targetTag"; the window and document pairs come first
            // from loadParameters.
            parameters.add(new NameValuePair("targetTag", tag));
            String command = "";
            try {
                command = MessageUtil.buildMessage("GetElementsByTagName", parameters);
            } catch (ParseMessageException e) {
                getVUser().handleException(e);
            }
            // Unlike getRecordedURL, the reply is read directly from sendMessage with the event
            // timeout, not through runCommand.
            Result ret = getInternalService().sendMessage(command, getEventTimeOut());
            if (ret != null) {
                result = createDOMElementList(ret);
            }
        }

        return result;
    }

    /**
     * Same flow as getElementsByTagName, with the argument sent unchanged under "className";
     * splitting several class names is left to the receiving side.
     */
    public List<DOMElement> getElementsByClassName(String names) throws Exception {

        List<DOMElement> result = null;
        boolean found = checkTestObject();
        if (found) {
            List<NameValuePair> parameters = loadParameters();
            parameters.add(new NameValuePair("className", names));
            String command = "";
            try {
                command = MessageUtil.buildMessage("GetElementsByClassName", parameters);
            } catch (ParseMessageException e) {
                getVUser().handleException(e);
            }
            Result ret = getInternalService().sendMessage(command, getEventTimeOut());
            if (ret != null) {
                result = createDOMElementList(ret);
            }
        }

        return result;
    }

    /**
     * Returns a list of DOMElements that have the specified tag
     * 
     * @param tag
     *            . The tag of listed elements
     * @param list
     *            , PropertyTestList
     * @return List<DOMElement>. The list of DOMElements
     */
    public List<DOMElement> getElementsByTagName(String tag, PropertyTestList list) throws Exception {
        List<DOMElement> result = null;
        if (checkTestObject()) {
            List<NameValuePair> parameters = loadParameters();
            parameters.add(new NameValuePair("targetTag", tag));
            String command = "";
            try {
                command = MessageUtil.buildMessage("GetElementsByTagName", parameters);
            } catch (ParseMessageException e) {
                getVUser().handleException(e);
            }
            Result ret = getInternalService().sendMessage(command, getEventTimeOut());
            if (ret != null) {
                result = createDOMElementList(ret);
                result = filterElements(result, list == null ? null : list.toArray());
            }
        }

        return result;
    }

    /**
     * Keeps an element only when each property test passes against its HTML attribute, in the
     * given order, and stops at the first failure. Example: tests type=text and name=q against an
     * element with type text and no name attribute drop it, because a missing attribute counts as
     * a failure. Input order is kept.
     */
    private List<DOMElement> filterElements(List<DOMElement> elements, PropertyTest[] test) {
        if (test == null || test.length == 0) {
            return elements;
        }

        List<DOMElement> list = new ArrayList<DOMElement>();

        for (DOMElement element : elements) {
            HTMLElement ele = element.getInternalObject().getNode().getHTMLElement();
            boolean match = true;

            for (int i = 0; i < test.length; i++) {
                String property = test[i].getProperty();
                String testValue = test[i].getValue();
                String endValue = test[i].getEndValue();
                String currentValue = ele.getAttribute(property);
                if (currentValue != null) {
                    try {
                        // The operator and end value come from each test, and the service's date
                        // format is passed along for comparisons that need it.
                        match = VerificationUtility.verify(currentValue, testValue, endValue, test[i].getOperator(),
                                getInternalWebDOMService().getSettings().getDateFormat());
                    } catch (ObjectTestException e2) {
                        // A test that cannot be evaluated counts as a non-match rather than
                        // aborting the filtering.
                        match = false;
                    }
                } else {
                    match = false;
                }

                if (match == false) {
                    break;
                }
            }

            if (match) {
                list.add(element);
            }
        }

        return list;
    }

    /**
     * Returns a DOMElements that has the specified ID
     * 
     * @param id
     *            . The id of listed elements
     * @return DOMElement. The DOMElement with specified id
     */
    public DOMElement getElementById(String id) throws Exception {
        DOMElement result = null;
        if (checkTestObject()) {
            List<NameValuePair> parameters = loadParameters();
            parameters.add(new NameValuePair("id", id));
            String command = "";
            try {
                command = MessageUtil.buildMessage("GetElementById", parameters);
            } catch (ParseMessageException e) {
                getVUser().handleException(e);
            }
            Result ret = getInternalService().sendMessage(command, getEventTimeOut());
            if (ret != null) {
                List<DOMElement> results = createDOMElementList(ret);

                if (results != null && results.size() != 0) {
                    // Only the first element is kept when the reply lists more than one.
                    result = results.get(0);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        return result;
    }

    /**
     * Returns a list of DOMElements that has the specified Name
     * 
     * @param name
     *            . The name of listed elements
     * @return List<DOMElement>. The list of DOMElements
     */
    public List<DOMElement> getElementsByName(String name) throws Exception {
        List<DOMElement> result = null;
        if (checkTestObject()) {
            List<NameValuePair> parameters = loadParameters();
            parameters.add(new NameValuePair("name", name));
            String command = "";
            try {
                command = MessageUtil.buildMessage("GetElementsByName", parameters);
            } catch (ParseMessageException e) {
                getVUser().handleException(e);
            }
            Result ret = getInternalService().sendMessage(command, getEventTimeOut());
            if (ret != null) {
                result = createDOMElementList(ret);
            } else {
                return null;
            }
        }

        return result;
    }

    /**
     * Wraps each element of a reply in a DOMElement subclass. Each node carries this document's
     * two indexes, read from the internal node rather than the fields, plus tag, index and, for
     * inputs, type. Every element gets recId 0 and this document's path as its parent path. The
     * result is never null.
     */
    protected List<DOMElement> createDOMElementList(Result ret) {
        List<DOMElement> result = new ArrayList<DOMElement>();
        for (HTMLElement e : ret.getElements()) {
            DOMNode node = new DOMNode();
            node.addAttribute(new NameValuePair("WindowIndex",
                    getInternalObject().getNode().getStringAttribute("WindowIndex")));
            node.addAttribute(new NameValuePair("DocumentIndex",
                    getInternalObject().getNode().getStringAttribute("DocumentIndex")));
            node.addAttribute(new NameValuePair("tag", e.getAttribute("tag")));
            node.addAttribute(new NameValuePair("index", e.getAttribute("index")));
            String type = null;
            String tag = e.getAttribute("tag");
            // Each reply element must have a "tag" attribute, or equalsIgnoreCase throws
            // NullPointerException.
            if (e.getAttribute("tag").equalsIgnoreCase("input")) {
                type = e.getAttribute("type");
                node.addAttribute(new NameValuePair("type", e.getAttribute("type")));
            }

            node.setHTMLElement(e);
            // Reordering happens before the path is generated, so the generator sees the
            // attributes in their new order.
            orgnizeAttributes(node);

            List<DOMNode> nodes = new ArrayList<DOMNode>();
            nodes.add(node);
            // The path is generated from a list holding only this node and stored on it as its
            // "path" attribute.
            PathSegments pathSegments = BHOMessageHandler.getInstance().generatePathSegments(nodes, null);
            node.setAttribute("path", PathUtil.printPath(pathSegments));

            DOMElement element = null;

            // Inputs are classed by type, ignoring case. For example, type "SUBMIT" gives
            // DOMButton and "image" gives DOMImage. A type outside the listed ones gives a plain
            // DOMElement.
            if (type != null) {
                if (type.equalsIgnoreCase("text") || type.equalsIgnoreCase("password")
                        || type.equalsIgnoreCase("file")) {
                    element = new DOMText(getInternalWebDOMService(), node, getPath(), 0);
                } else if (type.equalsIgnoreCase("button") || type.equalsIgnoreCase("submit")
                        || type.equalsIgnoreCase("reset")) {
                    element = new DOMButton(getInternalWebDOMService(), node, getPath(), 0);
                } else if (type.equalsIgnoreCase("checkbox")) {
                    element = new DOMCheckbox(getInternalWebDOMService(), node, getPath(), 0);
                } else if (type.equalsIgnoreCase("radio")) {
                    element = new DOMRadioButton(getInternalWebDOMService(), node, getPath(), 0);
                } else if (type.equalsIgnoreCase("image")) {
                    element = new DOMImage(getInternalWebDOMService(), node, getPath(), 0);
                } else {
                    element = new DOMElement(getInternalWebDOMService(), node, getPath(), 0);
                }
            } else if (tag.equalsIgnoreCase("button")) {
                element = new DOMButton(getInternalWebDOMService(), node, getPath(), 0);
            } else if (tag.equalsIgnoreCase("textarea")) {
                element = new DOMTextArea(getInternalWebDOMService(), node, getPath(), 0);
            } else if (tag.equalsIgnoreCase("img")) {
                element = new DOMImage(getInternalWebDOMService(), node, getPath(), 0);
            } else if (tag.equalsIgnoreCase("table")) {
                element = new DOMTable(getInternalWebDOMService(), node, getPath(), 0);
            } else if (tag.equalsIgnoreCase("a")) {
                element = new DOMLink(getInternalWebDOMService(), node, getPath(), 0);
            } else if (tag.equalsIgnoreCase("select")) {
                element = new DOMSelect(getInternalWebDOMService(), node, getPath(), 0);
            } else {
                element = new DOMElement(getInternalWebDOMService(), node, getPath(), 0);
            }
            result.add(element);
        }

        return result;
    }

    /**
     * Relies on getAttributeNames and getAttributes listing the attributes in the same order. The
     * node must carry a "text" or "index" attribute; createDOMElementList adds "index" before
     * calling this.
     */
    private void orgnizeAttributes(DOMNode node) {
        int index = 0;
        boolean isTextAttrFound = false;

        // move the "text" attribute to the front if present, otherwise the
        // "index" attribute
        for (String attrName : node.getAttributeNames()) {
            if ("text".equals(attrName)) {
                isTextAttrFound = true;
                break;
            }

            // index counts how many names precede "text", and ends at the attribute count when it
            // is absent.
            index++;
        }

        if (!isTextAttrFound) {
            // there is no "text" attribute
            index = 0;

            for (String attrName : node.getAttributeNames()) {
                if ("index".equals(attrName)) {
                    break;
                }

                index++;
            }
        }

        // Example: attributes WindowIndex, DocumentIndex, tag, index with no "text" give index 3.
        // The order becomes index, WindowIndex, DocumentIndex, tag.
        List<NameValuePair> attrs = node.getAttributes();
        NameValuePair attr = attrs.get(index);
        attrs.remove(index);
        attrs.add(0, attr);

        // The node is cleared and refilled from the reordered list, so the new order is what later
        // readers of the node see.
        node.clearAttributes();
        for (NameValuePair attribute : attrs) {
            node.addAttribute(attribute);
        }

    }

    /**
     * Returns the document's HTML content.
     * 
     * @return String, The document's HTML content
     */
    public String getHTML() throws AbstractScriptException {
        if (checkTestObject()) {
            return getInternalWebDOMService().getHTML(loadParameters());
        }

        return null;
    }

    /**
     * Returns the document's HTML content.
     * 
     * @return byte[], The document's HTML content
     */
    public byte[] getHTMLBytes() throws AbstractScriptException {
        if (checkTestObject()) {
            return getInternalWebDOMService().getHTMLBytes(loadParameters());
        }

        return null;
    }

    /**
     * Returns document title from a document
     * 
     * @return The title string from a document
     * @throws AbstractScriptException
     */
    public String getTitle() throws AbstractScriptException {
        if (checkTestObject()) {
            List<NameValuePair> parameters = loadParameters();

            try {
                String message = MessageUtil.buildMessage("GetPageTitle", parameters);
                Result result = runCommand(message);
                String cmdResult = getCommandResult(result, "GetPageTitle");
                return cmdResult;
            } catch (ParseMessageException e) {
                getVUser().handleException(e);
            }
        }

        return "";
    }

    /**
     * For internal use only.
     * 
     * @return The parameters.
     */
    @Override
    public List<NameValuePair> loadParameters() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();

        parameters.add(new NameValuePair("WindowIndex", m_windowIndex));
        parameters.add(new NameValuePair("DocumentIndex", m_documentIndex));

        return parameters;
    }

    /**
     * Executes JavaScript on the document.
     * 
     * @param javaScript
     *            The JavaScript to be executed
     * @throws Exception
     *             An error occurs during the executeJavaScript operation. See the exception for details.
     */
    @Parameters(ids = { "javaScript" })
    @DialogCaption(text = "%document.executeJavaScript.DialogCaptionText")
    @InsertDialog(name = "%document.executeJavaScript.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%document.executeJavaScript.TreeTextText")
    public void executeJavaScript(String javaScript) throws Exception {
        oracle.oats.scripting.modules.basic.api.Result re = null;

        long startTime = System.currentTimeMillis();
        AttachedData adata = new AttachedData();

        try {
            if (checkTestObject()) {
                List<NameValuePair> parameters = loadParameters();

                String command = "";
                try {
                    command = MessageUtil.buildMessage("ExecJavaScript", parameters, null, null, javaScript);
                } catch (ParseMessageException e) {
                    getVUser().handleException(e);
                    // A building failure is recorded as WARN, but the empty command is still sent
                    // below.
                    re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
                            System.currentTimeMillis() - startTime, e, adata, e.getLocalizedMessage());
                    getVUser().setLastResult(re);
                }

                Result ret = getInternalService().sendMessage(command, getEventTimeOut());
                if (ret != null && ret.getType().equals(Result.TYPE.COMMAND_FAIL)) {
                    throw new Exception(ret.getResults().get(0).getValue());
                }
            }

            // PASS is recorded unless the WARN above set a result carrying an error. A document
            // that is not found also ends here as PASS with nothing sent.
            if (re == null || re.getError() == null) {
                re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime,
                        null, adata, "DOMDocument.executeJavaScript");
                getVUser().setLastResult(re);
            }
        } catch (Exception e) {
            re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                    new ScriptException(e), adata, e.getLocalizedMessage());
            getVUser().setLastResult(re);
            throw e;
        }
    }
    
    private String jsHexString(String str)
    {
        String newValue = "";
        String textContent = str;
        for (int i = 0; i < textContent.length(); i++)
        {
            String charHex = Integer.toHexString(textContent.charAt(i)).toUpperCase();
            while (charHex.length() < 4)
            {
                charHex = "0" + charHex;
            }
            newValue += "\\u" + charHex;
        }

        return "\"" + newValue + "\"";
    }
    
    /**
     * With a ChromeBrowser or InternetExplorerBrowser, the function call is appended and its value
     * comes back from one script message. Example: script "function f(){}" and name "f" become
     * "function f(){};return f.call(this);". Other browsers run the script first, then call the
     * function by name through executeJsFunction; only that path passes the parameter strings.
     */
    protected String[] executeJavaScriptWithResult(String javaScript, String functionName, String... parameter) throws Exception
    {
        IBrowser browser = getInternalWebDOMService().getBrowserService().getBrowser();
        if (browser instanceof ChromeBrowser || browser instanceof InternetExplorerBrowser)
        {
            javaScript += ";return " + functionName + ".call(this);";
            return executeJavaScriptWithResult(javaScript);
        }

        executeJavaScript(javaScript);
        return executeJsFunction(functionName, parameter);
    }

    public String[] executeJavascriptAndReturnValue(String javaScript, String functionName, Object... parameter) throws Exception
    {
        javaScript += ";  return " + functionName + "(";
        
        if (parameter != null)
        {
            for (int i = 0; i < parameter.length; i++)
            {
                if (i > 0)
                {
                    javaScript += ",";
                }
                
                Object param = parameter[i];
                if (param instanceof Integer || param instanceof Double)
                {
                    javaScript += String.valueOf(param);
                }
                else if (param instanceof String)
                {
                    javaScript += jsHexString((String)param);
                }
                else if (param instanceof Boolean)
                {
                    javaScript += String.valueOf(param);
                }
                else
                {
                    throw new UnsupportedOperationException("Only support Integer/Double/String/Boolean types");
                }
            }
        }

        javaScript += ");";

        return executeJavascriptAndReturnValue(javaScript);
    }

    /**
     * Public entry point to the one-argument executeJavaScriptWithResult.
     */
    public String[] executeJavascriptAndReturnValue(String javaScript) throws Exception
    {
        return executeJavaScriptWithResult(javaScript);
    }

    /**
     * Sends "ExecJavaScriptWithResult" and decodes the reply with extractJsResult. It returns null
     * when the reply is missing or of another type. If the document is not found, PASS is recorded
     * and null is returned. A successful value is returned without recording any result.
     */
    protected String[] executeJavaScriptWithResult(String javaScript) throws Exception
    {
        oracle.oats.scripting.modules.basic.api.Result re = null;

        long startTime = System.currentTimeMillis();
        AttachedData adata = new AttachedData();

        try
        {
            if (checkTestObject())
            {
                List<NameValuePair> parameters = loadParameters();

                String command = "";
                try
                {
                    command = MessageUtil.buildMessage("ExecJavaScriptWithResult", parameters, null, null, javaScript);
                }
                catch (ParseMessageException e)
                {
                    getVUser().handleException(e);
                    // As in executeJavaScript, the WARN is recorded and the empty command is still
                    // sent.
                    re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime, e, adata, e.getLocalizedMessage());
                    getVUser().setLastResult(re);
                }

                Result ret = getInternalService().sendMessage(command, getEventTimeOut());
                if (ret != null)
                {
                    if (ret.getType().equals(Result.TYPE.COMMAND_SUCCEED))
                    {
                        return extractJsResult(ret);
                    }
                    else if (ret.getType().equals(Result.TYPE.COMMAND_FAIL))
                    {
                        // The first result value is used as the error message, so a failing reply
                        // must carry at least one result.
                        throw new Exception(ret.getResults().get(0).getValue());
                    }
                }
            }
            else
            {
                re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime, null, adata, "DOMDocument.executeJavaScript");
                getVUser().setLastResult(re);
            }
        }
        catch (Exception e)
        {
            re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime, new ScriptException(e), adata, e.getLocalizedMessage());
            getVUser().setLastResult(re);
            throw e;
        }

        return null;
    }

    /**
     * A value wrapped in square brackets is split on commas, keeping empty items because of the -1
     * limit, and each item is passed through URLEncoder.decode with "utf8". Example: "[a,,b]"
     * gives three items, a, empty and b, before decoding; "[]" gives one empty item. Any other
     * value, including null, comes back as a one-element array.
     */
    private String[] extractJsResult(Result ret) throws UnsupportedEncodingException
    {
        String retValue = ret.getResults().get(0).getValue();
        if(retValue != null && retValue.startsWith("[") && retValue.endsWith("]"))
        {
            String content = retValue.substring(0, retValue.length()-1).substring(1);
            String[] temp = content.split(",",-1);
            String[] result = new String[temp.length];
            for (int i=0; i<temp.length; i++){
                String sDecoded = URLEncoder.decode(temp[i],"utf8");
                result[i] = sDecoded;
            }
            return result;
        }
        return new String[]{retValue};
    }

    /**
     * Executes a javascript function on current document.
     * 
     * @param functionName
     *            The javascript function to execute.
     * @param Parameters
     *            The list parameters of javascript function
     * @throws Exception
     *             An error occurred during the executeJsFunction operation. See the exception for details.
     */
    public String[] executeJsFunction(String functionName, String... Parameters) throws Exception
    {
        long startTime = System.currentTimeMillis();
        AttachedData adata = new AttachedData();
        oracle.oats.scripting.modules.basic.api.Result re = null;
        try
        {
            if (checkTestObject())
            {
                List<NameValuePair> parameters = loadParameters();
                if (Parameters != null)
                {
                    for (int i = 0; i < Parameters.length; i++)
                    {
                        if(getVUser() != null){
                            // Changes the caller's varargs array in place, and runs only when a
                            // virtual user exists.
                            Parameters[i] = transform(Parameters[i]);
                        }
                        // A bracketed argument has its inner text encoded with "utf8" and a ","
                        // argument, then is rewrapped in brackets, mirroring the list format that
                        // extractJsResult reads.
                        if(Parameters[i] != null && Parameters[i].startsWith("[") && Parameters[i].endsWith("]"))
                        {
                            String temp = Parameters[i].substring(1, Parameters[i].length()-1);
                            StringBuilder out = new StringBuilder();
                            URLEncoder.encode(out,temp,"utf8",",");
                            Parameters[i] = "[" + out.toString() + "]";
                        }
                        parameters.add(new NameValuePair("param_" + i, Parameters[i]));
                    }
                }
                parameters.add(new NameValuePair("JavaScriptFunctionName", functionName));

                String command = "";
                try
                {
                    command = MessageUtil.buildMessage("ExecJSFunction", parameters);
                }
                catch (ParseMessageException e)
                {
                    getVUser().handleException(e);
                    re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN, System.currentTimeMillis() - startTime,
                            e, adata, e.getLocalizedMessage());
                    getVUser().setLastResult(re);
                }

                // With no internal service, nothing is sent and null is returned, with no result
                // recorded.
                if(getInternalService() != null){
                    Result ret = getInternalService().sendMessage(command, getEventTimeOut());
                    if (ret != null)
                    {
                        if (ret.getType().equals(Result.TYPE.COMMAND_SUCCEED))
                        {
                            return extractJsResult(ret);
                        }
                        else if (ret.getType().equals(Result.TYPE.COMMAND_FAIL))
                        {
                            throw new Exception(ret.getResults().get(0).getValue());
                        }
                    }
                }
            }
            else
            {
                getVUser().setLastResult(
                        ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS, System.currentTimeMillis() - startTime,
                                null, adata, "DOMDocument.executeJsFunction"));
            }
        }
        catch (Exception e)
        {
            // The FAIL result is recorded only when a virtual user exists; the exception is
            // rethrown either way.
            if(getVUser() != null){
                getVUser().setLastResult(ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
                        System.currentTimeMillis() - startTime, new ScriptException(e), adata, e.getLocalizedMessage()));
            }
            throw e;
        }

        return null;
    }

    /**
     * Asserts the recorded HTML content with its MD5 digest
     * 
     * @param name
     *            test name
     * @param recordedHTMLMD5
     *            digest of the recorded page
     * @throws HtmlTestException
     *             when the current HTML content does not match the HTML content in recording.
     * @throws AbstractScriptException
     *             An error occurred during the assertHTML operation. See the exception for details.
     */
    public void assertHTML(String name, String recordedHTMLMD5) throws HtmlTestException, AbstractScriptException {
        // transform runs before the settings check, so it happens even when user-defined tests are
        // off.
        recordedHTMLMD5 = transform(recordedHTMLMD5);
        if (getVUser().settings.isExecuteUserDefinedTests()) {
            // A missing digest only logs a warning; the comparison still runs with it.
            if (recordedHTMLMD5 == null || recordedHTMLMD5.isEmpty()) {
                m_logger.warn("Can't get the Digest of the recorded page");
            }

            oracle.oats.scripting.modules.basic.api.Result re = null;

            checkAdfPageDocument();

            byte[] htmlBytes = getHTMLBytes();

            // Timing starts after the page wait and HTML fetch, so the recorded duration covers
            // only the digest and the comparison.
            long startTime = System.currentTimeMillis();
            AttachedData adata = new AttachedData();

            String playbackHtmlMD5 = UtilitiesMD5.getMD5Digest(htmlBytes);

            if (recordedHTMLMD5 != null) {
                adata.set("result.expected", recordedHTMLMD5);
            }

            try {
                re = getInternalWebDOMService().htmlMD5Match(htmlBytes, getRecId(), name, playbackHtmlMD5,
                        recordedHTMLMD5, TestType.Assertion);
                // A result without an error shows the playback digest as the actual value, while
                // one with an error shows "not found".
                if (re.getError() == null) {
                    if (playbackHtmlMD5 != null) {
                        adata.set("result.actual", playbackHtmlMD5);
                    }
                } else {
                    adata.set("result.actual", WebDomMessages.WebDom_NotFound);
                }
            } catch (AbstractScriptException e) {
                adata.set("result.actual", WebDomMessages.WebDom_NotFound);
                re = ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL, System.currentTimeMillis() - startTime,
                        e, adata, e.getLocalizedMessage());
                getVUser().getVULogging().logVerification(name, re, getVUser().stepResult);
                getInternalWebDOMService().getCurrentVUSer().setLastResult(re);
                throw e;
            }

            // Rebuilt with this method's attached data in place of the service's, and recorded on
            // the service's current virtual user.
            re = ResultCodeUtil.buildBasicResult(re.getResultCode(), System.currentTimeMillis() - startTime,
                    re.getError(), adata, re.getSummary());
            getVUser().getVULogging().logVerification(name, re, getVUser().stepResult);
            getInternalWebDOMService().getCurrentVUSer().setLastResult(re);
        }
    }

    /**
     * Verifies the recorded HTML content with its MD5 digest
     * 
     * @param name
     *            test name
     * @param recordedHTMLMD5
     *            digest of the recorded page
     * @throws HtmlTestException
     *             if the current HTML content does not match the HTML content in recording.
     * @throws AbstractScriptException
     *             An unexpected exception occurs during the verifyHTML operation. See the exception for details.
     */
    public void verifyHTML(String name, String recordedHTMLMD5) throws HtmlTestException, AbstractScriptException {
        if (getVUser().settings.isExecuteUserDefinedTests()) {
            if (recordedHTMLMD5 == null || recordedHTMLMD5.isEmpty()) {
                m_logger.warn("Can't get the Digest of the recorded page");
            }

            checkAdfPageDocument();

            byte[] htmlBytes = getHTMLBytes();

            long startTime = System.currentTimeMillis();

            String playbackHtmlMD5 = UtilitiesMD5.getMD5Digest(htmlBytes);

            // The service gets both the raw bytes and their digest together with this object's
            // recording id.
            oracle.oats.scripting.modules.basic.api.Result re = getInternalWebDOMService().htmlMD5Match(htmlBytes,
                    getRecId(), name, playbackHtmlMD5, recordedHTMLMD5, TestType.Verification);
            // Unlike assertHTML, the service's own attached data is kept; only the duration is
            // replaced.
            re = ResultCodeUtil.buildBasicResult(re.getResultCode(), System.currentTimeMillis() - startTime,
                    re.getError(), re.getAttachedData(), re.getSummary());
            getVUser().getVULogging().logVerification(name, re, getVUser().stepResult);
            getInternalWebDOMService().getCurrentVUSer().setLastResult(re);
        }
    }
}
