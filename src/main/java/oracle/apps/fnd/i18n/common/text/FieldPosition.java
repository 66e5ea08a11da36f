package oracle.apps.fnd.i18n.common.text;

/**
 * Which field of a formatted text the caller wants located (mField), and where the formatter
 * found it: from mBeginIndex up to, not including, mEndIndex.
 */
public class FieldPosition
{
  int mField;
  int mBeginIndex;
  int mEndIndex;

  public FieldPosition(int field)
  {
    mField = field;
  }

  public int getField() { return mField; }

  public int getBeginIndex() { return mBeginIndex; }

  public int getEndIndex() { return mEndIndex; }

  public void setBeginIndex(int i) { mBeginIndex = i; }

  public void setEndIndex(int i) { mEndIndex = i; }

  public String toString()
  {
    return getClass().getName() + "[field=" + mField + ",beginIndex=" + mBeginIndex
      + ",endIndex=" + mEndIndex + "]";
  }
}
