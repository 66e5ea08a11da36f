package oracle.apps.fnd.i18n.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.DecimalFormat;
import oracle.apps.fnd.i18n.common.text.DecimalFormatSymbols;
import oracle.apps.fnd.i18n.common.text.NumberFormatter;

/**
 * Formats numbers using the AppsContext for locale settings. Instead of
 * AppsContext AppsNumberFormatterContext is used to set the locale related
 * values. It also provides static methods to handle canonical format.
 *
 * Provides methods to format a Double, Long, BigInteger or BigDecimal value
 * to a String.<BR>
 * format with Mask method can be invoked without instantiating an AppsNumberFormatter object.<BR>
 * The NumberFormatter will format a Double, Long, BigInteger, or BigDecimal and return a String.<BR>
 * The NumberFormatter will parse a String into a Number object.<BR>
 * formatCanonical() will format the given Number to a canonical string (a plain numeric string with '.'
 * as a decimal point).<BR>
 * parseCanonical() will parse the given String which is in a canonical format.
 *
 * <PRE>
 * Example:
 *   AppsNumberFormatter formatter = new AppsNumberFormatter(ctx);
 *   String formattedString = formatter.format(double);
 *   String formattedString = formatter.format(long);
 *   String formattedString = formatter.format(BigInteger);
 *   String formattedString = formatter.format(BigDecimal);
 *
 *   It is not necessary for an instance to be created in case of static methods.
 *   String formattedString = AppsNumberFormatter.format(ctx, double);
 *   String formattedString = AppsNumberFormatter.format(ctx, long);
 *   String formattedString = AppsNumberFormatter.format(ctx, BigInteger);
 *   String formattedString = AppsNumberFormatter.format(ctx, BigDecimal);
 *
 *   String formatCanonicalString = AppsNumberFormatter.formatCanonical(Number);
 *
 *   Number num = AppsNumberFormatter.parseCanonical(canonicalString);
 * </PRE>
 *
 * @see AppsNumberFormatterContext AppsNumberFormatterContext
 */

public class AppsNumberFormatter
{
    /** @noinstantiate */
    public static final String RCS_ID = "$Header: AppsNumberFormatter.java 120.0 2005/05/07 08:21:44 appldev noship $";
    /** @noinstantiate */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.text");

    //Initial capacity of the NumberFormatter cache
    private static final int CACHE_SIZE = 100;

    /**
     * Shared across all instances and threads; Hashtable synchronizes each get and put, so
     * concurrent callers at worst build two formatters for one locale and the later put wins.
     */
    private static Hashtable m_CachedNumberFormatter = new Hashtable(CACHE_SIZE);

    /**
     * Used only by the instance format methods; the static format methods go through the cached
     * NumberFormatter instead.
     */
    private DecimalFormat m_DecimalFormatter;
    /**
     * Kept apart from the formatter because the parse mask defaults to a grouped pattern while the
     * format mask does not.
     */
    private DecimalFormat m_DecimalParser;

    /**
     * Constructor. Creates a new NumberFormatter object using the AppsContext.
     * AppsContext is used to get the locale related values.
     *
     * @param context the AppsContext to be used
     */
    public AppsNumberFormatter(AppsContext context) {
        // Converts the AppsContext once, so locale, masks and numeric characters are fixed for the
        // lifetime of this formatter.
        this(new AppsNumberFormatterContext(context));
    }

