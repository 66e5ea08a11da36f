package oracle.oats.siebel;

import org.apache.oro.text.regex.Pattern;

import java.text.MessageFormat;
import java.util.List;

import oracle.oats.regexp.PatternSolver;

public class SiebelErrorFinder {
  final private String m_patternString;

  final private Pattern m_pattern;

  final private String m_errorString;

  final private String m_description;

  final private boolean m_failIfExists;

  public SiebelErrorFinder(String patternString, String errorString, String description,
      boolean failIfExists) {
    m_patternString = patternString;
    m_pattern = PatternSolver.getPerlPattern(m_patternString);
    m_errorString = errorString;
    m_description = description;
    m_failIfExists = failIfExists;
  }

  public String getPattern() {
    return m_patternString;
  }

  public String getErrorString() {
    return m_errorString;
  }

  public String getDescription() {
    return m_description;
  }

  public boolean getFailMode() {
    return m_failIfExists;
  }

  /**
   * Pass in `html' and go through to see if the error pattern appears
   * 
   * @param html
   *          the html to be searched for, if found, incorporate the found
   *          strings into error message
   * @return null if there is no error, or the non-null error
   */
  public String solve(String html) {
    List v = PatternSolver.solveIt(m_pattern, html);
    // A failIfExists finder reports an error when the pattern matches; otherwise the error is
    // reported when it does not match.
    if ((v != null) && (v.size() > 0)) {
      if (m_failIfExists == true) {
        String errorString = getErrorString();
        String firstResult = (String) v.get(0);

        // The first match fills placeholder {0} in the error string, so MessageFormat quoting
        // rules apply to any literal apostrophes in it.
        return MessageFormat.format(errorString, new Object[] { firstResult });
      } else
        return null; // everything is fine
    } else {
      if (m_failIfExists == false) {
        // No match is found here, so the error string is returned without formatting.
        return getErrorString();
      } else
        return null;
    }
  }
}
