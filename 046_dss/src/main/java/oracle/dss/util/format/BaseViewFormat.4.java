package oracle.dss.util.format;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import oracle.dss.rules.Mergeable;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.format.dateFormat.OracleDateFormat;

/**
 * Holds display settings for numbers and dates, each paired with a "used" bit in
 * m_formatUsedFlags. merge copies only the settings whose bit is set in the source, so unset
 * settings never overwrite the target.
 */
public class BaseViewFormat implements MergeableXML {
    // empty bit set, used to clear all used flags
    private static BitSet NoBitsSet = new BitSet(20);

    /**
     * One bit per setting: 0 number type, 1 thousand separator, 2 decimal separator, 3 currency
     * symbol, 4 leading zero, 5 decimal digit, 6/7 positive/negative number format, 8/9
     * positive/negative currency format, 10 scale factor, 11-15 scale-down thousands to
     * quadrillions, 16 Java date format, 17 Oracle date format. Must be non-null before equals,
     * merge or any isXxxUsed call.
     */
    protected BitSet m_formatUsedFlags;
    protected BaseViewFormatCallback m_vfCallback = null;  // callback interface between formatters and model
    protected boolean m_bUseCallback = true;  // determine if callback objects are used.

    private String m_sJavaDateFormat = "";
    private String m_sOracleDateFormat = "";
    private int m_iNumberType = 0;
    /**
     * '0' is a marker for "use the locale separator"; getThousandSeparatorSymbol and
     * getDecimalSeparatorSymbol return m_cThouSepLoc or m_cDecSepLoc in its place.
     */
    private char m_cThousandSeparator = '0';
    private char m_cDecimalSeparator = '0';
    private String m_sCurrencySymbol = "$";
    private boolean m_bLeadingZero = true;
    private int m_iDecimalDigit;

    /**
     * These defaults are the same values the getXxxValue methods treat as "use the locale value",
     * so an untouched format follows the locale.
     */
    private int m_iPosNumFmt = 4;
    private int m_iNegNumFmt = 5;

    private int m_iPosCurFmt = 13;
    private int m_iNegCurFmt = 14;

    private int m_iScaleFactor = 0;
    /**
     * "__sym_locale__" is a marker; the getScaleDownXxxSymbol methods swap it for the matching
     * locale string.
     */
    private String m_sScaleDownThousands = "__sym_locale__";
    private String m_sScaleDownMillions = "__sym_locale__";
    private String m_sScaleDownBillions = "__sym_locale__";
    private String m_sScaleDownTrillions = "__sym_locale__";
    private String m_sScaleDownQuadrillions = "__sym_locale__";

    // default values based on locale
    private String m_sSDThousandsLoc = DEFAULT_SCALE_DOWN_THOUSANDS_STRING;
    private String m_sSDMillionsLoc = DEFAULT_SCALE_DOWN_MILLIONS_STRING;
    private String m_sSDBillionsLoc = DEFAULT_SCALE_DOWN_BILLIONS_STRING;
    private String m_sSDTrillionsLoc = DEFAULT_SCALE_DOWN_TRILLIONS_STRING;
    private String m_sSDQuadrillionsLoc = DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING;

    private char m_cThouSepLoc;
    private char m_cDecSepLoc;
    private int m_iPosNumFmtLoc;
    private int m_iNegNumFmtLoc;
    private int m_iPosCurFmtLoc;
    private int m_iNegCurFmtLoc;

