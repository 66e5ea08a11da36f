package oracle.oats.scripting.modules.basic.api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.common.vulogging.report.VULoggingLevel;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncryptionFailedException;
import oracle.oats.scripting.modules.basic.api.exceptions.EncryptionServiceNotInitializedException;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.InvalidInputException;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultUnavailableException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptCreationException;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.StopScriptRuntimeException;
import oracle.oats.scripting.modules.basic.api.exceptions.UserCausedFailureException;
import oracle.oats.scripting.modules.basic.api.internal.StepResultHelper;
import oracle.oats.scripting.modules.basic.api.internal.bundles.MainResources;
import oracle.oats.scripting.modules.basic.api.internal.utilities.ResultCodeUtil;
import oracle.oats.scripting.modules.basic.api.internal.utilities.TransformsUtil;
import oracle.oats.utilities.CounterSegment;
import oracle.oats.utilities.EncryptionService;
import oracle.oats.utilities.UninitializedEncryptionService;

/**
 * This class all script to access VU internals.
 * 
 */
@AttachedDataService(name = "script")
public abstract class IteratingVUserScript {

    /**
     * Holds the VU set by the framework before any API is used; every accessor below casts it to
     * IteratingVUser, so a VU of another type fails with ClassCastException on first use.
     */
    private IScriptVUser m_vuser;
    private  enum CommentType {Info, Warn, ReportFail, ReportPass, Fail};

    /**
     * The corresponding method is called by framework when initializing script, so corresponding
     * fields can be set once and be used by functions further. Sub class should override this
     * method to attach corresponding object.
     */
    protected void setVUser(IScriptVUser vuser) {
        m_vuser = vuser;
    }

    public abstract void initialize() throws Exception;

    public abstract void run() throws Exception;

    public abstract void finish() throws Exception;

    /**
     * Stops the VU first, then throws so that control leaves the script body at once instead of
     * running further statements.
     */
    public void abort() {
        getIteratingVUser().stop();
        throw new StopScriptRuntimeException();
    }

    public void resume() {
        getIteratingVUser().resume();
    }

    @Deprecated
    protected IScriptVUser getScriptVUser() {
        return m_vuser;
    }

    private IteratingVUser getIteratingVUser() {
        return (IteratingVUser) m_vuser;
    }

    public int getTotalIterationsCompleted() {
        return getIteratingVUser().iteration.getTotalIterationsCompleted();
    }

    /**
     * Begin a new step without additional attached data.
     * 
     * @param stepName
     *        The name of the new step.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the specified step name.
     */
    public void beginStep(String stepName) throws AbstractScriptException {
        getIteratingVUser().beginStep(stepName);
    }

    /**
     * Begin a new step without additional attached data.
     * 
     * @param stepName
     *        The name of the new step.
     * @param delayMs
     *        The delay to impose before the new step.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the specified step name.
     */
    public void beginStep(String stepName, int delayMs) throws AbstractScriptException {
        getIteratingVUser().beginStep(stepName, delayMs);
    }

    /**
     * Ends a step without additional attached data.
     * 
     * @param stepName
     *        The name of the step to end.
     * @throws AbstractScriptException
     *         when the specified name is different from the current step name.
     */
    public void endStep(String stepName) throws AbstractScriptException {
        getIteratingVUser().endStep(stepName);
    }

    /**
     * Ends the current step without additional attached data.
     */
    public void endStep() throws AbstractScriptException {
        getIteratingVUser().endStepResultStep();
    }

    /**
     * Add a info message into pulse swim lane without changing current step.
     * 
     * @param message
     *        The message to be added.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the specified info text.
     */
    public void info(String message) throws AbstractScriptException {
        createCommentStep(MainResources.getLocalizedMessage("StepResult_Info"), message, CommentType.Info);
    }

    /**
     * Add a warning message into pulse swim lane without changing current step.
     * 
     * @param message
     *        The message to be added.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the specified warning text.
     */
    public void warn(String message) throws AbstractScriptException {
        createCommentStep(MainResources.getLocalizedMessage("StepResult_Warning"), message, CommentType.Warn);
    }

    /**
     * Flag iteration as failure but continue with current step.
     * 
     * @param message
     *        The message to be added.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the specified error text.
     */
    public void reportFailure(String message) throws AbstractScriptException {
        createCommentStep(MainResources.getLocalizedMessage("StepResult_ReportFailure"), message, CommentType.ReportFail);
    }

