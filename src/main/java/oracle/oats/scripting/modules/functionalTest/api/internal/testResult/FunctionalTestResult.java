/*
 * A step result for a functional-test action that also carries an object path, a class label, a
 * page URL, page contents and a finished flag guarded by the object's monitor.
 */
package oracle.oats.scripting.modules.functionalTest.api.internal.testResult;

import oracle.oats.scripting.modules.basic.api.StepResult;

public class FunctionalTestResult extends StepResult {

	private static final long serialVersionUID = 1L;
	
	private boolean m_success;
	private boolean m_finished = false;
	private String m_path;
	private String m_tClass;
	private String m_url;
	private String m_contents;
	
	public FunctionalTestResult(String stepName) {
		super(stepName);
	}
	
	public boolean isSuccess() {
		return m_success;
	}
	
	public void setSuccess(boolean success) {
		m_success = success;
		// Recording the outcome always marks the step finished.
		setFinished();
	}
	
	public synchronized boolean isFinished() {
		return m_finished;
	}
	
	public synchronized void setFinished() {
		m_finished = true;
		// notify wakes only one thread waiting on this object, so a waiter must hold the monitor
		// and recheck isFinished; resetFinished clears the flag so the result can be reused.
		notify();
	}
	
	public synchronized void resetFinished() {
		m_finished = false;
	}
	
	public String getPath() {
		return m_path;
	}
	
	public void setPath(String path) {
		m_path = path;
	}

	public String getTClass() {
		return m_tClass;
	}

	public void setTClass(String tClass) {
		m_tClass = tClass;
	}
	
	public String getUrl() {
		return m_url;
	}

	public void setUrl(String url) {
		m_url = url;
	}
	
	public String getContents() {
		return m_contents;
	}
	
	public void setContents(String contents) {
		m_contents = contents;
	}
}
