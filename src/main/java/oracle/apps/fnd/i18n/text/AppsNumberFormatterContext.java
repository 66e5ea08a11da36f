package oracle.apps.fnd.i18n.text;

import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.i18n.util.SessionInfo;

/**
 * A context class defining all the locale and preference related values to be
 * used to format and parse a number.
 *
 * By default, the locale is set to Locale.US. You can change the default locale 
 * by creating an AppsNumberFormatterContext object with an AppsContext or
 * a specific locale. 
 * <BR>
 * AppsNumberFormatterContext(String language, String territory) 
 * constructor accepts Oracle language and country code. An AppsNumberFormatterContext
 * uses a Java Number Mask by default. If you want to use an Oracle
 * number mask to format and parse a number, you can use setParseMask() and setFormatMask()
 * method with an Oracle number mask.
 * <PRE>
 *    AppsNumberFormatterContext numberContext = new AppsNumberFormatterContext(ctx);
 *    AppsNumberFormatterContext numberContext = new AppsNumberFormatterContext(Locale.JAPAN);
 * </PRE>
 *
 */

public class AppsNumberFormatterContext
{
    /** @noinstantiate */
    public static final String RCS_ID = "$Header: AppsNumberFormatterContext.java 120.0 2005/05/07 08:21:46 appldev noship $";
    /** @noinstantiate */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.text");

    /**
     * Oracle Number Format
     */
    public static final int FORMAT_ORACLE = 10;

    /**
     * Java Number Format
     */
    public static final int FORMAT_JAVA = 11;

    /**
     * Default of Number Parse Mask = "###,###,##0.##################;-###,###,##0.##################"
     */
    private static final String NUMBER_PARSE_MASK_DEFAULT = "###,###,##0.##################;-###,###,##0.##################";

    /**
     * Default of Number Format Mask = "########0.##################;-########0.##################"
     */
    private static final String NUMBER_FORMAT_MASK_DEFAULT = "########0.##################;-########0.##################";
    
    /**
     * Defaults describe US conventions: '.' decimal, ',' grouping and Java masks for both
     * directions.
     */
    private Locale   m_Locale = Locale.US;
    /**
     * Element 0 is the decimal separator and element 1 the grouping separator; both formatters
     * read them by those positions.
     */
    private char[]  m_NumericChars = new char[] {'.', ','};    
    private int     m_FormatMaskType = FORMAT_JAVA;
    private int     m_ParseMaskType = FORMAT_JAVA;
    private String  m_FormatMask = NUMBER_FORMAT_MASK_DEFAULT;
    private String  m_ParseMask = NUMBER_PARSE_MASK_DEFAULT; 

    //Cache DecimalFormatSymbols for each locale. 
    private static Hashtable m_CachedDecimalFormatSymbols = new Hashtable();

    /**
     * Constructor. Creates a new NumberFormatterContext object
     * with the default Java Number mask and locale mapped from specified
     * Oracle language and country code.
     *
     * @param oracleLanguage Oracle language code
     * @param oracleTerritory Oracle country code
     */
    public AppsNumberFormatterContext(String oracleLanguage, String oracleTerritory) {
        this(NLSMapper.getLocale(oracleLanguage, oracleTerritory));
    }

    /**
     * Constructor. This Constructor obtains Oracle locale values and 
     * creates an AppsNumberFormatterContext object with it.
     *
     * @param context the AppsContext to be used
     */
    public AppsNumberFormatterContext(AppsContext context) {
        // Only locale and numeric characters come from the session; masks and mask types keep
        // their Java defaults.
        m_Locale = SessionInfo.getUserLocale(context);

        //Obtains NUMBERCHARACTERS and converts to separators.
        String nlsnumberc = SessionInfo.getNumericCharacters(context);
        // The session value must have at least two characters, first decimal then grouping, or
        // charAt throws.
        m_NumericChars = new char[] {nlsnumberc.charAt(0), nlsnumberc.charAt(1)};
    }

