package oracle.dss.util.format;

import java.sql.Date;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.format.dateFormat.OracleDateFormat;

/**
 * Holds number and date formatting settings. Each setting has a bit in m_formatUsedFlags that
 * records whether it was set explicitly, and each change can be reported to a
 * BaseViewFormatCallback.
 */
public class BaseViewFormat implements MergeableXML
{
  //------------------------------------------------------------------
  // setting attributes
  //------------------------------------------------------------------
  public void setDecimalDigit(int iDecimalDigit) 
  {
    // The used flag is set even when the value is unchanged. Each setter below does the same with
    // its own bit in m_formatUsedFlags.
    setDecimalDigitUsed(true);

    if (m_iDecimalDigit != iDecimalDigit) 
    {
      int oldVal = m_iDecimalDigit;
      m_iDecimalDigit = iDecimalDigit;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        // The listener receives the old and new values only when callbacks are enabled and a
        // callback is attached.
        m_vfCallback.formatChanged(2, "DecimalDigit", new Integer(oldVal), 
          new Integer(iDecimalDigit));
      }
    }
  }

  public void setDecimalDigitUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(5);
    } 
    else 
    {
      m_formatUsedFlags.clear(5);
    }
  }

  public void setJavaDateFormat(String sDateFormat) 
  {
    if (sDateFormat != null) 
    {
      boolean wasUsed = isJavaDateFormatUsed();
      setJavaDateFormatUsed(true);

      // The comparison is by reference, so an equal but distinct string still counts as a change:
      // the pattern is reapplied and the callback fires.
      if (m_sJavaDateFormat != sDateFormat) 
      {
        String oldVal = m_sJavaDateFormat;
        m_sJavaDateFormat = sDateFormat;

        if ((sDateFormat != null) && (sDateFormat.length() > 0)) 
        {
          SimpleDateFormat dateFormat = getJavaDateInstance();
          dateFormat.applyPattern(sDateFormat);
        } 
        else if (wasUsed) 
        {
          // need to reset to default
          m_oJavaDateInstance = (SimpleDateFormat)getDefJavaDateInstance().clone();
        }

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(1, "JavaDateFormat", oldVal, 
            sDateFormat);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid Java Date Format", getClass().toString(), "setJavaDateFormat");
      }
    }
  }

  public void setOracleDateFormat(String sDateFormat) 
  {
    if (sDateFormat != null) 
    {
      // The previous flag state is read before the flag is set. The empty-pattern branch needs
      // this to tell a reset from a first use.
      boolean wasUsed = isOracleDateFormatUsed();
      setOracleDateFormatUsed(true);

      if (m_sOracleDateFormat != sDateFormat) 
      {
        String oldVal = m_sOracleDateFormat;
        m_sOracleDateFormat = sDateFormat;

        if ((sDateFormat != null) && (sDateFormat.length() > 0)) 
        {
          OracleDateFormat dateFormat = getOracleDateInstance();
          dateFormat.setFormatString(sDateFormat);

          // The formatter may keep a different string than the one requested; in that case the
          // stored pattern goes back to the previous value, so that it never names a pattern the
          // formatter did not take.
          if (m_sOracleDateFormat != dateFormat.getFormatString()) 
          {
            m_sOracleDateFormat = oldVal;
          }
        } 
        else if (wasUsed) 
        {
          // need to reset to default
          m_oOracleDateInstance = (OracleDateFormat)getDefOracleDateInstance().clone();
        }

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(17, "OracleDateFormat", oldVal, 
            sDateFormat);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid Oracle Date Format", getClass().toString(), "setOracleDateFormat");
      }
    }
  }

  public void setJavaDateFormatUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(16);
    } 
    else 
    {
      m_formatUsedFlags.clear(16);
    }
  }

  public void setOracleDateFormatUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(17);
    } 
    else 
    {
      m_formatUsedFlags.clear(17);
    }
  }

  public void setDecimalSeparator(char cDecimalSeparator) 
  {
    setDecimalSeparatorUsed(true);

    if (m_cDecimalSeparator != cDecimalSeparator) 
    {
      char oldVal = m_cDecimalSeparator;
      m_cDecimalSeparator = cDecimalSeparator;

      // The cached number, currency and percent formats are dropped so they are rebuilt with the
      // new setting. This is skipped when m_initOracle is set.
      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(3, "DecimalSeparator", 
        new Character(oldVal), new Character(cDecimalSeparator));
      }
    }
  }

  public void setDecimalSeparatorUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(2);
    } 
    else 
    {
      m_formatUsedFlags.clear(2);
    }
  }

  public void setLeadingZero(boolean bLeadingZero) 
  {
    setLeadingZeroUsed(true);

    if (m_bLeadingZero != bLeadingZero) 
    {
      boolean oldVal = m_bLeadingZero;
      m_bLeadingZero = bLeadingZero;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(4, "LeadingZero", new Boolean(oldVal), 
          new Boolean(bLeadingZero));
      }
    }
  }

  public void setLeadingZeroUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(4);
    } 
    else 
    {
      m_formatUsedFlags.clear(4);
    }
  }

  public void setNegCurFmt(int iNegCurFmt) 
  {
    setNegCurFmtUsed(true);

    if (m_iNegCurFmt != iNegCurFmt) 
    {
      int oldVal = m_iNegCurFmt;

      // Values outside 0..14 are stored as 14. The callback still receives the argument as passed.
      if ((iNegCurFmt > 14) || (iNegCurFmt < 0)) 
      {
        m_iNegCurFmt = 14;
      } 
      else 
      {
        m_iNegCurFmt = iNegCurFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(5, "NegCurFmt", new Integer(oldVal), 
          new Integer(iNegCurFmt));
      }
    }
  }

  public void setNegCurFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(9);
    } 
    else 
    {
      m_formatUsedFlags.clear(9);
      // Clearing this flag also drops the cached currency format, so it is rebuilt without this
      // setting.
      m_oCurrencyInstance = null;
    }
  }

  public void setNegNumFmt(int iNegNumFmt) 
  {
    setNegNumFmtUsed(true);

    if (m_iNegNumFmt != iNegNumFmt) 
    {
      int oldVal = m_iNegNumFmt;

      // Values outside 0..5 are stored as 5.
      if ((iNegNumFmt > 5) || (iNegNumFmt < 0)) 
      {
        m_iNegNumFmt = 5;
      } 
      else 
      {
        m_iNegNumFmt = iNegNumFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(6, "NegNumFmt", new Integer(oldVal), 
          new Integer(iNegNumFmt));
      }
    }
  }

  public void setNegNumFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(7);
    } 
    else 
    {
      m_formatUsedFlags.clear(7);
      // Clearing this flag also drops the cached number format.
      m_oNumberInstance = null;
    }
  }

  public void setNumberType(int iNumberType) 
  {
    setNumberTypeUsed(true);

    if (m_iNumberType != iNumberType) 
    {
      int oldVal = m_iNumberType;

      // Values outside 0..3 fall back to 0 rather than to the top of the range.
      if ((iNumberType < 0) || (iNumberType > 3)) 
      {
        m_iNumberType = 0;
      } 
      else 
      {
        m_iNumberType = iNumberType;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(7, "NumberType", new Integer(oldVal), 
          new Integer(iNumberType));
      }
    }
  }

  public void setNumberTypeUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(0);
    } 
    else 
    {
      m_formatUsedFlags.clear(0);
    }
  }

  public void setPosCurFmt(int iPosCurFmt) 
  {
    setPosCurFmtUsed(true);

    if (m_iPosCurFmt != iPosCurFmt) 
    {
      int oldVal = m_iPosCurFmt;

      // Values outside 0..13 are stored as 13.
      if ((iPosCurFmt > 13) || (iPosCurFmt < 0)) 
      {
        m_iPosCurFmt = 13;
      } 
      else 
      {
        m_iPosCurFmt = iPosCurFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(8, "PosCurFmt", new Integer(oldVal), 
          new Integer(iPosCurFmt));
      }
    }
  }

  public void setPosCurFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(8);
    } 
    else 
    {
      m_formatUsedFlags.clear(8);
      m_oCurrencyInstance = null;
    }
  }

  public void setPosNumFmt(int iPosNumFmt) 
  {
    setPosNumFmtUsed(true);

    if (m_iPosNumFmt != iPosNumFmt) 
    {
      int oldVal = m_iPosNumFmt;

      // Values outside 0..4 are stored as 4.
      if ((iPosNumFmt > 4) || (iPosNumFmt < 0)) 
      {
        m_iPosNumFmt = 4;
      } 
      else 
      {
        m_iPosNumFmt = iPosNumFmt;
      }

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(9, "PosNumFmt", new Integer(oldVal), 
          new Integer(iPosNumFmt));
      }
    }
  }

  public void setPosNumFmtUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(6);
    } 
    else 
    {
      m_formatUsedFlags.clear(6);
      m_oNumberInstance = null;
    }
  }

  public void setScaleDownBillions(String sValue) 
  {
    // A null value is only logged; the stored string, the flag and listeners are left unchanged.
    // The same holds for the other scale-down setters and the date-format setters.
    if (sValue != null) 
    {
      setScaleDownBillionsUsed(true);

      // The comparison is by reference, so an equal but distinct string still replaces the stored
      // one and notifies listeners.
      if (m_sScaleDownBillions != sValue) 
      {
        String oldVal = m_sScaleDownBillions;
        m_sScaleDownBillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(10, "ScaleDownBillions", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownBillions", getClass().toString(), 
        "setScaleDownBillions");
      }
    }
  }

  public void setScaleDownBillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(13);
    } 
    else 
    {
      m_formatUsedFlags.clear(13);
    }
  }

  public void setScaleDownMillions(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownMillionsUsed(true);

      if (m_sScaleDownMillions != sValue) 
      {
        String oldVal = m_sScaleDownMillions;
        m_sScaleDownMillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(11, "ScaleDownMillions", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownMillions", getClass().toString(), 
        "setScaleDownMillions");
      }
    }
  }

  public void setScaleDownMillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(12);
    } 
    else 
    {
      m_formatUsedFlags.clear(12);
    }
  }

  public void setScaleDownQuadrillions(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownQuadrillionsUsed(true);

      if (m_sScaleDownQuadrillions != sValue) 
      {
        String oldVal = m_sScaleDownQuadrillions;
        m_sScaleDownQuadrillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(12, "ScaleDownQuadrillions", 
            oldVal, sValue);
        }
      }
    } 
    else if (_getErrorHandler() != null) 
    {
      _getErrorHandler().log("invalid value for ScaleDownQuadrillions", getClass().toString(), 
      "setScaleDownQuadrillions");
    }
  }

  public void setScaleDownQuadrillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(15);
    } 
    else 
    {
      m_formatUsedFlags.clear(15);
    }
  }

  public void setScaleDownThousands(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownThousandsUsed(true);

      if (m_sScaleDownThousands != sValue) 
      {
        String oldVal = m_sScaleDownThousands;
        m_sScaleDownThousands = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(13, "ScaleDownThousands", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownThousands", getClass().toString(), 
        "setScaleDownThousands");
      }
    }
  }

  public void setScaleDownThousandsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(11);
    } 
    else 
    {
      m_formatUsedFlags.clear(11);
    }
  }

  public void setScaleDownTrillions(String sValue) 
  {
    if (sValue != null) 
    {
      setScaleDownTrillionsUsed(true);

      if (m_sScaleDownTrillions != sValue) 
      {
        String oldVal = m_sScaleDownTrillions;
        m_sScaleDownTrillions = sValue;

        if (m_bUseCallback && (m_vfCallback!=null)) 
        {
          m_vfCallback.formatChanged(14, "ScaleDownTrillions", 
            oldVal, sValue);
        }
      }
    } 
    else 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("invalid value for ScaleDownTrillions", getClass().toString(), 
        "setScaleDownTrillions");
      }
    }
  }

  public void setScaleDownTrillionsUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(14);
    } 
    else 
    {
      m_formatUsedFlags.clear(14);
    }
  }

  public void setScaleFactor(int iScaleFactor) 
  {
    boolean oldScaleFactorUsed = isScaleFactorUsed();
    // The flag is set before the range check, so a rejected value still marks the scale factor as
    // used while keeping the old factor.
    setScaleFactorUsed(true);

    // Setting the same factor still notifies listeners when the factor was not marked used before.
    if ((m_iScaleFactor != iScaleFactor) || !oldScaleFactorUsed) 
    {
      int oldVal = m_iScaleFactor;

      // Only factors from 0 to 6 are kept. Anything else is logged, or printed when there is no
      // error handler, and then ignored.
      if (iScaleFactor > 6 || iScaleFactor < 0) 
      {
        if (_getErrorHandler() != null) 
        {
          _getErrorHandler().log("Invalid scale factor", getClass().getName(), "setScaleFactor");
        } 
        else 
        {
          System.out.println(("Invalid scale factor in: ") + getClass().getName() + "::" + "setScaleFactor");
        }

        return;
      }

      m_iScaleFactor = iScaleFactor;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(15, "ScaleFactor", new Integer(oldVal), 
          new Integer(iScaleFactor));
      }
    }
  }

  public void setScaleFactorUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(10);
    } 
    else 
    {
      m_formatUsedFlags.clear(10);
    }
  }

  public void setThousandSeparator(char cThousandSeparator) 
  {
    setThousandSeparatorUsed(true);

    if (m_cThousandSeparator != cThousandSeparator) 
    {
      char oldVal = m_cThousandSeparator;

      if (!m_initOracle) 
      {
        m_oNumberInstance = null;
        m_oCurrencyInstance = null;
        m_oPercentInstance = null;
      }

      m_cThousandSeparator = cThousandSeparator;

      if (m_bUseCallback && (m_vfCallback!=null)) 
      {
        m_vfCallback.formatChanged(16, "ThousandSeparator", 
          new Character(oldVal), new Character(cThousandSeparator));
      }
    }
  }

  public void setThousandSeparatorUsed(boolean bValue) 
  {
    if (bValue) 
    {
      m_formatUsedFlags.set(1);
    } 
    else 
    {
      m_formatUsedFlags.clear(1);
    }
  }

  protected BaseViewFormatCallback m_vfCallback = null;
  protected boolean m_bUseCallback = true;
  private String m_sJavaDateFormat = "";
  private String m_sOracleDateFormat = "";
  private int m_iNumberType = 0;
  private char m_cThousandSeparator = '0';
  private char m_cDecimalSeparator = '0';
  private boolean m_bLeadingZero = true;
  private int m_iDecimalDigit;
  private int m_iPosNumFmt = 4;
  private int m_iNegNumFmt = 5;
  private int m_iPosCurFmt = 13;
  private int m_iNegCurFmt = 14;
  private int m_iScaleFactor = 0;
  private String m_sScaleDownThousands = "__sym_locale__";
  private String m_sScaleDownMillions = "__sym_locale__";
  private String m_sScaleDownBillions = "__sym_locale__";
  private String m_sScaleDownTrillions = "__sym_locale__";
  private String m_sScaleDownQuadrillions = "__sym_locale__";
  /**
   * Bit indices used: 0 number type, 1 thousand separator, 2 decimal separator, 4 leading zero, 5
   * decimal digit, 6 and 7 positive and negative number format, 8 and 9 positive and negative
   * currency format, 10 scale factor, 11 to 15 scale-down strings, 16 Java date, 17 Oracle date.
   */
  protected BitSet m_formatUsedFlags;
  /**
   * The cached formats are built lazily and set back to null whenever a setting they depend on
   * changes.
   */
  private NumberFormat m_oNumberInstance = null;
  private NumberFormat m_oCurrencyInstance = null;
  private NumberFormat m_oPercentInstance = null;
  private SimpleDateFormat m_oJavaDateInstance = null;
  private OracleDateFormat m_oOracleDateInstance = null;
  private boolean m_initOracle = false;

  public String ShortToString(short sValue) 
  {
    NumberFormat NumFmt = getNumberFormatInstance();
    // Separators, decimals and prefix/suffix are applied to the shared number format before it
    // formats the value.
    setTSeparator(NumFmt);
    setDecimal(NumFmt);
    setPrefSuff(NumFmt);
    // The short is divided by the scale value before formatting. For example, 2500 with a scale
    // value of 1000 formats as 2.5.
    double scaledValue = Long.valueOf(String.valueOf(sValue)).doubleValue() / getScaleValue();
    String sFmtString = NumFmt.format(scaledValue);
    // The scale-factor string and then the percent string are appended after formatting, in that
    // order.
    sFmtString = appendSFString(sFmtString);
    sFmtString = appendPercentString(sFmtString, NumFmt);
    return sFmtString;
  }

  //------------------------------------------------------------------
  //    Method: StringToDate
  // Definition: Parse string into Date object based on the date pattern
  //------------------------------------------------------------------
  public Date StringToDate(String sValue) 
  {
    Date oDate = null;

    try 
    {
      OracleDateFormat oracleFmt = getOracleDateInstance();

      // A non-empty Oracle pattern takes precedence; the Java pattern is used only otherwise. The
      // test is a reference comparison with the empty literal.
      if (oracleFmt.getFormatString() != "") 
      {
        // The parsed value is converted to java.sql.Date, keeping its millisecond time.
        oDate = new Date(oracleFmt.parse(sValue).getTime());
      } 
      else 
      {
        SimpleDateFormat dateFmt = getJavaDateInstance();
        oDate = new Date(dateFmt.parse(sValue).getTime());
      }
    } 
    catch (ParseException e) 
    {
      if (_getErrorHandler() != null) 
      {
        _getErrorHandler().log("fail to parse string to date", getClass().getName(), "StringToDate");
      } 
      else 
      {
        e.printStackTrace();
      }
    }

    return oDate;
  }

  public Boolean StringToBoolean(String sValue) 
  {
    // Yields true only for "true" in any case. Null or any other text gives false.
    Boolean oBool = new Boolean(sValue);
    return oBool;
  }

  public int StringToInt(String sValue) throws ParseException 
  {
    int iValue = 0;
    // The scale-factor string is removed before parsing, and the parsed number is then multiplied
    // back by the scale value. This is the reverse of the division done when formatting.
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    // The value is truncated to an int before scaling, so fractions are lost first. For example,
    // "2.5" with a scale value of 1000 gives 2000, not 2500.
    iValue = oNum.intValue();
    iValue = (int)(iValue * getScaleValue());
    return iValue;
  }

  public long StringToLong(String sValue) throws ParseException 
  {
    long lValue = 0L;
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    // Truncation to long happens before scaling, as in StringToInt.
    lValue = oNum.longValue();
    lValue = (long)(lValue * getScaleValue());
    return lValue;
  }

  public float StringToFloat(String sValue) throws ParseException 
  {
    float fValue = 0.0F;
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    fValue = oNum.floatValue();
    fValue = (float)(fValue * getScaleValue());
    return fValue;
  }

  public double StringToDouble(String sValue) throws ParseException 
  {
    double dValue = 0.0D;
    sValue = removeSFString(sValue);
    NumberFormat NumFmt = getNumberFormatInstance();
    Number oNum = NumFmt.parse(sValue);
    dValue = oNum.doubleValue();
    dValue *= getScaleValue();
    return dValue;
  }
}
