package oracle.oats.scripting.modules.basic.xpath.api.internal.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.scripting.modules.basic.xpath.api.internal.path.Path;
import oracle.oats.scripting.modules.basic.xpath.api.internal.path.PathSegments;
import oracle.oats.utilities.StringUtils;

public class PathMatchUtil {

    /**
     * Matches wild card path against a given path returns true if its a match
     *
     * @param strToMatch the path string to match
     * @param pattern    the wild card pattern to match
     * @return true if its a match. false otherwise
     */
    public static boolean matchWildCard(String strToMatch, String pattern) {
        return StringUtils.wildCardMatch(strToMatch, pattern);
    }

    /**
     * Matches regular expression path against a given path returns true if its a match
     *
     * @param strToMatch the path string to match
     * @param pattern    the regular expression to match
     * @return true if its a match. false otherwise
     */
    public static boolean matchRegExPaths(String strToMatch, String pattern) {
        // The pattern is reparsed and reprinted first so path characters are escaped. The input is
        // lower-cased and the pattern is case-insensitive, so matching ignores case; a null input
        // throws.
        Pattern p = Pattern.compile(escapeRegExPattern(pattern), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(strToMatch.toLowerCase());
        return m.matches();
    }
    
    /**
     * Matches regular expression value against a given value pattern returns true if its a match.
     *
     * @param valToMatch the value string to match
     * @param valPattern the regular expression of value to match
     * @return true if its a match. false otherwise
     */
    public static boolean matchRegExValues(String valToMatch, String valPattern) {
        // Unlike path matching, the value pattern is used as given without escaping, so an invalid
        // regex throws PatternSyntaxException.
        Pattern p = Pattern.compile(valPattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(valToMatch.toLowerCase());
        return m.matches();
    }

    /**
     * Reparses and reprints a path pattern so that the xpath characters in it are escaped for regular expression matching
     *
     * @param pathPattern the path pattern to escape
     * @return the escaped pattern, or the given pattern unchanged if it cannot be parsed
     */
    private static String escapeRegExPattern(String pathPattern) {
        // Any parse or print failure leaves the pattern as given and it is compiled raw.
        try {
            PathSegments segements = PathUtil.parsePath(new Path(pathPattern));
            pathPattern = PathUtil.printPath(segements, true);
        }
        catch (Exception e) {
            //Don't change the string
        }
        return pathPattern;
    }

    /**
     * Exact match both strings, ignoring case, and returns true if both are equal
     *
     * @param strToMatch the string to match
     * @param pattern    the pattern to match exactly
     * @return true if its a match. false otherwise
     */
    public static boolean matchExact(String strToMatch, String pattern) {
        // A null strToMatch throws; a null pattern gives false.
        return strToMatch.equalsIgnoreCase(pattern);
    }
}