    /**
     * Flag iteration as passed and continue with current step.
     * 
     * @param message
     *        The message to be added.
     */
    public void reportPassed(String message) throws AbstractScriptException {
        createCommentStep(MainResources.getLocalizedMessage("StepResult_ReportPassed"), message, CommentType.ReportPass);
    }

    /**
     * Private method used to consolidate the implementation of info/warn/fail APIs.
     * 
     * @param stepName
     *        The step name
     * @param message
     *        The message associated with the step
     * @param type
     *        The message type associated with the step
     */
    private void createCommentStep(String stepName, String message, CommentType type) 
            throws AbstractScriptException {

        // Taken before eval so that the reported duration includes the time spent resolving
        // parameters in the message.
        long startTime = System.currentTimeMillis();

        // eval already reports its own failure through handleException; the rethrow only lets an
        // escalated exception reach the caller unchanged.
        try {
            message = eval(message);
        } catch (AbstractScriptException e) {
            throw e;
        }

        Result result = null;
        AttachedData data = new AttachedData();

        // The comment step is added under the current step, or under the iteration result when no
        // step is open, so it never replaces the current step.
        CommentStepResult stepResult = new CommentStepResult(stepName);
        stepResult.setStartTime(startTime);
        stepResult.setResultType(StepResult.ResultType.CommentResult);
        ((StepResult) this.getStepResult()).addStep(stepResult);

        if (CommentType.Info == type) {
            getIteratingVUser().getVULogging().logCustomizedLog(message, VULoggingLevel.INFO,
                    stepResult);

            getLogger().info(message);

            stepResult.addComment(message);
            stepResult.setCommentType(CommentStepResult.CommentResultType.Info);

            // generate own result
            result =
                    ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                            System.currentTimeMillis() - startTime, null, data, message);

        } else if (CommentType.Warn == type) {
            getIteratingVUser().getVULogging().logCustomizedLog(message, 
                    VULoggingLevel.WARN, stepResult);

            getLogger().warn(message);

            stepResult.addWarning(message);
            stepResult.setCommentType(CommentStepResult.CommentResultType.Warn);

            // generate own result
            result =
                    ResultCodeUtil.buildBasicResult(IResult.ResultCode.WARN,
                            System.currentTimeMillis() - startTime, null, data, message);

        } else if (CommentType.ReportFail == type || 
                CommentType.Fail == type) {

            // Built for both ReportFail and Fail; only Fail throws it, while ReportFail just
            // attaches it to the enclosing step so the iteration is flagged failed and execution
            // continues.
            AbstractScriptException exception =
                    new UserCausedFailureException(message, "SCRIPT_FAILURE_REQUESTED_BY_USER");
            IScriptStepResult findResult = null;

            // ensure to use a step instead of iteration result
            if (getIteratingVUser().stepResult == null) {
                findResult =
                        getIteratingVUser().beginStep(
                                MainResources.getLocalizedMessage(
                                        "SCRIPT_FAILURE_REQUESTED_BY_USER",
                                        message));
            } else {
                findResult = getIteratingVUser().stepResult;
            }

            // Only StepResult implementations can carry the exception; any other IScriptStepResult
            // is left unmarked.
            if (findResult instanceof StepResult) {
                ((StepResult) findResult).setError(exception);
            }

            // log error without handling
            getIteratingVUser().getVULogging().logCustomizedLog(message, 
                    VULoggingLevel.ERROR, stepResult);

            getLogger().error(message);

            stepResult.setError(message);

            // generate own result
            result =
                    ResultCodeUtil.buildBasicResult(IResult.ResultCode.FAIL,
                            System.currentTimeMillis() - startTime, exception, data,
                            exception.getLocalizedMessage());

            // additional logic for fail
            if (CommentType.Fail == type) {

                stepResult.setCommentType(CommentStepResult.CommentResultType.Fail);

                getIteratingVUser().endStep(stepResult);

                getIteratingVUser().setLastResult(result);

                throw exception;
            } else {
                stepResult.setCommentType(CommentStepResult.CommentResultType.ReportFail);
            }
        } else if (CommentType.ReportPass == type) {
            getIteratingVUser().getVULogging().logCustomizedLog(message, 
                    VULoggingLevel.INFO, stepResult);

            getLogger().info(message);

            stepResult.addComment(message);
            stepResult.setCommentType(CommentStepResult.CommentResultType.ReportPass);

            // generate own result
            result =
                    ResultCodeUtil.buildBasicResult(IResult.ResultCode.PASS,
                            System.currentTimeMillis() - startTime, null, data, message);
        }

