package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;

/**
 * The base of the number formats: how many integer and fraction digits to show, whether to
 * group the integer digits, and whether parsing stops at the decimal separator. Subclasses
 * format each kind of number and parse text.
 */
public abstract class NumberFormat extends Format
{
  private boolean mGroupingUsed = true;
  private boolean mParseIntegerOnly = false;
  private int mMaximumIntegerDigits = 40;
  private int mMinimumIntegerDigits = 1;
  private int mMaximumFractionDigits = 3;
  private int mMinimumFractionDigits = 0;

  public abstract StringBuffer format(double number, StringBuffer result, FieldPosition pos);

  public abstract StringBuffer format(long number, StringBuffer result, FieldPosition pos);

  public abstract StringBuffer format(BigDecimal number, StringBuffer result, FieldPosition pos);

  public abstract StringBuffer format(BigInteger number, StringBuffer result, FieldPosition pos);

  public abstract Number parse(String text, ParsePosition pos);

  /** Formats a Number by its kind; other objects are refused. */
  public StringBuffer format(Object number, StringBuffer result, FieldPosition pos)
  {
    if (number instanceof BigDecimal)
      return format((BigDecimal) number, result, pos);
    if (number instanceof BigInteger)
      return format((BigInteger) number, result, pos);
    if (number instanceof Long || number instanceof Integer || number instanceof Short
        || number instanceof Byte)
      return format(((Number) number).longValue(), result, pos);
    if (number instanceof Number)
      return format(((Number) number).doubleValue(), result, pos);
    throw new IllegalArgumentException("Cannot format given Object as a Number");
  }

  public final String format(double number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public final String format(long number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public final String format(BigDecimal number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public final String format(BigInteger number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public final String format(Number number)
  {
    return format(number, new StringBuffer(), new FieldPosition(0)).toString();
  }

  public Number parse(String text) throws ParseException
  {
    ParsePosition pos = new ParsePosition(0);
    Number result = parse(text, pos);
    if (pos.mIndex == 0)
      throw new ParseException("Unparseable number: \"" + text + "\"", pos.mErrorIndex);
    return result;
  }

  public final Object parseObject(String source, ParsePosition pos)
  {
    return parse(source, pos);
  }

  public boolean isGroupingUsed() { return mGroupingUsed; }

  public void setGroupingUsed(boolean used) { mGroupingUsed = used; }

  public boolean isParseIntegerOnly() { return mParseIntegerOnly; }

  public void setParseIntegerOnly(boolean value) { mParseIntegerOnly = value; }

  public int getMaximumIntegerDigits() { return mMaximumIntegerDigits; }

  /** Also lowers the minimum when it is above the new maximum. */
  public void setMaximumIntegerDigits(int n)
  {
    mMaximumIntegerDigits = Math.max(0, n);
    if (mMinimumIntegerDigits > mMaximumIntegerDigits)
      mMinimumIntegerDigits = mMaximumIntegerDigits;
  }

  public int getMinimumIntegerDigits() { return mMinimumIntegerDigits; }

  /** Also raises the maximum when it is below the new minimum. */
  public void setMinimumIntegerDigits(int n)
  {
    mMinimumIntegerDigits = Math.max(0, n);
    if (mMaximumIntegerDigits < mMinimumIntegerDigits)
      mMaximumIntegerDigits = mMinimumIntegerDigits;
  }

  public int getMaximumFractionDigits() { return mMaximumFractionDigits; }

  public void setMaximumFractionDigits(int n)
  {
    mMaximumFractionDigits = Math.max(0, n);
    if (mMinimumFractionDigits > mMaximumFractionDigits)
      mMinimumFractionDigits = mMaximumFractionDigits;
  }

  public int getMinimumFractionDigits() { return mMinimumFractionDigits; }

  public void setMinimumFractionDigits(int n)
  {
    mMinimumFractionDigits = Math.max(0, n);
    if (mMaximumFractionDigits < mMinimumFractionDigits)
      mMaximumFractionDigits = mMinimumFractionDigits;
  }

  public int hashCode()
  {
    return mMaximumIntegerDigits * 37 + mMaximumFractionDigits;
  }

  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null || getClass() != obj.getClass())
      return false;
    NumberFormat other = (NumberFormat) obj;
    return mGroupingUsed == other.mGroupingUsed && mParseIntegerOnly == other.mParseIntegerOnly
      && mMaximumIntegerDigits == other.mMaximumIntegerDigits
      && mMinimumIntegerDigits == other.mMinimumIntegerDigits
      && mMaximumFractionDigits == other.mMaximumFractionDigits
      && mMinimumFractionDigits == other.mMinimumFractionDigits;
  }
}
