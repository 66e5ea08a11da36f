/*
 * Wraps a non-null string and adds Apache ORO Perl5 regex operations on it: splitting,
 * substitution, whole-string matching, and wildcard matching built by turning * and ? into regex
 * groups and escaping the other metacharacters. Each call compiles a fresh pattern. A malformed
 * pattern throws from split and replaceAll, but matches only logs it and returns false. Static
 * helpers escape text for regex or wildcard use, based on the reserved-character tables at the
 * end.
 */
package oracle.oats.scripting.modules.formsFT.common.api.internal.utilities;

import java.util.ArrayList;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.StringSubstitution;
import org.apache.oro.text.regex.Util;

/**
 * <p>Title: StringEh</p>
 * <p>Description: provide OATS framework specific extended functionalities of java.lang.String</p>
 * 
 */
public class StringEh {
    /**
     * Never null once constructed, since the constructor turns null into the empty string.
     */
    protected String value = "";

    public StringEh(String s) {
        value = (s != null ? s : "");
    }

    public String[] split (String regex) {
        return split(regex, 0);
    }
    
    /**
     * Split given string using regex pattern separater. 
     * 
     * Note if there is no match found, return just the string int the result array. 
     * 
     * @param regex a regex specifying pattern to be applied.
     * @param limit a int specifying matching criteria.
     * @return the split parts of the string.
     */    
    public String[] split(String regex, int limit) {
    	// Start offset of the text not yet copied; it stays 0 only when no separator was consumed,
    	// which triggers the whole-string return below.
    	int index = 0;
        // true if matching limited, else false
        boolean matchLimited = limit > 0;
        ArrayList matchList = new ArrayList();

        // Get offsets of the matches
        PatternMatcher matcher = null;
        PatternCompiler compiler = null;
        Pattern pattern = null;
        PatternMatcherInput input = null;

        compiler = new Perl5Compiler();
        matcher = new Perl5Matcher();

        try {
            pattern = compiler.compile(regex);
        }
        catch (MalformedPatternException e) {
            throw new RuntimeException("Bad regex: " + regex);
        }

        // copy target text 
        String target = value;
        input = new PatternMatcherInput(target);

        MatchResult matchResult = null;
       
        /* For each match (matchList), the part of the input text prior
         * to the match is added to matchList.  If limit == 0 or limit
         * is greater than matchList.size(), then process the input to the end.
         * If limit is less than matchList.size(), then limit-1 matches is
         * processed, followed by one more match, which slurps up the
         * input to the end.
         */
        while (matcher.contains(input, pattern)) {
            matchResult = matcher.getMatch();
            // Unlimited, or still short of limit-1 pieces: copy the text between the previous
            // match and this one.
            if ((!matchLimited) || (matchList.size() < (limit-1))) { 
                // don't need to get beginOffset, just take substring up to match
                String match = value.substring(index,matchResult.beginOffset(0)); 
                matchList.add(match);
                index = matchResult.endOffset(0);
            } else if (matchList.size() == limit - 1) {
                // alternative to taking the substring up to a match, 
                // slurp up the input until the end.
                target = target.substring(index, target.length());
                // Example: splitting a,b,c on a comma with limit 2 adds a on the first match and
                // the rest b,c here on the second, then stops; the tail append below is skipped
                // because the list already holds limit pieces.
                matchList.add(target);
                break;
            }
        }

        // No separator consumed, so the whole value comes back as one element; this covers no
        // match at all and a limit of 1.
        if (index == 0)
            return new String[] { target };
        
        // This isn't always copied
        if (!matchLimited || matchList.size() < limit) {
                matchList.add(target.substring(index, target.length()));
        }

        // Set the last element of result
        int resultSize = matchList.size();
        // Example: a,b,, with limit 0 collects a, b, an empty piece and an empty tail, then drops
        // both trailing empties to give a and b; a negative limit runs unlimited but keeps them.
        if (limit == 0) {
            // throw away trailing empty strings in array
            while (resultSize > 0) {
                if (!(matchList.get(resultSize - 1)).equals(""))
                    break;
                resultSize--;
            }
        }
        String result[] = new String[resultSize];
        return (String[])matchList.subList(0, resultSize).toArray(result);
    }
    
    /**
     * Same as replaceAll.
     */
    public StringEh replace (String regex, String replacement) {
        return replaceAll(regex, replacement);
    }
    
    /**
     * Replaces every match of the given perl5 regular expression with the
     * replacement string. If there exists a '$' or '\' character in the
     * replacement string it should be escaped with a '\' character.
     */    
    public StringEh replaceAll(String regex, String replacement) {
        try {
            // A null replacement is inserted as the literal text null instead of failing.
            if (replacement == null) replacement = "null";
            // The count of -1 substitutes every match; the result is a new StringEh, and this one
            // is left unchanged.
            return new StringEh(Util.substitute(
                    new Perl5Matcher(),
                    new Perl5Compiler().compile( regex ),
                    new  StringSubstitution(replacement),
					value,
					-1));
        } catch (Exception ex) {
            // Any failure, including a malformed pattern, is printed and then rethrown unchecked
            // with the pattern and replacement in the message.
            ex.printStackTrace();
            throw new RuntimeException( "bad pattern: [" + regex +
                    "], replacement=" + replacement);
        }
    }
    
