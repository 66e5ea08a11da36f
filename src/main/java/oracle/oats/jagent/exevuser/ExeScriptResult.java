/*
 * Holds the outcome of one script run: start, finish and download times, captured console output,
 * the attachment file name, the last error and any warnings. Step results are not kept here;
 * adding one does nothing and reading them gives null.
 */
package oracle.oats.jagent.exevuser;

import java.util.ArrayList;

import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.results.IScriptResult;
import oracle.oats.jagent.results.IStepResult;
import oracle.oats.warning.Warning;

public class ExeScriptResult implements IScriptResult {

	/**
	 * Stays null until the first addWarning call, so getWarnings returns null while there are no
	 * warnings, and getTotalWarnings counts that case as 0.
	 */
	private ArrayList<Warning> m_warnings;
	private long m_lastTimeStart;
	private long m_lastTimeFinish;
	private long m_lastDownloadTime;
	private String m_consoleOutput;
	private Exception m_lastError;
	private String m_attachmentFileName;
	private boolean isTopLevel;

	
	public long getLastDownloadTime() {
		return m_lastDownloadTime;
	}

	public void setLastDownloadTime(long lastDownloadTime) {
		this.m_lastDownloadTime = lastDownloadTime;
	}

	public long getLastTimeStart() {
		return m_lastTimeStart;
	}

	public void setLastTimeStart(long lastTimeStart) {
		this.m_lastTimeStart = lastTimeStart;
	}

	public long getLastTimeFinish() {
		return m_lastTimeFinish;
	}

	public void setLastTimeFinish(long lastTimeFinish) {
		this.m_lastTimeFinish = lastTimeFinish;
	}

	public void setLastError(Exception e) {
		m_lastError = e;
	}
	
	/**
	 * Delegates to ExceptionUtilities to describe the stored last error, which may be null when
	 * none has been set.
	 */
	public String getLastErrorString() {
		return ExceptionUtilities.getErrorDescription(m_lastError);
	}

	@Override
	public Exception getLastError() {
		return m_lastError;
	}

	@Override
	public int getTotalWarnings() {
		return m_warnings != null ? m_warnings.size() : 0;
	}
	
	public void addWarning(Warning warning) {
		if (m_warnings == null) {
			m_warnings = new ArrayList<Warning>();
		}
		m_warnings.add(warning);
	}
	
	public ArrayList<Warning> getWarnings() {
		return m_warnings;
	}

	public void setConsoleOutput(String consoleOutput) {
		m_consoleOutput = consoleOutput;
	}
	
	public String getConsoleOutput() {
		return m_consoleOutput;
	}

	public void setAttachmentFileName(String fileName) {
		m_attachmentFileName = fileName;
	}

	public String getAttachmentFileName() {
		return m_attachmentFileName;
	}

	public void addStepResults(IStepResult stepResult) {
		// method of interface. No implementation
	}

	public IStepResult getStepResults() {
		return null;
	}

	/**
	 * Only stored and returned; no other member of this class depends on it.
	 */
	public boolean isTopLevel() {
		return isTopLevel;
	}

	public void setTopLevel(boolean isTopLevel) {
		this.isTopLevel = isTopLevel;
	}

}
