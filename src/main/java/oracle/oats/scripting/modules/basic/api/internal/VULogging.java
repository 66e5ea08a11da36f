/*
 * Collects one virtual user's log events, wraps each in a message object carrying a step name and
 * a rising order id, and sends them to an IVUDisplayLogger. Each public log* method first checks
 * the logging options of the current VUserSettings. It then routes the message through log(),
 * which either writes it at once or keeps it in a bounded cache until an ERROR-level message
 * arrives. On ERROR the cache is written out oldest first, ahead of the error itself, so the
 * recent context comes before the failure. The cache and the writing share one monitor through
 * synchronized methods.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.oats.common.vulogging.report.VULoggingLevel;
import oracle.oats.jagent.cntlproxy.vudisplay.VULoggingOptions;
import oracle.oats.pro.IVUDisplayLogger;
import oracle.oats.pro.VULoggingData;
import oracle.oats.scripting.modules.basic.api.ErrorRecoveryAction;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.ScriptSection;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.exceptions.ErrorRecoveryId;
import oracle.oats.scripting.modules.basic.api.exceptions.IRecoverableException;
import oracle.oats.scripting.modules.basic.api.internal.counters.BasicReportUtil;

public class VULogging  {


	
    /**
     * Receives every VULoggingData record that innerLog produces; cached messages reach it only
     * when they are flushed.
     */
    private final IVUDisplayLogger m_vuDisplayLogger;
    
    /**
     * Can be replaced through setSettings; when it is null, getVULoggingOptions puts a default
     * VUserSettings in its place.
     */
    private VUserSettings m_settings;
    
    private final int m_userID;

    private final String m_agentName;
    
    /**
     * Holds messages waiting for an ERROR. It is only touched inside synchronized methods and is
     * capped by the options' maximum cached log number.
     */
    private final List<AbstractVULoggingMessage> m_cachedLogs;
    
    /**
     * Supplies per-message order ids; the first id after construction or a reset is 1.
     */
    private AtomicInteger m_logMessageId = new AtomicInteger(0);
     
    
    /** Maximum length of an instance name */
    public static final int MAX_LENGTH_OF_INSTANCE_NAME = 2000;
    
    
    /**
     * Constructor.  Initializes the logger for the VUser with the
     * specified settings.
     * @param settings The user settings to be passed in.
     */
    public VULogging(IVUDisplayLogger logger, VUserSettings settings, int vuID, String agentName) {
        m_vuDisplayLogger = logger;
        m_settings = settings;
        m_userID = vuID;
        m_agentName = agentName;
        m_cachedLogs = new ArrayList<AbstractVULoggingMessage>();
    }

    /**
     * Main log entry to log a VU display message 
     * @param vuLoggingMessage the message to log
     */
    public synchronized void log(AbstractVULoggingMessage vuLoggingMessage) {
        
        // An ERROR message is never cached, whatever the options say. It flushes the cache oldest
        // first, empties it, and then is written itself.
        if (VULoggingLevel.ERROR.equals(vuLoggingMessage.getMessageLevel())) {
            for (int i = 0; i < m_cachedLogs.size(); i++) {
                AbstractVULoggingMessage log = m_cachedLogs.get(i);
                innerLog(log);
            }
            this.clearCachedLogs();
            innerLog(vuLoggingMessage);
            return;
        }
        // A non-error VUDisplayMessage is cached under either the standard or the on-error option;
        // any other message is cached only under on-error.
        if (vuLoggingMessage instanceof VUDisplayMessage) {
            //VU DISPLAY LOGS/VU DISPLAY LOGS ON ERROR
            if (getVULoggingOptions().isLoggingStandard() || getVULoggingOptions().isOnError()) {
                cacheLog(vuLoggingMessage);
            }else {
                innerLog(vuLoggingMessage);
            }
        }else {
            //VU LOGS/VU LOGS ON ERROR
            if (getVULoggingOptions().isOnError()) {
                cacheLog(vuLoggingMessage);
            }else {
                innerLog(vuLoggingMessage);
            }
        }
    }
    
    /**
     * One message may expand to several records, or to none when its conversion returns null.
     */
    private synchronized void innerLog(AbstractVULoggingMessage vuLoggingMessage) {
        List<VULoggingData> dataRecords = vuLoggingMessage.toVULoggingData(this);
        if (dataRecords != null) {
            for (VULoggingData data : dataRecords) {
                m_vuDisplayLogger.log(data);
            }
        }
    }
    
    private synchronized void cacheLog(AbstractVULoggingMessage vuLoggingMessage) {
        // Keeps the cache at its limit by dropping the oldest entry; e.g. with a limit of 3 and
        // entries A, B, C, adding D leaves B, C, D. The size check keeps remove(0) off an empty
        // list when the limit is 0 or less.
        if (m_cachedLogs.size() >= this.getVULoggingOptions().getMaxCachedLogNumber() &&
                m_cachedLogs.size() > 0) {
            //remove the first one
            m_cachedLogs.remove(0);
        }
        // Trims the message to the per-entry length limit before it is stored.
        vuLoggingMessage.resetToFitCachedSize(this.getVULoggingOptions().getMaxLengthPerCachedLog());
        m_cachedLogs.add(vuLoggingMessage);
    }

    public synchronized void clearCachedLogs() {
        m_cachedLogs.clear();
    }

    /**
     * Each record goes through log() separately, so messages from another thread may land between
     * them.
     */
    public void log(List<VUDisplayMessage> vuDisplayRecords) {
        Iterator<VUDisplayMessage> iter = vuDisplayRecords.iterator();
        while ( iter.hasNext()) {
            this.log(iter.next());
        }
    }
    
    public void logScriptError(String errorLineNumber, Exception ex, StepResult stepResult) {
        if (getVULoggingOptions().isEnableLogging()) {
            // The level decides whether this error flushes the cache, since log() flushes only for
            // ERROR.
            VULoggingLevel level = getExceptionRecoveryLevel(ex);
            
            this.log(new VUScriptErrorMessage(errorLineNumber, ex, level, formatDisplayInstanceName(stepResult),
                    getVULoggingOptions().isErrorStackTrace(), this.generateMessageOrderId()));
        }
    }

    /**
     * Maps the recovery action configured for a recoverable exception to a level: Warn gives WARN,
     * Ignore gives INFO, and any other action gives ERROR. A non-recoverable exception, or one
     * with no configured action, also gives ERROR.
     */
    private VULoggingLevel getExceptionRecoveryLevel(Exception ex) {
        ErrorRecoveryAction recoveryAction = null;
        if (ex instanceof IRecoverableException) {
            IRecoverableException iex = (IRecoverableException)ex;
            ErrorRecoveryId errRecoveryId = iex.getErrorRecoveryId();
            recoveryAction = m_settings.getErrorRecovery(errRecoveryId);
        }
        
        if (recoveryAction != null){
            switch(recoveryAction) {
                case Warn:
                    return VULoggingLevel.WARN;
                case Ignore:
                    return VULoggingLevel.INFO;
                default:
                    //Throw Exception case is also VU ERROR case.
                    return VULoggingLevel.ERROR;
            }
        }
        return VULoggingLevel.ERROR;
    }

    public void logBeginStep(StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging()) {
            this.log(new VUBeginStepMessage(stepResult.getStepName(), this.generateStepName(stepResult), this.generateMessageOrderId()));
        }
    }

    public void logVerification(String testName, Result result, StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging() &&
                this.getVULoggingOptions().isVerificationNotification()) {
            this.log(new VUVerificationMessage(testName, result.getResultCode().toString(), this.generateStepName(stepResult), 
                    this.generateMessageOrderId()));
        }
    }
    
    public void logScreenshot(String path,StepResult stepResult, byte[] contentBytes) {
        if (this.getVULoggingOptions().isEnableLogging() && this.getVULoggingOptions().isScreenshot()) {
            String dispStepName = formatDisplayInstanceName(stepResult);
            this.log(new VUScreenshotMessage(path, dispStepName, this.generateMessageOrderId(),contentBytes));
        }
    }
    
    /**
     * Derives a code from the step: an error makes FAIL even when warnings are present, warnings
     * alone make WARN, and neither makes PASS. A null step counts as FAIL.
     */
    private static IResult.ResultCode getResult(StepResult stepResult) {
        if (stepResult != null) {
            return (stepResult.getError() != null) ? IResult.ResultCode.FAIL :
                   (stepResult.getWarnings() != null) ? IResult.ResultCode.WARN : IResult.ResultCode.PASS;
        } else
            return IResult.ResultCode.FAIL;
    }
    
    /**
     * Sends one verification message for the whole set, carrying one line per substep in the form
     * name<CODE>, e.g. "Row1<PASS>\nRow2<FAIL>\n", with the set's own code as the result. The XML,
     * table and object test entries all use it, each gated by its own option.
     */
    private void logTestSetResult(StepResult stepResult){
        StepResult[] substeps = stepResult.getSteps();
        StringBuilder strBld = new StringBuilder(200);
        for (StepResult substep: substeps) {
            strBld.append(substep.getStepName()).append('<').append(getResult(substep)).append('>').append('\n');
        }
        String dispStepName = formatDisplayInstanceName(stepResult);
        VUVerificationMessage message = new VUVerificationMessage(stepResult.getStepName(), getResult(stepResult).toString(), dispStepName,
                this.generateMessageOrderId());
        message.setContents(strBld.toString());
        message.setContentMimeType("text/html");        
        this.log(message);
    }
    
    public void logXMLTest(StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging() &&
                this.getVULoggingOptions().isXMLTest()) {
            logTestSetResult(stepResult);
        }
     }
    
    public void logTableTest(StepResult stepResult) {
        
        if (this.getVULoggingOptions().isEnableLogging() &&
                this.getVULoggingOptions().isTableTest()) {
            logTestSetResult(stepResult);
        }
     }
    
    public void logObjectTest(StepResult stepResult){
        if (this.getVULoggingOptions().isEnableLogging() &&
                this.getVULoggingOptions().isObjectTest()) {
            logTestSetResult(stepResult);
        }
    }
    
    public void logCachedData(String url, StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging()) {
            this.log(new VUCachedDataMessage(url, this.generateStepName(stepResult), this.generateMessageOrderId()));
        }
     }

    /**
     * Logs nothing for a null or empty set, even when logging is enabled.
     */
    public void logDownloadResources(Set<String> resourceSet, String url, StepResult stepResult) {
        if (resourceSet != null
                && resourceSet.size() > 0) {
            if (this.getVULoggingOptions().isEnableLogging()) {
                this.log(new VUResourceFoundMessage(resourceSet, url, this.generateStepName(stepResult), this.generateMessageOrderId()));
            }
        }
     }
    
    public void logNavAction(StepResult stepResult){
        if (this.getVULoggingOptions().isEnableLogging()) {
            // Labels the message with the parent step's name, not the action's own step; the
            // action's step name becomes the message text.
            this.log(new VUActionMessage(stepResult.getStepName(), this.generateStepName(stepResult.getParent()), VULoggingLevel.DEBUG, this.generateMessageOrderId()));
        }
    }
    
    public void logCustomAction(Object message, StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging()) {
            VUActionMessage actionLog;
            String dispStepName = formatDisplayInstanceName(stepResult);
            
            // The level follows the step outcome: an error gives ERROR and so flushes the cache,
            // warnings give WARN, and otherwise DEBUG.
            if(stepResult.getError() != null){
                actionLog = new VUActionMessage(message.toString(),  dispStepName, VULoggingLevel.ERROR, this.generateMessageOrderId());
            }else{
                if(stepResult.getWarnings() != null){
                    actionLog = new VUActionMessage(message.toString(), dispStepName, VULoggingLevel.WARN, this.generateMessageOrderId());
                }else{
                    actionLog = new VUActionMessage(message.toString(),  dispStepName, VULoggingLevel.DEBUG, this.generateMessageOrderId());
                }
            }
            
            this.log(actionLog);
        }
    }
    
    public void logVariableSubstitution(String originalText, String actualText, StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging() &&
                this.getVULoggingOptions().isParameterSubstitution()) {
            this.log(new VUParamSubMessage(originalText, actualText,  this.generateStepName(stepResult), this.generateMessageOrderId()));
        }
    }
    
    public void logSyncPoint(String syncPointName, StepResult stepResult){
        if (this.getVULoggingOptions().isEnableLogging()) {
            this.log(new VUSyncPointMessage(syncPointName, this.generateStepName(stepResult), this.generateMessageOrderId()));
        }
    }

    public void logDataBankRecord(String dbAlias, String dbRecord, StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging()) {
            this.log(new VUDataBankMessage(dbAlias, dbRecord, this.generateStepName(stepResult), this.generateMessageOrderId()));
        }
    }
    
    public void logThinkTime(double thinkTime, StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging()) {
            this.log(new VUThinkTimeMessage(thinkTime, this.generateStepName(stepResult), this.generateMessageOrderId()));
        }
    }
    
    /**
     * Log a customized message to the log
     * @param message The text to be logged.
     * @param messageLevel The level of the log message.
     */
    public void logCustomizedLog(String message, VULoggingLevel messageLevel, StepResult stepResult) {
        if (this.getVULoggingOptions().isEnableLogging() &&
                this.getVULoggingOptions().isUserDefinedMessages()) {
            this.log(new VUCustomizedLogMessage(message, messageLevel, 
                    this.generateStepName(stepResult), this.generateMessageOrderId()));
        }
    }
    
    /**
     * Delegates to the options, passing on whether the caller reports a problem.
     */
    public boolean isShouldLogVUDisplay(boolean isProblem) {
        return this.getVULoggingOptions().isShouldLogServerContents(isProblem);
    }

    /**
     * Builds a timer name from the step and trims it to MAX_LENGTH_OF_INSTANCE_NAME through
     * BasicReportUtil. A null step or an empty name falls back to the Unspecified section name.
     */
    private static String generateStepName(StepResult stepResult) {
        if (stepResult != null) {
            String stepName = BasicReportUtil.createTimerNameFromVULog(stepResult);
            if (stepName != null && stepName.length() > 0) {
                return BasicReportUtil.validateTimerName(stepName, MAX_LENGTH_OF_INSTANCE_NAME);
            }else {
                return ScriptSection.Unspecified.name();
            }
        }else {
            return ScriptSection.Unspecified.name();
        }
    }
    
    /**
     * Works like generateStepName but drops the first "Line+" that is followed by one to eight
     * digits and "%3A", e.g. "Line+42%3AClick" becomes "Click". Names without that prefix pass
     * through unchanged.
     */
    private static String formatDisplayInstanceName(StepResult stepResult) {
        String stepName = generateStepName(stepResult);
        //remove line+ for user friendly
        return stepName.replaceFirst("Line\\+[0-9]{1,8}\\%3A", "");//$NON-NLS-1$ //$NON-NLS-2$
    }
    
    public void setSettings(VUserSettings settings) {
        m_settings = settings;
    }
    
    /**
     * Creates default settings on demand so callers never see a null settings object. The options
     * are read fresh on each call, so setSettings takes effect immediately.
     */
    protected VULoggingOptions getVULoggingOptions() {    
        if (m_settings == null) {
            m_settings = new VUserSettings();
        }
        return m_settings.getVULoggingOptions();
    }
    
    protected int getUserID() {
        return m_userID;
    }
    
    protected String getAgentName() {
        return m_agentName;
    }
    
    /**
     * The atomic increment keeps ids unique across threads, even from the log* methods that are
     * not synchronized.
     */
    private int generateMessageOrderId() {
        return m_logMessageId.incrementAndGet();
        
    }
    
    /**
     * After this call the next message gets id 1 again.
     */
    public void resetMessgeOrderId() {
        m_logMessageId.set(0);
    }
}