    /**
     * Matches the source string against the given pattern. A pattern in this context 
     * is a perl5 regular expression.
     * @param regex regular expression
     * @return the result of applying the regex.
     */
    public boolean matches(String regex) {
        PatternMatcher matcher = new Perl5Matcher();
        PatternCompiler compiler = new Perl5Compiler();
        
        Pattern pattern = null;
        
        try {
            pattern = compiler.compile(regex, 0);
            // Perl5Matcher.matches succeeds only if the pattern covers the whole value, not just a
            // substring.
            return matcher.matches(value,pattern);
        } catch (MalformedPatternException pe) {
            System.err.println("Bad pattern: " + regex);
            return false;
        }
    }
    
    /**
     * A null pattern never matches. Otherwise the pattern goes through convertWildcardToRegEx;
     * e.g. ab* becomes ab(.*), which is matched against the whole value.
     */
    public boolean matchesWildcard(String wildcardPattern) {
        if (wildcardPattern == null)
            return false;
        else {
            return matches(convertWildcardToRegEx(wildcardPattern));
        }
    }
    
    public String toString() {
        return value;
    }
    
  
    /*
     * Converts a wildcard pattern into a regex, escaping the regex
     * reserved characters that are not wildcard characters.
     */
    public static String convertWildcardToRegEx(String wildcardPattern) {
        
        if (wildcardPattern == null)
            return null;
        else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < wildcardPattern.length(); i++) {
                char c = wildcardPattern.charAt(i);
                // An unescaped * or ? becomes (.*) or (.?); one preceded by a backslash is copied
                // bare, so the kept backslash escapes it, and a\*b stays a\*b and matches a
                // literal star.
                if (WILDCARD_RESERVED_WORDS_S.indexOf(c) >= 0) {
                    if (i == 0) {
                        sb.append("(.").append(c).append(")");
                    } else if (wildcardPattern.charAt(i-1) != '\\'){
                        sb.append("(.").append(c).append(")");
                    } else {
                        sb.append(c);
                    }
                } else if (REGEX_RESERVED_WORDS_S.indexOf(c) >= 0 && c != '\\'){
                    sb.append("\\").append(c);
                } else if (c == '\\') {
                    if (i+1 < wildcardPattern.length() && 
                    	    WILDCARD_RESERVED_WORDS_S.indexOf(wildcardPattern.charAt(i+1))>=0) {
                    	sb.append(c);
                    	
                    } else {
                        sb.append("\\").append(c);
                    }
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }
    }
    
    public static String escapeRegex(final String input) {
		// Null and empty input come back unchanged, which the do-while needs because it reads the
		// first character before testing the length; otherwise a.b* becomes a\.b\*.
		if (input == null || "".equals(input)) {
			return input;
		}
		final StringBuffer sb = new StringBuffer();
		final int size = input.length();
		int index = 0;
		do {
			final char c = input.charAt(index);
			if (REGEX_RESERVED_WORDS_S.indexOf(c) >= 0) {
				sb.append("\\");
			}
			sb.append(c);
		} while (++index < size);
		return sb.toString();
	}
    
    /*
     * Escapes the wildcard chars (*,?) with a '\'.
     */
    public static String escapeWildcard(final String input) {
		// Only * and ? are escaped, e.g. a*b? becomes a\*b\?; the guard keeps the do-while from
		// reading an empty string.
		if (input == null || "".equals(input)) {
			return input;
		}
		final StringBuffer sb = new StringBuffer();
		final int size = input.length();
		int index = 0;
		do {
			final char c = input.charAt(index);
			if (WILDCARD_RESERVED_WORDS_S.indexOf(c) >= 0) {
				sb.append("\\");
			}
			sb.append(c);
		} while (++index < size);
		return sb.toString();
	}
    /*
     * Reserved words for regex matching. 
     */
	public final static char REGEX_RESERVED_WORDS[] = { '?', '*', '.', '$', '^',
			'{', '[', '(', '|', '}', ']', ')', '+', '\\'};
	/**
	 * String forms of the tables, so membership can be tested with indexOf.
	 */
	public final static String REGEX_RESERVED_WORDS_S = String.valueOf(REGEX_RESERVED_WORDS);

    /*
     * Reserved words for wildcard matching. 
     */
	public final static char WILDCARD_RESERVED_WORDS[] = { '?', '*' };
	public final static String WILDCARD_RESERVED_WORDS_S = String.valueOf(WILDCARD_RESERVED_WORDS);      
}
