package oracle.apps.fnd.i18n.common.text;

import java.io.Serializable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.text.resources.NumberResourceAccessor;

/**
 * This represents the symbols used to represent numbers in
 * a number formatter. It is basically a wrapper around
 * NumberResourceAccessor.
 * A very generic interface for any class
 * that needs to use number symbols.
 */

public class DecimalFormatSymbols 
	implements Cloneable, Serializable {
	// @@@ Replace this with the current C Local and do not
	//     use static members to obtain these values
	//
	private static final int RESOURCE_JAVA = 7;
	/**
	 * Resource type used when a constructor is not given one.
	 */
	private static final int RESOURCE_DEFAULT = RESOURCE_JAVA;
	
	char mZeroDigit;
	char mGroupingSeparator;
	char mDecimalSeparator;
	char mPerMill;
	char mPercent;
	char mDigit;
	char mPatternSeparator;
	String mInfinity;
	String mNaN;
	char mMinusSign;
	/**
	 * Exponent and plus sign start from these fixed values because initialize never loads them
	 * from resources. They stay the same for every locale unless a setter changes them.
	 */
	char mExponential = 'E';
	char mPlusSign = '+';
	String mCurrencySymbol;
	String mIntlCurrencySymbol;
	char mMonetarySeparator;

	public static final String RCS_ID = 
		"$Header: DecimalFormatSymbols.java 120.0 2005/05/07 08:29:23 appldev noship $";
	public static final boolean RCS_ID_RECORDED = 
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");

	/**
	 * Create a DecimalFormat Symbols object using the
	 * environments current locale to determine the
	 * symbols to use
	 */
	public DecimalFormatSymbols() {
		initialize(Locale.getDefault(),RESOURCE_DEFAULT);
	}

	/**
	 * Create a Decimal format Symbols object using the
	 * specified locale
	 */
	public DecimalFormatSymbols(Locale parLocale) {
		initialize(parLocale, RESOURCE_DEFAULT);
	}

	/**
	 * parType selects the resource source handed to NumberResourceAccessor. The other constructors
	 * always pass RESOURCE_DEFAULT (7).
	 */
	public DecimalFormatSymbols(Locale parLocale, int parType) {
		initialize(parLocale, parType);
	}
	
	
	
	/**
	 * Obtain the symbol to use for a numeric character referring
	 * to the value zero
	 */
	public char getZeroDigit() {
		return mZeroDigit;
	}

	/**
	 * Setters accept any value without checking, so symbols can be made to clash, for example
	 * grouping equal to decimal separator.
	 */
	public void setZeroDigit(char parChar) {
		mZeroDigit = parChar;
	}

	/**
	 *	Obtain the character used to separate the decimal groups
	 * (thousands, millions etc)
	 */
	public char getGroupingSeparator() {
		return mGroupingSeparator;
	}

	public void setGroupingSeparator(char parChar) {
		mGroupingSeparator = parChar;
	}

	/**
	 * Obtain the character used to separate the integral part 
	 * of the number from the fractional part
	 */
	public char getDecimalSeparator() {
		return mDecimalSeparator;
	}

	public void  setDecimalSeparator(char parChar) {
		mDecimalSeparator = parChar;
	}

	/**
	 * Obtain the character used to represent the per mill symbol
	 */
	public char getPerMill() {
		return mPerMill;
	}

	public void setPerMill(char parPerMill) {
		mPerMill = parPerMill;
	}

	/**
	 * Obtain the character to use for Percentage
	 */
	public char getPercent() {
		return mPercent;
	}

	public void setPercent(char parPercent) {
		mPercent = parPercent;
	}

	/**
	 * Obtain the character represented by the digit symbol
	 */
	public char getDigit() {
		return mDigit;
	}

	public void setDigit(char parChar) {
		mDigit = parChar;
	}

	/**
   * Obtain the character to use to separate positive from negative
	 * numbers
	 */
	public char getPatternSeparator() {
		return mPatternSeparator;
	}

	public void setPatternSeparator(char parChar) {
		mPatternSeparator = parChar;
	}

	/**
	 * Obtain the symbol to use for representing infinity
   */
	public String getInfinity() {
		return mInfinity;
	}

	public void setInfinity(String parInfinity) {
		mInfinity = parInfinity;
	}

	/**
	 * Obtain the symbol to use for not a number
	 */
	public String getNaN() {
		return mNaN;
	}

	public void setNaN(String parNaN) {
		mNaN = parNaN;
	}

	/**
	 * Obtain the symbol to use for denoting the minus sign
	 */
	public char getMinusSign() {
		return mMinusSign;
	}

	public void setMinusSign(char parChar) {
		mMinusSign = parChar;
	}

	/**
	 * Obtain the symbol to use for denoting the plus sign
	 */
	public char getPlusSign() {
		return mPlusSign;
	}

	public void setPlusSign(char parChar) {
		mPlusSign = parChar;
	}

	public char getExponentialSymbol() {
		return mExponential;
	}

	public void setExponentialSymbol(char parChar) {
		mExponential = parChar;
	}

	/**
	 * Obtain the currency symbol used for this
	 * number
	 */
	public String getCurrencySymbol() {
		return mCurrencySymbol;
	}

	public void setCurrencySymbol(String parCurrencySymbol) {
		mCurrencySymbol = parCurrencySymbol;
	}

	/**
	 * Obtain the ISO 3 letter international monetary symbol
	 * for the given number
	 */
	public String getInternationalCurrencySymbol() {
		return mIntlCurrencySymbol;
	}

	public void setInternationalCurrencySymbol(String parCurrencySymbol) {
		mIntlCurrencySymbol = parCurrencySymbol;
	}

	/**
	 * Obtain the character used to separate the fractional
	 * and integral part of a monetary number
	 */
	public char getMonetaryDecimalSeparator() {
		return mMonetarySeparator;
	}

	public void setMonetaryDecimalSeparator(char parChar) {
		mMonetarySeparator = parChar;
	}

	public Object clone() {
		try {
			// The shallow copy is independent of the original, because every field is a char or an
			// immutable String. A setter called on the clone never affects the source.
			return (DecimalFormatSymbols)super.clone();

		} catch (CloneNotSupportedException e) {
			// this should never happen since we
			// implement the Cloneable interface
			throw new InternalError();
		}
	}

	public boolean equals(Object obj) {
		if (obj == null) return false;
		if (this == obj) return true;
		// Exact class match means an instance of a subclass is never equal to a base instance,
		// even when all symbols agree.
		if (getClass() != obj.getClass()) return false;

		DecimalFormatSymbols symbols = (DecimalFormatSymbols)obj;

		// String symbols are compared by calling equals on this instance's values, so this
		// object's infinity, NaN and currency strings must be non-null. The other object's strings
		// may be null, which simply yields false.
		return (mZeroDigit == symbols.mZeroDigit &&
				mGroupingSeparator == symbols.mGroupingSeparator &&
				mDecimalSeparator == symbols.mDecimalSeparator &&
				mPercent == symbols.mPercent &&
				mPerMill == symbols.mPerMill &&
				mDigit == symbols.mDigit &&
				mMinusSign == symbols.mMinusSign &&
				mPlusSign == symbols.mPlusSign &&
				mExponential == symbols.mExponential &&
				mPatternSeparator == symbols.mPatternSeparator &&
				mInfinity.equals(symbols.mInfinity) &&
				mNaN.equals(symbols.mNaN) &&
				mCurrencySymbol.equals(symbols.mCurrencySymbol) &&
				mIntlCurrencySymbol.equals(symbols.mIntlCurrencySymbol)  &&
				mMonetarySeparator  == symbols.mMonetarySeparator);
	}

	/**
	 * Only the zero digit and the two separators feed the hash. This stays consistent with equals,
	 * since equal objects share these fields. Example: '0' (48), ',' (44), '.' (46) gives
	 * (48*37+44)*37+46 = 67386.
	 */
	public int hashCode() {
		int result = mZeroDigit;
		result = result * 37 + mGroupingSeparator;
		result = result * 37 + mDecimalSeparator;
		
		return result;
	}

	/**
	 * Every constructor runs this once. It loads all resource-backed symbols for the given locale
	 * and resource type from a single accessor.
	 */
	private void initialize(Locale parLocale, int parType) {
		NumberResourceAccessor resources = 
			NumberResourceAccessor.getInstance(parLocale, parType);
		
		
		mZeroDigit = resources.getZeroDigitRes();
		mGroupingSeparator = resources.getGroupingSeparatorRes();
		mDecimalSeparator  = resources.getDecimalSeparatorRes();
		mPerMill = resources.getPerMillRes();
		mPercent = resources.getPercentRes();
		mDigit  = resources.getDigitRes();
		mPatternSeparator = resources.getPatternSeparatorRes();
		mInfinity = resources.getInfinityRes();
		mNaN = resources.getNaNRes();
		mMinusSign = resources.getMinusSignRes();
		mCurrencySymbol = resources.getCurrencySymbolRes();
		mIntlCurrencySymbol = resources.getInternationalCurrencySymbolRes();
		mMonetarySeparator = resources.getMonetaryDecimalSeparatorRes();

		
	}

}