    public void merge(Mergeable from) {

        BaseViewFormat vf = null;

        //Cast from Object to Target Type
        try {
            // A source that is not a BaseViewFormat leaves this object unchanged.
            vf = (BaseViewFormat)from;
        } 
        catch(ClassCastException e) {
            return;
        }

        // Temporarily disable callback when merging
        m_bUseCallback = false;

        // This should be the first thing done
        if (vf.getNumberFormatType() == 2) {
            // Applied before the individual settings, so any setting copied below wins over what
            // the format string sets.
            initWithString(vf.getNumberFormatString(), vf.getNumberFormatType());
        }

        if (vf.isNumberTypeUsed()) {
            this.setNumberType(vf.getNumberType());
        }

        if (vf.isThousandSeparatorUsed()) {
            this.setThousandSeparator(vf.getThousandSeparator());
        }

        if (vf.isDecimalSeparatorUsed()) {
            this.setDecimalSeparator(vf.getDecimalSeparator());
        }

        if (vf.isCurrencySymbolUsed()) {
            this.setCurrencySymbol(vf.getCurrencySymbol());
        }

        if (vf.isLeadingZeroUsed()) {
            this.setLeadingZero(vf.isLeadingZero());
        }

        if (vf.isDecimalDigitUsed()) {
            this.setDecimalDigit(vf.getDecimalDigit());
        }

        if (vf.isPosNumFmtUsed()) {
            this.setPosNumFmt(vf.getPosNumFmt());
        }

        if (vf.isNegNumFmtUsed()) {
            this.setNegNumFmt(vf.getNegNumFmt());
        }

        if (vf.isPosCurFmtUsed()) {
            this.setPosCurFmt(vf.getPosCurFmt());
        }

        if (vf.isNegCurFmtUsed()) {
            this.setNegCurFmt(vf.getNegCurFmt());
        }

        if (vf.isScaleFactorUsed()) {
            this.setScaleFactor(vf.getScaleFactor());
        }

        if (vf.isScaleDownThousandsUsed()) {
            this.setScaleDownThousands(vf.getScaleDownThousands());
        }

        if (vf.isScaleDownMillionsUsed()) {
            this.setScaleDownMillions(vf.getScaleDownMillions());
        }

        if (vf.isScaleDownBillionsUsed()) {
            this.setScaleDownBillions(vf.getScaleDownBillions());
        }

        if (vf.isScaleDownTrillionsUsed()) {
            this.setScaleDownTrillions(vf.getScaleDownTrillions());
        }

        if (vf.isScaleDownQuadrillionsUsed()) {
            this.setScaleDownQuadrillions(vf.getScaleDownQuadrillions());
        }

        if (vf.isJavaDateFormatUsed()) {
            this.setJavaDateFormat(vf.getJavaDateFormat());
        }

        if (vf.isOracleDateFormatUsed()) {
            this.setOracleDateFormat(vf.getOracleDateFormat());
        }

        if (vf.isScaleFactorExponentUsed()) {
            this.setScaleFactorExponent(vf.getScaleFactorExponent());
        }

        if (vf._isISOCurrencyUsed()) {
            this._setISOCurrency(vf._isISOCurrency());
        }

        if (vf.isNegativeAngleBracketsUsed()) {
            this.setNegativeAngleBracketsUsed(vf.isNegativeAngleBracketsUsed());
        }

        if (vf.isNegPctFmtUsed()) {
            this.setNegPctFmt(vf.getNegPctFmt());
        }

        // reenable here
        m_bUseCallback = true;
    }

    public boolean equals(Object o) {

        if (o == null) {
            return false;
        }

        BaseViewFormat other;

        //Cast from Object to Target Type
        try {
            other = (BaseViewFormat)o;
        } 
        catch(ClassCastException e) {
            return false;
        }

        // Two formats with the same values but different used bits are not equal.
        if (!m_formatUsedFlags.equals(other.m_formatUsedFlags)) {
            return false;
        }

        if (getNumberType() != other.getNumberType()) {
            return false;
        }

        if (getThousandSeparator() != other.getThousandSeparator()) {
            return false;
        }

        if (getDecimalSeparator() != other.getDecimalSeparator()) {
            return false;
        }

        // setCurrencySymbol rejects null and the field starts as "$", so this call does not meet a
        // null through the setter.
        if (!getCurrencySymbol().equals(other.getCurrencySymbol())) {
            return false;
        }

        if (isLeadingZero() != other.isLeadingZero()) {
            return false;
        }

        if (getDecimalDigit() != other.getDecimalDigit()) {
            return false;
        }

        if (getPosNumFmt() != other.getPosNumFmt()) {
            return false;
        }

        if (getNegNumFmt() != other.getNegNumFmt()) {
            return false;
        }

        if (getPosCurFmt() != other.getPosCurFmt()) {
            return false;
        }

        if (getNegCurFmt() != other.getNegCurFmt()) {
            return false;
        }

        if (getScaleFactor() != other.getScaleFactor()) {
            return false;
        }

        if (!getScaleDownThousands().equals(other.getScaleDownThousands())) {
            return false;
        }

        if (!getScaleDownMillions().equals(other.getScaleDownMillions())) {
            return false;
        }

        if (!getScaleDownBillions().equals(other.getScaleDownBillions())) {
            return false;
        }

        if (!getScaleDownTrillions().equals(other.getScaleDownTrillions())) {
            return false;
        }

        if (!getScaleDownQuadrillions().equals(other.getScaleDownQuadrillions())) {
            return false;
        }

        if (!getJavaDateFormat().equals(other.getJavaDateFormat())) {
            return false;
        }

        if (!getOracleDateFormat().equals(other.getOracleDateFormat()))
        {
            return false;
        }

        if (getNegPctFmt() != other.getNegPctFmt()) {
            return false;
        }
        return true;
    }

