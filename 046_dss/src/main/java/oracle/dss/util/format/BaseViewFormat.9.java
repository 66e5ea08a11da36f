package oracle.dss.util.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import oracle.dss.rules.MergeableXML;

/**
 * <code>BaseViewFormat</code> controls how a value will appear in a text string.
 */
public class BaseViewFormat implements MergeableXML
{
    /**
     * 0 selects the plain number path in setPrefSuff.
     */
    private int m_iNumberType=0;
    /**
     * 4 is the value setPosNumPrefSuff treats as "leave unchanged".
     */
    private int m_iPosNumFmt=4;
    /**
     * 5 is the value setNegNumPrefSuff treats as "leave unchanged".
     */
    private int m_iNegNumFmt=5;
    /**
     * 13 is the value setPosCurPrefSuff treats as "leave unchanged".
     */
    private int m_iPosCurFmt=13;
    /**
     * 14 is the value setNegCurPrefSuff treats as "leave unchanged".
     */
    private int m_iNegCurFmt=14;

    //Scale down formatting
    private String m_sSDThousandsLoc  = BaseViewFormat.DEFAULT_SCALE_DOWN_THOUSANDS_STRING;
    private String m_sSDMillionsLoc   = BaseViewFormat.DEFAULT_SCALE_DOWN_MILLIONS_STRING;
    private String m_sSDBillionsLoc   = BaseViewFormat.DEFAULT_SCALE_DOWN_BILLIONS_STRING;
    private String m_sSDTrillionsLoc  = BaseViewFormat.DEFAULT_SCALE_DOWN_TRILLIONS_STRING;
    private String m_sSDQuadrillionsLoc = BaseViewFormat.DEFAULT_SCALE_DOWN_QUADRILLIONS_STRING;

    /**
     * Null means the locale symbol has not been worked out yet.
     */
    private String m_oCurrencySymbol = null;

    // Derives the negative currency format code from the locale's default currency pattern
    private int _getDefNegCurFmt()
    {
        java.text.NumberFormat nf = getDefCurrencyInstance();
        if( nf instanceof java.text.DecimalFormat )
        {
          java.text.DecimalFormat df = (java.text.DecimalFormat)nf;
          String negPrefix = df.getNegativePrefix();
          String negSuffix = df.getNegativeSuffix();
          String curSymbol = df.getDecimalFormatSymbols().getCurrencySymbol();
          int iCurPrefix = negPrefix.indexOf( curSymbol );
          int iCurSuffix = negSuffix.indexOf( curSymbol );
          // The spaced forms are tested before the plain indexes, so a prefix of "-", the symbol
          // and a space gives 9 rather than 1.
          int iCurSpacePrefix = negPrefix.indexOf( curSymbol + " " );
          int iSpaceCurSuffix = negSuffix.indexOf( " "+curSymbol );
          int iNegPrefix = negPrefix.indexOf( "-" );
          int iNegSuffix = negSuffix.indexOf( "-" );
          // negative values in parentheses
          if( negPrefix.startsWith("(") && negSuffix.endsWith(")") )
          {
            if( iCurPrefix > -1 )
            {
              return 0;
            }
            if(iCurSuffix > -1)
            {
              return 4;
            }
          }
          // currency symbol followed by a space in the prefix
          else if( iCurSpacePrefix > -1 )
          {
            if(iNegPrefix > -1)
            {
              if( iNegPrefix < iCurSpacePrefix )
              {
                return 9;
              }
              else
              {
                return 13;
              }
            }
            if( iNegSuffix > -1 )
            {
              return 12;
            }
          }
          // space followed by the currency symbol in the suffix
          else if( iSpaceCurSuffix > -1 )
          {
            if( iNegPrefix > -1 )
            {
              return 8;
            }
            if( iNegSuffix > -1 )
            {
              return 10;
            }
          }
          else
          {
            if(iNegPrefix > -1)
            {
              if( iCurPrefix > -1 )
              {
                // Example: a prefix of "-" then the symbol gives minus index 0, below the symbol
                // index 1, so the result is 1. The symbol then "-" gives 2.
                if( iNegPrefix < iCurPrefix )
                {
                  return 1;
                }
                else
                {
                  return 2;
                }
              }
              // minus sign in the prefix, currency symbol not in the prefix
              else
              {
                return 5;
              }
            }
            if( iNegSuffix > -1 )
            {
              if( iCurSuffix > -1 )
              {
                if( iNegSuffix < iCurSuffix )
                {
                  return 6;
                }
                else
                {
                  return 7;
                }
              }
              // minus sign in the suffix, currency symbol not in the suffix
              else
              {
                return 3;
              }
            }
          }        
        }
        return 0;
    }

