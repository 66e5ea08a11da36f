package oracle.dss.util.format;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import oracle.dss.rules.MergeableXML;
import oracle.dss.util.ErrorHandler;
import oracle.dss.util.format.dateFormat.OracleDateFormat;

public class BaseViewFormat implements MergeableXML {
    public static final String DEFAULT_SCALE_DOWN_THOUSANDS_STRING;
    public static final String DEFAULT_SCALE_DOWN_MILLIONS_STRING;
    public static final String DEFAULT_SCALE_DOWN_BILLIONS_STRING;
    public static final String DEFAULT_SCALE_DOWN_TRILLIONS_STRING;
    public static final String DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING;
    private String m_sOracleDateFormat = "";
    private NumberFormat m_oNumberInstance = null;
    private NumberFormat m_oCurrencyInstance = null;
    private NumberFormat m_oPercentInstance = null;
    private SimpleDateFormat m_oJavaDateInstance = null;
    private OracleDateFormat m_oOracleDateInstance = null;
    private static Hashtable m_hDefNumberInstances = new Hashtable();
    private static Hashtable m_hDefCurrencyInstances = new Hashtable();
    private static Hashtable m_hDefPercentInstances = new Hashtable();
    private static Hashtable m_hDefJavaDateInstances = new Hashtable();
    private static Hashtable m_hDefOracleDateInstances = new Hashtable();
    private ErrorHandler m_eh = null;

    private void initNumberFormat(String sFormat) {
        if (sFormat.equals("#")) {
            setLeadingZero(false);
            setDecimalDigit(0);
        } else if (sFormat.equals("0")) {
            setLeadingZero(true);
            setDecimalDigit(0);
        } else if (sFormat.equals("#.0")) {
            setLeadingZero(false);
            setDecimalDigit(1);
        } else if (sFormat.equals("0.0")) {
            setLeadingZero(true);
            setDecimalDigit(1);
        } else if (sFormat.equals("#.00")) {
            setLeadingZero(false);
            setDecimalDigit(2);
        } else if (sFormat.equals("0.00")) {
            setLeadingZero(true);
            setDecimalDigit(2);
        } else if (sFormat.equals("#.000")) {
            setLeadingZero(false);
            setDecimalDigit(3);
        } else if (sFormat.equals("0.000")) {
            setLeadingZero(true);
            setDecimalDigit(3);
        } else if (sFormat.equals("#.0000")) {
            setLeadingZero(false);
            setDecimalDigit(4);
        } else if (sFormat.equals("0.0000")) {
            setLeadingZero(true);
            setDecimalDigit(4);
        } else if (sFormat.equals("#.00000")) {
            setLeadingZero(false);
            setDecimalDigit(5);
        } else if (sFormat.equals("0.00000")) {
            setLeadingZero(true);
            setDecimalDigit(5);
        } else if (sFormat.equals("#.000000")) {
            setLeadingZero(false);
            setDecimalDigit(6);
        } else if (sFormat.equals("0.000000")) {
            setLeadingZero(true);
            setDecimalDigit(6);
        }
    }

    private void initPositiveFormat(String sFormat) {
        if (sFormat.equals("1")) {
            setNumberType(0);
            setPosNumFmt(0);
        } else if (sFormat.equals("+1")) {
            setNumberType(0);
            setPosNumFmt(1);
        } else if (sFormat.equals("1+")) {
            setNumberType(0);
            setPosNumFmt(2);
        } else if (sFormat.equals("$1")) {
            setNumberType(1);
            setPosCurFmt(0);
        } else if (sFormat.equals("1$")) {
            setNumberType(1);
            setPosCurFmt(1);
        } else if (sFormat.equals("$ 1")) {
            setNumberType(1);
            setPosCurFmt(2);
        } else if (sFormat.equals("1 $")) {
            setNumberType(1);
            setPosCurFmt(3);
        } else if (sFormat.equals("+$1")) {
            setNumberType(1);
            setPosCurFmt(4);
        } else if (sFormat.equals("$1+")) {
            setNumberType(1);
            setPosCurFmt(5);
        } else if (sFormat.equals("+1$")) {
            setNumberType(1);
            setPosCurFmt(6);
        } else if (sFormat.equals("1+$")) {
            setNumberType(1);
            setPosCurFmt(7);
        } else if (sFormat.equals("1$+")) {
            setNumberType(1);
            setPosCurFmt(8);
        } else if (sFormat.equals("+1 $")) {
            setNumberType(1);
            setPosCurFmt(9);
        } else if (sFormat.equals("+$ 1")) {
            setNumberType(1);
            setPosCurFmt(10);
        } else if (sFormat.equals("1 $+")) {
            setNumberType(1);
            setPosCurFmt(11);
        }
    }

