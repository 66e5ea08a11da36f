/*
 * Spells a decimal amount in words for checks, using rule lines read from the locale's resource
 * accessor. Construction parses each named rule's lines into RuleDefinition objects and stores
 * them two ways: an ordered list, and an index keyed by digit count and then by number. format
 * rounds the value and splits it into an integer part and a decimal part scaled by precision. It
 * spells the integer part through recursive toWords calls starting at the default rule, appends
 * the resource's joining text and the decimal part, and then applies the case style. toWords
 * writes formatted results back into the shared index, so the parsed rule tables change while
 * formatting runs.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.CheckNumberResourceAccessor;

/**
     * <p>
     * This class is default concrete implementation of {@link CheckNumberFormatter}.
     * </p>
     * <p>
     * This implementation will read the rule definition data from resource bundle,
     * {@link CheckNumberResourceAccessor}.
     * By doing this, {@link DefaultCheckNumberFormatter} can apply almost any
     * language to print out check number in words. Please see the Javadoc of
     * {@link CheckNumberResourceAccessor} to see the rule syntax.
     * </p>
     */

class DefaultCheckNumberFormatter extends CheckNumberFormatter {
    public static final String RCS_ID = "$Header: DefaultCheckNumberFormatter.java 120.0 2008/12/03 08:27:13 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.text");

    /**
     * Keys inside each rule's per-name Hashtable. INDEX_DATA leads to the digit-count index and
     * LINES_DATA leads to the ordered Vector of definitions.
     */
    private static final Integer INDEX_DATA = new Integer(10);
    private static final Integer LINES_DATA = new Integer(20);

    private static final int CACHE_SIZE = 1000;

    /**
     * Rule names looked up in m_ToWordsRule: the integer part starts at the default rule, negative
     * values go to the minus rule, and decimal style 20 spells the decimal part with the decimal
     * rule.
     */
    private static final String DEFAULT_RULE_NAME = "%default";
    private static final String NEGATIVE_RULE_NAME = "%minus";
    private static final String DECIMAL_RULE_NAME = "%decimal";

    /**
     * Maps a rule name to a Hashtable holding LINES_DATA and INDEX_DATA. initRule builds it, and
     * toWords adds cached entries to the index as it runs.
     */
    private Hashtable m_ToWordsRule;
    private CheckNumberResourceAccessor m_Resource;

    private int    m_CaseStyle;

    /**
     * Set when the resource locale's language is "zh". The joining text and decimal part are then
     * emitted even at precision 0, and applyRule may insert a filler character.
     */
    private boolean m_IsChinese = false;
    /**
     * Passed on to BigDecimal.setScale and DigitList.set in applyRounding.
     */
    private int m_RoundingMode = BigDecimal.ROUND_HALF_EVEN;

    DefaultCheckNumberFormatter(Locale locale, int caseStyle) {
        super();

        // -- Initializes this instance.
        this.init(locale, caseStyle);
    }

/**
    * Format the given number with given precision.
    * @param value a number to be formatted.
    * @param precision the number of decimal digit.
    * @return string which represents the check number in words.
    */
    public String format(BigDecimal value, int precision) {
        if ((value.longValue() > Long.MAX_VALUE) || (value.longValue() < Long.MIN_VALUE)) {
            throw new IllegalArgumentException("The number given, "
                                                + value.toString()
                                                + ", is too big or too small. The number has to be smaller than Long.MAX_VALUE, and bigger than Long.MIN_VALUE");
        }

        // Worked example for the split below: 12.34 at precision 2 gives longValue 12 and a
        // remainder of 0.34, which moves two places to 34, so decimalValue is 34. For -12.34 the
        // remainder is -0.34, and abs() makes it 0.34.
        BigDecimal rounded = this.applyRounding(value,precision,this.m_RoundingMode);
        long longValue = rounded.longValue();

        long decimalValue = 0;
        BigDecimal tmp = rounded.subtract(BigDecimal.valueOf(longValue)).abs();
        if (tmp.signum() > 0) {
            tmp = tmp.movePointRight(precision);
            try {
                // parseLong fails only if the shifted remainder still has a fraction. For example,
                // 0.345 at precision 2 becomes "34.5".
                decimalValue = Long.parseLong(tmp.toString());
            }
            catch(NumberFormatException e) {
                throw new IllegalArgumentException("The given number, "
                                                + value.toString()
                                                + ", has more decimal digit than the given precision.");
            }
        }

        StringBuffer formattedString = new StringBuffer();
        try {
            this.toWords(longValue,formattedString,DEFAULT_RULE_NAME);
            // With precision 0 and a non-Chinese locale, no joining text or decimal part is
            // written at all.
            if ((precision > 0) || m_IsChinese) {
                formattedString.append(m_Resource.getAndData());
                // Decimal style 20 spells out the decimal part in words.
                if (m_Resource.getDecimalStyle() == 20) {
                    this.toWords(decimalValue,formattedString,DECIMAL_RULE_NAME);
                }
                else {
                    // Any decimal style other than 20 is rendered as digits by toFraction instead
                    // of words.
                    this.toFraction(decimalValue,formattedString,precision,m_Resource.getDecimalStyle());
                }
            }
            else if (decimalValue != 0) {
                throw new IllegalArgumentException("The given number has decimal value although the precision is 0.");
            }
        }
        catch(Exception error) {
	        error.printStackTrace();
  		    throw new RuntimeException(error.getMessage());
        }
        // Trimming removes leading and trailing spaces left by the rule text, so the case rule
        // acts on the first real character.
        return this.applyCase(formattedString.toString().trim());
    }

