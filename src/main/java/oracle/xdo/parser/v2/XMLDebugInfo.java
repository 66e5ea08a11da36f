/*
 * Records a line number, column number and system id for each position index in three parallel
 * arrays that start at 1000 slots. setDebugInfo grows all three together before writing, so they
 * always share one length, and the getters return 0 or null for positions at or past that length
 * instead of throwing.
 */
package oracle.xdo.parser.v2;

class XMLDebugInfo
{
  private int lineNumber[];
  private int colNumber[];
  private String systemId[];
  private int size = 1000;

  public XMLDebugInfo()
  {
    lineNumber = new int[size];
    colNumber = new int[size];
    systemId = new String[size];
  }

  void ensureCapacity(int position)
  {
    if (position >= size)
    {
      // Doubling is used unless it is still too small, in which case the size jumps to position +
      // 1: from 1000, position 1500 gives 2000, position 5000 gives 5001.
      int newSize = size * 2;
      if (position >= newSize)
      {
        newSize = position + 1;
      }

      int [] tmp = lineNumber;
      lineNumber = new int[newSize];
      System.arraycopy(tmp, 0, lineNumber, 0, size);

      tmp = colNumber;
      colNumber = new int[newSize];
      System.arraycopy(tmp, 0, colNumber, 0, size);

      String [] tmpstr = systemId;
      systemId = new String[newSize];
      System.arraycopy(tmpstr, 0, systemId, 0, size);

      size = newSize;
    }
  }

  void setDebugInfo(int position, int lno, int cno, String sysId)
  {
    ensureCapacity(position);

    lineNumber[position] = lno;
    colNumber[position] = cno;
    systemId[position] = sysId;
  }

  public int getLineNumber(int position)
  {
    // Only the upper bound is checked, against the current array size rather than the highest
    // position written.
    if (position >= size)
    {
      return 0;
    }
    return lineNumber[position];
  }

  public int getColumnNumber(int position)
  {
    if (position >= size)
    {
      return 0;
    }
    return colNumber[position];
  }

  public String getSystemId(int position)
  {
    if (position >= size)
    {
      return null;
    }
    return systemId[position];
  }
}