    // Divisor for the current scale factor
    private double getScaleValue( )
    {
      // Scale factors other than 1 to 6 leave the divisor at 1, so the value is unchanged.
      double dValue = 1;
      switch( getScaleFactor() )
      {
        case 1:
          dValue = 1000;
          break;

        case 2:
          dValue = 1000000;
          break;

        case 3:
          dValue = 1000000000;
          break;

        case 4:
          dValue = 1000000000000.0;
          break;

        case 5:
          dValue = 1000000000000000.0;
          break;

        case 6:
          // Example: an exponent of -3 gives a divisor of pow(10, 3). An exponent of 2 gives
          // 1/pow(10, 2) = 0.01, so dividing by it multiplies by 100.
          dValue = pow( 10, Math.abs(getScaleFactorExponent()) );
          if( getScaleFactorExponent() > 0 )
          {
            dValue = 1/dValue;
          }

          break;
      }
      return dValue;
    }

    // Scale down string for the current scale factor
    private String getSFString( )
    {
      // Stays null for scale factor 6 and any factor outside 1 to 5. Each getter must return
      // non-null because equals is called on its result.
      String sSFString = null;
      switch( getScaleFactor() )
      {
        case 1:
          sSFString = getScaleDownThousands();
          // The "__sym_locale__" marker is replaced by the locale string held in the matching
          // field.
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDThousandsLoc;
          break;

        case 2:
          sSFString = getScaleDownMillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDMillionsLoc;
          break;

        case 3:
          sSFString = getScaleDownBillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDBillionsLoc;
          break;

        case 4:
          sSFString = getScaleDownTrillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDTrillionsLoc;
          break;

        case 5:
          sSFString = getScaleDownQuadrillions();
          if( sSFString.equals("__sym_locale__") )
            sSFString = m_sSDQuadrillionsLoc;
          break;
      }
      return sSFString;
    }

    // Cuts the string at the last occurrence of the scale down string
    private String removeSFString( String sOrigStr )
    {
      String sSF = getSFString();
      if( sSF != null && sSF.length() > 0)
      {
        // Everything from the last match onward is dropped, including any text after the scale
        // string. Example: "12.5M kg" with "M" gives "12.5".
        int iIndex = sOrigStr.lastIndexOf(sSF);
        if(iIndex != -1)
        {
          return sOrigStr.substring(0, iIndex);
        }
      }
      return sOrigStr;
    }

    private void setDecimal(NumberFormat oNumFmt)
    {
      oNumFmt.setMinimumFractionDigits(getDecimalDigit());
      oNumFmt.setMaximumFractionDigits(getDecimalDigit());
      // '0' means keep the format's own separator symbols. The fraction digits set just above
      // still apply.
      if( getDecimalSeparator() == '0' )
      {
        return;
      }
      else if( getDecimalSeparator() != Character.MIN_VALUE )
      {
        // The cast requires a DecimalFormat. The symbols are set back on the format so the change
        // takes effect.
        DecimalFormatSymbols oDecFmtSymb = ((DecimalFormat)oNumFmt).getDecimalFormatSymbols();
        oDecFmtSymb.setDecimalSeparator(getDecimalSeparator());
        oDecFmtSymb.setMonetaryDecimalSeparator(getDecimalSeparator());
        ((DecimalFormat)oNumFmt).setDecimalFormatSymbols(oDecFmtSymb);
      }
      else
      {
        // With no separator character, this overrides the fraction digits set above, so values are
        // shown as whole numbers.
        oNumFmt.setMinimumFractionDigits(0);
        oNumFmt.setMaximumFractionDigits(0);
      }
    }

