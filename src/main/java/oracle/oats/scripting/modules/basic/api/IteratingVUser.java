package oracle.oats.scripting.modules.basic.api;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import oracle.oats.agent.report.LoggerHelper;
import oracle.oats.common.databank.DatabankStopUserException;
import oracle.oats.jagent.counter.VUserCounter;
import oracle.oats.runitem.AssetPackageRuntimeReference;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.DatabankVariableRuntimeException;
import oracle.oats.scripting.modules.basic.api.exceptions.FunctionException;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultUnavailableException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptCreationException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptServiceException;
import oracle.oats.scripting.modules.basic.api.exceptions.StopScriptRuntimeException;
import oracle.oats.scripting.modules.basic.api.internal.CallableFunction;
import oracle.oats.scripting.modules.basic.api.internal.CallableScript;
import oracle.oats.scripting.modules.basic.api.internal.ExternalFile;
import oracle.oats.scripting.modules.basic.api.internal.FuncLibraries;
import oracle.oats.scripting.modules.basic.api.internal.FuncLibraryWrapper;
import oracle.oats.scripting.modules.basic.api.internal.IteratingAgent;
import oracle.oats.scripting.modules.basic.api.internal.ScriptServices;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;
import oracle.oats.scripting.modules.basic.api.internal.ThinkTimeResult;
import oracle.oats.scripting.modules.basic.api.internal.VULogging;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.counters.LoadTestCountersReporter;
import oracle.oats.scripting.modules.basic.api.internal.handlers.CompositeExceptionHandler;
import oracle.oats.scripting.modules.basic.api.internal.utilities.LongPair;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.VuidUtil;

/**
 * <p>Virtual user that runs an iterating script: it sets up the VU services, runs the
 * initialize, run and finish sections of the script and keeps track of steps and results.
 */