/**
    * Set format style of the decimal part.
    * @param style for this check formatter.
    */
	public void setDecimalStyle(int style) {
		// Only the resource is replaced, using the same locale with the new style. m_ToWordsRule
		// and m_IsChinese stay as they were built from the resource passed to init.
		m_Resource = CheckNumberResourceAccessor.getInstance(m_Resource.getLocale(),style);
	}

	public void setRoundingMode(int mode) {
        this.m_RoundingMode = mode;
    }

    // -==================================================-
    // -======== Methods for construction =========-
    // -==================================================-

    private void init(Locale locale, int caseStyle)
    {
        this.m_CaseStyle = caseStyle;
	    this.m_Resource = CheckNumberResourceAccessor.getInstance(locale);
        if ("zh".equals(this.m_Resource.getLocale().getLanguage())) {
            this.m_IsChinese = true;
        }
	    // The rule definition maps rule names to String[] lines, and initRule turns these into
	    // m_ToWordsRule. Any parse error becomes a RuntimeException from the constructor.
	    Hashtable data = this.m_Resource.getRuleDefinition();
        try {
	        this.initRule(data);
        }
        catch(Exception error) {
	        error.printStackTrace();
  		    throw new RuntimeException(error.getMessage());
        }
    }

    // -==================================================-
    // -======== Methods for Rule definition =========-
    // -==================================================-

    /**
	 * Values in Hashtable 'ruleData' are String[] rule lines, keyed by rule name.
     * @param ruleData the rule definition data.
     */
    private void initRule(Hashtable ruleData)throws Exception {
        Hashtable toWordsRule = new Hashtable();
        Enumeration keys = ruleData.keys();
        while(keys.hasMoreElements()){
            String key = (String)keys.nextElement();
            String[] lines = (String[])ruleData.get(key);

            Hashtable dataPerNumber = new Hashtable();
            toWordsRule.put(key,dataPerNumber);

            Vector lineData = new Vector();
            Hashtable indexData = new Hashtable();
            dataPerNumber.put(LINES_DATA,lineData);
            dataPerNumber.put(INDEX_DATA,indexData);

            RuleDefinition ruleDefinition;
            Hashtable dataPerDigitNumber;
            // Lines are read from last to first, so lineData holds them in reverse. toWords takes
            // the first match in lineData, so a resource listed in ascending order is scanned from
            // the largest number down.
            for(int index = lines.length - 1; index >= 0; index--) {
                String line = lines[index];
                ruleDefinition = new RuleDefinition(line,key);
                lineData.addElement(ruleDefinition);
                dataPerDigitNumber = (Hashtable) indexData.get(new Long(ruleDefinition.mDigit));
                if (dataPerDigitNumber == null) {
                    dataPerDigitNumber = new Hashtable();
                    indexData.put(new Long(ruleDefinition.mDigit),dataPerDigitNumber);
                }
                // Lines with the same digit count and number share one index key. Because lines
                // are read in reverse, the line that comes first in the resource ends up in the
                // index, while every line stays in lineData.
                dataPerDigitNumber.put(new Long(ruleDefinition.mNumber),ruleDefinition);
            }
        }
        this.m_ToWordsRule = toWordsRule;
    }

    /**
     * Style 10 example: value 5 at precision 2 appends "5/100", and value 0 appends "xx/100".
     * Other styles append only "5" or "xx". Precision 0 appends nothing.
     */
    private void toFraction(long value, StringBuffer formatted, int precision, int style) {
        // Style 10 prints the decimal part as a fraction over a power of ten.
        if (style == 10) {
            if (precision > 0) {
                if (value == 0) {
                    for(int index = 0; index < precision; index++) {
                        formatted.append("x");
                    }
                    formatted.append("/1");
                    for(int index = 0; index < precision; index++) {
                        formatted.append("0");
                    }
                }
                else {
                    formatted.append(Long.toString(value));
                    formatted.append("/1");
                    for(int index = 0; index < precision; index++) {
                        formatted.append("0");
                    }
                }
            }
        }
        else {
            if (precision > 0) {
                if (value == 0) {
                    for(int index = 0; index < precision; index++) {
                        formatted.append("x");
                    }
                }
                else {
                    formatted.append(Long.toString(value));
                }
            }
        }
    }


    /**
     * toWords is recursive.
     *
     * @param value is recursively changing.
     * @param ruleName is the name of rule. In this class, ruleName shall be rule of value.
     */
    private void toWords(long value,StringBuffer formattedString, String ruleName)throws Exception {
        // Negative values are spelled by the minus rule using their magnitude. That rule decides
        // where its words come from.
        if (value < 0) {
            this.toWords(0-value,formattedString,NEGATIVE_RULE_NAME);
            return;
        }

        Hashtable perNumber = (Hashtable)this.m_ToWordsRule.get(ruleName);
		if (perNumber == null || perNumber.size() == 0) {
		    throw new Exception("No rule is found: "+ruleName);
		}

        // The fast path looks up the value's digit count and then the exact value. It hits for
        // numbers written literally in the rules and for values already cached.
        int digit = this.countDigit(value);
		Hashtable indexData = (Hashtable) perNumber.get(INDEX_DATA);
		Hashtable dataPerDigitNumber = (Hashtable) indexData.get(new Long(digit));
		RuleDefinition ruleDefinition;
		if (dataPerDigitNumber != null) {
		    ruleDefinition = (RuleDefinition) dataPerDigitNumber.get(new Long(value));
		    if (ruleDefinition != null) {
		        // mJustFormat means the entry already holds finished text, either from the
		        // resource's preformatted token or from an earlier call.
		        if (ruleDefinition.mElems.mJustFormat) {
				    formattedString.append(ruleDefinition.mElems.mFormattedString);
					return;
				}
				else {
					// A clone is formatted and then stored under the same key, replacing the index
					// entry. The definition object in lineData is not altered.
					ruleDefinition = ruleDefinition.cloneRuleDefinition();
					ruleDefinition.mNumber = value;
			        StringBuffer myFormattedString = new StringBuffer();
					this.applyRule(myFormattedString,value,ruleDefinition.mPow,ruleDefinition.mElems);
					ruleDefinition.mElems.mFormattedString = myFormattedString.toString();
					ruleDefinition.mElems.mJustFormat = true;
					dataPerDigitNumber.put(new Long(value),ruleDefinition);
					formattedString.append(ruleDefinition.mElems.mFormattedString);
					return;
				}
            }
        }

        Vector lineData = (Vector)perNumber.get(LINES_DATA);

        // Takes the first line whose digit count is at most the value's and whose number is at
        // most the value. For example, 345 (3 digits) matches a line "100/100/3" and is split by
        // pow 100 into 3 and 45.
        for (int index = 0; index < lineData.size(); index++) {
            ruleDefinition = (RuleDefinition) lineData.elementAt(index);
		    if ((digit >= ruleDefinition.mDigit) && (value >= ruleDefinition.mNumber)) {
				// Results for values below 1000 are cached in the index under the exact value, so
				// the next call with that value returns at the fast path. Larger values are
				// formatted on every call.
				if (value < 1000) {
				    if (dataPerDigitNumber == null) {
				        dataPerDigitNumber = new Hashtable();
						indexData.put(new Long(digit),dataPerDigitNumber);
					}
					ruleDefinition = ruleDefinition.cloneRuleDefinition();
					ruleDefinition.mNumber = value;
					StringBuffer myFormattedString = new StringBuffer();
					this.applyRule(myFormattedString,value,ruleDefinition.mPow,ruleDefinition.mElems);
					ruleDefinition.mElems.mFormattedString = myFormattedString.toString();
					ruleDefinition.mElems.mJustFormat = true;
					dataPerDigitNumber.put(new Long(value),ruleDefinition);
			        formattedString.append(ruleDefinition.mElems.mFormattedString);
					return;
                }
                else {
					if (ruleDefinition.mElems.mJustFormat) {
						formattedString.append(ruleDefinition.mElems.mFormattedString);
						return;
                    }
		            this.applyRule(formattedString,value,ruleDefinition.mPow,ruleDefinition.mElems);
	        		return;
                }
            }
        }
    }

    /**
     * pow splits the value: value/pow feeds the prefix rule and value%pow feeds the suffix rule. A
     * format rule instead receives the whole value.
     */
    private void applyRule(StringBuffer formattedString, long value, long pow, RuleDefElems elems)throws Exception {
        if (elems.mHasFormatRule) {
		    // A format rule name containing '#' is used as a DecimalFormat pattern with the
		    // resource's symbols. Any other name is a rule that spells the whole value
		    // recursively.
		    if (elems.mFormatRuleName.indexOf("#") != -1) {
			    formattedString.append(new java.text.DecimalFormat(elems.mFormatRuleName,this.m_Resource.getDecimalFormatSymbols()).format(value));
			}
			else {
			    formattedString.append(elems.mPrefix);
			    formattedString.append(elems.mBody);
			    this.toWords(value,formattedString,elems.mFormatRuleName);
			    formattedString.append(elems.mSuffix);
			}
        }
        else {
	        formattedString.append(elems.mPrefix);
		    if (elems.mHasPrefixRule) {
			    // For example, 345 with pow 100 spells 3 here.
			    this.toWords(value/pow,formattedString,elems.mPrefixRuleName);
        	}
	        formattedString.append(elems.mBody);
		    if (elems.mHasSuffixRule){
			    long mod = value%pow;
				// With omit set and a zero remainder, such as 300 % 100, the appendable suffix
				// replaces the suffix words, so no words are spelled for zero.
				if (elems.mIsOmitSuffix && mod == 0) {
			        formattedString.append(elems.mAppendableSuffix);
				}
				else {
	            	formattedString.append(elems.mOmmitableBeforeSuffix);
					if (this.m_IsChinese) {
						// Example: pow 1000 has 4 digits, so the filler is added when the
						// remainder has fewer than 3 digits. A remainder of 5 or 50 gets it, while
						// 500 does not.
						if ((this.countDigit(pow)  - 1) > this.countDigit(mod)) {
							formattedString.append("\u96f6");
						}
					}
			    	this.toWords(mod,formattedString,elems.mSuffixRuleName);
					formattedString.append(elems.mOmmitableAfterSuffix);
				}
			}
		    formattedString.append(elems.mSuffix);
        }
    }

	/**
	 * Case style 10 uppercases only the first character and style 20 uppercases all of it, both by
	 * the resource locale's rules. Any other style returns the text as is. An empty string takes
	 * the else branch and stays empty.
	 */
	private String applyCase(String origin)
	{
		String result = origin;
		switch(this.m_CaseStyle) {
            // Initial capital.
            case 10:
	            if (result.length() > 1) {
    		        result =   result.substring(0,1).toUpperCase(this.m_Resource.getLocale())
        				     + result.substring(1,result.length());
            	}
        		else {
                	result = result.toUpperCase(this.m_Resource.getLocale());
                }
				break;
            // All capitals.
			case 20:
        	    result = result.toUpperCase(this.m_Resource.getLocale());
		        break;
			default:
        	    break;
        }
        return result;
	}

	private BigDecimal applyRounding(BigDecimal origin, int precision, int roundingMode) {
        // Below one there are no integer digits to count, so the scale is set directly.
        if (origin.abs().compareTo(BigDecimal.valueOf(1)) < 0) {
            return origin.setScale(precision, this.m_RoundingMode);
        }
        boolean positive = (origin.signum() > 0);
        // The digit budget is the integer digits plus precision. For example, 123.456 at precision
        // 2 asks DigitList for 5 digits.
        int numDigits = this.countDigit(origin.longValue()) + precision;
        DigitList parsedDigits = new DigitList();
        parsedDigits.set(origin,numDigits,false,this.m_RoundingMode);
        return parsedDigits.getBigDecimal(positive);
    }

	/**
	 * Counts decimal digits without the sign, so 0 gives 1 and -345 gives 3.
	 */
	private int countDigit(long value) {
	    String digitStr;
		if (value >= 0) {
  		    digitStr = Long.toString(value);
        }
		else {
  		    digitStr = Long.toString(0-value);
        }
		return digitStr.length();
	}

    /**
     * One parsed rule line. mNumber is both the lower bound tested in the toWords scan and the
     * exact index key, mPow is the divisor passed to applyRule, and mDigit is the digit-count key.
     */
    private class RuleDefinition {
        long mNumber;
        long mPow;
        long mDigit;
        RuleDefElems mElems;

        private RuleDefinition() {
            super();
        }

        RuleDefinition(String ruleData, String ruleName) {
            super();
            this.init(ruleData,ruleName);
        }

        private void init(String ruleData, String ruleName) {

            // --- Set parsing data : ruleInfo => ruleData
            StringTokenizer tokenize;
            // The line layout is "number/pow/digit:elements". For example, "100/100/3:..." sets
            // mNumber 100, mPow 100 and mDigit 3. Text after a second ':' is ignored.
            tokenize = new StringTokenizer(ruleData,":");
            String numberData = tokenize.nextToken();
            String elementsData = tokenize.nextToken();

            tokenize = new StringTokenizer(numberData,"/");
			    	this.mNumber = Long.valueOf((String)tokenize.nextElement()).longValue();
			    	this.mPow    = Long.valueOf((String)tokenize.nextElement()).longValue();
			    	this.mDigit  = Long.valueOf((String)tokenize.nextElement()).longValue();

            // --- Parse the rule elements.
            this.mElems = new RuleDefElems(elementsData,ruleName);
        }

        /**
         * Copies the numbers and clones the elements, so setting mFormattedString on the clone
         * leaves this definition unchanged.
         */
        RuleDefinition cloneRuleDefinition() {
            RuleDefinition clone = new RuleDefinition();
            clone.mNumber = this.mNumber;
            clone.mPow = this.mPow;
            clone.mDigit = this.mDigit;
            clone.mElems = this.mElems.cloneRuleDefElems();
            return clone;
        }

        /**
         * Returns a line-per-field dump of the definition and its elements.
         */
        String printData() {
            String seq = System.getProperty("line.separator");
            StringBuffer buf = new StringBuffer();
            buf.append("number: '"+this.mNumber+"'"+seq);
            buf.append("pow: '"+this.mPow+"'"+seq);
            buf.append("digit: '"+this.mDigit+"'"+seq);
            buf.append("elements:"+seq);
            this.mElems.printData(buf);
            return buf.toString();
        }
    }

    /**
     * Holds the eleven ';'-separated fields of a rule's element part, in the fixed order read by
     * init, plus flags derived from them.
     */
    private class RuleDefElems {
        String mPrefix;
        String mPrefixRuleName;
        String mBody;
        String mSuffixRuleName;
        String mOmmitableBeforeSuffix;
        String mOmmitableAfterSuffix;
	    String mAppendableSuffix;
        String mFormatRuleName;
        boolean mIsOmitSuffix;
        String mSuffix;
        boolean mHasPrefixRule;
        boolean mHasSuffixRule;
        boolean mHasFormatRule;
        String mFormattedString;
        boolean mJustFormat;

        private RuleDefElems() {
            super();
        }

        RuleDefElems(String ruleData, String ruleName) {
            super();
            this.init(ruleData,ruleName);
        }

        private void init(String ruleData, String ruleName) {
            // StringTokenizer skips empty tokens between consecutive ';', so an empty field must
            // be written as "[]". handleToken strips that to "", which clears the matching mHas
            // flag. A missing field throws NoSuchElementException.
            StringTokenizer tokenize = new StringTokenizer(ruleData,";");
            this.mPrefix               	 = this.handleToken(tokenize);
            this.mPrefixRuleName       	 = this.handleToken(tokenize);
            this.mBody                  	 = this.handleToken(tokenize);
            this.mSuffixRuleName       	 = this.handleToken(tokenize);
            this.mOmmitableBeforeSuffix  = this.handleToken(tokenize);
            this.mOmmitableAfterSuffix   = this.handleToken(tokenize);
            this.mFormatRuleName		  	 = this.handleToken(tokenize);
	        this.mAppendableSuffix		 = this.handleToken(tokenize);
            // Boolean.valueOf is true only for "true" in any letter case. Every other token means
            // the suffix words are not omitted.
            this.mIsOmitSuffix	 		 = Boolean.valueOf(this.handleToken(tokenize)).booleanValue();
            this.mSuffix                 = this.handleToken(tokenize);
            this.mFormattedString        = this.handleToken(tokenize);

            this.mHasPrefixRule = !"".equals(this.mPrefixRuleName);
            this.mHasSuffixRule = !"".equals(this.mSuffixRuleName);
            this.mHasFormatRule = !"".equals(this.mFormatRuleName);
			// A non-empty preformatted string in the resource makes toWords emit it directly
			// without applying the rule.
			this.mJustFormat = !"".equals(this.mFormattedString);
			   }

        private String handleToken(StringTokenizer tk){
            String token = tk.nextToken();
            // Strips a single pair of enclosing brackets, so the bracket form can carry an empty
            // value or other text unchanged.
            if(token.startsWith("[") && token.endsWith("]")) token=token.substring(1,token.length()-1);
            return token;
        }

        /**
         * A field-by-field copy. The Strings are shared, which is harmless because they are
         * immutable.
         */
        RuleDefElems cloneRuleDefElems() {
            RuleDefElems clone = new RuleDefElems();
            clone.mPrefix = this.mPrefix;
            clone.mPrefixRuleName = this.mPrefixRuleName;
            clone.mBody = this.mBody;
            clone.mSuffixRuleName = this.mSuffixRuleName;
	        clone.mAppendableSuffix = this.mAppendableSuffix;
            clone.mOmmitableBeforeSuffix = this.mOmmitableBeforeSuffix;
            clone.mOmmitableAfterSuffix = this.mOmmitableAfterSuffix;
            clone.mFormatRuleName = this.mFormatRuleName;
            clone.mIsOmitSuffix = this.mIsOmitSuffix;
            clone.mSuffix = this.mSuffix;
            clone.mHasPrefixRule = this.mHasPrefixRule;
            clone.mHasSuffixRule = this.mHasSuffixRule;
            clone.mHasFormatRule = this.mHasFormatRule;
            clone.mFormattedString = this.mFormattedString;
            clone.mJustFormat = this.mJustFormat;
            return clone;
        }

        /**
         * Appends each field on its own line to buf, using the platform line separator.
         */
        void printData(StringBuffer buf) {
            String seq = System.getProperty("line.separator");
            buf.append("prefix: '"+this.mPrefix+"'"+seq);
            buf.append("prefixRuleName: '"+this.mPrefixRuleName+"'"+seq);
            buf.append("main: '"+this.mBody+"'"+seq);
            buf.append("suffixRuleName: '"+this.mSuffixRuleName+"'"+seq);
            buf.append("ommitableBeforeSuffix: '"+this.mOmmitableBeforeSuffix+"'"+seq);
            buf.append("ommitableAfterSuffix: '"+this.mOmmitableAfterSuffix+"'"+seq);
            buf.append("formatRuleName: '"+this.mFormatRuleName+"'"+seq);
	        buf.append("appendableSuffix: '"+this.mAppendableSuffix+"'"+seq);
            buf.append("isOmitSuffix: '"+this.mIsOmitSuffix+"'"+seq);
            buf.append("suffix: '"+this.mSuffix+"'"+seq);
            buf.append("hasPrefixRule: "+this.mHasPrefixRule+seq);
            buf.append("hasSuffixRule: "+this.mHasSuffixRule+seq);
            buf.append("hasFormatRule: "+this.mHasFormatRule+seq);
            buf.append("formattedString: "+this.mFormattedString+seq);
            buf.append("justFormat?: "+this.mJustFormat+seq);
        }
    }
}
