package oracle.dss.util.format;

import java.util.BitSet;
import java.util.Locale;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.Utility;
import oracle.dss.util.xml.ObjectNode;
import oracle.dss.util.xml.PropertyNode;

/**
 * Number and date format settings. Each one has a used flag recording whether it was explicitly
 * set rather than inherited. setXML loads values and flags from a property node.
 */
public class BaseViewFormat implements MergeableXML
{
  private String m_sJavaDateFormat = "";
  private String m_sOracleDateFormat = "";

  private int m_iNumberType = 0;
  /**
   * '0' here means the separator comes from the locale, not a literal zero digit.
   */
  private char m_cThousandSeparator = '0';

  private char m_cDecimalSeparator = '0';

  private String m_sCurrencySymbol = "$";

  private boolean m_bLeadingZero = true;

  private int m_iDecimalDigit;

  /**
   * Defaults 4, 5, 13 and 14 are the codes that setXML uses for the BY_LOCALE tokens of each
   * format.
   */
  private int m_iPosNumFmt = 4;
  private int m_iNegNumFmt = 5;

  private int m_iPosCurFmt = 13;
  private int m_iNegCurFmt = 14;

  private int m_iScaleFactor = 0;

  // "__sym_locale__" means the scale-down symbol is taken from the locale
  private String m_sScaleDownThousands = "__sym_locale__";
  private String m_sScaleDownMillions = "__sym_locale__";
  private String m_sScaleDownBillions = "__sym_locale__";
  private String m_sScaleDownTrillions = "__sym_locale__";
  private String m_sScaleDownQuadrillions = "__sym_locale__";

  /**
   * One bit per property, set when that property counts as explicitly set. An empty set means
   * nothing is overridden.
   */
  protected BitSet m_formatUsedFlags;

  private Locale m_locale = null;
  private ErrorHandler m_eh = null;

  /**
   * Shared by all instances as the all-clear value for equality tests. It must never be modified.
   */
  private static BitSet NoBitsSet = new BitSet(20);

