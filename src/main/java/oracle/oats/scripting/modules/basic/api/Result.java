/*
 * Carries the outcome of an inner script or function call: a result code, duration, error and
 * summary. The full constructor and the four matching setters also write each value into the
 * attached data under the result.code, result.error, result.summary and result.duration keys.
 * Callers can therefore read these values either through the getters or through getData. The
 * no-argument constructor only creates an empty AttachedData, leaving code, error and summary null
 * and duration zero.
 */
package oracle.oats.scripting.modules.basic.api;

import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * InnerScript result and  FunctionLibraryFunction result are represented by Result object.
 * Generally, this class is not instanced by users.
 */
public final class Result implements java.io.Serializable , IResult {
	private String m_summary;
	private AbstractScriptException m_error;
	private AttachedData m_attachedData;
	private long m_duration;
	private ResultCode m_resultCode;
	
	private static final long serialVersionUID = 1l;
	
	// Empty constructor.
	public Result()
	{
		m_attachedData = new AttachedData();
	}
	
	// Inner script result and functionLibraryFunction result are returned with this Result
	public Result(ResultCode resultCode, long duration, AbstractScriptException error, AttachedData attachedData, String summary) {
		m_resultCode = resultCode;
		m_duration = duration; 
		m_error = error;
		m_summary = summary;
		// attachedData is written to before it is stored, so a null argument throws here.
		attachedData.setWithLowerCaseKey("result.code", resultCode);
		attachedData.setWithLowerCaseKey("result.error", error);
		attachedData.setWithLowerCaseKey("result.summary", summary);
		attachedData.setWithLowerCaseKey("result.duration", duration);
		m_attachedData = attachedData;		
	}
	
	public String getSummary() {
		return m_summary;
	}
	
	public void setSummary(String summary) {
		m_summary = summary;
		m_attachedData.setWithLowerCaseKey("result.summary", summary);
	}
	
	public AbstractScriptException getError() {
		return m_error;
	}
	
	public void setError(AbstractScriptException error) {
		m_error = error;
		m_attachedData.setWithLowerCaseKey("result.error", error);
	}
	
	public long getDuration() {
		return m_duration;
	}
	
	public void setDuration(long duration) {
		m_duration = duration;
		m_attachedData.setWithLowerCaseKey("result.duration", duration);
	}
	
	public ResultCode getResultCode() {
		return m_resultCode;
	}
	
	public void setResultCode(ResultCode resultCode) {
		m_resultCode = resultCode;
		m_attachedData.setWithLowerCaseKey("result.code", resultCode);
	}
	
	public boolean hasError() {
		if (getError() != null) {
			return true;
		} else
			return false;
	}
	
	public AttachedData getAttachedData() {
		return m_attachedData;
	}
	
	/**
	 * The replacement map is not given the current result.* values, so getData sees them only if
	 * the new map already holds them.
	 */
	public void setAttachedData(AttachedData attachedData) {
		m_attachedData = attachedData;
	}
	
	public Object getData(String attachedDataKey) {
		return m_attachedData.get(attachedDataKey);
	}
	
	/**
	 * A null code, as left by the no-argument constructor, makes isPassed, isFailed and isWarn all
	 * return false.
	 */
	public boolean isPassed() {
		if (m_resultCode == ResultCode.PASS) {
			return true;
		} else
			return false;
	}
	
	public boolean isFailed() {
		if (m_resultCode == ResultCode.FAIL) {
			return true;
		} else
			return false;
	}
	
	public boolean isWarn() {
		if (m_resultCode == ResultCode.WARN) {
			return true;
		} else
			return false;
	}
	
}
