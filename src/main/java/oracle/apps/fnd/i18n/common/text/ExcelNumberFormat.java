/*
 * Formats numbers and text with a spreadsheet-style pattern of up to four semicolon-separated
 * sections, and parses formatted text back into numbers. applyPattern scans the pattern once into
 * four-slot per-section arrays: placeholder counts, grouping, multiplier, scale, affix patterns,
 * colors, conditions, repeat and fraction settings. expandAffixes then turns the affix patterns
 * into literal strings using the current ExcelNumberFormatSymbols. The numeric format overloads
 * pick a section through identifySection, apply its multiplier and scale, and load the shared
 * m_DigitList while holding its lock; subformat then writes prefix, digits in one of several
 * layouts, suffix and repeat padding, and records the section color in m_Color. parse runs
 * subparse against the affixes of sections 0 and 1 and rebuilds a Long, BigInteger, BigDecimal or
 * Double from the digit list.
 */
package oracle.apps.fnd.i18n.common.text;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * State lives in four-element arrays indexed by section. Without conditions, section 0 takes
 * positive values, 1 negative values, 2 integral or big-number zero, and 3 is used only by
 * format(String). Once the pattern holds bracketed conditions, sections 0 and 1 are chosen by
 * their conditions and section 2 takes whatever matches neither. The scratch digit list, the last
 * color and the format width are instance fields written during formatting.
 */
public class ExcelNumberFormat extends NumberFormat
{
	/**
	 * Constructor
	 */
	public ExcelNumberFormat()
	{
		// Delegates to the locale constructor, so the default locale's own number pattern is
		// applied.
		this(Locale.getDefault());

		return;
	}

	/**
	 * Constructor
	 */
	public ExcelNumberFormat(String pattern)
	{
		this(pattern, Locale.getDefault());

		return;
	}

	/**
	 * Constructor
	 */
	public ExcelNumberFormat(Locale locale)
	{
		// The locale's pattern comes from the JDK's number instance for that locale via toPattern,
		// and is cached in the static table so later instances for the same locale skip that
		// lookup.
		String result = (String) m_CachedLocaleData.get(locale);
		if (result == null) {
			result = ((java.text.DecimalFormat) java.text.NumberFormat.getNumberInstance(locale)).toPattern();

			m_CachedLocaleData.put(locale, result);
		}

		// The symbols must exist before applyPattern runs, because expandAffixes at the end of
		// applyPattern reads them to replace currency, minus, percent and per-mille markers.
		m_Symbols = new ExcelNumberFormatSymbols(locale);

		// The JDK pattern is read with the unlocalized pattern characters, whatever the locale.
		applyPattern(result, false);

		return;
	}

	/**
	 * Constructor
	 */
	public ExcelNumberFormat(String pattern, Locale locale)
	{
		// Same order as the locale constructor: symbols first, then the pattern, whose affix
		// expansion needs them.
		m_Symbols = new ExcelNumberFormatSymbols(locale);

		applyPattern(pattern, false);

		return;
	}

	/**
	 * Constructor
	 */
	public ExcelNumberFormat(String pattern, ExcelNumberFormatSymbols inSymbols)
	{
		// The formatter keeps its own clone of the given symbols object rather than the caller's
		// instance.
		m_Symbols = (ExcelNumberFormatSymbols) inSymbols.clone();

		applyPattern(pattern, false);

		return;
	}