    private void initNegativeFormat(String sFormat) {
        boolean bPercent = false;
        if (sFormat.indexOf(36) != -1) {
            if (this.getNumberType() != 1) {
                return;
            }
        } else if (sFormat.indexOf(37) != -1) {
            bPercent = true;
        } else if (this.getNumberType() != 0) {
            return;
        }
        if (sFormat.equals("(1)")) {
            if (!bPercent) {
                this.setNegNumFmt(0);
            } else {
                this.setNegPctFmt(1);
            }
        } else if (sFormat.equals("-1")) {
            if (!bPercent) {
                this.setNegNumFmt(1);
            } else {
                this.setNegPctFmt(0);
            }
        } else if (sFormat.equals("1-")) {
            this.setNegNumFmt(2);
        } else if (sFormat.equals("1")) {
            this.setNegNumFmt(3);
        } else if (sFormat.equals("($1)")) {
            this.setNegCurFmt(0);
        } else if (sFormat.equals("-$1")) {
            this.setNegCurFmt(1);
        } else if (sFormat.equals("$-1")) {
            this.setNegCurFmt(2);
        } else if (sFormat.equals("$1-")) {
            this.setNegCurFmt(3);
        } else if (sFormat.equals("(1$)")) {
            this.setNegCurFmt(4);
        } else if (sFormat.equals("-1$")) {
            this.setNegCurFmt(5);
        } else if (sFormat.equals("1-$")) {
            this.setNegCurFmt(6);
        } else if (sFormat.equals("1$-")) {
            this.setNegCurFmt(7);
        } else if (sFormat.equals("-1 $")) {
            this.setNegCurFmt(8);
        } else if (sFormat.equals("-$ 1")) {
            this.setNegCurFmt(9);
        } else if (sFormat.equals("1 $-")) {
            this.setNegCurFmt(10);
        } else if (sFormat.equals("$ 1-")) {
            this.setNegCurFmt(12);
        } else if (sFormat.equals("$ -1")) {
            this.setNegCurFmt(13);
        }
    }

    private boolean isScaleFactorCharacterUsed() {
        boolean bScaleFactorCharacterUsed = false;
        switch (this.getScaleFactor()) {
            case 1: {
                if (this.getScaleDownThousands() == null || this.getScaleDownThousands().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 2: {
                if (this.getScaleDownMillions() == null || this.getScaleDownMillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 3: {
                if (this.getScaleDownBillions() == null || this.getScaleDownBillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 4: {
                if (this.getScaleDownTrillions() == null || this.getScaleDownTrillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
            case 5: {
                if (this.getScaleDownQuadrillions() == null || this.getScaleDownQuadrillions().equals("")) break;
                bScaleFactorCharacterUsed = true;
                break;
            }
        }
        return bScaleFactorCharacterUsed;
    }

    private void setScaleFactorCharacter(boolean bUseScaleFactorCharacter) {
        switch (this.getScaleFactor()) {
            case 1: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownThousands(DEFAULT_SCALE_DOWN_THOUSANDS_STRING);
                    break;
                }
                this.setScaleDownThousands("");
                break;
            }
            case 2: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownMillions(DEFAULT_SCALE_DOWN_MILLIONS_STRING);
                    break;
                }
                this.setScaleDownMillions("");
                break;
            }
            case 3: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownBillions(DEFAULT_SCALE_DOWN_BILLIONS_STRING);
                    break;
                }
                this.setScaleDownBillions("");
                break;
            }
            case 4: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownTrillions(DEFAULT_SCALE_DOWN_TRILLIONS_STRING);
                    break;
                }
                this.setScaleDownTrillions("");
                break;
            }
            case 5: {
                if (bUseScaleFactorCharacter) {
                    this.setScaleDownQuadrillions(DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING);
                    break;
                }
                this.setScaleDownQuadrillions("");
                break;
            }
        }
    }

