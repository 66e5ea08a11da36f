/*
 * Common state and logic for text validators. Test name, HTTP service and test type are fixed at
 * construction. Pattern, source, presence and match option are set through setters before
 * validateText runs. The test type then chooses between a verification and an assertion on the
 * HTTP service.
 */
package oracle.oats.scripting.modules.http.api.internal;

import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.TextPresence;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.basic.api.internal.TestType;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.IValidator;

public abstract class AbstractTextValidator implements IValidator {

    private final String m_testName;
    private final InternalHTTPService m_http;
    /**
     * Only TestType.Verification selects verifyText; any other value, including null, selects
     * assertText.
     */
    private final TestType m_testType;

    private String m_pattern;
    private HTTPService.Source m_sourceType;
    private TextPresence m_textPresence;
    private MatchOption m_matchOption;

    public AbstractTextValidator(String testName, InternalHTTPService httpService, TestType testType) {
        m_testName = testName;
        m_http = httpService;
        m_testType = testType;
    }

    public String getTestName() {
        return m_testName;
    }

    public void setPattern(String pattern) {
        m_pattern = pattern;
    }

    protected String getPattern() {
        return m_pattern;
    }

    public void setSourceType(HTTPService.Source sourceType) {
        m_sourceType = sourceType;
    }

    public void setTextPresence(TextPresence textPresence) {
        m_textPresence = textPresence;
    }

    public void setMatchOption(MatchOption matchOption) {
        m_matchOption = matchOption;
    }

    /**
     * Setters left unset pass through as null. The source type is converted with toInternal only
     * when set. The second argument to the service is always null.
     */
    protected void validateText() throws AbstractScriptException {
        if (TestType.Verification == m_testType) {
            m_http.verifyText(
                    m_testName, null, m_pattern,
                    m_sourceType != null ? m_sourceType.toInternal() : null,
                    m_textPresence, m_matchOption);
        } else {
            m_http.assertText(
                    m_testName, null, m_pattern,
                    m_sourceType != null ? m_sourceType.toInternal() : null,
                    m_textPresence, m_matchOption);
        }
    }
}