  /**
   * Loads the format properties from xml.
   * @param node ObjectNode
   * @param version xml version, or null or empty for the latest version
   * @return boolean
   */
  public boolean setXML(ObjectNode node, String version, int reset)
  {
    // Both flags stay false when the version is null or empty, so such XML is read with the newest
    // rules.
    boolean bVersionBefore_2_4_0_6;
    boolean bVersionBefore_2_4_0_16;

    if ((version == null) || (version.equals("")))
    {
      // assume latest version
      bVersionBefore_2_4_0_6 = false;
      bVersionBefore_2_4_0_16 = false;
    }
    else
    {
      bVersionBefore_2_4_0_6 = Utility.compareXMLVersions(version, "2.4.0.6") < 0;
      bVersionBefore_2_4_0_16 = Utility.compareXMLVersions(version, "2.4.0.16") < 0;
    }

    PropertyNode pNode;

    pNode = node.getProperty("numberType");
    boolean bUsed = false;
    if (pNode != null)
    {
      bUsed = isNumberTypeUsed();
      String tmp = pNode.getValueAsString();
      // An unrecognized string leaves the current value unchanged. The used-flag check below still
      // runs.
      if (tmp.equals("NUMTYPE_GENERAL"))
        setNumberType(0);
      else if (tmp.equals("NUMTYPE_CURRENCY"))
        setNumberType(1);
      else if (tmp.equals("NUMTYPE_PERCENT"))
        setNumberType(2);
      else if (tmp.equals("N_P_S"))   // For BC
        setNumberType(3);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isNumberTypeUsed()))
        setNumberTypeUsed(bUsed);
    }

    pNode = node.getProperty("thousandSeparator");
    if (pNode != null)
    {
      char thouSep;
      bUsed = isThousandSeparatorUsed();

      if (bVersionBefore_2_4_0_6)
        thouSep = (char)pNode.getValueAsInteger();
      else  
      {
        String thouSepStr = pNode.getValueAsString();
        // '0' marks "take the separator from the locale", the same as the field default. A literal
        // '0' separator therefore cannot be told apart from the locale setting.
        if (thouSepStr.equals("THOU_SEP_BY_LOCALE"))
          thouSep = '0';
        else
          thouSep = pNode.getValueAsCharacter();
      }
      setThousandSeparator(thouSep);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isThousandSeparatorUsed()))
        setThousandSeparatorUsed(bUsed);
    }

    pNode = node.getProperty("decimalSeparator");
    if (pNode != null)
    {
      char decSep;
      bUsed = isDecimalSeparatorUsed();

      if (bVersionBefore_2_4_0_6)
        decSep = (char)pNode.getValueAsInteger();
      else  
      {
        String decSepStr = pNode.getValueAsString();
        if (decSepStr.equals("DEC_SEP_BY_LOCALE"))
          decSep = '0';
        else
          decSep = pNode.getValueAsCharacter();
      }
      setDecimalSeparator(decSep);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isDecimalSeparatorUsed()))
        setDecimalSeparatorUsed(bUsed);
    }

    pNode = node.getProperty("currencySymbol");
    if (pNode != null)
    {
      bUsed = isCurrencySymbolUsed();
      setCurrencySymbol(pNode.getValueAsString());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isCurrencySymbolUsed()))
        setCurrencySymbolUsed(bUsed);
    }

    pNode = node.getProperty("leadingZero");
    if (pNode != null)
    {
      bUsed = isLeadingZeroUsed();
      setLeadingZero(pNode.getValueAsBoolean());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isLeadingZeroUsed()))
        setLeadingZeroUsed(bUsed);
    }

    pNode = node.getProperty("decimalDigit");
    if (pNode != null)
    {
      bUsed = isDecimalDigitUsed();
      setDecimalDigit(pNode.getValueAsInteger());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isDecimalDigitUsed()))
        setDecimalDigitUsed(bUsed);
    }

    pNode = node.getProperty("posNumFmt");
    boolean bOldPosNumFmtUsed = isPosNumFmtUsed();
    boolean bResetPosNumFmtUsed = false;
    if (pNode != null)
    {
      bUsed = isPosNumFmtUsed();
      String tmp = pNode.getValueAsString();
      // Code 3 is never assigned here. POS_NUMFMT_BY_LOCALE maps to 4, the field default.
      if (tmp.equals("POS_NUMFMT_NUM"))
        setPosNumFmt(0);
      else if (tmp.equals("POS_NUMFMT_POS_NUM"))
        setPosNumFmt(1);
      else if (tmp.equals("POS_NUMFMT_NUM_POS"))
        setPosNumFmt(2);
      else if (tmp.equals("POS_NUMFMT_BY_LOCALE"))
        setPosNumFmt(4);
      // For the four sign formats, restoring the old used flag is put off until the "...Used"
      // properties are read. It only happens when no explicit used property is present.
      if (!bVersionBefore_2_4_0_16 && (bUsed != isPosNumFmtUsed()))
        bResetPosNumFmtUsed = true;
    }

    pNode = node.getProperty("negNumFmt");
    boolean bOldNegNumFmtUsed = isNegNumFmtUsed();
    boolean bResetNegNumFmtUsed = false;
    boolean bNegNumFmtSpecified = false;
    if (pNode != null)
    {
      bUsed = isNegNumFmtUsed();
      String tmp = pNode.getValueAsString();
      bNegNumFmtSpecified = true;
      if (tmp.equals("NEG_NUMFMT_OP_NUM_CP"))
        setNegNumFmt(0);
      else if (tmp.equals("NEG_NUMFMT_NEG_NUM"))
        setNegNumFmt(1);
      else if (tmp.equals("NEG_NUMFMT_NUM_NEG"))
        setNegNumFmt(2);
      else if (tmp.equals("NEG_NUMFMT_NUM"))
        setNegNumFmt(3);
      else if (tmp.equals("NEG_NUMFMT_BY_LOCALE"))
        setNegNumFmt(5);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isNegNumFmtUsed()))
        bResetNegNumFmtUsed = true;
    }

    pNode = node.getProperty("posCurFmt");
    boolean bOldPosCurFmtUsed = isPosCurFmtUsed();
    boolean bResetPosCurFmtUsed = false;
    if (pNode != null)
    {
      bUsed = isPosCurFmtUsed();
      String tmp = pNode.getValueAsString();
      // The codes do not follow the order of the names. For example, CUR_NUM_POS is 5 while
      // POS_CUR_NUM is 4. Match each name to its code, not to its position in the list.
      if (tmp.equals("POS_CURFMT_CUR_NUM"))
        setPosCurFmt(0);
      else if (tmp.equals("POS_CURFMT_NUM_CUR"))
        setPosCurFmt(1);
      else if (tmp.equals("POS_CURFMT_CUR_SPAC_NUM"))
        setPosCurFmt(2);
      else if (tmp.equals("POS_CURFMT_NUM_SPAC_CUR"))
        setPosCurFmt(3);
      else if (tmp.equals("POS_CURFMT_CUR_NUM_POS"))
        setPosCurFmt(5);
      else if (tmp.equals("POS_CURFMT_POS_CUR_NUM"))
        setPosCurFmt(4);
      else if (tmp.equals("POS_CURFMT_NUM_POS_CUR"))
        setPosCurFmt(7);
      else if (tmp.equals("POS_CURFMT_POS_NUM_CUR"))
        setPosCurFmt(6);
      else if (tmp.equals("POS_CURFMT_POS_NUM_SPAC_CUR"))
        setPosCurFmt(9);
      else if (tmp.equals("POS_CURFMT_NUM_CUR_POS"))
        setPosCurFmt(8);
      else if (tmp.equals("POS_CURFMT_NUM_SPAC_CUR_POS"))
        setPosCurFmt(11);
      else if (tmp.equals("POS_CURFMT_POS_CUR_SPAC_NUM"))
        setPosCurFmt(10);
      else if (tmp.equals("POS_CURFMT_BY_LOCALE"))
        setPosCurFmt(13);

      if (!bVersionBefore_2_4_0_16 && (bUsed != isPosCurFmtUsed()))
        bResetPosCurFmtUsed = true;
    }

    pNode = node.getProperty("negCurFmt");
    boolean bOldNegCurFmtUsed = isNegCurFmtUsed();
    boolean bResetNegCurFmtUsed = false;
    if (pNode != null)
    {
      bUsed = isNegCurFmtUsed();
      String tmp = pNode.getValueAsString();
      // As with posCurFmt, the codes are paired out of name order, and 11 is never assigned.
      // NEG_CURFMT_BY_LOCALE maps to 14, the field default.
      if (tmp.equals("NEG_CURFMT_OP_CUR_NUM_CP"))
        setNegCurFmt(0);
      else if (tmp.equals("NEG_CURFMT_NEG_CUR_NUM"))
        setNegCurFmt(1);
      else if (tmp.equals("NEG_CURFMT_CUR_NEG_NUM"))
        setNegCurFmt(2);
      else if (tmp.equals("NEG_CURFMT_CUR_NUM_NEG"))
        setNegCurFmt(3);
      else if (tmp.equals("NEG_CURFMT_NEG_NUM_CUR"))
        setNegCurFmt(5);
      else if (tmp.equals("NEG_CURFMT_OP_NUM_CUR_CP"))
        setNegCurFmt(4);
      else if (tmp.equals("NEG_CURFMT_NUM_CUR_NEG"))
        setNegCurFmt(7);
      else if (tmp.equals("NEG_CURFMT_NUM_NEG_CUR"))
        setNegCurFmt(6);
      else if (tmp.equals("NEG_CURFMT_NEG_NUM_SPAC_CUR"))
        setNegCurFmt(8);
      else if (tmp.equals("NEG_CURFMT_NEG_CUR_SPAC_NUM"))
        setNegCurFmt(9);
      else if (tmp.equals("NEG_CURFMT_NUM_SPAC_CUR_NEG"))
        setNegCurFmt(10);
      else if (tmp.equals("NEG_CURFMT_CUR_SPAC_NUM_NEG"))
        setNegCurFmt(12);
      else if (tmp.equals("NEG_CURFMT_CUR_SPAC_NEG_NUM"))
        setNegCurFmt(13);
      else if (tmp.equals("NEG_CURFMT_BY_LOCALE"))
        setNegCurFmt(14);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isNegCurFmtUsed()))
        bResetNegCurFmtUsed = true;
    }

    pNode = node.getProperty("scaleFactor");
    if (pNode != null)
    {
      bUsed = isScaleFactorUsed();
      String tmp = pNode.getValueAsString();
      if (tmp.equals("SCALEFACTOR_NONE"))
        setScaleFactor(0);
      else if (tmp.equals("SCALEFACTOR_THOUSANDS"))
        setScaleFactor(1);
      else if (tmp.equals("SCALEFACTOR_MILLIONS"))
        setScaleFactor(2);
      else if (tmp.equals("SCALEFACTOR_BILLIONS"))
        setScaleFactor(3);
      else if (tmp.equals("SCALEFACTOR_TRILLIONS"))
        setScaleFactor(4);
      else if (tmp.equals("SCALEFACTOR_QUADRILLIONS"))
        setScaleFactor(5);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleFactorUsed()))
        setScaleFactorUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownThousands");
    if (pNode != null)
    {
      bUsed = isScaleDownThousandsUsed();
      String scaleD = pNode.getValueAsString();
      // The XML token for "by locale" is stored as the internal "__sym_locale__" marker. Any other
      // string is kept as a literal symbol.
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownThousands("__sym_locale__");
      else
        setScaleDownThousands(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownThousandsUsed()))
        setScaleDownThousandsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownMillions");
    if (pNode != null)
    {
      bUsed = isScaleDownMillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownMillions("__sym_locale__");
      else
        setScaleDownMillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownMillionsUsed()))
        setScaleDownMillionsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownBillions");
    if (pNode != null)
    {
      bUsed = isScaleDownBillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownBillions("__sym_locale__");
      else
        setScaleDownBillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownBillionsUsed()))
        setScaleDownBillionsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownTrillions");
    if (pNode != null)
    {
      bUsed = isScaleDownTrillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownTrillions("__sym_locale__");
      else
        setScaleDownTrillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownTrillionsUsed()))
        setScaleDownTrillionsUsed(bUsed);
    }

    pNode = node.getProperty("scaleDownQuadrillions");
    if (pNode != null)
    {
      bUsed = isScaleDownQuadrillionsUsed();
      String scaleD = pNode.getValueAsString();
      if (scaleD.equals("SCALE_DOWN_SYMBOL_BY_LOCALE"))
        setScaleDownQuadrillions("__sym_locale__");
      else
        setScaleDownQuadrillions(scaleD);
      if (!bVersionBefore_2_4_0_16 && (bUsed != isScaleDownQuadrillionsUsed()))
        setScaleDownQuadrillionsUsed(bUsed);
    }

    pNode = node.getProperty("javaDateFormat");
    if (pNode != null)
    {
      bUsed = isJavaDateFormatUsed();
      if ("1.5.0.5".equals(version))
      {
        if (pNode.getValueAsString().equals("NULL"))
          setJavaDateFormat("");
      }
      else
        setJavaDateFormat(pNode.getValueAsString());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isJavaDateFormatUsed()))
        setJavaDateFormatUsed(bUsed);
    }

    pNode = node.getProperty("oracleDateFormat");
    if (pNode != null)
    {
      bUsed = isOracleDateFormatUsed();
      setOracleDateFormat(pNode.getValueAsString());
      if (!bVersionBefore_2_4_0_16 && (bUsed != isOracleDateFormatUsed()))
        setOracleDateFormatUsed(bUsed);
    }
    
    // ISOC and negPctFmt get no used-flag preservation. Whatever their setters do to the flags
    // stays, in every version.
    pNode = node.getProperty("ISOC");
    if (pNode != null) {
      _setISOCurrency(pNode.getValueAsBoolean());
    }

    pNode = node.getProperty("negPctFmt");
    if (pNode != null)
    {
      String tmp = pNode.getValueAsString();
      if (tmp.equals("NEG_PCTFMT_OP_NUM_PCT_CP"))
        setNegPctFmt(1);
      else if (tmp.equals("NEG_PCTFMT_NEG_NUM_PCT"))
        setNegPctFmt(0);
    }


    // The explicit used flags are read after all values, so they override any flag a setter
    // changed above, whatever the version.
    pNode = node.getProperty("numberTypeUsed");
    if (pNode != null)
      setNumberTypeUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("thousandSeparatorUsed");
    if (pNode != null)
      setThousandSeparatorUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("decimalSeparatorUsed");
    if (pNode != null)
      setDecimalSeparatorUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("currencySymbolUsed");
    if (pNode != null)
      setCurrencySymbolUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("leadingZeroUsed");
    if (pNode != null)
      setLeadingZeroUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("decimalDigitUsed");
    if (pNode != null)
      setDecimalDigitUsed(pNode.getValueAsBoolean());


    pNode = node.getProperty("posNumFmtUsed");
    if (pNode != null)
      setPosNumFmtUsed(pNode.getValueAsBoolean());
    else if (bResetPosNumFmtUsed)
      setPosNumFmtUsed(bOldPosNumFmtUsed);

    // Any explicit "negNumFmtUsed" value wins over the deferred restore of bOldNegNumFmtUsed.
    pNode = node.getProperty("negNumFmtUsed");
    if (pNode != null)
    {
      setNegNumFmtUsed(pNode.getValueAsBoolean());
      // in older xml, a used negNumFmt without an explicit <negNumFmt> value
      // is reset to NEG_NUMFMT_OP_NUM_CP
      if (bVersionBefore_2_4_0_16 && pNode.getValueAsBoolean() == true && !bNegNumFmtSpecified)
        setNegNumFmt(0);
    }
    else if (bResetNegNumFmtUsed)
      setNegNumFmtUsed(bOldNegNumFmtUsed);

    pNode = node.getProperty("posCurFmtUsed");
    if (pNode != null)
      setPosCurFmtUsed(pNode.getValueAsBoolean());
    else if (bResetPosCurFmtUsed)
      setPosCurFmtUsed(bOldPosCurFmtUsed);

    pNode = node.getProperty("negCurFmtUsed");
    if (pNode != null)
      setNegCurFmtUsed(pNode.getValueAsBoolean());
    else if (bResetNegCurFmtUsed)
      setNegCurFmtUsed(bOldNegCurFmtUsed);


    pNode = node.getProperty("scaleFactorUsed");
    if (pNode != null)
      setScaleFactorUsed(pNode.getValueAsBoolean());

    pNode = node.getProperty("scaleDownThousandsUsed");
    if (pNode != null)
      setScaleDownThousandsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownMillionsUsed");
    if (pNode != null)
      setScaleDownMillionsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownBillionsUsed");
    if (pNode != null)
      setScaleDownBillionsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownTrillionsUsed");
    if (pNode != null)
      setScaleDownTrillionsUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("scaleDownQuadrillionsUsed");
    if (pNode != null)
      setScaleDownQuadrillionsUsed(pNode.getValueAsBoolean());

    pNode = node.getProperty("javaDateFormatUsed");
    if (pNode != null)
      setJavaDateFormatUsed(pNode.getValueAsBoolean());
    pNode = node.getProperty("oracleDateFormatUsed");
    if (pNode != null)
      setOracleDateFormatUsed(pNode.getValueAsBoolean());

    // negPctFmt
    pNode = node.getProperty("negPctFmtUsed");
    if (pNode != null)
      setNegPctFmtUsed(pNode.getValueAsBoolean());

    // Always returns true. A missing property keeps its current value, so applying a partial node
    // only changes what it names.
    return true;
  }

  /**
   * Returns 'true', if any of the properties of this object have been explicitly set, 'false' otherwise.
   * @return boolean
   */
  public boolean isAnythingOverridden()
  {
    // BitSet.equals compares only the bits that are set, so the size 20 passed to NoBitsSet does
    // not matter. Any set flag makes this true.
    return !m_formatUsedFlags.equals(NoBitsSet);
  }

  /**
   * Returns a clone (copy) of the current <code>BaseViewFormat</code> object.
   */
  public Object clone()
  {
    // The Java date format and the scale-factor exponent are not constructor arguments, so they
    // are copied after construction.
    BaseViewFormat myClone = new BaseViewFormat(m_iNumberType,
                                                m_cThousandSeparator, m_cDecimalSeparator, m_sCurrencySymbol,
                                                m_bLeadingZero, m_iDecimalDigit, m_iPosNumFmt,
                                                m_iNegNumFmt, m_iPosCurFmt,
                                                m_iNegCurFmt, m_iScaleFactor,
                                                m_sScaleDownThousands,
                                                m_sScaleDownMillions,
                                                m_sScaleDownBillions,
                                                m_sScaleDownTrillions,
                                                m_sScaleDownQuadrillions,
                                                m_sOracleDateFormat);
    myClone.m_locale = this.m_locale;
    // The locale is in place before merge so that merged settings are applied against the same
    // locale as the source.
    myClone.setLocale(m_locale);
    myClone.merge(this);
    myClone.m_eh = this.m_eh;
        
    // This is set after merge, and the used flag is then copied explicitly. The clone's flag
    // therefore matches the source even if the setter marks the property used.
    myClone.setJavaDateFormat(this.m_sJavaDateFormat);
    myClone.setJavaDateFormatUsed(this.isJavaDateFormatUsed());
    myClone.setScaleFactorExponent(this.getScaleFactorExponent());
        
    return myClone;
  }

}
