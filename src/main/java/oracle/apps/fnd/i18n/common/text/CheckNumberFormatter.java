package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.FormatMaskUtil;

/*
 * o This class provides functionality for formatting numbers as words.
 */
public abstract class CheckNumberFormatter
{
  public static final String RCS_ID = "$Header: CheckNumberFormatter.java 120.0 2008/12/03 08:27:13 devuser noship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text");


  /** 
   * The string formatted will have the first letter capitalized. e.g. Twenty Five
   */
  public static final int CASE_INIT_CAP                = 10; 
  /**
   * The string formatted will have all letters capitalized. e.g. TWENTY FIVE
   */
  public static final int CASE_UPPER                   = 20; 
  /**
   * The string formatted will be all lower case letters. e.g. twenty five
   */
  public static final int CASE_LOWER                   = 30; 
  private static final int CASE_DEFAULT                = 10;
  /**
   * Decimal amounts will be expressed in fractions. e.g. 20.10
   */
  public static final int DECIMAL_STYLE_FRACTION1      = 10; 
  /**
   * Unlike FRACTION1 and WORDS, this style has no description of its own output.
   */
  public static final int DECIMAL_STYLE_FRACTION2      = 11; 
  /**
   * Decimal amounts will be expressed as words. e.g. 20 and 10/100
   */
  public static final int DECIMAL_STYLE_WORDS          = 20;

  
  /**
  * Use this to get an instance of this formatter.
  * @param    locale The locale for which the string is to be formatted.
  * @return   an instance of this formatter class.
 */
  public static CheckNumberFormatter getInstance(Locale locale)
  {
    // With no decimal style given, DECIMAL_STYLE_FRACTION1 is used.
    return new DefaultCheckNumberFormatter(locale, DECIMAL_STYLE_FRACTION1);
  }
    /**
    * Use this method to get an instance of this formatter.
    * @param    locale The locale for which the string is to be formatted
    * @param    decimalStyle one of DECIMAL_STYLE_FRACTION1, DECIMAL_STYLE_FRACTION2 or DECIMAL_STYLE_WORDS  
    *           The style in which the decimal part of the number is to be formatted
    * @return   an instance of this formatter class.
    */
  public static CheckNumberFormatter getInstance(Locale locale, int decimalStyle)
  {
    return new DefaultCheckNumberFormatter(locale, decimalStyle);
  }

  /*
   * Formats using the precision of the given currency
   */
  public String format(BigDecimal num, String currency) 
  {
  	// The precision comes from the currency code, so callers never give a digit count; the work is
  	// then passed to the abstract precision overload.
  	int precision = FormatMaskUtil.getCurrencyPrecision(currency);
  	return format(num, precision);
  }
  
  /*
   * Primary format method
   */
  abstract public String format(BigDecimal num, int precision); 
  
    /**
    * Sets the decimal style to
    * @param  decimalStyle one of DECIMAL_STYLE_FRACTION1, DECIMAL_STYLE_FRACTION2 or DECIMAL_STYLE_WORDS  
    *           The style in which the decimal part of the number is to be formatted
    */
    abstract public void setDecimalStyle(int decimalStyle);

  /**
   * The accepted rounding mode values are set by the subclass, not by this class.
   */
  public abstract void setRoundingMode(int roundingMode);
}
