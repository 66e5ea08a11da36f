package oracle.apps.ieu.util;

import java.util.Vector;

/**
 * Splits text at each occurrence of a whole delimiter string (blanks when none is given);
 * empty pieces are skipped.
 */
public class CustomTokenizer
{
  private final Vector m_tokens = new Vector();
  private int m_next;

  public CustomTokenizer(String text)
  {
    this(text, " ");
  }

  public CustomTokenizer(String text, String delimiter)
  {
    if (text == null)
      return;
    if (delimiter == null || delimiter.length() == 0)
    {
      m_tokens.addElement(text);
      return;
    }
    int start = 0;
    while (true)
    {
      int at = text.indexOf(delimiter, start);
      String piece = (at < 0) ? text.substring(start) : text.substring(start, at);
      if (piece.length() > 0)
        m_tokens.addElement(piece);
      if (at < 0)
        break;
      start = at + delimiter.length();
    }
  }

  public int countTokens()
  {
    return m_tokens.size() - m_next;
  }

  public boolean hasMoreTokens()
  {
    return m_next < m_tokens.size();
  }

  public String nextToken()
  {
    if (!hasMoreTokens())
      throw new java.util.NoSuchElementException();
    return (String)m_tokens.elementAt(m_next++);
  }
}