    private String initCharsToUse(String sTokenString, StringTokenizer sTokens) throws NoSuchElementException {
        String sSubstitute = null;
        do {
            try {
                sSubstitute = sTokenString.substring(2);
            }
            catch (StringIndexOutOfBoundsException e) {
                sSubstitute = "";
            }
            if (sTokenString.indexOf(46, 0) == 0) {
                if (sSubstitute.equals("")) {
                    this.setDecimalSeparator('\u0000');
                } else {
                    this.setDecimalSeparator(sSubstitute.charAt(0));
                }
            } else if (sTokenString.indexOf(44, 0) == 0) {
                if (sSubstitute.equals("")) {
                    this.setThousandSeparator('\u0000');
                } else {
                    this.setThousandSeparator(sSubstitute.charAt(0));
                }
            } else if (sTokenString.indexOf(36, 0) == 0) {
                this.setCurrencySymbol(sSubstitute);
            } else if (sTokenString.indexOf(37, 0) == 0) {
                this.setNumberType(2);
            } else if (sTokenString.indexOf("S=N", 0) == 0) {
                this.setScaleFactorCharacter(false);
            }
            sTokenString = sTokens.nextToken();
            if (!sTokenString.equals(";")) {
                throw new NoSuchElementException();
            }
            sTokenString = sTokens.nextToken();
        } while (this.isCharsToUseClause(sTokenString));
        return sTokenString;
    }

    private boolean isCharsToUseClause(String sToken) {
        return sToken.indexOf(61, 1) == 1;
    }

    private void initScaleClause(String sFormat) {
        if (sFormat.equals("/0")) {
            this.setScaleFactor(0);
        } else if (sFormat.equals("/3")) {
            this.setScaleFactor(1);
        } else if (sFormat.equals("/6")) {
            this.setScaleFactor(2);
        } else if (sFormat.equals("/9")) {
            this.setScaleFactor(3);
        } else if (sFormat.equals("/12")) {
            this.setScaleFactor(4);
        } else if (sFormat.equals("/15")) {
            this.setScaleFactor(5);
        }
    }

    protected ErrorHandler _getErrorHandler() {
        if (this.m_eh != null) {
            return this.m_eh;
        }
        return null;
    }

    private String appendSFString(String sFmtString) {
        String sSF = this.getSFString();
        if (sSF != null && sSF.length() > 0) {
            StringBuffer FmtString = new StringBuffer(sFmtString);
            int idx = -1, max = -1;
            for (int i = 0; i < 10; ++i) {
                idx = sFmtString.lastIndexOf(48 + i);
                if (idx <= max) continue;
                max = idx;
            }
            FmtString.insert(max + 1, sSF);
            sFmtString = FmtString.toString();
        }
        return sFmtString;
    }

    private String appendPercentString(String strValue, NumberFormat numberFormat) {
        if (strValue != null && this.getNumberType() == 3) {
            StringBuffer stringBuffer = new StringBuffer(strValue);
            int nInsertPosition = strValue.length();
            if (numberFormat != null && numberFormat instanceof NumberFormat) {
                int nIndex;
                String strPositiveSuffix = ((DecimalFormat)numberFormat).getPositiveSuffix();
                if (strPositiveSuffix != null && strPositiveSuffix.length() != 0 && (nIndex = strValue.lastIndexOf(strPositiveSuffix)) != -1) {
                    nInsertPosition = nIndex;
                }
                String strNegativeSuffix = ((DecimalFormat)numberFormat).getNegativeSuffix();
                if (strNegativeSuffix != null && strNegativeSuffix.length() != 0 && (nIndex = strValue.lastIndexOf(strNegativeSuffix)) != -1) {
                    nInsertPosition = nIndex;
                }
            }
            stringBuffer.insert(nInsertPosition, '%');
            strValue = stringBuffer.toString();
        }
        return strValue;
    }

    private NumberFormat getCurrencyInstance() {
        if (this.m_oCurrencyInstance == null) {
            this.m_oCurrencyInstance = (NumberFormat)this.getDefCurrencyInstance().clone();
        }
        return this.m_oCurrencyInstance;
    }

