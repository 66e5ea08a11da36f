/*
 * Carries the outcome of one Forms playback step. The record id and result type are fixed at
 * construction, and everything else is set through setters. ResultCreator copies these fields into
 * a StepResult and its attached data, then reports any exception or warning to the VUser.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.result;

import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * Extended Forms step result that can be used by ResultCreator to update internal state.
 *
 */
public class FormsLTResult {
    /**
     * Enumeration of response message types.
     */
    public enum ResponseMessageType {
        /**
         * This type represents a response message that contains a full Forms message
         */
        MESSAGE,
        /*
         * This type represents a response message that contains a terminal message
         */
        TERMINAL_MESSAGE
    }

    /**
     * Copied into the StepResult as its record id by ResultCreator.
     */
    private final Integer m_recId;

    /**
     * Stored as given; ResultCreator derives TOTAL_TIME as finish minus start, so 1000 and 1250
     * give 250.
     */
    private long m_startTime;
    private long m_finishTime;
    /**
     * Kept apart from the start/finish span and passed on as the step's download time.
     */
    private long m_workTime;

    /**
     * Only ever set to true, by setException and setWarning; nothing here clears them.
     */
    private boolean m_hasException;
    private boolean m_hasWarning;

    private String m_title;
    private String m_snapshot;
    private String m_messageLog;
    private String m_comment;

    /**
     * One field holds either an exception or a warning, so a later setException or setWarning
     * replaces the earlier one while both flags stay set.
     */
    private AbstractScriptException m_exception;
    private final StepResult.ResultType m_resultType;

    private ResponseMessageType m_responseMessageType;

    public FormsLTResult(final Integer recId, final StepResult.ResultType resultType) {
        m_recId = recId;
        m_resultType = resultType;
    }

    public StepResult.ResultType getResultType() {
        return m_resultType;
    }


    public Integer getRecId() {
        return m_recId;
    }

    public String getTitle() {
        return m_title;
    }


    public void setTitle(String msg) {
        m_title = msg;
    }

    public String getSnapshot() {
        return m_snapshot;
    }

    public void setSnapshot(final String snapshot) {
        this.m_snapshot = snapshot;
    }

    public String getComment() {
        return m_comment;
    }

    public void setComment(final String comment) {
        this.m_comment = comment;
    }

    public String getMessageLog() {
        return m_messageLog;
    }

    public void setMessageLog(final String messageLog) {
        this.m_messageLog = messageLog;
    }

    public void setStartTime(final long startTime) {
        this.m_startTime = startTime;
    }

    public long getStartTime() {
        return m_startTime;
    }

    public void setFinishTime(final long finishTime) {
        this.m_finishTime = finishTime;
    }

    public long getFinishTime() {
        return m_finishTime;
    }

    public long getWorkTime() {
        return m_workTime;
    }

    public void setWorkTime(final long time) {
        this.m_workTime = time;
    }

    public void setResponseMessageType(final ResponseMessageType msgType) {
        this.m_responseMessageType = msgType;
    }

    public ResponseMessageType getResponseMessageType() {
        return m_responseMessageType;
    }

    /**
     * ResultCreator checks hasException before hasWarning, so after this call the step is reported
     * as an exception even if a warning was also set.
     */
    public void setException(AbstractScriptException e) {
        this.m_exception = e;
        this.m_hasException = true;
    }

    public void setWarning(AbstractScriptException e) {
        this.m_exception = e;
        this.m_hasWarning = true;
    }

    public AbstractScriptException getException() {
        return this.m_exception;
    }

    public boolean hasException() {
        return this.m_hasException;
    }

    public boolean hasWarning() {
        return this.m_hasWarning;
    }
}
