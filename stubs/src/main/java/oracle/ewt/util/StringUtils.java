// Stand-in for oracle.ewt.util.StringUtils, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.util;

import oracle.ewt.painter.PaintContext;

/** String helpers. */
public class StringUtils
{
  /** The text as it is to be drawn in the context: newlines and tabs shown as spaces. */
  public static String getDisplayString(String text, PaintContext context)
  {
    if (text == null)
      return null;
    return text.replace('\n', ' ').replace('\r', ' ').replace('\t', ' ');
  }

  /** The index of the character after the first single '&' (the mnemonic), or -1; "&&" is a plain '&'. */
  public static int getMnemonicIndex(String text)
  {
    if (text == null)
      return -1;
    int removed = 0;
    for (int i = 0; i < text.length() - 1; i++)
      if (text.charAt(i) == '&')
      {
        if (text.charAt(i + 1) != '&')
          return i - removed;
        i++;
        removed++;
      }
    return -1;
  }

  /** The text without its mnemonic marker; "&&" becomes '&'. */
  public static String stripMnemonic(String text)
  {
    if (text == null)
      return null;
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '&' && i + 1 < text.length())
        c = text.charAt(++i);
      else if (c == '&')
        continue;
      b.append(c);
    }
    return b.toString();
  }
}
