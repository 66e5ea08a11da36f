package oracle.oats.scripting.modules.adf.api.elements;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.StringTokenizer;

import oracle.oats.scripting.modules.adf.api.internal.AdfSegmentTranslator;
import oracle.oats.scripting.modules.adf.api.internal.InternalADFService;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Attribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.AttributeGroup;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.IAttribute;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Operator;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegment;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.scripting.modules.basic.xpath.api.internal.util.PathUtil;
import oracle.oats.scripting.modules.functionalTest.api.ISegmentTranslator;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.TestObject;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;
import oracle.oats.scripting.modules.webdom.api.elements.DOMDocument;
import oracle.oats.scripting.modules.webdom.api.elements.DOMElement;
import oracle.oats.scripting.modules.webdom.api.elements.InternalCustomDOMElement;
import oracle.oats.scripting.modules.webdom.api.internal.InternalWebDOMService;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.JSObject;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.MultiSelectAction;

import org.apache.log4j.Logger;

public abstract class AbstractADFComponent extends InternalCustomDOMElement {

    private static final long serialVersionUID = 1L;

    private static final Logger m_logger = Logger.getLogger(AbstractADFComponent.class.getName());

    public final static String ADFMultiSelectArgStart = "adf_multiSelect_arg_start";
    public final static String BY_INDEX_METHOD_NAME = "multiSelectByIndex";
    public final static String BY_TEXT_METHOD_NAME = "multiSelectByText";
    public final static String MODULE_NAME = "oracle.oats.scripting.modules.adf";

    private long m_timeOut = -1;

    private Object[] m_args = null;

    private boolean m_printResponseID = false;
    protected String m_rid = "undefined";

    public long getTimeOut() {
        return this.m_timeOut;
    }

    public void setPrintResponseID(boolean print) {
        this.m_printResponseID = print;
    }

    @Override
    public boolean exists() throws AbstractScriptException {
        return super.exists();
    }

    public void setTimeOut(long out) {
        this.m_timeOut = out;
    }

    @Override
    protected void OnBeforeStartAction() {
        super.OnBeforeStartAction();
    }

    protected AbstractADFComponent(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId) {
        super(webDOMService, node, path, recId);
    }

    protected AbstractADFComponent() {
        super();
    }

    @Deprecated
    public void registerEvents() {

    }

    public DOMAction createCustomAction(DOMAction action) {
        return this.createADFAction(action);
    }

    protected void onStartAction(Class clazz, Object args[]) {
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        this.onStartAction(clazz, methodName, args);
    }

    @Override
    protected void onStartAction(String pattern, Object... args) {
        this.m_args = args;
        super.onStartAction(pattern, args);
    }

    @Override
    protected void onStartAction(Class clazz, String methodName, AbstractFunctionalTestObject.Argument... args) {
        this.m_args = args;
        super.onStartAction(clazz, methodName, args);
    }

    @Override
    protected void onStartAction(Class clazz) {
        this.m_args = null;
        super.onStartAction(clazz);
    }

    @Override
    protected void onStartAction(Class clazz, String methodName, Object[] args) {
        this.m_args = args;
        super.onStartAction(clazz, methodName, args);
        this.m_title += (" " + clazz.getSimpleName());

        if (this.m_printResponseID) {
            this.m_rid = getResponseId();
            this.m_title += (" responseID: " + this.m_rid);
        }
    }

    protected String getResponseId() {
        String rid = "undefined";
        try {
            rid = this.execJsFunctionDocOnly("getResponseID")[0];
        } catch (Exception e) {
            rid = "undefined";
        }
        if (rid == null) {
            rid = "undefined";
        }
        return rid;
    }

    @Override
    protected void onEndAction() {
        this.waitForEndAction();
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        this.m_title = StepResultCreateUtility.generateTitle(this.getClass(), this.getBundleID(),
                methodName, this.getTestObject(), this.m_args);

        if (this.m_printResponseID) {
            if (this.m_rid.equals("undefined")) {
                this.m_rid = getResponseId();
            }
            this.m_title += (" responseID: " + this.m_rid);
        }
        this.m_args = null;
        super.onEndAction();

    }

