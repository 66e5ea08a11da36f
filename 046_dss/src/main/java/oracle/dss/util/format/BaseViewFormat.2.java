package oracle.dss.util.format;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.format.dateFormat.OracleDateFormat;
import oracle.dss.util.xml.ObjectNode;

/**
 * Holds number, currency, percent and date display options for a view, each with a "used" flag.
 * getXML writes them to a "ViewFormat" node using symbolic names in place of the numeric codes.
 */
public class BaseViewFormat implements MergeableXML {

  /**
   * These bundle lookups run at class initialization. A missing bundle or key makes loading the
   * class fail, not just a single format call.
   */
  public static final String DEFAULT_SCALE_DOWN_TRILLIONS_STRING = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle")
      .getString("T");
  public static final String DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle")
      .getString("Q");
  private static final String DEFAULT_TRUE_STRING = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle")
      .getString("true");
  private static final String DEFAULT_FALSE_STRING = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle")
      .getString("false");
  private int m_iNumberType = 0;
  /**
   * The character '0' means "take the separator from the locale". getXML writes it as
   * THOU_SEP_BY_LOCALE, so a literal '0' cannot be stored as a real separator.
   */
  private char m_cThousandSeparator = '0';
  /**
   * The same '0' sentinel applies here; getXML writes it as DEC_SEP_BY_LOCALE.
   */
  private char m_cDecimalSeparator = '0';
  private boolean m_bLeadingZero = true;
  private int m_iDecimalDigit;
  /**
   * The initial values 4, 5, 13 and 14 are the "by locale" codes that getXML names
   * POS_NUMFMT_BY_LOCALE, NEG_NUMFMT_BY_LOCALE, POS_CURFMT_BY_LOCALE and NEG_CURFMT_BY_LOCALE.
   * They are also the defaults getXML compares against, so keep the two in step.
   */
  private int m_iPosNumFmt = 4;
  private int m_iNegNumFmt = 5;
  private int m_iPosCurFmt = 13;
  private int m_iNegCurFmt = 14;
  private int m_iScaleFactor = 0;

  /**
   * No bits are ever set in this BitSet here. ANDing a flag set with it clears every flag.
   */
  private static BitSet NoBitsSet = new BitSet(20);
  private String m_sSDTrillionsLoc = BaseViewFormat.DEFAULT_SCALE_DOWN_TRILLIONS_STRING;
  private String m_sSDQuadrillionsLoc = BaseViewFormat.DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING;
  private String m_true_str = BaseViewFormat.DEFAULT_TRUE_STRING;
  private String m_false_str = BaseViewFormat.DEFAULT_FALSE_STRING;
  private char m_cThouSepLoc;
  private char m_cDecSepLoc;
  private int m_iPosNumFmtLoc;
  private int m_iNegNumFmtLoc;
  private int m_iPosCurFmtLoc;
  private int m_iNegCurFmtLoc;
  protected BitSet m_formatUsedFlags;
  private NumberFormat m_oNumberInstance = null;
  private NumberFormat m_oCurrencyInstance = null;
  private NumberFormat m_oPercentInstance = null;
  private SimpleDateFormat m_oJavaDateInstance = null;
  private OracleDateFormat m_oOracleDateInstance = null;
  private String m_oCurrencySymbol = null;
  /**
   * These tables are static, so every instance and thread shares them. Hashtable synchronizes
   * single calls, not sequences of calls.
   */
  private static Hashtable m_hDefNumberInstances = new Hashtable<>();
  private static Hashtable m_hDefCurrencyInstances = new Hashtable<>();
  private static Hashtable m_hDefPercentInstances = new Hashtable<>();
  private static Hashtable m_hDefJavaDateInstances = new Hashtable<>();
  private static Hashtable m_hDefOracleDateInstances = new Hashtable<>();
  private Locale m_locale = null;
  private TimeZone m_timeZone = null;
  private ErrorHandler m_eh = null;
  private boolean m_initOracle = false;
  private static final String m_method_dateToString = "DateToString";
  private static final String m_method_timeToString = "TimeToString";
  private static final String m_method_timestampToString = "TimestampToString";
  private static final String m_method_stringToDate = "StringToDate";
  private static final String m_method_stringToTime = "StringToTime";
  private static final String m_method_stringToTimestamp = "StringToTimestamp";
  private static final String m_method_stringToObject = "StringToObject";
  private static final String m_method_setScaleFactor = "setScaleFactor";
  private static final String m_method_setCurrencySymbol = "setCurrencySymbol";
  private static final String m_method_setJavaDateFormat = "setJavaDateFormat";
  private static final String m_method_setOracleDateFormat = "setOracleDateFormat";
  private static final String m_method_setScaleDownBillions = "setScaleDownBillions";
  private static final String m_method_setScaleDownMillions = "setScaleDownMillions";
  private static final String m_method_setScaleDownQuadrillions = "setScaleDownQuadrillions";
  private static final String m_method_setScaleDownThousands = "setScaleDownThousands";
  private static final String m_method_setScaleDownTrillions = "setScaleDownTrillions";
  private int m_nNumberFormatType = 0;
  private String m_strNumberFormatString = null;
  private boolean m_bLeadingTrailingBlanksUsed = false;
  private boolean m_bNegativeAngleBracketsUsed = false;
  private boolean m_bNegativeMinusSpaceUsed = false;
  private boolean m_bISOCurrency = false;
  private boolean m_bISOCurrencyUsed = false;
  private int m_negPctFmt = 0;