    //Get the locale currency symbol
    private String getLocaleCurrencySymbol()
    {
       // The first non-null result is kept in this field and reused on later calls.
       if( m_oCurrencySymbol == null )
       {
          //Retrieve the prefix and postfix for the currency
          DecimalFormat oCurFmt = (DecimalFormat)getDefCurrencyInstance();
          // Trimming drops padding spaces, so a prefix of the symbol plus a space yields the bare
          // symbol.
          String prefix = oCurFmt.getPositivePrefix().trim();
          String suffix = oCurFmt.getPositiveSuffix().trim();

          // The ISO code takes precedence over any symbol found in the prefix or suffix.
          if( _isISOCurrency() )
          {
             m_oCurrencySymbol = oCurFmt.getDecimalFormatSymbols().getInternationalCurrencySymbol();
          }
          else if( prefix != null && prefix.length() > 0 )
          {
             m_oCurrencySymbol = prefix;
          }
          else if( suffix != null && suffix.length() > 0 )
          {
             m_oCurrencySymbol = suffix;
          }
          else
          {
             //just use what ever is return by getCurrencySymbol()
             m_oCurrencySymbol = getCurrencySymbol();
          }           
       }
       return m_oCurrencySymbol;
    }

    /**
     * Get the current user specified currency symbol to be used, if not this method gets the 
     * locale currency symbol
     */
   private String getCurrentCurrencySymbol()
   {
      if(isCurrencySymbolUsed())
          return getCurrencySymbol();
      else
         return getLocaleCurrencySymbol();         

   }

    // Replaces the first occurrence of oldsubString
    private String replaceSubString(String original, String oldsubString, String newsubString)
    {
      // Only the first occurrence is replaced. Example: ("a$b$", "$", "X") gives "aX b$" without
      // the space, that is "aXb$".
      int begIndex = original.indexOf(oldsubString);
      if(begIndex < 0)
      {
        return original;
      }
      String finalString = new String();
      if(begIndex != 0)
        finalString = original.substring(0, begIndex);

      finalString += newsubString;
     if((oldsubString.length() + begIndex) < original.length())
       finalString += original.substring(oldsubString.length() + begIndex);

      return finalString;
    }

    /**
     * The codes share their meaning with the values returned by _getDefNegCurFmt. The affixes are
     * set as literal text, so the symbol is fixed at the time this runs.
     */
    private void setNegCurPrefSuff( NumberFormat oNumFmt )
    {
      // 14, the field default, keeps the format's own negative pattern, as does code 11 below.
      if(m_iNegCurFmt == 14){
        return;
      }
      switch( m_iNegCurFmt )
      {
        case 0:
          String sTemp1 = "(" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp1);
          ((DecimalFormat)oNumFmt).setNegativeSuffix(")");
          break;

        case 4:
          ((DecimalFormat)oNumFmt).setNegativePrefix("(");
          String sTemp5 = getCurrentCurrencySymbol() + ")";
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp5);
          break;

        case 3:
          ((DecimalFormat)oNumFmt).setNegativePrefix(getCurrentCurrencySymbol());
          ((DecimalFormat)oNumFmt).setNegativeSuffix("-");
          break;

        case 5:
          ((DecimalFormat)oNumFmt).setNegativePrefix("-");
          ((DecimalFormat)oNumFmt).setNegativeSuffix(getCurrentCurrencySymbol());
          break;

