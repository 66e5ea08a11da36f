package oracle.dss.util.format;
import java.util.BitSet;
import oracle.dss.rules.MergeableXML;

/**
 * Builds OEO and Oracle number format strings for numbers, scales and
 * currency symbols, and holds the flags that record which format options
 * are in use.
 */
public class BaseViewFormat implements MergeableXML {

	// Flags for NLS formatting
	private boolean m_bLeadingTrailingBlanksUsed = false;
	private boolean m_bNegativeAngleBracketsUsed = false;
	private boolean m_bNegativeMinusSpaceUsed = false;
	
	// user settable currency symbol
    private String m_oCurrencySymbol = null;
	
    // flag for the International Standard Organization Currency symbol (like USD)
	private boolean m_bISOCurrency = false;

	// flag to determine whether or not the ISO Currency symbol is used
	private boolean m_bISOCurrencyUsed = false;

    // negative percent format
    private int m_negPctFmt = 0;

	// utility flags to hold little booleans
	protected BitSet m_formatUsedFlags;

	private StringBuffer appendNegativeFormatOEO(StringBuffer stringBuffer) {
		if (stringBuffer == null)
		{
			return null;
		}
		// A negative currency format other than 14 wins whatever the number type. Otherwise
		// percent types 2 and 3 use the percent setting and the rest use the number setting, where
		// 5 means none. Values without a case, such as 11, append nothing.
		if (getNegCurFmt() != 14)
		{
			// there is a negative currency format
			switch (getNegCurFmtValue())
			{
			   case 0: stringBuffer.append("($1)"); break;
			   case 1: stringBuffer.append("-$1"); break;
			   case 2: stringBuffer.append("$-1"); break;
			   case 3: stringBuffer.append("$1-"); break;
			   case 4: stringBuffer.append("(1$)"); break;
			   case 5: stringBuffer.append("-1$"); break;
			   case 6: stringBuffer.append("1-$"); break;
			   case 7: stringBuffer.append("1$-"); break;
			   case 8: stringBuffer.append("-1 $");break;
			   case 9: stringBuffer.append("-$ 1");break;
			   case 10: stringBuffer.append("1 $-");break;
			   case 12: stringBuffer.append("$ 1-");break;
			   case 13: stringBuffer.append("$ -1");break;
			}
		}
		else
		{
			if (getNumberType() == 2 || getNumberType() == 3)
			{
				// there is a negative percentagetype, so take the corresponding
				// oeo format value
				switch (getNegPctFmt())
				{
				   case 0: stringBuffer.append("-1"); break;
				   case 1: stringBuffer.append("(1)"); break;
				}
			}
			else
			{
				// number
				if (getNegNumFmt() != 5)
				{
					// there is a negative number format
					switch (getNegNumFmtValue())
					{
					   case 0: stringBuffer.append("(1)"); break;
					   case 1: stringBuffer.append("-1"); break;
					   case 2: stringBuffer.append("1-"); break;
					}
				}
			}
		}
		return stringBuffer;
	}

	private StringBuffer appendScaleOEO(StringBuffer stringBuffer) {
		if (stringBuffer == null)
			return null;
		if (isScaleFactorUsed())
		{
			// determine the scale
			switch (getScaleFactor())
			{
				// Scale index n maps to exponent 3n, from "/0" to "/15"; other indices, including
				// 6, append nothing.
				case 0: stringBuffer.append("/0"); break;
				case 1: stringBuffer.append("/3"); break;
				case 2: stringBuffer.append("/6"); break;
				case 3: stringBuffer.append("/9"); break;
				case 4: stringBuffer.append("/12"); break;
				case 5: stringBuffer.append("/15"); break;
			}
		}
		return stringBuffer;
	}