	/**
	 * Formats a double value
	 */
	public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition)
	{
		// The color is reset to undefined so that the NaN and infinity paths, which never reach
		// subformat, leave getColor at -1.
		m_Color = -1;

		// Both indices are cleared first; only field 0 (the integer field) is filled in on the NaN
		// and infinity paths.
		fieldPosition.mBeginIndex = 0;
		fieldPosition.mEndIndex = 0;

		// NaN skips section choice, affixes and the multiplier; only the NaN symbol is written,
		// and field 0 spans it.
		if (Double.isNaN(number)) {
			if (fieldPosition.mField == 0) {
				fieldPosition.mBeginIndex = result.length();
			}

			result.append(m_Symbols.mNaN);

			if (fieldPosition.mField == 0) {
				fieldPosition.mEndIndex = result.length();
			}

			return result;
		}

		// The section is chosen from the signed value; without conditions a negative zero lands in
		// section 1 because 1 / -0.0 is negative infinity.
		int status = identifySection(new Double(number));
		// Negative zero counts as negative through the same reciprocal test; from here on only the
		// magnitude is formatted, and the sign comes from the section's affixes.
		boolean isNegative = ((number < 0.0) || (number == 0.0 && (1 / number < 0.0)));
		if (isNegative) {
			number = -number;
		}

		// Apply the multiplier and scale
		if (m_Multiplier[status] != 1) {
			number *= m_Multiplier[status];
		}

		// The divider is 10 to the power of the scale; for "#,##0," the scale is 3, so 1234567
		// becomes 1234.567.
		if (m_Scale[status] != 0) {
			number /= m_Divider[status];
		}

		// An infinite value, given as input or produced by the multiplier, is written as the
		// infinity symbol between the section's prefix and suffix with no digit handling.
		if (Double.isInfinite(number)) {
			appendAffix(result, status, true);

			if (fieldPosition.mField == 0) {
				fieldPosition.mBeginIndex = result.length();
			}

			result.append(m_Symbols.mInfinity);

			if (fieldPosition.mField == 0) {
				fieldPosition.mEndIndex = result.length();
			}

			appendAffix(result, status, false);

			return result;
		}

		// m_DigitList is shared by every call on this instance, so the lock keeps its digits from
		// being replaced between set and subformat.
		synchronized(m_DigitList) {
			// Exponential sections keep max integer plus max fraction digits and pass false for
			// the flag; other sections keep max fraction digits and pass true, so rounding is at a
			// fixed place after the point.
			m_DigitList.set(number, m_UseExponentialNotation[status] ? getMaximumIntegerDigits(status) + getMaximumFractionDigits(status) : getMaximumFractionDigits(status), !m_UseExponentialNotation[status], m_RoundingMode, isNegative);

			result = subformat(result, fieldPosition, status, false, isNegative);
		}

		return result;
	}

	/**
	 * Formats a long value
	 */
	public StringBuffer format(long num, StringBuffer result, FieldPosition fieldPosition)
	{
		m_Color = -1;

		fieldPosition.mBeginIndex = 0;
		fieldPosition.mEndIndex = 0;

		// The section is picked from the signed value before the magnitude is taken.
		int status = identifySection(new Long(num));
		boolean isNegative = (num < 0);
		if (isNegative) {
			// Negating Long.MIN_VALUE leaves it negative, which is why the overflow check below
			// still handles num < 0.
			num = -num;
		}

		// Apply the multiplier
		if (m_Multiplier[status] != 1 && m_Multiplier[status] != 0) {
			boolean useBigDecimal = false;

			// Need to check that m_Multiplier[status] * num
			// will not cause an overflow in a long.
			if (num < 0) {
				// With multiplier 100, any magnitude above Long.MAX_VALUE / 100 =
				// 92233720368547758 would overflow, so such values go through the double overload
				// instead.
				useBigDecimal = (num < Long.MIN_VALUE / Math.abs(m_Multiplier[status]));
			}
			else {
				useBigDecimal = (num > Long.MAX_VALUE / Math.abs(m_Multiplier[status]));
			}

			if (useBigDecimal) {
				// The sign is restored because the double overload picks the section and applies
				// the multiplier again itself.
				return format((double) (isNegative ? -num : num), result, fieldPosition);
			}
		}

		// Apply the scale
		if (m_Scale[status] != 0) {
			// A scaled section switches to BigDecimal so that dividing by 10 to the power of the
			// scale keeps every digit; that overload also applies the multiplier.
			return format(BigDecimal.valueOf(isNegative ? -num : num), result, fieldPosition);
		}

		// Apply the multiplier
		num *= m_Multiplier[status];

		synchronized(m_DigitList) {
			// Outside exponential layout the digit limit is 0, meaning every integer digit is
			// kept.
			m_DigitList.set(num, m_UseExponentialNotation[status] ? getMaximumIntegerDigits(status) + getMaximumFractionDigits(status) : 0, m_RoundingMode);

			// isLong true tells subformat that no fraction digits exist and lets the scientific
			// path rebuild the digits as a BigInteger.
			result = subformat(result, fieldPosition, status, true, isNegative);
		}

		return result;
	}

	/**
	 * Formats a number
	 */
	public StringBuffer format(BigDecimal number, StringBuffer result, FieldPosition fieldPosition)
	{
		this.m_Color = -1;

		// BigDecimal has no negative zero, so zero has signum 0 and picks section 2 when no
		// conditions are set.
		boolean isNegative = (number.signum() < 0);
		int status = identifySection(number);
	
		// Apply the multiplier and scale
		if (m_Multiplier[status] != 1) {
			// BigDecimal multiplication is exact, so no overflow check is needed here.
			number = number.multiply(BigDecimal.valueOf(m_Multiplier[status]));
		}

		if (m_Scale[status] != 0) {
			// movePointLeft divides exactly by 10 to the power of the scale, e.g. 1234567 with
			// scale 3 becomes 1234.567.
			number = number.movePointLeft(m_Scale[status]);
		}

		synchronized(m_DigitList) {
			m_DigitList.set(number, m_UseExponentialNotation[status] ? getMaximumIntegerDigits(status) + getMaximumFractionDigits(status) : getMaximumFractionDigits(status), !m_UseExponentialNotation[status], m_RoundingMode);

			result = subformat(result, fieldPosition, status, false, isNegative);
		}

		return result;
	}

	/**
	 * Formats a BigInteger
	 */
	public StringBuffer format(BigInteger number, StringBuffer result, FieldPosition fieldPosition)
	{
		this.m_Color = -1;

		boolean isNegative = (number.signum() < 0);
		int status = identifySection(number);
	
		// Apply the scale
		if (m_Scale[status] != 0) {
			// A scaled section is handed to the BigDecimal overload, which applies both the
			// multiplier and the scale, so nothing is applied twice.
			return format(new BigDecimal(number), result, fieldPosition);
		}

		// Apply the multiplier
		if (m_Multiplier[status] != 1) {
			// BigInteger multiplication is exact for any size.
			number = number.multiply(BigInteger.valueOf(m_Multiplier[status]));
		}

		synchronized(m_DigitList) {
			// As for long values, a limit of 0 outside exponential layout keeps every integer
			// digit.
			m_DigitList.set(number, m_UseExponentialNotation[status] ? getMaximumIntegerDigits(status) + getMaximumFractionDigits(status) : 0, m_RoundingMode);

			result = subformat(result, fieldPosition, status, false, isNegative);
		}

		return result;
	}

	/**
	 * Format the specified text
	 */
	public StringBuffer format(String text, StringBuffer result, FieldPosition fieldPosition)
	{
		// Text uses section 3, the fourth pattern section, for both its color and its affixes.
		m_Color = m_Colors[3];

		// The prefix length is kept so addRepeatChars can insert fill characters right after the
		// prefix.
		int prefixLength = appendAffix(result, 3, true);
		fieldPosition.mField = result.length();
		int previousLength = result.length();
		result.append(text);
		int newLength = result.length();

		// The field position spans exactly the inserted text, between the prefix and the suffix.
		fieldPosition.mBeginIndex = previousLength;
		fieldPosition.mEndIndex = newLength;

		// The suffix is appended first, so its length is known when padding is inserted before it.
		addRepeatChars(result, fieldPosition, prefixLength, appendAffix(result, 3, false), 3);

		return result;
	}

	/**
	 * Format the given object
	 */
	public StringBuffer format(Object number, StringBuffer result, FieldPosition fieldPosition)
	{
		// BigDecimal and BigInteger are tested before the generic Number case so they keep their
		// exact digits; Integer widens to long, and every other Number goes through double.
		if (number instanceof Long) {
			return format(((Long) number).longValue(), result, fieldPosition);
		}
		else if (number instanceof Integer) {
			return format(((Integer) number).longValue(), result, fieldPosition);
		}
		else if (number instanceof BigDecimal) {
			return format((BigDecimal) number, result, fieldPosition);
		}
		else if (number instanceof BigInteger) {
			return format((BigInteger) number, result, fieldPosition);
		}
		else if (number instanceof Number) {
			return format(((Number) number).doubleValue(), result, fieldPosition);
		}
		else if (number instanceof String) {
			return format((String) number, result, fieldPosition);
		}
		else {
			// Anything that is neither a Number nor a String is rejected here.
			throw new IllegalArgumentException("Cannot format given Object as a Number or String");
		}
	}

	/**
	 * Format the specified text
	 */
	public String format(String text)
	{
		// Convenience form for text, using a fresh buffer and field 0.
		return format(text, new StringBuffer(), new FieldPosition(0)).toString();
	}

	/**
	 * Retrieve color
	 */
	public int getColor()
	{
		// Reports the color of the section used by the most recent format call on this instance,
		// or -1.
		return m_Color;
	}

	/**
	 * Retrieve color name
	 */
	public String getColorName()
	{
		// Color codes 0 to 7 are indexes into COLOR_FORMAT_MASKS, so the name returned is the one
		// the pattern used in brackets.
		if (m_Color != -1) {
			return COLOR_FORMAT_MASKS[m_Color];
		}

		return "Undefined";
	}

	/**
	 * Parses a string and return a Number object to the parsed value
	 */
	public Number parse(String text, ParsePosition parsePosition)
	{
		/* Special case for NaN */
		if (text.regionMatches(parsePosition.mIndex, m_Symbols.mNaN, 0, m_Symbols.mNaN.length())) {
			parsePosition.mIndex += m_Symbols.mNaN.length();
			return new Double(Double.NaN);
		}

		// Slot 0 is set by subparse for infinity, slot 1 when the positive affixes matched.
		boolean[] status = new boolean[2];

		synchronized(m_DigitList) {
			// On failure subparse has already set the error index, and null is returned.
			if (!subparse(text, parsePosition, m_DigitList, false, status)) {
				return null;
			}

			Number number = null;

			if (status[0]) {
				number = new Double(status[1] ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY);
			}
			else {
				// Negative affixes around an all-zero value give -0.0, so the sign survives the
				// round trip.
				if (!status[1] && 
				    m_DigitList.isZero()) {
					number = new Double(-0.0);
				}
				else {
					// The section whose affixes matched supplies the multiplier to undo: 0 for
					// positive text, 1 for negative.
					int multiplier = (m_Multiplier[status[1] ? 0 : 1]);

					// Remove multiplier and scale
					while (multiplier != 0 && multiplier % 10 == 0) {
						m_DigitList.mDecimalAt--;
						multiplier /= 10;
					}

					// The divider is undone the same way in the other direction: with scale 3,
					// "1.234" moves the point right three places and yields 1234.
					int divider = (m_Divider[status[1] ? 0 : 1]);

					while (divider % 10 == 0) {
						m_DigitList.mDecimalAt++;
						divider /= 10;
					}

					// Integral results become a Long when they fit in 63 bits plus sign (bitLength
					// below 64), else a BigInteger; 2^63 has bitLength 64 and stays a BigInteger.
					if (multiplier == 1 && m_DigitList.isIntegral()) {
						BigInteger bigInteger = m_DigitList.getBigInteger(status[1]);
						number = (bigInteger.bitLength() < 64) ? (Number) (new Long(bigInteger.longValue())) : (Number) (bigInteger);
					}
					else {
						BigDecimal bigDecimal = m_DigitList.getBigDecimal(status[1]);

						number = bigDecimal;

						// A multiplier that is not a power of ten is left after the loops and is
						// divided out with the formatter's rounding mode, keeping the scale of the
						// parsed value.
						if (multiplier != 1 && multiplier != 0) {
							BigDecimal divideBigDecimal = BigDecimal.valueOf(multiplier);
							number = bigDecimal.divide(divideBigDecimal, m_RoundingMode);
						}
					}
				}
			}

			return number;
		}
	}

	/**
	 * Apply the specified pattern
	 */
	public void applyPattern(String pattern)
	{
		// Public entry point; patterns given here always use the unlocalized pattern characters.
		applyPattern(pattern, false);

		return;
	}

	/**
	 * Retrieve the maximum integer digit size
	 */
	public int getMaximumIntegerDigits(int status)
	{
		return m_MaximumIntegerDigits[status];
	}

	/**
	 * Set the maximum integer digit size
	 */
	public void setMaximumIntegerDigits(int status, int maximumIntegerDigits)
	{
		// The value is clamped to 0 through DOUBLE_INTEGER_DIGITS, and a lower maximum pulls the
		// minimum down so min never exceeds max.
		m_MaximumIntegerDigits[status] = Math.max(0, Math.min(maximumIntegerDigits, DOUBLE_INTEGER_DIGITS));

		if (m_MinimumIntegerDigits[status] > m_MaximumIntegerDigits[status]) {
			m_MinimumIntegerDigits[status] = m_MaximumIntegerDigits[status];
		}

		return;
	}

	/**
	 * Retrieve the minimum integer digit size
	 */
	public int getMinimumIntegerDigits(int status)
	{
		return m_MinimumIntegerDigits[status];
	}

	/**
	 * Set the minimum integer digit size
	 */
	public void setMinimumIntegerDigits(int status, int minimumIntegerDigits)
	{
		// Clamped the same way; raising the minimum above the maximum lifts the maximum with it.
		m_MinimumIntegerDigits[status] = Math.max(0, Math.min(minimumIntegerDigits, DOUBLE_INTEGER_DIGITS));

		if (m_MinimumIntegerDigits[status] > m_MaximumIntegerDigits[status]) {
			m_MaximumIntegerDigits[status] = m_MinimumIntegerDigits[status];
		}

		return;
	}

	/**
	 * Retrieve the maximum fraction digit
	 */
	public int getMaximumFractionDigits(int status)
	{
		return m_MaximumFractionDigits[status];
	}

	/**
	 * Set the maximum fraction digit
	 */
	public void setMaximumFractionDigits(int status, int maximumFractionDigits)
	{
		// Clamped to 0 through DOUBLE_FRACTION_DIGITS; the minimum follows the maximum down when
		// needed.
		m_MaximumFractionDigits[status] = Math.max(0, Math.min(maximumFractionDigits, DOUBLE_FRACTION_DIGITS));

		if (m_MaximumFractionDigits[status] < m_MinimumFractionDigits[status]) {
			m_MinimumFractionDigits[status] = m_MaximumFractionDigits[status];
		}

		return;
	}

	/**
	 * Retrieve the minimum fraction digit
	 */
	public int getMinimumFractionDigits(int status)
	{
		return m_MinimumFractionDigits[status];
	}

	/**
	 * Set the minimum fraction digit
	 */
	public void setMinimumFractionDigits(int status, int minimumFractionDigits)
	{
		// Raising the minimum above the maximum lifts the maximum to match.
		m_MinimumFractionDigits[status] = Math.max(0, Math.min(minimumFractionDigits, DOUBLE_FRACTION_DIGITS));

		if (m_MaximumFractionDigits[status] < m_MinimumFractionDigits[status]) {
			m_MaximumFractionDigits[status] = m_MinimumFractionDigits[status];
		}

		return;
	}


	/**
	 * Sets the maximum number of digits allowed in the integer
	 * portion of a number for all sections.
	 */
	public void setMaximumIntegerDigits(int maximumIntegerDigits)
	{
		// The inherited setting gets the clamped value, and each section then clamps again through
		// the per-section setter.
		super.setMaximumIntegerDigits(Math.min(maximumIntegerDigits, DOUBLE_INTEGER_DIGITS));

		for (int i = 0; i < 4; i++) {
			setMaximumIntegerDigits(i, maximumIntegerDigits);
		}

		return;
	}


	/**
	 * Sets the minimum number of digits allowed in the integer
	 * portion of a number for all sections.
	 *
	 * @param minimumIntegerDigits the minimum number of integer digits.
	 */
	public void setMinimumIntegerDigits(int minimumIntegerDigits)
	{
		// The inherited minimum is updated too, then each of the four sections in turn.
		super.setMinimumIntegerDigits(Math.min(minimumIntegerDigits, DOUBLE_INTEGER_DIGITS));

		for (int i = 0; i < 4; i++) {
			setMinimumIntegerDigits(i, minimumIntegerDigits);
		}

		return;
	}

	/**
	 * Sets the maximum number of digits allowed in the fraction
	 * portion of a number for all sections.
	 */
	public void setMaximumFractionDigits(int maximumFractionDigits)
	{
		// Updates the inherited value and all four sections.
		super.setMaximumFractionDigits(Math.min(maximumFractionDigits, DOUBLE_FRACTION_DIGITS));

		for (int i = 0; i < 4; i++) {
			setMaximumFractionDigits(i, maximumFractionDigits);
		}

		return;
	}

	/**
	 * Sets the minimum number of digits allowed in the fraction
	 * portion of a number. For each section the maximum number
	 * of fraction digits is set to this value.
	 *
	 * @param minimumFractionDigits the minimum number of fraction digits.
	 */
	public void setMinimumFractionDigits(int minimumFractionDigits)
	{
		// The inherited minimum receives the clamped value; applyPattern calls this bulk form with
		// 20 when it reads a fraction pattern.
		super.setMinimumFractionDigits(Math.min(minimumFractionDigits, DOUBLE_FRACTION_DIGITS));

		for (int i = 0; i < 4; i++) {
			setMaximumFractionDigits(i, minimumFractionDigits);
		}

		return;
	}

	/**
	 * Set the rounding mode
	 */
	public void setRoundingMode(int roundingMode)
	{
		// The mode is one of the BigDecimal ROUND_ constants; it is passed to the digit list when
		// digits are rounded and to BigDecimal.divide in parse.
		m_RoundingMode = roundingMode;

		return;
	}

	/**
	 * Retrieve the rounding mode
	 */
	public int getRoundingMode()
	{
		return m_RoundingMode;
	}

	/**
	 * getFirstGroupingSize() - get first grouping size
	 */
	public int getFirstGroupingSize(int status)
	{
		return m_FirstGroupingSize[status];
	}

	/**
	 * getSecondGroupingSize() - get second grouping size
	 */
	public int getSecondGroupingSize(int status)
	{
		return m_SecondGroupingSize[status];
	}

	/**
	 * setFirstGroupingSize() - set first grouping size
	 */
	public void setFirstGroupingSize(int status, int newValue)
	{
		// The value is narrowed to a byte before being stored, so values outside -128 to 127 wrap,
		// e.g. 300 is stored as 44.
		m_FirstGroupingSize[status] = (byte) newValue;

		return;
	}

	/**
	 * setSecondGroupingSize() - set second grouping size
	 */
	public void setSecondGroupingSize(int status, int newValue)
	{
		// Narrowed to a byte like the first grouping size.
		m_SecondGroupingSize[status] = (byte) newValue;

		return;
	}

	/**
	 * Returns true if grouping is used in the first section of this format.
	 * For example, with grouping on, the number 1234567
	 * might be formatted as "1,234,567".
	 */
	public boolean isGroupingUsed()
	{
		// Only section 0 is reported; subparse uses this to decide whether grouping separators are
		// accepted in input.
		return this.m_GroupingUsed[0];
	}

	/**
	 * Returns true if grouping is used in the given section of this format.
	 */
	public boolean isGroupingUsed(int status)
	{
		return this.m_GroupingUsed[status];
	}

	/**
	 * Set grouping used
	 */
	public void setGroupingUsed(boolean newValue)
	{
		// Updates the inherited flag and every section; applyPattern sets sections individually
		// instead.
		super.setGroupingUsed(newValue);

		for (int i = 0; i < 4; i++) {
			this.m_GroupingUsed[i] = newValue;
		}

		return;
	}

	/**
	 * Set grouping used
	 */
	public void setGroupingUsed(int status, boolean newValue)
	{
		this.m_GroupingUsed[status] = newValue;

		return;
	}

	/**
	 * Gets the format symbols
	 */
	public ExcelNumberFormatSymbols getExcelNumberFormatSymbols()
	{
		// Callers get a clone rather than the held instance, or null if cloning throws.
		try {
			return (ExcelNumberFormatSymbols) m_Symbols.clone();
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Set the format symbols
	 */
	public void setFormatSymbols(ExcelNumberFormatSymbols newSymbols)
	{
		// After the swap the affixes are expanded again, so currency, minus, percent and per-mille
		// markers take the new symbols; any exception is ignored.
		try {
			m_Symbols = (ExcelNumberFormatSymbols) newSymbols.clone();

			expandAffixes();
		}
		catch (Exception e) {}

		return;
	}

	/**
	 * Retrieve the prefix
	 */
	public String getPrefix(int status)
	{
		return m_Prefixes[status];
	}

	/**
	 * Set the prefix
	 */
	public void setPrefix(int status, String newValue)
	{
		// Clearing the pattern makes expandAffixes skip this slot, so the literal prefix survives
		// later symbol changes.
		m_Prefixes[status] = newValue;
		m_PrefixPatterns[status] = null;

		return;
	}

	/**
	 * Retrieve the suffix
	 */
	public String getSuffix(int status)
	{
		return m_Suffixes[status];
	}

	/**
	 * Set the suffix
	 */
	public void setSuffix(int status, String newValue)
	{
		// As with setPrefix, the null pattern keeps expandAffixes from overwriting the literal
		// suffix.
		m_Suffixes[status] = newValue;
		m_SuffixPatterns[status] = null;

		return;
	}

	/**
	 * Get the multiplier for use in percent, permill, etc. of the given section.
	 * For a percentage the multiplier is 100, for a permill 1000.
	 */
	public int getMultiplier(int status)
	{
		return m_Multiplier[status];
	}

	/**
	 * Set the multiplier for use in percent, permill, etc.
	 * For example, with a multiplier of 100, 1/2 is output as 50.
	 * @param multiplier       the new multiplier
	 */
	public void setMultiplier(int status, int multiplier)
	{
		// Zero is accepted; the long overload skips the overflow check for it and parse leaves it
		// undivided.
		if (multiplier < 0) {
			throw new ArithmeticException("Negative multiplier");
		}

		m_Multiplier[status] = multiplier;

		return;
	}

	/**
	 * Retrieve the scale
	 */
	public int getScale(int status)
	{
		return m_Scale[status];
	}

	/**
	 * Set the scale; numbers are divided by 10 to the power of the scale
	 */
	public void setScale(int status, int scale)
	{
		// The scale is stored together with its divider, 10 to the power of the scale, e.g. scale
		// 6 gives 1000000, which both the double formatter and parse use.
		if (scale < 0) {
			throw new ArithmeticException("Negative scale");
		}

		m_Scale[status] = scale;

		int divider = 1;

		if (scale != 0) {
			for (int i = 0; i < scale; i++) {
				divider *= 10;
			}
		}

		m_Divider[status] = divider;

		return;
	}

	/**
	 * Set the format width
	 */
	public void setFormatWidth(int formatWidth)
	{
		// Only positive widths are accepted; a width lets addRepeatChars pad output up to it and
		// makes subformat replace longer output with '#' characters.
		if (formatWidth <= 0) {
			throw new IllegalArgumentException("Zero or Negative number is not allowed.");
		}

		m_FormatWidth = formatWidth;

		return;
	}

	/**
	 * Retrieve the format width
	 */
	public int getFormatWidth()
	{
		return m_FormatWidth;
	}

	/**
	 * Flag to check if decimal separator is always shown
	 */
	public boolean isDecimalSeparatorAlwaysShown()
	{
		// Reads section 0 only; the per-section form reads any section.
		return m_DecimalSeparatorAlwaysShown[0];
	}

	/**
	 * Flag to check if decimal separator is always shown
	 */
	public boolean isDecimalSeparatorAlwaysShown(int status)
	{
		return m_DecimalSeparatorAlwaysShown[status];
	}

	/**
	 * Set Decimal Separator
	 */
	public void setDecimalSeparatorAlwaysShown(boolean newValue)
	{
		// Only section 0 is changed.
		m_DecimalSeparatorAlwaysShown[0] = newValue;

		return;
	}

	/**
	 * Set decimal separator
	 */
	public void setDecimalSeparatorAlwaysShown(int status, boolean newValue)
	{
		m_DecimalSeparatorAlwaysShown[status] = newValue;

		return;
	}

	/**
	 * Identify the section of the pattern used for the given number
	 */
	private int identifySection(Number num)
	{
		// Without conditions the section follows the sign: positive gives 0, negative 1, zero 2.
		if (!m_UseCondition) {
			if (num instanceof Long) {
				if (((Long) num).longValue() > 0) {
					return 0;
				}
				else if (((Long) num).longValue() < 0) {
					return 1;
				}

				return 2;
			}
			else if (num instanceof Integer) {
				if (((Integer) num).intValue() > 0) {
					return 0;
				}
				else if (((Integer) num).intValue() < 0) {
					return 1;
				}

				return 2;
			}
			else if (num instanceof Double) {
				double dbl = ((Double) num).doubleValue();

				// For doubles, +0.0 goes to section 0 and -0.0 to section 1 through the reciprocal
				// test, so a double zero never reaches section 2.
				if (dbl > 0 || 
				    (dbl == 0 && (1 / dbl > 0))) {
					return 0;
				}
				else if ((dbl < 0) ||
					 (dbl == 0 && (1 / dbl < 0))) {
					return 1;
				}

				return 2;
			}
			else if (num instanceof BigDecimal) {
				if (((BigDecimal) num).signum() > 0) {
					return 0;
				}
				else if (((BigDecimal) num).signum() < 0) {
					return 1;
				}

				return 2;
			}
			else if (num instanceof BigInteger) {
				if (((BigInteger) num).signum() > 0) {
					return 0;
				}
				else if (((BigInteger) num).signum() < 0) {
					return 1;
				}

				return 2;
			}
			else {
				// format(Object) turns other Number types into double first, so only direct
				// callers could get here with another type.
				throw new IllegalArgumentException("Cannot format given Object as a Number");
			}
		}
		else {
			// In condition mode the value becomes a BigDecimal built from its decimal string, so
			// comparisons are exact on that text; a Double 0.1 compares as 0.1.
			BigDecimal xmum = null;

			if (num instanceof Long) {
				xmum = new BigDecimal(((Long) num).toString());
			}
			else if (num instanceof Integer) {
				xmum = new BigDecimal(((Integer) num).toString());
			}
			else if (num instanceof BigDecimal) {
				xmum = (BigDecimal) num;
			}
			else if (num instanceof BigInteger) {
				xmum = new BigDecimal(((BigInteger) num).toString());
			}
			else if (num instanceof Double) {
				xmum = new BigDecimal(((Double) num).toString());
			}
			else {
				throw new IllegalArgumentException("Cannot format given Object as a Number");
			}

			// Section 2 is the fallback when neither condition matches.
			int status = 2;

			boolean conditionMatched = false;
			int compare_result = 0;

			// Only the conditions of the first two sections are tested, in order, and the first
			// match wins. reset leaves >0 and <0 in place for any section the pattern gives no
			// bracket, so with "[>100]0;0;0" a value of -5 still picks section 1 and 50 picks
			// section 2.
			for (int i = 0; i < 2; i++) {
				conditionMatched = false;
				// BigDecimal.compareTo yields exactly -1, 0 or 1, which the greater-than and
				// less-than cases below test for.
				compare_result = xmum.compareTo(m_ConditionValues[i]);

				switch (m_Conditions[i]) {
					// A "<>" condition never selects a section.
					case CONDITION_NOT_EQUAL_TO:
						// Not Used
						break;

					case CONDITION_GREATER_THAN_OR_EQUAL_TO:
						if (compare_result >= 0) {
							status = SECTIONS[i];
							conditionMatched = true;
						}
						break;

					case CONDITION_LESS_THAN_OR_EQUAL_TO:
						if (compare_result <= 0) {
							status = SECTIONS[i];
							conditionMatched = true;
						}
						break;

					case CONDITION_EQUAL_TO:
						if (compare_result == 0) {
							status = SECTIONS[i];
							conditionMatched = true;
						}
						break;

					case CONDITION_GREATER_THAN:
						if (compare_result == 1) {
							status = SECTIONS[i];
							conditionMatched = true;
						}
						break;

					case CONDITION_LESS_THAN:
						if (compare_result == -1) {
							status = SECTIONS[i];
							conditionMatched = true;
						}
						break;
				}

				if (conditionMatched) {
					break;
				}
			}

			return status;
		}
	}

	/**
	 * appendAffix() - appends the prefix or suffix of the section and returns its length
	 */
	private int appendAffix(StringBuffer buffer, int status, boolean isPrefix)
	{
		// The returned length lets callers find where the prefix ends or the suffix begins when
		// inserting repeat padding.
		String affix = null;

		if (isPrefix) {
			affix = m_Prefixes[status];
		}
		else {
			affix = m_Suffixes[status];
		}

		buffer.append(affix);

		return affix.length();
	}

	/**
	 * appendAffix2() - appends the second prefix of the section and returns its length
	 */
	private int appendAffix2(StringBuffer buffer, int status)
	{
		// The second prefix holds the prefix text written after a repeat marker, so padding
		// inserted at the end of the first prefix falls between the two.
		String affix = m_Prefixes2[status];
		buffer.append(affix);

		return affix.length();
	}

	/**
	 * subformat() - formats the digits held in m_DigitList with the given section
	 */
	private StringBuffer subformat(StringBuffer result, FieldPosition fieldPosition, int status, boolean isLong, boolean isNegative)
	{
		// The section color is recorded here, so getColor reflects this call.
		m_Color = m_Colors[status];

		char zero = m_Symbols.mZeroDigit;
		// Code 32 is the blank written for '?' placeholders and for separators inside the
		// blank-padded area.
		char digitSpace = 32;
		// Digits in the list are stored as '0' to '9'; adding this offset maps them onto the
		// symbols' zero digit.
		int zeroDelta = zero - '0';
		char grouping = m_Symbols.mGroupingSeparator;
		// Currency patterns use the monetary separator instead of the decimal separator.
		char decimal = m_IsCurrencyFormat ? m_Symbols.mMonetarySeparator : m_Symbols.mDecimalSeparator;

		// Setup DigitList's Senario
		if (m_DigitList.isZero()) {
			m_DigitList.mDecimalAt = 0;
		}

		int startLength = result.length();

		// Prefix and second prefix are written before any digits; their lengths feed the
		// general-format width checks and the repeat padding.
		int prefixLength = appendAffix(result, status, true);
		int prefix2Length = appendAffix2(result, status);

		// Field 0 is the integer field, field 1 the fraction field
		int field = fieldPosition.mField;

		int beginIndex = result.length();

		int fractionBegin = -1;
		int fractionEnd = -1;

		// Field 0 starts at the first digit position; its end, and both ends of field 1, are left
		// at -1 until a layout writes them.
		if (field == 0) {
			fieldPosition.mBeginIndex = beginIndex;
			fieldPosition.mEndIndex = fractionBegin;
		}
		else if (field == 1) {
			fieldPosition.mBeginIndex = fractionEnd;
			fieldPosition.mEndIndex = fractionBegin;
		}

		// -1 means the section's own maximum fraction digits are used; the general-format branch
		// may set a smaller count.
		int fractionDigits = -1;

		boolean isWidth = false;

		// Room reserved for the exponent part, exponent symbol, sign and two digits, plus one more
		// character when the number is negative.
		int minExponentLength = isNegative ? 5 : 4;
		// The general format never shows more than this many characters of digits.
		int maxFormatLength = 11;

		// General format: fit the number into the format width and
		// switch to scientific notation when it does not fit.
		if (m_General_Format) {
			int totalFormatLength = prefixLength + prefix2Length + m_Suffixes[status].length();
			// When there are no affixes and decimalAt is 0 (a value below 1), the leading zero
			// still takes a column, so 1 is used.
			int decimalAt = (totalFormatLength + m_DigitList.mDecimalAt != 0) ? m_DigitList.mDecimalAt : 1;
			// Total width if every stored digit were shown, plus one for the decimal point unless
			// the value is a long.
			int noneFractionLength = totalFormatLength + m_DigitList.mCount;
			if (!isLong) {
				noneFractionLength += 1;
			}

			int formatLength = minExponentLength + totalFormatLength;

			// A width of 0 means none was ever set: the first general-format call fixes it at 12
			// for this instance, and goes scientific if the integer part has more than 11 digits,
			// e.g. 123456789012.
			if (m_FormatWidth == 0) {
				m_FormatWidth = maxFormatLength + 1;

				if (m_DigitList.mDecimalAt > maxFormatLength) {
					isWidth = true;
				}
			}
			else if ((m_FormatWidth < decimalAt) || (decimalAt > maxFormatLength)) {
				if (m_FormatWidth > formatLength) {
					isWidth = true;
				}
			}
			else if ((m_FormatWidth < noneFractionLength) || (noneFractionLength > maxFormatLength)) {
				fractionDigits = m_FormatWidth - decimalAt - 1;

				int tempLength = maxFormatLength - decimalAt;

				if (fractionDigits > tempLength) {
					fractionDigits = tempLength;
				}

				int fractionWidth = m_FormatWidth - totalFormatLength;

				// One column is given up for the decimal point, and for values below 1 (decimalAt
				// 0) a second one for the leading zero.
				if ((fractionWidth > m_DigitList.mDecimalAt) && (--fractionWidth > 0) && (m_DigitList.mDecimalAt == 0)) {
					--fractionWidth;
				}

				int fractionDigit = fractionWidth;

				if (fractionDigit > maxFormatLength) {
					fractionDigit = maxFormatLength;
				}

				// The digits are re-rounded to the computed count; the magnitude is passed, since
				// the sign comes from the affixes.
				m_DigitList.set(m_DigitList.getBigDecimal(isNegative ? false : true), fractionDigit, false, m_RoundingMode);

				// Rounding can carry into a new integer digit, so the fit is checked again and
				// scientific layout is chosen if there is room for it.
				if ((m_FormatWidth < (totalFormatLength + m_DigitList.mDecimalAt)) && (m_FormatWidth > formatLength)) {
					isWidth = true;
				}
			}
		}

		// Scientific layout for general format: one integer digit, the separator, further digits,
		// then the exponent symbol, a plus sign and an exponent of at least two digits.
		if (isWidth) {
			int exponentDigits = 1;
			// Digits left after one column and the exponent part: width 12 for a positive number
			// gives 12 - 1 - 4 = 7.
			int countDigits = this.m_FormatWidth - 1 - minExponentLength;

			// At least one digit is always written.
			if (countDigits == 0) {
				countDigits = 1;
			}

			// No more digits than the list holds, and never more than maxFormatLength -
			// minExponentLength (7 when positive).
			if (countDigits > m_DigitList.mCount) {
				countDigits = m_DigitList.mCount;
			}

			// Limit countDigits to the maximum format length
			int maxCountDigits = maxFormatLength - minExponentLength;

			if (countDigits > maxCountDigits) {
				countDigits = maxCountDigits;
			}

			beginIndex = result.length();

			// The list is rebuilt from its own value rounded to countDigits, as BigInteger for
			// long input and BigDecimal otherwise; e.g. 123456789012345 rounds to 1234568 with
			// decimalAt 15.
			if (isLong) {
				m_DigitList.set(m_DigitList.getBigInteger(isNegative ? false : true), countDigits, m_RoundingMode);
			}
			else {
				m_DigitList.set(m_DigitList.getBigDecimal(isNegative ? false : true), countDigits, false, m_RoundingMode);
			}

			// Rounding can shorten the list, e.g. by trailing zeros, so the count is capped again.
			if (countDigits > m_DigitList.mCount) {
				countDigits = m_DigitList.mCount;
			}

			for (int j = 0; j < countDigits; j++) {
				// The separator goes after the first digit.
				if (j == exponentDigits) {
					result.append(decimal);
					fractionBegin = result.length();
				}

				if (j < m_DigitList.mCount) {
					result.append(m_DigitList.mDigits[j]);
				}
				else {
					result.append(zero);
				}
			}

			if (beginIndex == -1) {
				beginIndex = result.length();
			}

			if (fractionBegin == -1) {
				fractionBegin = result.length();
			}

			if (field == 0) {
				fieldPosition.mEndIndex = beginIndex;
			}
			else if (field == 1) {
				fieldPosition.mBeginIndex = fractionBegin;
				fieldPosition.mEndIndex = fractionBegin;
			}

			result.append(m_Symbols.mExponential);

			result.append(m_Symbols.mPlusSign);
			// The exponent is decimalAt minus the single integer digit: decimalAt 15 gives 14, so
			// the example above prints as 1.234568E+14 with the usual symbols.
			int exponent = m_DigitList.mDecimalAt - exponentDigits;

			// Single-digit exponents get a leading zero, e.g. 5 becomes 05.
			if (exponent < 10) {
				result.append(zero);
				result.append(exponent);
			}
			else {
				result.append(exponent);
			}

			fractionEnd = result.length();

			if (field == 1) {
				fieldPosition.mEndIndex = fractionEnd;
			}
		}
		else if (m_UseExponentialNotation[status]) {
			int decimalAt = m_DigitList.mDecimalAt;
			int maxIntDigits = getMaximumIntegerDigits(status);
			int minIntDigits = getMinimumIntegerDigits(status);
			int expDigits;

			// When more integer placeholders are allowed than required, the exponent is a multiple
			// of the maximum: with "##0.##E0" (max 3) 12345 has decimalAt 5, so the exponent is
			// ((5 - 1) / 3) * 3 = 3 and the mantissa 12.345.
			if (maxIntDigits > 1 && 
			    maxIntDigits > minIntDigits) {
				// The exponent is a multiple of the maximum integer digits
				if (decimalAt >= 1) {
					expDigits = ((decimalAt - 1) / maxIntDigits) * maxIntDigits; 
				}
				else {
					// Values below 1 round the exponent down to a multiple too: 0.00012 has
					// decimalAt -3, giving ((-3 - 3) / 3) * 3 = -6 and mantissa 120.
					expDigits = ((decimalAt - maxIntDigits) / maxIntDigits) * maxIntDigits; 
				}

				minIntDigits = 1;
			}
			else {
				// Otherwise exactly the minimum integer digits precede the point: with "0.00E0",
				// 12345 has decimalAt 5, exponent 4, and prints as 1.23E4.
				expDigits = decimalAt - minIntDigits;
			}

			// minimumDigits and outDigits bound how many mantissa positions the loop visits;
			// minOutDigits limits which get a character, so missing fraction digits are
			// zero-filled only up to the minimum.
			int minimumDigits = minIntDigits + getMinimumFractionDigits(status);
			int intDigits = m_DigitList.isZero() ? minIntDigits : m_DigitList.mDecimalAt - expDigits;

			if (minimumDigits < intDigits) {
				minimumDigits = intDigits;
			}

			int outDigits = intDigits + getMaximumFractionDigits(status);

			if (minimumDigits > outDigits) {
				outDigits = minimumDigits;
			}

			int minOutDigits = intDigits + getMinimumFractionDigits(status);

			if (m_DigitList.mCount > minOutDigits) {
				minOutDigits = m_DigitList.mCount;
			}

			int beforeDecimal = -1;

			// The separator is written on reaching the first fraction position, so it appears only
			// when fraction positions exist.
			for (int digitNum = 0; digitNum < outDigits; digitNum++) {
				if (digitNum == intDigits) {
					beforeDecimal = result.length();
					result.append(decimal);
					fractionBegin = result.length();
				}

				if (digitNum < minOutDigits) {
					result.append((digitNum < m_DigitList.mCount) ? ((char) (m_DigitList.mDigits[digitNum] + zeroDelta)) : zero);
				}
			}

			if (beforeDecimal == -1) {
				beforeDecimal = result.length();
			}

			if (fractionBegin == -1) {
				fractionBegin = result.length();
			}

			if (field == 0) {
				fieldPosition.mEndIndex = beforeDecimal;
			}
			else if (field == 1) {
				fieldPosition.mBeginIndex = fractionBegin;
				fieldPosition.mEndIndex = fractionBegin;
			}

			result.append(m_Symbols.mExponential);

			// Zero always gets exponent 0, whatever decimalAt was.
			if (m_DigitList.isZero()) {
				expDigits = 0;
			}

			// Negative exponents always carry the minus sign; positive ones get a plus sign only
			// when the pattern had "E+".
			if (expDigits < 0) {
				expDigits = -expDigits;
				result.append(m_Symbols.mMinusSign);
			}
			else if (m_UseExponentialSign[status]) {
				result.append(m_Symbols.mPlusSign);
			}

			// The mantissa digits are no longer needed, so the list is reused for the exponent's
			// digits while the caller still holds its lock.
			m_DigitList.set(expDigits, m_RoundingMode);

			// The exponent is left-padded with zeros up to the pattern's exponent digit count:
			// "E00" with exponent 3 prints 03.
			for (int i = m_DigitList.mDecimalAt; i < m_MinExponentDigits[status]; i++) {
				result.append(zero);
			}

			for (int i = 0; i < m_DigitList.mDecimalAt; i++) {
				result.append((i < m_DigitList.mCount) ? ((char) (m_DigitList.mDigits[i] + zeroDelta)) : zero);
			}

			fractionEnd = result.length();

			if (field == 1) {
				fieldPosition.mEndIndex = fractionEnd;
			}
		}
		else {
			// Sections without digit placeholders, such as pure text sections, write only their
			// affixes here.
			if (m_DigitShown[status]) {
				int minIntDigits = getMinimumIntegerDigits(status);

				boolean useGrouping = isGroupingUsed(status);

				boolean hasGrouping = false;

				int origDecimalAt = m_DigitList.mDecimalAt;

				// Shown integer digits widen to the value's actual integer digits, but never
				// beyond the section maximum.
				if (m_DigitList.mDecimalAt > 0) {
					if (minIntDigits < m_DigitList.mDecimalAt) {
						minIntDigits = m_DigitList.mDecimalAt;
					}
				}

				int maxIntDigits = getMaximumIntegerDigits(status);

				if (minIntDigits > maxIntDigits) {
					minIntDigits = maxIntDigits;
				}

				// Print the integer
				beginIndex = result.length();

				int group = 0;

				StringBuffer temp = new StringBuffer();

				for (int i = 1; i <= minIntDigits; ++i) {
					char digit = zero;

					// The first group from the right uses the first grouping size, later groups
					// the second one.
					group = hasGrouping ? m_SecondGroupingSize[status] : m_FirstGroupingSize[status];

					// origDecimalAt counts down through the value's integer digits; once it
					// reaches 0, the remaining positions are pattern padding.
					if (origDecimalAt > 0) {
						origDecimalAt -= 1;
						digit = (char) (m_DigitList.mDigits[origDecimalAt] + zeroDelta);

						// Positions past the stored digits are trailing integer zeros the list
						// does not hold: 1200 is stored as digits 12 with decimalAt 4.
						if (origDecimalAt < m_DigitList.mCount) {
							temp.insert(0, digit);
						}
						else {
							temp.insert(0, zero);
						}

						if (useGrouping) {
							if (group != 0) {
								// After the first group, separators fall every second-size digits:
								// with sizes 3 and 2, 1234567 gets separators after digits 3 and
								// 5, giving 12,34,567.
								if (((i - (hasGrouping ? m_FirstGroupingSize[status] : 0)) % group) == 0) {
									// No separator is written before the leftmost real digit,
									// unless padding positions still follow it.
									if (m_DigitList.mDecimalAt != i) {
										if (i <= minIntDigits) {
											// Separator slots inside the '?' padding area become
											// blanks, keeping columns aligned across rows.
											if ((i > (minIntDigits - m_IntegerSpaceCount[status])) && 
											     i > m_DigitList.mDecimalAt) {
												temp.insert(0, digitSpace);
											}
											else {
												temp.insert(0, grouping);
											}

											hasGrouping = true;
										}
									}
									else if (i < minIntDigits) {
										if (i < (minIntDigits - m_IntegerSpaceCount[status])) {
											temp.insert(0, grouping);
										}
										else {
											temp.insert(0, digitSpace);
										}

										hasGrouping = true;
									}
								}
							}
						}
					}
					else {
						// Padding beyond the value's digits is '0', except in the leftmost
						// spaceLeftCount positions, which are blanks: "??0" formats 5 as two
						// blanks then 5.
						if (i <= (minIntDigits - m_IntegerSpaceCount[status])) {
							temp.insert(0, zero);
						}
						else {
							temp.insert(0, digitSpace);
						}
						
						if (useGrouping) {
							if (group != 0) {
								// Grouping inside padding follows the same spacing, but only below
								// minIntDigits, so no separator precedes the leftmost padding
								// position.
								if (((i - (hasGrouping ? m_FirstGroupingSize[status] : 0)) % group) == 0) {
									if (i < minIntDigits) {
										hasGrouping = true;

										if (i < (minIntDigits - m_IntegerSpaceCount[status])) {
											temp.insert(0, grouping);
										}
										else {
											temp.insert(0, digitSpace);
										}
									}
								}
							}
						}
					}
				}
				
				// In condition mode no "-" is added to section 1's prefix, so the minus sign is
				// put in front of the integer text here instead.
				if (isNegative && m_UseCondition) {
					temp.insert(0, m_Symbols.mMinusSign);
				}

				result.append(temp.toString());

				// Field 0 ends where the integer text ends.
				fractionBegin = result.length();

				if (field == 0) {
					fieldPosition.mEndIndex = fractionBegin;
				}

				if (m_UseFraction[status]) {
					// Zero in a fraction section prints "0" followed by blanks as wide as a blank,
					// the numerator, the slash and the denominator: one-digit "?/?" gives 4
					// blanks.
					if (m_DigitList.isIntegral() && m_DigitList.isZero()) {
						if (m_DigitList.isZero()) {
							result.append("0");

							// Pad to the width of the fraction part
							int space = (m_MinFractionDigits[status] * 2) +
								    1 + 1;

							for (int i = 0; i < space; ++i) {
								result.append(" ");
							}
						}

						fractionBegin = result.length();

						if (field == 1) { 
							fieldPosition.mBeginIndex = fractionBegin;
							fieldPosition.mEndIndex = fractionBegin;
						}
					}
					else {
						// Only the part below 1 becomes the fraction; 3.25 gives 0.25.
						double fractionalDigit = m_DigitList.getDouble() % 1;

						// A blank separates the whole number from the fraction when any integer
						// text was written or the value is negative.
						if ((temp.length() > 0) || isNegative) {
							result.append(" ");
						}

						fractionBegin = result.length();

						if (field == 1) {
							fieldPosition.mBeginIndex = fractionBegin;
							fieldPosition.mEndIndex = fractionBegin;
						}
					
						int[] intValue = null;
						// A fixed denominator rounds to the nearest step: 0.3 over 8 gives 2/8,
						// which is not reduced.
						if (m_FractionNum[status] != -1) {
							intValue = getFractionValue(fractionalDigit, m_FractionNum[status]);
						}
						else {
							// Otherwise the closest fraction whose denominator fits the pattern's
							// placeholder count is searched for.
							intValue = getCloseFractionValue(fractionalDigit, m_MinFractionDigits[status]);
						}
							
						String result1 = Integer.toString(intValue[0]);
						String result2 = Integer.toString(intValue[1]);

						// The numerator is padded on the left and the denominator on the right up
						// to the placeholder count, so slashes line up, e.g. 1/4 under "??/??"
						// becomes " 1/4 ".
						if (result1.length() < m_MinFractionDigits[status]) {
							for (int i = 0; i < (m_MinFractionDigits[status] - result1.length()); ++i) {
								result1  = new StringBuffer().append(" ").append(result1).toString();	
							}
						}

						if (result2.length() < m_MinFractionDigits[status]) {
							for (int i = 0; i < (m_MinFractionDigits[status] - result2.length()); ++i) {
								result2 = new StringBuffer().append(result2).append(" ").toString();
							}
						}

						result.append(new StringBuffer().append(result1).append("/" ).append(result2).toString());
					}
				}
				else {
					int decimalAt = (m_DigitList.mDecimalAt > 0) ? m_DigitList.mDecimalAt : 0;
					// A general-format override of the fraction digit count takes precedence over
					// the section's maximum.
					int maxFraction = (fractionDigits == -1) ? getMaximumFractionDigits(status) : fractionDigits;
					int min = getMinimumFractionDigits(status);
					int max = (maxFraction > min) ? maxFraction : min;

					// condition1 is true when no fraction digit will be written: the minimum is
					// zero and either the value is a long or no stored digit lies after the point.
					boolean condition1 = !((min > 0) || (!(isLong) && (decimalAt < m_DigitList.mCount)));

					// When nothing at all was written for the integer, a single zero is, so "#"
					// formats 0 as 0.
					if (condition1 && (result.length() == beginIndex)) {
						result.append(zero);
					}

					// The separator appears when fraction digits follow, or when the pattern put
					// it first or last among its placeholders, as in "0.".
					if (m_DecimalSeparatorAlwaysShown[status] || (!condition1)) {
						result.append(decimal);
					}

					fractionBegin = result.length();

					if (field == 1) {
						fieldPosition.mBeginIndex = fractionBegin;
						fieldPosition.mEndIndex = fractionBegin;
					}

					// Writes up to max fraction digits; past the minimum the loop stops once the
					// stored digits run out, so optional '#' positions write nothing.
					for (int i = 0; ((i < max) && ((i < min)  || (!(isLong) && (decimalAt < m_DigitList.mCount)))); ++i) {
						// Positions before the first significant digit are zeros: 0.05 has
						// decimalAt -1, so position 0 writes 0 and position 1 writes the stored 5.
						if (-i - 1 > m_DigitList.mDecimalAt - 1) {
							// Trailing '?' positions print blanks instead of zeros: "0.0??"
							// formats 1.5 as 1.5 followed by two blanks.
							if (i < (max - m_FractionSpaceCount[status])) {
								result.append(zero);
							}
							else	{
								result.append(digitSpace);
							}
						}
						else if (!(isLong) && ((decimalAt < m_DigitList.mCount) && (decimalAt >= 0))) {
							result.append((char) (m_DigitList.mDigits[decimalAt++] + zeroDelta));
						}
						else {
							if (i < (max - m_FractionSpaceCount[status])) {
								result.append(zero);
							}
							else {
								result.append(digitSpace);
							}
						}
					}
				}
			}
		}

		fractionEnd = result.length();

		if (field == 1) {
			fieldPosition.mEndIndex = fractionEnd;
		}

		result.length();

		// The suffix goes after the digits, and padding is applied to the whole text, prefix and
		// suffix included.
		int suffixLength = appendAffix(result, status, false);

		addRepeatChars(result, fieldPosition, prefixLength, suffixLength, status);

		// Output longer than a set width is replaced by exactly width '#' characters, e.g. width 5
		// turns 123456 into #####. The returned buffer is then a new one holding only that run,
		// and both fields span it.
		if ((m_FormatWidth > 0) &&
			(result.length() > this.m_FormatWidth)) {
			StringBuffer delimeter = new StringBuffer();

			for (int i =0; i < this.m_FormatWidth; ++i) {
				delimeter.append("#");
			}

			if (field == 0) {
				fieldPosition.mBeginIndex = 0;
				fieldPosition.mEndIndex = this.m_FormatWidth;
			}
			else if (field == 1) {
				fieldPosition.mBeginIndex = 0;
				fieldPosition.mEndIndex = this.m_FormatWidth;
			}

			return delimeter;
		}

		return result;
	}

	/**
	 * addRepeatChars() - pads the result to the format width with the section's repeat character
	 */
	private void addRepeatChars(StringBuffer result, FieldPosition fieldPosition, int prefixLength, int suffixLength, int status)
	{
		// Padding happens only with a width and a repeat marker in the section; the gap is width
		// minus the current length.
		if (m_FormatWidth > 0) {
			int pos = m_RepeatPositions[status];

			if (pos != -1) {
				int repeatLength = m_FormatWidth - result.length();

				if (repeatLength > 0) {
					String repeatStr = "";

					for (int i = 0; i < repeatLength; ++i) {
						// The fill is one repeat character per missing column: "*-0" at width 6
						// turns 42 into ----42.
						repeatStr = new StringBuffer().append(repeatStr).append(m_RepeatChars[status]).toString();
					}

					// The position was fixed by applyPattern according to where the marker stood,
					// before or after the prefix text, or before or after the suffix text.
					switch (pos) {
						case REPEAT_BEFORE_PREFIX:
							result.insert(0, repeatStr);
							break;

						case REPEAT_AFTER_PREFIX:
							result.insert(prefixLength, repeatStr);
							break;

						case REPEAT_BEFORE_SUFFIX:
							result.insert(result.length() - suffixLength, repeatStr);
							break;

						case REPEAT_AFTER_SUFFIX:
							result.append(repeatStr);
							break;

						default:
							break;
					}

					// Insertions on the prefix side move the digits right, so the field indices
					// shift by the same amount; suffix-side padding leaves them as they are.
					if ((pos == REPEAT_BEFORE_PREFIX) || (pos == REPEAT_AFTER_PREFIX)) {
						fieldPosition.setBeginIndex(fieldPosition.getBeginIndex() + repeatLength);
						fieldPosition.setEndIndex(fieldPosition.getEndIndex() + repeatLength);
					}
				}
			}
		}

		return;
	}

	/**
	 * applyPattern() - parses the pattern into up to four sections;
	 * when localized is true the pattern uses the localized symbols
	 */
	private void applyPattern(String originalPattern, boolean localized)
	{
		// Defaults are the fixed pattern characters; in localized mode each is replaced by its
		// counterpart in the symbols.
		char zeroDigit = PATTERN_ZERO_DIGIT;
		char grouping = PATTERN_GROUPING_SEPARATOR;
		char digit = PATTERN_DIGIT;
		char patternSeparator = PATTERN_SEPARATOR;
		char exponent = PATTERN_EXPONENT;
		char plusSign = PATTERN_PLUS;
		char minusSign = PATTERN_MINUS;
		// Code 47 is the slash, the same character as PATTERN_FLACTION.
		char fractionalSign = 47;
		char space = PATTERN_SPACE;
		char repeat = PATTERN_REPEAT;
		char skipChar = PATTERN_SKIP;
		char text = PATTERN_TEXT;
		char decimalSeparator = PATTERN_DECIMAL_SEPARATOR;
		char perMill = PATTERN_PER_MILLE;
		char percent = PATTERN_PERCENT;
		char escape = PATTERN_DISPLAY_CHAR;

		m_OriginalPattern = originalPattern;

		if (localized) {
			zeroDigit = m_Symbols.mZeroDigit;
			grouping = m_Symbols.mGroupingSeparator;
			decimalSeparator = m_Symbols.mDecimalSeparator;
			percent = m_Symbols.mPercent;
			perMill = m_Symbols.mPerMill;
			digit = m_Symbols.mDigit;
			patternSeparator = m_Symbols.mPatternSeparator;
			exponent = m_Symbols.mExponential;
			exponent = Character.toUpperCase(exponent);
			minusSign = m_Symbols.mMinusSign;
			plusSign = m_Symbols.mPlusSign;
			fractionalSign = m_Symbols.mFraction;	
			space = m_Symbols.mSpace;
			repeat = m_Symbols.mRepeat;
			skipChar = m_Symbols.mSkip;
			text = m_Symbols.mText;
			escape = m_Symbols.mChar;
		}

		// All sections are cleared first, so values from an earlier pattern do not carry into
		// sections this pattern defines.
		reset();

		boolean isSecondaryExist = false;
		m_IsCurrencyFormat = false;
		m_General_Format = false;

		// multiplier is declared once, outside the section loop, and each section stores its
		// current value through setMultiplier.
		int multiplier = 1;

		int patternStart = 0;
		int maxStatus = 3;

		// "General" (or any pattern starting with it) and a lone "@" become "#.##########" with
		// width fitting, so any further text after "General" is ignored.
		if (originalPattern.startsWith("General") || originalPattern.equals("@") ) {
			originalPattern = "#.##########";
			m_General_Format = true;
		}

		// One section per pattern separator, at most four sections
		for (int status = 0; (status <= maxStatus) && (patternStart < originalPattern.length()); ++status) {
			m_UseExponentialNotation[status] = false;
			m_UseExponentialSign[status] = false;
			m_DigitShown[status] = false;
			m_TextPlaceHolderShown[status] = false;
			m_DecimalSeparatorAlwaysShown[status] = false;
			m_UseFraction[status] = false;
			m_FractionNum[status] = -1;
			m_RepeatChars[status] = null;
			m_RepeatPositions[status] = -1;

			int decimalPos = -1;
			int scale = 0;
			int digitLeftCount = 0;
			int spaceLeftCount = 0;
			int zeroDigitCount = 0;
			int spaceRightCount = 0;
			int digitRightCount = 0;
			byte groupSize = -1;
			byte secondGroup = -1;
			int repeatPos = -1;
			boolean inQuote = false;
			StringBuffer p_buffer = new StringBuffer();
			StringBuffer s_buffer = new StringBuffer();
			StringBuffer p2_buffer = new StringBuffer();
			boolean seenGrouping = false;

			// 0: prefix, 1: number part, 2: suffix
			int state = 0;
			StringBuffer temp = p_buffer;

			/* Determine the Subpattern state and calculate the parameter */
			for (int pos = patternStart; pos < originalPattern.length(); ++pos) {
				char character = originalPattern.charAt(pos);

				switch (state) {
					case 0:
					case 2:
						// Inside quotes every character is literal; a doubled quote is stored as
						// an escaped quote pair, and a single quote closes the quoted run.
						if (inQuote) {
							if (character == '"') {
								if (((pos + 1) < originalPattern.length()) &&
								    (originalPattern.charAt(pos + 1) == '"')) {
									temp.append(QUOTE).append(QUOTE);
									++pos;

									if (pos == originalPattern.length()) {
										patternStart = pos + 1;
									}
								}
								else {
									inQuote = false;
								}

								// Each branch that consumes the last character moves patternStart
								// to the end, which is what stops the outer section loop.
								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}
						}
						else {
							// The first placeholder, grouping or decimal character switches to the
							// number state; pos is stepped back so state 1 reads the same
							// character.
							if (character == digit ||
							    character == zeroDigit ||
							    character == space ||
							    character == grouping ||
							    character == decimalSeparator) { 
								if (m_TextPlaceHolderShown[status]) {
									throw new IllegalArgumentException("Unexpected '#' in pattern \"" + m_OriginalPattern + '"');
								}

								m_DigitShown[status] = true;
								state = 1;
								--pos;

								continue;
							}
							else if (character == CURRENCY_SIGN) {
								// A doubled sign stands for the international currency symbol
								boolean doubled = (((pos + 1) < originalPattern.length()) && (originalPattern.charAt(pos + 1) == CURRENCY_SIGN));

								if (doubled) {
									++pos;
								}

								m_IsCurrencyFormat = true;
								temp.append(doubled ? "\"\u00A4\u00A4": "\"\u00A4" );

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}
							else if (character == '"') {
								if (((pos + 1) < originalPattern.length()) &&
								    (originalPattern.charAt(pos + 1) == '"')) {
									temp.append(QUOTE).append(QUOTE);
									++pos;
								}
								else {
									inQuote = true;
								}

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}
							else if (character == patternSeparator) {
								if (status == maxStatus) {
									throw new IllegalArgumentException("Unquoted special character '" + character + "' in pattern \"" + originalPattern + '"');
								}

								patternStart = pos + 1;
								pos = originalPattern.length();

								continue;
							}

							else if (character == percent) { 
								// Replaced with the localized percent symbol when the affix is expanded
								if (multiplier != 1) {
									throw new IllegalArgumentException("Too many percent/permille characters in pattern \""
								        + originalPattern + '"');
								}

								multiplier = 100;
								temp.append("\"%");

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}
							else if (character == perMill) {
								if (multiplier != 1) {
									throw new IllegalArgumentException("Too many percent/permille characters in pattern \""
											+ originalPattern + '"');
								}

								multiplier = 1000;
								temp.append("\"\u2030");

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}
							else if (character == minusSign) {
								// Replaced with the localized minus sign when the affix is expanded
								temp.append("\"-");

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}
							else if (character == repeat) {
								if (state == 0) { 
									if (temp.length() == 0) {
										repeatPos = REPEAT_BEFORE_PREFIX;
									}
									else {
										repeatPos = REPEAT_AFTER_PREFIX;
									}
								}
								else if (state == 2) {
									if (temp.length() == 0) {
										repeatPos = REPEAT_BEFORE_SUFFIX;
									}
									else {
										repeatPos = REPEAT_AFTER_SUFFIX;
									}
								}

								if ((pos + 1) < originalPattern.length()) {
									m_RepeatChars[status] = String.valueOf(originalPattern.charAt(pos + 1));
								}

								++pos;

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}

							else if (character == skipChar) {
								// "_x" reserves room with a single blank; it is placed in the
								// suffix when it ends the section (followed by a separator or the
								// end), else in the current affix.
								if ((pos + 1) < originalPattern.length()) {
									m_SkipChars[status] = String.valueOf(originalPattern.charAt(pos + 1));
								}

								if (((pos + 2) < originalPattern.length()) && (originalPattern.charAt(pos + 2) == patternSeparator)) {
									s_buffer.append("\" ");
								}
								else if ((originalPattern.length() == (pos + 2))) {
									s_buffer.append("\" ");
								}
								else {
									temp.append("\" ");
								}

								++pos;

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}
								continue;
							}

							else if (character == text) {
								if (m_DigitShown[status]) {
									throw new IllegalArgumentException("Unexpected '@' in pattern \"" + m_OriginalPattern + '"');
								}

								m_TextPlaceHolderShown[status] = true;
								state = 1;

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}
							else if (character == escape) {
								if ((pos + 1) < originalPattern.length()) {
									if (m_RepeatChars[status] != null && state == 0) { 
										p2_buffer.append(originalPattern.charAt(pos + 1));
									}
									else {
										temp.append(originalPattern.charAt(pos + 1));
									}
								}

								++pos;

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}

								continue;
							}

							else if (character == '[') {	
								boolean isAvailable = false;

								StringBuffer tempBuffer = new StringBuffer();

								while (true) {
									++pos;

									if (pos >= originalPattern.length()) {
										break;
									}

									if (originalPattern.charAt(pos) == ']') {
										break;
									}

									tempBuffer.append(originalPattern.charAt(pos));
								}

								String tempStr = tempBuffer.toString();

								// Color names must match exactly, including case.
								for (int i = 0; i < COLOR_FORMAT_MASKS.length; ++i) {
									if (COLOR_FORMAT_MASKS[i].equals(tempStr)) {
										m_Colors[status] = COLOR_NUMS[i];
										isAvailable = true;

										break;
									}
								}

								if (!isAvailable) {
									// Operators are tried in table order, so ">=" is found before
									// ">" or "="; the number after the operator becomes the
									// section's condition value, e.g. "[>=100]" stores 100, and a
									// non-number throws.
									for (int i = 0; i < CONDITION_FORMAT_MASKS.length; ++i) {
										if (tempStr.indexOf(CONDITION_FORMAT_MASKS[i]) != -1) {
											m_Conditions[status] = CONDITION_NUMS[i];

											String value = tempStr.substring((tempStr.indexOf(CONDITION_FORMAT_MASKS[i]) + CONDITION_FORMAT_MASKS[i].length()), tempStr.length());

											try {
												BigDecimal decimal = new BigDecimal(value);
												m_ConditionValues[status] = decimal;

												isAvailable = true;
												m_UseCondition = true;
												break;
											}
											catch (NumberFormatException e) {
												throw new IllegalArgumentException("Condition is not defined properly with \"" + originalPattern + '"');
											}
										}
									}
								}

								// "[$AB-CD]" contributes its text between '$' and the first '-',
								// here AB; without '-', everything after '$' is used.
								if (!isAvailable && tempStr.startsWith("$")) { 
									String literalText = null;

									int index = tempStr.indexOf("-");

									if (index != -1) {
										literalText = tempStr.substring(1, index);
										isAvailable = true;
									}
									else {
										literalText = tempStr.substring(1, tempStr.length());
										isAvailable = true;
									}

									temp.append(literalText);
								}

								if (!isAvailable) {
									throw new IllegalArgumentException("Color or Condition is not defined properly with \"" + originalPattern + '"');
								}

								if (pos == (originalPattern.length() - 1)) {
									patternStart = pos + 1;
								}
								continue;
							}
						}

						// Unquoted date and time letters are rejected in affixes of number
						// patterns.
						if (!inQuote) {
							for (int i = 0; i < profibitedMask.length; i++) {
								if (character == profibitedMask[i]) {
									throw new IllegalArgumentException("'" + profibitedMask[i] + "' in \"" + m_OriginalPattern + '"' +
											" is not allowed to use in number formatting.");
								}
							}
						}

						// Once a repeat marker was seen in the prefix, further prefix literals go
						// into the second prefix.
						if (m_RepeatChars[status] != null && state == 0) {
							p2_buffer.append(character);
						}
						else {
							temp.append(character);
						}

						if (pos == (originalPattern.length() - 1)) {
							patternStart = pos + 1;
						}

						continue;
						/* End of prefix and suffix */
					case 1:
						// '#' may not follow a '0' or '?' in the integer part; before any such
						// character it counts as a left digit, otherwise as a right digit, and it
						// extends the current group.
						if (character == digit) {
							if (((zeroDigitCount > 0) && (decimalPos < 0)) ||
							    ((spaceLeftCount > 0) && (decimalPos < 0))) {
								throw new IllegalArgumentException("Unexpected '#' in pattern \"" + m_OriginalPattern + '"');
							}

							if (zeroDigitCount <= 0 && spaceLeftCount <= 0) {
								++digitLeftCount;
							}
							else {
								++digitRightCount;
							}

							if ((groupSize >= 0) && (decimalPos < 0)) {
								++groupSize;
							}
						}

						else if (character == space) {
							// '?' counts on the right once a '0' has been seen, else on the left.
							if (zeroDigitCount > 0) { 
								++spaceRightCount;
							}
							else {
								++spaceLeftCount;
							}

							if ((groupSize >= 0) && (decimalPos < 0)) {
								++groupSize;
							}
						}

						else if (character == zeroDigit) {
							// A '0' may not follow right-side '#' or '?' placeholders.
							if (spaceRightCount > 0 || 
							    digitRightCount > 0) {
								throw new IllegalArgumentException("Unexpected '0' in pattern \"" + m_OriginalPattern + '"');
							}

							++zeroDigitCount;

							if ((groupSize >= 0) && (decimalPos < 0)) {
								++groupSize;
							}
						}

						else if (character == grouping) {
							// A grouping separator at the end of the number part scales the number
							if (((pos + 1) < originalPattern.length()) &&
							    (originalPattern.charAt(pos + 1) == grouping)) {
								scale += (seenGrouping ? groupSize : 3);
							}
							else if (((pos + 1) < originalPattern.length()) &&
								 (originalPattern.charAt ((pos + 1)) == decimalSeparator)) {
								scale += (seenGrouping ? groupSize : 3);
							}
							else if (((pos + 1) < originalPattern.length()) &&
								 (originalPattern.charAt((pos + 1)) == patternSeparator)) {
								scale += (seenGrouping ? groupSize : 3);
							}
							else if (pos == (originalPattern.length() - 1)) {
								scale += (seenGrouping ? groupSize : 3);
							}
							else {
								// A comma inside the digits starts a new group; the previous
								// group's size becomes the secondary size.
								if (seenGrouping) {
									secondGroup = groupSize;
								}

								groupSize = 0;
								seenGrouping = true;
							}
						}

						else if (character == decimalSeparator) {
							// The decimal position is the number of placeholders read before it.
							if (decimalPos >= 0) {
								throw new IllegalArgumentException("Multiple decimal separators in pattern \"" + originalPattern + '"');
							}

							decimalPos = (spaceLeftCount + digitLeftCount + zeroDigitCount + digitRightCount + spaceRightCount);
						}

						else if (character == fractionalSign || 
							 character == Character.toLowerCase(fractionalSign)) {
							// Only one fraction slash is allowed per section; the suffix buffer is
							// restarted, which drops the blank between whole number and numerator
							// that subformat writes itself.
							if (m_UseFraction[status]) {
								throw new IllegalArgumentException("Multiple fraction symbols in pattern \"" + originalPattern + '"');
							}

							s_buffer = new StringBuffer();
							m_UseFraction[status] = true;
							m_MinFractionDigits[status] = 0;
							int pos1 = pos;

							// The numerator placeholders, back to the preceding blank, do not belong to the integer part
							int back = 0;

							// The numerator placeholders, back to the preceding blank, are taken
							// out of the integer counts; index 0 is never examined.
							while ((++back < pos) && (originalPattern.charAt(pos - back) != ' ')) {
								if (originalPattern.charAt(pos - back) == zeroDigit) {
									if (zeroDigitCount > 0) {
										--zeroDigitCount;
										--groupSize;
									}
								}
								else if (originalPattern.charAt(pos - back) == digit) {
									if (zeroDigitCount > 0) {
										if (digitRightCount > 0) {
											--digitRightCount;
											--groupSize;
										}
									}
									else if (digitLeftCount > 0) {
										--digitLeftCount;
										--groupSize;
									}
								}
								else if (originalPattern.charAt(pos - back) == space) {
									if (zeroDigitCount > 0) {
										if (spaceRightCount > 0) {
											--spaceRightCount;
											--groupSize;
										}
									}
									else if (spaceLeftCount > 0) {
										--spaceLeftCount;
										--groupSize;
									}
								}
							}

							++pos1;
							StringBuffer fixedDenominator = new StringBuffer();
							boolean hasDenominatorPlaceholder = false;

							// The denominator is either placeholders or a fixed number
							for(; pos1 < originalPattern.length(); ++pos1) {
								// The denominator is either placeholders, counted into
								// m_MinFractionDigits, or a fixed number, e.g. "# ?/16" stores 16
								// with two digits; mixing both throws.
								if (originalPattern.charAt(pos1) == zeroDigit || 
								    originalPattern.charAt(pos1) == digit ||
								    originalPattern.charAt(pos1) == space) {
									if (fixedDenominator.length() > 0) {
										throw new IllegalArgumentException("Malformed fraction pattern \"" + m_OriginalPattern + '"');
									}
									hasDenominatorPlaceholder = true;
									++m_MinFractionDigits[status];
								}
								else if (Character.isDigit(originalPattern.charAt(pos1))) {
									if (hasDenominatorPlaceholder) {
										throw new IllegalArgumentException("Malformed fraction pattern \"" + m_OriginalPattern + '"');
									}
									fixedDenominator.append(originalPattern.charAt(pos1));
								}
								else {
									break;
								}
							}

							if (fixedDenominator.length() > 0) {
								try {
									int k = Integer.parseInt(fixedDenominator.toString());
									m_FractionNum[status] = k;

									if (m_FractionNum[status] <= 0) {
										throw new IllegalArgumentException("Malformed fraction pattern \"" + m_OriginalPattern + '"');
									}

									m_MinFractionDigits[status] = Integer.toString(k).length();
								}
								catch (NumberFormatException nfe) {
									throw new IllegalArgumentException("Malformed fraction pattern \"" + m_OriginalPattern + '"');
								}
							}

							// Calls the bulk setter, which sets every section's maximum fraction
							// digits to 20.
							setMinimumFractionDigits(20);
							// pos is left one before the first character after the denominator, so
							// the loop's increment lands on it in the suffix state.
							pos = pos1;
							state = 2;
							temp = s_buffer;
							--pos;

							if (pos == (originalPattern.length() - 1)) {
								patternStart = pos + 1;
							}

							continue;
						}

						else if (character == exponent || 
							 character == Character.toLowerCase(exponent)) {
							// 'E' or 'e' may appear once; a following '+' turns on the exponent
							// plus sign, a '-' is skipped, and the 0, # and ? after it count as
							// minimum exponent digits, e.g. "0.00E+00" gives 2.
							if (m_UseExponentialNotation[status]) {
								throw new IllegalArgumentException("Multiple exponential symbols in pattern \"" + originalPattern + '"');
							}

							m_UseExponentialNotation[status] = true;

							if ((pos + 1) < originalPattern.length()) {
								if (originalPattern.charAt(pos + 1) == plusSign) {
									m_UseExponentialSign[status] = true;
									++pos;
								}	
								else if (originalPattern.charAt(pos + 1) == minusSign) {
									++pos;
								}
							}

							m_MinExponentDigits[status] = 0;

							for (++pos; pos < originalPattern.length(); ++pos) {
								if (originalPattern.charAt(pos) == zeroDigit || 
								    originalPattern.charAt(pos) == digit  || 
								    originalPattern.charAt(pos) == space) {
									++m_MinExponentDigits[status];
								}
								else if (originalPattern.charAt(pos) == plusSign || 
									 originalPattern.charAt(pos) == minusSign) {
								}
								else {
									break;
								}
							}

							// An exponent needs at least one integer placeholder and at least one
							// exponent digit.
							if (((digitLeftCount + spaceLeftCount + zeroDigitCount) < 1) || 
							    (m_MinExponentDigits[status] < 1)) {
								throw new IllegalArgumentException("Malformed exponential pattern \"" + m_OriginalPattern + '"');
							}

							state = 2;
							temp = s_buffer;
							--pos;

							if (pos == (originalPattern.length() - 1)) {
								patternStart = pos + 1;
							}

							continue;
						}
						else {
							// Any other character ends the number part and is read again as suffix
							// text.
							state = 2;
							temp = s_buffer;
							--pos;

							continue;
						}

						if (pos == (originalPattern.length() - 1)) {
							patternStart = pos + 1;
						}

						continue;
				}

				if (pos == (originalPattern.length() - 1)) {
					patternStart = pos + 1;
				}
			} // End for loop

			/* Determine the parameter */

			if (zeroDigitCount == 0 && 
			    digitLeftCount > 0 && 
			    decimalPos >= 0) {
				int n = decimalPos;

				if (n == 0) {
					++n;
				}

				digitRightCount = (digitLeftCount - n);
				digitLeftCount = (n - 1);
				zeroDigitCount = 1;
			}

			// The same rewrite for patterns built from '?' without '0'.
			if (zeroDigitCount == 0 && 
			    spaceLeftCount > 0 && 
			    decimalPos >= 0) {

				int n = decimalPos;

				if (n == 0) {
					++n;
				}

				spaceRightCount = (spaceLeftCount - n);
				spaceLeftCount = (n - 1);
				zeroDigitCount = 1;
			}

			// Rejected are '#' after zeros without a point, a point outside the placeholder run, a
			// comma not followed by any placeholder, and an unclosed quote.
			if ((decimalPos < 0 && digitRightCount > 0) ||
			    (decimalPos >= 0 && (decimalPos < (spaceLeftCount + digitLeftCount) || decimalPos > (spaceLeftCount + digitLeftCount + zeroDigitCount))) ||
			    groupSize == 0 ||
			    inQuote)
			{
				throw new IllegalArgumentException("Malformed pattern \"" + m_OriginalPattern + '"');
			}

			m_PrefixPatterns[status] = p_buffer.toString();
			m_SuffixPatterns[status] = s_buffer.toString();
			m_Prefix2Patterns[status] = p2_buffer.toString();

			// length counts every placeholder; totalDigits counts those before the point, or all
			// of them without one.
			int length = spaceLeftCount + digitLeftCount + zeroDigitCount + digitRightCount + spaceRightCount;
			int integerDigits = digitLeftCount + zeroDigitCount + digitRightCount;
			int totalDigits = decimalPos >= 0 ? decimalPos : length;

			m_IntegerSpaceCount[status] = spaceLeftCount;
			m_FractionSpaceCount[status] = spaceRightCount;

			// The minimum integer digits are the placeholders before the point minus the leading
			// '#': "#,##0.00" gives 4 - 3 = 1.
			setMinimumIntegerDigits(status, (totalDigits - digitLeftCount));
			// Exponential sections cap integer digits at leading '#' plus the minimum, which gives
			// the multiple-of-max exponents in subformat; others use DOUBLE_INTEGER_DIGITS.
			setMaximumIntegerDigits(status, (m_UseExponentialNotation[status] ?
				(digitLeftCount + getMinimumIntegerDigits(status)) :
				DOUBLE_INTEGER_DIGITS));

			if (!m_UseFraction[status]) {
				// Maximum fraction digits are all placeholders after the point and the minimum
				// excludes '#': "0.0#" gives min 1 and max 2. Fraction sections keep the values
				// set earlier.
				setMaximumFractionDigits(status, (decimalPos >= 0 ? (length - decimalPos) : 0));
				setMinimumFractionDigits(status, (decimalPos >= 0 ? (digitLeftCount + spaceLeftCount + zeroDigitCount + spaceRightCount - decimalPos) : 0));
			}

			setGroupingUsed(status, groupSize > 0);
			// A group size of 1 is widened to 3; "#,##,##0" gives first size 3 and second size 2,
			// and a second size equal to the first is stored as the first.
			m_FirstGroupingSize[status] = ((groupSize > 0)  ?
				((groupSize == 1) ? 3 : groupSize) : 0);
			m_SecondGroupingSize[status] = ((secondGroup > 0 && (secondGroup != groupSize)) ?
				((secondGroup == 1) ? 3 : secondGroup) : m_FirstGroupingSize[status]);

			setMultiplier(status, multiplier);
			setScale(status, scale);
			// The separator is always shown when the point is the first or the last placeholder,
			// as in ".00" or "0.".
			setDecimalSeparatorAlwaysShown(status, ((decimalPos == 0) || (decimalPos == length)) ? true : false);

			m_RepeatPositions[status] = repeatPos;

			// The first section's layout is copied to sections 1 and 2, and its repeat settings to
			// sections 1 to 3, so a shorter pattern still formats negatives and zero; later
			// sections overwrite these copies.
			if (status == SECTION_FIRST) {
				for (int i = SECTION_SECOND; i < SECTION_FOURTH; ++i) {
					m_DigitShown[i] = m_DigitShown[status];
					m_TextPlaceHolderShown[i] = m_TextPlaceHolderShown[status];
					m_UseFraction[i] = m_UseFraction[status];
					m_FractionNum[i] = m_FractionNum[status];
					m_UseExponentialNotation[i] = m_UseExponentialNotation[status];
					m_UseExponentialSign[i] = m_UseExponentialSign[status];
					m_MinFractionDigits[i] = m_MinFractionDigits[status];
					m_MinExponentDigits[i] = m_MinExponentDigits[status];
					m_IntegerSpaceCount[i] = spaceLeftCount;
					m_FractionSpaceCount[i] = spaceRightCount;

					m_PrefixPatterns[i] = m_PrefixPatterns[status];
					m_SuffixPatterns[i] = m_SuffixPatterns[status];
					m_Prefix2Patterns[i] = m_Prefix2Patterns[status];

					setMinimumIntegerDigits(i, getMinimumIntegerDigits(status));
					setMaximumIntegerDigits(i, getMaximumIntegerDigits(status));
					setMinimumFractionDigits(i, getMinimumFractionDigits(status));
					setMaximumFractionDigits(i, getMaximumFractionDigits(status));
					setGroupingUsed(i, groupSize > 0);
					m_FirstGroupingSize[i] = m_FirstGroupingSize[status];
					m_SecondGroupingSize[i] = m_SecondGroupingSize[status];
					setMultiplier(i, m_Multiplier[status]);
					setScale(i, m_Scale[status]);
				}

				for (int i = SECTION_SECOND; i < 4; ++i) {
					m_RepeatChars[i] = m_RepeatChars[status];
					m_RepeatPositions[i] = repeatPos;
				}
			}
			else if (status == SECTION_SECOND) {
				// Records that the pattern has a real negative section, which the check below
				// uses.
				isSecondaryExist = true;
			}
		}

		// An empty pattern defines no section, so section 0 gets empty affixes and the widest
		// digit limits.
		if (originalPattern.length() == 0) {
			m_PrefixPatterns[SECTION_FIRST] = m_SuffixPatterns[SECTION_FIRST] = "";
			setMinimumIntegerDigits(0);
			setMaximumIntegerDigits(DOUBLE_INTEGER_DIGITS);
			setMinimumFractionDigits(0);
			setMaximumFractionDigits(DOUBLE_FRACTION_DIGITS);
		}

		// Without conditions, when there is no second section or it repeats the first one's
		// affixes, section 1 gets the first section's affixes with a quoted minus in front, so "0"
		// formats -5 as -5.
		if (!m_UseCondition && 
		    (!isSecondaryExist || 
		    (m_PrefixPatterns[SECTION_SECOND].equals(m_PrefixPatterns[SECTION_FIRST])) &&
		    (m_SuffixPatterns[SECTION_SECOND].equals(m_SuffixPatterns[SECTION_FIRST])))) {
			m_SuffixPatterns[SECTION_SECOND] = m_SuffixPatterns[SECTION_FIRST];
			m_PrefixPatterns[SECTION_SECOND] = new StringBuffer().append("\"-").append(m_PrefixPatterns[SECTION_FIRST]).toString();
		}

		/* Determine the affix part */
		expandAffixes();

		return;
	}

	/**
	 * expandAffixes
	 */
	private void expandAffixes()
	{
		// Affix patterns become literal strings; null patterns, left by setPrefix or setSuffix,
		// keep their literal text. The buffer is shared, and expandAffix clears it before each
		// use.
		StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < 4; ++i) {
			if (m_PrefixPatterns[i] != null) {
				m_Prefixes[i] = expandAffix(m_PrefixPatterns[i], buffer);
			}

			if (m_SuffixPatterns[i] != null) {
				m_Suffixes[i] = expandAffix(m_SuffixPatterns[i], buffer);
			}

			if (m_Prefix2Patterns[i] != null) {
				m_Prefixes2[i] = expandAffix(m_Prefix2Patterns[i], buffer);
			}
		}

		return;
	}

	/**
	 * expandAffix() - Expands a prefix/suffix pattern into a real string;
	 *                 a quote marks the following character as a special symbol
	 *                 that is replaced with its localized equivalent
	 */
	private String expandAffix(String pattern, StringBuffer buffer)
	{
		// A quote marks the next character: a single or doubled currency sign becomes the local or
		// international currency symbol, minus, per-mille and percent become the localized
		// symbols, and any other quoted character is kept as it is, so a quoted quote yields one
		// quote.
		buffer.setLength(0);

		int i = 0;

		while (i < pattern.length()) {
			char ch = pattern.charAt(i++);

			if (ch == '"') {
				ch = pattern.charAt(i++);
				switch (ch) {
					case CURRENCY_SIGN:
						if ((i < pattern.length()) &&
						    pattern.charAt(i) == CURRENCY_SIGN) {
							/* replace the doubled sign with the international currency symbol */
							++i;
							buffer.append(m_Symbols.mIntlCurrencySymbol);

							continue;
						}

						/* replace the single sign with the currency symbol */
						buffer.append(m_Symbols.mCurrencySymbol);

						continue;

					case PATTERN_MINUS:
						ch = m_Symbols.mMinusSign;
						break;

					case PATTERN_PER_MILLE:
						ch = m_Symbols.mPerMill;
						break;

					case PATTERN_PERCENT:
						ch = m_Symbols.mPercent;
						break;
				}
			}

			buffer.append(ch);
		}

		return buffer.toString();
	}

	/**
	 * subparse() - parses the text into the digit list; status[0] is set for
	 * infinity and status[1] for a positive number
	 */
	private boolean subparse(String text, ParsePosition parsePosition, DigitList digitList, boolean isExponent, boolean[] status)
	{
		// position advances through the text while start is kept to detect a parse that consumed
		// nothing.
		int position = parsePosition.mIndex;
		int start = parsePosition.mIndex;

		// Match the positive and negative prefixes
		boolean positiveMatch = text.regionMatches(position, m_Prefixes[0], 0, m_Prefixes[0].length());

		boolean negativeMatch = text.regionMatches(position, m_Prefixes[1], 0, m_Prefixes[1].length());

		if (positiveMatch && negativeMatch) {
			// both match, pick the longest
			if (m_Prefixes[0].length() > m_Prefixes[1].length()) {
				negativeMatch = false;
			}
			else if (m_Prefixes[0].length() < m_Prefixes[1].length()) {
				positiveMatch = false;
			}
		}

		if (positiveMatch) {
			position += m_Prefixes[0].length();
		}
		else if (negativeMatch) {
			position += m_Prefixes[1].length();
		}			
		else {
			parsePosition.mErrorIndex = position;

			return false;
		}

		// Parse either a numeric value or Infinity
		status[0] = false;

		// The exponent sub-parse never looks for the infinity symbol.
		if (isExponent || 
		    !text.regionMatches(position, m_Symbols.mInfinity, 0, m_Symbols.mInfinity.length())) {
			// We now have a string of digits, possibly with grouping symbols,
			// and decimal points.  We want to process these into a DigitList.
			// We don't want to put a bunch of leading zeros into the DigitList
			// though, so we keep track of the location of the decimal point,
			// put only significant digits into the DigitList, and adjust the
			// exponent as needed

			digitList.mCount = 0;
			digitList.mDecimalAt = 0;

			char mZeroDigit = m_Symbols.mZeroDigit;
			char decimalSeparatorChar = m_IsCurrencyFormat ?  m_Symbols.mMonetarySeparator : m_Symbols.mDecimalSeparator;

			char mGroupingSeparator = m_Symbols.mGroupingSeparator;

			char mExponential = m_Symbols.mExponential;
			mExponential = Character.toUpperCase(mExponential);

			char mPlusSign = m_Symbols.mPlusSign;

			int digit = 0;

			boolean decimalSet = false;
			boolean parsedNum = false;
			boolean sawExponent = false;
			int exponent = 0;
			int groupSeparatorOffset = 0;
			int groupSeparator = -1;

			// Scan through the string until the next illegal character
			for (; position < text.length(); ++position) {
				char curChar = text.charAt(position);

				// A digit is measured from the symbols' zero digit first, then by Character.digit
				// for any other Unicode decimal digit.
				digit = curChar - mZeroDigit;

				if (digit < 0 || digit > 9) {
					digit = Character.digit(curChar, 10);
				}

				// Leading zeros are not stored; after the point they lower decimalAt, so "0.05"
				// becomes digit 5 with decimalAt -1.
				if (digit == 0) { 
					groupSeparator = -1;
					parsedNum = true;

					if (digitList.mCount == 0) {
						if (decimalSet) {
							--digitList.mDecimalAt;
						}
					}
					else {
						// groupSeparatorOffset counts stored digits, interior zeros included, and
						// becomes decimalAt when the point is reached.
						++groupSeparatorOffset;
						digitList.append((char)(digit + '0'));
					}
				}

				else if (digit > 0 && digit <= 9) {
					parsedNum = true;

					++groupSeparatorOffset;
					digitList.append((char)(digit + '0'));

					groupSeparator = -1;
				}
				else if (!isExponent && curChar == decimalSeparatorChar) {
					// If we've already seen one decimal point, bag out, bag out.
					if (isParseIntegerOnly() || 
					    decimalSet) {
						break;
					}

					// Otherwise, record that we've seen a decimal completely.
					digitList.mDecimalAt = groupSeparatorOffset;
					decimalSet = true;
				}
				else if (!isExponent && 
				         curChar == mGroupingSeparator && 
					 isGroupingUsed()) {
					if (decimalSet) {
						break;
					}

					groupSeparator = position;
				}
				else if (!isExponent && (curChar == mExponential || 
						         curChar == Character.toLowerCase(mExponential)) &&
					  !sawExponent) {
					if (((position + 1) < text.length() &&
					     text.charAt(position + 1) == mPlusSign)) {
						++position;
					}

					ParsePosition expPos = new ParsePosition(position + 1);

					boolean[] sign = new boolean[2];

					DigitList expDigits = new DigitList();
					if (subparse(text, expPos, expDigits, true, sign)) {
						position = expPos.mIndex;
						exponent = (int)expDigits.getLong();

						if (!sign[1]) {
							exponent = -exponent;
						}

						sawExponent = true;
					}

					break;
				}
				else if (!isExponent && curChar == '"') {
					while (position < text.length()) {
						curChar = text.charAt(position);
					
						if (curChar == '"') {
							break;
						}

						++position;
					}
				}
				else {
					break;
				}
			}

			// A separator with no digit after it is left unconsumed, so "1,234," stops before the
			// final comma.
			if (groupSeparator != -1) {
				position = groupSeparator;
			}

			// Without a point every stored digit is an integer digit: "1,234" gives digits 1234
			// with decimalAt 4.
			if (!decimalSet) {
				digitList.mDecimalAt = groupSeparatorOffset;
			}

			// The exponent shifts the point: "1.5E3" gives digits 15 with decimalAt 1 + 3 = 4,
			// i.e. 1500.
			digitList.mDecimalAt += exponent;

			// If there were no digits, this is unparseable.
			if (!parsedNum && 
			    groupSeparatorOffset == 0) {
				parsePosition.mIndex = start;
				parsePosition.mErrorIndex = start;

				return false;
			}
		}
		else {
			position += m_Symbols.mInfinity.length();
			status[0] = true;
		}

		// The part of the text that must
		// match the suffix part is now
		// text.substring(position).
		if (positiveMatch) {
			// The suffix must follow on the same side whose prefix matched; if both still match,
			// the longer suffix wins.
			positiveMatch = text.regionMatches(position, m_Suffixes[0], 0, m_Suffixes[0].length());
		}

		if (negativeMatch) {
			negativeMatch = text.regionMatches(position, m_Suffixes[1], 0, m_Suffixes[1].length());
		}

		// If both match, take the longest
		if (positiveMatch && negativeMatch) {
			if (m_Suffixes[0].length() > m_Suffixes[1].length()) {
				negativeMatch = false;
			}
			else if (m_Suffixes[0].length() < m_Suffixes[1].length()) {
				positiveMatch = false;
			}
		}

		// Fail if neither or both
		if (positiveMatch == negativeMatch) {
			// Both or neither matching fails, so sections 0 and 1 need affixes that tell them
			// apart for parsing to succeed.
			parsePosition.mErrorIndex = position;
			return false;
		}

		parsePosition.mIndex = position + (positiveMatch ? m_Suffixes[0].length() : m_Suffixes[1].length());

		// Slot 1 reports whether the positive affixes were the ones matched.
		status[1] = positiveMatch;

		// Consuming nothing counts as failure.
		if (parsePosition.mIndex == start) {
			parsePosition.mErrorIndex = position;
			return false;
		}

		return true;
	}

	/**
	 * getFractionValue() - get the closest fraction with the given denominator
	 */
	private static int[] getFractionValue(double dlbValue, int denominator)
	{
		// A zero denominator yields 0/0.
		if (denominator == 0) {
			return new int[]{0, 0};
		}

		int loop = 1;
		int max = denominator;

		double temp_2 = (double) 1 / max;

		if (max > 500) {
			int test = (max / 500);

			for (int i = 1; i < test; ++i) {
				if (dlbValue < (i / test) && i-1 > 0 ) {
					loop = max / i - 1;
					break;
				}
			}
		}

		// Find the first numerator whose fraction is not below the value
		while (loop <= max && !(dlbValue <= (temp_2 * loop))) {
			++loop;
		}

		double temp_3 = (double) loop / max;
		double temp_1 = (double) (loop - 1) / max;

		int[] value = {loop, max};

		if (Math.abs(dlbValue - temp_3) > Math.abs(dlbValue - temp_1)) {
			value[0] = loop - 1;
		}

		return value;
	}

	/**
	 * getCloseFractionValue() - get close fraction value
	 * (The close fraction value with a specific number of minimum fraction digits) 
	 */
	private static int[] getCloseFractionValue(double doubleValue, int minimumFractionDigit)
	{
		// Scales the value by 10 for each denominator digit allowed; e.g. one digit gives pow 10
		// and turns 0.25 into 2.5.
		int pow = 1;
		double init = doubleValue;

		for (int i = 0; i < minimumFractionDigit; ++i) {
			init *= 10;
			pow *= 10;
		}

		// The starting numerator is the leading digits of the scaled value, less one unless a
		// single digit is allowed: two digits turn 0.25 into 24 over 100.
		int fDen = ((int) init % pow - 1);

		if (pow == 10) { 
			fDen = (int) init % pow;
		}

		double previousStep = 0;

		if (pow != 10) {
			// previousStep is an upper bound that ends the search in calculateCloseFraction: two
			// digits and 0.25 give (2 + 1) * 10 / 100 = 0.3; for one digit it stays 0.
			previousStep = (double)(((int)(pow * doubleValue / 10) + 1) * 10) / pow;
		}

		int[] temp = {fDen, pow};

		// Reduce the denominator until the fraction is greater than doubleValue
		int con3 = 0;

		// The denominator is lowered until the fraction exceeds the value, without ever reaching
		// zero: for 0.25 with one digit, 2/10 down to 2/7 gives con3 = 3.
		while ((temp[1] - con3 != 0) && !((double) temp[0] / (temp[1] - con3) > doubleValue)) {
			++con3;
		}

		// Fraction just smaller than doubleValue
		int sub = 0;

		// The numerator is then lowered until the fraction falls below the value, 1/7 in the
		// example.
		while (true) {
			if ((double) (temp[0] - sub) / (temp[1] - con3) < doubleValue) {
				break;
			}

			++sub;
		}

		// Fraction just greater than doubleValue
		int add = 0;

		// Over a denominator one larger, the numerator is raised until the fraction exceeds the
		// value; the candidate keeps the numerator just before that, 2/8 in the example.
		while (true) {
			if ((double) (temp[0] + add) / (temp[1] - (con3 - 1)) > doubleValue) {
				break;
			}

			++add;
		}

		int[] emerge = {temp[0] - sub, temp[1] - con3};		
		int emerge_2 = temp[0] + add - 1;
		int emerge_3 = temp[1] - (con3 - 1);
		int[] emerge_23 = {emerge_2, emerge_3};

		// Both candidates are refined and reduced; in the example 1/7 stays and 2/8 becomes 1/4.
		emerge = calculateCloseFraction(emerge, doubleValue, previousStep);
		emerge_23 = calculateCloseFraction(emerge_23, doubleValue, previousStep);

		// We need to get the closer one between emerge and emerge_23
		double temp_2 = (double)emerge[0] / emerge[1];
		double temp_23 = (double)emerge_23[0] / emerge_23[1];

		// The nearer candidate wins and ties go to the second one, so 0.25 with one digit yields
		// 1/4.
		if (Math.abs(doubleValue - temp_2) < Math.abs(doubleValue - temp_23)) {
			return emerge;
		}

		return emerge_23;
	}

	/**
	 * calculateCloseFraction() - calculate the close fraction value
	 * (The close fraction value with a specific number of minimum fraction digits)
	 */
	private static int[] calculateCloseFraction(int[] emerge, double doubleValue, double previousStep)	
	{
		int[] temp = {emerge[0], emerge[1]};

		// A zero denominator gives 0/0.
		if (emerge[1] == 0) {
			temp[0] = 0;
			temp[1] = 0;

			return temp;
		}

		// Search for a closer fraction with smaller numerator and denominator
		double doubleEffect = (double)emerge[0] / emerge[1];
		int if3 = 0;
		int checkPoint = 1;

		// Tries removing times from the numerator and scale from the denominator, taking for each
		// times the first scale that yields a larger fraction, keeping it when nearer the value,
		// and stopping once a candidate exceeds previousStep or goes negative.
		for (int times = 1; emerge[0] - times > 0 && if3 == 0; ++times) {
			int scale = checkPoint;

			while (emerge[1] - scale > 0) {
				// times * den < scale * num is exactly the condition for (num - times) / (den -
				// scale) to exceed num / den.
				if (!((double)(times * emerge[1]) < scale * emerge[0])) {
					++scale;

					continue;
				}

				double go = (double)(emerge[0] - times) / (emerge[1] - scale);

				if (Math.abs(doubleValue - doubleEffect) > Math.abs(doubleValue - go)) {
					doubleEffect = go;
					temp[0] = emerge[0] - times;
					temp[1] = emerge[1] - scale;
				}

				if (go > previousStep || go < 0) {
					if3 = 1;
				}
				checkPoint = scale;
				break;
			}
		}

		// The result is reduced by the greatest common factor: 2/8 has factor 2 and becomes 1/4.
		int dm = getGCF(temp[1], temp[0]);

		// Reduce the fraction unless there is no common divisor
		if (dm != 1 && dm != 0) {
			temp[0] = (temp[0] / dm);
			temp[1] = (temp[1] / dm);
		}

		return temp;
	}

	/**
	 * getGCF() - greatest common factor, 0 when smaller is 0
	 */
	private static int getGCF(int larger, int smaller)
	{
		// Euclid's algorithm: getGCF(12, 8) finds 12 % 8 = 4, then getGCF(8, 4) returns 4; a zero
		// second argument gives 0, which callers treat as no reduction.
		if (smaller == 0) {
			return 0;
		}

		int controlNum = larger % smaller;

		if (controlNum == 0) {
			return smaller;
		}

		return getGCF(smaller, controlNum);
	}

	/**
	 * reset() - restore the default settings of all sections
	 */
	private void reset()
	{
		// Restores the per-section defaults applyPattern builds on; the maximum digit counts are
		// set to 0 directly, without the setters' clamping.
		for (int i = 0; i < 4; ++i) {
			m_Divider[i] = 1;
			m_Scale[i] = 0;

			m_IntegerSpaceCount[i] = 0;
			m_FractionSpaceCount[i] = 0;
			m_DigitShown[i] = false;
			m_TextPlaceHolderShown[i] = false;
			m_DecimalSeparatorAlwaysShown[i] = false;
			m_GroupingUsed[i] = true;
			m_UseFraction[i] = false;
			m_MinFractionDigits[i] = 0;
			m_FractionNum[i] = -1;
			m_UseExponentialNotation[i] = false;
			m_UseExponentialSign[i] = false;

			m_MinExponentDigits[i] = 0;
			m_MinimumIntegerDigits[i] = 0;
			m_MaximumIntegerDigits[i] = 0;
			m_MinimumFractionDigits[i] = 0;
			m_MaximumFractionDigits[i] = 0;
			m_Prefixes2[i] = "";

			m_Suffixes[i] = "";
			m_PrefixPatterns[i] = null;
			m_Prefix2Patterns[i] = null;
			m_SuffixPatterns[i] = null;
			m_RepeatChars[i] = null;
			m_RepeatPositions[i] = -1;

			m_SkipChars[i] = null;
			m_Colors[i] = -1;
			m_ConditionValues[i] = new BigDecimal("0");
		}

		// Only section 1 starts with a "-" prefix; for sections the pattern defines, expandAffixes
		// overwrites these literals.
		m_Prefixes[0] = "";
		m_Prefixes[1] = "-";
		m_Prefixes[2] = "";
		m_Prefixes[3] = "";

		// Default conditions compare against the zero values set above; identifySection reads them
		// only after a pattern turns on m_UseCondition.
		m_Conditions[0] = CONDITION_GREATER_THAN;
		m_Conditions[1] = CONDITION_LESS_THAN;
		m_Conditions[2] = CONDITION_EQUAL_TO;
		m_Conditions[3] = -1;

		m_UseCondition = false;
		m_IsCurrencyFormat = false;

		return;
	}

	/**
	 * Overrides hashCode
	 */
	public int hashCode()
	{
		// Combines the inherited hash with the four expanded prefixes.
		return super.hashCode() * 37 +
		       m_Prefixes[0].hashCode() +
		       m_Prefixes[1].hashCode() +
		       m_Prefixes[2].hashCode() +
		       m_Prefixes[3].hashCode();
	}

	/**
	 * Overrides clone
	 */
	public Object clone()
	{
		try {
			// Every per-section array is cloned, so the copy can be given another pattern without
			// changing this one; the cloned digit list also gives the copy its own lock object.
			ExcelNumberFormat other = (ExcelNumberFormat) super.clone();

			other.m_Symbols = (ExcelNumberFormatSymbols) m_Symbols.clone();
			other.m_DigitList = (DigitList) m_DigitList.clone();
			other.m_FirstGroupingSize = (int[]) m_FirstGroupingSize.clone();
			other.m_SecondGroupingSize = (int[]) m_SecondGroupingSize.clone();
			other.m_Multiplier = (int[]) m_Multiplier.clone();
			other.m_Divider = (int[]) m_Divider.clone();
			other.m_Scale = (int[]) m_Scale.clone();
			other.m_IntegerSpaceCount = (int[]) m_IntegerSpaceCount.clone();
			other.m_FractionSpaceCount = (int[]) m_FractionSpaceCount.clone();
			other.m_DigitShown = (boolean[]) m_DigitShown.clone();
			other.m_TextPlaceHolderShown = (boolean[]) m_TextPlaceHolderShown.clone();
			other.m_DecimalSeparatorAlwaysShown = (boolean[]) m_DecimalSeparatorAlwaysShown.clone();
			other.m_GroupingUsed = (boolean[]) m_GroupingUsed.clone();
			other.m_UseFraction = (boolean[]) m_UseFraction.clone();
			other.m_MinFractionDigits = (int[]) m_MinFractionDigits.clone();
			other.m_FractionNum = (int[]) m_FractionNum.clone();
			other.m_UseExponentialNotation = (boolean[]) m_UseExponentialNotation.clone();
			other.m_UseExponentialSign = (boolean[]) m_UseExponentialSign.clone();
			other.m_MinExponentDigits = (byte[]) m_MinExponentDigits.clone();
			other.m_MinimumIntegerDigits = (int[]) m_MinimumIntegerDigits.clone();
			other.m_MaximumIntegerDigits = (int[]) m_MaximumIntegerDigits.clone();
			other.m_MinimumFractionDigits = (int[]) m_MinimumFractionDigits.clone();
			other.m_MaximumFractionDigits = (int[]) m_MaximumFractionDigits.clone();
			other.m_Prefixes = (String[]) m_Prefixes.clone();
			other.m_Prefixes2 = (String[]) m_Prefixes2.clone();
			other.m_Suffixes = (String[]) m_Suffixes.clone();
			other.m_PrefixPatterns = (String[]) m_PrefixPatterns.clone();
			other.m_Prefix2Patterns = (String[]) m_Prefix2Patterns.clone();
			other.m_SuffixPatterns = (String[]) m_SuffixPatterns.clone();
			other.m_RepeatChars = (String[]) m_RepeatChars.clone();
			other.m_RepeatPositions = (int[]) m_RepeatPositions.clone();
			other.m_SkipChars = (String[]) m_SkipChars.clone();
			other.m_Colors = (int[]) m_Colors.clone();
			other.m_Conditions = (int[]) m_Conditions.clone();
			other.m_ConditionValues = (BigDecimal[]) m_ConditionValues.clone();

			return other;
		}
		catch (Exception e) {
			// Clone failures are reported as an InternalError.
			throw new InternalError();
		}
	}

	/**
	 * overrides equals
	 */
	public boolean equals(Object obj)
	{
		if (obj == null) {
			return false;
		}

		// Everything past the inherited comparison is specific to this class, and obj is cast to
		// it.
		if (!super.equals(obj)) {
			return false;
		}

		ExcelNumberFormat other = (ExcelNumberFormat)obj;

		// Each affix matches when both patterns are the same reference (for instance both null)
		// and the expanded text is equal, or when the pattern strings are equal. Scaling,
		// grouping, separator and exponent settings and the symbols must then match; minimum
		// exponent digits count only for exponential sections.
		return ((m_PrefixPatterns[0] == other.m_PrefixPatterns[0] &&
		         m_Prefixes[0].equals(other.m_Prefixes[0])
		        || (m_PrefixPatterns[0] != null &&
		            m_PrefixPatterns[0].equals(other.m_PrefixPatterns[0])))
		        && ((m_SuffixPatterns[0] == other.m_SuffixPatterns[0] &&
		            m_Suffixes[0].equals(other.m_Suffixes[0])
		            || (m_SuffixPatterns[0] != null &&
		                m_SuffixPatterns[0].equals(other.m_SuffixPatterns[0])))
		            && ((m_PrefixPatterns[1] == other.m_PrefixPatterns[1] &&
		            m_Prefixes[1].equals(other.m_Prefixes[1])
		            || (m_PrefixPatterns[1] != null &&
		                m_PrefixPatterns[1].equals(other.m_PrefixPatterns[1])))
		                && ((m_SuffixPatterns[1] == other.m_SuffixPatterns[1] &&
		                m_Suffixes[1].equals(other.m_Suffixes[1])
		                || (m_SuffixPatterns[1] != null &&
		                    m_SuffixPatterns[1].equals(other.m_SuffixPatterns[1])))
		                    && ((m_PrefixPatterns[2] == other.m_PrefixPatterns[2] &&
		                    m_Prefixes[2].equals(other.m_Prefixes[2])
		                    || (m_PrefixPatterns[2] != null &&
		                        m_PrefixPatterns[2].equals(other.m_PrefixPatterns[2])))
		                        && ((m_SuffixPatterns[2] == other.m_SuffixPatterns[2] &&
		                        m_Suffixes[2].equals(other.m_Suffixes[2])
		                        || (m_SuffixPatterns[2] != null &&
		                            m_SuffixPatterns[2].equals(other.m_SuffixPatterns[2])))
		                            && ((m_PrefixPatterns[3] == other.m_PrefixPatterns[3] &&
		                            m_Prefixes[3].equals(other.m_Prefixes[3])
		                            || (m_PrefixPatterns[3] != null &&
		                                m_PrefixPatterns[3].equals(other.m_PrefixPatterns[3])))
		                                && ((m_SuffixPatterns[3] == other.m_SuffixPatterns[3] &&
		                                m_Suffixes[3].equals(other.m_Suffixes[3])
		                                || (m_SuffixPatterns[3] != null &&
		                                    m_SuffixPatterns[3].equals(other.m_SuffixPatterns[3])))
		                                    && (Arrays.equals(m_Multiplier, other.m_Multiplier) &&
		                                    Arrays.equals(m_Divider, other.m_Divider) &&
		                                    Arrays.equals(m_Scale, other.m_Scale) &&
		                                    m_FirstGroupingSize[0] == other.m_FirstGroupingSize[0] &&
		                                    m_FirstGroupingSize[1] == other.m_FirstGroupingSize[1] &&
		                                    m_FirstGroupingSize[2] == other.m_FirstGroupingSize[2] &&
		                                    m_FirstGroupingSize[3] == other.m_FirstGroupingSize[3] &&
		                                    m_SecondGroupingSize[0] == other.m_SecondGroupingSize[0] &&
		                                    m_SecondGroupingSize[1] == other.m_SecondGroupingSize[1] &&
		                                    m_SecondGroupingSize[2] == other.m_SecondGroupingSize[2] &&
		                                    m_SecondGroupingSize[3] == other.m_SecondGroupingSize[3] &&
		                                    m_DecimalSeparatorAlwaysShown[0] == other.m_DecimalSeparatorAlwaysShown[0] &&
		                                    m_DecimalSeparatorAlwaysShown[1] == other.m_DecimalSeparatorAlwaysShown[1] &&
		                                    m_DecimalSeparatorAlwaysShown[2] == other.m_DecimalSeparatorAlwaysShown[2] &&
		                                    m_DecimalSeparatorAlwaysShown[3] == other.m_DecimalSeparatorAlwaysShown[3] &&
		                                    m_UseExponentialNotation[0] == other.m_UseExponentialNotation[0] &&
		                                    m_UseExponentialNotation[1] == other.m_UseExponentialNotation[1] &&
		                                    m_UseExponentialNotation[2] == other.m_UseExponentialNotation[2] &&
		                                    m_UseExponentialNotation[3] == other.m_UseExponentialNotation[3] &&
		                                    m_UseExponentialSign[0] == other.m_UseExponentialSign[0] &&
		                                    m_UseExponentialSign[1] == other.m_UseExponentialSign[1] &&
		                                    m_UseExponentialSign[2] == other.m_UseExponentialSign[2] &&
		                                    m_UseExponentialSign[3] == other.m_UseExponentialSign[3] &&
		                                    (!m_UseExponentialNotation[0] || m_MinExponentDigits[0] == other.m_MinExponentDigits[0]) &&
		                                    (!m_UseExponentialNotation[1] || m_MinExponentDigits[1] == other.m_MinExponentDigits[1]) &&
		                                    (!m_UseExponentialNotation[2] || m_MinExponentDigits[2] == other.m_MinExponentDigits[2]) &&
		                                    (!m_UseExponentialNotation[3] || m_MinExponentDigits[3] == other.m_MinExponentDigits[3]) &&
		                                    m_Symbols.equals(other.m_Symbols))))))))));
	}

	public static final String RCS_ID = "$Header: ExcelNumberFormat.java 120.0 2006/08/25 20:55:20 devuser noship $";
	/**
	 * Evaluated during class initialization, which registers RCS_ID with VersionInfo.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text");
	/**
	 * Static cache from Locale to the JDK default pattern string, shared by every instance;
	 * Hashtable synchronizes its get and put.
	 */
	private static Hashtable m_CachedLocaleData = new Hashtable(3);
	private ExcelNumberFormatSymbols m_Symbols = null;

	/**
	 * Grouping sizes per section; the second size applies to every group after the first counted
	 * from the decimal point.
	 */
	private int[] m_FirstGroupingSize = {3, 3, 3, 3};
	private int[] m_SecondGroupingSize = {3, 3, 3, 3};

	private int[] m_Multiplier = {1, 1, 1, 1};
	/**
	 * Always 10 to the power of m_Scale for the same section; setScale keeps the two in step.
	 */
	private int[] m_Divider = {1, 1, 1, 1};
	private int[] m_Scale = {0, 0, 0, 0};
	/**
	 * Number of leading '?' integer positions, printed as blanks instead of zeros.
	 */
	private int[] m_IntegerSpaceCount = {0, 0, 0, 0};
	/**
	 * Number of trailing '?' fraction positions, printed as blanks.
	 */
	private int[] m_FractionSpaceCount = {0, 0, 0, 0};
	private boolean[] m_DigitShown = {false, false, false, false};
	private boolean[] m_TextPlaceHolderShown = {false, false, false, false};
	private boolean[] m_DecimalSeparatorAlwaysShown = {false, false, false, false};
	/**
	 * Set while parsing a pattern with a currency sign; it selects the monetary separator in both
	 * formatting and parsing.
	 */
	private transient boolean m_IsCurrencyFormat = false;
	// Default to use ROUND_HALF_EVEN
	private int m_RoundingMode = BigDecimal.ROUND_HALF_EVEN;
	private boolean[] m_GroupingUsed = {true, true, true, true};
	private boolean[] m_UseFraction = {false, false, false, false};
	/**
	 * Count of denominator placeholders, or of digits in a fixed denominator, for fraction
	 * sections.
	 */
	private int[] m_MinFractionDigits = {0, 0, 0, 0};
	/**
	 * A fixed fraction denominator, or -1 when the denominator is searched for.
	 */
	private int[] m_FractionNum = {-1, -1, -1, -1};
	private boolean[] m_UseExponentialNotation = {false, false, false, false};
	private boolean[] m_UseExponentialSign = {false, false, false, false};
	/**
	 * Minimum exponent digits, stored as bytes.
	 */
	private byte[] m_MinExponentDigits = {0, 0, 0, 0};
	private int[] m_MinimumIntegerDigits = {0, 0, 0, 0};
	private int[] m_MaximumIntegerDigits = {0, 0, 0, 0};
	private int[] m_MinimumFractionDigits = {0, 0, 0, 0};
	private int[] m_MaximumFractionDigits = {0, 0, 0, 0};
	/**
	 * Scratch digits for one format or parse at a time; it is also the lock that serializes those
	 * calls.
	 */
	private transient DigitList m_DigitList = new DigitList();
	/**
	 * Expanded literal prefixes; section 1 defaults to "-".
	 */
	private String[] m_Prefixes = {"", "-", "", ""};
	private String[] m_Prefixes2 = {"", "", "", ""};
	private String[] m_Suffixes = {"", "", "", ""};
	/**
	 * Affix patterns with quoted markers; null means the literal affix was set directly and is
	 * left alone by expandAffixes.
	 */
	private String[] m_PrefixPatterns = {null, null, null, null};
	private String[] m_Prefix2Patterns = {null, null, null, null};
	private String[] m_SuffixPatterns = {null, null, null, null};
	private String[] m_RepeatChars = {null, null, null, null};
	/**
	 * One of the REPEAT_ positions, or -1 for no padding.
	 */
	private int[] m_RepeatPositions= {-1, -1, -1, -1};
	private String[] m_SkipChars = {null, null, null, null};
	/**
	 * Section colors as COLOR_ codes, -1 when the section has none.
	 */
	private int[] m_Colors = {-1, -1, -1, -1};
	private int[] m_Conditions = {CONDITION_GREATER_THAN, CONDITION_LESS_THAN, CONDITION_EQUAL_TO, -1};
	/**
	 * Values the conditions compare against; sections without a bracketed condition compare
	 * against 0.
	 */
	private BigDecimal[] m_ConditionValues = {new BigDecimal("0"), new BigDecimal("0"), new BigDecimal("0"), new BigDecimal("0")};

	// True when the pattern defines conditions such as [>100]
	private boolean m_UseCondition = false;
	private String m_OriginalPattern;
	/**
	 * 0 means no width was set: no padding, no '#' replacement, and general format fixes it at 12
	 * on first use.
	 */
	private int m_FormatWidth;
	/**
	 * Set by "General" or "@" patterns; selects the width-fitting logic in subformat.
	 */
	private boolean m_General_Format = false;
	/**
	 * Overwritten by every format call, so getColor reports only the latest call on this instance.
	 */
	private int m_Color = -1;

	private static final char PATTERN_ZERO_DIGIT = '0';
	private static final char PATTERN_GROUPING_SEPARATOR = ',';
	private static final char PATTERN_DECIMAL_SEPARATOR = '.';
	private static final char PATTERN_PER_MILLE = '\u2030';
	private static final char PATTERN_PERCENT = '%';
	private static final char PATTERN_DIGIT = '#';
	private static final char PATTERN_SEPARATOR = ';';
	private static final char PATTERN_EXPONENT = 'E';
	private static final char PATTERN_MINUS = '-';
	private static final char PATTERN_PLUS = '+';
	private static final char PATTERN_FLACTION = '/';
	/**
	 * '?' is a digit placeholder printed as a blank when unused.
	 */
	private static final char PATTERN_SPACE = '?';
	private static final char PATTERN_REPEAT = '*';
	private static final char PATTERN_SKIP = '_';
	private static final char PATTERN_TEXT = '@';
	private static final char PATTERN_DISPLAY_CHAR = '\\';
	private static final char CURRENCY_SIGN = '\u00A4';
	private static final char QUOTE = '"';
	/**
	 * Upper bounds the digit-count setters clamp to.
	 */
	private static final int DOUBLE_INTEGER_DIGITS = 309;
	private static final int DOUBLE_FRACTION_DIGITS = 340;

	private static final int STATUS_INFINITE = 0;
	private static final int STATUS_POSITIVE = 1;
	private static final int STATUS_LENGTH = 2;

	public static final int SECTION_FIRST = 0;
	public static final int SECTION_SECOND = 1;
	public static final int SECTION_THIRD = 2;
	public static final int SECTION_FOURTH = 3;
	/**
	 * Maps a condition's index to the section it selects.
	 */
	private static final int[] SECTIONS = {0, 1, 2, 3};

	/**
	 * Where repeat padding goes, as decided by applyPattern from the marker's place.
	 */
	private static final int REPEAT_BEFORE_PREFIX = 0;
	private static final int REPEAT_AFTER_PREFIX = 1;
	private static final int REPEAT_BEFORE_SUFFIX = 2;
	private static final int REPEAT_AFTER_SUFFIX = 3;

	public static final int COLOR_UNDEFINED = -1;
	/**
	 * Color codes double as indexes into COLOR_FORMAT_MASKS and COLOR_NUMS.
	 */
	public static final int COLOR_BLACK = 0;
	public static final int COLOR_BLUE = 1;
	public static final int COLOR_CYAN = 2;
	public static final int COLOR_GREEN = 3;
	public static final int COLOR_MAGENTA = 4;
	public static final int COLOR_RED = 5;
	public static final int COLOR_WHITE = 6;
	public static final int COLOR_YELLOW = 7;

	private static final int CONDITION_UNDEFINED = -1;
	/**
	 * Condition codes; NOT_EQUAL_TO is accepted while parsing but never selects a section.
	 */
	private static final int CONDITION_NOT_EQUAL_TO = 0;
	private static final int CONDITION_GREATER_THAN_OR_EQUAL_TO = 1;
	private static final int CONDITION_LESS_THAN_OR_EQUAL_TO = 2;
	private static final int CONDITION_EQUAL_TO = 3;
	private static final int CONDITION_GREATER_THAN = 4;
	private static final int CONDITION_LESS_THAN = 5;

	private static String[] COLOR_FORMAT_MASKS =
	{
		"Black",
		"Blue",
		"Cyan",
		"Green",
		"Magenta",
		"Red",
		"White",
		"Yellow"
	};

	private static int[] COLOR_NUMS =
	{
		COLOR_BLACK,
		COLOR_BLUE,
		COLOR_CYAN,
		COLOR_GREEN,
		COLOR_MAGENTA,
		COLOR_RED,
		COLOR_WHITE,
		COLOR_YELLOW
	};

	/**
	 * Two-character operators are listed before their one-character parts so the bracket scan
	 * finds them first.
	 */
	private static String[] CONDITION_FORMAT_MASKS =
	{
		"<>",
		">=",
		"<=",
		"=",
		">",
		"<"
	};

	/**
	 * Parallel to CONDITION_FORMAT_MASKS, entry by entry.
	 */
	private static int[] CONDITION_NUMS =
	{
		CONDITION_NOT_EQUAL_TO,
		CONDITION_GREATER_THAN_OR_EQUAL_TO,
		CONDITION_LESS_THAN_OR_EQUAL_TO,
		CONDITION_EQUAL_TO,
		CONDITION_GREATER_THAN,
		CONDITION_LESS_THAN
	};

	/**
	 * Letters rejected outside quotes in affix text.
	 */
	private static final char profibitedMask[] = {'m', 'd', 'y', 'h', 's'};

	private static final int SCALE_SIZE = 3;
}
