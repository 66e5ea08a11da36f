/*
 * Base class for test automation objects. Each action runs between a start call and an end or
 * failure call, and the outcome goes to a composite result handler. onStartAction builds the step
 * title into m_title. The end and failure methods then fill the single FunctionalTestResult
 * created in the constructor with the target TestObject, that title and any exception, and pass it
 * on. The same result object serves every action on the instance, and sub-steps accumulate on it.
 * The OLT variants call the sendOLTReport hook last, even when reporting throws.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testObject;

import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.CompositeResultHandler;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.FunctionalTestResult;
import oracle.oats.scripting.modules.functionalTest.api.internal.testResult.IFunctionalTestResultHandler;
import oracle.oats.scripting.modules.functionalTest.api.internal.util.StepResultCreateUtility;

/**
 * The main class of which all test automation objects extend.
 */
public abstract class AbstractFunctionalTestObject {

    private TestObject m_testObjectInfo;
    /**
     * Every result this object reports is dispatched through this handler; handlers added with
     * addResultHandler are registered on it for the object's whole lifetime.
     */
    private final CompositeResultHandler m_handler= new CompositeResultHandler();
    /**
     * Set by onStartAction and extended by addURL. It is never cleared when an action ends, so it
     * carries over until the next onStartAction.
     */
    protected String m_title;
    /**
     * Created once in the constructor. Every end or failure call passes this same object through
     * updateStepResult before handing it on.
     */
    private final FunctionalTestResult m_stepResult;
    private Integer m_recid;

    /**
     * The extending class defines the bundleID
     */
    protected abstract String getBundleID();

    /**
     * Constructor for this class.  In general this should only be called from
     * the extending class
     * @param testObjectInfo  The object that is used to locate the testobject
     * @param recId The id that is used in the result output
     */
    public AbstractFunctionalTestObject(TestObject testObjectInfo, Integer recId) {
        m_testObjectInfo = testObjectInfo;
        // getBundleID runs here, before the subclass constructor body has executed.
        // Implementations must therefore return a value that does not depend on subclass instance
        // fields.
        m_stepResult = StepResultCreateUtility.createStepResult(getBundleID(), recId)
;        m_recid = recId;
    }

    /**
     * Set the map of attributes that are used locate the testobject at run time
     * @param to
     */
    protected void setTestObject(TestObject to) {
        m_testObjectInfo = to;
    }

    /**
     * Get the map of attributes from the test object
     * @return TestObject map
     */
    protected TestObject getTestObject() {
        return m_testObjectInfo;
    }

    /**
     * Add a result handler to this object. Result handlers are passed the result object
     * after an action on this test object
     * @param resultHandler
     */
    protected void addResultHandler(IFunctionalTestResultHandler resultHandler) {
        m_handler.addHandler(resultHandler);
    }

    /**
     * Get the result handler for this object.
     * @return The result handler
     */
    protected CompositeResultHandler getResultHandler() {
        return m_handler;
    }

    /**
     * Starts an action and generates the step title from a pattern
     * @param pattern
     * @param args
     */
    protected void onStartAction(String pattern, Object  ... args) {
        OnBeforeStartAction();
        this.m_title = StepResultCreateUtility.generateTitle(pattern, args);
    }

    /**
     * Starts an action and generates the step title
     */
    protected void onStartAction(Class clazz, String methodName, Argument ... args) {
        OnBeforeStartAction();
        this.m_title = StepResultCreateUtility.generateTitle(clazz, getBundleID(), methodName, m_testObjectInfo, args);
    }

    /**
     * Starts an action and generates the step title from the calling method's name
     */
    protected void onStartAction(Class clazz) {
        OnBeforeStartAction();
        // Stack index 0 is getStackTrace and 1 is this method, so 2 is the action method that
        // called onStartAction. Calling this overload through a helper records the helper's name
        // instead.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        // The cast selects the Object[] overload rather than the Argument varargs one. That
        // overload also calls OnBeforeStartAction, so the hook runs twice for this entry point.
        this.onStartAction(clazz, methodName, (Object[])null);
    }

    /**
     * Starts an action and generates the step title from the calling method's name
     * @param clazz Used for generating the bundle name to find the string
     * @param param In many cases we need to pass the parameter used in the method
     */
    protected void onStartAction(Class clazz, Object[] param) {
        OnBeforeStartAction();
        // Same stack-depth rule as the one-argument overload: call it directly from the action
        // method whose name titles the step. The delegated call runs the hook a second time.
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        this.onStartAction(clazz, methodName, param);
    }
    
