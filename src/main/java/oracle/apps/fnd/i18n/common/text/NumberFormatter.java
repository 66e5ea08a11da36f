package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Locale;

/**
 * Formats and parses numbers of a locale with a format mask: the mask type tells how the mask
 * is written (see DecimalFormat), and the numeric characters, when given, are the decimal and
 * the group separator to use. The scale shifts the decimal point left before formatting; the
 * rounding mode is one of BigDecimal's.
 */
public abstract class NumberFormatter
{
  protected int mScale = 0;
  protected int mRoundingMode = BigDecimal.ROUND_HALF_EVEN;

  public static NumberFormatter getInstance(Locale locale)
  {
    return new DefaultNumberFormatter(locale);
  }

  public abstract String format(double value, int type, String pattern, char[] separators);

  public abstract String format(long value, int type, String pattern, char[] separators);

  public abstract String format(BigInteger value, int type, String pattern, char[] separators);

  public abstract String format(BigDecimal value, int type, String pattern, char[] separators);

  public abstract String format(Number value, int type, String pattern, char[] separators);

  public abstract Number parse(String text, int type, String pattern, char[] separators)
    throws ParseException;

  public void setRoundingMode(int roundingMode)
  {
    mRoundingMode = roundingMode;
  }

  public void setScale(int scale)
  {
    mScale = scale;
  }
}
