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

    /*
     * The English rules, which every locale without rules of its own falls back to. A rule line is
     * "number/pow/digit:" and eleven ';'-separated elements (prefix; prefix rule; body; suffix
     * rule; text before the suffix; text after it; format rule; text when the suffix is omitted;
     * omit the suffix when the remainder is zero; suffix; fixed text), each in brackets. The
     * formatter takes the last line whose number and digit count the value reaches.
     */
    static {
        Locale en = FALLBACK_LOCALE;
        Hashtable rules = new Hashtable();
        rules.put("%default", new String[] {
          "0/1/1:[];[];[];[];[];[];[];[];[false];[];[zero]",
          "1/1/1:[];[];[];[];[];[];[];[];[false];[];[one]",
          "2/1/1:[];[];[];[];[];[];[];[];[false];[];[two]",
          "3/1/1:[];[];[];[];[];[];[];[];[false];[];[three]",
          "4/1/1:[];[];[];[];[];[];[];[];[false];[];[four]",
          "5/1/1:[];[];[];[];[];[];[];[];[false];[];[five]",
          "6/1/1:[];[];[];[];[];[];[];[];[false];[];[six]",
          "7/1/1:[];[];[];[];[];[];[];[];[false];[];[seven]",
          "8/1/1:[];[];[];[];[];[];[];[];[false];[];[eight]",
          "9/1/1:[];[];[];[];[];[];[];[];[false];[];[nine]",
          "10/1/2:[];[];[];[];[];[];[];[];[false];[];[ten]",
          "11/1/2:[];[];[];[];[];[];[];[];[false];[];[eleven]",
          "12/1/2:[];[];[];[];[];[];[];[];[false];[];[twelve]",
          "13/1/2:[];[];[];[];[];[];[];[];[false];[];[thirteen]",
          "14/1/2:[];[];[];[];[];[];[];[];[false];[];[fourteen]",
          "15/1/2:[];[];[];[];[];[];[];[];[false];[];[fifteen]",
          "16/1/2:[];[];[];[];[];[];[];[];[false];[];[sixteen]",
          "17/1/2:[];[];[];[];[];[];[];[];[false];[];[seventeen]",
          "18/1/2:[];[];[];[];[];[];[];[];[false];[];[eighteen]",
          "19/1/2:[];[];[];[];[];[];[];[];[false];[];[nineteen]",
          "20/10/2:[];[%tens];[];[%default];[-];[];[];[];[true];[];[]",
          "100/100/3:[];[%default];[ hundred];[%default];[ ];[];[];[];[true];[];[]",
          "1000/1000/4:[];[%default];[ thousand];[%default];[ ];[];[];[];[true];[];[]",
          "1000000/1000000/7:[];[%default];[ million];[%default];[ ];[];[];[];[true];[];[]",
          "1000000000/1000000000/10:[];[%default];[ billion];[%default];[ ];[];[];[];[true];[];[]",
          "1000000000000/1000000000000/13:[];[%default];[ trillion];[%default];[ ];[];[];[];[true];[];[]",
          "1000000000000000/1000000000000000/16:[];[%default];[ quadrillion];[%default];[ ];[];[];[];[true];[];[]" });
        rules.put("%tens", new String[] {
          "2/1/1:[];[];[];[];[];[];[];[];[false];[];[twenty]",
          "3/1/1:[];[];[];[];[];[];[];[];[false];[];[thirty]",
          "4/1/1:[];[];[];[];[];[];[];[];[false];[];[forty]",
          "5/1/1:[];[];[];[];[];[];[];[];[false];[];[fifty]",
          "6/1/1:[];[];[];[];[];[];[];[];[false];[];[sixty]",
          "7/1/1:[];[];[];[];[];[];[];[];[false];[];[seventy]",
          "8/1/1:[];[];[];[];[];[];[];[];[false];[];[eighty]",
          "9/1/1:[];[];[];[];[];[];[];[];[false];[];[ninety]" });
        rules.put("%minus", new String[] {
          "0/1/1:[minus ];[];[];[];[];[];[%default];[];[false];[];[]" });
        rules.put("%decimal", new String[] {
          "0/1/1:[];[];[];[];[];[];[%default];[];[false];[];[]" });
        m_RuleDefinition.put(en, rules);

        DefaultAndData = new Hashtable();
        DefaultAndData.put(en, " and ");
        Fraction1AndData = new Hashtable();
        Fraction1AndData.put(en, " and ");
        DEFAULT_DECIMAL_STYLE_MAP = new Hashtable();
        DEFAULT_DECIMAL_STYLE_MAP.put(en, new Integer(10));
    }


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
        // The tables hold the English data (see the static block); other languages fall back to it.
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