	private StringBuffer appendCharsToUseOEO(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
			
		// Entries are joined by ";" only between entries. A '0' marks a separator as unset and
		// skips it, and "%=%" is added only for number type 2, not type 3.
		boolean isFirstMetaChar = true;	
			
		if (getThousandSeparator() != '0')
		{
			stringBuffer.append(",=");
			stringBuffer.append(getThousandSeparator());
			isFirstMetaChar = false;
		}
		
		// append the decimal seperator
		if (getDecimalSeparator() != '0')
		{
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append(".=");
			stringBuffer.append(getDecimalSeparator());
			
			isFirstMetaChar = false;
		}
		
		// append the currency symbol
		if (isCurrencySymbolUsed())
		{
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append("$=");
			stringBuffer.append(getCurrencySymbol());
			
			isFirstMetaChar = false;
		}
		
		if (getNumberType() == 2)
		{
			// append the percent character
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append("%=%");
			
			isFirstMetaChar = false;
		}
		
		// append the number mark
		if (!isScaleFactorCharacterUsed())
		{
			if (!isFirstMetaChar)
				stringBuffer.append(";");
			stringBuffer.append("S=N");
		}
		return stringBuffer;
	}	

private static BitSet NoBitsSet = new BitSet(20); 
	
	static
	{
		for (int nIndex = 0;nIndex < 20 ; nIndex++)
			NoBitsSet.clear(nIndex);
	}

	// bit 18 of the used flags: scale factor exponent
	private void setScaleFactorExponentUsed(boolean fState)
	{
		if (fState)
			m_formatUsedFlags.set(18);
		else
			m_formatUsedFlags.clear(18);
	}
	
	private boolean isScaleFactorExponentUsed()
	{
		return m_formatUsedFlags.get(18);
	}
	
	// helper function to return nBase^nExponent
	private static long pow(int nBase, int nExponent) {
		// for negative exponents always return 0
		if (nExponent < 0)
			return 0L;
		// Exponentiation by squaring: while the exponent is even, the base is squared and the
		// exponent halved, and each odd step multiplies the base into the result. For pow(2, 5), 2
		// goes into the result, the base is squared to 16 over exponents 4, 2 and 1, and the
		// return is 2 * 16 = 32. pow(b, 0) is 1, and results beyond the long range wrap without
		// error.
		long lPower = nBase;
		long lResult = 1;
		// algorithm that saves multiple squarings and multiplications
		for (; nExponent > 0; nExponent--) {
			while ((nExponent&1)==0) {
				lPower*=lPower;
				nExponent>>>=1;
			}
			lResult*=lPower;
		}
		return lResult;
	}	
	
