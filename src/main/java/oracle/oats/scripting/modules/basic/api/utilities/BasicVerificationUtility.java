/*
 * Evaluates a playback string against an expected value for one BasicTestOperator. verify turns
 * null arguments into empty strings, then dispatches by operator family: string matching through
 * MatchUtil, numeric comparison as doubles, date comparison or a boolean check. Dates are parsed
 * by trying a caller-supplied pattern first, then the shared locale-dependent default parsers in
 * array order. Number and date parse failures become a VerificationTestException, while an
 * operator outside these families yields false.
 */
package oracle.oats.scripting.modules.basic.api.utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.oats.scripting.modules.basic.api.BasicTestOperator;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.api.exceptions.VerificationTestException;
import oracle.oats.scripting.modules.basic.api.i18n.BasicAPIMessages;
import oracle.oats.scripting.modules.basic.api.internal.utilities.MatchUtil;

/**
 * This class contains basic verification test/evaluation methods for a given string value.
 *
 */
public class BasicVerificationUtility {

	/**
	 * An array of date format objects used as default (backup) parsers.
	 */
	private static final DateFormat[] s_defaultParsers = {
		DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT ),
		DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.DEFAULT ),
		DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.LONG ),
		DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.SHORT ),
		DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.DEFAULT ),
		DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG ),
		DateFormat.getDateInstance( DateFormat.SHORT ),
		DateFormat.getDateInstance( DateFormat.LONG ),
		DateFormat.getTimeInstance( DateFormat.SHORT ),
		DateFormat.getTimeInstance( DateFormat.DEFAULT ),
		DateFormat.getTimeInstance( DateFormat.LONG )
	};

	/**
	 * verify the given value against playbackValue
	 * 
	 * @param playbackValue -
	 *        returned value from playback
	 * @param testValue -
	 *        Test against this value
	 * @param testEndValue -
	 * 
	 * @param testType -
	 *        type of test
	 * @return true/false
	 * 
	 * @throws VerificationTestException
	 */
	public static boolean verify(
			String playbackValue,
			String testValue,
			String testEndValue,
			BasicTestOperator testType ) throws VerificationTestException {
		// Delegates with a null format, so dates are parsed only by the default parsers.
		return verify( playbackValue, testValue, testEndValue, testType, null );
	}

	/**
	 * verify the given value against playbackValue
	 * 
	 * @param playbackValue -
	 *        returned value from playback
	 * @param testValue -
	 *        Test against this value
	 * @param testEndValue -
	 * @param testType -
	 *        type of test
	 * @param format -
	 *        date format
	 * @return true/false
	 * 
	 * @throws VerificationTestException
	 */
	public static boolean verify(
			String playbackValue,
			String testValue,
			String testEndValue,
			BasicTestOperator testType,
			String format ) throws VerificationTestException {

		// With no operator no test can run, so the result is false rather than an exception.
		if (testType == null) {
			return false;
		}

		// Nulls become empty strings so the helpers never see null; for numeric or date operators
		// an empty value then fails to parse and ends as a VerificationTestException.
		if (playbackValue == null) {
			playbackValue = "";
		}
		if (testValue == null) {
			testValue = "";
		}
		if (testEndValue == null) {
			testEndValue = "";
		}

		try {
			switch (testType) {
				// Both sides are lowercased and execution falls through into the shared string
				// case, which makes exact matching case-insensitive: playback "OK" matches test
				// "ok".
				case StringExact:
					testValue = testValue.toLowerCase();
					playbackValue = playbackValue.toLowerCase();
				case StringWildCard:
				case StringRegularExpression:
					return verifyString( playbackValue, testValue, testType );
				case IntEqual:
				case IntNotEqual:
				case IntLessThan:
				case IntGreaterThan:
				case IntLessThanEqual:
				case IntGreaterThanEqual:
				case IntRange:
					return verifyNumeric( playbackValue, testType, testValue, testEndValue );
				case DateEqual:
				case DateNotEqual:
				case DateLessThan:
				case DateGreaterThan:
				case DateLessThanEqual:
				case DateGreaterThanEqual:
				case DateRange:
					return verifyDate( playbackValue, testType, testValue, testEndValue, format );
				case BooleanEqual:
					return verifyBoolean( playbackValue, testValue );
			}
		}
		catch (java.lang.NumberFormatException ne) {
			// Parse failures from either side, such as "abc" under IntEqual, are reported with
			// both values and the operator name.
			throw VerificationTestException.createParseErrorObjectTestException( testValue, playbackValue,
					testType.toString() );
		}
		catch (ParseException pe) {
			throw VerificationTestException.createParseErrorObjectTestException( testValue, playbackValue,
					testType.toString() );
		}

		// Reached only for an operator that none of the cases above handles.
		return false;
	}

	private static boolean verifyString(
			String playbackValue,
			String pattern,
			BasicTestOperator testType ) {
		MatchOption matchOption = getMatchOption( testType );
		return MatchUtil.contains( playbackValue, pattern, matchOption );
	}

	private static boolean verifyNumeric(
			String playbackValue,
			BasicTestOperator testType,
			String value,
			String endValue ) throws java.lang.NumberFormatException {
		// Both values are compared as doubles, so "5" and "5.0" are equal under IntEqual and
		// fractional input is accepted.
		double dblPlayback = Double.parseDouble( playbackValue );
		double dblValue = Double.parseDouble( value );
		switch (testType) {
			case IntEqual:
				return (dblPlayback == dblValue);

			case IntNotEqual:
				return (dblPlayback != dblValue);

			case IntLessThan:
				return (dblPlayback < dblValue);

			case IntGreaterThan:
				return (dblPlayback > dblValue);

			case IntLessThanEqual:
				return (dblPlayback <= dblValue);

			case IntGreaterThanEqual:
				return (dblPlayback >= dblValue);

			// The range is inclusive at both ends, and an empty end value leaves it open above:
			// playback 5 with value 1 and end 10 passes, playback 500 with value 1 and an empty
			// end also passes, and playback 0 fails the lower bound.
			case IntRange:
				if (dblPlayback < dblValue)
					return false;

				if (endValue != null && endValue.length() > 0) {
					double dblEndValue = Double.parseDouble( endValue );
					if (dblPlayback > dblEndValue)
						return false;
				}

				return true;
		}
		return false;
	}

	private static boolean verifyDate(
			String playbackValue,
			BasicTestOperator testType,
			String value,
			String endValue,
			String dateFormat ) throws ParseException {
		// Both sides go through the same optional pattern and default fallback, so they need not
		// share one textual format as long as each parses.
		Date datePlayback = parseDate( playbackValue, dateFormat );
		Date dateValue = parseDate( value, dateFormat );

		switch (testType) {
			case DateEqual:
				return (datePlayback.compareTo( dateValue ) == 0);

			case DateNotEqual:
				return (datePlayback.compareTo( dateValue ) != 0);

			case DateLessThan:
				return (datePlayback.compareTo( dateValue ) < 0);

			case DateGreaterThan:
				return (datePlayback.compareTo( dateValue ) > 0);

			case DateLessThanEqual:
				return (datePlayback.compareTo( dateValue ) <= 0);

			case DateGreaterThanEqual:
				return (datePlayback.compareTo( dateValue ) >= 0);

			// As with IntRange, the bounds are inclusive and an empty end value removes the upper
			// bound; the end value is parsed only when present.
			case DateRange:
				if (datePlayback.compareTo( dateValue ) < 0)
					return false;

				if (endValue != null && endValue.length() > 0) {
					Date dtEnd = parseDate( endValue, dateFormat );

					if (datePlayback.compareTo( dtEnd ) > 0)
						return false;
				}

				return true;
		}
		return false;
	}

	private static boolean verifyBoolean(
			String originalValue,
			String value ) {
		// The playback value must itself be true or false in any case; anything else, such as
		// "yes" or "1", fails whatever the test value is, while "TRUE" against "true" passes.
		if (originalValue != null
				&& (originalValue.equalsIgnoreCase( "true" ) || originalValue.equalsIgnoreCase( "false" ))) {
			return originalValue.equalsIgnoreCase( value );
		}

		return false;
	}

	/**
	 * Unlike parseDate, uses only the given pattern with no default fallback; a null format always
	 * throws.
	 */
	public static Date parseDateWithFormat(
			String date,
			String format ) throws ParseException {
		Date dtText = null;

		SimpleDateFormat parser = null;

		if (format != null) {
			parser = new SimpleDateFormat( format );
			dtText = parseDate( parser, date );
		}

		if (dtText == null) {
			throw new ParseException(
					BasicAPIMessages.getLocalizedMessage( "ERROR_PARSE_DATE", date, format ), 0 );
		}

		return dtText;
	}

	public static Date parseDate(
			String text ) throws ParseException {
		return parseDate( text, null );
	}

	private static Date parseDate(
			String text,
			String format ) throws ParseException {
		Date dtText = null;

		SimpleDateFormat parser = null;

		// A given pattern is tried first; if it does not parse, the default parsers are tried in
		// array order and the first success wins.
		if (format != null) {
			parser = new SimpleDateFormat( format );
			dtText = parseDate( parser, text );
		}
		int i = 0;
		while (dtText == null && i < s_defaultParsers.length) {
			dtText = parseDate( s_defaultParsers[i], text );
			i++;
		}
		if (dtText == null) {
			throw new ParseException( BasicAPIMessages.getLocalizedMessage( "ERROR_PARSE_DATE", text, format ), 0 );
		}
		return dtText;
	}

	/**
	 * Attempt to parse the text. If successful, return a Date object. If not successful, return null.
	 * 
	 * @param parser
	 *        The parser used for parsing the text.
	 * @param text
	 *        The text to parse.
	 * @return A date representing the text or null if not successfully parsed.
	 */
	private static Date parseDate(
			DateFormat parser,
			String text ) {
		// Returns null instead of throwing so callers can move on to the next parser;
		// DateFormat.parse reads from the start of the text and may leave trailing characters
		// unused.
		Date date = null;
		if (parser != null && text != null) {
			try {
				synchronized (parser) {
					date = parser.parse( text );
				}
			}
			catch (ParseException e) {
				// Bad text/dateFormat combination. Ok.
				return null;
			}
		}
		return date;
	}

	/**
	 * Maps the three string operators to their MatchOption; any other operator falls back to exact
	 * matching.
	 */
	private static MatchOption getMatchOption(
			BasicTestOperator testType ) {
		MatchOption matchOption;
		switch (testType) {

			case StringExact:
				matchOption = MatchOption.ExactEntireString;
				break;

			case StringWildCard:
				matchOption = MatchOption.WildcardEntireString;
				break;

			case StringRegularExpression:
				matchOption = MatchOption.RegExEntireString;
				break;

			default:
				matchOption = MatchOption.ExactEntireString;
				break;
		}
		return matchOption;
	}
}