    private SimpleDateFormat getJavaDateInstance() {
        if (this.m_oJavaDateInstance == null) {
            this.m_oJavaDateInstance = (SimpleDateFormat)this.getDefJavaDateInstance().clone();
            String pattern = this.getJavaDateFormat();
            if (pattern != null && pattern.length() > 0) {
                this.m_oJavaDateInstance.applyPattern(pattern);
            }
        }
        return this.m_oJavaDateInstance;
    }

    private OracleDateFormat getOracleDateInstance() {
        if (this.m_oOracleDateInstance == null) {
            this.m_oOracleDateInstance = (OracleDateFormat)this.getDefOracleDateInstance().clone();
            this.m_oOracleDateInstance.setErrorHandler(this._getErrorHandler());
            String pattern = this.getOracleDateFormat();
            if (pattern != null && pattern.length() > 0) {
                this.m_oOracleDateInstance.setFormatString(this.m_sOracleDateFormat);
            }
        } else if (this._getErrorHandler() != this.m_oOracleDateInstance.getErrorHandler()) {
            this.m_oOracleDateInstance.setErrorHandler(this._getErrorHandler());
        }
        return this.m_oOracleDateInstance;
    }

    private DecimalFormatSymbols getDecimalFormatSymbols() {
        NumberFormat NumFmt = this.getNumberFormatInstance();
        return ((DecimalFormat)NumFmt).getDecimalFormatSymbols();
    }

    private NumberFormat getDefCurrencyInstance() {
        NumberFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefCurrencyInstances.get(locale);
        if (obj == null) {
            ret = NumberFormat.getCurrencyInstance(locale);
            m_hDefCurrencyInstances.put(locale, ret);
        } else {
            ret = (NumberFormat)obj;
        }
        return ret;
    }

    private SimpleDateFormat getDefJavaDateInstance() {
        SimpleDateFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefJavaDateInstances.get(locale);
        if (obj == null) {
            DateFormat fmt = DateFormat.getDateInstance(3, locale);
            ret = fmt instanceof SimpleDateFormat ? (SimpleDateFormat)fmt : new SimpleDateFormat();
            if (locale.getLanguage().compareTo("th") == 0 && locale.getCountry().compareTo("TH") == 0) {
                ret.setCalendar(new GregorianCalendar(locale));
            }
            m_hDefJavaDateInstances.put(locale, ret);
        } else {
            ret = (SimpleDateFormat)obj;
        }
        return ret;
    }

    private OracleDateFormat getDefOracleDateInstance() {
        OracleDateFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        TimeZone tz = this.getTimeZone();
        if (tz == null) {
            tz = TimeZone.getDefault();
        }
        String key = new StringBuffer(String.valueOf(locale.toString())).append(tz.toString()).toString();
        Object obj = m_hDefOracleDateInstances.get(key);
        if (obj == null) {
            ret = new OracleDateFormat(locale, tz);
            m_hDefOracleDateInstances.put(key, ret);
        } else {
            ret = (OracleDateFormat)obj;
        }
        return ret;
    }

    private DecimalFormatSymbols getDefDecimalFormatSymbols() {
        NumberFormat NumFmt = this.getDefNumberFormatInstance();
        return ((DecimalFormat)NumFmt).getDecimalFormatSymbols();
    }

    private NumberFormat getDefNumberFormatInstance() {
        int iNumType = this.getNumberType();
        switch (iNumType) {
            case 1: {
                return this.getDefCurrencyInstance();
            }
            case 2: {
                return this.getDefPercentInstance();
            }
        }
        return this.getDefNumberInstance();
    }

    private NumberFormat getDefNumberInstance() {
        NumberFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefNumberInstances.get(locale);
        if (obj == null) {
            ret = NumberFormat.getInstance(locale);
            m_hDefNumberInstances.put(locale, ret);
        } else {
            ret = (NumberFormat)obj;
        }
        return ret;
    }

