// Stand-in for oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwText.displayFilter;

import oracle.ewt.util.stringFilter.StringFilter;

/** Shows every character as the echo character (password fields); a zero echo character shows the text as it is. */
public class CharEchoFilter implements StringFilter
{
  private final char _echo;

  public CharEchoFilter(char echo)
  {
    _echo = echo;
  }

  public String convertString(String s)
  {
    if (s == null || _echo == 0)
      return s;
    char[] c = new char[s.length()];
    java.util.Arrays.fill(c, _echo);
    return new String(c);
  }
}
