/*
 * Rewrites Oracle and MS date format masks into SimpleDateFormat patterns by consuming the input
 * one token at a time. The public entry points first check the cache for that scheme. On a miss
 * they start a recursive scan (convertFromOracleToJava or convertFromMSToJava) with an empty
 * accumulator; each step matches a known prefix, appends its Java equivalent and recurses on the
 * remainder until the input is empty. Quote characters hand control to the text helpers, which
 * copy characters as they are and return to the main scanner at the closing delimiter. Both caches
 * are static and shared by every caller, and no code here removes entries.
 */
package oracle.apps.fnd.i18n.common.util;

import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Converts Oracle and Microsoft date format patterns into
 * java.text.SimpleDateFormat patterns, caching the results.
 */

public class DateFormatMaskConverter
{
  /**
   * Version header string; during class initialization it is passed with the package name to
   * VersionInfo.recordClassVersion, and the returned flag is kept in RCS_ID_RECORDED.
   */
  public final static String RCS_ID = "$Header: DateFormatMaskConverter.java 120.3 2005/10/20 14:42:31 jdoe noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.util");

	/**
	 * Converted Oracle patterns, keyed by the pattern concatenated with the locale's toString,
	 * because the output of the X token depends on the locale. Hashtable methods are synchronized,
	 * but two threads that miss at the same time can both convert and store the same value.
	 */
	private static Hashtable m_CachedConvertedPatternOracleToJava = new Hashtable(50);	
	/**
	 * Converted MS patterns, keyed by the raw pattern alone because that conversion does not use a
	 * locale.
	 */
	private static Hashtable m_CachedConvertedPatternMSToJava = new Hashtable(50);

	/**
	 * Uses the JVM default locale at call time, so the same mask can land in different cache
	 * entries if the default changes.
	 */
	public static String getJavaDateFormatFromOracle(String oraclePattern) {
		return getJavaDateFormatFromOracle(oraclePattern, Locale.getDefault());
	}

	public static String getJavaDateFormatFromOracle(String oraclePattern, Locale locale) 
	{	
		// Lenient mode: unrecognized characters are copied rather than rejected.
		return getJavaDateFormatFromOracle(oraclePattern, locale, true);	
	}

	/**
	 * When passUnknown is false, an unrecognized symbol in the pattern
	 * raises an IllegalArgumentException instead of being copied.
	 */
	static String getJavaDateFormatFromOracle(String oraclePattern, Locale locale, boolean passUnknown) 
	{
		if (oraclePattern == null) {
			return null;
		}		
		// Strict calls skip the lookup, so they always rescan and can throw; lenient calls reuse
		// whatever is cached under the key.
		String converted = passUnknown ? (String)m_CachedConvertedPatternOracleToJava.get(oraclePattern + locale.toString()) : null;
		if (converted == null) {
			converted = convertFromOracleToJava(oraclePattern, "", locale, passUnknown);
			// A strict conversion that completes is stored too; it equals the lenient result,
			// because the two modes differ only when an unknown symbol is met, and in strict mode
			// that would have thrown before this line.
			m_CachedConvertedPatternOracleToJava.put(oraclePattern + locale.toString(), converted);
		}

		return converted;
	}

	public static String getJavaDateFormatFromMS(String msPattern) 
	{	
		if (msPattern == null) {
			return null;
		}		
		// Null input returns before this point, so the Hashtable never receives a null key.
		String converted = (String)m_CachedConvertedPatternMSToJava.get(msPattern);
		if (converted == null) {
			converted = convertFromMSToJava(msPattern, "");
			m_CachedConvertedPatternMSToJava.put(msPattern, converted);
		}

		return converted;
	}

	private static String convertInTextFromOracleToJava(String copyInput, String javaPattern, Locale locale, boolean passUnknown)
	{	
		// Example: for the Oracle mask "at" HH this helper receives at" HH with accumulator ',
		// copies a and t, then at the quote appends ' and rescans the rest, giving 'at' hh.
		if (copyInput.startsWith("\"")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "'", locale, passUnknown);
		} else {
			// Any other character, including SimpleDateFormat letters, is copied as is; it stays
			// literal only because the Java quote opened before this helper is still open.
			String c = copyInput.substring(0, 1);
			return convertInTextFromOracleToJava(copyInput.substring(1), javaPattern + c, locale, passUnknown);
		}		
	}

	private static String convertInTextFromMSToJava(String copyInput, String javaPattern) 
	{	
		// A single quote ends the MS literal run; it becomes the Java closing quote, and token
		// matching resumes on the rest.
		if (copyInput.startsWith("'")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "'");
		} else {
			String c = copyInput.substring(0, 1);
			return convertInTextFromMSToJava(copyInput.substring(1), javaPattern + c);
		}		
	}	

	/**
	 * Copies MS text verbatim after an opening double quote until the closing one, which
	 * becomes a Java quote.
	 */
	private static String convertInQuotedTextFromMSToJava(String copyInput, String javaPattern) 
	{	
		// The input ended while the double-quoted text was still open, so the accumulated pattern
		// is returned without a closing quote.
		if (copyInput.length() == 0) {
			return javaPattern;
		}
		// Example: the mask "de" yyyy arrives here as de" yyyy with accumulator ', and the final
		// result is 'de' yyyy.
		if (copyInput.startsWith("\"")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "'");
		} else {
			String c = copyInput.substring(0, 1);
			return convertInQuotedTextFromMSToJava(copyInput.substring(1), javaPattern + c);
		}		
	}

	/**
	 * Each call consumes one token from the front of copyInput and passes the grown javaPattern to
	 * the next call, so stack depth grows with the number of tokens. The first matching prefix
	 * wins, so longer symbols are tested before their prefixes: HH24 before HH, YYYY before Y,
	 * MONTH before MON. Example: DD-MON-YYYY HH24:MI:SS yields dd-MMM-yyyy HH:mm:ss.
	 */
	private static String convertFromOracleToJava(String copyInput, String javaPattern, Locale locale, boolean passUnknown)
		throws IllegalArgumentException
	{
    // Base case: the accumulated pattern is the result, so an empty mask converts to an empty
    // string.
    if ((copyInput == null) || (copyInput.length() == 0)) {
			return javaPattern;
		}
		// The checks down to TZR compare in upper case, so lower-case or mixed masks such as
		// dd-mon-yyyy match the same branches.
		if (copyInput.toUpperCase().startsWith("AD")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "G", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("A.D.")) {
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "G", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("BC")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "G", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("B.C.")) {
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "G", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("AM")) {
			// AM and PM markers in either form both map to the single Java marker a, which prints
			// whichever applies to the time being formatted.
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "a", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("A.M.")) {
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "a", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("PM")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "a", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("P.M.")) {
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "a", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("DDD")) {
			// DDD must be tested before DD: otherwise DDD input would lose two characters to the
			// DD branch and leave a stray D.
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "DDD", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("DAY")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "EEEE", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("DY")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "EEE", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("DD")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "dd", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("HH24")) {
			// Oracle uses HH24 to specify 24 hour time where Java expects HH.
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "HH", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("HH12")) {
			// Oracle uses HH12 to specify 12 hour time where Java expects hh.
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "hh", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("HH")) {
			// A plain HH is reached only after HH24 and HH12 fail, and it is taken as the 12-hour
			// form.
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "hh", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("IW")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "ww", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("MI")) {
			// MI means minutes and maps to mm, while MM means month and maps to MM; letter case
			// carries the distinction in the Java pattern.
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "mm", locale, passUnknown);
		}
		else
		if (copyInput.toUpperCase().startsWith("MM")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "MM", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("MONTH")) {
		 	// MONTH must be tested before MON; in the other order MONTH would become MMM followed
		 	// by T and H copied as literal letters.
		 	return convertFromOracleToJava(copyInput.substring(5), javaPattern + "MMMMM", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("MON")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "MMM", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("SS")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "ss", locale, passUnknown);
		}
		else
		if (copyInput.toUpperCase().startsWith("WW")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "ww", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("W")) {
			// A single W reaches this branch only after WW fails, so WW yields ww and W yields W.
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "W", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("YYYY")) {
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "yyyy", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("YYY")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "yyy", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("YY")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "yy", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("Y")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "y", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("RRRR")) {
			// The R forms map to the same y letters as Y forms of the same length, because the
			// Java pattern has no separate letter for them.
			return convertFromOracleToJava(copyInput.substring(4), javaPattern + "yyyy", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("RRR")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "yyy", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("RR")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "yy", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("R")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "y", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("X")) {
			// The decimal separator of the given locale is appended as a plain character; for
			// Locale.US it is a period. This is the only branch that reads the locale, which is
			// why the locale is part of the cache key.
			return convertFromOracleToJava(copyInput.substring(1), 
				javaPattern + new DecimalFormatSymbols(locale).getDecimalSeparator(), locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("FF3")) {
			// Because this case-insensitive test runs first, FF3 in any case becomes SSS,
			// milliseconds.
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "SSS", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("TZD")) {
			// TZD maps to the short zone name z, and TZR below maps to the long form zzzz.
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "z", locale, passUnknown);
		}
		else 
		if (copyInput.toUpperCase().startsWith("TZR")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "zzzz", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("'")) {
			// a single quote is escaped by doubling it
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "''", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("\"")) {
			// Text delimiters
			return convertInTextFromOracleToJava(copyInput.substring(1), javaPattern + "'", locale, passUnknown);
		}
		else
		if (copyInput.startsWith("-")) {
			// The separators - / , . ; : and space are copied as they are; SimpleDateFormat treats
			// them as literal characters, so no quoting is needed.
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "-", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("/")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "/", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith(",")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + ",", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith(".")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + ".", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith(";")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + ";", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith(":")) {
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + ":", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith(" ")) {
			// it's a space
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + " ", locale, passUnknown);
		}
		else
		if (copyInput.startsWith("CC")) {
			// From here on the tests are case sensitive: CC, DL, DS, EE, TZH, TZM and FF1 to FF9
			// are copied into the Java pattern unchanged.
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "CC", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("DL")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "DL", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("DS")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "DS", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("D")) {
			// A lone upper-case D is copied as D, which SimpleDateFormat reads as day in year; a
			// lone lower-case d falls through to the unknown-symbol branch.
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + "D", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("EE")) {
			return convertFromOracleToJava(copyInput.substring(2), javaPattern + "EE", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("TZH")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "TZH", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("TZM")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "TZM", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF1")) {
			// fractional seconds precision symbols are copied unchanged
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF1", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF2")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF2", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF3")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF3", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF4")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF4", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF5")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF5", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF6")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF6", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF7")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF7", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF8")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF8", locale, passUnknown);
		}
		else 
		if (copyInput.startsWith("FF9")) {
			return convertFromOracleToJava(copyInput.substring(3), javaPattern + "FF9", locale, passUnknown);
		}
		else 
		if (passUnknown) {
			// copy the unknown symbol unchanged
			String c = copyInput.substring(0, 1);
			// One character is consumed per step, so a run of unknown letters is copied one
			// character at a time, each still able to start a known token on the next step.
			return convertFromOracleToJava(copyInput.substring(1), javaPattern + c, locale, passUnknown);
		} else {
			// Strict mode rejects the first unrecognized character. The exception has no message
			// and propagates out of getJavaDateFormatFromOracle before its put, so nothing is
			// cached for that key.
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Uses the same one-token-per-call recursion as the Oracle scanner, but every match is case
	 * sensitive and there is no strict mode. Letters that have the same meaning in Java, such as
	 * d, dd, MM, HH, mm and ss, have no branch and pass through the final copy. Example: dddd,
	 * MMMM dd, yyyy yields EEEE, MMMM dd, yyyy.
	 */
	private static String convertFromMSToJava(String copyInput, String javaPattern) 
	{	
    if ((copyInput == null) || (copyInput.length() == 0)) {
			return javaPattern;
		}
		// The era forms ggg, gg and g all map to the single era letter G.
		if (copyInput.startsWith("ggg")) {
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "G");
		} else 
		if (copyInput.startsWith("gg")) {
			return convertFromMSToJava(copyInput.substring(2), javaPattern + "G");
		} else 
		if (copyInput.startsWith("g")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "G");
		} else 		
		if (copyInput.startsWith("EEEE")) {
			// Every E and e form, whatever its length, maps to a four-digit Java year.
			return convertFromMSToJava(copyInput.substring(4), javaPattern + "yyyy");
		} else 
		if (copyInput.startsWith("EEE")) {
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "yyyy");
		} else 
		if (copyInput.startsWith("EE")) {
			return convertFromMSToJava(copyInput.substring(2), javaPattern + "yyyy");
		} else 
		if (copyInput.startsWith("E")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "yyyy");
		} else 
		if (copyInput.startsWith("e")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "yyyy");
		} else 
		if (copyInput.startsWith("星期W")) {
			// substring(3) drops the whole three-character prefix, which becomes the full weekday
			// name EEEE.
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "EEEE");
		} else 
		if (copyInput.startsWith("O")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "M");
		} else 		
		if (copyInput.startsWith("aaa")) {
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "E");
		} else 
		if (copyInput.startsWith("AMPM")) {
			return convertFromMSToJava(copyInput.substring(4), javaPattern + "a");
		} else 
		if (copyInput.startsWith("A")) {
			// AMPM is tested just above so that it is not read as A followed by MPM; a lone A
			// becomes day of month d.
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "d");
		} else 
		if (copyInput.startsWith("am/pm")) {
			// Lower-case am/pm is matched whole, slash included, and maps to a.
			return convertFromMSToJava(copyInput.substring(5), javaPattern + "a");
		} else 		
		if (copyInput.startsWith("dddd")) {
			return convertFromMSToJava(copyInput.substring(4), javaPattern + "EEEE");
		} else 
		if (copyInput.startsWith("ddd")) {
			// dddd is tested first, so four d's give EEEE and three give E; shorter runs fall to
			// the copy branch.
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "E");
		} else 
		if (copyInput.startsWith("yyyy")) {
			return convertFromMSToJava(copyInput.substring(4), javaPattern + "yyyy");
		} else 
		if (copyInput.startsWith("yyy")) {
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "yyy");
		} else 
		if (copyInput.startsWith("yy")) {
			return convertFromMSToJava(copyInput.substring(2), javaPattern + "yy");
		} else 
		if (copyInput.startsWith("y")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "y");
		} else 
		if (copyInput.startsWith("zzz")) {
			// Every z form maps to the long zone name zzzz.
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "zzzz");
		} else 
		if (copyInput.startsWith("zz")) {
			return convertFromMSToJava(copyInput.substring(2), javaPattern + "zzzz");
		} else 
		if (copyInput.startsWith("z")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "zzzz");
		} else 
		if (copyInput.startsWith("fffffff")) {
			// Runs of one to seven f all map to SSS, so precision beyond milliseconds is dropped;
			// the longest run is tested first so that ffff is not split into fff and f.
			return convertFromMSToJava(copyInput.substring(7), javaPattern + "SSS");
		} else 
		if (copyInput.startsWith("ffffff")) {
			return convertFromMSToJava(copyInput.substring(6), javaPattern + "SSS");
		} else 
		if (copyInput.startsWith("fffff")) {
			return convertFromMSToJava(copyInput.substring(5), javaPattern + "SSS");
		} else 
		if (copyInput.startsWith("ffff")) {
			return convertFromMSToJava(copyInput.substring(4), javaPattern + "SSS");
		} else 
		if (copyInput.startsWith("fff")) {
			return convertFromMSToJava(copyInput.substring(3), javaPattern + "SSS");
		} else 
		if (copyInput.startsWith("ff")) {
			return convertFromMSToJava(copyInput.substring(2), javaPattern + "SSS");
		} else 
		if (copyInput.startsWith("f")) {
			return convertFromMSToJava(copyInput.substring(1), javaPattern + "SSS");
		} else 
		if (copyInput.startsWith("\"")) {
			// Text delimiters
			return convertInQuotedTextFromMSToJava(copyInput.substring(1), javaPattern + "'");
		} else 
		if (copyInput.startsWith("'")) {
			// A single quote starts a literal run handled by convertInTextFromMSToJava; a double
			// quote uses convertInQuotedTextFromMSToJava instead, and both open the run with a
			// Java quote.
			return convertInTextFromMSToJava(copyInput.substring(1), javaPattern + "'");
		} else {
			// copy any other character unchanged
			String c = copyInput.substring(0, 1);
			// Any character without a branch is copied, including letters that SimpleDateFormat
			// will read as pattern symbols.
			return convertFromMSToJava(copyInput.substring(1), javaPattern + c);
		}
	}
}