    public void initWithString(String strNumberFormatString, int nNumberFormatType) {
        // Type and string are stored only when validation passes. Otherwise the current format is
        // left as it was.
        if (validateFormatString(strNumberFormatString, nNumberFormatType) == true) {
            setNumberFormatType(nNumberFormatType);
            setNumberFormatString(new String(strNumberFormatString));
        }
    }

    public boolean validateFormatString(String strNumberFormatString, int nNumberFormatType) {
        boolean bResult = false;

        // Type 0 uses the OEO parser, and types 1 and 2 use the Oracle parser. Any other type is
        // rejected.
        switch (nNumberFormatType) {
            case 0:
                bResult = initNumberFormatOEO(strNumberFormatString);
                break;
            case 1:
            case 2:
                bResult = initNumberFormatOracle(strNumberFormatString, nNumberFormatType);
                break;
            default:
                break;
        }

        return bResult;
    }

    public void clearUsedBits() {
        // ANDing with a set that has no bits clears every bit at any length. NoBitsSet must never
        // have a bit set, or those bits would survive here.
        m_formatUsedFlags.and(NoBitsSet);
    }
    
    public String toString() {
        // Only the indices of the used bits are shown, not the values.
        return new StringBuffer().append( "[VIEW_FORMAT - ").append( m_formatUsedFlags.toString() ).append( "]" ).toString();
    }

    public String BooleanToString(boolean bValue) {
        Boolean bTemp = new Boolean(bValue);
        return bTemp.toString();
    }

    public String DateToString(Date dateValue) {
        String sDate = null;

        // Oracle date format
        OracleDateFormat oOracleDateFmt = getOracleDateInstance();
        // The Oracle format takes precedence. If it throws, the error is logged and the Java date
        // format is tried next.
        if (oOracleDateFmt.getFormatString() != "") {
            try {
                sDate = oOracleDateFmt.format(dateValue);
                return sDate;
            } catch (Exception e) {
                if (_getErrorHandler() != null) {
                    _getErrorHandler().log("fail to format the date to oracle date format", this.getClass().getName(),
                                           "DateToString");
                } else {

                    e.printStackTrace();
                }
            }
        }

        // java date format
        SimpleDateFormat oDateFmt = getJavaDateInstance();
        try {
            sDate = oDateFmt.format(dateValue);
        } catch (Exception e) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("fail to format the date to java date format", this.getClass().getName(),
                                       "DateToString");
            } else {
                e.printStackTrace();
            }