	private String getNumberFormatStringOEO()
	{
		StringBuffer stringBuffer = new StringBuffer();
		boolean isFirstMetaChar = true;
		
		// Each section is followed by ";" only if it appended something, judged by comparing
		// lengths, and the chars section comes last with no trailing ";". With nothing from the
		// first two sections, negative "-1", scale factor 2, separators ',' and '.' and no scale
		// character, the result is "-1;/6;,=,;.=.;S=N".
		int nLength = stringBuffer.length();
		appendNumberFormatOEO(stringBuffer);
		if (stringBuffer.length()  != nLength)
		{
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
			
		appendPositiveFormatOEO(stringBuffer);
		if (stringBuffer.length() != nLength)
		{			
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
			
		appendNegativeFormatOEO(stringBuffer);
		if (stringBuffer.length() != nLength)
		{			
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
		
		appendScaleOEO(stringBuffer);
		if (stringBuffer.length() != nLength)
		{			
			// got something, so append ; to seperate format strings			
			stringBuffer.append(";");
			nLength = stringBuffer.length();
		}
		
		appendCharsToUseOEO(stringBuffer);
				
		return stringBuffer.toString();
	}

	// nNumberFormatType is not used when building the string
	private String getNumberFormatStringOracle(int nNumberFormatType)
	{
		StringBuffer stringBuffer = new StringBuffer();
				
		// The order matters. The positive step inserts at position 0 and appends. The negative
		// step then strips the currency element, S and K placed by the positive step and lays them
		// out again. The last step must see the finished string to put % before a closing
		// parenthesis and to append PR or MI at the very end.
		appendNumberFormatOracle(stringBuffer);		
		appendScaleOracle(stringBuffer);
		appendPositiveFormatOracle(stringBuffer);
		appendNegativeFormatOracle(stringBuffer);		
		appendCharsToUseOracle(stringBuffer);
		
		return stringBuffer.toString();
	}

	private StringBuffer appendNumberFormatOracle(StringBuffer stringBuffer) {	
		if (stringBuffer == null) {
			return null;
		}
		
		if (isLeadingTrailingBlanksUsed()) 
			stringBuffer.append("FM");
		
		boolean fThoSep = false;
		char cThoSep = 0;
		
		// A literal ',' is written only when the decimal separator is '.', and any other set
		// separator becomes the NLS element G. An unset separator ('0') also gives G, while char
		// code 0 leaves out the group part entirely. With ',' and '.', a leading zero and two
		// decimals, this builds "9,990.00".
		if (getThousandSeparator() != '0')
		{
			if (getThousandSeparator() == ',')
			{
				fThoSep = true;
				if (getDecimalSeparator() == '.')
					cThoSep = getThousandSeparator();
				else
					cThoSep = 'G';
			}
			else
			if (getThousandSeparator() != 0)
			{
				fThoSep = true;
				cThoSep = 'G';
			}
		}		
		else
		{
			// default thousand separator
			fThoSep = true;
			cThoSep = 'G';
		}
		
		if (fThoSep)
		{
			stringBuffer.append("9");
			// insert thousand separator
			stringBuffer.append(cThoSep);
			stringBuffer.append("99");
		}
		
		if (isLeadingZero())
			stringBuffer.append("0");
		else
			stringBuffer.append("9");
		

		int nDecimalDigits = getDecimalDigit();
		if (nDecimalDigits > 0)
		{
			// A literal '.' is written only next to a literal ',' or with no group separator at
			// all, so literal separators and the G and D elements never appear together.
			if (getDecimalSeparator() != '0')
			{
				if (getDecimalSeparator() == '.')
				{
					if (getThousandSeparator() == ',' || getThousandSeparator() == 0)
						stringBuffer.append(getDecimalSeparator());
					else
						stringBuffer.append('D');
				}
				else
					stringBuffer.append('D');
			}
			else
				stringBuffer.append('D');		
		}

		for (int nCount = 0; nCount < nDecimalDigits; nCount++)
		{			
			stringBuffer.append("0");
		}
		
		return stringBuffer;
	}

	private StringBuffer appendPositiveFormatOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
			
		// A user currency symbol overrides the ISO choice and is written as "L[symbol]".
		String currencyElement = "L";	// L is the local currency symbol, C is ISO currency
			
		if ( _isISOCurrency() )
			currencyElement = "C";
		
		if (isCurrencySymbolUsed())
			currencyElement = "L[" + getCurrencySymbol() + "]";
					
		// test on positive currency format
		if (getNumberType() == 1 && 
			getPosCurFmt() != 13)
		{
			// there is a positive currency format
			switch (getPosCurFmtValue())
			{
				case 0: stringBuffer.insert(/*position*/0, currencyElement); break;
				case 1: stringBuffer.append(currencyElement); break;
				case 2: stringBuffer.insert(0, currencyElement + "K" ); break;
				case 3: 
					stringBuffer.append("K");
					stringBuffer.append(currencyElement);
				break;
				case 4: stringBuffer.insert(0, "S" + currencyElement);break;
				case 5: 
					stringBuffer.insert(0, currencyElement);
					stringBuffer.append("S");
				break;
				case 6: 
					stringBuffer.insert(0, "S");
					stringBuffer.append(currencyElement);
				break;
				case 7: 
					stringBuffer.append("S");
					stringBuffer.append(currencyElement);
				break;
				case 8: 
					stringBuffer.append(currencyElement);
					stringBuffer.append("S");
				break;
				case 9: 
					stringBuffer.insert(0, "S");
					stringBuffer.append("K");
					stringBuffer.append(currencyElement);
				break;
				case 10: stringBuffer.insert(0, "S" + currencyElement + "K" ); break;
				case 11: 
					stringBuffer.append("K");
					stringBuffer.append(currencyElement);
					stringBuffer.append("S");
				break;
			}
		}
		else
		{
			// number
			if (getPosNumFmt() != 4)
			{				
				// there is a positive number format
				switch (getPosNumFmtValue())
				{
					case 1: 
						stringBuffer.insert(0, "S"); break;
					case 2: 
						stringBuffer.append("S"); break;
				}
			
			}
		}
		
		return stringBuffer;
	}
		
	private StringBuffer appendNegativeFormatOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
		
		// test on currency or number
		if (getNumberType() == 1 && getNegCurFmt() != 14)
		{						
			String currencyElement = "L";	// L is the local currency symbol, C is ISO currency			
				
			if ( _isISOCurrency() )
				currencyElement = "C";
			
			if (isCurrencySymbolUsed())
				currencyElement = "L[" + getCurrencySymbol() + "]";
						
			// Only the first match of the currency element, S and K is removed. The currency
			// element goes first, so an S or K inside a user symbol such as "L[...]" is not taken
			// for the sign or K.
			int nIndexCurrency = stringBuffer.toString().indexOf(currencyElement);
			if (nIndexCurrency != -1)
			{				
				stringBuffer.delete(nIndexCurrency,nIndexCurrency+currencyElement.length());				
			}
			
			// nIndexSign records whether the positive layout had a sign. Cases 1, 5, 8 and 9 put a
			// leading S back only in that case, and the other cases always place their own S or
			// parentheses.
			int nIndexSign = stringBuffer.toString().indexOf("S");
			if (nIndexSign != -1)
				stringBuffer.deleteCharAt(nIndexSign);
			
			int nIndexSpace = stringBuffer.toString().indexOf("K");
			if (nIndexSpace != -1)
				stringBuffer.deleteCharAt(nIndexSpace);
			
			// there is a negative currency format
			switch (getNegCurFmtValue())
			{
				case 0: 
					stringBuffer.insert(0, "(" + currencyElement );
					stringBuffer.append(")");
				break;
				case 1: 
					stringBuffer.insert(0, currencyElement);
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");
				break;
				case 2: 
					stringBuffer.insert(0, currencyElement + "S"); 
				break;
				case 3:
					stringBuffer.insert(0, currencyElement);
					stringBuffer.append("S");
				break;
				case 4: 
					stringBuffer.insert(0, "(");
					stringBuffer.append(currencyElement + ")"); 
				break;
				case 5: 
					stringBuffer.append(currencyElement);
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");						
				break;
				case 6:
					stringBuffer.append(new StringBuffer("S").append(currencyElement)); 
				break;
				case 7:
					stringBuffer.append(	new StringBuffer(currencyElement).append("S") );
				break;
				case 8:
					stringBuffer.append(new StringBuffer("K").append(currencyElement));
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");
				break;
				case 9:
					stringBuffer.insert(0, new StringBuffer(currencyElement).append("K"));
					if (nIndexSign > -1)
						stringBuffer.insert(0, "S");
				break;
				case 10:
					stringBuffer.append(new StringBuffer("K").append(currencyElement).append("S"));
				break;
				case 12:
					stringBuffer.insert(0, new StringBuffer(currencyElement).append("K"));
					stringBuffer.append("S");
				break;
				case 13: 
					stringBuffer.insert(0, new StringBuffer(currencyElement).append("K").append("S"));
				break;
			}
		}
		else
		{
			// number
			if (getNumberType() == 2 || getNumberType() == 3)
			{
				// there is a negative percentagetype, so take the corresponding
				// oeo format value
				switch (getNegPctFmt())
				{
				   // Only format 1 changes the string; format 0 keeps the sign placement already
				   // built.
				   case 1:
					   
					   	stringBuffer.insert(0, "(");
						stringBuffer.append(")");
				   break;
				}
			}
			else if (getNegNumFmt() != 5)
			{				
				// remove the sign
				int nIndexSign = stringBuffer.toString().indexOf("S");
				if (nIndexSign != -1)
				{	
					stringBuffer.deleteCharAt(nIndexSign);
				}
				
				// there is a negative number format
				switch (getNegNumFmtValue())
				{
					case 0: 
						stringBuffer.insert(0, "(");
						stringBuffer.append(")");
					break;
					case 1: 
						if (nIndexSign != -1)
							stringBuffer.insert(0, "S");
					break;
					case 2: 
						stringBuffer.append("S");
					break;
				}
				
			}
		}
		
		return stringBuffer;
	}
	
	private StringBuffer appendScaleOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
			
		if (getNumberType() == 2)
		{
			// For number type 2 the scale is forced to factor 6 with exponent 2, which yields
			// "V99" below. This goes through the setters rather than a local, so the values
			// outlast this call.
			setScaleFactor(6);
			setScaleFactorExponent(2);
		}
		
		if (isScaleFactorUsed())
		{
			// This starts from the stored exponent, so factor 6 and any factor without a case keep
			// it, while factors 1 to 5 map to 10^-3 through 10^-15. For example, factor 2 gives
			// "V-999999", and with the scale character flag "VC" comes before the minus.
			int nScaleExponent = getScaleFactorExponent();			

			// determine the exponent n of 10^n
			switch (getScaleFactor())
			{
				case 0: nScaleExponent = 0; break;
				case 1: nScaleExponent = -3; break;
				case 2: nScaleExponent = -6; break;
				case 3: nScaleExponent = -9; break;
				case 4: nScaleExponent = -12; break;
				case 5: nScaleExponent = -15; break;
				case 6: nScaleExponent =  getScaleFactorExponent(); break;
			}
			
			// prefix the scale factor decimal digit with a V if we have anything
			// specified that differs from n = 0
			if (nScaleExponent != 0)
				stringBuffer.append("V");
				
			if (isScaleFactorCharacterUsed())
				stringBuffer.append("C");				

			// there was a minus specified
			if (nScaleExponent < 0)
				stringBuffer.append( "-" );
				
			for (int nIndex=0; nIndex < Math.abs(nScaleExponent); nIndex++)
				stringBuffer.append("9");
			
		}
		
		return stringBuffer;
	}	

