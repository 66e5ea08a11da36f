package oracle.dss.util.format;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.StringTokenizer;
import oracle.dss.rules.MergeableXML;

/**
 * <p>
 * Description: This class holds the settings related to the formatting of
 * numbers, including precision and scaling settings.
 * </p>
 */
public class BaseViewFormat implements MergeableXML {
    protected boolean m_bUseCallback = true;
    private NumberFormat m_oNumberInstance = null;
    private NumberFormat m_oCurrencyInstance = null;
    private boolean m_initOracle = false;

    /*
     * ---------------------------------------------------------- This method
     * initializes the format instance from number format string.
     * Returns false if the number format string cannot be converted to a
     * pattern.
     * ----------------------------------------------------------
     */
    private boolean initNumberFormatOracle(String strNumberFormatString,
            int nNumberFormatType) {
        // m_bUseCallback stays false while the many setters below run, and m_initOracle stays
        // true; both are set back only at the end of a successful parse.
        m_bUseCallback = false;
        m_initOracle = true;
        // Every format setting is reset first because tokens only set what they detect, so values
        // from an earlier format string must not carry over.
        setPosNumFmt(4);
        setNegNumFmt(5);
        setPosCurFmt(13);
        setNegCurFmt(14);
        setThousandSeparator('0');
        setDecimalSeparator('0');
        setScaleDownThousands("__sym_locale__");
        setScaleDownMillions("__sym_locale__");
        setScaleDownBillions("__sym_locale__");
        setScaleDownTrillions("__sym_locale__");
        setScaleDownQuadrillions("__sym_locale__");
        clearUsedBits();
        setLeadingTrailingBlanksUsed(false);
        setNegativeAngleBracketsUsed(false);
        setNegativeMinusSpaceUsed(false);
        setScaleFactor(0);
        String srcFmtString = strNumberFormatString;
        String dstFmtString = "";
        // The leading blank holds the sign position for positive values; FM and a leading S trim
        // it away.
        String posPrefix = " ";
        String negPrefix = "-";
        String posSuffix = "";
        String negSuffix = "";
        String sepPosNeg = ";";
        boolean decSep = false;
        boolean bOccur = false;
        boolean currencyOccur = false;
        boolean bPercentOccur = false;
        boolean leadZero = false;
        boolean bPercent = false;
        boolean bCurrSpace = false;

        // ----------------------------------------------------------
        // current number format is default
        // ----------------------------------------------------------
        setNumberType(0);

        // Token order matters because the first match in this list wins: "VC-" is tried before
        // "C", "L[" before "L" and "V-" before "V", so the longer token is consumed whole.
        // Matching is case sensitive, and "S" is last so that its branch can reject text that no
        // other token matched.
        String strTokens = ", . $ 0 9 B VC- C D EEEE FM G K L[ L MI PR RN rn TM U V- V X % ( S";
        while (srcFmtString.length() > 0) {
            // A fresh tokenizer for each pass restarts matching from the first token after every
            // consumed token. A continue inside a branch moves on only to the tokens listed after
            // it in this pass, so the text it leaves must start with a later token or the S branch
            // returns false.
            StringTokenizer st = new StringTokenizer(strTokens);
            while (st.hasMoreTokens()) {
                String tokenString = st.nextToken();
                // Grouping separator tokens are handled in the else branch.
                if (tokenString.compareTo(",") != 0 && tokenString.compareTo("G") != 0)
                {
                    // ....................................
                    // Decimal marker.
                    // ....................................
                    if (tokenString.compareTo(".") == 0 || tokenString.compareTo("D") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // D and G store the same '0' separator values that were set as
                                // defaults above, while '.' and ',' store the literal character.
                                if (tokenString.compareTo("D") == 0)
                                    setDecimalSeparator('0');
                                else
                                    setDecimalSeparator('.');
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append(".").toString();
                                srcFmtString = srcFmtString.substring(1);
                                decSep = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Currency marker.
                    // ....................................
                    else if (tokenString.compareTo("$") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // "$" goes into both prefixes rather than into the digit pattern,
                                // so the literal sign appears before the number wherever "$" stood
                                // in the format string.
                                posPrefix = new StringBuffer(String.valueOf(posPrefix))
                                        .append("$").toString();
                                negPrefix = new StringBuffer(String.valueOf(negPrefix))
                                        .append("$").toString();
                                currencyOccur = true;
                                setCurrencySymbol("$");
                                _setISOCurrency(false);
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Zero marker.
                    // ....................................
                    else if (tokenString.compareTo("0") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append(tokenString).toString();
                                // leadZero is set only by a '0' seen before the decimal marker.
                                if (decSep == false)
                                    leadZero = true;
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Nine marker.
                    // ....................................
                    else if (tokenString.compareTo("9") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // After the decimal marker a 9 becomes a fixed "0" digit unless FM
                                // was seen earlier; before the marker it is always "#". For
                                // example, "999.99" gives "###.00" and "FM999.99" gives "###.##",
                                // so FM only has this effect when it comes before the fraction
                                // digits.
                                if (decSep && !isLeadingTrailingBlanksUsed()) {
                                    dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                            .append("0").toString();
                                } else
                                    dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                            .append("#").toString();
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Blank marker.
                    // ....................................
                    else if (tokenString.compareTo("B") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // B is consumed without changing the pattern.
                                srcFmtString = srcFmtString.substring(1);
                                bOccur = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Space between currency symbol and number.
                    // ....................................
                    else if (tokenString.compareTo("K") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(1);
                                bCurrSpace = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Locale currency symbol.
                    // ....................................
                    else if (tokenString.compareTo("L") == 0
                            || tokenString.compareTo("U") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // "\244" is the DecimalFormat currency sign placeholder. It is
                                // placed at the current digit position and replaced by the
                                // locale's currency symbol when formatting.
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append("\244").toString();
                                currencyOccur = true;
                                _setISOCurrency(false);
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // ISO Currency Symbol
                    // ....................................
                    else if (tokenString.compareTo("C") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                        .append("\244").toString();
                                currencyOccur = true;
                                _setISOCurrency(true);
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Locale currency symbol in brackets.
                    // ....................................
                    else if (tokenString.compareTo("L[") == 0) {
                        // "L[" needs two characters. If it does not match, there is no break and
                        // the scan falls through to the next token, "L".
                        if (srcFmtString.length() > 1) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    // processCurrencyToken returns the text left after the
                                    // bracketed part. A ParseException rejects the whole format
                                    // string.
                                    srcFmtString = processCurrencyToken(
                                            srcFmtString, nNumberFormatType);

                                    // When a currency symbol is in use, it is added to both
                                    // prefixes the same way as "$". Otherwise the remaining text
                                    // is tried against the later tokens.
                                    if (isCurrencySymbolUsed() == true) {
                                        posPrefix = new StringBuffer(String.valueOf(posPrefix))
                                                .append("$").toString();
                                        negPrefix = new StringBuffer(String.valueOf(negPrefix))
                                                .append("$").toString();
                                        currencyOccur = true;
                                        _setISOCurrency(false);
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        }
                    }
                    // ....................................
                    // Parentheses.
                    // ....................................
                    else if (tokenString.compareTo("(") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    String strResult = processParenToken(srcFmtString,
                                            nNumberFormatType);
                                    // An unchanged result means "(" was not taken here. The scan
                                    // then moves on to later tokens, and if none of them match,
                                    // the S branch rejects the string.
                                    if (!strResult.equals(srcFmtString)) {
                                        negPrefix = "(";
                                        negSuffix = ")";
                                        posSuffix = " ";
                                        srcFmtString = strResult;
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // E notation.
                    // ....................................
                    else if (tokenString.compareTo("EEEE") == 0) {
                        // EEEE is consumed without changing the pattern, as are RN, rn and TM
                        // below.
                        if (srcFmtString.length() >= 4) {
                            String tmpString = srcFmtString.substring(0, 4);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(4);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Fill mode.
                    // ....................................
                    else if (tokenString.compareTo("FM") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // Only the reserved leading blank is removed. A "$" already added
                                // to the prefix stays.
                                posPrefix = posPrefix.trim();
                                srcFmtString = srcFmtString.substring(2);
                                setLeadingTrailingBlanksUsed(true);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Minus sign.
                    // ....................................
                    else if (tokenString.compareTo("MI") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // MI moves the minus sign to a trailing position and clears both
                                // prefixes, including any "$" added before it.
                                posSuffix = " ";
                                negSuffix = "-";
                                posPrefix = "";
                                negPrefix = "";
                                srcFmtString = srcFmtString.substring(2);
                                setNegativeMinusSpaceUsed(true);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Angle brackets.
                    // ....................................
                    else if (tokenString.compareTo("PR") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(2);
                                // The angle brackets are applied only when PR ends the string. If
                                // text follows, PR is dropped and the rest must match one of the
                                // tokens listed after PR.
                                if (srcFmtString != null
                                        && srcFmtString.length() != 0)
                                    continue;
                                negPrefix = "<";
                                negSuffix = ">";
                                posSuffix = " ";
                                setNegativeAngleBracketsUsed(true);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Roman numeral and text minimum modes.
                    // ....................................
                    else if (tokenString.compareTo("RN") == 0
                            || tokenString.compareTo("rn") == 0
                            || tokenString.compareTo("TM") == 0) {
                        if (srcFmtString.length() >= 2) {
                            String tmpString = srcFmtString.substring(0, 2);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                srcFmtString = srcFmtString.substring(2);
                                break;
                            }
                        }
                    }
                    // ....................................
                    // Percent sign.
                    // ....................................
                    else if (tokenString.compareTo("%") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    String strResult = processPercentToken(
                                            srcFmtString, nNumberFormatType);
                                    if (!strResult.equals(srcFmtString)) {
                                        bPercentOccur = true;
                                        srcFmtString = strResult;
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // ....................................
                    // Scaling.
                    // ....................................
                    else if (tokenString.compareTo("X") == 0
                            || tokenString.compareTo("VC-") == 0
                            || tokenString.compareTo("V-") == 0
                            || tokenString.compareTo("V") == 0) {
                        // These scaling tokens have different lengths, so the length check uses
                        // the token's own length.
                        int nLen = tokenString.length();
                        if (srcFmtString.length() >= nLen) {
                            String tmpString = srcFmtString.substring(0, nLen);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                try {
                                    String strResult = processScalingToken(
                                            srcFmtString, nNumberFormatType);

                                    // An unchanged result means the scaling token was not taken;
                                    // matching continues with the later tokens.
                                    if (strResult.equals(srcFmtString) == false) {
                                        srcFmtString = strResult;
                                        break;
                                    }
                                    continue;
                                } catch (ParseException e) {
                                    return false;
                                }
                            }
                        } else {
                            // Text too short for a multi-character token can still match a shorter
                            // token later in the list. Only empty text ends the pass here.
                            if (nLen > 1)
                                continue;

                            break;
                        }
                    }
                    // ....................................
                    // Signs.
                    // ....................................
                    else if (tokenString.compareTo("S") == 0) {
                        if (srcFmtString.length() > 0) {
                            String tmpString = srcFmtString.substring(0, 1);
                            // ****** if it is a started part of the token
                            // compare **********
                            if (tmpString.compareTo(tokenString) == 0) {
                                // An S after digits becomes a trailing sign: "+" for positives,
                                // "-" for negatives. The leading "-" is dropped from the negative
                                // prefix, keeping anything after it such as "$". An S before any
                                // digit gives a leading "+"; for example, "S9.99" builds
                                // "+#.00;-#.00".
                                if (dstFmtString.length() > 0) {
                                    posSuffix = "+";
                                    negSuffix = "-";
                                    posPrefix = posPrefix.trim();
                                    if (negPrefix.length() > 1)
                                        negPrefix = negPrefix.substring(1);
                                    else
                                        negPrefix = "";
                                } else {
                                    posPrefix = posPrefix.trim();
                                    posPrefix = new StringBuffer(
                                            String.valueOf(posPrefix)).append(
                                            "+").toString();
                                }
                                srcFmtString = srcFmtString.substring(1);
                                break;
                            }
                            // no token matched the rest of the string
                            return false;
                        } else {
                            break;
                        }
                    } else {
                        return false;
                    }
                } else
                // ****** found the comma?
                // **********************************
                if (srcFmtString.length() > 0) {
                    String tmpString = srcFmtString.substring(0, 1);
                    // ****** if it is a started part of the token compare
                    // **********
                    if (tmpString.compareTo(tokenString) == 0) {
                        // A group separator before any digit rejects the string.
                        if (dstFmtString.length() == 0) {
                            return false;
                        } else {
                            dstFmtString = new StringBuffer(String.valueOf(dstFmtString))
                                    .append(",").toString();
                            if (tokenString.compareTo("G") == 0)
                                setThousandSeparator('0');
                            else
                                setThousandSeparator(',');
                            srcFmtString = srcFmtString.substring(1);
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        // The pattern always has an explicit negative subpattern with the same digits. For
        // example, "$999.99" builds " $###.00;-$###.00".
        StringBuffer stringBuffer = new StringBuffer(posPrefix);
        stringBuffer.append(dstFmtString);
        stringBuffer.append(posSuffix);
        stringBuffer.append(sepPosNeg);
        stringBuffer.append(negPrefix);
        stringBuffer.append(dstFmtString);
        stringBuffer.append(negSuffix);
        DecimalFormat decFmt = new DecimalFormat();

        try {
            // Without a locale, the JVM default locale supplies the separators and currency
            // symbol.
            decFmt.setDecimalFormatSymbols(new DecimalFormatSymbols(
                    (getLocale() != null) ? getLocale() : Locale.getDefault()));
            // applyPattern throws on a malformed pattern, which rejects the format string.
            decFmt.applyPattern(stringBuffer.toString());
        } catch (Exception e) {
            return false;
        }

        // Without a group separator in the pattern, the separator recorded above is cleared to 0.
        if (decFmt.isGroupingUsed() == false) {
            setThousandSeparator((char) 0x00);
        }

        // Both "0" and "#" after the decimal point count here, so "999.99" and "FM999.99" both
        // give 2.
        setDecimalDigit(decFmt.getMaximumFractionDigits());
        setLeadingZero(leadZero);
        // Only one of the two formatter fields is replaced; the other keeps what it held before.
        if (currencyOccur == true) {
            m_oCurrencyInstance = decFmt;
            setNumberType(1);

            String nfString = new String(strNumberFormatString);
            // drop the bracketed content of "L[...]", keeping the 'L'
            int nIndexOB = nfString.indexOf("L[");
            // The bracket contents are dropped so that the positions below are measured as if "L"
            // were a single character; "L[...]999" becomes "L999". If there is no ']', the text is
            // left as it is.
            if (nIndexOB > -1) {
                int nIndexCB = nfString.indexOf(']', nIndexOB);
                if (nIndexCB > -1) {
                    nfString = new StringBuffer(String.valueOf(nfString
                            .substring(0, nIndexOB + 1))).append(
                            nfString.substring(nIndexCB + 1)).toString();
                }
            }

            // Only the letters L and C are searched. A currency that came from "$" or "U" leaves
            // nIndexCurrency at -1.
            int nIndexCurrency = nfString.indexOf('L');
            if (nIndexCurrency < 0) // this checks for the ISO currency symbol
            {
                int nIndexVC = nfString.indexOf("VC-");
                // The C inside "VC-" is skipped when more text follows it. For example, in "9VC-C"
                // the first C is at 2, right after the V at 1, so the search resumes from 3 and
                // finds 4.
                nIndexCurrency = nfString.indexOf('C');
                // 'VC-'string will result in VC- then currency
                if (nIndexVC > -1
                        && (nIndexCurrency == (nIndexVC + 1)
                                && (nfString.length() - 1) > (nIndexVC + 1)))
                    nIndexCurrency = nfString.indexOf('C', nIndexVC + 2);
            }
            int nIndexSpace = -1;
            if (bCurrSpace) {
                nIndexSpace = nfString.indexOf('K');
            }
            int nIndexSign = nfString.indexOf('S');
            int nIndexZero = nfString.indexOf('0');
            int nIndexNine = nfString.indexOf('9');
            // The first digit position ignores a missing kind. For "L0999" it is 1; with neither 0
            // nor 9 it is -1.
            int nIndexNumber = Math.min(nIndexZero, nIndexNine);
            if (nIndexZero < 0)
                nIndexNumber = nIndexNine;
            if (nIndexNine < 0)
                nIndexNumber = nIndexZero;
            // The currency symbol comes first; the sign and the K space decide between the
            // variants.
            if (nIndexCurrency == 0) {
                if (nIndexSign > nIndexNumber && nIndexSpace < 0)
                    setPosCurFmt(5);
                else if (nIndexSpace == 1)
                    setPosCurFmt(2);
                else
                    setPosCurFmt(0);
                // A sign after the currency but before the digits, a sign after the digits, or no
                // sign each picks a different negative format.
                if (nIndexSign > nIndexCurrency) {
                    if (nIndexSign < nIndexNumber) {
                        if (nIndexSpace > nIndexCurrency
                                && nIndexSpace < nIndexSign)
                            setNegCurFmt(13);
                        else
                            setNegCurFmt(2);
                    } else if (nIndexSpace > nIndexCurrency
                            && nIndexSpace < nIndexNumber)
                        setNegCurFmt(12);
                    else
                        setNegCurFmt(3);
                } else if (nIndexSpace > nIndexCurrency
                        && nIndexSpace < nIndexNumber)
                    setNegCurFmt(9);
                else
                    setNegCurFmt(1);
            } else if (nIndexCurrency == 1 && nIndexSign == 0) {
                // A sign is immediately followed by the currency, as in "SL999".
                if (nIndexSpace > nIndexCurrency && nIndexSpace < nIndexNumber)
                {
                    setPosCurFmt(10);
                    setNegCurFmt(9);
                } else {

                    setPosCurFmt(4);
                    setNegCurFmt(1);
                }
            } else if (nIndexSign > nIndexCurrency && nIndexCurrency != -1) {
                if (nIndexSpace != -1 && nIndexSpace > nIndexNumber
                        && nIndexSpace < nIndexCurrency)
                {
                    setPosCurFmt(11);
                    setNegCurFmt(10);
                } else {
                    setPosCurFmt(8);
                    setNegCurFmt(7);
                }
            } else if (nIndexCurrency > nIndexNumber) {
                if (nIndexSpace != -1 && nIndexSpace > nIndexNumber
                        && nIndexSpace < nIndexCurrency)
                {
                    if (nIndexSign > -1 && nIndexSign < nIndexNumber)
                        setPosCurFmt(9);
                    else
                        setPosCurFmt(3);
                }
                else if (nIndexSign > -1 && nIndexSign < nIndexNumber)
                    setPosCurFmt(6);
                else if (nIndexSign > -1 && nIndexSign > nIndexNumber
                        && nIndexSign < nIndexCurrency)
                    setPosCurFmt(7);
                else
                    setPosCurFmt(1);
                if (nIndexSign > nIndexNumber)
                    setNegCurFmt(6);
                else if (negPrefix.startsWith("(") && negSuffix.endsWith(")"))
                    setNegCurFmt(4);

                else if (nIndexSpace > nIndexNumber
                        && nIndexSpace < nIndexCurrency)
                    setNegCurFmt(8);
                else
                    setNegCurFmt(5);
            } else {
                // Reached among other cases when nIndexCurrency is -1, as for "$" or "U".
                // Parentheses still choose the negative format.
                setPosCurFmt(0);
                if (negPrefix.startsWith("(") && negSuffix.endsWith(")")) {
                    if (nIndexNumber < nIndexCurrency)
                        setNegCurFmt(4);
                    else
                        setNegCurFmt(0);
                } else
                    setNegCurFmt(1);
            }
        } else {
            m_oNumberInstance = decFmt;
            // Without a sign token, the positive format keeps the value set at the start.
            if (posPrefix.equals("+"))
                setPosNumFmt(1);
            else if (posSuffix.equals("+"))
                setPosNumFmt(2);
            // A trailing "-" from MI or a trailing S takes precedence. Angle brackets and an empty
            // prefix match none of these and keep the value set at the start.
            if (negSuffix.equals("-")) {
                setNegNumFmt(2);
            } else if (negPrefix.equals("(") && negSuffix.equals(")"))
                setNegNumFmt(0);
            else if (negPrefix.equals("-"))
                setNegNumFmt(1);
        }

        // The negative percent format is set only when a percent token was accepted, and depends
        // only on whether parentheses wrap negatives.
        if (bPercentOccur) {
            if (negPrefix.indexOf("(") > -1 && negSuffix.indexOf(")") > -1) {
                setNegPctFmt(1);
            } else
                setNegPctFmt(0);
        }

        m_bUseCallback = true;
        m_initOracle = false;
        return true;
    }

    /**
     * Sets the positive and negative currency formats based on the positions
     * of the currency, sign and digit tokens in the passed in number format
     * string.
     * <p>
     * 
     * @param strNumberFormatString
     *            a number format string, can be null
     */
    private void setCurrencyNumberFormat(String strNumberFormatString) {
        // A null or empty string leaves the currency formats unchanged.
        if (strNumberFormatString == null
                || strNumberFormatString.length() == 0)
            return;

        // Only the letter L marks the currency here; "C", "U" and "$" are not considered.
        int nIndexCurrency = strNumberFormatString.indexOf('L');
        int nIndexSign = strNumberFormatString.indexOf('S');
        int nIndexZero = strNumberFormatString.indexOf('0');
        int nIndexNine = strNumberFormatString.indexOf('9');
        // With neither 0 nor 9 present, nIndexNumber is -1.
        int nIndexNumber = Math.min(nIndexZero, nIndexNine);
        if (nIndexZero < 0)
            nIndexNumber = nIndexNine;
        else if (nIndexNine < 0)
            nIndexNumber = nIndexZero;
        boolean bUseCurrency = (nIndexCurrency != -1);
        boolean bUseSign = (nIndexSign != -1);
        boolean bUseNumber = (nIndexNumber != -1);
        if (nIndexCurrency == 0) {
            if (nIndexNumber > nIndexSign && bUseSign)
                setNegCurFmt(2);
            setPosCurFmt(0);
            setPosCurFmt(4);
            if (nIndexSign > nIndexCurrency) {
                if (nIndexSign < nIndexNumber)
                    setNegCurFmt(2);

                else
                    setNegCurFmt(3);
            } else
                setNegCurFmt(1);
        } else if (nIndexCurrency == 1 && nIndexSign == 0) {
            setPosCurFmt(4);
            setNegCurFmt(1);
        } else if (nIndexSign > nIndexCurrency) {
            setPosCurFmt(8);
            setNegCurFmt(7);
        } else if (nIndexCurrency > nIndexSign) {
            setPosCurFmt(1);
            if (nIndexSign > nIndexNumber)
                setNegCurFmt(6);
            else
                setNegCurFmt(5);
        }
    }

}
