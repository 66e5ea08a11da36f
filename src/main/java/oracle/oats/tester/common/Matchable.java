/*
 * Matches a result string against a Perl pattern built from grouped segments, and stores each
 * captured value in a MutableResults table under its segment name. The setPatterns overloads fill
 * the pattern text, the compiled pattern and the names that prepareResult, getID and dumpAsString
 * read.
 */
package oracle.oats.tester.common;

import org.apache.oro.text.regex.Pattern;

import java.util.List;
import java.util.Map;

import oracle.oats.regexp.PatternSolver;

/**
 *	Matchable encapsulates pattern matching of a result string<br>
 *	into named segments.<br>
 */

public class Matchable {

	private StringBuilder m_pattern;
	private String[] m_nameOfSegments;
	private Pattern m_perlPattern;

	public Pattern getPerlPattern(){
		return m_perlPattern;
	}

	public String getPerlPatternString(){
		return m_pattern.toString();
	}

	public String[] getNameOfSegments(){
		return m_nameOfSegments;
	}

 	// True when there is a single segment whose pattern is the catch-all "(.*)"
	protected boolean isNoMatchRequired(){
		if (m_nameOfSegments.length == 1 && "(.*)".equals(m_pattern.toString())){
			return true;
		}
		else{
			return false;
		}
	}

	// Returns the single segment name when no matching is required, otherwise null
	public String getID(){
		return isNoMatchRequired() ? m_nameOfSegments[0] : null;
	}

	protected void prepareResult(String result, Map databankTable, MutableResults table){
		if (m_pattern != null){
			// Each entry of the match list is stored under the name at the same index; the loop
			// stops at the shorter of the two, and a null name skips its entry.
			List matches = PatternSolver.solveIt(m_perlPattern, result);
			if (matches != null) {
				for (int i = 0; i < matches.size()
						&& i < m_nameOfSegments.length; i++) {
					if (m_nameOfSegments[i] != null) {
						table.put(m_nameOfSegments[i],matches.get(i));
					}
				}
			}
		}
	}

	public void setPatterns (Map<String, String> nameToDescription, StringBuilder patterns, String[] patternsName){
		m_pattern = patterns;
		m_nameOfSegments = patternsName;
		if (m_pattern == null) {
			m_perlPattern = null;
		} else {
			m_perlPattern = PatternSolver.getPerlPattern(m_pattern.toString());
		}
		for (int i=0;patternsName !=null && i<patternsName.length; i++){
			if (patternsName[i] != null) {
				// Runs after the fields above are set, so every non-null name is described by a
				// dump of the new pattern and its names.
				nameToDescription.put(patternsName[i],dumpAsString(""));
			}
		}
	}

	public void setPatterns (List patterns, List patternsName){
		// Each pattern is wrapped in its own capturing group, so ["a+", "\\d"] gives "(a+)(\\d)";
		// an empty list leaves no pattern, and prepareResult then does nothing.
		m_pattern = patterns.size() ==0 ? null: new StringBuilder();
		for (int i=0;i<patterns.size();i++){
			m_pattern.append(new StringBuilder("(").append(patterns.get(i)).append(")").toString());
		}
		m_nameOfSegments = new String[patternsName.size()];
		for (int i=0;i<m_nameOfSegments.length; i++){
			String name = (String)patternsName.get(i);
			// Names are lower-cased, the form putString uses for keys, so they agree with the
			// lower-case fallback in ResultsTable.
			m_nameOfSegments[i] = name==null ? null: name.toLowerCase();
		}
		if (m_pattern == null) {
			m_perlPattern = null;
		} else {
			m_perlPattern = PatternSolver.getPerlPattern(m_pattern.toString());
		}

	}


	public String dumpAsString(String leadingSpace){
			StringBuilder result = new StringBuilder();
            if (m_pattern!= null) {
				    result.append(leadingSpace).
						append( "  <Pattern =\"").append(m_pattern.toString()).append("\"/>\r\n");
				    result.append(leadingSpace).append("  <Name =\"");
				    for (int m=0;m<m_nameOfSegments.length;m++){
					result.append("(").append(m_nameOfSegments[m]).append("), ");
				}
				if (m_nameOfSegments.length != 0){
					// Drops the trailing ", " after the last name, so names a and b read "(a),
					// (b)".
					result.setLength(result.length()-2);
				}
				result.append("\"/>\r\n");
            }
			return result.toString();
	}

}