	private StringBuffer appendCharsToUseOracle(StringBuffer stringBuffer)
	{
		if (stringBuffer == null)
			return null;
		
		// The position is taken before % is inserted. It is one before a closing ')' or the end
		// otherwise, and 0 on an empty buffer, so "(9G990)" becomes "(9G990%)". PR takes
		// precedence over MI, and either goes after everything else.
		int nInsertPosition = stringBuffer.length() - 1;
		
		// insert before a closing ')' if the string ends with one,
		// otherwise at the end
		if (nInsertPosition >= 0)
		{
			char charLast = stringBuffer.charAt(nInsertPosition);
			if (charLast != ')')
				nInsertPosition++;						
 		}
		else
			nInsertPosition = 0;
			
		
		// append percent as last numeric charcter
		if (getNumberType() == 3 || getNumberType() == 2)
		{
			stringBuffer.insert(nInsertPosition, "%");
		}
		
		// only allow angle brackets if they are requested
		if ( isNegativeAngleBracketsUsed() )
		{
			stringBuffer.append("PR");
		}
		else if (isNegativeMinusSpaceUsed())
		{
			stringBuffer.append("MI");
		}
		return stringBuffer;
	}
	
	private boolean isLeadingTrailingBlanksUsed()
	{
		return m_bLeadingTrailingBlanksUsed;
	}
	