    /**
     * Constructor. Creates a new AppsNumberFormatter object using AppsNumberFormatterContext.
     * AppsNumberFormatterContext is used to get the locale related values.
     *
     * @param context the AppsNumberFormatterContext to be used
     */
    public AppsNumberFormatter(AppsNumberFormatterContext context) {
        Locale locale = context.getLocale();
        int formatMaskType = context.getFormatMaskType();
        String formatMask = context.getFormatMask();
        int parseMaskType = context.getParseMaskType();
        String parseMask = context.getParseMask();
        // Element 0 is the decimal separator and element 1 the grouping separator; an array
        // shorter than two characters fails below with an index exception.
        char[] numericChars = context.getNumericChars();

        // create DecimalFormatSymbols
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        // Overrides the locale's own separators with the context's numeric characters, so a user
        // setting such as ',' decimal wins over the locale default.
        symbols.setGroupingSeparator(numericChars[1]);
        symbols.setDecimalSeparator(numericChars[0]);

        // The masks and symbols are read once here; changing the context afterwards does not
        // affect this instance.
        m_DecimalFormatter = new DecimalFormat(formatMaskType, formatMask, locale);
        m_DecimalFormatter.setDecimalFormatSymbols(symbols);
        // Half-up rounding: with two fraction digits 2.345 formats as 2.35 and -2.345 as -2.35,
        // unlike the half-even default of java.text.
        m_DecimalFormatter.setRoundingMode(BigDecimal.ROUND_HALF_UP);

        m_DecimalParser = new DecimalFormat(parseMaskType, parseMask, locale);
        // The same symbols object is shared by formatter and parser, so both agree on which
        // character is the decimal separator.
        m_DecimalParser.setDecimalFormatSymbols(symbols);
        m_DecimalParser.setRoundingMode(BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Formats a double using the format mask and the AppsContext set in the
     * AppsNumberFormatter constructor.
     *
     * @param dbl the double to be formatted
     * @return the formatted string
     */
    public String format(double dbl) {
        // Some locales group digits with a non-breaking space (char 160); it is replaced so
        // callers always see an ordinary space.
        String s = m_DecimalFormatter.format(dbl);
        //This replaces Non-breaking space to normal space.
        return s.replace((char)160, ' ');
    }

    /**
     * Formats a long using the format mask and the AppsContext set in the
     * AppsNumberFormatter constructor.
     *
     * @param lng the long to be formatted
     * @return the formatted string
     */
    public String format(long lng) {
        String s = m_DecimalFormatter.format(lng);
        //This replaces Non-breaking space to normal space.
        return s.replace((char)160, ' ');
    }

    /**
     * Formats a BigDecimal using the format mask and the AppsContext set in the
     * AppsNumberFormatter constructor.
     *
     * @param bd the BigDecimal to be formatted
     * @return the formatted string
     */
    public String format(BigDecimal bd) {
        String s = m_DecimalFormatter.format(bd);
        //This replaces Non-breaking space with normal space.
        return s.replace((char)160, ' ');
    }

    /**
     * Formats a BigInteger using the format mask and the AppsContext set in the
     * AppsNumberFormatter constructor.
     *
     * @param big the BigInteger to be formatted
     * @return the formatted string
     */
    public String format(BigInteger big) {
        String s = m_DecimalFormatter.format(big);
        //This replaces Non-breaking space with normal space.
        return s.replace((char)160, ' ');
    }
    
    /**
     * Formats a Number using the format mask and the AppsContext set in the
     * AppsNumberFormatter constructor.
     *
     * @param num the Number to be formatted
     * @return the formatted string
     */
    public String format(Number num) {        
        // Accepts any Number subclass; which concrete types are supported depends on the
        // underlying DecimalFormat.
        String s = m_DecimalFormatter.format(num);
        //This replaces Non-breaking space with normal space.
        return s.replace((char)160, ' ');
    }

    /**
     * Formats a double using the default format mask and the locale and
     * numeric characters of the AppsContext.
     *
     * @param context Application Context
     * @param dbl the double to be formatted
     * @return the formatted string
     */
    public static String format(AppsContext context, double dbl){
        // Builds a new context on every call, so session values are re-read each time rather than
        // cached.
        return format(new AppsNumberFormatterContext(context), dbl);
    }

    /**
     * Formats a long using the default format mask and the locale and
     * numeric characters of the AppsContext.
     *
     * @param context Application Context
     * @param lng long value
     * @return the formatted string
     */
    public static String format(AppsContext context, long lng){
        return format(new AppsNumberFormatterContext(context), lng);
    }

    /**
     * Formats a BigInteger using the default format mask and the locale and
     * numeric characters of the AppsContext.
     *
     * @param context Application Context
     * @param big BigInteger
     * @return the formatted string
     */
    public static String format(AppsContext context, BigInteger big){
        return format(new AppsNumberFormatterContext(context), big);
    }
    
    /**
     * Formats a BigDecimal using the default format mask and the locale and
     * numeric characters of the AppsContext.
     *
     * @param context Application Context
     * @param big BigDecimal
     * @return the formatted string
     */
    public static String format(AppsContext context, BigDecimal big){
        return format(new AppsNumberFormatterContext(context), big);
    }

    /**
     * Formats a Number using the default format mask and the locale and
     * numeric characters of the AppsContext.
     *
     * @param context Application Context
     * @param num Number
     * @return the formatted string
     */
    public static String format(AppsContext context, Number num){
        return format(new AppsNumberFormatterContext(context), num);
    }
    
    /**
     * Formats a double using a format mask and the NumberFormatterContext set.
     * @param  context AppsNumberFormatterContext which specifies format mask,
     *                 numeric characters and locale.
     * @param  dbl double value
     * @return the formatted string
     */
    public static String format(AppsNumberFormatterContext context, double dbl){
        int formatMaskType = context.getFormatMaskType();
        String formatMask = context.getFormatMask();
        char[] numericChars = context.getNumericChars();
        
        // The cached formatter is keyed only by locale, so mask and numeric characters are passed
        // per call instead of being stored on the shared object.
        String s = getNumberFormatter(context.getLocale()).format(dbl, formatMaskType, formatMask, numericChars);
        return s.replace((char)160, ' ');
    }

    /**
     * Formats a long using a format mask and the NumberFormatterContext set.
     * @param  context AppsNumberFormatterContext which specifies format mask,
     *                 numeric characters and locale.
     * @param  lng long value
     * @return the formatted string
     */
    public static String format(AppsNumberFormatterContext context, long lng){
        int formatMaskType = context.getFormatMaskType();
        String formatMask = context.getFormatMask();
        char[] numericChars = context.getNumericChars();
        
        String s = getNumberFormatter(context.getLocale()).format(lng, formatMaskType, formatMask, numericChars);
        return s.replace((char)160, ' ');
    }
    
    /**
     * Formats a BigInteger using a format mask and the NumberFormatterContext set.
     * @param  context AppsNumberFormatterContext which specifies format mask,
     *                 numeric characters and locale.
     * @param  big BigInteger value
     * @return the formatted string
     */
    public static String format(AppsNumberFormatterContext context, BigInteger big){
        int formatMaskType = context.getFormatMaskType();
        String formatMask = context.getFormatMask();
        char[] numericChars = context.getNumericChars();
        
        String s = getNumberFormatter(context.getLocale()).format(big, formatMaskType, formatMask, numericChars);
        return s.replace((char)160, ' ');
    }
    
    /**
     * Formats a BigDecimal using a format mask and the NumberFormatterContext set.
     * @param  context AppsNumberFormatterContext which specifies format mask,
     *                 numeric characters and locale.
     * @param  big BigDecimal value
     * @return the formatted string
     */
    public static String format(AppsNumberFormatterContext context, BigDecimal big){
        int formatMaskType = context.getFormatMaskType();
        String formatMask = context.getFormatMask();
        char[] numericChars = context.getNumericChars();

        String s = getNumberFormatter(context.getLocale()).format(big, formatMaskType, formatMask, numericChars);
        return s.replace((char)160, ' ');
    }
 
    /**
     * Formats a Number using a format mask and the NumberFormatterContext set.
     * @param  context AppsNumberFormatterContext which specifies format mask,
     *                 numeric characters and locale.
     * @param  num Number value
     * @return the formatted string
     */
    public static String format(AppsNumberFormatterContext context, Number num){
        int formatMaskType = context.getFormatMaskType();
        String formatMask = context.getFormatMask();
        char[] numericChars = context.getNumericChars();

        String s = getNumberFormatter(context.getLocale()).format(num, formatMaskType, formatMask, numericChars);
        return s.replace((char)160, ' ');
    }

    /**
     * Formats a Number object to a canonical string, which is a plain numeric string with
     * '.' as a decimal separator.
     *
     * @param num the Number to be formatted
     * @return the formatted string, or null if the Number is invalid.
     */
    public static String formatCanonical(Number num) {
        try {
            // A null Number throws NullPointerException here and yields null; exponent forms such
            // as 1.0E10 are expanded to a plain numeric string.
            String s = num.toString();
            if (s.indexOf('E') >= 0) s = new BigDecimal(s).toPlainString();
            return s;
        }
        catch(Exception e) {
            return null;
        }
    }

    /**
     * Parses a String and returns a numbers using the parse mask and the
     * AppsContext set in the AppsNumberFormatter constructor.
     *
     * @param num string to be parsed to a number
     * @return one of the following Number child classes: Double, Long,
     *         BigInteger or BigDecimal or null if the String
     *         cannot be parsed
     */
    public Number parse(String num) {
        try {
            // Unlike the static parse, this path skips preValidate, so the parser alone decides
            // which characters it accepts.
            return m_DecimalParser.parse(num);
        } catch (java.text.ParseException e) {
            // Callers must treat null as unparseable input rather than catching an exception.
            return null;
        }
    }

    /**
     * Parses a String and returns a numbers using the default parse mask and
     * the locale and numeric characters of the AppsContext.
     *
     * @param context Application Context
     * @param value the string to be parsed to a number
     * @return one of the following Number child classes: Double, Long,
     *         BigInteger or BigDecimal or null if the String cannot be parsed
     */
    public static Number parse(AppsContext context, String value) {
        return parse(new AppsNumberFormatterContext(context), value);
    }

    /**
     * Parses a String and returns a numbers using the NumberFormatterContext set.
     * The parse mask and its type are taken from the NumberFormatterContext;
     * by default a Java mask is applied.
     *
     * @param context NumberFormatterContext that specifies parse mask, numeric characters and locale
     * @param value the string to be parsed to a number
     * @return one of the following Number child classes: Double, Long,
     *         BigInteger or BigDecimal or null if the String cannot be parsed
     */
    public static Number parse(AppsNumberFormatterContext context, String value) {
        try {
            char[] numericChars = context.getNumericChars();
            // Runs before the mask-based parse so strings with stray characters or text after a
            // second decimal separator are rejected even if the parser would accept a prefix.
            preValidate(value, numericChars);
            int parseMaskType = context.getParseMaskType();
            String parseMask = context.getParseMask();
            // Only ParseException is caught; a null value makes preValidate throw
            // NullPointerException, which propagates.
            return getNumberFormatter(context.getLocale()).parse(value, parseMaskType, parseMask, numericChars);
        }
        catch(ParseException pe) {
            return null;
        }
    }

    /**
     * Parses a canonical String which is a plain numeric string with '.'
     * as a decimal separator. Return value is a BigDecimal.
     *
     * @param num string to be parsed to a number
     * @return a BigDecimal or null if the String cannot be parsed
     */
    public static Number parseCanonical(String num) {
        try {
            // Always returns a BigDecimal, so "1.50" keeps its scale of 2; null, empty or
            // locale-formatted input such as "1,5" returns null.
            return new BigDecimal(num);
        }
        catch(Exception e) {
            return null;
        }
    }

    /**
     * Pre-validates that the given String contains only digits, the separators
     * in numericChars and leading or trailing sign characters.
     *
     * @throws ParseException if the String contains other characters, or any
     *         character follows a second decimal separator.
     */
    private static void preValidate(String str, char[] numericChars) throws ParseException {
        // Pre-validate the String to see if it contains
        // more than 1 decimal separators followed by more characters.
        // Multiple decimal separators can be considered as a wrong formatted String.
        String s = str.trim();
        // Counts decimal separators seen so far; rejection happens only when a non-separator
        // character follows the second one.
        int separatorCount = 0;
        char decimalSeparator = numericChars[0];
        char groupingSeparator = numericChars[1];
        for (int i=0; i<s.length(); i++) {
            char c = s.charAt(i);
            //Ignore Sign Characters before or after digits.
            if (i == 0 && (c == '+' || c == '-' || c == '<' || c == '(' || c == '$')) continue;
            // Trailing '>' and ')' pair with the leading '<' and '(' used for negative amounts,
            // but the pairing itself is not checked.
            if (i == s.length()-1 && (c == '+' || c == '-' || c == '>' || c == ')' || c == '$')) continue;            
            
            // "1.2.3" with '.' as decimal throws at the final '3', while "1.2." passes here and is
            // left to the parser.
            if (c == decimalSeparator) {
                separatorCount++;
            }
            else if (separatorCount > 1) {
                // The message and offset are empty; callers only see null from parse, so no
                // position is reported.
                throw new ParseException("", 0);
            }
            else {
                // Grouping separators are accepted anywhere, including repeated or misplaced ones;
                // positioning is left to the parser.
                if (c >= '0' && c <= '9' || c == groupingSeparator) {
                    //Do nothing here.
                }
                else {
                    throw new ParseException("", 0);
                }
            }
        }
    }
    
    /**
     * Lazily creates and caches one NumberFormatter per locale with half-up rounding; the cache
     * has no eviction, so it grows with each distinct locale.
     */
    private static NumberFormatter getNumberFormatter(Locale locale) {
        NumberFormatter formatter = (NumberFormatter)m_CachedNumberFormatter.get(locale);
        
        if (formatter == null) {
            formatter = NumberFormatter.getInstance(locale);
            formatter.setRoundingMode(BigDecimal.ROUND_HALF_UP);
            m_CachedNumberFormatter.put(locale, formatter);
        }
        return formatter;
    }

}