    /**
     * Starts an action and generates the step title
     * @param clazz Used for generating the bundle name to find the string
     * @param methodName 
     * @param param 
     */
    protected void onStartAction(Class clazz, String methodName, Object[] param) {
        OnBeforeStartAction();
        this.m_title = StepResultCreateUtility.generateTitle(clazz, getBundleID(), methodName, m_testObjectInfo, param);
    }
    
    /**
     * A trigger function that is automatically in every object before starting any action
     * Does nothing, but can be overwritten to do any other work required.
     */
    protected void OnBeforeStartAction() {
    }
    
      
    /**
     * Inserts in the log the stop of the action with a reason
     */
    protected void onStopOnFailure(Exception exception) throws AbstractScriptException {
        // Unlike onActionFail, the exception is written into the step result itself, no screenshot
        // is added, and the plain handleResult path is used.
        StepResultCreateUtility.updateStepResult(m_stepResult, m_testObjectInfo, m_title, exception);
        this.m_handler.handleResult(m_stepResult);
    }

    
    /**
     * Inserts in the log that the execution of the action is finished
     */
    protected void onEndAction() {
        // Passing null as the exception is what distinguishes a normal end from onStopOnFailure.
        StepResultCreateUtility.updateStepResult(m_stepResult, m_testObjectInfo, m_title, null);
        m_handler.handleResult(m_stepResult);
    }

    protected void onEndActionAndSendOLTReport() {
        // The finally block makes sendOLTReport run even when updating or handling the result
        // throws; that exception still propagates afterwards.
        try {
            StepResultCreateUtility.updateStepResult(m_stepResult, m_testObjectInfo, m_title, null);
            m_handler.handleResult(m_stepResult);
        } finally {
            sendOLTReport();
        }
    }
    
    
    protected void addURL(String url) {
        // Appends a space and the URL to the title built by onStartAction, so it must follow
        // onStartAction within the same action. For example, a title "Open page" becomes "Open
        // page" plus a space and the URL.
        m_title += " "+url;
    }
    

    protected void onActionFail(Exception exception) throws AbstractScriptException {
        // The fallback applies only when no onStartAction has ever run on this object, because
        // m_title is never reset. Index 2 then names the method that called onActionFail.
        if (m_title == null) {
            m_title = Thread.currentThread().getStackTrace()[2].getMethodName();
        }
        StepResultCreateUtility.updateStepResult(m_stepResult, m_testObjectInfo, m_title, null);
        // A screenshot is attached using the handler's getVUser value before dispatch. The
        // exception goes to handleResultWithError rather than into the step result.
        StepResultCreateUtility.updateFailedResultWithScreenShot(m_stepResult, m_handler.getVUser());
        m_handler.handleResultWithError(m_stepResult, exception);
    }
    
    protected void onActionFailAndSendOLTReport(Exception exception) throws AbstractScriptException {
        try {
            if (m_title == null) {
                // A try block adds no stack frame, so index 2 still names the method that called
                // this one.
                m_title = Thread.currentThread().getStackTrace()[2].getMethodName();
            }
            StepResultCreateUtility.updateStepResult(m_stepResult, m_testObjectInfo, m_title, null);
            StepResultCreateUtility.updateFailedResultWithScreenShot(m_stepResult, m_handler.getVUser());
            m_handler.handleResultWithError(m_stepResult, exception);
        } finally {
            sendOLTReport();
        }
    }

   
  
    /**
     * Empty hook that subclasses can override; both OLT variants call it last.
     */
    protected void sendOLTReport() {
    }

    /**
     * Gets the current result step.
     * @return The current result step in this object 
     */
    protected FunctionalTestResult getCurrentResultStep() {
        return m_stepResult;
    }

    /**
     * This function adds a sub-step to the current step result. A result handler may decide to
     * store the sub-step.
     * @param subStep A sub-step result to attach to the current step result
     */
    protected void addSubStepResult(StepResult subStep) {
        // Guards against StepResultCreateUtility having returned null in the constructor; in that
        // case sub-steps are silently dropped.
        if (m_stepResult != null)
            m_stepResult.addStep(subStep);
    }

    /**
     * Represents a testable argument of an action. Assists in generating intelligent descriptions.
     */
    public static class Argument  {
        /**
         * The name of the parameter passed to the action
         */
        public final String m_name;
        /**
         * The value of the parameter passed to the action
         */
        public Object m_value;
        /**
         * Constructor for the argument with a specified name and value
         * @param name
         * @param value
         */
        public Argument(String name, Object value) {
            m_name = name;
            m_value = value;
        }
    }
    
    protected Integer getRecId() {
        return m_recid;
    }

 }
