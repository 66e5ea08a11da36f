package oracle.oats.regexp;

import java.util.ArrayList;
import java.util.List;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/**
 * Compiles Perl5 regular expressions and collects the groups they capture.
 */
public class PatternSolver
{
  private static final String SPECIALS = "\\^$.|?*+()[]{}/";

  /** Compiles a pattern with the default options; null when it is malformed. */
  public static Pattern getPerlPattern(String pattern)
  {
    return getPerlPattern(pattern, Perl5Compiler.DEFAULT_MASK);
  }

  /** Compiles a pattern with Perl5Compiler option masks; null when it is malformed. */
  public static Pattern getPerlPattern(String pattern, int options)
  {
    try
    {
      return new Perl5Compiler().compile(pattern, options);
    }
    catch (MalformedPatternException e)
    {
      return null;
    }
  }

  /** Compiles a pattern whose '.' also matches line ends, for whole page contents. */
  public static Pattern getPerlPatternEx(String pattern)
  {
    return getPerlPattern(pattern, Perl5Compiler.SINGLELINE_MASK);
  }

  public static Pattern getPerlPatternCaseInsensitive(String pattern)
  {
    return getPerlPattern(pattern, Perl5Compiler.CASE_INSENSITIVE_MASK);
  }

  /**
   * Matches the pattern over the whole text and returns the captured groups of every
   * match in order (a group that took no part comes back as null). A pattern without
   * groups gives the whole match. Null when nothing matches.
   */
  public static List solveIt(Pattern pattern, String text)
  {
    if (pattern == null || text == null)
      return null;
    Perl5Matcher matcher = new Perl5Matcher();
    PatternMatcherInput input = new PatternMatcherInput(text);
    List result = null;
    while (matcher.contains(input, pattern))
    {
      MatchResult match = matcher.getMatch();
      if (result == null)
        result = new ArrayList();
      if (match.groups() == 1)
        result.add(match.group(0));
      for (int i = 1; i < match.groups(); i++)
        result.add(match.group(i));
      if (match.length() == 0)
      {
        if (input.endOfInput())
          break;
        input.setCurrentOffset(input.getCurrentOffset() + 1);
      }
    }
    return result;
  }

  /** As solveIt(Pattern, String) for a pattern given as text (null when it is malformed). */
  public static List solveIt(String pattern, String text)
  {
    return solveIt(getPerlPattern(pattern), text);
  }

  /** Escapes every regular expression character so that the text matches itself. */
  public static String escapeStringLiteral(String text)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '\n') { sb.append("\\n"); continue; }
      if (c == '\r') { sb.append("\\r"); continue; }
      if (c == '\t') { sb.append("\\t"); continue; }
      if (SPECIALS.indexOf(c) >= 0)
        sb.append('\\');
      sb.append(c);
    }
    return sb.toString();
  }

  /** As escapeStringLiteral, but leaves the wildcards '*' and '?' for the caller. */
  public static String escapeStringLiteralForWildCard(String text)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c != '*' && c != '?' && SPECIALS.indexOf(c) >= 0)
        sb.append('\\');
      sb.append(c);
    }
    return sb.toString();
  }
}
