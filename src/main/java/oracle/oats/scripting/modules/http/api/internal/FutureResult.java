/*
 * Holds the outcome of a scripted step (result code, duration, error, summary and attached data),
 * filled either at construction or through setters. Every getter first asks the ConcurrencyManager
 * whether the step runs concurrently, and if so throws ResultUnavailableException with a key
 * naming the field. Values can therefore be read only once the manager reports non-concurrent
 * mode, or when no manager is set. Setters never check the manager.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.Serializable;

import oracle.oats.scripting.modules.basic.api.AttachedData;
import oracle.oats.scripting.modules.basic.api.IResult;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.exceptions.ResultUnavailableException;

public final class FutureResult implements Serializable, IResult {

	private String m_summary;
	private AbstractScriptException m_error;
	private AttachedData m_attachedData;
	private long m_duration;
	private ResultCode m_resultCode;
	private static final long serialVersionUID = 1L;
	/**
	 * Package-visible and replaceable through setConcurrencyMgr; null turns off every availability
	 * check.
	 */
	ConcurrencyManager m_concurrencyMgr;

	/**
	 * Leaves all fields unset: the result code is null, so isPassed, isFailed and isWarn all
	 * return false, and the duration is zero.
	 */
	public FutureResult(ConcurrencyManager concurrencyMgr) {
		m_concurrencyMgr = concurrencyMgr;
	}

	/**
	 * Builds a complete result in one step; the concurrency checks still apply to every read.
	 */
	public FutureResult(ResultCode resultCode, long duration,
			AbstractScriptException abstractScriptException,
			AttachedData attachedData, String summary,
			ConcurrencyManager concurrencyMgr) {
		m_resultCode = resultCode;
		m_duration = duration;
		m_error = abstractScriptException;
		m_summary = summary;
		m_attachedData = attachedData;
		m_concurrencyMgr = concurrencyMgr;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#getSummary()
	 */
	public String getSummary() throws ResultUnavailableException {
		// The check runs on each read, so the same object can throw now and answer after the
		// manager leaves concurrent mode.
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("result.summary");
		return m_summary;
	}

	public void setSummary(String m_summary) {
		this.m_summary = m_summary;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#getError()
	 */
	public AbstractScriptException getError() throws ResultUnavailableException {
		// Returns null when no error was recorded.
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("result.error");
		return m_error;
	}

	public void setError(AbstractScriptException m_error) {
		this.m_error = m_error;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#getDuration()
	 */
	public long getDuration() throws ResultUnavailableException {
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("result.duration");
		return m_duration;
	}

	public void setDuration(long m_duration) {
		this.m_duration = m_duration;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#getResultCode()
	 */
	public ResultCode getResultCode() throws ResultUnavailableException {
		// Uses the key result.code, which isPassed, isFailed and isWarn also use.
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("result.code");
		return m_resultCode;
	}

	public void setResultCode(ResultCode code) {
		m_resultCode = code;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#hasError()
	 */
	public boolean hasError() throws ResultUnavailableException {
		// Goes through getError, so it throws under the same concurrency condition.
		if (getError() != null)
			return true;
		return false;
	}

	/**
	 * Unlike the other getters, the exception key here is the plain text Attached Data, which
	 * getData also uses.
	 */
	public AttachedData getAttachedData() throws ResultUnavailableException {
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("Attached Data");
		return m_attachedData;
	}

	/**
	 * @param attachedData
	 *            the attached data to set
	 */
	public void setAttachedData(AttachedData attachedData) {
		this.m_attachedData = attachedData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#getData(java.lang.String)
	 */
	public Object getData(String attachedDataKey)
			throws ResultUnavailableException {
		// Requires attached data to have been set, since the lookup is made on it directly.
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("Attached Data");
		return m_attachedData.get(attachedDataKey);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#isPassed()
	 */
	public boolean isPassed() throws ResultUnavailableException {
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("result.code");
		// Compares by identity against the ResultCode constant; a null code is never passing.
		if (m_resultCode == ResultCode.PASS)
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#isFailed()
	 */
	public boolean isFailed() throws ResultUnavailableException {
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("result.code");
		if (m_resultCode == ResultCode.FAIL)
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.oats.scripting.modules.basic.api.IResult#isWarn()
	 */
	public boolean isWarn() throws ResultUnavailableException {
		if (m_concurrencyMgr != null && m_concurrencyMgr.isConcurrent())
			throw new ResultUnavailableException("result.code");
		if (m_resultCode == ResultCode.WARN)
			return true;
		return false;
	}
	
	/**
	 * Swapping the manager changes at once whether the getters may answer.
	 */
	public void setConcurrencyMgr(ConcurrencyManager mgr){
		m_concurrencyMgr = mgr;
	}

}