        case 9:
          String sTemp10 = "-" + getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp10);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;

        case 10:
          String sTemp11 = " " + getCurrentCurrencySymbol() + "-";
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp11);
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        case 2:
          String sTemp3 = getCurrentCurrencySymbol() + "-";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp3);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");          
          break;

        case 7:
          String sTemp8 = getCurrentCurrencySymbol() + "-";
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp8);
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        case 6:
          String sTemp7 = "-" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp7);
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        case 8:
          ((DecimalFormat)oNumFmt).setNegativePrefix("-");
          String sTemp9 = " " + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativeSuffix(sTemp9);
          break;

        case 12:
          String sTemp12 = getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp12);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("-");
          break;

        case 13:
          String sTemp13 = getCurrentCurrencySymbol() + " " + "-";
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTemp13);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;

        case 11:
          break;
        // Code 1 and any unlisted code put "-" and the symbol before the number.
        default:
          String sTempDef = "-"+getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setNegativePrefix(sTempDef);
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;
          
      }
    }

    /**
     * 5, the field default, and code 4 keep the format's own negative pattern.
     */
    private void setNegNumPrefSuff( NumberFormat oNumFmt )
    {
      if(m_iNegNumFmt == 5){
        return;
      }
      switch( m_iNegNumFmt )
      {
        case 0:
          ((DecimalFormat)oNumFmt).setNegativePrefix("(");
          ((DecimalFormat)oNumFmt).setNegativeSuffix(")");
          break;

        case 4:
          break;

        case 1:
          ((DecimalFormat)oNumFmt).setNegativePrefix("-");
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;

        case 2:
          ((DecimalFormat)oNumFmt).setNegativeSuffix("-");
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          break;

        // Code 3 and any unlisted code clear both affixes, so negative values show no sign.
        default:
          ((DecimalFormat)oNumFmt).setNegativePrefix("");
          ((DecimalFormat)oNumFmt).setNegativeSuffix("");
          break;
      }
    }

    private void _setNegPctPrefSuff( NumberFormat oNumFmt )
    {
      if(isNegPctFmtUsed())
      {
        switch(getNegPctFmt())
        {
          // For number types other than 2, only the prefix changes and the existing suffix is
          // kept.
          case 0:
            ((DecimalFormat)oNumFmt).setNegativePrefix("-");
            if( getNumberType() == 2 )
            {
              ((DecimalFormat)oNumFmt).setNegativeSuffix("%");
            }
            break;

          case 1:
            ((DecimalFormat)oNumFmt).setNegativePrefix("(");
            if(getNumberType() == 2 )
              ((DecimalFormat)oNumFmt).setNegativeSuffix("%)");
            else
              ((DecimalFormat)oNumFmt).setNegativeSuffix(")");
            break;

          default:
            break;
        }
      }
    }
            
    private void setPosCurPrefSuff( NumberFormat oNumFmt )
    {
      // 13, the field default, and code 12 keep the format's own positive pattern.
      if(m_iPosCurFmt == 13){
        return;
      }
      switch( m_iPosCurFmt )
      {
        case 1:
          ((DecimalFormat)oNumFmt).setPositiveSuffix(this.getCurrentCurrencySymbol());
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 2:
          String sTemp3 = getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTemp3);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 3:
          String sTemp4 = " " + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp4);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 4:
          String sTemp5 = "+" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTemp5);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 5:
          ((DecimalFormat)oNumFmt).setPositivePrefix(getCurrentCurrencySymbol());
          ((DecimalFormat)oNumFmt).setPositiveSuffix("+");
          break;

        case 6:
          ((DecimalFormat)oNumFmt).setPositivePrefix("+");
          ((DecimalFormat)oNumFmt).setPositiveSuffix(getCurrentCurrencySymbol());
          break;

        case 7:
          String sTemp8 = "+" + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp8);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 12:
          break;

        case 8:
          String sTemp9 = getCurrentCurrencySymbol() + "+";
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp9);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        case 9:
          ((DecimalFormat)oNumFmt).setPositivePrefix("+");
          String sTemp10 = " " + getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp10);
          break;

        case 10:
          String sTemp11 = "+" + getCurrentCurrencySymbol() + " ";
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTemp11);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 11:
          String sTemp12 = " " + getCurrentCurrencySymbol() + "+";
          ((DecimalFormat)oNumFmt).setPositiveSuffix(sTemp12);
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        // Code 0 and any unlisted code put the bare symbol before the number.
        default:
          //just put the currency symbol in
          String sTempDef = getCurrentCurrencySymbol();
          ((DecimalFormat)oNumFmt).setPositivePrefix(sTempDef);
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");        
      }
    }

    private void setPosNumPrefSuff( NumberFormat oNumFmt )
    {
      // 4, the field default, and code 3 keep the format's own positive pattern. Code 0 and
      // unlisted codes fall to the default and clear both affixes.
      if(m_iPosNumFmt == 4){
        return;
      }
      switch( m_iPosNumFmt )
      {
        case 3:
          break;

        case 1:
          ((DecimalFormat)oNumFmt).setPositivePrefix("+");
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
          break;

        case 2:
          ((DecimalFormat)oNumFmt).setPositiveSuffix("+");
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          break;

        default:
          ((DecimalFormat)oNumFmt).setPositivePrefix("");
          ((DecimalFormat)oNumFmt).setPositiveSuffix("");
      }
    }

    // Applies the prefixes and suffixes for the number type
    private void setPrefSuff( NumberFormat oNumFmt )
    {
      // The symbol is written into the format symbols before the affix setters run, so
      // pattern-based symbols match the literal ones. Number types outside 0 to 3 get no affix
      // changes.
      if( m_iNumberType == 1 )
      {
        DecimalFormatSymbols dfs = ((DecimalFormat)oNumFmt).getDecimalFormatSymbols();
        dfs.setCurrencySymbol(getCurrentCurrencySymbol());
        ((DecimalFormat)oNumFmt).setDecimalFormatSymbols(dfs);
        setPosCurPrefSuff(oNumFmt);
        setNegCurPrefSuff(oNumFmt);
      }
      else if( m_iNumberType == 0 )
      {
        setPosNumPrefSuff(oNumFmt);
        setNegNumPrefSuff(oNumFmt);
      }
      else if( m_iNumberType == 2 || m_iNumberType == 3 )
      {
        // Percent types change only negative affixes. Positive ones are left as the format has
        // them.
        _setNegPctPrefSuff(oNumFmt);
      }
    }

    private void setTSeparator(NumberFormat oNumFmt)
    {
      // '0' leaves grouping and its separator exactly as the format has them.
      if(getThousandSeparator() == '0')
      {
        return;
      }
      else if(getThousandSeparator() == Character.MIN_VALUE)
      {
        // Grouping is turned off, yet the null character is still written as the separator below.
        // It has no visible effect while grouping is off.
        oNumFmt.setGroupingUsed(false);
      }
      else
      {
        oNumFmt.setGroupingUsed(true);
      }
      // get the symbols
      DecimalFormatSymbols oDecFmtSymb = ((DecimalFormat)oNumFmt).getDecimalFormatSymbols();
      // set the separator
      oDecFmtSymb.setGroupingSeparator(getThousandSeparator());
      // set it back in
      ((DecimalFormat)oNumFmt).setDecimalFormatSymbols(oDecFmtSymb);
    }

    private StringBuffer appendNumberFormatOEO(StringBuffer stringBuffer)
    {
      // Set the number formatting
      if (stringBuffer == null)
      {
          // A null buffer is passed through as null rather than started anew.
          return null;
      }
      //Append the leading zero or a digit placeholder
      if (isLeadingZero())
      {
          stringBuffer.append("0");
      }
      else
      {
          stringBuffer.append("#");
      }

      //Append the decimal digits, if any
      int nDecimalDigits = getDecimalDigit();
      // Example: a leading zero with 2 decimals gives "0.00", and without a leading zero gives
      // "#.00". Zero or negative digit counts add no ".".
      if (nDecimalDigits > 0)
      {
          stringBuffer.append(".");
      }
      for(int nCount=0; nCount< nDecimalDigits; nCount++)
      {
          stringBuffer.append("0");
      }
      return stringBuffer;
    }

    private StringBuffer appendPositiveFormatOEO(StringBuffer stringBuffer)
    {
      if (stringBuffer == null)
      {
          return null;
      }

      //Set the positive formatting for Number and Currency
      //Currency is used if its positive format is not the default, else number is used.
      if (getPosCurFmt() != 13)    //Position for Currency
      {
          switch (getPosCurFmtValue())
          {
              case 0:
                  stringBuffer.append("$1");
                  break;
              case 1:
                  stringBuffer.append("1$");
                  break;
              case 2:
                  stringBuffer.append("$ 1");
                  break;
              case 3:
                  stringBuffer.append("1 $");
                  break;
              case 4:
                  stringBuffer.append("+$1");
                  break;
              case 5:
                  stringBuffer.append("$1+");
                  break;
              case 6:
                  stringBuffer.append("+1$");
                  break;
              case 7:
                  stringBuffer.append("1+$");
                  break;
              case 8:
                  stringBuffer.append("1$+");
                  break;
              case 9:
                  stringBuffer.append("+1 $");
                  break;
              case 10:
                  stringBuffer.append("+$ 1");
                  break;
              case 11:
                  stringBuffer.append("1 $+");
                  break;
              // Code 12 and values outside 0 to 12 append nothing.
              case 12:
                  break;
          }

      }
      else if (getPosNumFmt() != 4)  //Position for Number
      {
          switch (getPosNumFmtValue())
          {
              case 0:
                  stringBuffer.append("1");
                  break;
              case 1:
                  stringBuffer.append("+1");
                  break;
              case 2:
                  stringBuffer.append("1+");
                  break;
              // Code 3 and values outside 0 to 3 append nothing.
              case 3:
                  break;
          }
      }

      return stringBuffer;
    }
}
