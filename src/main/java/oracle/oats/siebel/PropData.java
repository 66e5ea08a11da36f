/*
 * Cursor over a character array: getNextChar returns the character at m_pos and advances, throwing
 * once past the end.
 */
package oracle.oats.siebel;

final class PropData {
  char[] m_rawData;
  int m_pos;

  public PropData(char[] data, int pos) {
    m_rawData = data;
    m_pos = pos;
  }

  public int getNextChar() throws Exception {
    if (m_rawData.length <= m_pos)
      throw new Exception("Incomplete data");
    else
      return m_rawData[m_pos++];
  }
}
