package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.modules.basic.api.MatchOption;

/**
 * Provides utilities for performing Wildcard, Regex Text matches.
 */
public class MatchUtil {

  /**
   * Performs a contains with specified pattern and matchOption
   * 
   * @param text
   *        - text to match
   * @param pattern
   *        - pattern to match in text
   * @param matchOption
   *        - matchOption to use
   * @return true if pattern exists in text, false otherwise
   */
  public static boolean contains(String text, String pattern, MatchOption matchOption) {
    try {
      switch (matchOption) {
      // Tries case-sensitive first, then falls back to a case-insensitive contains.
      case Exact:
        if (text.contains(pattern)) {
          return true;
        } else {
          text = text.toLowerCase();
          pattern = pattern.toLowerCase();
          return text.contains(pattern);
        }
      case RegEx:
      case Wildcard:
        Matcher m = createMatcher(text, pattern, matchOption);
        return m.find();
      case ExactEntireString:
        // Despite the name, entire-string exact matching ignores case.
        return text.equalsIgnoreCase(pattern);
      case RegExEntireString:
        m = createMatcher(text, pattern, matchOption);
        return m.matches();
      case WildcardEntireString:
        return (matchWildCard(text, pattern) == 0);
      default:
        return false;
      }
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Matches the comparison result of two strings according to their entire value <br/>
   * The pattern might contain a "*" or a "?"
   * 
   * @param strToMatch
   *        the string to match
   * @param pattern
   *        the wildcard pattern
   * @return {@code int} - returns 0, if match; > 0 if strToMatch is greater than pattern;<br>
   *         < 0 if strToMatch is smaller than pattern (according to ASCII) or -1 if it does not match otherwise
   */
  private static int matchWildCard(String strToMatch, String pattern) {
    // An empty pattern only matches an empty string.
    if (pattern.length() == 0) {
      if (strToMatch.length() == 0) {
        return 0;
      } else {
        return 1;
      }
    } else if (strToMatch.length() == 0) {
      // An empty string only matches a pattern that is exactly "*".
      if ((pattern.length() == 1) && (pattern.charAt(0) == '*')) {
        return 0;
      } else if (pattern.length() == 0) {
        return 0;
      } else {
        return -1;
      }
    }

    char currentPatternChar;
    String nextMatchSegment;
    int strToMatchPointer = 0;
    for (int patternPointer = 0; patternPointer < pattern.length(); patternPointer++) {
      currentPatternChar = pattern.charAt(patternPointer);

      switch (currentPatternChar) {
      case '*':
        if (strToMatchPointer < strToMatch.length()) {
          // Jumps to the first occurrence of the literal run after the star, with no backtracking;
          // a run that ends the pattern jumps to its last occurrence instead.
          nextMatchSegment = getNextMatchingStrFragment(pattern, patternPointer);
          int nextMatchIndex = strToMatch.indexOf(nextMatchSegment, strToMatchPointer);
          if ((nextMatchIndex != -1) && (patternPointer + 1 + nextMatchSegment.length() == pattern.length())) {
            nextMatchIndex = strToMatch.lastIndexOf(nextMatchSegment);
          }
          if (nextMatchIndex != -1) {
            strToMatchPointer = nextMatchIndex + nextMatchSegment.length();
            // Skips the literal run already consumed so the loop resumes at the next wildcard.
            patternPointer += nextMatchSegment.length();
          } else {
            return -1;
          }
        }
        break;
      case '?':
        if (strToMatchPointer < strToMatch.length()) {
          strToMatchPointer++;
        } else {
          return -1;
        }
        break;
      default:
        if (strToMatchPointer < strToMatch.length()) {
          if (strToMatch.charAt(strToMatchPointer) == currentPatternChar) {
            strToMatchPointer++;
          } else {
            // The sign follows character order, letting callers treat the result like a
            // comparison.
            return Character.valueOf(strToMatch.charAt(strToMatchPointer)).compareTo(Character.valueOf(currentPatternChar));
          }
        } else {
          return -1;
        }

      }
    }

    // Leftover text is only allowed when the pattern ends with '*'.
    if ((strToMatchPointer < strToMatch.length()) && (pattern.charAt(pattern.length() - 1) != '*')) {
      return 1;
    } else {
      return 0;
    }

  }

  /**
   * Returns the part of the pattern following the given position, up to the next wildcard ("*" or "?")
   * or the end of the pattern.
   * 
   * @param pattern
   *        the wildcard pattern
   * @param currentPatternChar
   *        the position of the current wildcard in the pattern
   * @return {@code String}
   */
  private static String getNextMatchingStrFragment(String pattern, int currentPatternChar) {
    // The segment ends at whichever wildcard comes first; "*ab?c" from 0 yields "ab".
    int starIndex = pattern.indexOf('*', currentPatternChar + 1);
    int interrogationIndex = pattern.indexOf('?', currentPatternChar + 1);
    if (starIndex == -1) starIndex = pattern.length();
    if (interrogationIndex == -1) interrogationIndex = pattern.length();

    return pattern.substring(currentPatternChar + 1, (starIndex < interrogationIndex) ? starIndex : interrogationIndex);
  }

  private static Matcher createMatcher(String text, String pattern, MatchOption matchOption) {
    if (matchOption == MatchOption.Wildcard) {
      // Regex characters are escaped before '*' and '?' are turned into regex groups.
      pattern = PatternSolver.escapeStringLiteralForWildCard(pattern);
      // * maps to (.*), ? maps to (.{1})
      pattern = pattern.replace("*", "(.*)").replace("?", "(.{1})");
    }
    Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
    // Text is lowercased and the pattern compiled case-insensitive, so matching never depends on
    // case.
    Matcher m = p.matcher(text.toLowerCase());
    return m;
  }

  /**
   * Create new line regex.
   * The input is first escaped as a string literal, then whitespace is converted into regex patterns.<br/>
   * The conversion rules are as follows:<br/>
   * 1) Escaped newline and tab characters (\n, \r and \t) and runs of more than one space are captured as [\\s]+.<br/>
   * 2) A single space is kept as a single space; spaces directly after a newline are dropped.<br/>
   * <br/>
   * For example, "Example string" is returned as-is.
   * 
   * @param s
   *        the source string
   * @return the resulting regex pattern
   */
  public static String createNewLineRegex(String s) {
    // Escaping first means newlines arrive as two-character sequences like "\\n", which the loop
    // detects.
    s = PatternSolver.escapeStringLiteral(s);
    char[] chars = s.toCharArray();
    int len = chars.length;

    StringBuilder out = new StringBuilder();
    boolean lastCharWasNewline = false;
    int spaceCount = 0;

    for (int i = 0; i < len; ++i) {
      char c = chars[i];

      // We have found a space, just keep track
      if (c == ' ') {
        ++spaceCount;
        continue;
      }

      // Check for newline (\\n, \\r, etc), only the first one is important
      if ((c == '\\') && (i < (len - 1))) {
        char nextChar = chars[i + 1];
        switch (nextChar) {
        case 'n':
        case 'r':
        case 't':
          // A run of newlines and tabs collapses to one "[\\s]+".
          if (!lastCharWasNewline) {
            lastCharWasNewline = true;
            // Spaces before a newline are absorbed into its whitespace pattern.
            spaceCount = 0;
            out.append("[\\s]+");
          }
          ++i; // Skip over the next char, since we handled it above
          continue;
        }
      }

      // It's not space or newline (\\n, etc), so it must be a regex char

      // If the last char was not a newline, and it's not a space, we need to do something
      // about the spaces that built up before the this character
      if (!lastCharWasNewline && (spaceCount != 0)) {
        // If there was more than one space, we replace it with a whitespace regex pattern
        if (spaceCount > 1) {
          out.append("[\\s]+");
        } else {
          // Otherwise we just append a space character
          out.append(' ');
        }
      }

      // Finally, we can pass the regex chars through as-is
      lastCharWasNewline = false;
      spaceCount = 0;
      out.append(c);
    }

    // Trailing spaces are flushed by the same rule as inside the string.
    if (!lastCharWasNewline && (spaceCount != 0)) {
      // If there was more than one space, we replace it with a whitespace regex pattern
      if (spaceCount > 1) {
        out.append("[\\s]+");
      } else {
        // Otherwise we just append a space character
        out.append(' ');
      }
    }

    return out.toString();
  }

  /**
   * Returns true if the given string needs special handling for newline text
   * 
   * @param s
   *        The source string
   * @return <code>true</code> if the string contains \r, \n, \t or two consecutive spaces
   */
  public static boolean needsNewLineRegex(String s) {
    if (s == null) return false;

    // Any of these makes a literal match fragile, so a whitespace-tolerant regex is built.
    if (s.indexOf("\r") != -1) return true;
    if (s.indexOf("\n") != -1) return true;
    if (s.indexOf("  ") != -1) return true;
    if (s.indexOf("\t") != -1) return true;

    return false;
  }

}