    @Override
    protected void onActionFail(Exception exception)
            throws AbstractScriptException {
        if (this.m_title == null) {
            this.m_title = Thread.currentThread().getStackTrace()[2].getMethodName();
        }
        if (this.m_printResponseID) {
            if (this.m_rid.equals("undefined")) {
                this.m_rid = getResponseId();
            }
            int i = this.m_title.indexOf("responseID:");
            if (i != -1) {
                this.m_title = this.m_title.substring(0, i);
                this.m_title += (" responseID: " + this.m_rid);
            }
        }
        super.onActionFail(exception);

    }

    /**
     * Create ADF DOMAction for the specific ADF control. In this method, please set parameters used in DOMAction
     * 
     * @param action
     * @return
     */

    protected abstract DOMAction createADFAction(DOMAction action);

    /**
     * Creates the DOM action for the multi-select action types (multiSelectByIndex/multiSelectByText)
     */
    protected DOMAction createADFMultiSelectAction(String actionName, String[] newArgs) {
        MultiSelectAction customAction = new MultiSelectAction();

        if (!actionName.equals(AbstractADFComponent.BY_INDEX_METHOD_NAME)
                && !actionName.equals(AbstractADFComponent.BY_TEXT_METHOD_NAME)) {
            customAction.setType("Unhandle");
            return customAction; // Unhandle the action if it's not a multiselect related action
        }

        // handle action for multiSelectByIndex/multiSelectByText
        if (newArgs == null) {
            /*
             * Without passed in arguments, use the arg list stored in the custom attributes:
             * adf_multiSelect_arg_start, argument count, args[1..n]
             */
            List<String> attribs = this.getCustomAttributes();
            int startPos = -1;
            String attrib = "";
            for (int i = 0; i < attribs.size(); i++) {
                attrib = attribs.get(i);
                if (attrib.equals(AbstractADFComponent.ADFMultiSelectArgStart)) {
                    startPos = i;
                    break;
                }
            }
            if (startPos == -1) {
                customAction.setType("Unhandle");
                return customAction; // Unhandle if we can't find the arg_start signature
            }
            int argCnt = Integer.parseInt(attribs.get(startPos + 1));
            customAction.setArgCount(argCnt);
            if (argCnt != 0) {
                for (int i = startPos + 2; i < attribs.size(); i++) {
                    customAction.addArg(i - startPos - 2, attribs.get(i));
                }
            }
        } else {
            // use the passed in parameters
            customAction.setArgCount(newArgs.length);
            if (newArgs.length != 0) {
                for (int i = 0; i < newArgs.length; i++) {
                    customAction.addArg(i, newArgs[i]);
                }
            }
        }
        customAction.setCanCache(true);
        customAction.setShouldCheckParameter(true);
        customAction.setType(actionName);

        customAction.setModule(MODULE_NAME);
        return customAction;
    }

    protected boolean checkTestObject() throws AbstractScriptException {
        String path = this.getPath();

        // Hack path if the adf.ONLY_USE_ABSOLUTELOCATOR setting is enabled and no test object attributes are known yet
        if (path != null && path.length() > 0 && this.getInternalService() instanceof InternalWebDOMService) {
            if (this.getTestObject() == null || this.getTestObject().getAttributeNames().size() <= 0) {
                InternalWebDOMService internalService = (InternalWebDOMService) this.getInternalService();
                boolean onlyUseAbsoluteLocator = internalService.getVUser().settings.getBoolean(
                        "adf.ONLY_USE_ABSOLUTELOCATOR", false);
                if (onlyUseAbsoluteLocator) {
                    path = InternalADFService.hackADFPath(this.transform(path));
                }
            }
        }

        InternalWebDOMService internalService = (InternalWebDOMService) this.getInternalService();
        ISegmentTranslator trans = new AdfSegmentTranslator(internalService);
        boolean result = super.checkTestObject(path, trans);

        /*
         * Log out where the step run is following incorrect aboluteLocator or using ANDs
         */
        AbstractADFComponent.ADFLoggerUtil.generateLogs(this.getTestObject(), path, this.getInternalWebDOMService());
        // Generate the step msg
        initializingParameters(this.getTestObject());

        return result;
    }