	private void setLeadingTrailingBlanksUsed(boolean fTrailingLeadingBlanks)
	{
		m_bLeadingTrailingBlanksUsed = fTrailingLeadingBlanks;
	}	
	
	private void setNegativeAngleBracketsUsed(boolean fNegativeAngleBrackets)
	{
		m_bNegativeAngleBracketsUsed = fNegativeAngleBrackets;					
	}
	
	private boolean isNegativeAngleBracketsUsed()
	{			
		return m_bNegativeAngleBracketsUsed;
	}

	private void setNegativeMinusSpaceUsed(boolean fNegativeMinusSpace)
	{
		m_bNegativeMinusSpaceUsed = fNegativeMinusSpace;
	}
	
	private boolean isNegativeMinusSpaceUsed()
	{
		return m_bNegativeMinusSpaceUsed;
	}
	
	public void setPercentUsed(boolean fPercentUsed)
	{
		// Turning percent off sets type 0 whatever the previous type was. isPercentUsed is true
		// only for type 3, not type 2.
		if (fPercentUsed)
			setNumberType( 3 );
		else
			setNumberType( 0 );
	}

	public boolean isPercentUsed()
	{
		return ( getNumberType() == 3 );
	}

	
	//*
	//** set the currency symbol to be the ISO currency format rather than
	//** the local currency symbol; a change resets the user currency symbol
	//*
	private void _setISOCurrency(boolean bISOCurr)
	{		
		// Switching between ISO and local currency drops the user symbol, while setting the same
		// mode keeps it. Either way the ISO setting is marked used.
		if ( bISOCurr != m_bISOCurrency )
			m_oCurrencySymbol = null;

		m_bISOCurrency = bISOCurr;
		_setISOCurrencyUsed( true );
	}
	