        // Reached by every type except Fail, which ends the step and throws above.
        getIteratingVUser().endStep(stepResult);
        getIteratingVUser().setLastResult(result);
    }

    /**
     * The fail method is called to create a fabricated failure message with the payload and
     * perform any necessary failure flow handling (i.e. logging, pulse updating, etc.). The method
     * also enables fabricated failures to be subjected to ignore and transaction failure
     * propagation rules. To invoke the API incorrectly suppresses the message and to use the
     * vu.checkException method instead.
     * 
     * Use of this method will cause the current transaction being executed (i.e.
     * beginTransaction/endTransaction or beginScope/endScope) to terminate, effectively evicting
     * the code between the beginXXX/endXXX calls. Preceding code that might have executed thus far
     * within that code segment is not impacted, so exercise due diligence and articulate in the
     * message the context of this fabricated failure so that no time is wasted searching for
     * errors/failures that have been preempted.
     * 
     * @param message
     * 
     * @returns failure to be thrown
     * 
     * @throws AbstractScriptException
     *         if there is an issue evaluating the specified failure text.
     */
    public UserCausedFailureException fail(String message) throws AbstractScriptException {
        // createCommentStep always throws for CommentType.Fail, so the return below is not reached
        // through that path.
        createCommentStep(MainResources.getLocalizedMessage("StepResult_Fail"), message, CommentType.Fail);

        /* should not getting here */
        return null;
    }

    /**
     * Encrypt it with the encryption service.
     * 
     * @param data
     *        a string need to be encrypted
     * @return a encrypted string
     * @throws AbstractScriptException
     */
    public String encrypt(String data) throws AbstractScriptException {
        // Starts as the input, so when no encryption service exists, or a failure is handled
        // without being escalated, the plaintext is returned unchanged.
        String result = data;

        try {
            EncryptionService service = this.getScriptPackage().getEncryptionSerivce();
            if (service != null) {
                // A service without a password is treated as uninitialized and reported as
                // EncryptionServiceNotInitializedException rather than attempting to encrypt.
                if (!service.hasPassword()) {
                    throw new UninitializedEncryptionService.UninitializedEncryptionException(
                            "Encryption service not initialized.");
                }

                result = service.encrypt(data);
            }
        } catch (UninitializedEncryptionService.UninitializedEncryptionException e) {
            EncryptionServiceNotInitializedException ex =
                    new EncryptionServiceNotInitializedException();
            getIteratingVUser().handleException(ex);
        } catch (RuntimeException e) {
            EncryptionFailedException encryptionFailedEx = new EncryptionFailedException();
            getIteratingVUser().handleException(encryptionFailedEx);
        }
        return result;
    }

    /**
     * Decrypt the data to text.
     * 
     * @param data
     *        The text need to be decrypted
     * @return The decrypted text
     * @throws AbstractScriptException
     */
    public String decrypt(String data) throws AbstractScriptException {
        // Starts as the input, so when there is no service or the failure is not escalated the
        // ciphertext is returned unchanged.
        String result = data;

        try {
            EncryptionService service = this.getScriptPackage().getEncryptionSerivce();

            if (service != null) {
                if (!service.hasPassword()) {
                    throw new UninitializedEncryptionService.UninitializedEncryptionException(
                            "Encryption service not initialized.");
                }

                result = service.decrypt(data);
            }
        } catch (UninitializedEncryptionService.UninitializedEncryptionException e) {
            EncryptionServiceNotInitializedException ex =
                    new EncryptionServiceNotInitializedException();
            getIteratingVUser().handleException(ex);
        } catch (RuntimeException e) {
            EncryptionFailedException encryptionFailedEx = new EncryptionFailedException();
            getIteratingVUser().handleException(encryptionFailedEx);
        }
        return result;
    }

    /**
     * Obfuscate the data.
     * 
     * @param data
     *        The string need to be Obfuscate
     * @return The obfuscated string
     * @throws AbstractScriptException
     */
    public String obfuscate(String data) throws AbstractScriptException {
        // Unlike encrypt, this returns null rather than the input when no encryption service is
        // available, and needs no password.
        String result = null;

        EncryptionService service = this.getScriptPackage().getEncryptionSerivce();
        if (service != null) {
            result = service.obfuscate(data);
        }
        return result;
    }

    /**
     * De-obfuscate the data.
     * 
     * @param data
     *        The string need to be de-obfuscated
     * @return The de-obfuscated data text
     * @throws AbstractScriptException
     */
    public String deobfuscate(String data) throws AbstractScriptException {
        // Returns null rather than the input when no encryption service is available.
        String result = null;

        EncryptionService service = this.getScriptPackage().getEncryptionSerivce();
        if (service != null) {
            result = service.deobfuscate(data);
        }
        return result;
    }

    /**
     * Wait for specified number of millisecond. Please use think time for the delays as it can be
     * controlled from the load profile.
     * 
     * @param milliseconds
     *        The number to wait for in millisecond unit.
     * @return If the VU has been resumed.
     */
    public boolean delay(int milliseconds) {
        return getIteratingVUser().delay(milliseconds);
    }

    /**
     * Wait for specified number of seconds. The wait will be modified according user's load
     * profile.
     * 
     * @param seconds
     *        The number to wait for in second unit.
     * @return If the VU has been resumed.
     */
    public boolean think(double seconds) throws AbstractScriptException {
        return getIteratingVUser().think(seconds);
    }

    /**
     * Return a databank object associate with the provided name.
     * 
     * @param dbAlias
     *        The name of the databank.
     * @return The databank object.
     */
    public Databank getDatabank(String dbAlias) {
        // There is one shared databank object per VU; setting the alias retargets it, so an
        // earlier reference from this method follows the newest alias.
        Databank db = getIteratingVUser().databank;
        db.setAlias(dbAlias);
        return db;
    }

    public IScript getScript(String alias) throws ScriptException {
        return getIteratingVUser().getScriptAsset(alias);
    }

    public VUserSettings getSettings() {
        return getIteratingVUser().settings;
    }

    public void setErrorRecovery(ErrorRecoveryId id, ErrorRecoveryAction action) {
        this.getSettings().setErrorRecovery(id, action);
    }

    public Status getStatus() {
        return getIteratingVUser().status;
    }

    @Deprecated
    public VUDisplay getVuDisplay() {
        return getIteratingVUser().vuDisplay;
    }

    public Counters getCounters() {
        return getIteratingVUser().counters;
    }

    public Logger getLogger() {
        return getIteratingVUser().logger;
    }

    public Variables getVariables() {
        return getIteratingVUser().variables;
    }

    public ScriptPackage getScriptPackage() {
        return getIteratingVUser().scriptPackage;
    }

    public Session getSession() {
        return getIteratingVUser().session;
    }

    public Controller getController() {
        return getIteratingVUser().controller;
    }

    public Iteration getIteration() {
        return getIteratingVUser().iteration;
    }

    public IScriptStepResult getIterationResult() {
        return getIteratingVUser().iterationResult;
    }

    public IScriptStepResult getStepResult() {

        StepResult result = getIteratingVUser().stepResult;

        // Falls back to the iteration result when no step is open, so callers always get a
        // container to add results to.
        if (result == null) {
            result = getIteratingVUser().iterationResult;
        }

        return result;
    }

    /**
     * Run a script from one place but treat it as if it had been included in a straight linear
     * fashion at the point where this method is called.
     * 
     * @param path
     *        Function library path
     * @param doInitialize
     *        Whether it needs to run initialize of the script
     * @param doRun
     *        Whether it needs to run onRun
     * @param doFinish
     *        Whether it needs to run finish
     * @throws ScriptCreationException
     */
    @Deprecated
    public void runScript(String path, boolean doInitialize, boolean doRun, boolean doFinish)
            throws ScriptCreationException, Exception {
        getIteratingVUser().runScript(path, doInitialize, doRun, doFinish);
    }

    /**
     * Run a script by forking it off as a separate entity. You are given combined access to both
     * the current and nested script, including rendezvous and sequential post-back as well end-to
     * end error handling.
     * 
     * @param repository
     *        Name of target repository containing the script
     * @param scriptPathRelToRepository
     *        Path relative to target repository containing script
     * @param iterationCount
     *        Number of iterations instructed to run
     * @throws AbstractScriptException
     */
    public void runScript(String repository, String scriptPathRelToRepository, int iterationCount)
            throws AbstractScriptException {

        getIteratingVUser().runScript(repository, scriptPathRelToRepository, iterationCount);
    }

    /**
     * Run a script by forking it off as a separate entity. You are given combined access to both
     * the current and nested script, including rendezvous and sequential post-back as well end-to
     * end error handling.
     * 
     * @param repository
     *        Name of target repository containing the script
     * @param scriptPathRelToRepository
     *        Path relative to target repository containing script
     * @param iterationCount
     *        Number of iterations instructed to run
     * @param scriptPassword
     *        Script Password of script that was encrypted
     * @throws AbstractScriptException
     */
    public void runScript(String repository, String scriptPathRelToRepository, int iterationCount, String scriptPassword)
            throws AbstractScriptException {

        getIteratingVUser().runScript(repository, scriptPathRelToRepository, iterationCount, scriptPassword);
    }

    /**
     * Run a script from one place but treat it as if it had been included in a straight linear
     * fashion at the point where this method is called.
     * 
     * @param repository
     *        Name of target repository containing the script
     * @param workspace
     *        Workspace containing the script; an exclamation point is appended
     * @param scriptName
     *        Name of the script
     * @param doInitialize
     *        Whether it needs to run initialize of the script
     * @param doRun
     *        Whether it needs to run onRun
     * @param doFinish
     *        Whether it needs to run finish
     * @throws ScriptCreationException
     */
    @Deprecated
    public void runScript(String repository, String workspace, String scriptName,
            boolean doInitialize, boolean doRun, boolean doFinish) throws ScriptCreationException,
            Exception {
        // The workspace gets an exclamation point appended before delegating; callers pass the
        // bare workspace name.
        workspace = workspace + "!";
        getIteratingVUser().runScript(
                repository,
                workspace,
                scriptName,
                doInitialize,
                doRun,
                doFinish);
    }

    /**
     * Call a utility-type function and place its result in the tracer.
     * 
     * @param functionName
     * @param args
     * @return
     * @throws Exception
     */
    public Object callFunction(String functionName, Object... args) throws Exception {
        // Get parent and create child
        CounterSegment segment = new CounterSegment("Call Local Function", functionName);
        // The step name is the text form of a segment built from the fixed label and the function
        // name.
        StepResult newStep = new StepResult(segment.toString());

        // Finish setup and add to tree
        newStep.setStartTime(System.currentTimeMillis());
        newStep.setResultType(StepResult.ResultType.CallableResult);
        // Assumes a step is open; with no current step this throws NullPointerException before any
        // agent callback.
        getIteratingVUser().stepResult.addStep(newStep);

        // Callback external agent
        getIteratingVUser().getIteratingAgent().IJavaAgent_OnBeginStep(new StepResultHelper(newStep));

        // The new step becomes current so results produced inside the called function nest under
        // it.
        getIteratingVUser().stepResult = newStep;

        try {
            // Transform arguments
            Object[] transformedArgs = this.transformArguments(args);
            return getIteratingVUser().callFunction(functionName, transformedArgs, newStep);
        } finally {
            getIteratingVUser().endStep(newStep);
            getIteratingVUser().stepResult = newStep.getParent();

        }
    }

    /**
     * Call function found in a script in the project directory
     * 
     * @param path
     * @param functionName
     * @param args
     * @return
     * @throws Exception
     */
    @Deprecated
    public Object callScriptFunctionByPath(String path, String functionName, Object... args)
            throws Exception {
        Object[] transformedArgs = this.transformArguments(args);
        return getIteratingVUser().callScriptFunctionByPath(path, functionName, transformedArgs);
    }

    /**
     * Call function found in a script under resources.
     * 
     * @param repository
     * @param workspace
     * @param scriptName
     * @param functionName
     * @param args
     * @return
     * @throws Exception
     */
    @Deprecated
    public Object callScriptFunction(String repository, String workspace, String scriptName,
            String functionName, Object... args) throws Exception {
        // Same exclamation point suffix as in the deprecated runScript overload.
        workspace = workspace + "!";
        Object[] transformedArgs = this.transformArguments(args);

        return getIteratingVUser().callScriptFunction(
                repository,
                workspace,
                scriptName,
                functionName,
                transformedArgs);
    }

    /**
     * Call function found in a script under resources.
     * 
     * @param repository
     *        Name of target repository containing the script
     * @param scriptPathRelToRepository
     *        Path relative to target repository containing script
     * @param functionName
     *        The function name to be called
     * @param args
     *        Arguements to be passed to the function
     * @return Reteurned result of the function
     * @throws Exception
     */
    public Object callFunctionByPath(String repository, String scriptPathRelToRepository,
            String functionName, Object... args) throws Exception {
        Object[] transformedArgs = this.transformArguments(args);

        return getIteratingVUser().callScriptFunction(
                repository,
                scriptPathRelToRepository,
                functionName,
                transformedArgs);
    }

    /**
     * Call function found in a script under resources.
     * 
     * @param repository
     *        Name of target repository containing the script
     * @param scriptPathRelToRepository
     *        Path relative to target repository containing script
     * @param scriptPassword
     *        Encryption password assigned to script
     * @param functionName
     *        The function name to be called
     * @param args
     *        Arguements to be passed to the function
     * @return Reteurned result of the function
     * @throws Exception
     */
    public Object callEncryptedFunctionByPath(String repository, String scriptPathRelToRepository,
            String scriptPassword, String functionName, Object... args) throws Exception {

        Object[] transformedArgs = this.transformArguments(args);

        return getIteratingVUser().callEncrytpedScriptFunction(
                repository,
                scriptPathRelToRepository,
                scriptPassword,
                functionName,
                transformedArgs);
    }

    /**
     * Use the provided function to retrieve and resolve parameterized data.
     * 
     * @param data
     *        The text need to be evaluated
     * @return The evaluated text
     * @throws AbstractScriptException
     *         if there is an issue evaluating the data.
     */
    public String eval(String data) throws AbstractScriptException {
        // On evaluation failure the error goes to the VU's error handling; if that does not
        // escalate, the original unevaluated text is returned.
        try {

            return TransformsUtil.transform(
                    getIteratingVUser(),
                    data,
                    getVariables(),
                    this.getSettings().getUseRecordedValue(),
                    this.getSettings().getIsUsingDatabank());
        } catch (AbstractScriptException e) {
            getIteratingVUser().handleException(e);

            return data;
        }
    }

    /**
     * Use the provided function to retrieve and resolve parameterized data and return an integer
     * value
     * 
     * @param data
     *        The text which need to be evaluated and convert to a integer
     * @return the evaluated integer.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the integer
     */
    public int toInt(String data) throws AbstractScriptException {
        // Null is rejected here rather than passed to eval.
        if (data == null) {
            throw new NullPointerException("data");
        }

        try {

            // Only a NumberFormatException is translated; the message reports the raw input, not
            // the evaluated text.
            return Integer.parseInt(eval(data));
        } catch (NumberFormatException e) {
            throw InvalidInputException.createUnableToParseNumberException(data,
                    Integer.class.getSimpleName());
        }
    }

    /**
     * Use the provided function to retrieve and resolve parameterized data and return a long value.
     * 
     * @param data
     *        The text which need to be evaluated and convert to a long
     * @return the evaluated long.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the long
     */
    public long toLong(String data) throws AbstractScriptException {
        if (data == null) {
            throw new NullPointerException("data");
        }

        try {

            return Long.parseLong(eval(data));
        } catch (NumberFormatException e) {
            throw InvalidInputException.createUnableToParseNumberException(data,
                    Long.class.getSimpleName());
        }
    }

    /**
     * Use the provided function to retrieve and resolve parameterized data and return a double
     * value
     * 
     * @param data
     *        The text which need to be evaluated and convert to a double
     * @return the evaluated double.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the double
     */
    public double toDouble(String data) throws AbstractScriptException {
        if (data == null) {
            throw new NullPointerException("data");
        }

        try {

            return Double.parseDouble(eval(data));
        } catch (NumberFormatException e) {
            throw InvalidInputException.createUnableToParseNumberException(data,
                    Double.class.getSimpleName());
        }
    }

    /**
     * Use the provided function to retrieve and resolve parameterized data and return a boolean
     * value
     * 
     * @param data
     *        The text which need to be evaluated and convert to a boolean
     * @return the evaluated boolean value.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the boolean
     */
    public boolean toBoolean(String data) throws AbstractScriptException {
        if (data == null) {
            throw new NullPointerException("data");
        }

        // Never fails on content: any evaluated text other than "true", case ignored, gives false.
        return Boolean.parseBoolean(eval(data));
    }

    /**
     * Use the provided function to retrieve and resolve parameterized data and return an enum value
     * 
     * @param data
     *        The text which need to be evaluated and convert to an enum value
     * @return the evaluated enum value.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the enum value
     */
    public <T extends Enum<T>> T toEnum(Class<T> enumType, String data)
            throws AbstractScriptException {
        if (data == null) {
            throw new NullPointerException("data");
        }

        data = eval(data);

        try {
            // A numeric value is taken as an ordinal, e.g. "1" gives the second constant; an index
            // out of range throws ArrayIndexOutOfBoundsException. Non-numeric text is matched by
            // constant name.
            int index = Integer.parseInt(data);

            return enumType.getEnumConstants()[index];
        } catch (NumberFormatException e) {
            return Enum.valueOf(enumType, data);
        }
    }

    /**
     * Use the provided function to retrieve and resolve parameterized data and return an date value
     * 
     * @param data
     *        The text which need to be evaluated and convert to an date value
     * @return the evaluated date value.
     * @throws AbstractScriptException
     *         if there is an issue evaluating the date text
     */
    public Date toDate(String data) throws AbstractScriptException, ParseException {
        if (data == null) {
            throw new NullPointerException("data");
        }

        try {
            // A new formatter is built on every call from the current settings, so a setDateFormat
            // call affects later parses immediately.
            SimpleDateFormat sdf =
                    new SimpleDateFormat(getIteratingVUser().settings.getDateFormat());

            return sdf.parse(eval(data));
        } catch (ParseException e) {
            throw InvalidInputException.createUnableToParseDateException(data,
                    getIteratingVUser().settings.getDateFormat());
        }
    }

    /**
     * Returns the current date format to be used
     * 
     * @return date format
     */
    @Deprecated
    public String getDateFormat() {
        return getIteratingVUser().settings.getDateFormat();
    }

    /**
     * Sets the date format for all proceeding calls to toDate()
     * 
     * @param dateFormat
     *        A string that represents a date format.
     * @return boolean to indicate success
     */
    @Deprecated
    public boolean setDateFormat(String dateFormat) {
        getIteratingVUser().settings.setDateFormat(dateFormat);

        return true;
    }

    /**
     * Transform any arguments that were passed in prior to calling a function
     * 
     * @param args
     *        Arguments passed in
     * @return Arguement array with previously passed in arguments having been transformed
     */
    private Object[] transformArguments(Object[] args) throws AbstractScriptException {
        // A null varargs array gives an empty argument list instead of failing.
        if (args == null) {
            return new Object[0];
        }

        Object[] transformedArguments = new Object[args.length];

        for (int i = 0; i < args.length; i++) {
            // Only String arguments are evaluated; other objects, including null elements, pass
            // through unchanged.
            if (args[i] instanceof String) {
                Object transformedArgument = eval((String) args[i]);
                transformedArguments[i] = transformedArgument;
            } else {
                // Otherwise, keep the data as is
                transformedArguments[i] = args[i];
            }
        }

        return transformedArguments;
    }

    /**
     * Return the status of the last function or script fork called.
     * 
     * @return the status code
     */
    public IResult getLastResult() {

        return getIteratingVUser().getLastResult();
    }

    /**
     * Sets last function or script fork called result.
     * 
     * @param result
     *        The result to be set.
     */
    public void setLastResult(IResult result) {

        getIteratingVUser().setLastResult(result);
    }

    /**
     * Returns a boolean that indicates if the function returned an error (CONDITION:
     * callScriptFunction was called at least once).
     * 
     * @return boolean to indicate if the function has an error
     * @throws ResultUnavailableException
     *         If the method getLastResult is never invoked.
     */
    public boolean hasLastError() throws ResultUnavailableException {
        // No result yet counts as no error instead of raising ResultUnavailableException.
        if (getIteratingVUser().getLastResult() == null) {
            return false;
        }

        return getIteratingVUser().getLastResult().hasError();
    }

    /**
     * Returns the Script Exception associated with the last error captured, or null when there is
     * no last result.
     * 
     * @return Exception a captured exception
     * @throws ResultUnavailableException
     *         The last error is not set in vu, which can happen if there is no previous error
     *         occurred.
     */
    public AbstractScriptException getLastError() throws ResultUnavailableException {
        if (getIteratingVUser().getLastResult() != null) {

            return getIteratingVUser().getLastResult().getError();
        } else {
            return null;
        }
    }

    /**
     * The API call will register a wait for the specified syncPoint. There may be zero (0) or more
     * number of other VUser(s) who have called syncPointRegister with the same syncPoint.
     * 
     * If the VUser is not currently registered with the specified syncPoint, a failure will be
     * reported.
     * 
     * Once ALL VUser(s) that have registered on the syncPoint, call syncPointWait, the api will
     * return.
     * 
     * @param syncPointName
     *        The name of the synchronization point to wait for.
     * @throws AbstractScriptException
     *         If there is an unexpected exception
     */
    public void syncPointWait(String syncPointName) throws AbstractScriptException {
        Result result = null;
        long startTime = System.currentTimeMillis();
        AttachedData data = new AttachedData();
        try {
            result = testSyncPointWait(syncPointName);
            // The result is rebuilt so its duration covers the whole wait, keeping the code, error
            // and summary from the check.
            result =
                    ResultCodeUtil.buildBasicResult(
                            result.getResultCode(),
                            System.currentTimeMillis() - startTime,
                            result.getError(),
                            data,
                            result.getSummary());
            getIteratingVUser().setLastResult(result);
        } catch (AbstractScriptException e) {
            Result errResult =
                    ResultCodeUtil.buildBasicResult(
                            IResult.ResultCode.FAIL,
                            System.currentTimeMillis() - startTime,
                            e,
                            data,
                            e.getLocalizedMessage());
            getIteratingVUser().setLastResult(errResult);
            // The failure result is recorded before rethrowing, so getLastResult reflects the
            // failed wait.
            throw e;
        }
    }

    private Result testSyncPointWait(String syncPointName) throws AbstractScriptException {
        Result result = new Result();
        result.setResultCode(IResult.ResultCode.PASS);
        result.setSummary("basic.syncPointWait");

        try {
            getIteratingVUser().syncPointWait(syncPointName);
        } catch (AbstractScriptException e) {
            // An ignored error leaves the result as PASS; any other action downgrades it to WARN
            // and hands the error to the VU, which may escalate it.
            ErrorRecoveryAction action = getIteratingVUser().checkException(e);
            if (action != ErrorRecoveryAction.Ignore) {
                result.setResultCode(IResult.ResultCode.WARN);
                result.setError(e);
                result.setSummary(e.getLocalizedMessage());
                getIteratingVUser().handleException(e);
            }
        }

        return result;
    }

    /**
     * Converts each element of given String[] values into a String List, splitting the elements
     * that contain carriage returns or line-feed characters to individual String lists.
     * 
     * @param values
     *        a String list of elements to convert.
     * @return A String List which contains each element from the given String list elements
     *         separated on their carriage return and line feed characters
     */
    public List<String> toList(String... values) throws AbstractScriptException {
        return evalList(values);
    }

    /**
     * Converts each element of given String[] values into a String Map, splitting the elements that
     * contain carriage returns or line-feed characters to individual String elements. Then adds
     * each element in to the map by splitting the element character "=" character where the first
     * part before the string will be the key and the text after the element will be the value
     * 
     * @param values
     *        a String list of elements to convert
     * @return A String Map which contains each element from the given String list elements
     *         separated on their carriage return and line feed characters where element text
     *         before the "=" will be the key and the text after the "=" will be the value
     */
    public Map<String, String> toMap(String... values) throws AbstractScriptException {
        List<String> list = evalList(values);

        Map<String, String> map = new HashMap<String, String>();

        for (String value : list) {
            // Splits at the first "=" only, so "a=b=c" maps "a" to "b=c"; an element without "="
            // maps to null, and a repeated key keeps the last value.
            String[] pieces = value.split("=", 2);
            String key = pieces[0];
            String val = pieces.length > 1 ? pieces[1] : null;
            map.put(key, val);
        }

        return map;
    }

    /**
     * Converts each element of given String[] values into a String List, splitting the elements
     * that contain carriage returns or line-feed characters to individual String elements.
     * 
     * @param values
     *        a String list of elements to convert
     * @return A String List which contains each element from the given String list elements
     *         separated on their carriage return and line feed characters
     */
    private List<String> evalList(String[] values) throws AbstractScriptException {
        List<String> list = new ArrayList<String>();

        for (String value : values) {
            // Each element is evaluated before splitting, so a parameter that resolves to
            // multi-line text becomes several entries.
            value = eval(value);

            if (value.indexOf('\n') != -1) {
                list.addAll(splitReturns(value));
            } else {
                list.add(value);
            }
        }

        return list;
    }

    /**
     * Takes the given string and splits it based on the new line or return carriage markers
     * 
     * @param value
     *        String element with text that include one or more return or line feed characters
     * @return String List that includes the original input segmented by the return and line feed
     *         characters
     */
    private List<String> splitReturns(String value) {
        List<String> list = new ArrayList<String>();

        // CRLF pairs are first normalized to LF so a Windows line ending does not leave a trailing
        // carriage return on each piece; a lone CR is not split.
        value = value.replaceAll("\\\r\\\n", "\\\n");

        // String.split drops trailing empty strings, so a final newline does not add an empty
        // entry; inner blank lines are kept.
        String[] pieces = value.split("[\\\n]");
        list.addAll(Arrays.asList(pieces));

        return list;
    }

}
