/*
 * Carries the outcome of a JavaScript call: a success flag, an error message pattern with its
 * string arguments, and the JSObject result; each field is set on its own and starts as false or
 * null.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

import java.util.List;

public class JSResult {
	private boolean m_succeed;
	private String m_errorMessagePattern;
	private List<String> m_errorMessageArguments;
	private JSObject m_resultObject;
	
	public boolean getSucceed() {
		return m_succeed;
	}
	
	public void setSucceed(boolean succeed) {
		m_succeed = succeed;
	}
	
	public String getErrorMessagePattern() {
		return m_errorMessagePattern;
	}
	
	public void setErrorMessagePattern(String messagePattern) {
		m_errorMessagePattern = messagePattern;
	}
	
	public List<String> getErrorMessageArguments() {
		return m_errorMessageArguments;
	}
	
	/**
	 * Expects setErrorMessageArguments to have been given a non-null list; the arguments come back
	 * in list order.
	 */
	public Object[] getErrorMessageArgumentsArray() {
		return m_errorMessageArguments.toArray();
	}
	
	public void setErrorMessageArguments(List<String> messageArguments) {
		m_errorMessageArguments = messageArguments;
	}
	
	public JSObject getResultObject() {
		return m_resultObject;
	}
	
	public void setResultObject(JSObject resultObject) {
		m_resultObject = resultObject;
	}
	
}