            // Fall back occurs here
            oDateFmt = getDefJavaDateInstance();
            // The default format is outside any try, so an exception here reaches the caller.
            sDate = oDateFmt.format(dateValue);
        }
        return sDate;
    }

    public String DoubleToString(double dValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        int iSaveMinIntDig = NumFmt.getMinimumIntegerDigits();
        boolean bProcessedLZ = false;
        // Scaling happens before the leading-zero test, so the test sees the scaled value. For
        // example, a scale value of 1000 turns 500 into 0.5, which falls inside (-1, 1).
        dValue /= getScaleValue();
        // leading zero handling for values between -1 and 1
        if (dValue < 1.0 && dValue > -1.0
            && (m_iNumberType != 2 || (dValue < 0.01 && dValue > -0.01))) {
            if (isLeadingZero()) {
                NumFmt.setMinimumIntegerDigits(1);
            } else {
                NumFmt.setMinimumIntegerDigits(0);
            }
            bProcessedLZ = true;
        }

        setPrefSuff(NumFmt);

        String sFmtString = NumFmt.format(dValue);
        // Restores the minimum so later calls on the same NumberFormat instance do not inherit
        // this value's leading-zero setting.
        if (bProcessedLZ)
            NumFmt.setMinimumIntegerDigits(iSaveMinIntDig);

        // The scale-factor text is applied before the percent text.
        sFmtString = appendSFString(sFmtString);

        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public String FloatToString(float fValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        int iSaveMinIntDig = NumFmt.getMinimumIntegerDigits();
        boolean bProcessedLZ = false;
        // The compound division narrows the result back to float. The range test then compares
        // that float against double bounds.
        fValue /= getScaleValue();
        // leading zero handling for values between -1 and 1
        if (fValue < 1.0 && fValue > -1.0
            && (m_iNumberType != 2 || (fValue < 0.01 && fValue > -0.01))) {
            if (isLeadingZero()) {
                NumFmt.setMinimumIntegerDigits(1);
            } else {
                NumFmt.setMinimumIntegerDigits(0);
            }
            bProcessedLZ = true;
        }

        setPrefSuff(NumFmt);

        String sFmtString = NumFmt.format(fValue);
        if (bProcessedLZ)
            NumFmt.setMinimumIntegerDigits(iSaveMinIntDig);

        sFmtString = appendSFString(sFmtString);

        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public String TimeToString(Time timeValue) {
        String sTime = null;

        // Oracle date format
        OracleDateFormat oOracleDateFmt = getOracleDateInstance();
        if (oOracleDateFmt.getFormatString() != "") {
            try {
                sTime = oOracleDateFmt.format(timeValue);
                return sTime;
            } catch (Exception e) {
                if (_getErrorHandler() != null) {
                    _getErrorHandler().log("fail to format time to oracle date format", this.getClass().getName(),
                                           "TimeToString");
                } else {
                    e.printStackTrace();
                }

            }
        }

        // java date format
        SimpleDateFormat oDateFmt = getJavaDateInstance();
        try {
            sTime = oDateFmt.format(timeValue);
        } catch (Exception e) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("fail to format time to java date format", this.getClass().getName(),
                                       "TimeToString");
            } else {
                e.printStackTrace();
            }

            // Fall back occurs here
            oDateFmt = getDefJavaDateInstance();
            sTime = oDateFmt.format(timeValue);
        }
        return sTime;
    }

    public String TimestampToString(Timestamp timeValue) {
        String sTime = null;

        // Oracle date format
        OracleDateFormat oOracleDateFmt = getOracleDateInstance();

        if (oOracleDateFmt.getFormatString() != "") {
            try {
                sTime = oOracleDateFmt.format(timeValue);
                return sTime;
            } catch (Exception e) {
                if (_getErrorHandler() != null) {
                    _getErrorHandler().log("fail to format the timestamp to oracle date format",
                                           this.getClass().getName(),
                                           "TimestampToString");
                } else {
                    e.printStackTrace();
                }
            }
        }

        // java date format
        SimpleDateFormat oDateFmt = getJavaDateInstance();
        try {
            sTime = oDateFmt.format(timeValue);
        } catch (Exception e) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("fail to format the timestamp to java date format", this.getClass().getName(),
                                       "TimestampToString");
            } else {
                e.printStackTrace();
            }

            // Fall back occurs here
            oDateFmt = getDefJavaDateInstance();
            sTime = oDateFmt.format(timeValue);
        }
        return sTime;
    }

    public String getCurrencySymbol() {
        return m_sCurrencySymbol;
    }

    public int getDecimalDigit() {
        return m_iDecimalDigit;
    }

    public String getJavaDateFormat() {
        return m_sJavaDateFormat;
    }

    public String getOracleDateFormat() {
        return m_sOracleDateFormat;
    }

    public char getDecimalSeparator() {
        return m_cDecimalSeparator;
    }

    public char getDecimalSeparatorSymbol() {
        // '0' means the decimal separator was never chosen, so the locale separator is used.
        if (getDecimalSeparator() == '0') {
            return m_cDecSepLoc;
        } else {
            return getDecimalSeparator();
        }
    }

    public boolean isLeadingZero() {
        return m_bLeadingZero;
    }

    public int getNegCurFmt() {
        return m_iNegCurFmt;
    }

    public int getNegCurFmtValue() {
        // 14 is the initial m_iNegCurFmt, meaning "follow the locale".
        if (getNegCurFmt() == 14) {
            return m_iNegCurFmtLoc;
        } else {
            return getNegCurFmt();
        }
    }

    public int getNegNumFmt() {
        return m_iNegNumFmt;
    }

    public int getNegNumFmtValue() {
        // 5 is the initial m_iNegNumFmt, meaning "follow the locale".
        if (getNegNumFmt() == 5) {
            return m_iNegNumFmtLoc;
        } else {
            return getNegNumFmt();
        }
    }

    public int getNumberType() {
        return m_iNumberType;
    }

    public int getPosCurFmt() {
        return m_iPosCurFmt;
    }

    public int getPosCurFmtValue() {
        // 13 is the initial m_iPosCurFmt, meaning "follow the locale".
        if (getPosCurFmt() == 13) {
            return m_iPosCurFmtLoc;
        } else {
            return getPosCurFmt();
        }

    }

    public int getPosNumFmt() {
        return m_iPosNumFmt;
    }

    public int getPosNumFmtValue() {
        // 4 is the initial m_iPosNumFmt, meaning "follow the locale".
        if (getPosNumFmt() == 4) {
            return m_iPosNumFmtLoc;
        } else {
            return getPosNumFmt();
        }
    }

    public String getScaleDownBillions() {
        return m_sScaleDownBillions;
    }

    public String getScaleDownBillionsSymbol() {
        if (getScaleDownBillions().equals("__sym_locale__")) {
            return m_sSDBillionsLoc;
        } else {
            return getScaleDownBillions();
        }
    }

    public String getScaleDownMillions() {
        return m_sScaleDownMillions;
    }

    public String getScaleDownMillionsSymbol() {
        if (getScaleDownMillions().equals("__sym_locale__")) {
            return m_sSDMillionsLoc;
        } else {
            return getScaleDownMillions();
        }

    }

    public String getScaleDownQuadrillions() {
        return m_sScaleDownQuadrillions;
    }

    public String getScaleDownQuadrillionsSymbol() {
        if (getScaleDownQuadrillions().equals("__sym_locale__")) {
            return m_sSDQuadrillionsLoc;
        } else {
            return getScaleDownQuadrillions();
        }

    }

    public String getScaleDownThousands() {
        return m_sScaleDownThousands;
    }

    public String getScaleDownThousandsSymbol() {
        if (getScaleDownThousands().equals("__sym_locale__")) {
            return m_sSDThousandsLoc;
        } else {
            return getScaleDownThousands();
        }

    }

    public String getScaleDownTrillions() {
        return m_sScaleDownTrillions;
    }

    public String getScaleDownTrillionsSymbol() {
        if (getScaleDownTrillions().equals("__sym_locale__")) {
            return m_sSDTrillionsLoc;
        } else {
            return getScaleDownTrillions();
        }

    }

    public int getScaleFactor() {
        return m_iScaleFactor;
    }

    public char getThousandSeparator() {
        return m_cThousandSeparator;
    }

    public char getThousandSeparatorSymbol() {
        if (getThousandSeparator() == '0') {
            return m_cThouSepLoc;
        } else {
            return getThousandSeparator();
        }
    }

    public String IntToString(int iValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        // prefix and suffix update
        setPrefSuff(NumFmt);

        // precise conversion
        Long oVal = Long.valueOf(String.valueOf(iValue));
        // Every int converts to double exactly. Unlike DoubleToString, there is no leading-zero
        // adjustment here, so 500 / 1000 = 0.5 keeps the format's own minimum integer digits.
        double dVal = oVal.doubleValue() / getScaleValue();

        String sFmtString = NumFmt.format(dVal);

        sFmtString = appendSFString(sFmtString);
        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public boolean isCurrencySymbolUsed() {
        return m_formatUsedFlags.get(3);
    }

    public boolean isDecimalDigitUsed() {
        return m_formatUsedFlags.get(5);
    }

    public boolean isOracleDateFormatUsed() {
        return m_formatUsedFlags.get(17);
    }

    public boolean isJavaDateFormatUsed() {
        return m_formatUsedFlags.get(16);
    }

    public boolean isDecimalSeparatorUsed() {
        return m_formatUsedFlags.get(2);
    }

    public boolean isLeadingZeroUsed() {
        return m_formatUsedFlags.get(4);
    }

    public boolean isNegCurFmtUsed() {
        return m_formatUsedFlags.get(9);
    }

    public boolean isNegNumFmtUsed() {
        return m_formatUsedFlags.get(7);
    }

    public boolean isNumberTypeUsed() {
        return m_formatUsedFlags.get(0);
    }

    public boolean isPosCurFmtUsed() {
        return m_formatUsedFlags.get(8);
    }

    public boolean isPosNumFmtUsed() {
        return m_formatUsedFlags.get(6);
    }

    public boolean isScaleDownBillionsUsed() {
        return m_formatUsedFlags.get(13);
    }

    public boolean isScaleDownMillionsUsed() {
        return m_formatUsedFlags.get(12);
    }

    public boolean isScaleDownQuadrillionsUsed() {
        return m_formatUsedFlags.get(15);
    }

    public boolean isScaleDownThousandsUsed() {
        return m_formatUsedFlags.get(11);
    }

    public boolean isScaleDownTrillionsUsed() {
        return m_formatUsedFlags.get(14);
    }

    public boolean isScaleFactorUsed() {
        return m_formatUsedFlags.get(10);
    }

    public boolean isThousandSeparatorUsed() {
        return m_formatUsedFlags.get(1);
    }

    public String LongToString(long lValue) {

        NumberFormat NumFmt = getNumberFormatInstance();
        setTSeparator(NumFmt);
        setDecimal(NumFmt);

        // prefix and suffix update
        setPrefSuff(NumFmt);

        // precise conversion
        Double oVal = Double.valueOf(String.valueOf(lValue));
        // A long beyond 2^53 in magnitude rounds to the nearest double. For example,
        // 9007199254740993 formats as 9007199254740992.
        double dVal = oVal.doubleValue() / getScaleValue();
        String sFmtString = NumFmt.format(dVal);

        sFmtString = appendSFString(sFmtString);
        sFmtString = appendPercentString(sFmtString, NumFmt);

        return sFmtString;
    }

    public String ObjectToString(Object objValue) {
        // Date, Time and Timestamp all extend java.util.Date, so they must be tested before the
        // java.util.Date branch. Otherwise they would all go through the Timestamp path. A null
        // value gives "".
        if (objValue instanceof Boolean)
            return BooleanToString(((Boolean)objValue).booleanValue());
        else if (objValue instanceof Double)
            return DoubleToString(((Double)objValue).doubleValue());
        else if (objValue instanceof Float)
            return FloatToString(((Float)objValue).floatValue());
        else if (objValue instanceof Integer)
            return IntToString(((Integer)objValue).intValue());
        else if (objValue instanceof Long)
            return LongToString(((Long)objValue).longValue());
        else if (objValue instanceof Short)
            return ShortToString(((Short)objValue).shortValue());
        else if (objValue instanceof Date)
            return DateToString((Date)objValue);
        else if (objValue instanceof Time)
            return TimeToString((Time)objValue);
        else if (objValue instanceof Timestamp)
            return TimestampToString((Timestamp)objValue);
        else if (objValue instanceof String)
            return StringToString((String)objValue);
        else if (objValue instanceof java.util.Date) {
            // Any other java.util.Date is rebuilt as a Timestamp from its milliseconds, so it gets
            // the timestamp formatting rules.
            long time = ((java.util.Date)objValue).getTime();
            Timestamp timestamp = new Timestamp(time);
            return TimestampToString(timestamp);
        } else if (objValue != null) {
            return objValue.toString();
        } else {
            return "";
        }

    }

    public void setCurrencySymbol(String sCurrencySymbol) {
        // A null symbol is logged and ignored. The value and its used bit stay as they were.
        if (sCurrencySymbol == null) {
            if (_getErrorHandler() != null) {
                _getErrorHandler().log("invalid Currency Symbol", this.getClass().toString(), "setCurrencySymbol");
            }

            return;

        }

        // Marks the symbol as used and turns off ISO currency even when the new symbol equals the
        // old one.
        setCurrencySymbolUsed(true);
        _setISOCurrency(false);

        // Compared by reference, so an equal but distinct String still replaces the value and
        // fires the callback.
        if (m_sCurrencySymbol != sCurrencySymbol) {
            String oldVal = m_sCurrencySymbol;
            m_sCurrencySymbol = sCurrencySymbol;
            // m_bUseCallback is false during merge, so merged values raise no formatChanged
            // events.
            if (m_bUseCallback && m_vfCallback != null) {
                m_vfCallback.formatChanged(0, "CurrencySymbol", oldVal, sCurrencySymbol);
            }
        }

    }

    public void setCurrencySymbolUsed(boolean bValue) {
        if (bValue) {
            m_formatUsedFlags.set(3);
        } else {
            m_formatUsedFlags.clear(3);
        }

    }

}