	//*
	//** is the currency symbol set to default to the ISO format
	//*
	private boolean _isISOCurrency()
	{
		return m_bISOCurrency;
	}
	
	//*
	//** set the boolean whether the ISO format should be used or not
	//*
	private void _setISOCurrencyUsed(boolean bISOCurrencyUsed)
	{
		m_bISOCurrencyUsed = bISOCurrencyUsed;
	}
	
	//*
	//** check whether the ISO currency format is used or not
	//*
	private boolean _isISOCurrencyUsed()
	{
		return m_bISOCurrencyUsed;
	}

    // negpctfmt methods

    /**                                                                                                   
    * Set percent negative format.
    * 
	* For example, 
	<UL>
	<LI>0: minus sign
	<LI>1: parentheses
	</UL>
     */
    public void setNegPctFmt(int format) {
        // Any int is stored, but only 0 and 1 change the OEO string and only 1 changes the Oracle
        // string.
        m_negPctFmt = format;
        setNegPctFmtUsed( true );
    }

    /**                                                                                                   
    * Get percent negative format.
    * 
	* For example, 
	<UL>
	<LI>0: minus sign
	<LI>1: parentheses
	</UL>
	*/
    public int getNegPctFmt() {
        return m_negPctFmt;
    }

    /**                                                                                                   
	* Set percent negative Format used (true means the percent format will be changed).
	*
	*@param        bUsed                     true if a negative percent Format is used.
	*/                                                                                                   
    public void setNegPctFmtUsed (boolean bUsed) {
        if( bUsed ) {
            m_formatUsedFlags.set(19);
        } else {
            m_formatUsedFlags.clear(19);
		}
    }

	/**
	* Return negative percent Format used (true means the percent format will be changed).
	*
	*@return        true if a negative percent Format is used.
	*/
     public boolean isNegPctFmtUsed (){
        return m_formatUsedFlags.get(19);
     }

}