  /**
   * Passes the same defaults getXML treats as unset: '0' separators, "$", codes 4/5/13/14, scale
   * factor 0, "__sym_locale__" scale-down strings and an empty Oracle date format. As a result, a
   * default instance writes none of them unless allProperties is set.
   */
  public BaseViewFormat() {
    this(0,
         '0',
         '0',
         "$",
         true/*leadingZero*/,
         0/*decimalDigit*/,
         4,
         5,
         13,
         14,
         0,
         "__sym_locale__",
         "__sym_locale__",
         "__sym_locale__",
         "__sym_locale__",
         "__sym_locale__",
         ""/*oracledateformat*/);

    // These assignments run after the delegated constructor, so the locale-derived separators and
    // layouts sit beside the sentinel values rather than replacing them.
    m_cThouSepLoc = getDefDecimalFormatSymbols().getGroupingSeparator();
    m_cDecSepLoc = getDefDecimalFormatSymbols().getDecimalSeparator();
    m_iPosNumFmtLoc = _getDefPosNumFmt();
    m_iNegNumFmtLoc = _getDefNegNumFmt();
    m_iPosCurFmtLoc = _getDefPosCurFmt();
    m_iNegCurFmtLoc = _getDefNegCurFmt();
  }

  public BaseViewFormat(String strNumberFormatString, int nNumberFormatType)
  {
    // this() must come first so the locale fields are set before initWithString works on the
    // pattern.
    this();

    initWithString(strNumberFormatString, nNumberFormatType);
  }

