/*
 * Formats double, long, BigDecimal and BigInteger values as text and parses text back into a
 * Number, following a pattern of digit, grouping, decimal, exponent and affix characters. A
 * constructor or applyPattern reads the pattern into digit limits, grouping sizes, a multiplier, a
 * decimal-point scale and four affix patterns, and expandAffixes turns those into the literal
 * prefixes and suffixes using the current DecimalFormatSymbols. Each format method applies the
 * multiplier and scale, loads the value into the shared m_DigitList while holding its lock, and
 * leaves the rest to subformat; parse takes the same lock and fills the list through subparse.
 * Pattern type 10 is first rewritten by convert from a letter-based model (9, 0, G, D, L, MI, PR
 * and so on) into the character pattern, and under type 12 trailing grouping separators scale the
 * value down.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

public class DecimalFormat extends NumberFormat
{
  public static final String RCS_ID = "$Header: DecimalFormat.java 120.5 2007/06/27 23:56:41 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

  /**
   * Maps a Locale to the default number pattern taken from java.text; it is shared by all
   * instances, and Hashtable's own synchronization covers constructors running at the same time.
   */
  private static Hashtable m_CachedLocaleData =
          new Hashtable(3);
  /**
   * Holds the converted pattern for each input string of getJavaNumberFormatFromOracle, so convert
   * runs once for each distinct model string.
   */
  private static Hashtable m_CachedConvertedPatternOracleToJava =
          new Hashtable(10);

  /**
   * Always a private copy: the constructors and setDecimalFormatSymbols store a clone, and
   * getDecimalFormatSymbols hands out a clone.
   */
  private DecimalFormatSymbols m_Symbols = null;
  private int  m_GroupingSize = 3;// The grouping size for DecimalFormat.
  private int  m_SecondGroupingSize = 3;// The secondary grouping size for DecimalFormat.
  private int  m_Multiplier = 1;// The multiplier for use in percent, permill, etc.
  /**
   * setScale keeps this equal to 10 to the power m_Scale; format(double) divides by it, while the
   * BigDecimal path moves the decimal point by m_Scale instead.
   */
  private int  m_Divider = 1;   // The divisor if we're in 'scale' mode.
  private int  m_Scale = 0;     // How many digits to shift the decimal point left.
  private boolean m_DecimalSeparatorAlwaysShown = false;
  /**
   * applyPattern sets this when the pattern holds a currency sign; both subformat and subparse
   * then use the monetary separator in place of the decimal separator.
   */
  private transient boolean m_IsCurrencyFormat = false;
  /**
   * Handed to every DigitList.set call and to the BigDecimal division in parse; under the
   * half-even default, 2.5 rounded to 0 places gives 2.
   */
  private int  m_RoundingMode = BigDecimal.ROUND_HALF_EVEN;
  private boolean m_UseExponentialNotation;// Whether to use exponential notation.
  private boolean m_UseExponentialSign = false;
  private byte  m_MinExponentDigits;// The minimum number of digits used to display the exponent when a number is formatted in exponential notation.
  /**
   * One digit buffer reused by every format and parse call on this instance; every user locks on
   * it, and clone gives the copy its own buffer.
   */
  private transient DigitList m_DigitList = new DigitList();
  /**
   * These are the literal affixes written around formatted numbers and matched in parse;
   * expandAffixes rebuilds them from the pattern fields unless a setter has cleared the matching
   * pattern.
   */
  private String  m_PositivePrefix = "";
  private String  m_PositiveSuffix = "";
  private String  m_NegativePrefix = "-";
  private String  m_NegativeSuffix = "";
  /**
   * These use an internal form in which a quote before a character marks a symbol to be replaced
   * on expansion, so "'%" expands to the locale's percent sign.
   */
  private String  m_PosPrefixPattern; // The prefix pattern for non-negative numbers.
  private String  m_PosSuffixPattern; // The suffix pattern for non-negative numbers.
  private String  m_NegPrefixPattern; // The prefix pattern for negative numbers.
  private String  m_NegSuffixPattern; // The suffix pattern for negative numbers.
  private String  m_OriginalPattern; // The original pattern

  /**
   * Special pattern characters.
   */
  private static final char PATTERN_ZERO_DIGIT = '0';
  private static final char PATTERN_GROUPING_SEPARATOR = ',';
  private static final char PATTERN_DECIMAL_SEPARATOR = '.';
  private static final char PATTERN_PER_MILLE = '\u2030';
  private static final char PATTERN_PERCENT = '%';
  private static final char PATTERN_DIGIT = '#';
  private static final char PATTERN_SEPARATOR = ';';
  private static final char PATTERN_EXPONENT = 'E';
  private static final char PATTERN_MINUS = '-';
  private static final char PATTERN_PLUS = '+';
  private static final char CURRENCY_SIGN = '\u00A4';
  private static final char QUOTE = '\'';

  /**
   * Upper limit on integer and fraction digits for a Java double
   */
  private static final int DOUBLE_INTEGER_DIGITS  = 309;
  private static final int DOUBLE_FRACTION_DIGITS = 340;


  /**
   * Constants
   */
  private static final int STATUS_INFINITE = 0;
  private static final int STATUS_POSITIVE = 1;
  private static final int STATUS_LENGTH = 2;

  private static final int SCALE_SIZE = 3;



  //------------------------------------------------------------------------------
  //----------------------------------------------
  // CONSTRUCTORS.
  //----------------------------------------------
  //------------------------------------------------------------------------------
  public DecimalFormat()
  {
    this(Locale.getDefault());
  }


  public DecimalFormat(int type, String pattern)
  {
    this(type, pattern, Locale.getDefault());
  }


  /**
   * The pattern is looked up once per Locale and cached, then applied with type 11, which takes
   * neither the type-10 conversion path nor the type-12 scaling path.
   */
  public DecimalFormat(Locale loc)
  {
    String pattern = (String)m_CachedLocaleData.get(loc);
  
    if( pattern == null )
    {
      pattern = ((java.text.DecimalFormat)java.text.NumberFormat.getNumberInstance(loc)).toPattern();
      m_CachedLocaleData.put(loc, pattern);
    }
                     
    // The symbols must be set before applyPattern, because expandAffixes reads them to build the
    // affixes.
    m_Symbols = new DecimalFormatSymbols(loc);
    applyPattern(11, pattern, false);
  }


  public DecimalFormat(int type, String pattern, Locale loc)
  {
    m_Symbols = new DecimalFormatSymbols(loc);
    applyPattern(type, pattern, false);
  }




  public DecimalFormat(int type, String pattern, DecimalFormatSymbols symbols)
  {
    // Works on a clone of the caller's symbols, not on the object passed in.
    m_Symbols = (DecimalFormatSymbols)symbols.clone();
    applyPattern(type, pattern, false);
  }


  //----------------------------------------------
  /**
   * Format the double.
   */
  //----------------------------------------------
  public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition)
  {
    // Both positions are reset first, so a field that is never reached reports 0..0.
    fieldPosition.mBeginIndex = 0;
    fieldPosition.mEndIndex = 0;

    // Field 0 is the integer part of the number.
    if( Double.isNaN(number) )
    {
      int iStart = result.length();
      if( fieldPosition.mField == 0 ) fieldPosition.mBeginIndex = iStart;
      result.append(m_Symbols.mNaN);
      if( fieldPosition.mField == 0 ) fieldPosition.mEndIndex = result.length();
      return result;
    }

    // Do this BEFORE checking to see if value is negative or infinite (in
    // case multiplying by the multiplier causes the value to change
    // from positive to negative, or infinite to finite vice versa.)
    boolean isNegative = ((number * m_Multiplier < 0.0) || (number == 0.0 && 1 / (number * m_Multiplier) < 0.0));

    // Special case for NEGATIVE zero
    if( isNegative ) number = -number;

    // Apply the multiplier.
    if( m_Multiplier != 1) number *= m_Multiplier;

    // With setScale(3), m_Divider is 1000, so 1234567.0 becomes 1234.567 before rounding.
    if( m_Scale != 0 ) number /= m_Divider;


    // Or infinite
    if( Double.isInfinite(number) )
    {
      appendAffix(result, isNegative, true);
      if( fieldPosition.mField == 0 ) fieldPosition.mBeginIndex = result.length();
      result.append(m_Symbols.mInfinity);
      if( fieldPosition.mField == 0 ) fieldPosition.mEndIndex = result.length();
      appendAffix(result, isNegative, false);
    }
    else
    {
      // The lock keeps set and subformat on the shared list from interleaving with another
      // thread's call. In exponential mode the digit count passed is the sum of the maximum
      // integer and fraction digits; otherwise it is the maximum fraction digits alone.
      synchronized(m_DigitList)
      {
        m_DigitList.set(number, m_UseExponentialNotation ? getMaximumIntegerDigits() + getMaximumFractionDigits() : getMaximumFractionDigits(), !m_UseExponentialNotation, m_RoundingMode, isNegative);
        result = subformat(result, fieldPosition, isNegative, false);
      }
    }

    return result;
  }


  //----------------------------------------------
  /**
   * Format the long.
   */
  //----------------------------------------------
  public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition)
  {
    fieldPosition.mBeginIndex = 0;
    fieldPosition.mEndIndex = 0;
    // The sign is decided after the multiplier, so -5 with multiplier -1 is formatted as positive.
    boolean isNegative = ((number * m_Multiplier) < 0);
    if( isNegative ) number = -number;

    // In general, long values always represent real finite numbers, so
    // we don't have to check for +/- Infinity or NaN.  However, there
    // is one case we have to be careful of:  The multiplier can push
    // a number near MIN_VALUE or MAX_VALUE outside the legal range.  We
    // check for this before multiplying, and if it happens we format
    // the value as a double.
    if( m_Multiplier != 1 && m_Multiplier != 0 )
    {
      boolean tooBig = false;

      if( number < 0 )// This can only happen if number == Long.MIN_VALUE.
      {
        // Check for the smallest value that, when multiplied by
        // m_multiplier, produces a result less than Long.MIN_VALUE.
        long cutoff = Long.MIN_VALUE / Math.abs(m_Multiplier);
        tooBig = number < cutoff;
      }
      else// number > 0 && m_multiplier != 0 so the product is positive.
      {
        // Check for the largest value that, when multiplied by
        // m_multiplier, produces a result greater than Long.MAX_VALUE.
        long cutoff = Long.MAX_VALUE / Math.abs(m_Multiplier);
        // With multiplier 100 the cutoff is Long.MAX_VALUE / 100 = 92233720368547758, and any
        // larger value goes through the double overload instead.
        tooBig = number > cutoff;
      }

      if( tooBig )
      {
        // The original sign is restored because the double overload works out the sign itself.
        return format((double) (isNegative ? -number : number), result, fieldPosition);
      }
    }

    // Scaling creates fraction digits, so a scaled long goes through the BigDecimal overload,
    // which applies the multiplier and movePointLeft itself; the sign is restored for the same
    // reason as above.
    if( m_Scale != 0 )
    {
      BigDecimal bigDecimalResult = BigDecimal.valueOf(isNegative ? -number : number);
      return format(bigDecimalResult, result, fieldPosition);
    }

    // Even if the pre-multiplied value can't be represented by a long,
    // it is possible for the post-multiplied value to fall in the legal
    // range.  For example, -9223372036854775808 * -1 causes no problem
    // but is outside the legal long range (it's one greater than
    // Long.MAX_VALUE).  So we next try after the multiplier is applied.
    number *= m_Multiplier;

    synchronized(m_DigitList)
    {
      // Outside exponential mode the digit count passed is 0, and subformat gets isInteger true,
      // so fraction places get only the zeros the minimum asks for: 42 with "0.00" gives 42.00.
      m_DigitList.set(number, m_UseExponentialNotation ? getMaximumIntegerDigits() + getMaximumFractionDigits() : 0, m_RoundingMode);
      result = subformat(result, fieldPosition, isNegative, true);
    }

    return result;
  }


  //----------------------------------------------
  /**
   * Format the BigDecimal.
   */
  //----------------------------------------------
  public StringBuffer format(BigDecimal number, StringBuffer result, FieldPosition fieldPostition)
  {
    // Apply the multiplier.
    if( m_Multiplier != 1) number = number.multiply(BigDecimal.valueOf(m_Multiplier));

    if( m_Scale != 0 ) number = number.movePointLeft(m_Scale);

    // The sign comes from the product itself, so a negative multiplier flips it.
    synchronized(m_DigitList)
    {
      m_DigitList.set(number, m_UseExponentialNotation ? getMaximumIntegerDigits() + getMaximumFractionDigits() : getMaximumFractionDigits(), !m_UseExponentialNotation, m_RoundingMode);

      result = subformat(result, fieldPostition, (number.signum() < 0), false);
    }

    return result;
  }



  //----------------------------------------------
  /**
   * Format the BigInteger.
   */
  //----------------------------------------------
  public StringBuffer format(BigInteger number, StringBuffer result, FieldPosition fieldPostition)
  {
    // Scaling produces a fraction, so the value goes to the BigDecimal overload, which applies the
    // multiplier there; returning first means the multiplier is applied only once.
    if( m_Scale != 0 )
    {
      BigDecimal bigDecResult = new BigDecimal(number);
      return format(bigDecResult, result, fieldPostition);
    }

    // Apply the multiplier.
    if( m_Multiplier != 1) number = number.multiply(BigInteger.valueOf(m_Multiplier));

    synchronized(m_DigitList)
    {
      m_DigitList.set(number, m_UseExponentialNotation ? getMaximumIntegerDigits() + getMaximumFractionDigits() : 0, m_RoundingMode);

      result = subformat(result, fieldPostition, (number.signum() < 0), false);
    }

    return result;
  }



  //----------------------------------------------
  /**
   * Parses text from a string to produce a Number.
   */
  //----------------------------------------------
  public Number parse(String text, ParsePosition parsePosition)
  {
    // NaN is matched before any affix, so it parses only when written bare at the current index.
    if (text.regionMatches(parsePosition.mIndex, m_Symbols.mNaN, 0, m_Symbols.mNaN.length()))
    {
      parsePosition.mIndex += m_Symbols.mNaN.length();
      return new Double(Double.NaN);
    }

    boolean[] status = new boolean[STATUS_LENGTH];

    synchronized(m_DigitList)
    {
      // When subparse fails, it has already set the error index, and null is returned.
      if( !subparse(text, parsePosition, m_DigitList, false, status) ) return null;

      Number number = null;

      if (status[STATUS_INFINITE])
        number = new Double(status[STATUS_POSITIVE] ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY);
      else if (status[STATUS_POSITIVE] == false && m_DigitList.isZero())
        number = new Double(-0.0);
      else
      {
        // Undo the multiplier and the scale by moving the decimal point for
        // each factor of ten; what is left of the multiplier is divided out.
        int multiplier = m_Multiplier;
        // With multiplier 100, parsing "50" gives digits 5,0 at decimalAt 2, which is lowered
        // twice to 0, i.e. 0.50. A multiplier such as 3 has no factor of ten and is divided out
        // further down.
        while( multiplier % 10 == 0 )
        {
          m_DigitList.mDecimalAt--;
          multiplier /= 10;
        }

        int divider = m_Divider;
        // The scale is undone the other way round: an m_Divider of 1000 raises decimalAt by three,
        // so text 1235 read with scale 3 becomes 1235000.
        while( divider % 10 == 0 )
        {
          m_DigitList.mDecimalAt++;
          divider /= 10;
        }

            // A whole result with nothing left to divide becomes a Long when its bitLength is
            // below 64, meaning it fits in a long; otherwise it becomes a BigInteger. Any other
            // result is a BigDecimal.
            if(multiplier == 1 && m_DigitList.isIntegral())
            {
              BigInteger i = m_DigitList.getBigInteger(status[STATUS_POSITIVE]);
              number = (i.bitLength() < 64)? (Number)new Long(i.longValue()): i;
            }
            else
            {
              BigDecimal d = m_DigitList.getBigDecimal(status[STATUS_POSITIVE]);

              if( multiplier == 1 )
                number = d;
              else
                number = d.divide(BigDecimal.valueOf(multiplier), m_RoundingMode);
            }
      }
      return number;
    }
  }


  //----------------------------------------------------------------------------
  // Methods overriding methods in the parent.
  //----------------------------------------------------------------------------
  public void applyPattern(int type, String pattern)
  {
    // Public patterns are always read with the ASCII pattern characters, not the localized ones.
    applyPattern(type, pattern, false);
  }


  /**
   * The value is clamped to DOUBLE_INTEGER_DIGITS; the fraction setters below clamp to
   * DOUBLE_FRACTION_DIGITS in the same way.
   */
  public void setMaximumIntegerDigits(int newValue)
  {
    super.setMaximumIntegerDigits(Math.min(newValue, DOUBLE_INTEGER_DIGITS));
  }


  public void setMinimumIntegerDigits(int newValue)
  {
    super.setMinimumIntegerDigits(Math.min(newValue, DOUBLE_INTEGER_DIGITS));
  }


  public void setMaximumFractionDigits(int newValue)
  {
    super.setMaximumFractionDigits(Math.min(newValue, DOUBLE_FRACTION_DIGITS));
  }


  public void setMinimumFractionDigits(int newValue)
  {
    super.setMinimumFractionDigits(Math.min(newValue, DOUBLE_FRACTION_DIGITS));
  }


  /**
   * The value is passed on unchanged to DigitList and to BigDecimal.divide, so it must be one of
   * the BigDecimal rounding constants, such as BigDecimal.ROUND_HALF_UP.
   */
  public void setRoundingMode(int rm)
  {
    this.m_RoundingMode = rm;
  }


  public int getRoundingMode()
  {
    return m_RoundingMode;
  }


  //----------------------------------------------------------------------------
  // DecimalFormat methods.
  //----------------------------------------------------------------------------
  public int getGroupingSize()
  {
    return getFirstGroupingSize();
  }


  public int getFirstGroupingSize()
  {
    return m_GroupingSize;
  }


  public int getSecondGroupingSize()
  {
    return m_SecondGroupingSize;
  }


  /**
   * Setting both sizes gives uniform groups, as in 1,234,567.
   */
  public void setGroupingSize(int newValue)
  {
    setFirstGroupingSize(newValue);
    setSecondGroupingSize(newValue);
  }


  /**
   * This is the size of the group nearest the decimal separator; subformat uses
   * m_SecondGroupingSize for every group further left.
   */
  public void setFirstGroupingSize(int newValue)
  {
    m_GroupingSize = (byte) newValue;
  }


  public void setSecondGroupingSize(int newValue)
  {
    m_SecondGroupingSize = (byte) newValue;
  }


  /**
   * Callers get a copy, so they cannot change this format's symbols; null comes back only if
   * cloning throws.
   */
  public DecimalFormatSymbols getDecimalFormatSymbols()
  {
    try
    {
      return (DecimalFormatSymbols)m_Symbols.clone();
    }
    catch(Exception ignored) {}

    return null;
  }


  /**
   * The affixes are expanded again because the symbols decide what the quoted percent, minus and
   * currency markers turn into; if cloning throws, the old symbols stay.
   */
  public void setDecimalFormatSymbols(DecimalFormatSymbols newSymbols)
  {
    try
    {
      m_Symbols = (DecimalFormatSymbols)newSymbols.clone();
      expandAffixes();
    }
    catch(Exception ignored) {}
  }


  public String getPositivePrefix()
  {
    return m_PositivePrefix;
  }


  /**
   * Clearing the pattern makes expandAffixes keep this literal even after a symbols change, and
   * makes toPattern write it as quoted text; the other three affix setters work the same way.
   */
  public void setPositivePrefix(String newString)
  {
    m_PositivePrefix = newString;
    m_PosPrefixPattern = null;
  }


  public String getNegativePrefix()
  {
    return m_NegativePrefix;
  }


  public void setNegativePrefix(String newString)
  {
    m_NegativePrefix = newString;
    m_NegPrefixPattern = null;
  }


  public String getPositiveSuffix()
  {
    return m_PositiveSuffix;
  }


  public void setPositiveSuffix(String newString)
  {
    m_PositiveSuffix = newString;
    m_PosSuffixPattern = null;
  }


  public String getNegativeSuffix()
  {
    return m_NegativeSuffix;
  }


  public void setNegativeSuffix(String newString)
  {
    m_NegativeSuffix = newString;
    m_NegSuffixPattern = null;
  }


  public int getMultiplier()
  {
    return m_Multiplier;
  }


  /**
   * The format methods multiply by this value and parse undoes it; applyPattern sets 100 for
   * percent, 1000 for per mille and 1 otherwise.
   */
  public void setMultiplier(int newValue)
  {
    m_Multiplier = newValue;
  }


  public int getScale()
  {
    return m_Scale;
  }


  /**
   * m_Divider is kept at 10 to the power newValue, so setScale(3) sets it to 1000, and scale 0
   * leaves it at 1.
   */
  public void setScale(int newValue)
  {
    if( newValue < 0 ) throw new ArithmeticException("Negative scale");

    m_Scale = newValue;

    int tmp = 1;

    if( newValue != 0 )
      for(int i = 0; i < newValue; tmp *= 10, i++);

    m_Divider = tmp;
  }


  public boolean isDecimalSeparatorAlwaysShown()
  {
    return m_DecimalSeparatorAlwaysShown;
  }


  /**
   * When this is true the separator is written even with no fraction digits, so 12 with "#0."
   * gives "12.".
   */
  public void setDecimalSeparatorAlwaysShown(boolean newValue)
  {
    m_DecimalSeparatorAlwaysShown = newValue;
  }


  /**
   * Writes the literal prefix or suffix for the sign and returns its length; exponent signs are
   * written separately in subformat.
   */
  private int appendAffix(StringBuffer buffer, boolean isNegative, boolean isPrefix)
  {
     String affixPat = null;

     if( isPrefix )
       affixPat = isNegative ?  m_NegativePrefix :  m_PositivePrefix;
     else
       affixPat = isNegative ?  m_NegativeSuffix :  m_PositiveSuffix;

     buffer.append(affixPat);

     return affixPat.length();
  }


  /**
   * Writes the prefix, digits and suffix from m_DigitList, which the caller has filled and locked.
   * isInteger is true only when called from format(long). The list holds characters based on '0',
   * so zeroDelta moves each one to the locale's zero digit; a zero digit of U+0660 gives a delta
   * of 1584.
   */
  private StringBuffer subformat(StringBuffer result, FieldPosition fieldPosition, boolean isNegative, boolean isInteger)
  {
    char zeroDigit = m_Symbols.mZeroDigit;
    int  zeroDelta = zeroDigit - 48;// '0'
    char grouping  = m_Symbols.mGroupingSeparator;
    char decimal   = m_IsCurrencyFormat ? m_Symbols.mMonetarySeparator : m_Symbols.mDecimalSeparator;

    // A zero value gets decimalAt 0, so it prints the minimum integer digits and exponent 0.
    if( m_DigitList.isZero() ) m_DigitList.mDecimalAt = 0;// Normalize

    // Append the prefix.
    appendAffix(result, isNegative, true);

    // These stay -1 until the digits are written, and the field positions are corrected once the
    // real ends are known.
    int intEnd = -1;
    int fracBegin = -1;
    int fracEnd = -1;

    int field = fieldPosition.mField;
    int begin = result.length();

    // Field 0 is the integer part, field 1 the fraction part.
    if( field == 0 )
    {
      fieldPosition.mBeginIndex = begin;
      fieldPosition.mEndIndex = intEnd;
    }
    else if( field == 1 )
    {
      fieldPosition.mBeginIndex = fracBegin;
      fieldPosition.mEndIndex = fracEnd;
    }

    if( m_UseExponentialNotation )
    {
      // digitCount becomes the exponent.
      int digitCount = m_DigitList.mDecimalAt;
      
      int sigDigits, maxIntDigits, minIntDigits;

      maxIntDigits = getMaximumIntegerDigits();
      minIntDigits = getMinimumIntegerDigits();

      // More integer places than required means the exponent is a multiple of maxIntDigits. With
      // "##0.###E0" (max 3, min 1), 12345 has decimalAt 5 and gets exponent ((5-1)/3)*3 = 3,
      // giving 12.345E3; 0.00123 has decimalAt -2 and gets ((-2-3)/3)*3 = -3, since Java integer
      // division truncates toward zero.
      if( maxIntDigits > 1 && maxIntDigits > minIntDigits )
      {
         // Group the digits by the number of integer digits
         if( digitCount >= 1 )
           digitCount = ((digitCount - 1)/maxIntDigits) * maxIntDigits;
         else
           digitCount = ((digitCount - maxIntDigits)/maxIntDigits) * maxIntDigits;

         sigDigits = 1;
      }
      else// It's a fixed exponent
      {
        digitCount -= minIntDigits;
        sigDigits = minIntDigits;
      }

      int numIntDigits = sigDigits + getMinimumFractionDigits();
      int totalDigits = m_DigitList.isZero() ? sigDigits : (m_DigitList.mDecimalAt - digitCount);

      if( numIntDigits < totalDigits ) numIntDigits = totalDigits;

      int numFractionDigits = totalDigits + getMaximumFractionDigits();
      int totalDigitsBuffer = (numFractionDigits > numIntDigits) ? numFractionDigits : numIntDigits;


      int numGroupingCharacters = totalDigits + getMinimumFractionDigits();
      if( m_DigitList.mCount > numGroupingCharacters ) numGroupingCharacters = m_DigitList.mCount;

      // The decimal separator is written on reaching totalDigits; after that, list digits or
      // padding zeros are written up to numGroupingCharacters, which is the larger of the list
      // length and the integer digits plus the minimum fraction digits.
      for( int p = 0; p < totalDigitsBuffer; p++ )
      {
         if( p == totalDigits )
         {
           intEnd = result.length();
           result.append(decimal);
           fracBegin = result.length();
         }

         if( p < numGroupingCharacters )
           result.append((p < m_DigitList.mCount) ? (char)(m_DigitList.mDigits[p] + zeroDelta) : zeroDigit);
      }

      // If no separator was written, the integer part runs to the end and the fraction part is
      // empty at that point.
      if( intEnd == -1 ) intEnd = result.length();
      if( fracBegin == -1 ) fracBegin = result.length();

      if( field == 0 )
        fieldPosition.mEndIndex = intEnd;
      else if( field == 1)
      {
         fieldPosition.mBeginIndex = fracBegin;
         fieldPosition.mEndIndex = fracBegin;
      }

      result.append(m_Symbols.mExponential);
      if( m_DigitList.isZero() ) digitCount = 0;

      boolean isExpoNeg;

      if( isExpoNeg = digitCount < 0 ) digitCount = -digitCount;

      // The exponent sign reuses the whole negative or positive prefix, not just the minus symbol;
      // a plus sign is added only when the pattern had E+ and the positive prefix is empty.
      if( isExpoNeg )
      {
         result.append(m_NegativePrefix);
      }
      else
      {
        result.append(m_PositivePrefix);
        if( m_UseExponentialSign && ("".equals(m_PositivePrefix) || m_PositivePrefix.length() == 0) ) result.append(m_Symbols.mPlusSign);
      }

      // m_DigitList is refilled with the exponent, which is why the mantissa digits must all be
      // written first; from here on, mDecimalAt is the number of exponent digits.
      m_DigitList.set(digitCount, m_RoundingMode);

      // The exponent is padded to m_MinExponentDigits, so exponent 3 with E00 prints 03.
      for( int i = m_DigitList.mDecimalAt; i < m_MinExponentDigits; i++ )
        result.append(zeroDigit);


      for( int i = 0; i < m_DigitList.mDecimalAt; i++ )
        result.append((i < m_DigitList.mCount) ? (char)(m_DigitList.mDigits[i] + zeroDelta) : zeroDigit);

      int expEnd = result.length();

      // For field 1, the fraction position stretches to the end of the exponent.
      if( field == 1) fieldPosition.mEndIndex = expEnd;
    }
    else
    {
      int minIntegerDigits = getMinimumIntegerDigits();
      int digitIndex = m_DigitList.mDecimalAt;

      // Every integer digit of the value is shown, even beyond the pattern's minimum, up to the
      // maximum integer digits. Past that cap the leading digits are dropped, so a maximum of 3
      // prints 12345 as 345.
      if( m_DigitList.mDecimalAt > 0 && minIntegerDigits < m_DigitList.mDecimalAt ) minIntegerDigits = m_DigitList.mDecimalAt;

      int maxIntegerDigits = getMaximumIntegerDigits();

      if( minIntegerDigits > maxIntegerDigits ) minIntegerDigits = maxIntegerDigits;

      int iBegin = result.length(); // Beginning of integer.

      boolean isGrouping = isGroupingUsed();
      boolean shouldGroup = false;

      // The integer digits are built from right to left in temp, so groups are counted outward
      // from the decimal separator.
      StringBuffer temp = new StringBuffer();

      // The integer digits are collected from right to left.
      for( int i = 1; i <= minIntegerDigits; i++)
      {
        // The first group uses m_GroupingSize and every later one uses m_SecondGroupingSize. With
        // sizes 3 and 2, 1234567 gets a separator after i = 3 and after i = 5, since (5 - 3) % 2
        // == 0, giving 12,34,567; the test i < minIntegerDigits keeps a separator off the left
        // end.
        int thisGroupSize = shouldGroup? m_SecondGroupingSize : m_GroupingSize;

        if( digitIndex > 0 )
        {
           digitIndex--;
           char ch = (char)(m_DigitList.mDigits[digitIndex] + zeroDelta);
           // A position at or beyond mCount prints the zero digit, which covers trailing integer
           // zeros that are not stored in the list.
           if( digitIndex < m_DigitList.mCount)
             temp.insert(0, ch);
           else
             temp.insert(0, zeroDigit);

           if(isGrouping && 
              thisGroupSize != 0 &&
              (i - (shouldGroup? m_GroupingSize : 0)) % thisGroupSize == 0 && i < minIntegerDigits)
           {
              temp.insert(0, grouping);
              shouldGroup = true;
           }
        }
        else
        {
           if( i <= minIntegerDigits) temp.insert(0, zeroDigit);
           
           if(isGrouping && thisGroupSize != 0 && (i - (shouldGroup ? m_GroupingSize : 0)) % thisGroupSize == 0 && i < minIntegerDigits)
           {
              temp.insert(0, grouping);
              shouldGroup = true;
           }
        }
      }

      result.append(temp.toString());

      int iEnd = result.length();

      if( field == 0 )
        fieldPosition.mEndIndex = iEnd;

      // Fraction digits start at index decimalAt in the list, or at 0 when the value is below one.
      int pos = (m_DigitList.mDecimalAt > 0)? m_DigitList.mDecimalAt : 0;// Get fraction digits, which begin after pos

      int maxFracDigits = getMaximumFractionDigits();

      int minFracDigits = getMinimumFractionDigits();

      // The separator is needed if a minimum fraction is set or, for input other than long, if
      // list digits remain after the integer part.
      boolean decimalSeparatorAlwaysVisible = (minFracDigits > 0 || !isInteger && pos < m_DigitList.mCount);

      // When nothing was written for the integer part and no fraction follows, a single zero keeps
      // the number from being empty, so 0 with "#" gives 0.
      if( !decimalSeparatorAlwaysVisible && result.length() == iBegin) result.append(zeroDigit);

      if( m_DecimalSeparatorAlwaysShown || decimalSeparatorAlwaysVisible ) result.append(decimal);

      if( field == 1 )
      {
         fieldPosition.mBeginIndex = result.length();
         fieldPosition.mEndIndex = result.length();
      }


      // Each place up to the maximum is written only while below the minimum or while digits
      // remain. A negative decimalAt means leading fraction zeros: 0.05 is digit 5 at decimalAt
      // -1, so with "0.00" place 0 gets a zero (-1 > -2) and place 1 gets the 5, giving 0.05.
      for( int i = 0; i < maxFracDigits; i++ )
      {
        if( i < minFracDigits || !isInteger && pos < m_DigitList.mCount )
          if( (-1 - i) > (m_DigitList.mDecimalAt - 1) )
            result.append(zeroDigit);
          else if( !isInteger && pos < m_DigitList.mCount )
          {
             result.append((char)(m_DigitList.mDigits[pos++] + zeroDelta));
          }
          else
          {
             result.append(zeroDigit);
          }
      }
    }

    fracEnd = result.length();

    if( field == 1 ) fieldPosition.mEndIndex = fracEnd;

    // Append the suffix.
    appendAffix(result, isNegative, false);

    return result;
  }


  //----------------------------------------------
  /*
   *  Apply the parsed pattern to this Format.
   */
  //----------------------------------------------
  private void applyPattern(int type, String pattern, boolean localized)
  {
    // Reads the pattern in one pass per sub pattern. The special characters start as the ASCII set
    // and are replaced by the locale's when localized is true, which no caller here passes.
    char zeroDigit = PATTERN_ZERO_DIGIT;
    char groupingSeparator = PATTERN_GROUPING_SEPARATOR;
    char decimalSeparator = PATTERN_DECIMAL_SEPARATOR;
    char percent = PATTERN_PERCENT;
    char perMill = PATTERN_PER_MILLE;
    char digit = PATTERN_DIGIT;
    char separator = PATTERN_SEPARATOR;
    char exponent = PATTERN_EXPONENT;
    char minus = PATTERN_MINUS;
    char plus = PATTERN_PLUS;

    // The pattern is stored before type 10 converts it, so m_OriginalPattern keeps the caller's
    // text for error messages.
    m_OriginalPattern = pattern;

    // Convert the Oracle number format model into a Java pattern.
    if( type == 10 )
      pattern = getJavaNumberFormatFromOracle(pattern);

    // A localized pattern uses the symbols of the locale.
    if( localized )
    {
      zeroDigit = m_Symbols.mZeroDigit;
      groupingSeparator = m_Symbols.mGroupingSeparator;
      decimalSeparator = m_Symbols.mDecimalSeparator;
      percent = m_Symbols.mPercent;
      perMill = m_Symbols.mPerMill;
      digit = m_Symbols.mDigit;
      separator = m_Symbols.mPatternSeparator;
      // The exponent character is stored in upper case, and the loop also accepts its lower-case
      // form.
      exponent = Character.toUpperCase(m_Symbols.mExponential);
      minus = m_Symbols.mMinusSign;
      plus = m_Symbols.mPlusSign;
    }

    boolean hadNegativeSubPattern = false;

    // These flags are reset so nothing from an earlier pattern carries over; the currency and
    // exponent checks below set them again.
    m_DecimalSeparatorAlwaysShown = false;
    m_IsCurrencyFormat = false;
    m_UseExponentialNotation = false;
    m_UseExponentialSign = false;

    // Number of characters in the number part of the positive sub pattern;
    // the same number of characters is taken as number part of the
    // negative sub pattern.
    int phaseOneLength = 0;
    // When a ';' is found, start is set just past it, so the j == 0 pass begins there. Without
    // one, start stays 0 and the second pass rereads the whole pattern, giving negative affixes
    // equal to the positive ones, which the check after the loop replaces with a copy that has a
    // minus in front.
    int start = 0;

    // There are 1 or 2 sub patterns in a pattern. The first one is the
    // positive sub pattern; the second one, after the separator, is the
    // optional negative one.
    for( int j = 1; j >= 0 && start < pattern.length(); --j )
    {
      boolean inQuote = false;
      StringBuffer prefix = new StringBuffer();
      StringBuffer suffix = new StringBuffer();
      int decimalPos = -1;
      int multiplier = 1;
      int scale = 0;
      int digitLeftCount = 0;
      int zeroDigitCount = 0;
      int digitRightCount = 0;
      // Digits counted since the last grouping separator, -1 until one is seen; groupingCount2
      // keeps the size of the group before it.
      byte groupingCount = -1;
      byte groupingCount2 = -1;
      boolean sawGrouping = false;

      // 0: prefix, 1: number part, 2: suffix
      int phase = 0;

      StringBuffer affix = prefix;// Starts with prefix

      for( int pos = start; pos < pattern.length(); pos++ )
      {
        char c = pattern.charAt(pos);

        switch(phase)
        {
          case 0:
          case 2:
            // Inside quotes everything is literal except the quote itself; a doubled quote stays
            // doubled, so expandAffix turns it into one quote.
            if( insideQuoteCheck(inQuote) )
            {
              if( c == QUOTE )
              {
                if( pos + 1 < pattern.length() && pattern.charAt(pos + 1) == QUOTE )
                {
                  pos++;
                  affix.append("''");
                }
                else
                {
                  inQuote = false;
                }
                break;
              }
            }
            else
            {
              // The first digit or separator character ends the prefix, and pos-- makes phase 1
              // read that character again.
              if( c == digit || c == zeroDigit || c == groupingSeparator || c == decimalSeparator )
              {
                phase = 1;
                pos--;
                break;
              }
              else if( c == CURRENCY_SIGN )
              {
                // A single currency sign marks the local currency symbol and a doubled one the
                // international symbol; both are stored quoted, and the format switches to the
                // monetary separator.
                boolean doubled = pos + 1 < pattern.length() && pattern.charAt(pos + 1) == CURRENCY_SIGN;

                if( doubled ) pos++;

                m_IsCurrencyFormat = true;
                affix.append(doubled ? "'\u00A4\u00A4" : "'\u00A4");
                break;
              }
              else if( c == QUOTE )
              {
                if( pos + 1 < pattern.length() && pattern.charAt(pos + 1) == QUOTE )
                {
                  pos++;
                  affix.append("''");
                }
                else
                {
                  inQuote = true;
                }
                break;
              }
              else if( c == separator )
              {
                // A ';' is allowed only in the positive suffix; there it ends the positive sub
                // pattern and records where the negative one starts.
                if( phase == 0 || j == 0 )
                {
                  throw new IllegalArgumentException("Unquoted special character '" + c + "' in pattern \"" + pattern + '"');
                }

                start = pos + 1;
                pos = pattern.length();
                break;
              }
              else if( c == percent )
              {
                // Percent scales by 100 and per mille by 1000 when formatting; only one of them
                // may appear in a sub pattern.
                if( multiplier != 1 )
                {
                  throw new IllegalArgumentException("Too many percent/permille characters in pattern \"" + pattern + '"');
                }
                multiplier = 100;
                affix.append("'%");
                break;
              }
              else if( c == perMill )
              {
                if( multiplier != 1 )
                {
                  throw new IllegalArgumentException("Too many percent/permille characters in pattern \"" + pattern + '"');
                }
                multiplier = 1000;
                affix.append("'\u2030");
                break;
              }
              else if( c == minus )
              {
                // The minus is stored quoted so that it expands to the locale's minus sign.
                affix.append("'-");
                break;
              }
            }

            // Any other character is literal affix text.
            affix.append(c);
            break;

          case 1:/* inside the number part of a pattern */
            // Only the positive sub pattern defines the digits; its length is counted so that the
            // number part of the negative sub pattern can be skipped by length alone.
            if( j == 1 )
            {
              phaseOneLength++;

              if( c == digit )
              {
                // A '#' after a '0' counts as an optional right-hand digit, and before any '0' as
                // an optional integer digit; the group length grows only to the left of the
                // decimal separator.
                if( zeroDigitCount > 0 )
                {
                  digitRightCount++;
                }
                else
                {
                  digitLeftCount++;
                }
                if( groupingCount >= 0 && decimalPos < 0 ) groupingCount++;
              }
              else if( c == zeroDigit )
              {
                // A '0' may not follow a right-hand '#', so "0#0" throws.
                if( digitRightCount > 0 ) throw new IllegalArgumentException("Unexpected '0' in pattern \"" + m_OriginalPattern + '"');

                zeroDigitCount++;

                if( groupingCount >= 0 && decimalPos < 0 ) groupingCount++;
              }
              else if( c == groupingSeparator )
              {
                // In pattern type 12 a grouping separator before another grouping
                // separator, a decimal separator, a separator or at the end scales
                // the number down by the group size.
                if( type == 12 )
                {
                  // With "#,##0," the last ',' is at the end, so the scale grows by the group
                  // length of 3, and 1234567 then formats as 1,235. A scaling ',' with no group
                  // before it adds 3, and any other ',' starts a new group as in the other types.
                  if( pos + 1 < pattern.length() && pattern.charAt(pos + 1) == groupingSeparator )
                  {
                    scale += sawGrouping ? groupingCount : 3;
                  }
                  else
                  {
                    if( pos + 1 < pattern.length() && pattern.charAt(pos + 1) == decimalSeparator )
                    {
                      scale += sawGrouping ? groupingCount : 3;
                    }
                    else
                    {
                      if( pos + 1 < pattern.length() && pattern.charAt(pos + 1) == separator )
                      {
                        scale += sawGrouping ? groupingCount : 3;
                      }
                      else
                      {
                        if( pos == pattern.length() - 1 )
                        {
                          scale += sawGrouping ? groupingCount : 3;
                        }
                        else
                        {
                          if( sawGrouping ) groupingCount2 = groupingCount;
                          groupingCount = 0;
                          sawGrouping = true;
                        }
                      }
                    }
                  }
                }
                else
                {
                  if( sawGrouping ) groupingCount2 = groupingCount;
                  groupingCount = 0;
                  sawGrouping = true;
                }
              }
              else if( c == decimalSeparator )
              {
                if( decimalPos >= 0 )
                {
                  throw new IllegalArgumentException("Multiple decimal separators in pattern \"" + pattern + '"');
                }

                // The position of the separator counted in digits, e.g. 4 for "#,##0.00".
                decimalPos = digitLeftCount + zeroDigitCount + digitRightCount;
              }
              else if( c == exponent || c == Character.toLowerCase(exponent) )
              {
                if( m_UseExponentialNotation )
                {
                  throw new IllegalArgumentException("Multiple exponential symbols in pattern \"" + pattern + '"');
                }

                m_UseExponentialNotation = true;

                // E+ makes positive exponents show a plus sign; E- is accepted and skipped.
                if( pos + 1 < pattern.length() )
                {
                  if( pattern.charAt(pos + 1) == plus )
                  {
                    m_UseExponentialSign = true;
                    pos++;
                    phaseOneLength++;
                  }
                  else if( pattern.charAt(pos + 1) == minus )// skip the '-'
                  {
                    pos++;
                    phaseOneLength++;
                  }
                }

                m_MinExponentDigits = 0;

                // Each '0' after E raises the minimum exponent digits, so E00 gives 2; these
                // characters also count toward the length of the number part.
                while( ++pos < pattern.length() && pattern.charAt(pos) == zeroDigit )
                {
                  m_MinExponentDigits++;
                  phaseOneLength++;
                }

                // At least one integer digit and one exponent digit are required, so "0.0E"
                // throws.
                if( digitLeftCount + zeroDigitCount < 1 || m_MinExponentDigits < 1 )
                {
                  throw new IllegalArgumentException("Malformed exponential pattern \"" + m_OriginalPattern + '"');
                }

                phase = 2;// Now in second half of sub pattern
                affix = suffix;// Now append to suffix
                // Stepping back lets the character after the exponent digits be read as suffix.
                pos--;
              }
              else
              {
                // Any other character ends the number part; its count is taken back because it is
                // read again as suffix.
                phase = 2;
                affix = suffix;
                pos--;
                phaseOneLength--;
              }
            }
            else if( --phaseOneLength == 0 )
            {
              phase = 2;
              affix = suffix;
            }
            break;

          default:
            break;
        }
      }

      // A pattern without zero digits like "#.#" gets one zero digit.
      if( zeroDigitCount == 0 && digitLeftCount > 0 && decimalPos >= 0 )
      {
        // "#.##" has decimalPos 1 and three left-hand digits; the '#' just before the point
        // becomes the one required zero, giving digitLeftCount 0 and digitRightCount 2, so 0.5
        // formats as 0.5 rather than .5.
        int n = decimalPos;

        // When the separator comes first, as in ".##", n becomes 1, so one '#' is counted as the
        // zero, while the minimum integer digits stay 0 because decimalPos is 0.
        if( n == 0 ) n++;
        digitRightCount = digitLeftCount - n;

        digitLeftCount = n - 1;

        zeroDigitCount = 1;
      }

      // This rejects optional right-hand digits with no separator ("0#"), a separator outside the
      // digit run, an empty last group such as ',' right before '.' in "#,.0", and an unclosed
      // quote.
      if( decimalPos < 0 && digitRightCount > 0 || decimalPos >= 0 && ( decimalPos < digitLeftCount ||  decimalPos > digitLeftCount + zeroDigitCount) || groupingCount== 0 || inQuote)
        {
          throw new IllegalArgumentException("Malformed pattern \"" + m_OriginalPattern + '"');
        }

      if( j == 1 )
      {
        // The negative affixes start as copies of the positive ones and are replaced if a negative
        // sub pattern follows.
        m_PosPrefixPattern = prefix.toString();
        m_PosSuffixPattern = suffix.toString();
        m_NegPrefixPattern = m_PosPrefixPattern;
        m_NegSuffixPattern = m_PosSuffixPattern;

        int totalDigits = digitLeftCount + zeroDigitCount + digitRightCount;

        // For "#,##0.00": four digits come before the point and three of them are '#', so the
        // minimum integer digits are 1; the maximum fraction digits are 6 - 4 = 2 and the minimum
        // are 3 + 3 - 4 = 2.
        setMinimumIntegerDigits((decimalPos >= 0 ? decimalPos : totalDigits) - digitLeftCount);
        // Without an exponent, the integer part is capped only by the clamp limit; with one, the
        // maximum integer digits are the '#' count plus the minimum, e.g. 3 for "##0.###E0".
        setMaximumIntegerDigits(m_UseExponentialNotation ? digitLeftCount + getMinimumIntegerDigits() : 309);

        setMaximumFractionDigits(decimalPos >= 0 ? (totalDigits - (decimalPos)) : 0);

        setMinimumFractionDigits(decimalPos >= 0 ? (digitLeftCount + zeroDigitCount - decimalPos) : 0);

        setGroupingUsed(groupingCount > 0);// enable or disable. set size below.
        
        if( type != 12 )
        {
          // A second group size is kept only if it differs from the first: "#,##,##0" gives 3 then
          // 2, while "#,###,##0" gives 3 and 3.
          m_GroupingSize       = (groupingCount > 0) ? (int)groupingCount: 0;
          m_SecondGroupingSize = (groupingCount2 > 0 && (groupingCount2 != groupingCount)) ? (int)groupingCount2: m_GroupingSize;
        }
        else
        {
          // A group size of 1 is replaced by 3.
          m_GroupingSize = (groupingCount > 0) ? (((int )(groupingCount) != 1) ? (int )(groupingCount) : 3): 0;

          if( groupingCount2 > 0 && (groupingCount2 != groupingCount))
            m_SecondGroupingSize = (groupingCount2 != 1) ? (int)groupingCount2:3;
          else
            m_SecondGroupingSize = m_GroupingSize;
        }
        
        setMultiplier(multiplier);
        setScale(scale);
        // ".00" (decimalPos 0) and "#0." (decimalPos equal to the digit count) always show the
        // separator.
        setDecimalSeparatorAlwaysShown((decimalPos == 0 || decimalPos == totalDigits));
      }
      else
      {
        m_NegPrefixPattern = prefix.toString();
        m_NegSuffixPattern = suffix.toString();
        hadNegativeSubPattern = true;
      }
    }

    // An empty pattern resets the affixes and digit counts.
    if( pattern.length() == 0 )
    {
      // The loop never runs for an empty pattern, so the positive affixes become empty and the
      // digit limits widen to the clamp maximums; the negative prefix then gets the minus form
      // below.
      m_PosSuffixPattern = "";
      m_PosPrefixPattern = "";
      setMinimumIntegerDigits(0);
      setMaximumIntegerDigits(309);
      setMinimumFractionDigits(0);
      setMaximumFractionDigits(340);
    }

    /**
     * If there is no negative pattern, or if the negative pattern is
     * identical to the positive pattern, then prepend minusSign to the
     * positive pattern to form the negative pattern.
     */
    if( !hadNegativeSubPattern || m_NegPrefixPattern.equals(m_PosPrefixPattern) && m_NegSuffixPattern.equals(m_PosSuffixPattern) )
    {
      // The default negative form is the positive one with a quoted minus in front, so it expands
      // to the locale's minus sign; a prefix of "'¤" gives "'-'¤".
      m_NegSuffixPattern = m_PosSuffixPattern;
      m_NegPrefixPattern = new StringBuffer().append("'-").append(m_PosPrefixPattern).toString();
    }

    // Expanding last keeps the literal affixes in step with the patterns just built and the
    // current symbols.
    expandAffixes();
  }


  private static boolean insideQuoteCheck(boolean inQuote)
  {
    return inQuote;
  }


  //----------------------------------------------
  // Hashcode
  //----------------------------------------------
  public int hashCode()
  {
    // Combines the parent's hash with the positive prefix only.
    return super.hashCode() * 37 + m_PositivePrefix.hashCode();
  }


  //----------------------------------------------
  // Clone
  //----------------------------------------------
  public Object clone()
  {
    try
    {
      // The symbols and digit list are copied, so the clone neither shares symbols nor contends
      // for the same lock in format and parse.
      DecimalFormat other = (DecimalFormat)super.clone();
      other.m_Symbols = (DecimalFormatSymbols)m_Symbols.clone();
      other.m_DigitList = (DigitList)m_DigitList.clone();
      return other;
    }
    catch(Exception ignored) {}

    throw new InternalError();
  }


  //----------------------------------------------
  // EQUALS
  //----------------------------------------------
  public boolean equals(Object obj)
  {
    // Each affix matches if both patterns are the same reference (both null included) and the
    // literals are equal, or if the patterns are equal strings; the exponent digit count matters
    // only when exponential notation is on.
    if( obj == null ) return false;

    if(!(super.equals(obj))) return false;

    DecimalFormat other = (DecimalFormat)obj;

    return (
      ( ( m_PosPrefixPattern == other.m_PosPrefixPattern && m_PositivePrefix.equals(other.m_PositivePrefix)) || ( m_PosPrefixPattern != null && m_PosPrefixPattern.equals(other.m_PosPrefixPattern) ) ) &&
      ( ( m_PosSuffixPattern == other.m_PosSuffixPattern && m_PositiveSuffix.equals(other.m_PositiveSuffix)) || ( m_PosSuffixPattern != null && m_PosSuffixPattern.equals(other.m_PosSuffixPattern) ) ) &&
      ( ( m_NegPrefixPattern == other.m_NegPrefixPattern && m_NegativePrefix.equals(other.m_NegativePrefix)) || ( m_NegPrefixPattern != null && m_NegPrefixPattern.equals(other.m_NegPrefixPattern) ) ) &&
      ( ( m_NegSuffixPattern == other.m_NegSuffixPattern && m_NegativeSuffix.equals(other.m_NegativeSuffix)) || ( m_NegSuffixPattern != null && m_NegSuffixPattern.equals(other.m_NegSuffixPattern) ) ) &&
      m_Multiplier == other.m_Multiplier && m_GroupingSize == other.m_GroupingSize && m_SecondGroupingSize == other.m_SecondGroupingSize &&
      m_Divider == other.m_Divider && m_Scale == other.m_Scale &&
      m_DecimalSeparatorAlwaysShown == other.m_DecimalSeparatorAlwaysShown &&
      m_UseExponentialNotation == other.m_UseExponentialNotation &&
      m_UseExponentialSign == other.m_UseExponentialSign &&
      (!m_UseExponentialNotation || (m_MinExponentDigits == other.m_MinExponentDigits ) ) &&
      m_Symbols.equals(other.m_Symbols));
  }


  //----------------------------------------------
  // Return the pattern of this DecimalFormat.
  //----------------------------------------------
  public String toPattern()
  {
    // Rebuilds a pattern from the current settings rather than returning the text that was
    // applied; "#,##0.00" comes back as "#,##0.00".
    StringBuffer result = new StringBuffer();

    // The positive sub pattern first, then the negative one if needed.
    for( int i = 1; i >= 0; --i)
    {
      if( i == 1 )
      {
        appendAffixPattern(result, m_PosPrefixPattern, m_PositivePrefix);
      }
      else// negative sub pattern
      {
        appendAffixPattern(result, m_NegPrefixPattern, m_NegativePrefix);
      }

      // Number of integer digit positions to write
      int inc = m_UseExponentialNotation
         ? getMaximumIntegerDigits()
         : Math.max(
                (m_GroupingSize == m_SecondGroupingSize) 
                 ? m_GroupingSize
                 : m_GroupingSize + m_SecondGroupingSize,
                getMinimumIntegerDigits()) + 1;

      // The number of integer positions, inc, is the maximum integer digits in exponential mode.
      // Otherwise it is one more than the larger of the group span and the minimum integer digits,
      // so at least one separator shows: groups of 3 and 2 give a span of 5, an inc of 6, and
      // "#,##,##0".
      StringBuffer tmp = new StringBuffer();
      boolean shouldGroup = false;
      
      for(int j = 1; j <= inc; j++)
      {
        // Insert a digit
        tmp.insert(0, j <= getMinimumIntegerDigits() ? PATTERN_ZERO_DIGIT : PATTERN_DIGIT);

        int thisGroupSize = shouldGroup
                             ? m_SecondGroupingSize
                             : m_GroupingSize;
        // The grouping rule is the same one subformat uses for the digits.
        if( isGroupingUsed() && thisGroupSize != 0 && 
            (j - (shouldGroup?m_GroupingSize: 0)) % thisGroupSize == 0 && 
            j < inc)
        {
          shouldGroup = true;
          tmp.insert(0, PATTERN_GROUPING_SEPARATOR);
        }
      }

      result.append(tmp.toString());

      if( getMaximumFractionDigits() > 0 || m_DecimalSeparatorAlwaysShown ) result.append(PATTERN_DECIMAL_SEPARATOR);

      for( int p = 0; p < getMaximumFractionDigits(); p++ )
        if( p < getMinimumFractionDigits() )
          result.append(PATTERN_ZERO_DIGIT);
        else
          result.append(PATTERN_DIGIT);

      // The exponent is written as E followed by m_MinExponentDigits zeros, e.g. E00.
      if( m_UseExponentialNotation )
      {
        result.append(PATTERN_EXPONENT);
        for( int i2 = 0; i2 < m_MinExponentDigits; i2++ )
          result.append(PATTERN_ZERO_DIGIT);
      }

      if( i == 1 )
      {
        appendAffixPattern(result, m_PosSuffixPattern, m_PositiveSuffix);

        // The negative sub pattern is left out if it is the positive one with a minus sign.
        if( ( ( ( ( m_NegSuffixPattern == m_PosSuffixPattern && m_NegativeSuffix.equals(m_PositiveSuffix)) || 
                    ( ( m_NegSuffixPattern != null && m_NegSuffixPattern.equals( m_PosSuffixPattern) ) ) ) ) &&
           ( ( ( m_NegPrefixPattern != null && m_PosPrefixPattern != null && m_NegPrefixPattern.equals( new StringBuffer().append("'-").append( m_PosPrefixPattern).toString() ) ) || 
              ( m_NegPrefixPattern == m_PosPrefixPattern && m_NegativePrefix.equals( new StringBuffer().append( m_Symbols.getMinusSign()).append( m_PositivePrefix).toString() ) ) ) ) ) )
        {
          break;
        }

        // Otherwise a ';' follows, then a full negative sub pattern with the same digits and the
        // negative affixes, e.g. "#,##0;(#,##0)".
        result.append(PATTERN_SEPARATOR);
      }
      else
      {
        appendAffixPattern(result, m_NegSuffixPattern, m_NegativeSuffix);
      }
    }

    return result.toString();
  }


  //----------------------------------------------
  // Append an affix to the given StringBuffer,
  // using quotes if there are special characters.
  // Single quotes themselves must be escaped in
  // either case.
  //----------------------------------------------
  private int appendAffixPattern(StringBuffer buffer, String affixPat, String expAffix)
  {
    // A null pattern means the affix was set as a literal, so it is written inside quotes: "kg"
    // becomes 'kg'.
    if( affixPat == null )
    {
      boolean needQuote = false;

      for( int i2 = 0; i2 < expAffix.length(); )
      {
        char ch = expAffix.charAt(i2++);

        if( ch == QUOTE )
        {
          if( !needQuote ) needQuote = true;
          buffer.append(ch);
        }
        else if( !needQuote )
        {
          buffer.append(QUOTE);
          needQuote = true;
        }

        buffer.append(ch);
       }

      if( needQuote ) buffer.append(QUOTE);
    }
    else
    {
      // Otherwise the internal form is turned back into pattern text: a quoted symbol such as "'%"
      // becomes the bare "%", a doubled quote stays doubled, and runs of other characters are
      // wrapped in quotes.
      boolean needQuote = false;

      for( int i2 = 0; i2 < affixPat.length(); )
      {
        char ch = affixPat.charAt(i2++);

        if( ch == QUOTE )
        {
          char ch2 = affixPat.charAt(i2++);

          if( ch2 == PATTERN_PERCENT || ch2 == PATTERN_PER_MILLE || ch2 == PATTERN_DIGIT || ch2 == PATTERN_SEPARATOR || ch2 == PATTERN_GROUPING_SEPARATOR || ch2 == PATTERN_DECIMAL_SEPARATOR || ch2 == PATTERN_MINUS || ch2 == PATTERN_PLUS || ch2 == CURRENCY_SIGN )
          {
            // A quoted double currency sign writes both signs.
            if( ch2 == CURRENCY_SIGN && i2 < affixPat.length() && affixPat.charAt(i2) == CURRENCY_SIGN )
            {
              i2++;
              if( needQuote ) buffer.append(QUOTE);
              needQuote = false;
              buffer.append(ch2);
            }

            if( needQuote )
            {
              buffer.append(QUOTE);
              needQuote = false;
            }
          }
          else if( ch2 == QUOTE )
          {
            buffer.append(ch);
          }
          else
          {
            buffer.append(QUOTE);
            buffer.append(ch);
            if( !needQuote ) needQuote = true;
          }

          buffer.append(ch2);
        }
        else if( ch == PATTERN_PERCENT || ch == PATTERN_PER_MILLE || ch == PATTERN_DECIMAL_SEPARATOR || ch == PATTERN_DIGIT || ch == PATTERN_SEPARATOR || ch == PATTERN_GROUPING_SEPARATOR || ch == PATTERN_MINUS || ch == PATTERN_PLUS || ch == CURRENCY_SIGN)
        {
          if( needQuote ) buffer.append(QUOTE);
          needQuote = false;
          buffer.append(ch);
        }
        else
        {
          if( needQuote )
          {
            buffer.append(ch);
          }
          else
          {
            buffer.append(QUOTE);
            buffer.append(ch);
            if( !needQuote ) needQuote = true;
          }
        }
      }

      if( needQuote ) buffer.append(QUOTE);
    }

    // Returns the whole buffer length, not the number of characters appended.
    return buffer.length();
  }


  //----------------------------------------------
  /**
   * Expands the affix pattern strings into the affix strings.
   */
  //----------------------------------------------
  private void expandAffixes()
  {
    StringBuffer buffer = new StringBuffer();

    // Null patterns, cleared by the affix setters, leave the literal affix as it was set; one
    // buffer is reused across the four expansions.
    if( m_PosPrefixPattern != null )  m_PositivePrefix  = expandAffix(m_PosPrefixPattern, buffer);
    if( m_PosSuffixPattern != null )  m_PositiveSuffix  = expandAffix(m_PosSuffixPattern, buffer);
    if( m_NegPrefixPattern != null )  m_NegativePrefix  = expandAffix(m_NegPrefixPattern, buffer);
    if( m_NegSuffixPattern != null )  m_NegativeSuffix  = expandAffix(m_NegSuffixPattern, buffer);
  }


  //----------------------------------------------
  // Expand an affix pattern into the affix string
  // using the symbols of this format.
  //----------------------------------------------
  private String expandAffix(String pattern, StringBuffer buffer)
  {
    // A quote turns the next character into a locale symbol: ¤ into the currency symbol, ¤¤ into
    // the international one, and % , per mille and - into theirs. A quote before any other
    // character, a second quote included, yields that character, so "''" gives one quote.
    buffer.setLength(0);

    for( int i = 0; i < pattern.length(); )
    {
      char c = pattern.charAt(i++);

      if( c == QUOTE )
      {
        c = pattern.charAt(i++);

        switch(c)
        {
          case CURRENCY_SIGN:
            if( i < pattern.length() && pattern.charAt(i) == CURRENCY_SIGN )
            {
              ++i;
              buffer.append(m_Symbols.mIntlCurrencySymbol);
              continue;
            }
            else
            {
              buffer.append(m_Symbols.mCurrencySymbol);
              continue;
            }

          case PATTERN_PERCENT:
            c    = m_Symbols.mPercent;
            break;

          case PATTERN_PER_MILLE:
            c    = m_Symbols.mPerMill;
            break;

          case PATTERN_MINUS:
            c    = m_Symbols.mMinusSign;
            break;
        }
      }
      buffer.append(c);
    }

    return buffer.toString();
  }


  //----------------------------------------------
  /**
   * Parse the given string using this decimal format.
   */
  //----------------------------------------------
  private boolean subparse(String text, ParsePosition parsePosition, DigitList digits, boolean isExponent, boolean[] status)
  {
    int position = parsePosition.mIndex;
    int oldStart = parsePosition.mIndex;
    int backup;

    // The text is positive if it matches m_PositivePrefix and NOT
    // m_NegativePrefix.  If it matches both, then we want to select the
    // longer of the two.

    boolean isPositive = text.regionMatches(position, m_PositivePrefix, 0, m_PositivePrefix.length());
    boolean isNegative = text.regionMatches(position, m_NegativePrefix, 0, m_NegativePrefix.length());

    // With prefixes "" and "-", the text "-5" matches both and the longer negative prefix wins;
    // equal lengths keep both, and the suffix check decides.
    if( isPositive && isNegative )
    {
      if( m_PositivePrefix.length() > m_NegativePrefix.length() )
        isNegative = false;
      else if( m_PositivePrefix.length() < m_NegativePrefix.length() )
        isPositive = false;
    }

    // Text matching neither prefix fails here, with the error index at the prefix position.
    if( isPositive )
      position += m_PositivePrefix.length();
    else if( isNegative )
      position += m_NegativePrefix.length();
    else
    {
      parsePosition.mErrorIndex = position;
      return false;
    }

    // Matched either the m_PositivePrefix or m_NegativePrefix and must now match digits.
    status[STATUS_INFINITE] = false;

    // Infinity is accepted only in the mantissa, never inside an exponent.
    if( !isExponent && text.regionMatches(position, m_Symbols.mInfinity, 0, m_Symbols.mInfinity.length() ))
    {
      position += m_Symbols.mInfinity.length();
      status[STATUS_INFINITE] = true;
    }
    else
    {
      digits.mCount = 0;
      digits.mDecimalAt = 0;

      int digit = 0;
      char zero = m_Symbols.mZeroDigit;
      char decimal = m_IsCurrencyFormat ? m_Symbols.mMonetarySeparator : m_Symbols.mDecimalSeparator;
      char grouping = m_Symbols.mGroupingSeparator;
      char E = Character.toUpperCase(m_Symbols.mExponential);
      char plus = m_Symbols.mPlusSign;

      boolean sawDecimal = false;
      boolean sawExp = false;
      boolean sawDigit = false;
      int exponent = 0;// Set to the exponent value, if any
      int digitCount = 0;// Digits read, leading zeros excluded

      // Position of the last grouping separator not followed by a digit.
      backup = -1;

      for(; position < text.length(); ++position )
      {
        char ch = text.charAt(position);

        // Parse digit
        digit = ch - zero;

        // A character outside the locale's zero-to-nine run falls back to Character.digit, so
        // other Unicode decimal digits are read as well; a non-digit gives -1.
        if(digit < 0 || digit > 9 )
        {
          digit = Character.digit(ch, 10);
        }

        if( digit == 0 )
        {
          sawDigit = true;

          backup = -1;

          // Leading zeros are dropped, and after the separator each one lowers decimalAt, so
          // "0.005" gives digit 5 at decimalAt -2.
          if( digits.mCount == 0 )// Ignore leading zeros in integer part of number.
          {
            if( sawDecimal )
            {
              digits.mDecimalAt--;
            }
          }
          else
          {
            digitCount++;
            digits.append((char)(digit + '0'));
          }
        }
        else if( digit > 0 && digit <= 9 )
        {
          sawDigit = true;
          digitCount++;
          digits.append((char)(digit + '0'));

          backup = -1;
        }
        else if( !isExponent && ch == decimal )
        {
          // Stop at a second decimal separator or when parsing integers only.
          if( isParseIntegerOnly() || sawDecimal ) break;

          digits.mDecimalAt = digitCount;// Not digits.count!

          sawDecimal = true;
        }
        else
        {
          // A grouping separator is accepted only while grouping is on. It is skipped but
          // remembered, and if no digit follows, the parse ends before it, so "1,234," stops at
          // the last ','.
          if( !isExponent && ch == grouping && isGroupingUsed() )
          {
            // No grouping separator after the decimal separator.
            if( sawDecimal )
              break;

            backup = position;
          }
          else if( !isExponent && ( ch == E || ch == Character.toLowerCase(E) ) && !sawExp )
          {
            // Don't absorb the 'e' if there is no number following it.
            if( position + 1 < text.length() && text.charAt(position + 1) == plus )
            {
              ++position;
            }

            ParsePosition pos2 = new ParsePosition(position + 1);
            boolean[] status2 = new boolean[STATUS_LENGTH];
            DigitList exponentDigits = new DigitList();

            if( subparse(text, pos2, exponentDigits, true, status2) )
            {
              position = pos2.mIndex;
              exponent = (int)exponentDigits.getLong();

              sawExp = true;
              if( !status2[STATUS_POSITIVE] ) exponent = -exponent;
            }
            break;
          }
          else if( !isExponent && ch == QUOTE )
          {
            // Skip the quote character.
            char ch2 = text.charAt(position);

            while( position < text.length() && ch2 != QUOTE ) position++;
          }
          else break;
        }
      }

      // Backing up leaves a trailing grouping separator unconsumed, so it can still match a suffix
      // or be left for the caller.
      if( backup != -1 ) position = backup;

      // Without a separator every counted digit is integral, so "1,234" gives decimalAt 4; an
      // exponent then moves the point, so 1.5E3 has decimalAt 1 + 3 = 4, i.e. 1500.
      if( !sawDecimal )  digits.mDecimalAt = digitCount;// No decimal point encountered.
      digits.mDecimalAt += exponent;// Adjust for exponent, if any

      // No digits were recognized.
      if( !sawDigit && digitCount == 0 )
      {
        // Nothing numeric was read, so the position is rolled back to before the prefix.
        parsePosition.mIndex = oldStart;
        parsePosition.mErrorIndex = oldStart;
        return false;
      }
    }

    // Match m_PositiveSuffix or m_NegativeSuffix, as appropriate
    if( isPositive )
      isPositive = text.regionMatches(position, m_PositiveSuffix, 0, m_PositiveSuffix.length());
    if( isNegative )
      isNegative = text.regionMatches(position, m_NegativeSuffix, 0, m_NegativeSuffix.length());

    // With "#;#-" both prefixes are empty, and in "5-" the longer suffix "-" makes the value
    // negative; a tie in length leaves both set, and that fails below.
    if( isPositive && isNegative )
    {
      if( m_PositiveSuffix.length() > m_NegativeSuffix.length() )
        isNegative = false;
      else
      if( m_PositiveSuffix.length() < m_NegativeSuffix.length() )
        isPositive = false;
    }

    // Both affixes matching, or neither, is ambiguous and fails.
    if( isPositive == isNegative )
    {
      parsePosition.mErrorIndex = position;
      return false;
    }

    position += isPositive ? m_PositiveSuffix.length() : m_NegativeSuffix.length();

    status[STATUS_POSITIVE] = isPositive;

    // On success the position moves past the suffix, and the sign goes into status for parse to
    // apply.
    parsePosition.mIndex = position;

    // Nothing was consumed.
    if( parsePosition.mIndex == oldStart )
    {
      parsePosition.mErrorIndex = position;
      return false;
    }

    return true;
  }


  //----------------------------------------------
  /**
   * Converts an Oracle number format model into a Java pattern
   */
  //----------------------------------------------

  private static String getJavaNumberFormatFromOracle(String pattern)
  {
    // A null model gives null; otherwise the result is cached per model string, so converting the
    // same string again is only a lookup.
    if( pattern == null ) return null;

    String output = (String)m_CachedConvertedPatternOracleToJava.get(pattern);

    if( output == null )
    {
      String[] patterns = new String[3];
      patterns[0] = pattern;
      patterns[1] = new String();
      patterns[2] = new String();

      // "L999G990D00MI" converts to "¤###,##0.00;¤###,##0.00-".
      convert(patterns, false);

      output = patterns[1];

      m_CachedConvertedPatternOracleToJava.put(pattern, output);
    }

    return output;
  }

  //----------------------------------------------
  // The removal of a symbol is done by recursively
  // re-calling the function. In this way, more
  // symbols can be removed easier.
  // ora[0] holds the rest of the Oracle pattern,
  // ora[1] the Java pattern built so far and
  // ora[2] the form of the negative sub pattern.
  //----------------------------------------------
  private static void convert(String[] ora, boolean isFractional)
  {
      // No more symbols to be parsed; add the negative sub pattern.
      if( ora[0] == null || ora[0].length() == 0)
      {
        // Only a fully read model reaches here and gets a negative sub pattern; the default is a
        // leading minus, so "9,990" becomes "#,##0;-#,##0".
        if( ora[2].equals("(xxx)"))
        {
          ora[1] = new StringBuffer().append(ora[1]).append(";(").append(ora[1]).append(")").toString();
        }
        else if( ora[2].equals("<xxx>"))
        {
          ora[1] = new StringBuffer().append(ora[1]).append(";<").append(ora[1]).append(">").toString();
        }
        else if( ora[2].equals("xxx-"))
        {
          ora[1] = new StringBuffer().append(ora[1]).append(";").append(ora[1]).append("-").toString();
        }
        else if( ora[2].equals("xxx+"))
        {
          // S after other output gives positives a '+' suffix and negatives a '-' suffix.
          ora[1] = new StringBuffer().append(ora[1]).append("+;").append(ora[1]).append("-").toString();
        }
        else if( ora[2].equals("+xxx"))
        {
          // S at the start puts the sign in front of both forms, so "S990" becomes "+##0;-##0".
          ora[1] = new StringBuffer().append("+").append(ora[1]).append(";-").append(ora[1]).toString();
        }
        else
        {
          ora[1] = new StringBuffer().append(ora[1]).append(";-").append(ora[1]).toString();
        }

        return;
      }
      else if( ora[0].startsWith("L"))
      {  // =================================================================
        // Local Currency Symbol. Add the currency sign and continue with
        // the rest of the pattern.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        ora[1] = new StringBuffer().append(ora[1]).append("\u00A4").toString();

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("C"))
      {  // =================================================================
        // ISO Currency Symbol. Add the doubled currency sign and continue
        // with the rest of the pattern.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        ora[1] = new StringBuffer().append(ora[1]).append("\u00A4\u00A4").toString();

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("$"))
      {  // =================================================================
        // Currency Symbol. Add the '$' symbol and continue with the rest
        // of the pattern.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        // $ stays a literal dollar character in the affix, not the locale's currency symbol.
        ora[1] = new StringBuffer().append(ora[1]).append("$").toString();

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith(" "))
      {  // =================================================================
        // Separator for readability. Add the symbol and continue with the
        // rest of the pattern.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        ora[1] = new StringBuffer().append(ora[1]).append(" ").toString();

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("9"))
      {  // =================================================================
        // Remove the FIRST leading '9' of the numeric pattern symbols
        // and add the corresponding representation in the Java Decimal
        // Format Pattern depending on if this pattern symbol is in the
        // fractional part or not.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        // After D or '.', a 9 becomes '0', so fraction places always print; before it, a 9 becomes
        // the optional '#'.
        if(isFractional)
        {
          ora[1] = new StringBuffer().append(ora[1]).append("0").toString();
        }
        else
        {
          ora[1] = new StringBuffer().append(ora[1]).append("#").toString();
        }
        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("0"))
      {  // =================================================================
        // Remove the FIRST leading '0' of the numeric pattern symbols
        // and add the corresponding representation in the Java Decimal
        // Format Pattern.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        ora[1] = new StringBuffer().append(ora[1]).append("0").toString();

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("G") || ora[0].startsWith(","))
      {  // =================================================================
        // Remove the symbol and add the Java group
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        // G and ',' both become the pattern's ',', and D and '.' both become '.', whatever the
        // locale; the symbols supply the real characters when formatting.
        ora[1] = new StringBuffer().append(ora[1]).append(",").toString();

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("D") || ora[0].startsWith("."))
      {  // =================================================================
        // Remove the symbol and add the fraction part of the decimal
        // separator.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        ora[1] = new StringBuffer().append(ora[1]).append(".").toString();

        // isFractional stays true for the rest of the model.
        convert(ora, true/*isFractional*/);
        return;
      }
      else if( ora[0].startsWith("EEEE"))
      {  // =================================================================
        // Scientific notation.
        // ==================================================================
        ora[0]   = ora[0].substring(4);
        // EEEE becomes E+00, which shows the exponent's sign and at least two exponent digits.
        ora[1] = new StringBuffer().append(ora[1]).append("E+00").toString();

        convert(ora, isFractional);
      }
      else if( ora[0].startsWith("FM"))
      {  // =================================================================
        // Fill Mode is ignored, so continue to the rest of the pattern.
        // ==================================================================
        ora[0]   = ora[0].substring(2);
        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("MI"))
      {  // =================================================================
        // Move any sign to trailing position.
        // ==================================================================
        ora[0]   = ora[0].substring(2);
        // Only the last of MI, PR, PT or S seen takes effect, since each one overwrites slot 2.
        ora[2] = "xxx-";

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("PR"))
      {  // =================================================================
        // Add angle brackets to negative values
        // ==================================================================
        ora[0]   = ora[0].substring(2);
        ora[2] = "<xxx>";

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("PT"))
      {  // =================================================================
        // Add parenthesis to negative values
        // ==================================================================
        ora[0]   = ora[0].substring(2);
        ora[2] = "(xxx)";

        convert(ora, isFractional);
        return;
      }
      else if( ora[0].startsWith("S"))
      {  // =================================================================
        // Sign: add a trailing sign if it follows the number, otherwise
        // a leading one.
        // ==================================================================
        ora[0]   = ora[0].substring(1);
        // Any output already written counts, so an L before S, as in "LS9", also gives a trailing
        // sign.
        if( ora[1].length() > 0 )
        {
          ora[2] = "xxx+";
        }
        else
        {
          ora[2] = "+xxx";
        }

        convert(ora, isFractional);
        return;
      }
      else// Unknown symbol: stop converting
      {
      // An unrecognized symbol, lower-case letters included since startsWith is case-sensitive,
      // ends the conversion without a negative sub pattern; the pattern built so far is returned
      // and the rest of the model is dropped.
      return ;
      }

  }
}