    /**
     * Executes an ADF JavaScript function on the document, checking the test object first if no document is known yet.
     * 
     * @param functionName
     * @param parameters
     * @return
     * @throws Exception
     */
    protected String[] executeADFJsFunction(String functionName, String... parameters) throws Exception {
        ADFLoggerUtil.setFlag(false);
        try {
            if (m_document == null) {
                this.checkTestObject();
            }
        } finally {
            ADFLoggerUtil.setFlag(true);
        }
        return this.internalExecuteADFJsFunction(this.getDocument(), functionName, parameters);
    }

    /**
     * This method only found document and execute function without check test object.<br>
     * Be careful to use this method. It leads xpath rid is not changed when test case randomly change pages.
     * @param functionName
     * @param parameters
     * @return
     * @throws Exception
     */
    protected String[] execJsFunctionDocOnly(String functionName, String... parameters)
            throws Exception {
        ADFLoggerUtil.setFlag(false);
        if (m_document == null) {
            m_document = findDocument();
        }
        ADFLoggerUtil.setFlag(true);
        if (m_document == null) {
            return new String[0];
        }
        return this.internalExecuteADFJsFunction(m_document, functionName, parameters);
    }

    /**
     * Find DOMDocument directly by xpath of the step if step xpath has enough information (window and document)<br>
     * Be careful to use it. Invalid document may be found by index. It cause other method to get cached document.
     * @return
     */
    protected DOMDocument findDocument() {
        String path = getPath();
        if (path != null && path.length() > 0) {
            String docPath = extractDocpath(path);
            if (docPath != null) {
                InternalWebDOMService internalService = (InternalWebDOMService) this.getInternalService();
                DOMNode docNode = null;
                try {
                    docNode = internalService.findDomElement(docPath);
                } catch (AbstractScriptException e) {
                    docNode = null;
                }
                if (docNode != null) {
                    String windowIndex = docNode.getStringAttribute("WindowIndex");
                    String docIndex = docNode.getStringAttribute("index");
                    return new DOMDocument(internalService, windowIndex, docIndex);
                }
            }
        }

        return null;

    }

    private String extractDocpath(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }

        try {
            PathSegments segments = PathUtil.parsePath(path);
            if (segments.size() < 2) {
                return null;
            }
            PathSegments docSegments = new PathSegments();
            PathSegment winSegm = segments.get(0);
            if (!"window".equals(winSegm.getTestClass())) {
                return null;
            }
            docSegments.add(winSegm);
            PathSegment docSegm = segments.get(1);
            if (!"document".equals(docSegm.getTestClass())) {
                return null;
            }
            docSegments.add(docSegm);

            return PathUtil.printPath(docSegments, false);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Executes the function on the given document; returns an array with one empty string if there is no result.
     * 
     * @param functionName
     * @param parameters
     * @return
     * @throws Exception
     */
    protected String[] internalExecuteADFJsFunction(DOMDocument doc, String functionName,
            String... parameters) throws Exception {
        String[] returnValue = null;
        returnValue = doc.executeJsFunction(functionName, parameters);
        if (returnValue == null || returnValue.length < 1) {
            if (m_logger.isDebugEnabled())
                m_logger.debug("AbstractADFComponent executeADFJsFunction: returnValue==null || returnValue.length<1..."
                        + "functionName=" + functionName + ".." + "parameters=" + parameters);
            returnValue = new String[] { "" };
        }
        return returnValue;
    }

    protected String getCustomAttribute(int index) {
        if (this.getCustomAttributes() != null && this.getCustomAttributes().size() > 0) {
            return this.getCustomAttributes().get(index);
        } else {
            return null;
        }
    }

    protected void handleDOMAction(DOMAction action, String objectClass, String methodName) {
        if (action != null) {
            action.setObjectClass(objectClass);
            action.setMethodName(methodName);
        }
    }

    @Deprecated
    public int getSrcTreeScope() {
        return 0;
    }

    /*
     * wait_for_page_loaded
     */
    public void waitForPageLoaded() {
        if (this.getInternalWebDOMService() != null) {
            VUserSettings settings = (VUserSettings) this.getInternalWebDOMService().getVUser().getSettings();
            String originalSetting = settings.get("err.webdom.object_not_found_error");
            long timeOut = this.m_timeOut != -1 ? this.m_timeOut : this.getInternalWebDOMService()
                    .getEventTimeOut();

            long adfTimeout = this.getVUser().settings.getLong("OATS_ADF_SYNCHRONIZE_TIMEOUT") * 1000;
            try {
                settings.set("err.webdom.object_not_found_error", ErrorRecoveryAction.Warn.toString());
                String returnValue = "";
                long startTime = System.currentTimeMillis();
                while (!("true".equalsIgnoreCase(returnValue))) {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > timeOut) {
                        m_logger.warn("Wait for ADF page update time out.");
                        break;
                    }
                    if (adfTimeout > 0 && elapsedTime > adfTimeout) {
                        m_logger.warn("Wait for ADF page update time out for OATS_ADF_SYNCHRONIZE_TIMEOUT setting");
                        break;
                    }
                    int interval = 1000;
                    if (this.getInternalService() instanceof InternalWebDOMService) {
                        interval = ((InternalWebDOMService) this.getInternalService()).getVUser().settings
                                .getInt("adf.CHECK_SYNC_INTERVAL", 1000);
                    }
                    Thread.sleep(interval);
                    try {
                        returnValue = this.executeADFJsFunction("isSynchronizedWithServer")[0];
                    } catch (Exception ex) {
                        if ("isSynchronizedWithServer is not defined".equals(ex.getMessage()))
                            continue;
                        m_logger.info("Error occurs in waitForPageLoaded: " + ex.getMessage());
                        break;
                    }
                }
            } catch (Exception e) {
                // Do not throw exception in order not to affect user's script
            } finally {
                // Update err.webdom.object_not_found_error to previous setting
                settings.set("err.webdom.object_not_found_error", originalSetting);
            }
        }
    }

