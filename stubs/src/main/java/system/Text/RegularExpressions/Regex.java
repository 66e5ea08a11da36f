// Stand-in for the converted class library's System.Text.RegularExpressions.Regex, on java.util.regex.
package system.Text.RegularExpressions;

import java.util.regex.Pattern;

public class Regex extends system.Object
{
    /** RegexOptions flags: IgnoreCase = 1, Multiline = 2, ExplicitCapture = 4, Compiled = 8, Singleline = 16. */
    static int toJavaFlags(int options)
    {
        int f = 0;
        if ((options & 1) != 0) f |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        if ((options & 2) != 0) f |= Pattern.MULTILINE;
        if ((options & 16) != 0) f |= Pattern.DOTALL;
        return f;
    }

    public static Match Match(String input, String pattern, int options)
    {
        java.util.regex.Matcher m = Pattern.compile(pattern, toJavaFlags(options)).matcher(input);
        return new Match(m.find() ? m : null);
    }

    public static Match Match(String input, String pattern) { return Match(input, pattern, 0); }
}