  /**
   * Class Initializer
   * @param numberType The number type. Possible numberTypes are:
   * <ul>
   * <li><code> GENERAL</code>  - General numberType.
   * <li><code> CURRENCY</code>  - Currency numberType.
   * <li><code> PERCENT</code>  - Percent numberType.
   * </ul>
   * @param thousandSeparator  The thousand separator
   * @param decimalSeparator The decimal separator
   * @param currencySymbol Currency symbol used
   * @param leadingZero If positive, and is between 0 and 1, does the
   * number need to start with 0 or not.
   * @param decimalDigit The number of digits to show after the decimal
   * point
   * @param posNumFmt Format use to show positive numbers (Only
   * applies when the numberType is of type <code>GENERAL</code>)
   * @param negNumFmt Format use to show negative numbers (Only
   * applies when the numberType is of type <code>GENERAL</code>)
   * @param posCurFmt Format use to show positive numbers (Only
   * applies when the numberType is of type <code>CURRENCY</code>)
   * @param negCurFmt Format use to show negative numbers (Only
   * applies when the numberType is of type <code>CURRENCY</code>)
   * @param scaleFactor Number is divided by scaleFactor
   * @param scaleDownThousands String use for thousands
   * @param scaleDownMillions String use for millions
   * @param scaleDownBillions String use for billions
   * @param scaleDownTrillions String use for trillions
   * @param scaleDownQuadrillions String use for quadrillions
   * @param oracleDateFormat Oracle date format
   */
  public BaseViewFormat(int    numberType,
                           char   thousandSeparator,
                           char   decimalSeparator,
                           String currencySymbol,
                           boolean leadingZero,
                           int     decimalDigit,
                           int     posNumFmt,
                           int     negNumFmt,
                           int     posCurFmt,
                           int     negCurFmt,
                           int     scaleFactor,
                           String scaleDownThousands,
                           String scaleDownMillions,
                           String scaleDownBillions,
                           String scaleDownTrillions,
                           String scaleDownQuadrillions,
                           String oracleDateFormat)
  {
    // Flags recording which format elements are used
    m_formatUsedFlags = new BitSet(20);
    // A new BitSet is already empty, so this leaves every used flag clear before the setters run.
    m_formatUsedFlags.and(NoBitsSet);

    m_iNumberType = numberType;
    m_cThousandSeparator = thousandSeparator;
    m_cDecimalSeparator = decimalSeparator;
    // Every setter here is followed by clearing its used flag. Whatever flag state a setter leaves
    // is therefore overwritten, and constructor arguments count as unmarked. Swapping the order in
    // any pair could leave a flag set.
    setCurrencySymbol( currencySymbol );
    setCurrencySymbolUsed(false);
    _setISOCurrencyUsed( false );

    m_bLeadingZero = leadingZero;
    m_iDecimalDigit = decimalDigit;
    m_iPosNumFmt = posNumFmt;
    m_iNegNumFmt = negNumFmt;
    m_iPosCurFmt = posCurFmt;
    m_iNegCurFmt = negCurFmt;
    m_iScaleFactor = scaleFactor;

    setScaleDownThousands(scaleDownThousands);
    setScaleDownThousandsUsed(false);
    setScaleDownMillions(scaleDownMillions);
    setScaleDownMillionsUsed(false);
    setScaleDownBillions(scaleDownBillions);
    setScaleDownBillionsUsed(false);
    setScaleDownTrillions(scaleDownTrillions);
    setScaleDownTrillionsUsed(false);
    setScaleDownQuadrillions(scaleDownQuadrillions);
    setScaleDownQuadrillionsUsed(false);
    // The no-argument constructor passes "" here, which getXML treats as the unset Oracle date
    // format.
    setOracleDateFormat(oracleDateFormat);
    setOracleDateFormatUsed(false);
  }

  /**
   * Returns a ViewFormat ObjectNode from this ViewFormat.
   * @return ObjectNode, or null if no property was written
   */
  public ObjectNode getXML(boolean allProperties) {
      // Delegates with emptyElement false. The two-argument form does not read that value anyway.
      return getXML(allProperties, false);
    }

