/*
 * Holds the outcome of one AMF step. The recorded ID and result type are fixed at construction,
 * while the title, comment, timing, request and response, exception and warning are filled in
 * later through setters. None of the setters validates its input, so any field may remain null or
 * zero. Work time is derived inside setFinishTime from whatever start time is stored at that
 * moment, so setStartTime must be called before setFinishTime for the duration to be meaningful.
 */
package oracle.oats.scripting.modules.amfLT.api.internal.result;

import oracle.oats.scripting.modules.amfLT.api.internal.AmfRequest;
import oracle.oats.scripting.modules.amfLT.api.internal.AmfResponse;
import oracle.oats.scripting.modules.basic.api.StepResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

public class AmfResult {

	/**
	 * May be null, since the constructor stores whatever Integer it is given.
	 */
	private final Integer              m_recId;
    private final StepResult.ResultType m_resultType;
    private String                     m_title;
    private String                     m_comment;
    /**
     * The time unit is whatever the caller supplies; the class only subtracts these values and
     * never converts them.
     */
    private long                       m_startTime;
    private long                       m_finishTime;
    /**
     * Written both by setFinishTime and directly by setWorkTime, so the last of those calls
     * decides the stored value.
     */
    private long                       m_workTime;
    private AmfRequest                 m_request;
    private AmfResponse                m_response;
    /**
     * The exception and the warning are kept in separate slots, so a result can carry both at
     * once.
     */
    private AbstractScriptException    m_exception;
    private AbstractScriptException    m_warning;

    /**
     * Construct amf oats result.
     * @param recId the recorded id.
     * @param resultType the type of AMF result.
     */
    public  AmfResult(Integer recId, StepResult.ResultType resultType) {
        m_recId       = recId;
        m_resultType  = resultType;
    }

    /**
     * Get the oats type of AMF result.
     * @return the type of result.
     */
    public StepResult.ResultType getResultType() {
        return m_resultType;
    }

	public Integer getRecId() {
		return this.m_recId;
	}
	
    /**
     * Set the request related with result.
     * @param request the related AMF request.
     */
    public void setRequest(AmfRequest request) {
        m_request = request;
    }

    /**
     * Retrieve a set AMF request.
     * @return the related AMF request.
     */
    public AmfRequest getRequest() {
        return m_request;
    }

    /**
     * Set the response related with result.
     * @param response the related AMF response.
     */
    public void setResponse(AmfResponse response) {
        m_response = response;
    }

    /**
     * Retrieve a set AMF response.
     * @return the related AMF response.
     */
    public AmfResponse getResponse() {
        return m_response;
    }

	/**
	 * @return the title
	 */
	public String getTitle() {
		return m_title;
	}

	/**
	 * @param msg The title to set
	 */
	public void setTitle(String msg) {
		m_title = msg;
	}

	/**
	 * @return Step Comment
	 */
	public String getComment() {
		return m_comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		m_comment = comment;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(long startTime) {
		m_startTime = startTime;
	}

	/**
	 * @return the startTime
	 */
	public long getStartTime() {
		return m_startTime;
	}

	/**
	 * Sets the finish time and updates the work time from the start time.
	 * @param finishTime the finishTime to set
	 */
	public void setFinishTime(long finishTime) {
		this.m_finishTime = finishTime;
		// For example, a start of 1000 and a finish of 1250 give a work time of 250; if no start
		// time was set, it is still 0 and the work time equals the finish time.
		setWorkTime(m_finishTime - getStartTime());
	}

	/**
	 * @return the finishTime
	 */
	public long getFinishTime() {
		return m_finishTime;
	}

	/**
	 * @return the workTime
	 */
	public long getWorkTime() {
		return m_workTime;
	}

	/**
	 * @param time the workTime to set
	 */
	public void setWorkTime(long time) {
		// A later call to setFinishTime replaces this value with a newly computed difference.
		this.m_workTime = time;
	}

	/**
	 * @param e the exception to set
	 */
	public void setException(AbstractScriptException e) {
		m_exception = e;
	}

	/**
	 * @param e the warning to set
	 */
	public void setWarning(AbstractScriptException e) {
		m_warning = e;
	}

	/**
	 * @return the exception
	 */
	public AbstractScriptException getException() {
		return m_exception;
	}

    /**
     * @return the warning
     */
    public AbstractScriptException getWarning() {
        return m_warning;
    }
}
