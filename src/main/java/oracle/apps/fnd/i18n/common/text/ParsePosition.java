package oracle.apps.fnd.i18n.common.text;

/**
 * Where a parse starts and, afterwards, where it stopped (mIndex); when it fails, mIndex is
 * left unchanged and mErrorIndex tells where the text could not be read (-1 when it did not
 * fail).
 */
public class ParsePosition
{
  int mIndex;
  int mErrorIndex = -1;

  public ParsePosition(int index)
  {
    mIndex = index;
  }

  public int getIndex() { return mIndex; }

  public void setIndex(int index) { mIndex = index; }

  public int getErrorIndex() { return mErrorIndex; }

  public void setErrorIndex(int index) { mErrorIndex = index; }

  public String toString()
  {
    return getClass().getName() + "[index=" + mIndex + ",errorIndex=" + mErrorIndex + "]";
  }
}