public class IteratingVUser extends VUser implements IVariablesContext, IVariablesListener, IVUserSettingsProvider,
        IErrorHandler {

    public static final String LC_VUSERS =
            "Number of VUs";

    /**
     * The current iteration.
     */
    public Iteration iteration;

    /**
     * The result of the current iteration.
     */
    public IterationResult iterationResult;

    /**
     * The current step result.
     */
    public StepResult stepResult;

    /**
     * The script services of this VU.
     */
    public ScriptServices scriptServices;

    //for the inherited user situation
    private boolean m_isInheritedVU = false;
    private CompositeExceptionHandler m_handler;
    private Variables m_globalVars;
    private Map<String, Object> m_specialVars;
    private String m_scriptAlias;

    private final Stack<StepItem> stepStack = new Stack<StepItem>();

    /**
     * Special variable key under which the VU registers itself.
     */
    public static final String SYSTEM_VUSER_KEY = "system.vuser";

    private IteratingAgent m_agent;
    private IteratingVUserScript m_script;
    private final List<IIteratingVUserListener> m_listeners = Collections.synchronizedList(new ArrayList<IIteratingVUserListener>());
    private final org.apache.log4j.Logger m_logger = LoggerHelper.getLogger(IteratingVUser.class.getName());
    private final org.apache.log4j.Logger m_perfLogger = org.apache.log4j.Logger.getLogger("Performance");

    private IObjectLibHandler m_objLibHandler = null;

    private IResult m_result;

    private LoadTestCountersReporter m_countersReporter;

    private String loadTest = null;

    /**
     * A generic constructor.
     */
    public IteratingVUser() {
        super(null);
    }

    /**
     * Get an Agent object from this VU.
     *
     * @return The IteratingAgent, if there is one.
     */
    public IteratingAgent getIteratingAgent() {
        return m_agent;
    }

    public LoadTestCountersReporter getCountersReporter() {
        return m_countersReporter;
    }

    public void addListener(IIteratingVUserListener listener) {
        if (listener != null && !m_listeners.contains(listener)) {
            m_listeners.add(listener);
        }
    }

    public boolean removeListener(IIteratingVUserListener listener) {
        return m_listeners.remove(listener);
    }

    @Override
    public void inherit(VUser parent) {
        super.inherit(parent);
        m_isInheritedVU = true;
        if (parent instanceof IteratingVUser) {
            IteratingVUser iteratingVUser = (IteratingVUser) parent;
            iteration = iteratingVUser.iteration;
            m_agent = iteratingVUser.m_agent;
            m_handler = iteratingVUser.m_handler;
            m_globalVars = iteratingVUser.m_globalVars;
        }
        // The child gets its own variables and special-variable map. The iteration, agent, handler
        // and globals are shared with the parent.
        variables = new Variables(this, this, this);
        m_specialVars = new ConcurrentHashMap<String, Object>();
        m_specialVars.put(IteratingVUser.SYSTEM_VUSER_KEY, this);
        variables.setPersistent(IteratingVUser.SYSTEM_VUSER_KEY, true);
        // Relies on m_agent copied from the parent above. A non-iterating parent leaves it unset
        // and this line throws.
        logger = new Logger(m_agent.IJavaAgent_GetVUserID(), this); // then change the logger to this VUser's logger
        m_countersReporter = new LoadTestCountersReporter(this);
        addListener(m_countersReporter);
    }

    /**
     * Setter for the IteratingAgent.
     *
     * @param agent The agent
     */
    public void setAgent(IteratingAgent agent) {
        m_agent = agent;
    }

    public ErrorRecoveryAction getErrorRecoveryActionAfterPause(AbstractScriptException ex) {
        return m_handler == null ? null : m_handler.getErrorRecoveryActionAfterPause(ex);
    }

    public ErrorRecoveryAction checkException(AbstractScriptException ex) {
        return m_handler == null ? null : m_handler.checkErrorRecoveryAction(ex);
    }

    /**
     * Handle the given exception
     *
     * @param ex
     * @return ErrorRecoveryAction A value indicating what should be done with the given exception
     * @throws AbstractScriptException
     */
    public ErrorRecoveryAction handleException(AbstractScriptException ex) throws AbstractScriptException {
        return m_handler == null ? null : m_handler.handle(ex);
    }

    public ErrorRecoveryAction handleWarning(AbstractScriptException ex) throws AbstractScriptException {
        return m_handler == null ? null : m_handler.handleWarning(ex);
    }

    /**
     * The setup method installs most of the variables that the IteratingVUser uses, in particular scriptPackage.
     */
    public void setup() {
        m_handler = new CompositeExceptionHandler(this);
        status = new Status(m_agent.IJavaAgent_GetStatusPollReport(), m_agent);

        // setup must run before the other lifecycle methods. It creates the handler, status,
        // variables, databank, logger and the settings they use.
        m_agent.setState(3);
        status.setScriptName(m_agent.getRunItem().IRunItem_getControllerID());

        m_globalVars = new Variables(this, this, this);
        variables = new Variables(this, this, this);
        databank = new Databank(m_agent, this);
        m_specialVars = new ConcurrentHashMap<String, Object>();
        m_specialVars.put(IteratingVUser.SYSTEM_VUSER_KEY, this);
        variables.setPersistent(IteratingVUser.SYSTEM_VUSER_KEY, true);
        logger = new Logger(m_agent.IJavaAgent_GetVUserID(), this);

        settings = new VUserSettings(m_agent.IJavaAgent_GetInfo().getProfile(), m_agent.IJavaAgent_GetInfo(),
                m_agent.getVULoggingOptions());
        settings.addSettingsListener(m_agent);

        vuDisplay = new VUDisplay(m_agent.getVUDisplayLogger(), settings);

        vuLogging =
                new VULogging(m_agent.getVUDisplayLogger(), settings, m_agent.getVuserId(), m_agent.getController().getAgentName());

        scriptPackage = new ScriptPackage(m_agent.getRunItem().IRunItem_getScriptPackage(), m_agent.getController());
        counters = new Counters((VUserCounter) (Object) m_agent.IJavaAgent_GetCounterManager());
        m_countersReporter = new LoadTestCountersReporter(this);
        addListener(m_countersReporter);

        session = new Session(m_agent.getSession());
        controller = new Controller(m_agent.getController());
        iteration = new Iteration(m_agent);

        // Maps the VU id to the current thread; stop() removes the entry.
        VuidUtil.addVuidInfo(this.getId(), Thread.currentThread().getId());
    }

    /**
     * Set up the script services.
     *
     * @throws ScriptServiceException
     */
    public void initializeScriptServices() throws ScriptServiceException {
        ScriptServices.createScriptServices(this);
    }

    /**
     * Set up the function libraries.
     *
     * @throws ScriptServiceException
     */
    public void initializeFunctionLibraries() throws ScriptServiceException {
        FuncLibraries.createFunctionLibraries(this);

    }

    /**
     * Get the script
     *
     * @return IteratingVUserScript
     */
    public IteratingVUserScript getScript() {
        return m_script;
    }

    protected final void setScript(IteratingVUserScript script) {
        m_script = script;
        if (null != m_script) {
            m_script.setVUser(this);
        }
    }

    /**
     * Creates the script instance from the given script package.
     *
     * @param p
     * @throws ScriptCreationException
     */
    public void createScript(oracle.oats.runitem.ScriptPackage p) throws ScriptCreationException {
        if (p == null) {
            throw new NullPointerException("p");
        }

        String scriptName = null == p.getScriptInfo() ? null : p.getScriptInfo().getName();

        Class<?> cls;

        try {
            // An inherited VU always loads the class named "script" from the child package's
            // loader. A top-level VU uses the class named in the agent info.
            cls = p.getAgentClassLoader().loadClass(getScriptClass());
        }
        catch (Throwable t) {
            // ThreadDeath is rethrown as is so thread termination is not masked as a script
            // creation failure.
            if (t instanceof ThreadDeath) {
                throw (ThreadDeath) t;
            }

            //drop any other throwable in a script creation exception
            throw ScriptCreationException.createFailedToCreateScriptInstance(scriptName, t);
        }

        IteratingVUserScript script;

        try {
            script = (IteratingVUserScript) cls.newInstance();
        }
        catch (Exception e) {
            throw ScriptCreationException.createFailedToCreateScriptInstance(scriptName, e);
        }

        setScript(script);
    }

    private String getScriptClass() {
        if (this.isInheritedVU()) { return "script"; }
        return m_agent.IJavaAgent_GetInfo().getScriptClass();
    }

    /**
     * Runs the run section of the script.
     *
     * @throws Exception
     */
    public void run() throws Exception {
        // Inherited VUs stamp their own start time. Top-level VUs presumably get it from the
        // agent, since only the finish time is set here.
        if (m_isInheritedVU) {
            iterationResult.setStartTime(System.currentTimeMillis());
        }

        IteratingVUserScript script = getScript();

        if (script == null) { throw new IllegalStateException("No Script"); }

        beforeScriptRun();

        try {
            script.run();
        }
        catch (Exception e) {
            logSectionError(e);
            // Only foreign exceptions get an extra "exception" step. Script exceptions already
            // carry their own result.
            if (!(e instanceof AbstractScriptException) && !(e instanceof StopScriptRuntimeException)) {
                processNonAbstractScriptException(e);
            }

            // A stop request ends the run section quietly. Section errors and all other errors
            // propagate to the caller.
            if (e instanceof StopScriptRuntimeException) { return; }
            throw e;
        }
        finally {
            // The finish time is set even on failure or stop, before the afterScriptRun listeners
            // see the result.
            iterationResult.setFinishTime(System.currentTimeMillis());
            afterScriptRun();
        }


    }

    public void logSectionError(Exception e) {
        if (null != this.getVULogging()) {
            StepResult currentStep = iterationResult;
            if (null != iterationResult) {
                currentStep = iterationResult.getLastStepResult();
                // Function errors are reported against the parent of the last step, which is the
                // step that made the call.
                if (e instanceof FunctionException) {
                    currentStep = currentStep.getParent();
                }
            }

            getVULogging().logScriptError(m_agent.createErrorLineNumberString(e), e, currentStep);
        }
    }

    private void processNonAbstractScriptException(Exception e) throws Exception {
        if (e instanceof DatabankVariableRuntimeException) {
            Throwable cause = e.getCause();
            // A databank stop-user cause propagates unchanged and skips step recording, so the VU
            // is stopped instead of logging a step error.
            if (null != cause && cause instanceof DatabankStopUserException) { throw e; }
        }

        StepResult newStep = new StepResult(MainResources.getLocalizedMessage("StepResult_Exception"));
        //Remark: to differ StepResult from IterationResult
        newStep.setResultType(StepResult.ResultType.OtherResult);
        newStep.setStartTime(System.currentTimeMillis());

        // Attaches to the current step, so stepResult must be non-null here.
        stepResult.addStep(newStep);
        newStep.setError(new ScriptException(e));
    }

    /**
     * Runs the current script.
     *
     * @throws Exception
     */
    public void insertScriptRun() throws Exception {
        run();
    }

    /**
     * Reports the VU counter and runs the initialize section of the script.
     *
     * @throws Exception
     */
    public void initialize() throws Exception {
        counters.setSessionName(session.getName());

        // Reports one VU for this session as a persistent current-value counter.
        counters.report("",  //category
                "",  //instanceName
                null,  //timeStamp : null will get the current time
                LC_VUSERS,  //counterName
                Counters.AggType.CurrentPersistent,  //dataType
                1.0,  //value
                ""); //units

        logger.info("Initializing VU " + this.getId() + " for script " + scriptPackage.getScriptName());

        IteratingVUserScript script = getScript();

        if (script == null) { throw new IllegalStateException("No Script"); }
        beforeScriptInitialize();

        try {
            script.initialize();
        }
        catch (Exception e) {
            logSectionError(e);
            if (!(e instanceof AbstractScriptException) && !(e instanceof StopScriptRuntimeException)) {
                processNonAbstractScriptException(e);
            }
            throw e;
        }
        finally {
            afterScriptInitialize();
        }


    }

    /**
     * Finish the current script.
     *
     * @throws Exception
     */
    public void finish() throws Exception {
        IteratingVUserScript script = getScript();

        if (script == null) { throw new IllegalStateException("No Script"); }

        beforeScriptFinish();

        try {
            script.finish();
        }
        catch (Exception e) {
            logSectionError(e);
            if (!(e instanceof AbstractScriptException) && !(e instanceof StopScriptRuntimeException)) {
                processNonAbstractScriptException(e);
            }
            throw e;
        }
        finally {
            afterScriptFinish();
        }

        logger.info("Finished VU " + this.getId() + " for script " + scriptPackage.getScriptName());
    }

    /**
     * Stop the VU.
     */
    public void stop() {
        VuidUtil.removeVuidInfo(this.getId());
        m_agent.userStop();
    }

    /**
     * Resume the VU.
     */
    public void resume() {
        m_agent.userResume();
    }

    /**
     * Delay a given number of milliseconds by sleeping.
     *
     * @param milliseconds
     * @return boolean Whether or not we got to sleep all the milliseconds.
     */
    public boolean delay(long milliseconds) {
        logger.debug("Delaying for " + milliseconds);
        boolean result = m_agent.delay(milliseconds);
        // A stop request raised during the sleep is turned into an exception so the script unwinds
        // at once.
        if (shouldStopImmediately()) {
            throw new StopScriptRuntimeException();
        }
        return result;
    }

    /**
     * Think for a given number of seconds.
     *
     * @param sec The number of seconds
     * @return if need sleep thinkTime
     */
    public boolean think(double sec) throws AbstractScriptException {
        beforeThinkTime();

        // The value is truncated to whole milliseconds; for example, 1.2345 s gives 1234 ms. The
        // settings may scale or replace the value, and the original is kept in the result for
        // reporting.
        int originalDelayMs = Double.valueOf(sec * 1000).intValue(); //number of milliseconds
        int delayMs = settings.getDelayBetweenSteps(originalDelayMs);

        ThinkTimeResult thinkTimeResult = new ThinkTimeResult(originalDelayMs, delayMs);

        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.thinking, new Object[]{thinkTimeResult}));

        logger.debug("Thinking for " + delayMs);
        boolean duringThinkStep = true;
        // This opens a think step that must be closed. The finally block below ends it even when
        // the agent's think throws.
        beforeThink(delayMs / 1000.0);
        boolean result = false;

        try {
            result = m_agent.think(delayMs);
        }
        finally {
            afterThinkTime();
            if (duringThinkStep) {
                endStep();
            }
        }
        // Logged after endStep, so this.stepResult is already the enclosing step, not the think
        // step.
        getVULogging().logThinkTime(sec, this.stepResult);
        return result;
    }

    /**
     * Think silently, without creating a step result.
     *
     * @param sec Seconds
     * @throws AbstractScriptException
     */
    public void thinkSilently(double sec) throws AbstractScriptException {
        // No step, event or log is produced, and the return value of the agent's think is
        // discarded.
        int delayMs = Double.valueOf(sec * 1000).intValue(); //number of milliseconds
        m_agent.think(delayMs);
    }

    // endStep is required after calling beforeThink()
    private void beforeThink(double sec) {
        StepResult newStepResult = new StepResult(MainResources.getLocalizedMessage("THINK_TIME", sec));
        newStepResult.setStartTime(System.currentTimeMillis());
        newStepResult.setResultType(StepResult.ResultType.CommentResult);

        if (stepResult != null && stepResult.getFinishTime() == 0) {
            stepResult.addStep(newStepResult);
            stepResult = newStepResult; // replace with embedded step...
        }
        else {
            iterationResult.addStep(newStepResult);
            stepResult = newStepResult; // replace with embedded step...
        }
        m_agent.IJavaAgent_OnBeginStep(new StepResultHelper(stepResult));
    }

    // endStep is required after calling createSyncPointResult()
    private void createSyncPointResult(String stepName) {
        StepResult newStepResult = new StepResult(stepName);
        newStepResult.setStartTime(System.currentTimeMillis());

        if (stepResult != null && stepResult.getFinishTime() == 0) {
            stepResult.addStep(newStepResult);
            stepResult = newStepResult; // replace with embedded step...
        }
        else {
            iterationResult.addStep(newStepResult);
            stepResult = newStepResult; // replace with embedded step...
        }
    }

    /**
     * Begin a step.
     *
     * @param stepName
     * @return a new StepResult.
     * @throws AbstractScriptException
     */
    public IScriptStepResult beginStep(String stepName) throws AbstractScriptException {
        return beginStep(stepName, 0);
    }

    /**
     * Begin a step with a given number of milliseconds of think time.
     *
     * @param stepName
     * @param delayMs
     * @return a new StepResult
     * @throws AbstractScriptException
     */
    public IScriptStepResult beginStep(String stepName, int delayMs) throws AbstractScriptException {
        if (shouldStopImmediately()) { throw new StopScriptRuntimeException(); }

        beforeBeginStep();
        int delay = delayMs;

        // A delay of -1 skips think time entirely. Zero still goes through think() and produces a
        // think step.
        if (delay != -1) {
            double delayMs2 = delay;
            // The value is given in ms and converted to seconds for think(), which multiplies it
            // by 1000 again. For example, 2500 becomes 2.5 s, which becomes 2500 ms.
            think(delayMs2 / 1000);
        }

        // do transformations when I am about to do beginStep
        String transformedStepName = null;

        try {
            transformedStepName = TransformsUtil.transform(
                    this,
                    stepName,
                    this.variables,
                    settings.getUseRecordedValue(),
                    settings.getIsUsingDatabank());
        }
        catch (AbstractScriptException e) {
            // If the transform fails, the untransformed name is used. The handler may rethrow,
            // which aborts the step before anything is pushed.
            transformedStepName = stepName;
            m_handler.handle(e);
        }

        // stepStack is popped only by endStepResultStep. Every section hook clears it, so names
        // left unpopped do not carry across sections.
        stepStack.push(new StepItem(transformedStepName, System.currentTimeMillis()));
        logger.info("Step: " + transformedStepName);
        status.setStepName(transformedStepName);
        StepResult newStepResult = new StepResult(transformedStepName);
        newStepResult.setStartTime(System.currentTimeMillis());

        // Nests the new step under the current step while that step is still open (finish time 0).
        // Otherwise the step is attached at the iteration level. beforeThink and
        // createSyncPointResult use the same rule.
        if (stepResult != null && stepResult.getFinishTime() == 0) {
            stepResult.addStep(newStepResult);
            stepResult = newStepResult; // replace with embedded step...
        }
        else {
            iterationResult.addStep(newStepResult);
            stepResult = newStepResult; // replace with embedded step...
        }

        getVULogging().logBeginStep(newStepResult);

        m_agent.IJavaAgent_OnBeginStep(new StepResultHelper(stepResult));

        return stepResult;
    }

    /**
     * End a given step's timer
     *
     * @param finishedStepResult
     * @throws AbstractScriptException
     */
    public void endStep(IScriptStepResult finishedStepResult) throws AbstractScriptException {
        if (finishedStepResult == null) { throw new ScriptException(
                "endStep MUST have a most recently beginStep to start the step"); }

        beforeEndStep(finishedStepResult);

        finishedStepResult.setFinishTime(System.currentTimeMillis());

        // Concurrent steps are reported individually. Every other step makes the agent report from
        // the whole iteration result.
        if (((StepResult) finishedStepResult).isConcurrent()) {
            m_agent.endStep((StepResult) finishedStepResult);
        }
        else {
            m_agent.endStep(iterationResult);
        }

        // The current step moves back to the parent only if the step being closed is the current
        // one. Closing an outer step by name leaves the current pointer where it was.
        if (stepResult == finishedStepResult) {
            stepResult = ((StepResult) finishedStepResult).getParent();
        }

        afterEndStep(finishedStepResult);

        // When the new current step is already closed or missing, the finished step is detached
        // from the iteration result so it is not reported twice.
        if (stepResult == null || stepResult.getFinishTime() != 0) {
            iterationResult.removeStep(finishedStepResult);
        }

        //calculate and update the download time
        StepResult removeStep = (StepResult) finishedStepResult;
        long subStepDownloadTime = removeStep.getDownloadTime();

        // This locks on the parent step, which may be shared with concurrent steps ending on other
        // threads. It throws NullPointerException if the finished step had no parent.
        synchronized (stepResult) {
            if (StepResult.ResultType.ScriptResult == stepResult.getResultType()) {
                //update current StepResult
                stepResult.setDownloadTime(stepResult.getDownloadTime() + subStepDownloadTime);
            }
            else {
                //update current StepResult
                stepResult.addChildDownloadTime(
                        removeStep.getDownloadStartTime(),
                        (removeStep.getDownloadStartTime() + removeStep.getDownloadTime()));
                // Concurrent children overlap in time, so the parent's download time becomes the
                // union of the child intervals rather than their sum. For example, children 0–100
                // and 50–150 give 150, not 200.
                if (removeStep.isConcurrent()) {
                    // remove time duplication
                    stepResult.setDownloadTime(LongPair.getAllConcurrentTime(stepResult.getConcurrentTimeList()));
                }
                else {
                    stepResult.setDownloadTime(stepResult.getDownloadTime() + subStepDownloadTime);
                }
            }
        }

        // remove step result
        stepResult.removeStep(finishedStepResult);

        if (shouldStopImmediately()) { throw new StopScriptRuntimeException(); }
    }

    /**
     * End the step with the given name.
     *
     * @param stepName
     * @throws AbstractScriptException
     */
    public void endStep(String stepName) throws AbstractScriptException {
        // Matching is case-insensitive against the current step first. Otherwise the name is
        // searched in the iteration result, and a missing name fails with the null check of
        // endStep(IScriptStepResult).
        if (stepResult.getStepName().equalsIgnoreCase(stepName)) {
            endStep(stepResult);
        }
        else {
            endStep(iterationResult.findStepResult(stepName));
        }
    }

    /**
     * End the current step.
     *
     * @throws AbstractScriptException
     */
    public void endStep() throws AbstractScriptException {
        // Refuses to close the iteration itself when no step is open.
        if (stepResult instanceof IterationResult) { throw new ScriptException(
                "endStep MUST have a most recently beginStep to start the step"); }

        endStep(stepResult);
    }

    /**
     * End the current step and log its execution time.
     *
     * @throws AbstractScriptException
     */
    public void endStepResultStep() throws AbstractScriptException {
        endStep();

        // Throws EmptyStackException if beginStep was not called since the last section hook
        // cleared the stack.
        StepItem stepItem = stepStack.pop();

        String timeStr = getStepTimeDescription(stepItem);
        logger.info("End Step: " + stepItem.getName() + ". Step execution time: " + timeStr);
    }

    private String getStepTimeDescription(StepItem stepItem) {
        long timeUsed = System.currentTimeMillis() - stepItem.getStartime();

        String timeStr = String.format("%.3f seconds", TimeUnit.MILLISECONDS.toMillis(timeUsed) / 1000.0);
        return timeStr;
    }

    /**
     * Tell whether or not we should stop
     *
     * @return boolean Whether or not we should stop the VU immediately
     */
    public boolean shouldStopImmediately() {
        return m_agent.getShouldStopFlag();
    }

    protected void beforeScriptInitialize() {
        stepStack.clear();

        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.beforeScriptInitialize, new Object[0]));
    }

    protected void afterScriptInitialize() {
        stepStack.clear();

        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.afterScriptInitialize, new Object[0]));
    }

    protected void beforeScriptRun() throws Exception {
        stepStack.clear();

        if (!isInheritedVU()) {
            ArrayList<String> aliases = scriptPackage.getDatabankAliases();
            databank.onBeforeScriptRun(aliases);
        }

        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.beforeScriptRun, new Object[0]));

        vuLogging.resetMessgeOrderId();
        vuLogging.clearCachedLogs();
    }

    protected void afterScriptRun() {
        stepStack.clear();

        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.afterScriptRun, new Object[0]));
    }

    protected void beforeScriptFinish() {
        stepStack.clear();

        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.beforeScriptFinish, new Object[0]));
        vuLogging.clearCachedLogs();
    }

    protected void afterScriptFinish() {
        stepStack.clear();

        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.afterScriptFinish,
                new Object[]{isInheritedVU()}));
    }

    protected void beforeBeginStep() {
        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.beforeBeginStep, new Object[0]));
    }

    protected void beforeThinkTime() {
        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.beforeThinkTime, new Object[0]));
    }

    protected void afterThinkTime() {
        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.afterThinkTime, new Object[0]));
    }

    protected void beforeEndStep(IScriptStepResult finishedStepResult) {
        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.beforeEndStep,
                new Object[]{finishedStepResult}));
    }

    protected void afterEndStep(IScriptStepResult finishedStepResult) {
        onEvent(new IteratingVUserEvent(this, IteratingVUserEvent.EventType.afterEndStep,
                new Object[]{finishedStepResult}));
    }

    public void onEvent(IteratingVUserEvent event) {
        // Iteration holds the list's own lock, so add and remove calls from other threads wait
        // until dispatch finishes.
        synchronized (m_listeners) {
            for (int i = 0; i < m_listeners.size(); i++) {
                IIteratingVUserListener listener = m_listeners.get(i);
                listener.onEvent(event);
            }
        }
    }

    public void runScript(String path, boolean doInitialize, boolean doRun, boolean doFinish) throws ScriptCreationException,
            Exception {
        oracle.oats.runitem.ScriptPackage scriptPackage = m_agent.findOrCreateScriptPackage(path);
        runScript(scriptPackage, doInitialize, doRun, doFinish);
    }

    public void runScript(String repository, String workspace, String scriptName, boolean doInitialize, boolean doRun,
            boolean doFinish) throws ScriptCreationException, ScriptServiceException, Exception {
        oracle.oats.runitem.ScriptPackage scriptPackage = m_agent.findOrCreateScriptPackage(repository, workspace, scriptName);
        runScript(scriptPackage, doInitialize, doRun, doFinish);
    }

    public void runScript(String repository, String scriptPathRelToRepository, int iterationCount) throws AbstractScriptException {
        runScript(repository, scriptPathRelToRepository, iterationCount, null);

    }

    public void runScript(
            String repository,
            String scriptPathRelToRepository,
            int iterationCount,
            String scriptPassword) throws AbstractScriptException {
        String[] split = ExternalFile.splitPath(scriptPathRelToRepository);
        String folder = split[0];
        String scriptName = split[1];

        oracle.oats.runitem.ScriptPackage scriptPackage =
                m_agent.findOrCreateScriptPackage(repository, folder, scriptName);
        updateEncryptionPassword(scriptPackage, scriptPassword);

        CallableScript cScript = getCallableScript(scriptPackage);
        cScript.run(iterationCount);
    }

    private void updateEncryptionPassword(oracle.oats.runitem.ScriptPackage scriptPackage, String scriptPassword) {
        EncryptionService encryption = scriptPackage.getEncryptionService();
        if (null != scriptPassword && null != encryption) {
            encryption.updatePassword(scriptPassword);
        }
    }

    private CallableScript getCallableScript(oracle.oats.runitem.ScriptPackage scriptPackage) throws ScriptCreationException,
            ScriptServiceException {
        IteratingVUser vu = m_agent.createIteratingVUser(scriptPackage, this);
        String alias = scriptPackage.getScriptInfo().getName();
        vu.m_scriptAlias = alias;
        // The sub-VU starts with its current step equal to its iteration result, so its top-level
        // steps attach there. call and createCallableScript do the same.
        vu.stepResult = vu.iterationResult; //vuser for sub ccript should have the same iteration result

        // CallableScript wraps the vuser, and allocates wrapper objects to call methods
        // in the wrapped vuser.  This allows the vuser to make use of all of the vuser functionality.
        CallableScript cScript = new CallableScript(vu, alias, scriptPackage);
        return cScript;
    }

    private void runScript(
            oracle.oats.runitem.ScriptPackage scriptPackage,
            boolean doInitialize,
            boolean doRun,
            boolean doFinish) throws ScriptCreationException, ScriptServiceException, Exception {
        CallableScript cScript = getCallableScript(scriptPackage);
        cScript.run(1, doInitialize, doRun, doFinish);
    }

    /**
     * Records an exception thrown in a child script section on the results and rethrows it.
     *
     * @param e
     * @throws AbstractScriptException
     */
    public void onInnerScriptException(Exception e, ScriptSection section) throws AbstractScriptException {
        AbstractScriptException ase;

        if (e instanceof AbstractScriptException) {
            ase = (AbstractScriptException) e;
        }
        else {
            ase = ScriptException.createGeneralScriptException(section, e);
        }

        //Logging
        m_logger.error("Script " + scriptPackage.getScriptName() + ". " + "Error in section " + section.toString(), e);

        //Process Error
        iterationResult.setError(ase);

        // A real step receives the error as well. Without one, a new error step is added, unless
        // the error was already recorded by a nested script.
        if (null != stepResult && !stepResult.equalByGUID(iterationResult)) {
            stepResult.setError(ase);
        }
        else {
            //If there is no step, or only exist iterationResult, create a new step result.
            if (ase.isInnerScriptException()) {
                // already processed. do nothing
            }
            else {
                String stepTitle = ase.getLocalizedMessage();
                stepResult = new StepResult(stepTitle, ase);
                iterationResult.addStep(stepResult);
            }
        }

        m_agent.endStep(iterationResult);
        // Marks the error as recorded so that outer VUs rethrowing it do not add another error
        // step.
        ase.setInnerScriptException(true);

        //throw exception to let the high level VUser process error.
        throw ase;
    }

    public boolean isInheritedVU() {
        return m_isInheritedVU;
    }

    /**
     * Calls a locally defined function with a given name and argument list.
     *
     * @param functionName The function name
     * @param args         An array of the plain-Java types used in calling the function [NOT {@link IVarValue}]
     * @param newStep
     * @return Object The result of the calling the function
     * @throws Exception
     */
    public Object callFunction(String functionName, Object[] args, StepResult newStep) throws Exception {
        return CallableFunction.callFunction(null, functionName, args, newStep, this);
    }

    /**
     * Calls a function with a given name and argument list.
     *
     * @param path         script full path in repository
     * @param functionName The function name
     * @param args         An array of the plain-Java types used in calling the function [NOT {@link IVarValue}]
     * @return Object The result of the calling the function
     * @throws Exception
     */
    public Object callScriptFunctionByPath(String path, String functionName, Object[] args) throws Exception {
        oracle.oats.runitem.ScriptPackage scriptPackage = m_agent.findOrCreateScriptPackage(path);
        return call(scriptPackage, functionName, args);
    }

    /**
     * @param repository The repository on which the script resides.
     * @param workspace  The (repository-dependent) folder from which the script resides
     * @param scriptName The name of the script that contains the method to call
     * @param functionName The name of the function that is in the named script
     * @param args       An array of the plain-Java types used in calling the function [NOT {@link IVarValue}]
     * @return Object The result of the calling the function
     * @throws Exception
     */
    @Deprecated
    public Object callScriptFunction(String repository, String workspace, String scriptName, String functionName, Object[] args)
            throws Exception {
        oracle.oats.runitem.ScriptPackage scriptPackage =
                m_agent.findOrCreateScriptPackage(repository, workspace, scriptName);
        return call(scriptPackage, functionName, args);
    }

    /**
     * Calls a function with a given name and argument list.
     *
     * @param repository              The repository on which the script resides.
     * @param scriptPathRelToRepository The script path, relative to the given repository
     * @param functionName            The name of the function that is in the script
     * @param args                    An array of the plain-Java types used in calling the function [NOT {@link IVarValue}]
     * @return Object The result of the calling the function
     * @throws Exception
     * @see #callScriptFunction(String, String, String, String, Object[])
     */
    public Object callScriptFunction(String repository, String scriptPathRelToRepository, String functionName, Object[] args)
            throws Exception {
        oracle.oats.runitem.ScriptPackage scriptPackage = findScriptPackage(repository, scriptPathRelToRepository);
        return call(scriptPackage, functionName, args);
    }

    /**
     * Calls a function with a given name and argument list.
     *
     * @param repository              The repository of the encrypted script
     * @param scriptPathRelToRepository The encrypted script
     * @param scriptPassword          password to decrypt the script
     * @param functionName            The name of the function in the encrypted script
     * @param args                    The agruments passed by the caller
     * @return Object the returned value of the funciton
     * @throws Exception
     */
    public Object callEncrytpedScriptFunction(
            String repository,
            String scriptPathRelToRepository,
            String scriptPassword,
            String functionName,
            Object[] args) throws Exception {
        oracle.oats.runitem.ScriptPackage scriptPackage = findScriptPackage(repository, scriptPathRelToRepository);
        updateEncryptionPassword(scriptPackage, scriptPassword);
        return call(scriptPackage, functionName, args);
    }

    private oracle.oats.runitem.ScriptPackage findScriptPackage(String repository, String scriptPathRelToRepository) throws Exception {

        String[] split = ExternalFile.splitPath(scriptPathRelToRepository);
        String folder = split[0];
        String scriptName = split[1];

        oracle.oats.runitem.ScriptPackage scriptPackage =
                m_agent.findOrCreateScriptPackage(repository, folder, scriptName);
        return scriptPackage;
    }

    private Object call(
            oracle.oats.runitem.ScriptPackage scriptPackage,
            String functionName,
            Object[] args) throws Exception {
        IteratingVUser vu = m_agent.createIteratingVUser(scriptPackage, this);
        String alias = scriptPackage.getScriptInfo().getName();
        vu.m_scriptAlias = alias;
        vu.stepResult = vu.iterationResult; //vuser for sub ccript should have the same iteration result

        // CallableScript wraps the vuser, and allocates wrapper objects to call methods
        // in the wrapped vuser.  This allows the vuser to make use of all of the vuser functionality.
        CallableScript cScript = new CallableScript(vu, alias, scriptPackage);

        return cScript.callFunction(functionName, args);
    }

    @Override
    public Variables getGlobalVariables() {
        return m_globalVars;
    }

    @Override
    public Object getSpecialVariable(String variableName) {
        IteratingVUser global = getGlobalVUser();
        Object ret = null;

        IteratingVUser current = this;
        // Walks from this VU up the parent chain, stopping before the root; the first non-null hit
        // wins, so a child's special variable shadows the same name in any ancestor. The root is
        // only asked if no nearer VU had the name.
        while (current != global) {
            ret = current.getSpecialVariableImpl(variableName, this);
            if (ret != null) {
                break;
            }
            current = (IteratingVUser) current.getParentUser();
        }

        if (ret != null) { return ret; }
        // The root is looked up last but still resolves dynamic names against this VU, so a
        // "script." lookup made here builds the child VU with this VU as its parent.
        return global.getSpecialVariableImpl(variableName, this);
    }

    @Override
    public Object getSpecialVariable(String variableName, Variables.Scope scope) {
        switch (scope) {
            case GLOBAL:
                IteratingVUser global = getGlobalVUser();
                return global.getSpecialVariableImpl(variableName, this);

            case PARENT:
                IteratingVUser parent = (IteratingVUser) getParentUser();
                if (parent == null) {
                    parent = getGlobalVUser();
                }
                return parent.getSpecialVariableImpl(variableName, this);

            case LOCAL:
                return getSpecialVariableImpl(variableName, this);

            default:
                break;
        }

        return null;
    }

    private IteratingVUser getGlobalVUser() {
        IteratingVUser current = this;
        IteratingVUser parent = (IteratingVUser) getParentUser();
        while (parent != null) {
            current = parent;
            parent = (IteratingVUser) current.getParentUser();
        }
        return current;

    }

    /**
     * Returns a cached value first. Otherwise a name with no dot, or with a trailing dot, yields
     * null. Only the "script" and "obj" prefixes are resolved; any other prefix returns null.
     */
    private Object getSpecialVariableImpl(String variableName, IteratingVUser currentVUser) {
        if (variableName == null) { return null; }
        Object ret = m_specialVars.get(variableName);
        if (ret != null) { return ret; }

        // now handle to check the dynamic variables

        int dotPos = variableName.indexOf('.');
        // special variable must be of 'script.name' or 'obj.name' format
        // or 'script.name.ClassName'
        if (dotPos == -1 || dotPos == variableName.length() - 1) { return null; }

        String prefix = variableName.substring(0, dotPos);
        String rest = variableName.substring(dotPos + 1);

        dotPos = rest.indexOf('.');
        String suffix = null;

        // With no second dot, or a trailing second dot, the whole remainder is the alias and there
        // is no suffix. For example, "script.lib.Util" gives alias "lib" and suffix "Util", while
        // "script.lib." gives alias "lib" and no suffix.
        if (dotPos == -1 || dotPos == rest.length() - 1) {
            dotPos = rest.length();
        }
        else {
            suffix = rest.substring(dotPos + 1);
        }

        String alias = rest.substring(0, dotPos);

        if (prefix.equals("script")) {
            ret = scriptPackage.getScriptAsset(alias);
            if (null == ret) { return null; }
            ret = createCallableScript((AssetPackageRuntimeReference) ret, currentVUser);
            if (suffix != null && suffix.length() != 0) {
                // in this case, we expect this script is an function library with specifled class name

                if (!((CallableScript) ret).expectedLibClass(suffix)) { return null; }

                FuncLibraryWrapper libWrapper = null;
                try {
                    libWrapper = ((CallableScript) ret).createLibraryWrapper();
                }
                catch (ScriptCreationException e) {
                    m_logger.error("error creating library", e);
                    return null;
                }

                // The wrapper is cached under the full name and returned. A later lookup of the
                // same name hits the cache at the top and gets the same wrapper.
                m_specialVars.put(variableName, libWrapper);
                return libWrapper;

            }

            // Caching means each "script.alias" name creates its child VU only once per VU that
            // owns this map.
            m_specialVars.put(variableName, ret);
            return ret;
        }
        else if (prefix.equals("obj")) {
            // load object library from the asset
            ret = this.scriptPackage.getObjLibAsset(alias);

            // Object libraries load only from a File asset and only after setObjectLibHandler was
            // called. Otherwise the lookup yields null and nothing is cached.
            if (null == ret || !(ret instanceof File) || null == m_objLibHandler) { return null; }

            if (m_perfLogger.isDebugEnabled()) {
                m_perfLogger.debug("on load object library " + alias + "enter: " + System.currentTimeMillis());
            }
            try {
                // The handler fills m_specialVars directly, so the requested name is read back
                // from the map. The result is null if the library did not define it.
                m_objLibHandler.loadObjectVariables((File) ret, alias, m_specialVars);
            }
            catch (Exception ex) {
                m_logger.error("Error loading object variables for object library " + alias, ex);
                return null;
            }

            if (m_perfLogger.isDebugEnabled()) {
                m_perfLogger.debug("on load object library " + alias + "exit: " + System.currentTimeMillis());

            }

            ret = m_specialVars.get(variableName);

            return ret;

        }
        else {
            // do nothing now
            return null;
        }
    }

    /**
     * Returns null when the child VU cannot be created; the error is only logged. Callers then see
     * the same null as for an unknown alias.
     */
    private Object createCallableScript(AssetPackageRuntimeReference scriptPackageRef, IteratingVUser currentVUser) {
        if (null == scriptPackageRef) { return null; }

        try {
            oracle.oats.runitem.ScriptPackage scriptPackage = scriptPackageRef.get();
            IteratingVUser vuser = m_agent.createIteratingVUser(scriptPackage, currentVUser);
            vuser.m_scriptAlias = scriptPackageRef.getAlias();

            vuser.stepResult = vuser.iterationResult;
            CallableScript ret = new CallableScript(vuser, scriptPackageRef.getAlias(), scriptPackage);
            if (scriptPackageRef.isCircular()) {
                ret.setCircular(true);
            }
            return ret;

        }
        catch (Exception e) {
            logger.info("error creating vuser for child script", e);
        }

        return null;
    }

    public IScript getScriptAsset(String alias) throws ScriptException {
        String varName = "script." + alias;

        IScript callableScript = (IScript) getSpecialVariable(varName);
        if (callableScript == null) {
            ScriptException e = ScriptException.createChildScriptNotFoundException(scriptPackage.getScriptName(), alias);
            throw e;

        }

        return callableScript;
    }

    public void setObjectLibHandler(IObjectLibHandler objLibHandler) {
        m_objLibHandler = objLibHandler;
    }

    public void addObjLibVars(IObjectLibHandler handler, Map<String, String> varsMap) {
        // Only the handler registered through setObjectLibHandler may add variables; calls from
        // any other handler are ignored.
        if (m_objLibHandler != handler) { return; }

        m_specialVars.putAll(varsMap);
    }

    public void setLastResult(IResult result) {
        m_result = result;
        // Results without attached data are skipped silently. Otherwise each attached key is
        // copied into this VU's variables.
        try {
            AttachedData data = result.getAttachedData();
            setLastAttachedDataToVars(data);
        }
        catch (ResultUnavailableException e) {
            // ignore
        }
    }

    public IResult getLastResult() {
        return m_result;
    }

    private void setLastAttachedDataToVars(AttachedData data) {
        if (null != data) {
            Iterator<String> ite = data.getKeys().iterator();
            while (ite.hasNext()) {
                String varName = ite.next();
                this.variables.setAsObject(varName, data.get(varName));
            }
        }
    }

    /**
     * get alias for current executing script
     *
     * @return script alias, or null for current script
     */
    public String getScriptAlias() {
        return m_scriptAlias;
    }

    /**
     * Creates a sync point result and waits at the named sync point.
     *
     * @param syncPointName The name of the syncPoint
     * @throws AbstractScriptException
     */
    public void syncPointWait(String syncPointName) throws AbstractScriptException {
        try {
            // The sync point step must be closed, so the finally block ends it even if the wait
            // throws.
            createSyncPointResult("SyncPoint Wait('" + syncPointName + "')");
            getVULogging().logSyncPoint(syncPointName, this.stepResult);
            m_agent.await(syncPointName);

        }
        finally {
            endStep();
        }
    }

    @Override
    public void onBeforeVariableRetrieved(String variableName) {
        try {
            databank.onBeforeVariableRetrieved(variableName);
        }
        catch (AbstractScriptException e) {
            m_logger.error("Unknown exception happens on moving cursor for databank variable", e);
        }
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.basic.api.IVariablesContext#getParentContext()
     */
    @Override
    public IVariablesContext getParentContext() {
        VUser parent = getParentUser();
        if (parent == null) { return null; }

        return (IVariablesContext) parent;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.basic.api.IVariablesContext#getVariables()
     */
    @Override
    public Variables getVariables() {
        return this.variables;
    }

    /* (non-Javadoc)
     * @see oracle.oats.scripting.modules.basic.api.IVUserSettingsProvider#getSettings()
     */
    @Override
    public IVUserSettings getSettings() {
        return settings;
    }

    @Override
    public void onVariableRetrieved(String variableName, Object value) {
        //if databank variable, keep a record
        if (Databank.isDatabankVariable(variableName)) {
            // Databank values are expected to be strings; any other type throws ClassCastException
            // here.
            String strValue = (String) value;

            if (null != databank) {
                databank.getDatabankDescription().add(strValue);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IteratingVUser::[\n");
        sb.append(" m_scriptAlias:=");
        sb.append(m_scriptAlias);
        sb.append(" m_script:=");
        sb.append(m_script);
        sb.append("\n m_result:=");
        sb.append(m_result);
        sb.append("\n iterationResult:=");
        sb.append(iterationResult);
        sb.append("\n stepResult:=");
        sb.append(stepResult);
        sb.append("\n]");

        return sb.toString();
    }

    public void setLoadTest(String loadServiceName) {
        this.loadTest = loadServiceName;
    }

    public String getLoadTest() {
        return loadTest;
    }

    /**
     * Returns the nearest load test name found up the parent chain, or null if no VU has one.
     */
    public String getLoadTestSuite() {
        IteratingVUser vu = this;
        String loadTest = null;
        while (vu != null) {
            loadTest = vu.getLoadTest();
            if (loadTest != null) {
                return loadTest;
            }
            vu = (IteratingVUser) vu.getParentUser();
        }
        return loadTest;
    }
}