    /**
     * To make sure that page update has been finished before any action on ADF component.<br>
     * Because isADFActionEnded may be a log method later this API does check periodically as waitForPageLoaded() instead of
     * checking once at beginning.<br>
     * Use timeout logic as waitForPageLoaded().<br>
     * If we always report error when timeout reach, the end action will be not executable when a devloper intends to repeat same action on an ADF in a short time.<br>
     * Let's show warning when timeout reach. In normal case, action will cause page update but page is updated in a short time (1 sec), so it should not be timeout.
     */
    private void waitForEndAction() {
        if (this.getInternalService() instanceof InternalWebDOMService) {
            InternalWebDOMService internalService = (InternalWebDOMService) this.getInternalService();
            boolean syncAfterAction = internalService.getVUser().settings.getBoolean(
                    "adf.SYNC_AFTER_ACTION", true);

            // Update err.webdom.object_not_found_error to "Ignore"
            VUserSettings settings = (VUserSettings) this.getInternalWebDOMService().getVUser().getSettings();
            String originalSetting = settings.get("err.webdom.object_not_found_error");
            try {
                settings.set("err.webdom.object_not_found_error", ErrorRecoveryAction.Ignore.toString());

                if (syncAfterAction) {
                    String returnValue;
                    long timeOut = this.m_timeOut != -1 ? this.m_timeOut : this.getInternalWebDOMService().getEventTimeOut();
                    long adfTimeout = this.getVUser().settings.getLong("OATS_ADF_SYNCHRONIZE_TIMEOUT") * 1000;
                    returnValue = "false";
                    long startTime = System.currentTimeMillis();
                    while ("false".equalsIgnoreCase(returnValue)) {
                        long elapsedTime = System.currentTimeMillis() - startTime;
                        if (elapsedTime > timeOut) {
                            m_logger.warn("Wait for ADF page update time out.");
                            break;
                        }
                        if (adfTimeout > 0 && elapsedTime > adfTimeout) {
                            m_logger.warn("Wait for ADF page update time out for OATS_ADF_SYNCHRONIZE_TIMEOUT setting");
                            break;
                        }

                        int interval = 1000;
                        if (this.getInternalService() instanceof InternalWebDOMService) {
                            interval = ((InternalWebDOMService) this.getInternalService()).getVUser().settings.getInt(
                                    "adf.CHECK_SYNC_INTERVAL", 1000);
                        }
                        Thread.sleep(interval);
                        try {
                            returnValue = this.executeADFJsFunction("isADFActionEnded")[0];
                        } catch (Exception ex) {
                            m_logger.info("Error occurs in waitForEndAction: " + ex.getMessage());
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                m_logger.error("Error occurs in waitForEndAction: " + e.getMessage());
                // Do not throw exception in order not to affect user's script
            } finally {
                // Update err.webdom.object_not_found_error to previous setting
                settings.set("err.webdom.object_not_found_error", originalSetting);
            }
        }
    }

    /**
     * wait_for_page_loaded, throwing a PlaybackException when the event timeout is reached
     */
    protected void waitForPageLoadedProtected() throws AbstractScriptException {
        String returnValue;
        try {
            if (this.getInternalWebDOMService() != null) {

                long timeOut = this.m_timeOut != -1 ? this.m_timeOut : this.getInternalWebDOMService()
                        .getEventTimeOut();
                long adfTimeout = this.getVUser().settings.getLong("OATS_ADF_SYNCHRONIZE_TIMEOUT") * 1000;
                returnValue = "";
                long startTime = System.currentTimeMillis();
                while (!("true".equalsIgnoreCase(returnValue))) {
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > timeOut) {
                        m_logger.warn("Wait for ADF page update time out.");
                        String reason = this.executeADFJsFunction("whyIsNotSynchronizedWithServer")[0];
                        PlaybackException e = PlaybackException.createWaitforpageException(
                                ((int) elapsedTime / 1000), reason);
                        throw e;
                    }
                    if (adfTimeout > 0 && elapsedTime > adfTimeout) {
                        m_logger.warn("Wait for ADF page update time out for OATS_ADF_SYNCHRONIZE_TIMEOUT setting");
                        break;
                    }
                    Thread.sleep(1000);
                    returnValue = this.executeADFJsFunction("isSynchronizedWithServer")[0];

                }
            }
        } catch (Exception e) {
            if (e instanceof AbstractScriptException) {
                throw (AbstractScriptException) e;
            } else {
                // Do not throw exception in order not to affect user's script
            }
        }
    }

    public static String getComponentType(String objectClass) {
        if (objectClass.equals("ADFRichTextEditor")) {
            return "oracle.adf.RichTextEditor";
        } else if (objectClass.equals("ADFPage")) {
            return "oracle.adf.RichDocument";
        } else {
            return objectClass.replaceFirst("ADF", "oracle.adf.Rich");
        }
    }

    public static String getObjectClassName(String componentType) {
        if (componentType.equals("oracle.adf.RichTextEditor")) {
            return "ADFRichTextEditor";
        } else if (componentType.equals("oracle.adf.RichDocument")) {
            return "ADFPage";
        } else {
            return componentType.replaceFirst("oracle.adf.Rich", "ADF");
        }
    }

    protected String getAbsoluteLocator() throws Exception {
        String absoluteLocator = this.getHTMLAttribute("AbsoluteLocator");
        if (absoluteLocator == null) {
            String id = this.getHTMLAttribute("id");
            absoluteLocator = this.executeADFJsFunction("getAbsoluteLocator", id)[0];
        }
        return absoluteLocator;
    }

    protected String getID() throws AbstractScriptException {
        return this.getHTMLAttribute("id");
    }

    public AbstractADFComponent getParentADFComponent() throws Exception {
        String locator = this.getAbsoluteLocator();
        if (locator != null) {
            JSObject result = this.execAndGetJSObject("getParentComponent",
                    new String[] { locator });
            String clientId = result.getProperty("clientId").getString();
            String type = result.getProperty("componentType").getString();
            DOMNode node = new DOMNode();
            node.setAttribute("WindowIndex", this.getWindowIndex());
            node.setAttribute("DocumentIndex", this.getDocumentIndex());
            AbstractADFComponent customElement = (AbstractADFComponent)InternalCustomDOMElement.constructCustomDOMElement(getObjectClassName(type),
                    this.getInternalService(), node, this.getComponentXPath(clientId, type), null);

            if (customElement != null) {
                JSObject obj = this.execAndGetJSObject("getDOMElement", new String[] { clientId });
                customElement.setHTMLElement(obj.getRawHtmlElement());
                return customElement;
            }
        }

        return null;
    }

    private String getComponentXPath(String clientId, String type) throws AbstractScriptException {
        PathSegments pathSegments = new PathSegments();
        PathSegment winSeg = new PathSegment("web:window");
        winSeg.addAttribute(new Attribute(true, "index", Operator.EQUALS, this.getWindowIndex(), null));
        pathSegments.add(winSeg);

        // Add the document test object to the path
        PathSegment docSeg = new PathSegment("web:document");
        docSeg.addAttribute(new Attribute(true, "index", Operator.EQUALS, this.getDocumentIndex(), null));
        pathSegments.add(docSeg);

        // Add the desired ADF object to the path
        PathSegment adfSeg = new PathSegment("web:" + getObjectClassName(type));
        adfSeg.addAttribute(new Attribute(true, "id", Operator.EQUALS, clientId, null));
        pathSegments.add(adfSeg);

        // Print the full path
        String path = PathUtil.printPath(pathSegments);
        return path;
    }

    public List<InternalCustomDOMElement> getSubComponents() throws Exception {
        List<InternalCustomDOMElement> components = new ArrayList<InternalCustomDOMElement>();
        components.addAll(getSubADFComponents());
        return components;
    }

    public List<AbstractADFComponent> getSubADFComponents() throws Exception {
        List<AbstractADFComponent> components = new ArrayList<AbstractADFComponent>();
        String absuluteLocator = this.getAbsoluteLocator();
        if (absuluteLocator != null) {
            String[] result = this.executeADFJsFunction("getSubComponents", absuluteLocator);
            try {
                if (result != null && result.length > 0) {
                    for (int i = 0; i < result.length - 1; i = i + 2) {
                        String clientId = result[i];
                        String type = result[i + 1];
                        String path = this.getComponentXPath(clientId, type);
                        DOMNode node = new DOMNode();
                        node.setAttribute("WindowIndex", this.getWindowIndex());
                        node.setAttribute("DocumentIndex", this.getDocumentIndex());
                        AbstractADFComponent customElement = (AbstractADFComponent)InternalCustomDOMElement.constructCustomDOMElement(
                                getObjectClassName(type), this.getInternalService(),
                                node, path, null);

                        if (customElement != null) {
                            JSObject obj = this.execAndGetJSObject("getDOMElement", new String[] { clientId });
                            customElement.setHTMLElement(obj.getRawHtmlElement());
                            components.add(customElement);
                        }
                    }
                }
            } catch (Exception ex) {
                m_logger.debug(ex);
            }
        }

        return components;
    }

    public DOMElement getDOMElement() throws AbstractScriptException {
        HTMLElement rawElement = this.getHTMLElement();
        DOMElement element = this.createDOMElementByHTMLElement(rawElement);

        return element;
    }

    public List<DOMElement> getChildrenDOMElements(String tagName) throws Exception {
        List<DOMElement> elements = new ArrayList<DOMElement>();
        HTMLElement rawElement = this.getHTMLElement();
        DOMElement element = this.createDOMElementByHTMLElement(rawElement);
        if (element != null) {
            elements = element.getElementsByTagName(tagName);
        }

        return elements;
    }

    public DOMElement getSubIdElement(String subId) {
        JSObject obj = null;
        String id = null;
        try {
            id = this.getID();
            obj = this.execAndGetJSObject("getSubIdElement", new String[] { id, subId });
        } catch (Exception e) {
            m_logger.error("ADF Component id:" + id + "---getSubId:" + subId + " failed.", e);
        }
        if (obj != null && !obj.isNull()) {
            return this.createDOMElementByHTMLElement(obj.getRawHtmlElement());
        }

        return null;
    }

    public boolean isScrollBarExists() throws Exception {
        DOMElement element = this.getDOMElement();

        if (!element.isScrollBarExists()) {
            List children = element.getElementsByTagName("*");
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    DOMElement child = (DOMElement) children.get(i);
                    if (child.isScrollBarExists()) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } else {
            return true;
        }

    }

    public void scroll(String scrollLeft, String scrollTop) throws AbstractScriptException {
        DOMElement element = this.getDOMElement();
        try {
            if (!element.isScrollBarExists()) {
                List children = element.getElementsByTagName("*");
                if (children != null) {

                    // Scroll every child element that has a scroll bar
                    for (int i = 0; i < children.size(); i++) {
                        DOMElement child = (DOMElement) children.get(i);
                        if (child.isScrollBarExists()) {
                            child.scroll(scrollLeft, scrollTop);
                        }
                    }
                }
            } else {
                element.scroll(scrollLeft, scrollTop);
            }
        } catch (Exception e) {
            AbstractADFComponent.m_logger.warn("Scroll on ADF element failed.", e);
        }
    }

    protected String getBundleID() {
        return "oracle.oats.scripting.modules.adf.api";
    }

    protected static class ADFLoggerUtil {

        private static final Logger s_logger = Logger.getLogger(ADFLoggerUtil.class.getSimpleName());
        private static boolean loggingEnabled = true;
        private static Queue<String> messageQueue = new LinkedList<String>();

        protected static void setFlag(boolean value) {
            loggingEnabled = value;
        }

        protected static void generateLogs(TestObject result, String path, InternalWebDOMService internalService) {
            boolean adfReporterEnabled = internalService.getVUser().settings.getBoolean("adf.ENABLE_ADF_REPORTER", false);
            if (!loggingEnabled || !adfReporterEnabled) {
                return;
            }

            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            for (int i = 0; i < stackTraceElements.length; i++) {
                if ("execAndGetJSObject".equals(stackTraceElements[i].getMethodName())) {
                    return;
                }
            }

            messageQueue.add("***begin reporting ADF absolute locator usage***");
            PathSegments pathSegments = null;
            Path xPath;
            try {
                xPath = new Path(internalService.transform(path));
                pathSegments = PathUtil.parsePath(xPath);
            } catch (Exception e) {
                messageQueue.clear();
                return;
            }
            PathSegment segment = pathSegments.get(pathSegments.size() - 1);
            List<IAttribute> attributes = segment.getAttributes();
            IAttribute attr = ADFLoggerUtil.getAbsoluteLocator(attributes);
            String absoluteLocator = null;
            Operator operator = null;
            if (attr != null) {
                absoluteLocator = ((Attribute)attr).getValue();
                operator = ((Attribute)attr).getAndOrOperator();
            }
            generateCorrectAttributes(attributes, result);
            String realXPath = PathUtil.printPath(pathSegments);
            String realLocator = result.getStringAttribute("Absolutelocator");

            if (absoluteLocator == null) {
                messageQueue.add("Case 1: absolute locator attribute is not present.");
            } else if (absoluteLocator.indexOf("*") >= 0) {
                messageQueue.add("Case 3: Wildcard matching used in XPath.");
            } else if (!absoluteLocator.equals(realLocator)) {
                messageQueue.add("Case 2: absolute locator attribute is not correct, component found according to other attributes.");
            } else if (Operator.AND.equals(operator)) {
                messageQueue.add("Case 4: AND operator used in XPath.");
            } else {
                messageQueue.clear();
                return;
            }
            messageQueue.add("XPath: " + xPath);
            messageQueue.add("Actual XPath: " + realXPath);
            messageQueue.add("Actual absolute locator: " + realLocator);
            messageQueue.add("***end of reporting absolute locator usage***");
            Iterator<String> iterator = messageQueue.iterator();
            while (iterator.hasNext()) {
                s_logger.warn(iterator.next());
            }
            messageQueue.clear();
        }

        protected static void generateCorrectAttributes(List<IAttribute> attributes, TestObject result) {
            Iterator<IAttribute> iterator = attributes.iterator();
            while (iterator.hasNext()) {
                IAttribute iattribute = iterator.next();
                if (iattribute instanceof Attribute) {
                    String name = ((Attribute)iattribute).getName();
                    String value = ((Attribute)iattribute).getValue();
                    String correctValue = result.getStringAttribute(name);
                    if (value != null && !value.equals(correctValue)) {
                        ((Attribute)iattribute).setValue(correctValue);
                    }
                }
            }
        }

        protected static IAttribute getAbsoluteLocator(List<IAttribute> attributes) {
            Iterator<IAttribute> iterator = attributes.iterator();
            while (iterator.hasNext()) {
                IAttribute iattribute = iterator.next();
                if (iattribute instanceof Attribute) {
                    if ("absoluteLocator".equals(((Attribute)iattribute).getName())) {
                        return iattribute;
                    }
                } else if (iattribute instanceof AttributeGroup) {
                    IAttribute nestedAttribute = ADFLoggerUtil.getAbsoluteLocator(((AttributeGroup)iattribute).getAttributes());
                    if (nestedAttribute != null) {
                        return nestedAttribute;
                    }
                }
            }
            return null;
        }
    }

    /**
     *
     * Splits a comma-separated string into an array; returns an empty array for null.
     *
     * @param s
     * @return
     */
    protected String[] commaString2Array(String s) {
        if (s == null) {
            return new String[0];
        }

        StringTokenizer st = new StringTokenizer(s, ",");
        int count = st.countTokens();
        String[] ar = new String[count];
        for (int i = 0; i < count; i++) {
            if (st.hasMoreTokens()) {
                ar[i] = st.nextToken();
            }
        }
        return ar;
    }

    /**
     *
     * escape a string for Javascript.
     *
     * @param str
     */
    protected static String escapeJavaScript(String str) {
        return escapeJavaStyleString(str, true, true);
    }

    /**
     * <p>Worker method for the {@link #escapeJavaScript(String str)} method.</p>
     *
     * @param str String to escape values in, may be null
     * @param escapeSingleQuotes escapes single quotes if <code>true</code>
     * @param escapeForwardSlash escapes forward slashes if <code>true</code>
     * @return the escaped string
     */
    private static String escapeJavaStyleString(String str, boolean escapeSingleQuotes, boolean escapeForwardSlash) {
        if (str == null) {
            return null;
        }
        try {
            StringWriter writer = new StringWriter(str.length() * 2);
            escapeJavaStyleString(writer, str, escapeSingleQuotes, escapeForwardSlash);
            return writer.toString();
        } catch (IOException ioe) {
            // this should never ever happen while writing to a StringWriter
            m_logger.error(ioe.getMessage());
            return null;
        }
    }

    /**
     * <p>
     * Worker method for the {@link #escapeJavaScript(String)} method.
     * </p>
     *
     * @param out
     *            write to receieve the escaped string
     * @param str
     *            String to escape values in, may be null
     * @param escapeSingleQuote
     *            escapes single quotes if <code>true</code>
     * @param escapeForwardSlash
     *            escapes forward slashes if <code>true</code>
     * @throws IOException
     *             if an IOException occurs
     */
    private static void escapeJavaStyleString(Writer out, String str, boolean escapeSingleQuote, boolean escapeForwardSlash) throws IOException {
        if (out == null) {
            throw new IllegalArgumentException("The Writer must not be null");
        }
        if (str == null) {
            return;
        }
        int sz;
        sz = str.length();
        for (int i = 0; i < sz; i++) {
            char ch = str.charAt(i);

            // handle unicode
            if (ch > 0xfff) {
                out.write("\\u" + hex(ch));
            } else if (ch > 0xff) {
                out.write("\\u0" + hex(ch));
            } else if (ch > 0x7f) {
                out.write("\\u00" + hex(ch));
            } else if (ch < 32) {
                switch (ch) {
                case '\b':
                    out.write('\\');
                    out.write('b');
                    break;
                case '\n':
                    out.write('\\');
                    out.write('n');
                    break;
                case '\t':
                    out.write('\\');
                    out.write('t');
                    break;
                case '\f':
                    out.write('\\');
                    out.write('f');
                    break;
                case '\r':
                    out.write('\\');
                    out.write('r');
                    break;
                default:
                    if (ch > 0xf) {
                        out.write("\\u00" + hex(ch));
                    } else {
                        out.write("\\u000" + hex(ch));
                    }
                    break;
                }
            } else {
                switch (ch) {
                case '\'':
                    if (escapeSingleQuote) {
                        out.write('\\');
                    }
                    out.write('\'');
                    break;
                case '"':
                    out.write('\\');
                    out.write('"');
                    break;
                case '\\':
                    out.write('\\');
                    out.write('\\');
                    break;
                case '/':
                    if (escapeForwardSlash) {
                        out.write('\\');
                    }
                    out.write('/');
                    break;
                default:
                    out.write(ch);
                    break;
                }
            }
        }
    }

    /**
     * <p>
     * Returns a hexadecimal <code>String</code> without leading zeros for the given character.
     * </p>
     *
     * @param ch
     *            The character to convert.
     * @return A hexadecimal <code>String</code>
     */
    private static String hex(char ch) {
        return Integer.toHexString(ch);
    }
}
