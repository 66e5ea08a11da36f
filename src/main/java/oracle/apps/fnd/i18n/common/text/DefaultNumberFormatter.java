/*
 * Formats and parses numbers through DecimalFormat instances that are built once for each
 * combination of format type, pattern and separator pair, then reused from a cache. Every public
 * call looks up or builds its format in getDecimalFormat and delegates the work to it. The scale
 * and rounding mode are stored in the superclass and also pushed into every cached format, so old
 * and new entries follow the same settings.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

class DefaultNumberFormatter extends NumberFormatter
{
    public static final String RCS_ID="$Header: DefaultNumberFormatter.java 120.0 2005/05/07 08:29:27 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

    /**
     * Keys are the type, the pattern and the decimal and grouping characters joined into one
     * string; entries are added here and never removed.
     */
    private Hashtable m_CachedDecimalFormat = new Hashtable(100);
    private Locale    m_Locale;
    private char      m_DecimalSeparator;
    private char      m_GroupingSeparator;

    /**
     * The locale's separators are kept so that calls with no separator array get a key that
     * matches a format built from unchanged locale symbols.
     */
    DefaultNumberFormatter(Locale inLocale)
    {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(inLocale);
        m_DecimalSeparator       = dfs.getDecimalSeparator();
        m_GroupingSeparator      = dfs.getGroupingSeparator();
        m_Locale                 = inLocale;
    }

    /**
     * A null inSep selects the locale's separators; otherwise inSep[0] is the decimal and inSep[1]
     * the grouping character.
     */
    public String format(double inValue, int inType, String inPattern, char[] inSep)
    {
        DecimalFormat numberFormat =
            getDecimalFormat(inType, inPattern, inSep);

        return numberFormat.format(inValue);
    }

    public String format(long inValue, int inType, String inPattern, char[] inSep)
    {
        DecimalFormat numberFormat =
            getDecimalFormat(inType, inPattern, inSep);

        return numberFormat.format(inValue);
    }

    public String format(BigInteger inValue, int inType, String inPattern, char[] inSep)
    {
        DecimalFormat numberFormat =
            getDecimalFormat(inType, inPattern, inSep);

        return numberFormat.format(inValue);
    }

    public String format(BigDecimal inValue, int inType, String inPattern, char[] inSep)
    {
        DecimalFormat numberFormat =
            getDecimalFormat(inType, inPattern, inSep);

        return numberFormat.format(inValue);
    }

    public String format(Number inValue, int inType, String inPattern, char[] inSep)
    {
        DecimalFormat numberFormat =
            getDecimalFormat(inType, inPattern, inSep);

        return numberFormat.format(inValue);
    }

    /**
     * Uses the same cached format as format(), so text produced with a given type, pattern and
     * separators is parsed back with matching symbols.
     */
    public Number parse(String toParse, int inType, String inPattern, char[] inSep)
        throws ParseException
    {
        DecimalFormat numberFormat =
            getDecimalFormat(inType, inPattern, inSep);

        return numberFormat.parse(toParse);
    }

    /**
     * The superclass copy feeds formats built later, and the loop updates those already cached.
     */
    public void setRoundingMode(int inRoundingMode)
    {
        super.setRoundingMode(inRoundingMode);

        Enumeration patterns = m_CachedDecimalFormat.elements();
        while ( patterns.hasMoreElements() )
            ((DecimalFormat)patterns.nextElement()).setRoundingMode(inRoundingMode);
    }

    public void setScale(int inScale)
    {
        super.setScale(inScale);

        Enumeration patterns = m_CachedDecimalFormat.elements();
        while ( patterns.hasMoreElements() )
	  	  ((DecimalFormat)patterns.nextElement()).setScale(inScale);
    }

    /**
     * Example key: type 1, pattern "#,##0.00" and locale separators '.' and ',' give
     * "1#,##0.00.,". Passing those same two characters in inSep gives the same key, so both calls
     * share one entry.
     */
    private synchronized DecimalFormat getDecimalFormat(int inType, String inPattern,
                                                        char[] inSep)
    {
        String typeAndPattern = inType + inPattern;
        String key;
        if (inSep != null)
            key = typeAndPattern + inSep[0] + inSep[1];
        else
            key = typeAndPattern + m_DecimalSeparator + m_GroupingSeparator;

        DecimalFormat numberFormat = (DecimalFormat)m_CachedDecimalFormat.get(key);

        if ( numberFormat == null )
        {
            // A fresh symbols object per entry keeps a separator override from touching formats
            // cached for other keys.
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(m_Locale);
            if (inSep != null)
            {
                dfs.setDecimalSeparator(inSep[0]);
                dfs.setGroupingSeparator(inSep[1]);
            }
            numberFormat =
                new DecimalFormat(inType, inPattern, dfs);

            // New entries take the scale and rounding mode current at build time; later changes
            // reach them through setScale and setRoundingMode.
            numberFormat.setScale(mScale);
            numberFormat.setRoundingMode(mRoundingMode);

            m_CachedDecimalFormat.put(key, numberFormat);
        }

        return numberFormat;
    }
}