    /**
     * Constructor. This Constructor creates A NumberFormatterContext object
     * with specified Locale.
     *
     * @param locale the locale to be used
     */
    public AppsNumberFormatterContext(Locale locale) {
        // NLSMapper may return a locale the JDK lacks; DecimalFormatSymbols then falls back to its
        // own defaults.
        m_Locale = locale;
        //Obtains DecimalFormatSymbols and gets separator characters.
        DecimalFormatSymbols symbols = getDecimalFormatSymbols(locale);
        // Separators come from the JDK symbols for this locale, for example ',' decimal and '.'
        // grouping for Locale.GERMANY.
        m_NumericChars = new char[] {symbols.getDecimalSeparator(), symbols.getGroupingSeparator()};
    }

    /**
     * This method gets cached DecimalFormatSymbols.
     * If DecimalFormatSymbols for a locale is not available in cache, a new 
     * DecimalFormatSymbols is created and cached.
     * 
     * @param locale the locale to be used
     */    
    private static DecimalFormatSymbols getDecimalFormatSymbols(Locale locale) {
        // Shared static cache with no eviction; DecimalFormatSymbols is mutable, so callers must
        // not change the cached instance.
        DecimalFormatSymbols symbols = (DecimalFormatSymbols)m_CachedDecimalFormatSymbols.get(locale);
        if (symbols == null) {    
          symbols = new DecimalFormatSymbols(locale);
          m_CachedDecimalFormatSymbols.put(locale, symbols);
        }
        return symbols;
    }
    
    
    /**
     * This method returns locale set in the Context object.
     * @return locale Locale set in the context
     */
    public Locale getLocale() {
        return m_Locale;
    }

    /**
     * Retrieves NLS number characters to be used in the AppsNumberFormatterContext object created.
     * @return array of two chars - first one is the Java Decimal Separator, the second
     *         one is the Java Grouping Separator
     */
    public char[] getNumericChars() {
        // Returns the internal array itself, so changing its elements alters this context.
        return m_NumericChars;
    }

    /**
     * Returns Format Type used to format Number value
     * @return 10 if Oracle Number format is used, 11 otherwise
     */
    public int getFormatMaskType() {
        return m_FormatMaskType;
    }
    
    /**
     * Returns Format Type used to parse a String
     * @return 10 if Oracle Number format is used, 11 otherwise
     */
    public int getParseMaskType() {
        return m_ParseMaskType;
    }
    
    /**
     * Returns the Format Mask which is used for NumberFormatter
     * to format Number.
     * The Format Type can be retrieved by getFormatMaskType() method.
     */
    public String getFormatMask() {
        return m_FormatMask;
    }

    /**
     * Returns Parse Mask which is used for NumberFormatter
     * to parse String.
     * The Parse Type can be retrieved by getParseMaskType() method.
     */
    public String getParseMask() {
        return m_ParseMask;
    }

    /**
     * Sets up Java NUMERIC CHARACTERS to be used for Number Format.
     * NUMERIC CHARACTERS must be an array of 2 characters representing
     * Decimal Separator and Grouping Separator respectively.
     */
    public void setNumericChars(char[] numericchars) {
        // The array is stored as given, not copied, and its length is not checked; later changes
        // by the caller show through.
        m_NumericChars = numericchars;
    }
    
    /**
     * Sets up the Format Mask of a given format type to be used for the NumberFormatter.
     *
     * @param mask Number mask string
     * @param maskType Java or Oracle
     */
    public void setFormatMask(String mask, int maskType) {
        // The mask type is not checked against FORMAT_ORACLE or FORMAT_JAVA; an unknown value is
        // passed on to the formatter unchanged.
        m_FormatMask = mask;
        m_FormatMaskType = maskType;
    }
    
    /**
     * Sets up the Parse Mask of a given format type to be used for the NumberFormatter.
     *
     * @param mask Number mask string
     * @param maskType Java or Oracle
     */
    public void setParseMask(String mask, int maskType) {
        m_ParseMask = mask;
        m_ParseMaskType = maskType;
    }
}