  /**
   * Returns a ViewFormat ObjectNode from this ViewFormat.
   * @param emptyElement not used
   * @return ObjectNode, or null if no property was written
   */
  public ObjectNode getXML(boolean allProperties, boolean emptyElement) {
    // The node is built eagerly but returned only if at least one property was added.
    ObjectNode node = new ObjectNode("ViewFormat");
    boolean nodeExists = false;
    // Every block below follows one rule. A property is written when allProperties is true, when
    // its used flag is set, or when its value differs from the constructor default. Number type
    // codes 0 to 3 map to GENERAL, CURRENCY, PERCENT and N_P_S.
    if (allProperties || isNumberTypeUsed() || 0 != getNumberType()) {
      int tmp = getNumberType();
      if (tmp == 0) {
        node.addProperty("numberType",  "NUMTYPE_GENERAL");
      }
      else if (tmp == 1) {
        node.addProperty("numberType",  "NUMTYPE_CURRENCY");
      }
      else if (tmp == 2) {
        node.addProperty("numberType",  "NUMTYPE_PERCENT");
      }
      else if (tmp == 3) {
        node.addProperty("numberType",  "N_P_S");
      }
      nodeExists = true;
    }
    if (allProperties || isThousandSeparatorUsed() ||  '0' != getThousandSeparator()) {
      // A '0' separator is written as the locale marker. Any other character is written as itself.
      if (getThousandSeparator() == '0')
        node.addProperty("thousandSeparator",  "THOU_SEP_BY_LOCALE");
      else
        node.addProperty("thousandSeparator",  getThousandSeparator());
      nodeExists = true;

    }
    if (allProperties || isDecimalSeparatorUsed() ||  '0' != getDecimalSeparator()) {
      if (getDecimalSeparator() == '0')
        node.addProperty("decimalSeparator",  "DEC_SEP_BY_LOCALE");
      else
        node.addProperty("decimalSeparator",  getDecimalSeparator());
      nodeExists = true;
    }
    // Calling equals on the literal keeps a null currency symbol from throwing in this test.
    if (allProperties || isCurrencySymbolUsed() || !"$".equals( getCurrencySymbol() ) ) {
      node.addProperty("currencySymbol",  getCurrencySymbol() );
      nodeExists = true;
    }
    // Leading zero defaults to true, so without a flag or allProperties it is written only when
    // false.
    if (allProperties || isLeadingZeroUsed() || true != isLeadingZero() ) {
      node.addProperty("leadingZero",  isLeadingZero() );
      nodeExists = true;
    }
    if (allProperties || isDecimalDigitUsed() ||  0 != getDecimalDigit() ) {
      node.addProperty("decimalDigit",  getDecimalDigit() );
      nodeExists = true;
    }
    if (allProperties || isPosNumFmtUsed() ||  4 != getPosNumFmt() ) {
      int tmp = getPosNumFmt();
      if (tmp == 0) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_NUM");
      }
      else if (tmp == 1) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_POS_NUM");
      }
      else if (tmp == 2) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_NUM_POS");
      }
      else if (tmp == 4) {
        node.addProperty("posNumFmt",  "POS_NUMFMT_BY_LOCALE");
      }

      nodeExists = true;
      }
    if (allProperties || isNegNumFmtUsed() ||  5 != getNegNumFmt() ) {
      int tmp = getNegNumFmt();
      if (tmp == 0) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_OP_NUM_CP");
      }
      else if (tmp == 1) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_NEG_NUM");
      }
      else if (tmp == 2) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_NUM_NEG");
      }
      else if (tmp == 3) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_NUM");
      }
      else if (tmp == 5) {
        node.addProperty("negNumFmt",  "NEG_NUMFMT_BY_LOCALE");
      }

      nodeExists = true;
    }
    // The branches are not in numeric order; each tag matches its code by value, for example 4 is
    // POS_CURFMT_POS_CUR_NUM and 5 is POS_CURFMT_CUR_NUM_POS.
    if (allProperties || isPosCurFmtUsed() || 13 != getPosCurFmt() ) {
      int tmp = getPosCurFmt();
      if (tmp == 0) {
        node.addProperty("posCurFmt",  "POS_CURFMT_CUR_NUM");
      }
      else if (tmp == 1) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_CUR");
      }
      else if (tmp == 2) {
        node.addProperty("posCurFmt",  "POS_CURFMT_CUR_SPAC_NUM");
      }
      else if (tmp == 3) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_SPAC_CUR");
      }

      else if (tmp == 5) {
        node.addProperty("posCurFmt",  "POS_CURFMT_CUR_NUM_POS");
      }
      else if (tmp == 4) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_CUR_NUM");
      }
      else if (tmp == 7) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_POS_CUR");
      }
      else if (tmp == 6) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_NUM_CUR");
      }
      else if (tmp == 9) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_NUM_SPAC_CUR");
      }
      else if (tmp == 8) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_CUR_POS");
      }
      else if (tmp == 11) {
        node.addProperty("posCurFmt",  "POS_CURFMT_NUM_SPAC_CUR_POS");
      }
      else if (tmp == 10) {
        node.addProperty("posCurFmt",  "POS_CURFMT_POS_CUR_SPAC_NUM");
      }
      else if (tmp == 13) {
        node.addProperty("posCurFmt",  "POS_CURFMT_BY_LOCALE");
      }

      nodeExists = true;
    }
    if (allProperties || isNegCurFmtUsed() ||  14 != getNegCurFmt() ) {
      int tmp = getNegCurFmt();
      if (tmp == 0) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_OP_CUR_NUM_CP");
      }
      else if (tmp == 1) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_CUR_NUM");
      }
      else if (tmp == 2) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_NEG_NUM");
      }
      else if (tmp == 3) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_NUM_NEG");
      }
      else if (tmp == 2) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_NEG_NUM");
      }
      else if (tmp == 5) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_NUM_CUR");
      }
      else if (tmp == 6) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NUM_NEG_CUR");
      }
      else if (tmp == 7) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NUM_CUR_NEG");
      }
      else if (tmp == 8) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_NUM_SPAC_CUR");
      }
      else if (tmp == 9) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NEG_CUR_SPAC_NUM");
      }
      else if (tmp == 10) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_NUM_SPAC_CUR_NEG");
      }
      else if (tmp == 12) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_SPAC_NUM_NEG");
      }
      else if (tmp == 13) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_CUR_SPAC_NEG_NUM");
      }
      else if (tmp == 14) {
        node.addProperty("negCurFmt",  "NEG_CURFMT_BY_LOCALE");
      }

      nodeExists = true;
    }
    // Codes 0 to 5 name successive powers of a thousand, so code 2 is written as
    // SCALEFACTOR_MILLIONS.
    if (allProperties || isScaleFactorUsed() ||  0 != getScaleFactor() ) {
      int tmp = getScaleFactor();
      if (tmp == 0) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_NONE");
      }
      else if (tmp == 1) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_THOUSANDS");
      }
      else if (tmp == 2) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_MILLIONS");
      }
      else if (tmp == 3) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_BILLIONS");
      }
      else if (tmp == 4) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_TRILLIONS");
      }
      else if (tmp == 5) {
        node.addProperty("scaleFactor",  "SCALEFACTOR_QUADRILLIONS");
      }

      nodeExists = true;
    }
    // "__sym_locale__" is the sentinel for a locale-supplied scale-down suffix. It is written as
    // SCALE_DOWN_SYMBOL_BY_LOCALE, never as the raw sentinel.
    if (allProperties || isScaleDownThousandsUsed() ||  !"__sym_locale__".equals(getScaleDownThousands()) ) {
      if (getScaleDownThousands().equals("__sym_locale__"))
        node.addProperty("scaleDownThousands",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownThousands",  getScaleDownThousands() );

      nodeExists = true;
    }
    if (allProperties || isScaleDownMillionsUsed() ||  !"__sym_locale__".equals(getScaleDownMillions()) ) {
      if (getScaleDownMillions().equals("__sym_locale__"))
        node.addProperty("scaleDownMillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownMillions",  getScaleDownMillions() );
      nodeExists = true;
    }
    if (allProperties || isScaleDownBillionsUsed() ||  !"__sym_locale__".equals(getScaleDownBillions()) ) {
      if (getScaleDownBillions().equals("__sym_locale__"))
        node.addProperty("scaleDownBillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownBillions",  getScaleDownBillions() );

      nodeExists = true;
    }
    if (allProperties || isScaleDownTrillionsUsed() ||  !"__sym_locale__".equals(getScaleDownTrillions()) ) {
      if (getScaleDownTrillions().equals("__sym_locale__"))
        node.addProperty("scaleDownTrillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownTrillions",  getScaleDownTrillions() );

      nodeExists = true;
    }
    if (allProperties || isScaleDownQuadrillionsUsed() ||  !"__sym_locale__".equals(getScaleDownQuadrillions()) ) {
      if (getScaleDownQuadrillions().equals("__sym_locale__"))
        node.addProperty("scaleDownQuadrillions",  "SCALE_DOWN_SYMBOL_BY_LOCALE");
      else
        node.addProperty("scaleDownQuadrillions",  getScaleDownQuadrillions() );

      nodeExists = true;
    }
    // An empty string counts as an unset Java date format.
    String temp = getJavaDateFormat();
    if (allProperties || isJavaDateFormatUsed() || !"".equals(temp) ) {
      node.addProperty("javaDateFormat",  getJavaDateFormat() );

      nodeExists = true;
    }
    temp = getOracleDateFormat();
    if (allProperties || isOracleDateFormatUsed() || !"".equals(temp) ) {
      node.addProperty("oracleDateFormat",  getOracleDateFormat() );

      nodeExists = true;
    }
    // ISO currency has no used flag of its own here, so without allProperties it is written only
    // when true.
    if (allProperties || false != _isISOCurrency() ) {
      node.addProperty("ISOC",  _isISOCurrency() );

      nodeExists = true;
    }
    // 0 is the default negative-percent layout. Codes 0 and 1 set nodeExists inside their own
    // case.
    if (allProperties || isNegPctFmtUsed() ||  0 != getNegPctFmt() ) {
      switch (getNegPctFmt()) {
        case 0:
          node.addProperty("negPctFmt",  "NEG_PCTFMT_NEG_NUM_PCT");
          nodeExists = true;
          break;
        case 1:
          node.addProperty("negPctFmt",  "NEG_PCTFMT_OP_NUM_PCT_CP");
          nodeExists = true;
          break;
        default:
          break;
      }
    }

    // Used flags are written as separate properties, so the node records which settings were
    // marked used and not just their values. Each one appears only when true unless allProperties
    // is set.
    if (allProperties || false != isNumberTypeUsed() ) {
      node.addProperty("numberTypeUsed",  isNumberTypeUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isThousandSeparatorUsed() ) {
      node.addProperty("thousandSeparatorUsed",  isThousandSeparatorUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isDecimalSeparatorUsed() ) {
      node.addProperty("decimalSeparatorUsed",  isDecimalSeparatorUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isCurrencySymbolUsed() ) {
      node.addProperty("currencySymbolUsed",  isCurrencySymbolUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isLeadingZeroUsed() ) {
      node.addProperty("leadingZeroUsed",  isLeadingZeroUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isDecimalDigitUsed() ) {
      node.addProperty("decimalDigitUsed",  isDecimalDigitUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isPosNumFmtUsed() ) {
      node.addProperty("posNumFmtUsed",  isPosNumFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isNegNumFmtUsed() ) {
      node.addProperty("negNumFmtUsed",  isNegNumFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isPosCurFmtUsed() ) {
      node.addProperty("posCurFmtUsed",  isPosCurFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isNegCurFmtUsed() ) {
      node.addProperty("negCurFmtUsed",  isNegCurFmtUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleFactorUsed() ) {
      node.addProperty("scaleFactorUsed",  isScaleFactorUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownThousandsUsed() ) {
      node.addProperty("scaleDownThousandsUsed",  isScaleDownThousandsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownMillionsUsed() ) {
      node.addProperty("scaleDownMillionsUsed",  isScaleDownMillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownBillionsUsed() ) {
      node.addProperty("scaleDownBillionsUsed",  isScaleDownBillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownTrillionsUsed() ) {
      node.addProperty("scaleDownTrillionsUsed",  isScaleDownTrillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isScaleDownQuadrillionsUsed() ) {
      node.addProperty("scaleDownQuadrillionsUsed",  isScaleDownQuadrillionsUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isJavaDateFormatUsed() ) {
      node.addProperty("javaDateFormatUsed",  isJavaDateFormatUsed() );
      nodeExists = true;
    }
    if (allProperties || false != isOracleDateFormatUsed() ) {
      node.addProperty("oracleDateFormatUsed",  isOracleDateFormatUsed() );
      nodeExists = true;
    }

    if (allProperties || false != isNegPctFmtUsed() ) {
      node.addProperty("negPctFmtUsed",  isNegPctFmtUsed() );
      nodeExists = true;
    }

    // Returns null when nothing was written. For example, with allProperties false, every value at
    // its default and no used flag set, the caller gets null, not an empty node.
    if (nodeExists)
      return node;
    else
      return null;
  }

}