    private NumberFormat getDefPercentInstance() {
        NumberFormat ret = null;
        Locale locale = this.getLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }
        Object obj = m_hDefPercentInstances.get(locale);
        if (obj == null) {
            ret = NumberFormat.getPercentInstance(locale);
            m_hDefPercentInstances.put(locale, ret);
        } else {
            ret = (NumberFormat)obj;
        }
        return ret;
    }

    private NumberFormat getNumberFormatInstance() {
        int iNumType = this.getNumberType();
        switch (iNumType) {
            case 1: {
                return this.getCurrencyInstance();
            }
            case 2: {
                return this.getPercentInstance();
            }
        }
        return this.getNumberInstance();
    }

    private NumberFormat getNumberInstance() {
        if (this.m_oNumberInstance == null) {
            this.m_oNumberInstance = (NumberFormat)this.getDefNumberInstance().clone();
        }
        return this.m_oNumberInstance;
    }

    private NumberFormat getPercentInstance() {
        if (this.m_oPercentInstance == null) {
            this.m_oPercentInstance = (NumberFormat)this.getDefPercentInstance().clone();
        }
        return this.m_oPercentInstance;
    }

    private int _getDefPosNumFmt() {
        NumberFormat nf = this.getDefNumberInstance();
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat)nf;
            String posPrefix = df.getPositivePrefix();
            String posSuffix = df.getPositiveSuffix();
            if (posPrefix.indexOf("+") > -1) {
                return 1;
            }
            if (posSuffix.indexOf("+") > -1) {
                return 2;
            }
            return 0;
        }
        return 0;
    }

    private int _getDefNegNumFmt() {
        NumberFormat nf = this.getDefNumberInstance();
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat)nf;
            String negPrefix = df.getNegativePrefix();
            String negSuffix = df.getNegativeSuffix();
            if (negPrefix.indexOf("(") > -1 && negSuffix.indexOf(")") > -1) {
                return 0;
            }
            if (negPrefix.indexOf("-") > -1) {
                return 1;
            }
            if (negSuffix.indexOf("-") > -1) {
                return 2;
            }
            return 3;
        }
        return 1;
    }

    private int _getDefPosCurFmt() {
        NumberFormat nf = this.getDefCurrencyInstance();
        if (nf instanceof DecimalFormat) {
            DecimalFormat df = (DecimalFormat)nf;
            String posPrefix = df.getPositivePrefix();
            String posSuffix = df.getPositiveSuffix();
            String curSymbol = df.getDecimalFormatSymbols().getCurrencySymbol();
            int iCurPrefix = posPrefix.indexOf(curSymbol);
            int iCurSuffix = posSuffix.indexOf(curSymbol);
            int iCurSpacePrefix = posPrefix.indexOf(new StringBuffer(String.valueOf(curSymbol)).append(" ").toString());
            int iSpaceCurSuffix = posSuffix.indexOf(new StringBuffer(String.valueOf(String.valueOf(" "))).append(curSymbol).toString());
            int iPosPrefix = posPrefix.indexOf("+");
            int iPosSuffix = posSuffix.indexOf("+");
            if (iPosPrefix > -1) {
                if (iPosPrefix < iCurSpacePrefix) {
                    return 10;
                }
                if (iPosPrefix < iCurPrefix) {
                    return 4;
                }
                if (iSpaceCurSuffix > -1) {
                    return 9;
                }
                if (iCurSuffix > -1) {
                    return 6;
                }
            } else if (iPosSuffix > -1) {
                if (iSpaceCurSuffix > -1 && iSpaceCurSuffix < iPosSuffix) {
                    return 11;
                }
                if (iCurPrefix > -1) {
                    return 5;
                }
                if (iPosSuffix < iCurSuffix) {
                    return 7;
                }
                if (iCurSuffix > -1 && iCurSuffix < iPosSuffix) {
                    return 8;
                }
            } else {
                if (iCurSpacePrefix > -1) {
                    return 2;
                }
                if (iCurPrefix > -1) {
                    return 0;
                }
                if (iSpaceCurSuffix > -1) {
                    return 3;
                }
                if (iCurSuffix > -1) {
                    return 1;
                }
            }
        }
        return 0;
    }

    static {
        ResourceBundle rb = ResourceBundle.getBundle("oracle.dss.util.resource.UtilBundle");
        DEFAULT_SCALE_DOWN_THOUSANDS_STRING = rb.getString("K");
        DEFAULT_SCALE_DOWN_MILLIONS_STRING = rb.getString("M");
        DEFAULT_SCALE_DOWN_BILLIONS_STRING = rb.getString("B");
        DEFAULT_SCALE_DOWN_TRILLIONS_STRING = rb.getString("T");
        DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING = rb.getString("Q");
    }
}
