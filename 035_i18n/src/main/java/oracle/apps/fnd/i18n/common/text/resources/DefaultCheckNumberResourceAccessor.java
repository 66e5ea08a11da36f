package oracle.apps.fnd.i18n.common.text.resources;

import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Default check number resource accessor. Resolves the locale, the "and"
 * wording and the decimal style used when writing check numbers, and
 * exposes those values through its getters.
 */
public class DefaultCheckNumberResourceAccessor
    extends CheckNumberResourceAccessor {
    /*---------------------------------------------------------------------------
                                        Members
     ---------------------------------------------------------------------------*/
    private static final Locale FALLBACK_LOCALE = new Locale("en", "");
    private Locale m_Locale;
    //default decimal style
    private int m_DecimalStyle = 10;
    private String m_AndString = " ";
    private Hashtable m_RuleDefLocale;
    private DecimalFormatSymbols m_DecimalFormatSymbols;

    private static final Hashtable m_RuleDefinition = new Hashtable<>();
    private static Hashtable DefaultAndData;
    private static Hashtable Fraction1AndData;
    private static Hashtable DEFAULT_DECIMAL_STYLE_MAP;


    /*---------------------------------------------------------------------------
                                        Constructors
     ---------------------------------------------------------------------------*/

    /**
     * Create a default accessor for the locale.
     * It uses the en locale rule as fallback rule definition.
     * Decimal style used here is the default decimal style for the locale.
     * @param locale the locale that determines the default scheme
     */
    public DefaultCheckNumberResourceAccessor(Locale locale) {
        // Resolved first because the symbols, the decimal style and the "and" lookups below are
        // all keyed by the resolved locale, not the caller's locale.
        m_Locale = initRuleDefLocale(locale);
        m_DecimalFormatSymbols = new DecimalFormatSymbols(m_Locale);
        // Must run before initAndData, which picks its wording from m_DecimalStyle; reversing the
        // two lines would always use the default style 10.
        initDecimalStyle(m_Locale);
        initAndData(m_Locale, m_DecimalStyle);
    }

    /**
     * Create a default accessor for the locale.
     * It uses the en locale rule as fallback rule definition.
     * Decimal style used here is the given decimal style.
     * @param locale the locale that determines the default scheme
     * @param decimalStyleIn decimal style to be used
     */
    public DefaultCheckNumberResourceAccessor(Locale locale,
                                              int decimalStyleIn) {
        m_Locale = initRuleDefLocale(locale);
        m_DecimalFormatSymbols = new DecimalFormatSymbols(m_Locale);
        // The given style replaces the locale default unchecked; values other than 10 or 11 keep
        // the plain "and" wording.
        m_DecimalStyle = decimalStyleIn;
        initAndData(m_Locale, m_DecimalStyle);
    }

    /*---------------------------------------------------------------------------
                                        Private Methods
     ---------------------------------------------------------------------------*/
    /**
     * Finds the rule definition for the locale, falling back to the
     * language alone and then to the fallback locale.
     * @param locale
     *   The locale this accessor is registered for.
     * @return Locale The locale used for rule definition
     *   depending on current locale
     */
    private Locale initRuleDefLocale(Locale locale) {
        Locale l = locale;
        // Lookup order is full locale, then language only, then FALLBACK_LOCALE, so fr_CA tries
        // fr_CA, fr, en. If en has no entry either, the rule definition stays null.
        Hashtable h = (Hashtable)m_RuleDefinition.get(locale);
        if (h == null) {
            //if one doesn't exist, set with just language
            l = new Locale(locale.getLanguage(), "");
            h = (Hashtable)m_RuleDefinition.get(l);
        }
        if (h == null) {
            //otherwise use the fallback locale
            l = FALLBACK_LOCALE;
            h = (Hashtable)m_RuleDefinition.get(l);
        }
        m_RuleDefLocale = h;
        return l;
    }

    private void initAndData(Locale locale, int decStyle) {
        //first check and
        String s;
        // A static table that is never filled here throws a NullPointerException, because this
        // method calls get on it without a null check.
        s = (String)DefaultAndData.get(locale);
        if (s == null) {
            //check for default here
            s = (String)DefaultAndData.get(new Locale(locale.getLanguage(), ""));
        }
        // If neither the locale nor its language has an entry, the initial single space is kept.
        if (s != null) {
            m_AndString = s;
        }

        //style 10 uses the fraction "and" wording, style 11 a slash
        if (decStyle == 10) {
                s = (String)Fraction1AndData.get(locale);
                if (s == null) {
                    //check for default here
                    s = (String)Fraction1AndData.get(new Locale(locale.getLanguage(),
                        ""));
                }
                if (s != null) {
                    m_AndString = s;
                }
        } else if (decStyle == 11) {
                m_AndString = "/";
        }

    }

    /**
     * Sets the decimal style for the given Locale
     *
     * @param locale
     */
    private void initDecimalStyle(Locale locale) {
        // When neither key is mapped the style falls back to 10, the same value the field starts
        // with.
        Integer i = (Integer)DEFAULT_DECIMAL_STYLE_MAP.get(locale);
        if (i == null) {
            //fall back to the language alone
            i = (Integer)DEFAULT_DECIMAL_STYLE_MAP.get(new Locale(locale.getLanguage(),
                        ""));
        }
        if (i == null) {
            m_DecimalStyle = 10;
        } else {
            m_DecimalStyle = i.intValue();
        }
    }

    /*---------------------------------------------------------------------------
                                        Public Methods
     ---------------------------------------------------------------------------*/

    /**
     * Get the locale for which this accessor can be used.
     * NOTE: this does not mean that this resource is specifically
     * designed for that language. It implies that this accessor might be
     * used with that locale.
     */
    public Locale getLocale() {
        return m_Locale;
    }

    /**
     * Get the rule definition of the locale used for rule definition look up.
     */
    public Hashtable getRuleDefinition() {
        // This can be null when no rule definition exists for the locale, its language or the
        // fallback locale.
        return m_RuleDefLocale;
    }

    /**
     * Get the And string.
     */
    public String getAndData() {
        return m_AndString;
    }

    /**
     * Get the decimal style.
     */
    public int getDecimalStyle() {
        return m_DecimalStyle;
    }


    /**
     * Get the decimal format symbols to be used
     */
    public DecimalFormatSymbols getDecimalFormatSymbols() {
        return m_DecimalFormatSymbols;
    }
}
