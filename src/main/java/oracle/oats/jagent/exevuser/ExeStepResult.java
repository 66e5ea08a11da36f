/*
 * Records the outcome of one test step as a page result: its times, whether it failed, the error
 * that failed it and the regex it checked. The Step constructor copies the step's title, ids,
 * number and regex. Download time, downloaded bytes and warnings are always 0, and no page timer
 * result is given.
 */
package oracle.oats.jagent.exevuser;

import oracle.oats.jagent.exception.ExceptionUtilities;
import oracle.oats.jagent.exevuser.script.Step;
import oracle.oats.jagent.results.ICustomTestResult;
import oracle.oats.jagent.results.IPageResult;

public class ExeStepResult implements IPageResult {

	private long m_startTime;
	private long m_endTime;

	private boolean m_pageFailed;
	private String m_pageTitle;
	private String m_scriptName;
	private int m_testStepId;
	private int m_stepNumber;
	private Exception m_lastError;
	private String m_regex;

	public ExeStepResult(){
	}
	public ExeStepResult(Step step) {
		m_pageTitle = step.getTitle();
		m_testStepId = step.getTestStepId();
		// The test case id is turned into text and serves as the script name; for example a test
		// case id of 42 gives the name "42".
		m_scriptName = new StringBuilder().append(step.getTestCaseId()).toString();
		m_stepNumber = step.getStepNumber();
		m_regex = step.getRegex();
	}
	
	public void setLastError(Exception e) {
		m_lastError = e;
	}
	public Exception getLastError(){
		return m_lastError;
	}
	
	@Override
	public String getLastErrorString() {
		return ExceptionUtilities.getErrorDescription(m_lastError);
	}

	public void setStepNumber(int stepNumber) {
		m_stepNumber = stepNumber;
	}
	public int getStepNumber(){
		return m_stepNumber;
	}
	public void setTestStepId(int testStepId) {
		m_testStepId = testStepId;
	}
	public int getTestStepId() {
		return m_testStepId;
	}

	public void setScriptName(String scriptName) {
		m_scriptName = scriptName;
	}
	
	public void setPageTitle(String pageTitle) {
		m_pageTitle = pageTitle;
	}
	
	public void setPageFailed(boolean pageFailed){
		m_pageFailed = pageFailed;
	}
	
	public void setEndTime(long endTime) {
		m_endTime = endTime;
	}
	
	public void setStartTime(long startTime) {
		m_startTime = startTime;
	}
	
	@Override
	public long getDownloadTime() {
		return 0;
	}
	@Override
	public long getEndTime() {
		return m_endTime;
	}
	@Override
	public boolean getPageFailed() {
		return m_pageFailed;
	}
	@Override
	public ICustomTestResult getPageTimerTestResult() {
		return null;
	}
	@Override
	public String getPageTitle() {
		return m_pageTitle;
	}
	@Override
	public String getScriptName() {
		return m_scriptName;
	}
	@Override
	public long getStartTime() {
		return m_startTime;
	}
	@Override
	public int getTotalDownloadedBytes() {
		return 0;
	}
	@Override
	public long getTotalTime() {
		// End minus start, e.g. start 1000 and end 1250 give 250; both default to 0, so calling
		// this before setEndTime yields a negative value.
		return m_endTime - m_startTime;
	}
	@Override
	public int getTotalWarnings() {
		return 0;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// A failed result reads its last error's message, so setPageFailed(true) is expected to
		// come with setLastError; a passing one appends the regex only when one was set.
		if (this.getPageFailed()) {
			sb.append("FAILED ").append(getLastError().getMessage());
		} else {
			sb.append("PASSED");
			if (m_regex!=null) {
				sb.append(", regex=").append(m_regex);
			}
		}
		return sb.toString();
	}
	
	@Override
	public String getRegexUsed() {
		return m_regex;
	}
}
