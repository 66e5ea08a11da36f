/*
 * Checks page text against a configured pattern as one named test and records the outcome as the
 * current virtual user's last result. A subclass fixes the test type. Callers set the pattern,
 * source, presence and match option through the setters, then call validate, which runs
 * validateText and stores what it returns.
 */
package oracle.oats.scripting.modules.webdom.api.internal;

import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.Result;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.webdom.api.IValidator;
import oracle.oats.scripting.modules.webdom.api.Source;

public abstract class AbstractTextValidator implements IValidator {
	private final String m_testName;
	
	protected final InternalWebDOMService m_service;
	private final TestType m_testType;
	
	private String m_pattern;
	private Source m_sourceType;
	private TextPresence m_textPresence;
	private MatchOption m_matchOption;

	public AbstractTextValidator(
			String testName, 
			InternalWebDOMService internalService, 
			TestType testType) {
		m_testName = testName;
		m_service = internalService;
		m_testType = testType;
	}
	
	public String getTestName() {
		return m_testName;
	}

	public void setPattern(String pattern) {
		m_pattern = pattern;
	}

	public void setSourceType(Source sourceType) {
		m_sourceType = sourceType;
		
	}
	
	public void setTextPresence(TextPresence textPresence) {
		m_textPresence = textPresence;
	}
	
	public void setMatchOption(MatchOption matchOption) {
		m_matchOption = matchOption;
	}
	
	/**
	 * Fetches the HTML through getHTML(null) and hands it to the service's match with every
	 * setting held here; any setter that was never called passes null.
	 */
	protected Result validateText() throws AbstractScriptException {
		return m_service.match(
				m_testName, 
				m_service.getHTML(null), 
				m_pattern, 
				m_sourceType, 
				m_textPresence, 
				m_matchOption, 
				m_testType);
	}

	@Override
	public void validate() throws AbstractScriptException {
		Result result = null;
		@SuppressWarnings("unused")
		long startTime = System.currentTimeMillis();
		try
		{	
			// The last result is set only after match returns; if match throws, the exception
			// propagates and the previous last result stays in place.
			result = validateText();
			//update the last result
			m_service.getCurrentVUSer().setLastResult(result);
		}
		catch(AbstractScriptException e)
		{
			throw e;
		}
	}
	
	
}
