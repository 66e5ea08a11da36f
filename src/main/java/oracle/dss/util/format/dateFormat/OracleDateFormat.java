/*
 * Formats Date values as text and parses text back into Dates by following a picture string made
 * of time-unit tokens, literals, modifiers and the TH and SP suffixes. FormatTheString scans the
 * picture once into tokenList and loads locale name tables through LocaleDealer. format then walks
 * that list, rendering each time-unit token with processToken and its TH or SP step. myParse walks
 * a copy of the list, collects field values, and passes them to checkIntegrity, which validates
 * them and sets the calendar. Both directions rewrite the single calendar held by the instance,
 * and both need a non-empty picture from a constructor or setFormatString, otherwise they log and
 * return a fallback.
 */
package oracle.dss.util.format.dateFormat;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import oracle.dss.util.ErrorHandler;

/**
 * Keeps, per instance, the parsed token list, the locale and time zone the name tables were loaded
 * for, and those tables. format and parse only do real work after FormatTheString has accepted a
 * non-empty picture.
 */
public class OracleDateFormat
extends StringBasedDateFormat {
    /**
     * Locale-name tables are loaded only by FormatTheString when the locale differs from
     * thisLocale or the tables are not loaded yet; thisLocale is still null here, so they are
     * always filled on this path.
     */
    public OracleDateFormat(String fstring) throws BadOracleDateFormatException {
        // Uses the JVM default locale for both the name tables and the calendar; the two-argument
        // constructor takes a locale explicitly.
        Locale loc = Locale.getDefault();
        // The zone is captured once here and reused each time FormatTheString rebuilds the
        // calendar.
        this.thisTimeZone = TimeZone.getDefault();
        if (loc.getLanguage().compareTo("th") == 0 && loc.getCountry().compareTo("TH") == 0) {
            this.setCalendar(new GregorianCalendar(loc));
        }
        // A picture error thrown here escapes the constructor, so this path never yields an
        // instance with a half-built token list.
        this.FormatTheString(fstring, loc);
    }

    /**
     * Same as the one-argument constructor, but the tables and calendar come from loc; loc must
     * not be null, because its language is read at once.
     */
    public OracleDateFormat(String fstring, Locale loc) throws BadOracleDateFormatException {
        this.thisTimeZone = TimeZone.getDefault();
        if (loc.getLanguage().compareTo("th") == 0 && loc.getCountry().compareTo("TH") == 0) {
            this.setCalendar(new GregorianCalendar(loc));
        }
        this.FormatTheString(fstring, loc);
    }

    /**
     * Leaves the picture empty and loads no name tables. They are filled by the first
     * setFormatString: FormatTheString finds WeekDayInFull still null, even though thisLocale
     * already equals loc. Until then format appends Date.toString() and the parse methods return
     * null.
     */
    public OracleDateFormat(Locale loc) {
        this.thisLocale = loc;
        this.formatString = "";
        this.thisTimeZone = TimeZone.getDefault();
        // Only th_TH gets a calendar here, a Gregorian one, because Calendar.getInstance returns a
        // Buddhist calendar for that locale. Any calendar set now is replaced when FormatTheString
        // loads the tables.
        if (loc.getLanguage().compareTo("th") == 0 && loc.getCountry().compareTo("TH") == 0) {
            this.setCalendar(new GregorianCalendar(loc));
        }
    }

    /**
     * Unlike the Locale-only constructor, this one builds the calendar in the given zone and loads
     * every name table at once, so a later setFormatString with the same Locale object reuses them
     * without reloading. clone relies on this constructor to carry over locale and zone.
     */
    public OracleDateFormat(Locale loc, TimeZone tz) {
        Calendar cal;
        this.thisLocale = loc;
        this.formatString = "";
        // A null zone falls back to the JVM default instead of failing.
        this.thisTimeZone = tz == null ? TimeZone.getDefault() : tz;
        cal = null;
        // For th_TH a GregorianCalendar is built directly, since Calendar.getInstance would return
        // a Buddhist calendar for that locale; every other locale gets its default calendar in the
        // chosen zone.
        cal = loc.getLanguage().compareTo("th") == 0 && loc.getCountry().compareTo("TH") == 0 ? new GregorianCalendar(this.thisTimeZone, loc) : Calendar.getInstance(this.thisTimeZone, loc);
        this.setCalendar(cal);
        // The boolean flags passed to LocaleDealer decide which field each table lands in. The
        // same mapping is repeated in FormatTheString, so a change to it must be made in both
        // places.
        LocaleDealer theDealer = new LocaleDealer(loc);
        this.WeekDayInFull = theDealer.getWeekDayName(false);
        this.WeekDayInAbbr = theDealer.getWeekDayName(true);
        this.MonthNameInAbbr = theDealer.getMonthName(true);
        this.MonthNameInFull = theDealer.getMonthName(false);
        this.AmPmLowerCase = theDealer.getAmPm(true, false);
        this.AmPmLowerCaseWithPeriods = theDealer.getAmPm(true, true);
        this.AmPmUpperCase = theDealer.getAmPm(false, false);
        this.AmPmUpperCaseWithPeriods = theDealer.getAmPm(false, true);
        this.ErasLowerCase = theDealer.getEras(true, false);
        this.ErasLowerCaseWithPeriods = theDealer.getEras(true, true);
        this.ErasUpperCase = theDealer.getEras(false, false);
        this.ErasUpperCaseWithPeriods = theDealer.getEras(false, true);
        // This one character is inserted into four-digit years by the grouped-year cases of
        // processToken, stripped again by processSP, and expected between year digits by
        // processCommaYear.
        this.m_groupingSeparator = theDealer.getGroupingSeparator();
    }

    /**
     * Scans fstring into tokenList, folding TH and SP suffixes into the preceding time-unit token
     * instead of storing them, and rejects the picture at the first bad token. formatString and
     * tokenList are overwritten before any check, so a thrown exception leaves them describing the
     * rejected picture; setFormatString repairs this by parsing the old string again.
     */
    private void FormatTheString(String fstring, Locale loc) throws BadOracleDateFormatException {
        this.formatString = fstring;
        Scanner formatScanner = new Scanner(this.formatString);
        DateFormatToken thisToken = null;
        this.tokenList = new Vector();
        int numOfToken = 0;
        thisToken = formatScanner.getNextToken();
        // Type 0 from the scanner ends the loop; every other token is rejected, merged into its
        // predecessor or appended.
        while (thisToken.getType() != 0) {
            int tokenType = thisToken.getType();
            // Type 48 is rejected outright, with the token's text in the message.
            if (tokenType == 48) {
                throw new BadOracleDateFormatException("Bad Format: ".concat(String.valueOf(thisToken.getValue())));
            }
            // Types 13 and 14 are refused here, which is why processToken produces an empty string
            // for them.
            if (tokenType == 13 || tokenType == 14) {
                throw new BadOracleDateFormatException("Era not supported!");
            }
            if (tokenType == 400 || tokenType == 300) {
                // TH (400) or SP (300) modifies the preceding time unit token
                if (numOfToken == 0) {
                    throw new BadOracleDateFormatException("Date format not recognized");
                }
                // numOfToken equals tokenList.size(), so this is the last stored token. The suffix
                // itself is never appended, which keeps types 300 and 400 out of tokenList.
                DateFormatToken preToken = (DateFormatToken)this.tokenList.elementAt(numOfToken - 1);
                int preTokenType = preToken.getType();
                // When a type-23 token written in case 1 is followed by a suffix in case 2, the
                // token switches to case 3. processTH only upper-cases for case 1 and processSP
                // only changes case for 1 and 2, so a case-3 Julian day keeps the letter case
                // those methods build.
                if (preTokenType == 23 && preToken.getCase() == 1 && thisToken.getCase() == 2) {
                    ((TimeUnitToken)preToken).setCase(3);
                }
                // DateConstants.TokenFollowedByTHSP lists token types that may not carry a suffix.
                // The loop reads exactly 16 entries, so the table must hold at least that many.
                for (int i = 0; i < 16; ++i) {
                    if (preTokenType != DateConstants.TokenFollowedByTHSP[i]) continue;
                    throw new BadOracleDateFormatException("Bad Format: TH or SP can't modify ".concat(String.valueOf(preToken.getValue())));
                }
                // A false result from setTH or setSP becomes the "No two" error. A token carrying
                // both flags is handled later by processToken, which passes the TH flag into
                // processSP.
                if (tokenType == 400) {
                    if (!((TimeUnitToken)this.tokenList.elementAt(numOfToken - 1)).setTH()) {
                        throw new BadOracleDateFormatException("Bad Format: No two THs together.");
                    }
                } else if (!((TimeUnitToken)this.tokenList.elementAt(numOfToken - 1)).setSP()) {
                    throw new BadOracleDateFormatException("Bad Format: No two SPs together.");
                }
            } else {
                this.tokenList.addElement(thisToken);
                ++numOfToken;
            }
            thisToken = formatScanner.getNextToken();
        }
        // Locales are compared by reference, so an equal Locale created separately still causes a
        // reload. The null check covers the Locale-only constructor, which sets thisLocale without
        // loading tables.
        if (loc != this.thisLocale || this.WeekDayInFull == null) {
            this.thisLocale = loc;
            Calendar cal = null;
            // Rebuilding the calendar here, on every reload, discards any calendar installed
            // earlier through setCalendar.
            cal = loc.getLanguage().compareTo("th") == 0 && loc.getCountry().compareTo("TH") == 0 ? new GregorianCalendar(this.thisTimeZone, loc) : Calendar.getInstance(this.thisTimeZone, loc);
            this.setCalendar(cal);
            LocaleDealer theDealer = new LocaleDealer(loc);
            this.WeekDayInFull = theDealer.getWeekDayName(false);
            this.WeekDayInAbbr = theDealer.getWeekDayName(true);
            this.MonthNameInAbbr = theDealer.getMonthName(true);
            this.MonthNameInFull = theDealer.getMonthName(false);
            this.AmPmLowerCase = theDealer.getAmPm(true, false);
            this.AmPmLowerCaseWithPeriods = theDealer.getAmPm(true, true);
            this.AmPmUpperCase = theDealer.getAmPm(false, false);
            this.AmPmUpperCaseWithPeriods = theDealer.getAmPm(false, true);
            this.ErasLowerCase = theDealer.getEras(true, false);
            this.ErasLowerCaseWithPeriods = theDealer.getEras(true, true);
            this.ErasUpperCase = theDealer.getEras(false, false);
            this.ErasUpperCaseWithPeriods = theDealer.getEras(false, true);
            this.m_groupingSeparator = theDealer.getGroupingSeparator();
        }
    }

    /**
     * Returns the last accepted picture, or the empty string when none is set or restoring the
     * previous one failed.
     */
    public String getFormatString() {
        return this.formatString;
    }

    /**
     * Applies a new picture and never throws: a bad one is reported and the previous picture is
     * restored. Re-parsing the old string is what rebuilds tokenList, because the failed
     * FormatTheString call left a partial list behind.
     */
    public void setFormatString(String fstring) {
        String oldVal = this.formatString;
        try {
            this.FormatTheString(fstring, this.thisLocale);
            this.formatString = fstring;
        }
        catch (BadOracleDateFormatException e) {
            // Without an ErrorHandler the stack trace goes to standard error.
            if (this.m_eh != null) {
                this.m_eh.error(e, this.getClass().getName(), "setFormatString");
            } else {
                e.printStackTrace();
            }
            this.formatString = oldVal;
            // An empty old picture is not re-parsed, so tokenList keeps the fragment of the
            // rejected one. The empty formatString still makes format and parse stop before the
            // list is read.
            if (!this.formatString.equals("")) {
                try {
                    this.FormatTheString(this.formatString, this.thisLocale);
                }
                catch (BadOracleDateFormatException bde) {
                    // If the old picture also fails, the picture is cleared and the instance
                    // returns to the unset state.
                    this.formatString = "";
                    if (this.m_eh != null) {
                        this.m_eh.error(e, this.getClass().getName(), "setFormatString");
                    } else {
                        bde.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Appends the formatted text to toAppendTo and returns that same buffer; fieldPosition is not
     * used. Tokens are handled in picture order: literals are copied, a type-100 modifier toggles
     * padding, other modifiers are skipped, and each time-unit token is rendered by processToken.
     */
    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        // Compares by content, so an empty string from any source counts as unset.
        if (this.formatString.equals("")) {
            if (this.m_eh != null) {
                this.m_eh.log("Oracle date format string hasn't been set", this.getClass().getName(), "format");
            } else {
                System.out.println("Oracle date format string hasn't been set");
            }
            // The fallback output is Date.toString() in the JVM's default zone, not this
            // instance's zone or picture.
            toAppendTo.append(date.toString());
            return toAppendTo;
        }
        int numOfToken = this.tokenList.size();
        // The instance calendar is set to date once here and shared by every processToken call, so
        // all fields in one output come from the same instant and zone.
        Calendar cal = this.getCalendar();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // Fill mode starts on, so numeric fields are zero-padded and names keep any padding until
        // a type-100 token switches it off; a second type-100 token switches it back on.
        boolean fillModeOn = true;
        // Years are printed without a sign; the era is rendered separately, so BC years print as
        // positive numbers unless a signed token adds the minus.
        if (year < 0) {
            year = -year;
        }
        for (int i = 0; i < numOfToken; ++i) {
            DateFormatToken thisToken = (DateFormatToken)this.tokenList.elementAt(i);
            if (thisToken instanceof LiteralToken) {
                toAppendTo.append(thisToken.getValue());
                continue;
            }
            if (thisToken instanceof ModifierToken) {
                if (thisToken.getType() == 100) {
                    fillModeOn = !fillModeOn;
                    continue;
                }
                // Type 200 and any other modifier produce no output when formatting; in myParse a
                // non-100 modifier toggles the FX flag.
                if (thisToken.getType() != 200) continue;
                continue;
            }
            // The cast assumes that every token which is neither a literal nor a modifier is a
            // TimeUnitToken.
            toAppendTo.append(this.processToken((TimeUnitToken)thisToken, date, fillModeOn, cal, year));
        }
        return toAppendTo;
    }

    public void setErrorHandler(ErrorHandler eh) {
        this.m_eh = eh;
    }

    public ErrorHandler getErrorHandler() {
        return this.m_eh;
    }

    /**
     * Renders one time-unit token as text. The token type picks the field, padding applies only
     * while fillModeOn is true, and getCase picks letter case (1 upper, 2 lower). The result then
     * goes through processTH or processSP when the token carries those suffixes. year is the
     * unsigned calendar year prepared by format.
     */
    private String processToken(TimeUnitToken thisToken, Date date, boolean fillModeOn, Calendar cal, int year) {
        String retval = "";
        int option = thisToken.getType();
        switch (option) {
            case 1: 
            case 5: {
                // ERA 1 is AD in GregorianCalendar, so index 1 of each era table is the AD form
                // and index 0 the BC form; processADBC reads the same indexes back when parsing.
                // Case 1 picks the upper-case table, any other case the lower-case one.
                if (cal.get(Calendar.ERA) == 1) {
                    if (thisToken.getCase() == 1) {
                        retval = this.ErasUpperCaseWithPeriods[1];
                        break;
                    }
                    retval = this.ErasLowerCaseWithPeriods[1];
                    break;
                }
                if (thisToken.getCase() == 1) {
                    retval = this.ErasUpperCaseWithPeriods[0];
                    break;
                }
                retval = this.ErasLowerCaseWithPeriods[0];
                break;
            }
            case 2: 
            case 28: {
                // AM_PM 1 means PM, so index 1 holds the PM text and index 0 the AM text;
                // processAMPM maps these indexes back to codes.
                if (cal.get(Calendar.AM_PM) == 1) {
                    if (thisToken.getCase() == 1) {
                        retval = this.AmPmUpperCaseWithPeriods[1];
                        break;
                    }
                    retval = this.AmPmLowerCaseWithPeriods[1];
                    break;
                }
                if (thisToken.getCase() == 1) {
                    retval = this.AmPmUpperCaseWithPeriods[0];
                    break;
                }
                retval = this.AmPmLowerCaseWithPeriods[0];
                break;
            }
            // Eras without periods follow the same index rule. Case 1 picks ErasUpperCase and any
            // other case ErasLowerCase, so case-2 and case-3 tokens both print the lower form.
            case 3: 
            case 6: {
                if (cal.get(Calendar.ERA) == 1) {
                    if (thisToken.getCase() == 1) {
                        retval = this.ErasUpperCase[1];
                        break;
                    }
                    retval = this.ErasLowerCase[1];
                    break;
                }
                if (thisToken.getCase() == 1) {
                    retval = this.ErasUpperCase[0];
                    break;
                }
                retval = this.ErasLowerCase[0];
                break;
            }
            case 4: 
            case 29: {
                if (cal.get(Calendar.AM_PM) == 1) {
                    if (thisToken.getCase() == 1) {
                        retval = this.AmPmUpperCase[1];
                        break;
                    }
                    retval = this.AmPmLowerCase[1];
                    break;
                }
                if (thisToken.getCase() == 1) {
                    retval = this.AmPmUpperCase[0];
                    break;
                }
                retval = this.AmPmLowerCase[0];
                break;
            }
            case 7: 
            case 34: {
                // Century from the unsigned year: 1999 gives 19 plus 1 for the remainder, so 20;
                // 2000 gives exactly 20; 2001 gives 21. Under fill mode a one-digit century is
                // padded, so year 50 gives "01".
                int cc = year / 100;
                if (year % 100 != 0) {
                    ++cc;
                }
                retval = Integer.toString(cc);
                if (cc < 10 && fillModeOn) {
                    retval = "0".concat(String.valueOf(retval));
                }
                // Only option 34 keeps the sign: a blank for AD and a minus otherwise, so "20"
                // becomes " 20" or "-20".
                String sign = " ";
                if (cal.get(Calendar.ERA) != 1) {
                    sign = "-";
                }
                if (option != 34) break;
                retval = String.valueOf(String.valueOf(sign)).concat(String.valueOf(retval));
                break;
            }
            case 8: {
                // DAY_OF_WEEK follows java.util.Calendar numbering, Sunday 1 through Saturday 7,
                // whatever the locale's first day of the week.
                retval = Integer.toString(cal.get(Calendar.DAY_OF_WEEK));
                break;
            }
            case 9: {
                int today = cal.get(Calendar.DAY_OF_WEEK);
                // The table is indexed by DAY_OF_WEEK minus 1, so entry 0 is used for Sunday;
                // checkArray returns the same index plus one when parsing, which keeps both
                // directions aligned. With fill mode off the name is trimmed, so any padding in
                // the table only shows while fill mode is on.
                retval = this.WeekDayInFull[today - 1];
                if (thisToken.getCase() == 1) {
                    retval = retval.toUpperCase();
                } else if (thisToken.getCase() == 2) {
                    retval = retval.toLowerCase();
                }
                if (fillModeOn) break;
                retval = retval.trim();
                break;
            }
            case 10: {
                int val = cal.get(Calendar.DAY_OF_MONTH);
                if (val < 10 && fillModeOn) {
                    retval = "0".concat(String.valueOf(Integer.toString(val)));
                    break;
                }
                retval = Integer.toString(val);
                break;
            }
            case 11: {
                int val = cal.get(Calendar.DAY_OF_YEAR);
                if (!fillModeOn) {
                    retval = Integer.toString(val);
                    break;
                }
                String padding = "";
                // Pads the day of year to three digits: 5 becomes "005", 45 becomes "045", and 200
                // stays "200".
                padding = val < 10 ? "00" : (val < 100 ? "0" : padding);
                retval = String.valueOf(String.valueOf(padding)).concat(String.valueOf(Integer.toString(val)));
                break;
            }
            case 12: {
                int today = cal.get(Calendar.DAY_OF_WEEK);
                // Unlike the full name, the abbreviated day name is never trimmed, whatever the
                // fill mode.
                retval = this.WeekDayInAbbr[today - 1];
                if (thisToken.getCase() == 1) {
                    retval = retval.toUpperCase();
                    break;
                }
                if (thisToken.getCase() != 2) break;
                retval = retval.toLowerCase();
                break;
            }
            case 13: 
            case 14: {
                // These types are rejected by FormatTheString; the branch leaves retval as the
                // empty string.
                break;
            }
            case 15: 
            case 16: {
                // A throwaway SimpleDateFormat with pattern "h" renders the 1 to 12 hour using
                // this instance's calendar, so its zone matches the other fields. Hours 1 to 9 are
                // padded to two digits under fill mode.
                DateFormat dummyFormatter = new SimpleDateFormat("h");
                dummyFormatter.setCalendar(this.getCalendar());
                retval = dummyFormatter.format(date);
                if (!fillModeOn || retval.length() != 1) break;
                retval = "0".concat(String.valueOf(retval));
                break;
            }
            case 17: {
                // Pattern "H" gives the 0 to 23 hour the same way; midnight becomes "00" with fill
                // mode on and "0" without.
                DateFormat dummyFormatter = new SimpleDateFormat("H");
                dummyFormatter.setCalendar(this.getCalendar());
                retval = dummyFormatter.format(date);
                if (!fillModeOn || retval.length() != 1) break;
                retval = "0".concat(String.valueOf(retval));
                break;
            }
            case 18: 
            case 42: {
                // Only the last digit is kept, so 2024 gives "4". Option 18 takes it from the ISO
                // week-numbering year, so in the first days of January the digit can belong to the
                // previous year.
                int theYear = year;
                if (option == 18) {
                    theYear = this.yearInISO(cal);
                }
                String interVal = Integer.toString(theYear);
                int len = interVal.length();
                retval = interVal.substring(len - 1, len);
                break;
            }
            case 19: {
                // weekInISO returns the ISO week number; values below 10 are zero-padded under
                // fill mode.
                int num = this.weekInISO(cal);
                retval = Integer.toString(num);
                if (!fillModeOn || num >= 10) break;
                retval = "0".concat(String.valueOf(retval));
                break;
            }
            case 20: 
            case 32: 
            case 45: {
                // Last two digits: 2005 gives "05", or "5" with fill mode off; a one-digit year
                // such as 7 gives "07" or "7". Option 20 uses the ISO year, options 32 and 45 the
                // calendar year.
                int theYear = year;
                if (option == 20) {
                    theYear = this.yearInISO(cal);
                }
                String interVal = Integer.toString(theYear);
                int len = interVal.length();
                if (len == 1) {
                    if (fillModeOn) {
                        retval = "0".concat(String.valueOf(interVal));
                        break;
                    }
                    retval = interVal;
                    break;
                }
                retval = interVal.substring(len - 2, len);
                if (fillModeOn || retval.charAt(0) != '0') break;
                retval = retval.substring(1, 2);
                break;
            }
            case 21: 
            case 46: {
                // Last three digits: 2005 gives "005", or "5" with fill mode off; 2045 gives "045"
                // or "45". Years of one or two digits are padded to three only under fill mode.
                int theYear = year;
                if (option == 21) {
                    theYear = this.yearInISO(cal);
                }
                retval = Integer.toString(theYear);
                int len = retval.length();
                if (len == 1) {
                    if (!fillModeOn) break;
                    retval = "00".concat(String.valueOf(retval));
                    break;
                }
                if (len == 2) {
                    if (!fillModeOn) break;
                    retval = "0".concat(String.valueOf(retval));
                    break;
                }
                retval = retval.substring(len - 3, len);
                if (fillModeOn) break;
                if (retval.startsWith("00")) {
                    retval = retval.substring(2, 3);
                    break;
                }
                if (!retval.startsWith("0")) break;
                retval = retval.substring(1, 3);
                break;
            }
            case 22: 
            case 33: 
            case 37: 
            case 39: 
            case 43: 
            case 47: {
                String sign;
                // Full year, padded to four digits under fill mode, so 24 becomes "0024". The
                // options then differ: 43 puts the grouping separator after the first digit
                // ("2,024" with a comma), 37 adds a sign and the separator, 39 adds only the sign,
                // and 22, 33 and 47 return the padded digits. The sign is a blank for AD and a
                // minus when ERA is 0.
                int theYear = year;
                if (option == 22) {
                    theYear = this.yearInISO(cal);
                }
                retval = Integer.toString(theYear);
                int len = retval.length();
                if (len == 1) {
                    if (fillModeOn) {
                        retval = "000".concat(String.valueOf(retval));
                    }
                } else if (len == 2) {
                    if (fillModeOn) {
                        retval = "00".concat(String.valueOf(retval));
                    }
                } else if (len == 3 && fillModeOn) {
                    retval = "0".concat(String.valueOf(retval));
                }
                len = retval.length();
                sign = " ";
                if (cal.get(Calendar.ERA) == 0) {
                    sign = "-";
                }
                // The separator is only inserted into a four-character result, so with fill mode
                // off a short year such as 24 stays "24".
                if (option == 43 && len == 4) {
                    retval = String.valueOf(retval.substring(0, 1)).concat(String.valueOf(this.m_groupingSeparator)).concat(String.valueOf(retval.substring(1, 4)));
                    break;
                }
                if (option == 37) {
                    if (len == 4) {
                        retval = String.valueOf(sign).concat(String.valueOf(retval.substring(0, 1))).concat(String.valueOf(this.m_groupingSeparator)).concat(String.valueOf(retval.substring(1, 4)));
                        break;
                    }
                    retval = String.valueOf(sign).concat(String.valueOf(retval));
                    break;
                }
                if (option != 39) break;
                retval = String.valueOf(sign).concat(String.valueOf(retval));
                break;
            }
            case 23: {
                // Julian day number
                int theMon = cal.get(Calendar.MONTH) + 1;
                int theDay = cal.get(Calendar.DAY_OF_MONTH);
                int res = 0;
                // theYear is signed only to choose the branch; the formulas below work on the
                // unsigned year.
                int theYear = year;
                if (cal.get(Calendar.ERA) != 1) {
                    theYear = - year;
                }
                // Dates from year 1582, month 10, day 5 onward use the Gregorian leap rule. Days 5
                // to 15 of that month all map to 2299161, the number reached by the parsing side
                // for the same cutover day.
                if (theYear >= 1582 && (theYear != 1582 || theMon >= 10) && (theYear != 1582 || theMon != 10 || theDay >= 5)) {
                    if (theYear == 1582 && theMon == 10 && theDay > 4 && theDay < 16) {
                        res = 2299161;
                    } else {
                        // Counts 365 days per year since year -4712, plus leap days counted the
                        // Gregorian way, plus the day of year. For 2000-01-01: 6712*365 = 2449880,
                        // leap days 1179 + 499 - 19 + 4 + 1 = 1664, and day 1, giving 2451545.
                        int daysWithoutLeap = (4712 + year) * 365;
                        int centuries = (year - 1) / 100;
                        int numOfLeapYear = 1179 + (year - 1) / 4 - centuries + centuries / 4 + 1;
                        res = daysWithoutLeap + numOfLeapYear + cal.get(Calendar.DAY_OF_YEAR);
                    }
                } else {
                    // Before the cutover every fourth year is a leap year. Year 1000, day 1:
                    // 5712*365 = 2084880, plus 1178 + 249 = 1427 leap days, plus 1, gives 2086308.
                    // BC years count back from 4712 with their own leap count, which is floored at
                    // zero.
                    int daysWithoutLeap = (4712 + year) * 365;
                    int numOfLeapYear = 1178 + (year - 1) / 4;
                    if (cal.get(Calendar.ERA) != 1) {
                        daysWithoutLeap = (4712 - year) * 365;
                        numOfLeapYear = (4712 - year + 1) / 4 - 1;
                        if (numOfLeapYear < 0) {
                            numOfLeapYear = 0;
                        }
                    }
                    res = daysWithoutLeap + numOfLeapYear + cal.get(Calendar.DAY_OF_YEAR);
                }
                retval = Integer.toString(res);
                int digits = retval.length();
                // Julian day numbers of modern dates have seven digits; shorter numbers are padded
                // to seven only under fill mode.
                if (digits == 7 || !fillModeOn) break;
                for (int i = 0; i < 7 - digits; ++i) {
                    retval = "0".concat(String.valueOf(retval));
                }
                break;
            }
            case 24: {
                int val = cal.get(Calendar.MINUTE);
                retval = Integer.toString(val);
                if (!fillModeOn || val >= 10) break;
                retval = "0".concat(String.valueOf(retval));
                break;
            }
            case 25: {
                int val = cal.get(Calendar.MONTH) + 1;
                retval = Integer.toString(val);
                if (!fillModeOn || val >= 10) break;
                retval = "0".concat(String.valueOf(retval));
                break;
            }
            case 26: {
                retval = this.MonthNameInAbbr[cal.get(Calendar.MONTH)];
                if (thisToken.getCase() == 1) {
                    retval = retval.toUpperCase();
                    break;
                }
                if (thisToken.getCase() != 2) break;
                retval = retval.toLowerCase();
                break;
            }
            case 27: {
                retval = this.MonthNameInFull[cal.get(Calendar.MONTH)];
                if (thisToken.getCase() == 1) {
                    retval = retval.toUpperCase();
                } else if (thisToken.getCase() == 2) {
                    retval = retval.toLowerCase();
                }
                if (fillModeOn) break;
                retval = retval.trim();
                break;
            }
            case 30: {
                // Quarter from the zero-based month: months 0 to 2 give 1, 3 to 5 give 2, and 9 to
                // 11 give 4.
                int thisQuarter = cal.get(Calendar.MONTH) / 3 + 1;
                retval = Integer.toString(thisQuarter);
                break;
            }
            case 31: {
                // DateConstants.MonthInRoman is indexed by the zero-based month like the name
                // tables, and it is trimmed when fill mode is off.
                retval = DateConstants.MonthInRoman[cal.get(Calendar.MONTH)];
                if (thisToken.getCase() == 1) {
                    retval = retval.toUpperCase();
                } else if (thisToken.getCase() == 2) {
                    retval = retval.toLowerCase();
                }
                if (fillModeOn) break;
                retval = retval.trim();
                break;
            }
            case 35: {
                int val = cal.get(Calendar.SECOND);
                retval = Integer.toString(val);
                if (!fillModeOn || val >= 10) break;
                retval = "0".concat(String.valueOf(retval));
                break;
            }
            case 36: {
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                int second = cal.get(Calendar.SECOND);
                // Seconds since midnight: 13:05:09 gives 46800 + 300 + 9 = 47109. Under fill mode
                // the value is padded to five digits, so one minute past midnight gives "00060".
                int intVal = hour * 3600 + minute * 60 + second;
                retval = Integer.toString(intVal);
                if (!fillModeOn) break;
                int numOfZeroNeeded = 5 - retval.length();
                for (int i = 0; i < numOfZeroNeeded; ++i) {
                    retval = "0".concat(String.valueOf(retval));
                }
                break;
            }
            case 38: {
                String sign = " ";
                // spellYear gets the unsigned year and has already applied the case; the sign goes
                // in front as a separate blank or minus.
                retval = this.spellYear(year, thisToken.getCase());
                if (cal.get(Calendar.ERA) != 1) {
                    sign = "-";
                }
                retval = String.valueOf(String.valueOf(sign)).concat(String.valueOf(retval));
                break;
            }
            case 40: {
                int dayInMonth = cal.get(Calendar.DAY_OF_MONTH);
                // Week of month counts seven-day blocks from day 1, ignoring weekdays: days 1 to 7
                // give 1, 8 to 14 give 2, and 29 to 31 give 5.
                retval = Integer.toString((dayInMonth - 1) / 7 + 1);
                break;
            }
            case 41: {
                int dayInYear = cal.get(Calendar.DAY_OF_YEAR);
                // Week of year counts seven-day blocks from the first day of the year in the same
                // way, so day 365 gives 53; it is padded to two digits under fill mode.
                int val = (dayInYear - 1) / 7 + 1;
                retval = Integer.toString(val);
                if (!fillModeOn || val >= 10) break;
                retval = "0".concat(String.valueOf(retval));
                break;
            }
            case 44: {
                retval = this.spellYear(year, thisToken.getCase());
                break;
            }
            default: {
                // Reached for any type this switch does not list; the message goes to standard
                // output and retval stays empty.
                System.out.println("Shouldn't be here at all!");
            }
        }
        // TH alone appends an ordinal suffix to the digits. SP, with or without TH, replaces the
        // digits with words, and TH then selects the ordinal word forms from
        // DateConstants.NumInTH. forJulian makes processSP use the millions and thousands split
        // even below 10000.
        if (thisToken.getTH() && !thisToken.getSP()) {
            int theCase = thisToken.getCase();
            retval = this.processTH(retval, theCase);
        } else if (thisToken.getSP()) {
            int theCase = thisToken.getCase();
            boolean THOn = thisToken.getTH();
            boolean forJulian = false;
            if (thisToken.getType() == 23) {
                forJulian = true;
            }
            retval = this.processSP(retval, THOn, theCase, forJulian);
        }
        return retval;
    }

    /**
     * Appends an ordinal suffix chosen from the last digit, but numbers ending in 11, 12 or 13
     * keep "th": 1 gives "1st", 22 gives "22nd", 103 gives "103rd", 113 gives "113th", and 0 gives
     * "0th". thisVal must be digits only for the Integer constructor to accept it; case 1
     * upper-cases the suffix.
     */
    private String processTH(String thisVal, int theCase) {
        int len = thisVal.length();
        // An empty value, as produced for types 13 and 14, is returned unchanged.
        if (len == 0) {
            return thisVal;
        }
        int val = new Integer(thisVal);
        if (val > 99) {
            val = new Integer(thisVal.substring(len - 2, len));
        }
        int valone = 0;
        String suffix = "th";
        if (theCase == 1) {
            suffix = suffix.toUpperCase();
        }
        // 11th, 12th and 13th keep the "th" suffix
        if (val > 10 && val < 14) {
            return String.valueOf(String.valueOf(thisVal)).concat(String.valueOf(suffix));
        }
        if (len == 1) {
            valone = new Integer(thisVal);
        } else {
            valone = new Integer(thisVal.substring(len - 1, len));
        }
        if (valone == 1) {
            suffix = "st";
        } else if (valone == 2) {
            suffix = "nd";
        } else if (valone == 3) {
            suffix = "rd";
        }
        if (theCase == 1) {
            suffix = suffix.toUpperCase();
        }
        return String.valueOf(String.valueOf(thisVal)).concat(String.valueOf(suffix));
    }

    /**
     * Spells a number in words from the DateConstants tables. It first drops one grouping
     * separator, turns minus signs into blanks and trims, so "-2,024" is read as 2024 and the sign
     * is not spelled. Zero uses entry 0. Values from 10000 up, and all Julian day numbers, are
     * split into millions, thousands and a remainder; smaller values into a thousands digit and a
     * three-digit rest.
     */
    private String processSP(String thisVal, boolean THOn, int theCase, boolean forJulian) {
        String currentStr = thisVal;
        String retval = "";
        int pos = thisVal.indexOf(this.m_groupingSeparator);
        if (pos != -1) {
            currentStr = String.valueOf(String.valueOf(thisVal.substring(0, pos))).concat(String.valueOf(thisVal.substring(pos + 1)));
        }
        currentStr = currentStr.replace('-', ' ');
        currentStr = currentStr.trim();
        int numVal = new Integer(currentStr);
        if (numVal == 0) {
            retval = THOn ? DateConstants.NumInTH[0] : DateConstants.NumSpelledOut[0];
        } else if (forJulian || numVal >= 10000) {
            // Example: 2451545 splits into 2 millions, 451 thousands and 545. Each nonzero group
            // is spelled and joined by blanks, with entries 30 and 29 after the millions and
            // thousands groups. With TH on, the ordinal form goes only on the final word, so entry
            // 30 or 29 becomes ordinal only when nothing follows it.
            int millions = numVal / 1000000;
            int thousands = numVal % 1000000 / 1000;
            int rest = numVal % 1000;
            String separator = "";
            if (millions != 0) {
                retval = DateConstants.NumSpelledOut[millions];
                retval = numVal % 1000000 == 0 && THOn ? String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumInTH[30])) : String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[30]));
                separator = " ";
            }
            if (thousands != 0) {
                retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(separator)).concat(String.valueOf(this.constructThreeDigits(thousands, false)));
                retval = numVal % 1000 == 0 && THOn ? String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumInTH[29])) : String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[29]));
                separator = " ";
            }
            if (rest != 0) {
                retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(separator)).concat(String.valueOf(this.constructThreeDigits(rest, THOn)));
            }
        } else {
            // Below 10000, 3000 spells the thousands digit followed by entry 29 (ordinal under
            // TH). 2024 spells digit 2, entry 29 and then constructThreeDigits(24). 999 has no
            // thousands part, and its separator stays empty so no leading blank appears.
            int fourthDigit = numVal / 1000;
            if (numVal % 1000 == 0) {
                retval = DateConstants.NumSpelledOut[fourthDigit];
                if (!THOn) {
                    retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[29]));
                } else {
                    retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumInTH[29]));
                }
            } else {
                if (fourthDigit > 0) {
                    retval = String.valueOf(String.valueOf(DateConstants.NumSpelledOut[fourthDigit])).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[29]));
                }
                int rest = numVal % 1000;
                String separator = " ";
                if (fourthDigit == 0) {
                    separator = "";
                }
                retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(separator)).concat(String.valueOf(this.constructThreeDigits(rest, THOn)));
            }
        }
        // Case is applied last, over the whole phrase.
        if (theCase == 1) {
            retval = retval.toUpperCase();
        } else if (theCase == 2) {
            retval = retval.toLowerCase();
        }
        return retval;
    }

    /**
     * Spells 1 to 999 with NumSpelledOut. A multiple of 100 gives its hundreds digit plus entry
     * 28; 1 to 20 use their own entry. Otherwise the hundreds part, if any, comes first, then
     * either the entry for a remainder up to 20, or the tens entry at 18 plus the tens digit
     * joined to the units entry by a hyphen. 345 gives entries 3, 28, then 22-5; 305 gives 3, 28,
     * 5. THOn swaps the last word for its NumInTH form.
     */
    private String constructThreeDigits(int val, boolean THOn) {
        int num = val;
        String retval = "";
        int hundreds = num / 100;
        if (num % 100 == 0) {
            retval = THOn ? DateConstants.NumInTH[28] : DateConstants.NumSpelledOut[28];
            retval = String.valueOf(String.valueOf(DateConstants.NumSpelledOut[hundreds])).concat(String.valueOf(" ")).concat(String.valueOf(retval));
        } else if (num < 21) {
            retval = THOn ? DateConstants.NumInTH[num] : DateConstants.NumSpelledOut[num];
        } else {
            if (num > 99) {
                retval = String.valueOf(String.valueOf(DateConstants.NumSpelledOut[hundreds])).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[28]));
                num %= 100;
            }
            if (num < 21) {
                retval = THOn ? String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumInTH[num])) : String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[num]));
            } else {
                int firstOne = num / 10;
                int secondOne = num % 10;
                if (secondOne == 0) {
                    // A blank separates the hundreds words from the tens word only when hundreds
                    // were written.
                    retval = retval.length() != 0 ? String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")) : retval;
                    retval = THOn ? String.valueOf(String.valueOf(retval)).concat(String.valueOf(DateConstants.NumInTH[18 + firstOne])) : String.valueOf(String.valueOf(retval)).concat(String.valueOf(DateConstants.NumSpelledOut[18 + firstOne]));
                } else {
                    String separator = "-";
                    retval = retval.length() != 0 ? String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")) : retval;
                    if (firstOne != 0) {
                        retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(DateConstants.NumSpelledOut[18 + firstOne]));
                    } else {
                        separator = " ";
                        separator = retval.length() != 0 ? "" : separator;
                    }
                    retval = THOn ? String.valueOf(String.valueOf(retval)).concat(String.valueOf(separator)).concat(String.valueOf(DateConstants.NumInTH[secondOne])) : String.valueOf(String.valueOf(retval)).concat(String.valueOf(separator)).concat(String.valueOf(DateConstants.NumSpelledOut[secondOne]));
                }
            }
        }
        return retval;
    }

    /**
     * Spells a year. 1999 becomes constructTwoDigits(19) and constructTwoDigits(99) joined by a
     * blank. A multiple of 1000 uses the thousands entry and entry 29. When the tens digit is 0,
     * as in 2005 or 1905, it spells the thousands, then an optional hundreds digit with entry 28,
     * then an optional units digit. Years 100 to 999 use the hundreds entry and then either entry
     * 28 plus units or the last two digits. Case 1 upper-cases the result, case 2 lower-cases it.
     */
    private String spellYear(int theYear, int thisCase) {
        String retval = "";
        if (theYear >= 1000) {
            if (theYear % 1000 == 0) {
                retval = String.valueOf(String.valueOf(DateConstants.NumSpelledOut[theYear / 1000])).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[29]));
            } else if (theYear / 10 % 10 == 0) {
                retval = String.valueOf(String.valueOf(DateConstants.NumSpelledOut[theYear / 1000])).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[29]));
                int hundredsDigit = theYear / 100 % 10;
                if (hundredsDigit != 0) {
                    retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[hundredsDigit])).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[28]));
                }
                if (theYear % 10 != 0) {
                    retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[theYear % 10]));
                }
            } else {
                retval = String.valueOf(String.valueOf(this.constructTwoDigits(theYear / 100))).concat(String.valueOf(" ")).concat(String.valueOf(this.constructTwoDigits(theYear % 100)));
            }
        } else if (theYear >= 100) {
            int secondDigit = theYear / 10 % 10;
            if (secondDigit == 0) {
                retval = String.valueOf(String.valueOf(DateConstants.NumSpelledOut[theYear / 100])).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[28]));
                int thirdDigit = theYear % 10;
                if (thirdDigit != 0) {
                    retval = String.valueOf(String.valueOf(retval)).concat(String.valueOf(" ")).concat(String.valueOf(DateConstants.NumSpelledOut[thirdDigit]));
                }
            } else {
                retval = String.valueOf(String.valueOf(DateConstants.NumSpelledOut[theYear / 100])).concat(String.valueOf(" ")).concat(String.valueOf(this.constructTwoDigits(theYear % 100)));
            }
        } else {
            // theYear is below 100 here, so the modulo leaves it unchanged; year 0 spells as entry
            // 0.
            retval = this.constructTwoDigits(theYear % 100);
        }
        if (thisCase == 1) {
            retval = retval.toUpperCase();
        } else if (thisCase == 2) {
            retval = retval.toLowerCase();
        }
        return retval;
    }

    /**
     * Spells 0 to 99. Values up to 20 come straight from NumSpelledOut; a round ten uses index 18
     * plus the tens digit (30 uses index 21); other values give the tens entry, a hyphen and the
     * units entry (45 gives entries 22 and 5). Indexes 20 to 27 thus serve the tens words, and
     * index 20 also stands for the number 20 itself.
     */
    private String constructTwoDigits(int num) {
        int firstOne = num / 10;
        int secondOne = num % 10;
        if (num < 21) {
            return DateConstants.NumSpelledOut[num];
        }
        if (secondOne == 0) {
            return DateConstants.NumSpelledOut[18 + firstOne];
        }
        return String.valueOf(String.valueOf(DateConstants.NumSpelledOut[18 + firstOne])).concat(String.valueOf("-")).concat(String.valueOf(DateConstants.NumSpelledOut[secondOne]));
    }

    /**
     * Tells whether the first day of year falls on a Sunday, Friday or Saturday (DAY_OF_WEEK 1, 6
     * or 7). In ISO 8601 such a day belongs to the last week of the previous year, because ISO
     * week 1 is the week holding the year's first Thursday.
     */
    private boolean firstWeekInPreYear(int year) {
        Calendar dayCal = new GregorianCalendar(Locale.US);
        dayCal.set(year, 0, 1);
        int firstDay = dayCal.get(Calendar.DAY_OF_WEEK);
        if (firstDay == 1 || firstDay == 6 || firstDay == 7) {
            return true;
        }
        return false;
    }

    /**
     * Derives the ISO week from the US WEEK_OF_YEAR, in which weeks start on Sunday and week 1
     * holds the first day of the year. yearInISO picks one of three cases: the same year, the next
     * year (late December days that are already in ISO week 1), or the previous year (early
     * January days, which take the week of the previous year's last day).
     */
    private int weekInISO(Calendar cal) {
        int theYear = cal.get(Calendar.YEAR);
        // The week is read from a US calendar whatever the locale week rules, so the corrections
        // below apply.
        Calendar usCal = new GregorianCalendar(Locale.US);
        usCal.setTimeZone(cal.getTimeZone());
        usCal.setTime(cal.getTime());
        int weekInCal = usCal.get(Calendar.WEEK_OF_YEAR);
        int yearIn = this.yearInISO(cal);
        if (yearIn == theYear) {
            // ISO weeks start on Monday, so a Sunday belongs to the week before in ISO terms and
            // moves back one.
            int dayInWeek = cal.get(Calendar.DAY_OF_WEEK);
            if (dayInWeek == 1) {
                --weekInCal;
            }
            // If the year starts on Friday or Saturday, US week 1 lies wholly in the previous ISO
            // year, so from the next Monday on the US count is one too high. If it starts on
            // Sunday, that Sunday belongs to the previous ISO year and takes the previous-year
            // branch below, while the Monday after it is in both US week 1 and ISO week 1, so no
            // change is made.
            if (this.firstWeekInPreYear(theYear)) {
                Calendar tmpCal = new GregorianCalendar(Locale.US);
                tmpCal.set(theYear, 0, 1);
                int firstDayInWeek = tmpCal.get(Calendar.DAY_OF_WEEK);
                if (firstDayInWeek == 1) {
                    return weekInCal;
                }
                return weekInCal - 1;
            }
            return weekInCal;
        }
        if (yearIn == theYear + 1) {
            return 1;
        }
        // For early January days counted in the previous ISO year, the week is read from that
        // year's last day, with the same Friday and Saturday correction.
        Calendar dayCal = new GregorianCalendar(Locale.US);
        dayCal.set(yearIn, 11, 31);
        int weekInCalLastYear = dayCal.get(Calendar.WEEK_OF_YEAR);
        if (this.firstWeekInPreYear(yearIn)) {
            Calendar tmpCal = new GregorianCalendar(Locale.US);
            tmpCal.set(yearIn, 0, 1);
            int firstDayInWeek = tmpCal.get(Calendar.DAY_OF_WEEK);
            if (firstDayInWeek == 1) {
                return weekInCalLastYear;
            }
            return weekInCalLastYear - 1;
        }
        return weekInCalLastYear;
    }

    /**
     * Only the first three days of January and the last three of December can belong to a
     * neighbouring ISO year. January days before the first Monday move back a year when the year
     * starts on Friday, Saturday or Sunday. December days move forward when the year ends on a
     * Monday, Tuesday or Wednesday: a year ending on a Tuesday puts the 30th and 31st into the
     * next ISO year.
     */
    private int yearInISO(Calendar cal) {
        int theYear = cal.get(Calendar.YEAR);
        int monthIs = cal.get(Calendar.MONTH);
        if (monthIs != 0 && monthIs != 11) {
            return theYear;
        }
        int dateIs = cal.get(Calendar.DAY_OF_MONTH);
        if (monthIs == 0) {
            // A new GregorianCalendar set this way keeps the current time of day, which has no
            // effect on the day of week read here.
            Calendar dayCal = new GregorianCalendar(Locale.US);
            dayCal.set(theYear, 0, 1);
            int firstDay = dayCal.get(Calendar.DAY_OF_WEEK);
            if (firstDay == 6 && dateIs <= 3) {
                return theYear - 1;
            }
            if (firstDay == 7 && dateIs <= 2) {
                return theYear - 1;
            }
            if (firstDay == 1 && dateIs == 1) {
                return theYear - 1;
            }
        } else {
            Calendar dayCal = new GregorianCalendar(Locale.US);
            dayCal.set(theYear, 11, 31);
            int lastDay = dayCal.get(Calendar.DAY_OF_WEEK);
            int dif = 31 - dateIs;
            if (lastDay == 2 && dif == 0) {
                return theYear + 1;
            }
            if (lastDay == 3 && dif <= 1) {
                return theYear + 1;
            }
            if (lastDay == 4 && dif <= 2) {
                return theYear + 1;
            }
        }
        return theYear;
    }

    /**
     * Parses from index 0 and lets ParseException propagate. Leftover input after the last token
     * is an error rather than being ignored. With no picture set it returns null instead of
     * throwing, and logs only when an ErrorHandler is present.
     */
    @Override
    public Date parse(String text) throws ParseException {
        if (this.formatString.equals("")) {
            if (this.m_eh != null) {
                this.m_eh.log("Oracle date format string hasn't been set", this.getClass().getName(), "format");
            }
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        return this.myParse(text, pos);
    }

    /**
     * DateFormat-style variant: a failure is swallowed, the index is put back to its starting
     * value and null is returned, so callers must test the result for null.
     */
    @Override
    public Date parse(String text, ParsePosition pos) {
        if (this.formatString.equals("")) {
            if (this.m_eh != null) {
                this.m_eh.log("Oracle date format string hasn't been set", this.getClass().getName(), "format");
            }
            return null;
        }
        Date d = null;
        int startPos = pos.getIndex();
        try {
            d = this.myParse(text, pos);
        }
        catch (ParseException e) {
            pos.setIndex(startPos);
        }
        return d;
    }

    /**
     * Adds the same empty-picture guard in front of the base class's parseObject.
     */
    @Override
    public Object parseObject(String source, ParsePosition pos) {
        if (this.formatString.equals("")) {
            if (this.m_eh != null) {
                this.m_eh.log("Oracle date format string hasn't been set", this.getClass().getName(), "format");
            }
            return null;
        }
        return super.parseObject(source, pos);
    }

    /**
     * Builds a fresh instance from the locale, zone and error handler instead of copying fields.
     * The copy has its own tables and calendar but an empty picture, so setFormatString must be
     * called on it before it formats or parses.
     */
    @Override
    public Object clone() {
        OracleDateFormat format = new OracleDateFormat(this.thisLocale, this.thisTimeZone);
        format.setErrorHandler(this.m_eh);
        return format;
    }

    /**
     * Matches text against a copy of tokenList. Each field goes into a local variable that keeps a
     * sentinel (-5000 for years, -1 or 0 elsewhere) when the picture does not supply it, and the
     * lot is handed to checkIntegrity. Working on a copy lets a failed two-digit-year attempt swap
     * one token and restart the while loop without touching the instance's list. At most one retry
     * happens, because the replacement types never set YYRR and any second year token fails on
     * yearConflict before it could.
     */
    private Date myParse(String text, ParsePosition pos) throws ParseException {
        // A double quote (char code 34) anywhere in the input is rejected outright.
        if (text.indexOf(34) != -1) {
            throw new ParseException("Literal does not match format string", 0);
        }
        int YYRR = -1;
        boolean stopParse = false;
        Calendar cal = this.getCalendar();
        // Cloning the Vector copies references only; the tokens are shared with tokenList, which
        // is why the retry replaces the element instead of changing the token.
        Vector tokenVec = (Vector)this.tokenList.clone();
        int posBeginAt = pos.getIndex();
        // Each pass resets every field variable and the position, so the retry starts from
        // scratch.
        while (!stopParse) {
            boolean fmOn = true;
            boolean fxOn = false;
            boolean bothOn = false;
            // puncNotMatch records a punctuation literal (type 2000) that found no punctuation;
            // allSpecified turns false once a numeric field is shorter than its width. Together
            // they reject short fields that only a separator could split. With two two-digit
            // fields and a punctuation literal between them, "1205" parses, but "125" fails
            // because the second field gets one digit.
            boolean puncNotMatch = false;
            boolean allSpecified = true;
            // Each conflict flag marks a field already supplied, so a second token for it fails.
            // The 24-hour token shares AMPMConflict with the AM/PM markers, and the Julian day
            // shares DDDJConflict with the day of year.
            boolean yearConflict = false;
            boolean ADBCConflict = false;
            boolean AMPMConflict = false;
            boolean hourConflict = false;
            boolean monthConflict = false;
            boolean dayOfWeekConflict = false;
            boolean DDDJConflict = false;
            // -5000 marks an unset year; checkIntegrity replaces it with the year from a Julian
            // day or the current year.
            int yearVal = -5000;
            int JyearVal = -5000;
            int monthVal = -1;
            int dateVal = 0;
            int hourVal = -1;
            int minuteVal = -1;
            int secondVal = -1;
            int dddVal = 0;
            int sssssVal = -1;
            int AMPMModified = 0;
            int ADBCModified = 0;
            int valDayOfWeek = 0;
            pos.setIndex(posBeginAt);
            String parseString = text;
            int numOfToken = tokenVec.size();
            try {
                for (int i = 0; i < numOfToken; ++i) {
                    boolean leadingSpaceTrimed = false;
                    DateFormatToken thisToken = (DateFormatToken)tokenVec.elementAt(i);
                    // getInputAllowed is checked first, so an output-only token fails the parse
                    // even when the input would match it.
                    if (!thisToken.getInputAllowed()) {
                        throw new ParseException(String.valueOf(String.valueOf(thisToken.getValue())).concat(String.valueOf(" can't be used as input")), pos.getIndex());
                    }
                    if (thisToken instanceof ModifierToken) {
                        if (thisToken.getType() == 100) {
                            fmOn = !fmOn;
                        } else {
                            fxOn = !fxOn;
                        }
                        // bothOn, meaning FM and FX are both on, requires every numeric field to
                        // fill its full width.
                        bothOn = fxOn && fmOn ? true : false;
                        continue;
                    }
                    if (thisToken instanceof LiteralToken) {
                        // Once the input is used up, any remaining literals are skipped, so
                        // trailing literals in the picture are optional.
                        if (parseString.length() == 0) continue;
                        int type = thisToken.getType();
                        int strLen = this.processLiteral(thisToken.getValue(), type, parseString, pos, fxOn);
                        // -1 means a punctuation literal found no punctuation; nothing is
                        // consumed, and the flag makes later short fields fail.
                        if (strLen == -1) {
                            puncNotMatch = true;
                            continue;
                        }
                        parseString = parseString.substring(strLen);
                        pos.setIndex(pos.getIndex() + strLen);
                        continue;
                    }
                    TimeUnitToken tmpTok = (TimeUnitToken)thisToken;
                    if (tmpTok.getTH() || tmpTok.getSP()) {
                        throw new ParseException("TH and SP can't be used as input", pos.getIndex());
                    }
                    // Without FX, blanks before each field are skipped; leadingSpaceTrimed tells
                    // the signed-year cases that a blank stood where a sign could be.
                    if (!fxOn) {
                        if (parseString.length() > 0 && parseString.charAt(0) == ' ') {
                            leadingSpaceTrimed = true;
                        }
                        String untrimmed = parseString;
                        parseString = parseString.trim();
                        // Only the leading blanks are counted; trailing ones stay past the index.
                        if (parseString.length() > 0) {
                            pos.setIndex(pos.getIndex() + untrimmed.indexOf(parseString.charAt(0)));
                        }
                    }
                    int parseLen = parseString.length();
                    int option = thisToken.getType();
                    switch (option) {
                        case 2: 
                        case 28: 
                        case 4: 
                        case 29: {
                            // processAMPM returns the marker code and the matched length;
                            // checkIntegrity reads the code to shift the hour. AMPMConflict is
                            // passed in, so a second marker, or a marker after a 24-hour field,
                            // throws.
                            int[] ret = this.processAMPM(option, parseString, pos, AMPMConflict);
                            AMPMModified = ret[0];
                            AMPMConflict = true;
                            parseString = parseString.substring(ret[1]);
                            pos.setIndex(pos.getIndex() + ret[1]);
                            break;
                        }
                        case 1: 
                        case 3: 
                        case 5: 
                        case 6: {
                            // The era works the same way; codes 5 and 6 later make the year
                            // negative.
                            int[] ret = this.processADBC(option, parseString, pos, ADBCConflict);
                            ADBCModified = ret[0];
                            ADBCConflict = true;
                            parseString = parseString.substring(ret[1]);
                            pos.setIndex(pos.getIndex() + ret[1]);
                            break;
                        }
                        case 8: {
                            if (dayOfWeekConflict) {
                                throw new ParseException("Day of week may only be specified once", pos.getIndex());
                            }
                            dayOfWeekConflict = true;
                            if (parseLen < 1) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            // The numeric day of week is one digit from 1 to 7 in Calendar
                            // numbering (1 is Sunday), and checkIntegrity compares it with the
                            // final date.
                            char c = parseString.charAt(0);
                            if (!Character.isDigit(c)) {
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            valDayOfWeek = Character.digit(c, 10);
                            if (valDayOfWeek > 7 || valDayOfWeek == 0) {
                                throw new ParseException("Not a valid day for the week", pos.getIndex());
                            }
                            parseString = parseString.substring(1);
                            pos.setIndex(pos.getIndex() + 1);
                            break;
                        }
                        case 25: {
                            if (monthConflict) {
                                throw new ParseException("Month may only be specified once", pos.getIndex());
                            }
                            monthConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            // Up to two digits are read. "7/" yields one digit, which is accepted
                            // unless FX with FM demands two or an earlier punctuation literal was
                            // missing.
                            int rlen = this.readAtMost(parseString, 2);
                            if (rlen == 0) {
                                // no digits: accept a month name unless FX is on
                                int startPos;
                                if (fxOn) {
                                    throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                                }
                                startPos = pos.getIndex();
                                // checkArray returns a 1-based index or 0, so a nonzero value is
                                // decremented to the zero-based month Calendar expects. checkArray
                                // has already advanced pos, and the same distance is cut from
                                // parseString.
                                monthVal = this.checkArray(this.MonthNameInFull, 12, parseString, pos);
                                if (monthVal != 0) {
                                    parseString = parseString.substring(pos.getIndex() - startPos);
                                    --monthVal;
                                    break;
                                }
                                monthVal = this.checkArray(this.MonthNameInAbbr, 12, parseString, pos);
                                if (monthVal != 0) {
                                    parseString = parseString.substring(pos.getIndex() - startPos);
                                    --monthVal;
                                    break;
                                }
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (rlen != 2) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 2) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, rlen);
                            int val = new Integer(digits);
                            if (val == 0 || val > 12) {
                                throw new ParseException("Month must be between 1 and 12", pos.getIndex());
                            }
                            // Calendar months are zero-based, so "12" is stored as 11.
                            monthVal = val - 1;
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 27: {
                            int startPos;
                            if (monthConflict) {
                                throw new ParseException("Month may only be specified once", pos.getIndex());
                            }
                            monthConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            startPos = pos.getIndex();
                            // The full name is tried first; without FX an abbreviation is also
                            // accepted.
                            monthVal = this.checkArray(this.MonthNameInFull, 12, parseString, pos);
                            if (monthVal == 0) {
                                if (fxOn) {
                                    throw new ParseException("Not a valid month", startPos);
                                }
                                monthVal = this.checkArray(this.MonthNameInAbbr, 12, parseString, pos);
                                if (monthVal == 0) {
                                    throw new ParseException("Not a valid month", startPos);
                                }
                            }
                            --monthVal;
                            parseString = parseString.substring(pos.getIndex() - startPos);
                            break;
                        }
                        case 26: {
                            int startPos;
                            if (monthConflict) {
                                throw new ParseException("Month may only be specified once", pos.getIndex());
                            }
                            monthConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            startPos = pos.getIndex();
                            if (fxOn) {
                                // With FX only the abbreviation is accepted. Otherwise the full
                                // name is tried first, so a full name is not matched only up to
                                // its abbreviation, which would leave the rest of the name as
                                // unparsed input.
                                monthVal = this.checkArray(this.MonthNameInAbbr, 12, parseString, pos);
                                if (monthVal == 0) {
                                    throw new ParseException("Not a valid month", startPos);
                                }
                            } else {
                                monthVal = this.checkArray(this.MonthNameInFull, 12, parseString, pos);
                                if (monthVal == 0 && (monthVal = this.checkArray(this.MonthNameInAbbr, 12, parseString, pos)) == 0) {
                                    throw new ParseException("Not a valid month", startPos);
                                }
                            }
                            --monthVal;
                            parseString = parseString.substring(pos.getIndex() - startPos);
                            break;
                        }
                        case 9: {
                            if (dayOfWeekConflict) {
                                throw new ParseException("Day of week may only be specified once", pos.getIndex());
                            }
                            dayOfWeekConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            int startPos = pos.getIndex();
                            // Only full names are accepted here, even without FX. The 1-based
                            // result is compared with DAY_OF_WEEK in checkIntegrity, so entry 0
                            // stands for Sunday, as it does when formatting.
                            valDayOfWeek = this.checkArray(this.WeekDayInFull, 7, parseString, pos);
                            if (valDayOfWeek == 0) {
                                throw new ParseException("Not a valid day of week", pos.getIndex());
                            }
                            int plen = pos.getIndex() - startPos;
                            parseString = parseString.substring(plen);
                            break;
                        }
                        case 12: {
                            int startPos;
                            if (dayOfWeekConflict) {
                                throw new ParseException("Day of week may only be specified once", pos.getIndex());
                            }
                            dayOfWeekConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            startPos = pos.getIndex();
                            valDayOfWeek = this.checkArray(this.WeekDayInAbbr, 7, parseString, pos);
                            if (valDayOfWeek == 0) {
                                throw new ParseException("Not a valid day of week", pos.getIndex());
                            }
                            int plen = pos.getIndex() - startPos;
                            parseString = parseString.substring(plen);
                            break;
                        }
                        case 10: {
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            int len = this.readAtMost(parseString, 2);
                            if (len == 0) {
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (len != 2) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && len != 2) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, len);
                            int val = new Integer(digits);
                            // Day of month is only checked against 31 here; the limits for each
                            // month are applied in checkIntegrity once month and year are known.
                            if (val > 31 || val == 0) {
                                throw new ParseException("Day of month must be between 1 and last day of month", pos.getIndex());
                            }
                            dateVal = val;
                            parseString = parseString.substring(len);
                            pos.setIndex(pos.getIndex() + len);
                            break;
                        }
                        case 35: {
                            int rlen = this.readAtMost(parseString, 2);
                            if (rlen == 0) {
                                // An empty remainder gives second 0 unless FX is on; text that is
                                // present but does not start with a digit is an error.
                                if (parseLen == 0) {
                                    if (!fxOn) {
                                        secondVal = 0;
                                        break;
                                    }
                                    throw new ParseException("Input value not long enough for date format", pos.getIndex());
                                }
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (rlen != 2) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 2) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, rlen);
                            secondVal = new Integer(digits);
                            if (secondVal > 59) {
                                throw new ParseException("Second of minute must be between 0 and 59", pos.getIndex());
                            }
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 24: {
                            int rlen = this.readAtMost(parseString, 2);
                            if (rlen == 0) {
                                if (parseLen == 0) {
                                    if (!fxOn) {
                                        minuteVal = 0;
                                        break;
                                    }
                                    throw new ParseException("Input value not long enough for date format", pos.getIndex());
                                }
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (rlen != 2) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 2) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, rlen);
                            int val = new Integer(digits);
                            if (val > 59) {
                                throw new ParseException("Minute must be between 0 and 59", pos.getIndex());
                            }
                            minuteVal = val;
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 36: {
                            int rlen = this.readAtMost(parseString, 5);
                            if (rlen == 0) {
                                if (parseLen == 0) {
                                    if (!fxOn) {
                                        // An empty remainder leaves seconds of day unset (-1), so
                                        // hour, minute and second come only from their own fields.
                                        sssssVal = -1;
                                        break;
                                    }
                                    throw new ParseException("Input value not long enough for date format", pos.getIndex());
                                }
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (rlen != 5) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 5) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, rlen);
                            // Values up to 86399 are split into hour, minute and second in
                            // checkIntegrity and must agree with any separate fields.
                            sssssVal = new Integer(digits);
                            if (sssssVal > 86399) {
                                throw new ParseException("Second of day must be between 0 and 86399", pos.getIndex());
                            }
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 17: 
                        case 15: 
                        case 16: {
                            String digits;
                            if (hourConflict) {
                                throw new ParseException("Hour may only be specified once", pos.getIndex());
                            }
                            hourConflict = true;
                            // The 24-hour token also takes AMPMConflict, so it cannot be combined
                            // with an AM/PM marker in either order.
                            if (option == 17) {
                                if (AMPMConflict) {
                                    throw new ParseException("Format code appears twice", pos.getIndex());
                                }
                                AMPMConflict = true;
                            }
                            int rlen = this.readAtMost(parseString, 2);
                            if (rlen == 0) {
                                if (parseLen == 0) {
                                    if (!fxOn) {
                                        hourVal = 0;
                                        break;
                                    }
                                    throw new ParseException("Input value not long enough for date format", pos.getIndex());
                                }
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (rlen != 2) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 2) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            digits = parseString.substring(0, rlen);
                            int val = new Integer(digits);
                            // 24-hour values run from 0 to 23, 12-hour values from 1 to 12;
                            // checkIntegrity later adjusts 12-hour values by the AM/PM code.
                            if (option == 17) {
                                if (val > 23) {
                                    throw new ParseException("Hour must be between 0 and 23", pos.getIndex());
                                }
                            } else if (val == 0 || val > 12) {
                                throw new ParseException("Hour must be between 1 and 12", pos.getIndex());
                            }
                            hourVal = val;
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 32: 
                        case 33: {
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            yearConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            // Only option 32 read without FX is remembered for the retry; option
                            // 33 is never remembered.
                            if (!fxOn && option == 32) {
                                YYRR = i;
                            }
                            int maxrlen = 2;
                            if (option == 33) {
                                maxrlen = 4;
                            }
                            int rlen = this.readAtMost(parseString, maxrlen);
                            if (rlen == 0) {
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (rlen != maxrlen) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != maxrlen) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, rlen);
                            int sTwoDigitY = new Integer(digits);
                            // Reuses the instance calendar to read the current year;
                            // checkIntegrity overwrites it again.
                            Calendar rightNow = this.getCalendar();
                            rightNow.setTime(new Date());
                            int thisYear = rightNow.get(Calendar.YEAR);
                            int lastTwoDigit = thisYear % 100;
                            int firstTwoDigit = thisYear / 100;
                            if (option == 33) {
                                // More than two digits, or a value above 99, is taken as the
                                // literal year: "2024" gives 2024 and "099" gives 99.
                                if (sTwoDigitY > 99 || rlen > 2) {
                                    yearVal = sTwoDigitY;
                                    parseString = parseString.substring(rlen);
                                    pos.setIndex(pos.getIndex() + rlen);
                                    break;
                                }
                                sTwoDigitY %= 100;
                            }
                            // pick the century closest to the current year
                            if (lastTwoDigit > 49 && sTwoDigitY < 50) {
                                ++firstTwoDigit;
                            }
                            if (lastTwoDigit < 50 && sTwoDigitY > 49) {
                                --firstTwoDigit;
                            }
                            // Example: if the current year is 2024, "99" gives 1999 and "30" gives
                            // 2030; if it is 2075, "10" gives 2110 and "60" gives 2060.
                            yearVal = firstTwoDigit * 100 + sTwoDigitY;
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 47: {
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            yearConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            int rlen = this.readAtMost(parseString, 4);
                            if (rlen == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            if (rlen != 4) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 4) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, rlen);
                            // Up to four digits are taken literally and only 0 is rejected, so
                            // "24" means year 24.
                            yearVal = new Integer(digits);
                            if (yearVal == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 46: {
                            int fval;
                            String digits;
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            yearConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            int rlen = this.readAtMost(parseString, 3);
                            if (rlen == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            if (rlen != 3) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 3) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            digits = parseString.substring(0, rlen);
                            int lval = new Integer(digits);
                            Calendar tmpCal = this.getCalendar();
                            tmpCal.setTime(new Date());
                            fval = tmpCal.get(Calendar.YEAR);
                            // The three digits replace the last three of the current year: "005"
                            // in 2024 gives 2005 and "999" gives 2999.
                            yearVal = fval / 1000 * 1000 + lval;
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 45: {
                            int fval;
                            String digits;
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            yearConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            // Option 45 also registers for the retry, so after a failed attempt it
                            // is parsed again as a plain year of up to four digits (type 47).
                            if (!fxOn) {
                                YYRR = i;
                            }
                            int rlen = this.readAtMost(parseString, 2);
                            if (rlen == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            if (rlen != 2) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 2) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            digits = parseString.substring(0, rlen);
                            int lval = new Integer(digits);
                            Calendar tmpCal = this.getCalendar();
                            tmpCal.setTime(new Date());
                            fval = tmpCal.get(Calendar.YEAR);
                            // "05" in 2024 gives 2005 and "95" gives 2095; unlike option 32, no
                            // step toward the nearest century is taken.
                            yearVal = fval / 100 * 100 + lval;
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 42: {
                            int yval;
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            yearConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            int rlen = this.readAtMost(parseString, 1);
                            if (rlen == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            char c = parseString.charAt(0);
                            int lval = Character.digit(c, 10);
                            Calendar tmpCal = this.getCalendar();
                            tmpCal.setTime(new Date());
                            yval = tmpCal.get(Calendar.YEAR);
                            // One digit replaces the last digit of the current year: "5" in 2024
                            // gives 2025.
                            yearVal = yval / 10 * 10 + lval;
                            parseString = parseString.substring(1);
                            pos.setIndex(pos.getIndex() + 1);
                            break;
                        }
                        case 37: {
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            if (ADBCConflict) {
                                throw new ParseException("Signed year precludes use of BC/AD", pos.getIndex());
                            }
                            yearConflict = true;
                            ADBCConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input string not long enough for date format", pos.getIndex());
                            }
                            boolean bcYear = false;
                            char firstc = parseString.charAt(0);
                            // A sign position is expected: either a minus, or without FX a blank
                            // that was trimmed. If neither was there, the field counts as short.
                            if (!leadingSpaceTrimed && firstc != '-') {
                                allSpecified = false;
                            }
                            if (firstc == '-') {
                                bcYear = true;
                                pos.setIndex(pos.getIndex() + 1);
                                parseString = parseString.substring(1);
                            } else if (fmOn && fxOn) {
                                if (firstc != ' ') {
                                    throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                                }
                                parseString = parseString.substring(1);
                            }
                            int startPos = pos.getIndex();
                            // processCommaYear moves pos past the digits and any separator itself,
                            // so rlen is measured from pos; a full grouped year such as "2,024" is
                            // 5 characters.
                            yearVal = this.processCommaYear(parseString, pos, fxOn && fmOn);
                            if (yearVal == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            int rlen = pos.getIndex() - startPos;
                            if (rlen != 5) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 5) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            if (bcYear) {
                                yearVal = - yearVal;
                            }
                            // pos was moved by processCommaYear, and the leading minus was added
                            // to it above, as in case 39.
                            parseString = parseString.substring(rlen);
                            break;
                        }
                        case 39: {
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            if (ADBCConflict) {
                                throw new ParseException("Signed year precludes use of BC/AD", pos.getIndex());
                            }
                            yearConflict = true;
                            ADBCConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input string not long enough for date format", pos.getIndex());
                            }
                            boolean bcYear = false;
                            char firstc = parseString.charAt(0);
                            if (!leadingSpaceTrimed && firstc != '-') {
                                allSpecified = false;
                            }
                            if (firstc == '-') {
                                bcYear = true;
                                pos.setIndex(pos.getIndex() + 1);
                                parseString = parseString.substring(1);
                            } else if (fmOn && fxOn) {
                                if (firstc != ' ') {
                                    throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                                }
                                parseString = parseString.substring(1);
                            }
                            // Up to four digits follow the sign; "-44" gives year -44, which
                            // checkIntegrity turns into 44 in the BC era.
                            int rlen = this.readAtMost(parseString, 4);
                            if (rlen == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            if (rlen != 4) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 4) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, rlen);
                            yearVal = new Integer(digits);
                            if (yearVal == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            if (bcYear) {
                                yearVal = - yearVal;
                            }
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 43: {
                            if (yearConflict) {
                                throw new ParseException("Year may only be specified once", pos.getIndex());
                            }
                            yearConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            int startPos = pos.getIndex();
                            // Same grouped reading as the signed variant but without a sign, so
                            // the era comes only from a separate era marker.
                            yearVal = this.processCommaYear(parseString, pos, fxOn && fmOn);
                            if (yearVal == 0) {
                                throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                            }
                            int rlen = pos.getIndex() - startPos;
                            if (rlen != 5) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 5) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            parseString = parseString.substring(rlen);
                            break;
                        }
                        case 23: {
                            // Julian day number converted to year and day of year
                            if (DDDJConflict) {
                                throw new ParseException("Julian date precludes use of day of year", pos.getIndex());
                            }
                            DDDJConflict = true;
                            // Up to seven digits are read. The day number is split into a year
                            // (JyearVal) and a day of year (dddVal), using Julian leap rules below
                            // 2299161 and Gregorian ones above it.
                            int rlen = this.readAtMost(parseString, 7);
                            if (rlen == 0) {
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (rlen != 7) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && rlen != 7) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            int fourYears = 1461;
                            String digits = parseString.substring(0, rlen);
                            int jDay = new Integer(digits);
                            // Days before 1721424 lie before year 1: the first 1825 days are
                            // counted as plain 365-day years from year -4712, and the rest in
                            // four-year blocks of 1461 days.
                            if (jDay < 1721424) {
                                if (jDay < 1826) {
                                    JyearVal = (jDay - 1) / 365 - 4712;
                                    dddVal = jDay - (jDay - 1) / 365 * 365;
                                } else {
                                    jDay -= 1826;
                                    int tmp1 = (jDay - 1) / fourYears;
                                    int tmp2 = jDay - tmp1 * fourYears;
                                    tmp1 = tmp1 * 4 + 5 - 4712;
                                    if (tmp2 <= 365) {
                                        JyearVal = tmp1;
                                        dddVal = tmp2;
                                    } else if (tmp2 <= 730) {
                                        JyearVal = tmp1 + 1;
                                        dddVal = tmp2 - 365;
                                    } else if (tmp2 <= 1095) {
                                        JyearVal = tmp1 + 2;
                                        dddVal = tmp2 - 730;
                                    } else {
                                        JyearVal = tmp1 + 3;
                                        dddVal = tmp2 - 1095;
                                    }
                                }
                                if (JyearVal == 0) {
                                    throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
                                }
                            } else if (jDay < 2299161) {
                                // Julian-calendar range from year 1: 2086308 minus 1721423 is
                                // 364885, which is 249 four-year blocks (996 years) with 1096 days
                                // left, giving year 1000, day 1.
                                jDay -= 1721423;
                                int tmp1 = (jDay - 1) / fourYears;
                                int tmp2 = jDay - tmp1 * fourYears;
                                JyearVal = tmp1 * 4;
                                int tmp3 = (tmp2 - 1) / 365;
                                // tmp3 reaches 4 only on day 1461 of a block, the leap day, which
                                // stays in the fourth year as day 366.
                                if (tmp3 == 4) {
                                    --tmp3;
                                }
                                JyearVal += tmp3 + 1;
                                dddVal = tmp2 - tmp3 * 365;
                            } else if (jDay == 2299161) {
                                JyearVal = 1582;
                                dddVal = 288;
                            } else {
                                // Example: 2451545 minus 1721425 is 730120. Four 400-year blocks
                                // give 1600, three centuries 1900, and 24 four-year blocks 1996,
                                // with 1096 days left, so the result is year 2000, day 1.
                                jDay -= 1721425;
                                int fourHundYears = 146097;
                                int tmp1 = (jDay - 1) / fourHundYears;
                                int tmp2 = jDay - tmp1 * fourHundYears;
                                JyearVal = tmp1 * 400;
                                tmp1 = (tmp2 - 1) / 36524;
                                // A quotient of 4 is the extra leap day that ends a 400-year
                                // block; it stays in the fourth century.
                                if (tmp1 == 4) {
                                    --tmp1;
                                }
                                JyearVal += 100 * tmp1;
                                tmp2 -= 36524 * tmp1;
                                tmp1 = (tmp2 - 1) / fourYears;
                                tmp2 -= tmp1 * fourYears;
                                JyearVal += 4 * tmp1;
                                int tmp3 = (tmp2 - 1) / 365;
                                if (tmp3 == 4) {
                                    --tmp3;
                                }
                                JyearVal += tmp3 + 1;
                                // The start value 1721425 lines the Gregorian count up with the
                                // proleptic count started at year 1.
                                dddVal = tmp2 - tmp3 * 365;
                            }
                            parseString = parseString.substring(rlen);
                            pos.setIndex(pos.getIndex() + rlen);
                            break;
                        }
                        case 11: {
                            if (DDDJConflict) {
                                throw new ParseException("Format code appears twice", pos.getIndex());
                            }
                            DDDJConflict = true;
                            if (parseLen == 0) {
                                throw new ParseException("Input value not long enough for date format", pos.getIndex());
                            }
                            int len = this.readAtMost(parseString, 3);
                            if (len == 0) {
                                throw new ParseException("A non-numeric character was found where a numeric was expected", pos.getIndex());
                            }
                            if (len != 3) {
                                allSpecified = false;
                            }
                            if (puncNotMatch && !allSpecified) {
                                throw new ParseException("Literal does not match format string", pos.getIndex());
                            }
                            if (bothOn && len != 3) {
                                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
                            }
                            String digits = parseString.substring(0, len);
                            int val = new Integer(digits);
                            // Only 1 to 366 is checked here; checkIntegrity rejects 366 in a
                            // non-leap year when converting it to a month and day.
                            if (val > 366 || val == 0) {
                                throw new ParseException("Day of year must be between 1 and last day of year", pos.getIndex());
                            }
                            dddVal = val;
                            parseString = parseString.substring(len);
                            pos.setIndex(pos.getIndex() + len);
                            break;
                        }
                        default: {
                            System.out.println("Shouldn't be here at all!");
                        }
                    }
                }
                // Any input left after the last token fails the parse, reported at offset 0.
                if (parseString.length() != 0) {
                    throw new ParseException("Date format picture ends before converting entire input string", 0);
                }
                // checkIntegrity returns the instance calendar, already set to the parsed fields.
                cal = this.checkIntegrity(yearVal, JyearVal, monthVal, dateVal, hourVal, minuteVal, secondVal, dddVal, valDayOfWeek, sssssVal, ADBCModified, AMPMModified);
            }
            catch (ParseException e) {
                // Without a remembered two-digit year the error propagates. Otherwise type 32 is
                // widened to 33 and type 45 to 47, both of which accept up to four digits, and the
                // pass restarts; the new token keeps the original text and case.
                if (YYRR == -1) throw e;
                // retry once with the YY/RR token read as a four-digit year
                DateFormatToken thisToken = (DateFormatToken)tokenVec.elementAt(YYRR);
                int newTokenType = 47;
                if (thisToken.getType() == 32) {
                    newTokenType = 33;
                }
                TimeUnitToken newToken = new TimeUnitToken(newTokenType, thisToken.getValue(), thisToken.getCase(), DateConstants.InputAllowed[newTokenType]);
                tokenVec.setElementAt(newToken, YYRR);
                YYRR = -1;
                continue;
            }
            break;
        }
        return cal.getTime();
    }

    /**
     * Merges the parsed fields, fills gaps and checks them against each other: Julian year against
     * explicit year, day of year against month and day, seconds of day against hour, minute and
     * second, and finally day of week against the resulting date. A missing year or month comes
     * from the current date, a missing day becomes 1, and missing time parts become 0.
     */
    private Calendar checkIntegrity(int yearVal, int JyearVal, int monthVal, int dateVal, int hourVal, int minuteVal, int secondVal, int dddVal, int valDayOfWeek, int sssssVal, int ADBCModified, int AMPMModified) throws ParseException {
        int retYear = yearVal;
        int retMonth = monthVal;
        int retDate = dateVal;
        int retHour = hourVal;
        int retMinute = minuteVal;
        int retSecond = secondVal;
        if (JyearVal != -5000 && yearVal != -5000 && yearVal != JyearVal) {
            throw new ParseException("Year conflicts with Julian date", 0);
        }
        if (JyearVal != -5000 && yearVal == -5000) {
            retYear = JyearVal;
        }
        // The era marker makes the year negative only for codes 5 and 6, the BC entries matched by
        // processADBC; a year already made negative by a signed field stays as it is.
        if (retYear > 0 && (ADBCModified == 5 || ADBCModified == 6)) {
            retYear = - retYear;
        }
        // calNow is the same object as the calendar cleared below, so the current year and month
        // must be read before cal.clear().
        Calendar calNow = this.getCalendar();
        calNow.setTime(new Date());
        if (retYear == -5000) {
            retYear = calNow.get(Calendar.YEAR);
        }
        // A day of year, whether from a day-of-year field or from a Julian day, is converted with
        // cumulative month ends: day 60 gives March 1 in a common year and February 29 in a leap
        // year. The result must agree with any month or day also given.
        if (dddVal != 0) {
            int tmpDate;
            int tmpMon;
            int janEnd = 31;
            int febEnd = 59;
            int marEnd = 90;
            int aprEnd = 120;
            int mayEnd = 151;
            int junEnd = 181;
            int julEnd = 212;
            int augEnd = 243;
            int sepEnd = 273;
            int octEnd = 304;
            int novEnd = 334;
            int decEnd = 365;
            GregorianCalendar tmpCal = new GregorianCalendar();
            // GregorianCalendar.isLeapYear applies Julian rules before the 1582 cutover, which
            // matches the Julian day conversion.
            boolean isLeap = tmpCal.isLeapYear(retYear);
            if (isLeap) {
                ++febEnd;
                ++marEnd;
                ++aprEnd;
                ++mayEnd;
                ++junEnd;
                ++julEnd;
                ++augEnd;
                ++sepEnd;
                ++octEnd;
                ++novEnd;
                ++decEnd;
            }
            if (dddVal <= janEnd) {
                tmpMon = 0;
                tmpDate = dddVal;
            } else if (dddVal <= febEnd) {
                tmpMon = 1;
                tmpDate = dddVal - janEnd;
            } else if (dddVal <= marEnd) {
                tmpMon = 2;
                tmpDate = dddVal - febEnd;
            } else if (dddVal <= aprEnd) {
                tmpMon = 3;
                tmpDate = dddVal - marEnd;
            } else if (dddVal <= mayEnd) {
                tmpMon = 4;
                tmpDate = dddVal - aprEnd;
            } else if (dddVal <= junEnd) {
                tmpMon = 5;
                tmpDate = dddVal - mayEnd;
            } else if (dddVal <= julEnd) {
                tmpMon = 6;
                tmpDate = dddVal - junEnd;
            } else if (dddVal <= augEnd) {
                tmpMon = 7;
                tmpDate = dddVal - julEnd;
            } else if (dddVal <= sepEnd) {
                tmpMon = 8;
                tmpDate = dddVal - augEnd;
            } else if (dddVal <= octEnd) {
                tmpMon = 9;
                tmpDate = dddVal - sepEnd;
            } else if (dddVal <= novEnd) {
                tmpMon = 10;
                tmpDate = dddVal - octEnd;
            } else if (dddVal <= decEnd) {
                tmpMon = 11;
                tmpDate = dddVal - novEnd;
            } else {
                throw new ParseException("Day of year must be between 1 and the last day of the year", 0);
            }
            if (retMonth != -1 && retMonth != tmpMon) {
                throw new ParseException("Month of year conflicts with Julian date", 0);
            }
            retMonth = tmpMon;
            if (retDate != 0 && retDate != tmpDate) {
                throw new ParseException("Date of month conflicts with Julian date", 0);
            }
            retDate = tmpDate;
        }
        if (retMonth == -1) {
            retMonth = calNow.get(Calendar.MONTH);
        }
        if (retDate == 0) {
            retDate = 1;
        }
        // Month index 1 is February: days above 29 fail at once, and day 29 is checked against the
        // leap rule below.
        if (retMonth == 1 && retDate > 29) {
            throw new ParseException("Date not valid for month specified", 0);
        }
        // Indexes 3, 5, 8 and 10 are April, June, September and November, the 30-day months.
        if (retDate == 31 && (retMonth == 3 || retMonth == 5 || retMonth == 8 || retMonth == 10)) {
            throw new ParseException("Date not valid for month specified", 0);
        }
        if (retMonth == 1 && retDate > 28) {
            GregorianCalendar tmpCal = new GregorianCalendar();
            boolean isLeap = tmpCal.isLeapYear(retYear);
            if (!isLeap) {
                throw new ParseException("Date not valid for month specified", 0);
            }
        }
        // PM adds 12 except at 12 o'clock; 12 AM is changed to 0.
        if (AMPMModified != 0 && (AMPMModified == 28 || AMPMModified == 29) && retHour != 12 && retHour != -1) {
            retHour += 12;
        }
        if ((AMPMModified == 2 || AMPMModified == 4) && retHour == 12) {
            retHour = 0;
        }
        if (sssssVal != -1) {
            // 47109 splits into 13 hours, 5 minutes and 9 seconds; each part fills an unset field
            // or must equal the value given.
            int ssHour = sssssVal / 3600;
            int ssMinute = sssssVal % 3600 / 60;
            int ssSecond = sssssVal % 3600 % 60;
            if (retHour == -1) {
                retHour = ssHour;
            } else if (retHour != ssHour) {
                throw new ParseException("Hour conflicts with second of hour", 0);
            }
            if (retMinute == -1) {
                retMinute = ssMinute;
            } else if (retMinute != ssMinute) {
                throw new ParseException("Minute conflicts with second of hour", 0);
            }
            if (retSecond == -1) {
                retSecond = ssSecond;
            } else if (retSecond != ssSecond) {
                throw new ParseException("Second conflicts with second of hour", 0);
            }
        }
        if (retHour == -1) {
            retHour = 0;
        }
        if (retMinute == -1) {
            retMinute = 0;
        }
        if (retSecond == -1) {
            retSecond = 0;
        }
        Calendar cal = this.getCalendar();
        // clear() resets every field, so milliseconds end up 0 and nothing from the earlier
        // current-time reads survives.
        cal.clear();
        if (retYear < 0) {
            // Calendar years are positive with a BC era, so a negative year is stored as its
            // absolute value with era BC: -44 becomes 44 BC.
            cal.set(Calendar.ERA, GregorianCalendar.BC);
            retYear = -retYear;
        }
        cal.set(retYear, retMonth, retDate, retHour, retMinute, retSecond);
        if (valDayOfWeek != 0) {
            // Reading DAY_OF_WEEK forces the calendar to compute the date, so the comparison uses
            // the final date.
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek != valDayOfWeek) {
                throw new ParseException("Day of week conflicts with Julian date", 0);
            }
        }
        return cal;
    }

    /**
     * Reads a year of up to four digits that may carry the grouping separator after its leading
     * digits, and moves pos over every character it consumes. "2,024" gives 2024 and advances 5;
     * "2024" gives 2024 and advances 4. With FM and FX both on, the input must hold at least five
     * characters including the separator.
     */
    private int processCommaYear(String pstring, ParsePosition pos, boolean fmfxOn) throws ParseException {
        if (fmfxOn) {
            if (pstring.length() < 5) {
                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
            }
        }
        int plen1 = this.readAtMost(pstring, 4);
        if (plen1 == 0) {
            throw new ParseException("(full) year must be between -4713 and +9999, and not be 0", pos.getIndex());
        }
        String tmpStr1 = pstring.substring(0, plen1);
        int fval = new Integer(tmpStr1);
        pos.setIndex(pos.getIndex() + plen1);
        // Four digits read at once: a following separator is consumed too, and with FM and FX
        // anything else there fails; the earlier length check keeps charAt(4) in range.
        if (plen1 == 4) {
            if (pstring.length() > 4 && pstring.charAt(4) == this.m_groupingSeparator) {
                pos.setIndex(pos.getIndex() + 1);
                return fval;
            }
            if (!fmfxOn) {
                return fval;
            }
            if (pstring.charAt(4) != this.m_groupingSeparator) {
                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
            }
        }
        String tmpStr2 = pstring.substring(plen1);
        if (tmpStr2.length() == 0) {
            return fval;
        }
        if (tmpStr2.charAt(0) != this.m_groupingSeparator) {
            if (fmfxOn) {
                throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
            }
            return fval;
        }
        tmpStr2 = tmpStr2.substring(1);
        pos.setIndex(pos.getIndex() + 1);
        // The digits after the separator complete the year to four: after "2," up to three more
        // are read, so "2,024" joins "2" and "024" into 2024.
        int plen2 = this.readAtMost(tmpStr2, 4 - plen1);
        if (fmfxOn && plen2 != 4 - plen1) {
            throw new ParseException("The numeric value does not match the length of the format item", pos.getIndex());
        }
        if (plen2 == 0) {
            return fval;
        }
        tmpStr2 = tmpStr2.substring(0, plen2);
        tmpStr1 = String.valueOf(String.valueOf(tmpStr1)).concat(String.valueOf(tmpStr2));
        int sval = new Integer(tmpStr1);
        pos.setIndex(pos.getIndex() + plen2);
        return sval;
    }

    /**
     * Returns how many input characters a literal consumes, or -1 when punctuation is missing
     * without FX. Type 2000 literals match the run of non-letter, non-digit characters at the
     * start of the input. Without FX the run may differ from the picture and may be longer, as
     * long as its trimmed length is not, so "/" accepts "-" or " / ". With FX the run must equal
     * the picture text. Other literals must match in full, ignoring case.
     */
    private int processLiteral(String compareStr, int type, String pstring, ParsePosition pos, boolean fxOn) throws ParseException {
        if (compareStr.length() == 0) {
            return 0;
        }
        if (type == 2000) {
            int puncPos = 0;
            int pstrLen = pstring.length();
            while (puncPos < pstrLen && !Character.isLetterOrDigit(pstring.charAt(puncPos))) {
                ++puncPos;
            }
            String puncStr = pstring.substring(0, puncPos);
            int plen = puncStr.length();
            String cStr = compareStr;
            int clen = cStr.length();
            if (!fxOn) {
                if (plen > clen) {
                    if (puncStr.trim().length() > clen) throw new ParseException("literal does not match format string", pos.getIndex());
                    return plen;
                }
                if (plen <= 0) return -1;
                return plen;
            }
            if (!puncStr.equals(cStr)) throw new ParseException("literal does not match format string", pos.getIndex());
            return plen;
        }
        int cstrLen = compareStr.length();
        if (pstring.length() < cstrLen) {
            throw new ParseException("Literal does not match format string", pos.getIndex());
        }
        String litStr = pstring.substring(0, cstrLen);
        if (!litStr.equalsIgnoreCase(compareStr)) {
            throw new ParseException("Literal does not match format string", pos.getIndex());
        }
        return cstrLen;
    }

    /**
     * Counts leading digits, stopping at len, the first non-digit or the end: "12a" with len 2
     * gives 2, "5/" gives 1, and "" gives 0. Callers use the count both as the field width and as
     * the substring length to convert.
     */
    private int readAtMost(String pstring, int len) {
        int slen = len;
        if (pstring.length() < len) {
            slen = pstring.length();
        }
        for (int i = 0; i < slen; ++i) {
            char c = pstring.charAt(i);
            if (Character.isDigit(c)) continue;
            return i;
        }
        return slen;
    }

    /**
     * Returns {code, matched length}. Codes 1 and 3 mean the AD entry (index 1) matched and codes
     * 5 and 6 the BC entry (index 0), with and without periods; checkIntegrity negates the year
     * for 5 and 6. Matching is a case-sensitive prefix test against the upper-case table, then the
     * lower-case one, trying AD before BC.
     */
    private int[] processADBC(int option, String pstring, ParsePosition pos, boolean conflict) throws ParseException {
        int[] retval = new int[2];
        retval[0] = 0;
        retval[1] = -1;
        if (conflict) {
            throw new ParseException("Format code appears twice", pos.getIndex());
        }
        if (option == 1 || option == 5) {
            if (pstring.startsWith(this.ErasUpperCaseWithPeriods[1])) {
                retval[0] = 1;
                retval[1] = this.ErasUpperCaseWithPeriods[1].length();
            } else if (pstring.startsWith(this.ErasLowerCaseWithPeriods[1])) {
                retval[0] = 1;
                retval[1] = this.ErasLowerCaseWithPeriods[1].length();
            } else if (pstring.startsWith(this.ErasUpperCaseWithPeriods[0])) {
                retval[0] = 5;
                retval[1] = this.ErasUpperCaseWithPeriods[0].length();
            } else if (pstring.startsWith(this.ErasLowerCaseWithPeriods[0])) {
                retval[0] = 5;
                retval[1] = this.ErasLowerCaseWithPeriods[0].length();
            } else {
                throw new ParseException("B.C. or A.D. required", pos.getIndex());
            }
        } else if (pstring.startsWith(this.ErasUpperCase[1])) {
            retval[0] = 3;
            retval[1] = this.ErasUpperCase[1].length();
        } else if (pstring.startsWith(this.ErasLowerCase[1])) {
            retval[0] = 3;
            retval[1] = this.ErasLowerCase[1].length();
        } else if (pstring.startsWith(this.ErasUpperCase[0])) {
            retval[0] = 6;
            retval[1] = this.ErasUpperCase[0].length();
        } else if (pstring.startsWith(this.ErasLowerCase[0])) {
            retval[0] = 6;
            retval[1] = this.ErasLowerCase[0].length();
        } else {
            throw new ParseException("BC or AD required", pos.getIndex());
        }
        return retval;
    }

    /**
     * Returns {code, matched length}. Codes 2 and 4 mean the AM entry (index 0) matched and codes
     * 28 and 29 the PM entry (index 1), with and without periods. checkIntegrity adds 12 hours for
     * 28 and 29 and turns 12 into 0 for 2 and 4. Matching is case-sensitive, upper-case table
     * first.
     */
    private int[] processAMPM(int option, String pstring, ParsePosition pos, boolean conflict) throws ParseException {
        int[] retval = new int[2];
        retval[0] = 0;
        retval[1] = -1;
        if (conflict) {
            throw new ParseException("Format code appears twice", pos.getIndex());
        }
        if (option == 2 || option == 28) {
            if (pstring.startsWith(this.AmPmUpperCaseWithPeriods[0])) {
                retval[0] = 2;
                retval[1] = this.AmPmUpperCaseWithPeriods[0].length();
            } else if (pstring.startsWith(this.AmPmLowerCaseWithPeriods[0])) {
                retval[0] = 2;
                retval[1] = this.AmPmLowerCaseWithPeriods[0].length();
            } else if (pstring.startsWith(this.AmPmUpperCaseWithPeriods[1])) {
                retval[0] = 28;
                retval[1] = this.AmPmUpperCaseWithPeriods[1].length();
            } else if (pstring.startsWith(this.AmPmLowerCaseWithPeriods[1])) {
                retval[0] = 28;
                retval[1] = this.AmPmLowerCaseWithPeriods[1].length();
            } else {
                throw new ParseException("A.M. or P.M. required", pos.getIndex());
            }
        } else if (pstring.startsWith(this.AmPmUpperCase[0])) {
            retval[0] = 4;
            retval[1] = this.AmPmUpperCase[0].length();
        } else if (pstring.startsWith(this.AmPmLowerCase[0])) {
            retval[0] = 4;
            retval[1] = this.AmPmLowerCase[0].length();
        } else if (pstring.startsWith(this.AmPmUpperCase[1])) {
            retval[0] = 29;
            retval[1] = this.AmPmUpperCase[1].length();
        } else if (pstring.startsWith(this.AmPmLowerCase[1])) {
            retval[0] = 29;
            retval[1] = this.AmPmLowerCase[1].length();
        } else {
            throw new ParseException("AM or PM required", pos.getIndex());
        }
        return retval;
    }

    /**
     * Finds the longest trimmed entry among the first arrLen that prefixes pstring, ignoring case,
     * advances pos by its length, and returns its 1-based index, or 0 when nothing matches. Taking
     * the longest match keeps a short name that is a prefix of a longer one from winning; on equal
     * lengths the first entry is kept. Entries that trim to empty never match.
     */
    private int checkArray(String[] arr, int arrLen, String pstring, ParsePosition pos) {
        int len = pstring.length();
        int maxMatchLen = 0;
        int matchPos = 0;
        for (int i = 0; i < arrLen; ++i) {
            String str = arr[i].trim();
            int slen = str.length();
            if (len < slen) continue;
            String prefix = pstring.substring(0, slen);
            if (!prefix.equalsIgnoreCase(str) || slen <= maxMatchLen) continue;
            maxMatchLen = slen;
            matchPos = i;
        }
        if (maxMatchLen == 0) {
            return 0;
        }
        pos.setIndex(pos.getIndex() + maxMatchLen);
        return matchPos + 1;
    }
    /**
     * Optional sink for errors and notices; when it is null, messages go to standard output or
     * standard error. Being transient, it is left out of serialized state.
     */
    protected transient ErrorHandler m_eh = null;
    /**
     * Tokens of the current picture with TH and SP folded into their predecessors; rebuilt by
     * FormatTheString, and copied rather than changed by myParse.
     */
    private Vector tokenList = new Vector();
    /**
     * Locale the name tables were loaded for; FormatTheString compares it by reference to decide
     * whether to reload.
     */
    private Locale thisLocale;
    /**
     * Zone for every calendar this class builds; fixed after construction.
     */
    private TimeZone thisTimeZone;
    /**
     * Empty means there is no usable picture: format falls back to Date.toString() and the parse
     * methods return null.
     */
    private String formatString = "";
    /**
     * Indexed by the zero-based Calendar.MONTH when formatting; checkArray results minus one map
     * back to the same index when parsing.
     */
    private String[] MonthNameInAbbr;
    private String[] MonthNameInFull;
    /**
     * Indexed by DAY_OF_WEEK minus 1, so entry 0 is used for Sunday in both formatting and
     * parsing.
     */
    private String[] WeekDayInFull;
    private String[] WeekDayInAbbr;
    /**
     * Two-entry tables: index 0 is used when AM_PM is 0 and index 1 when it is 1; processAMPM
     * reads the same indexes.
     */
    private String[] AmPmLowerCase;
    private String[] AmPmLowerCaseWithPeriods;
    private String[] AmPmUpperCase;
    private String[] AmPmUpperCaseWithPeriods;
    /**
     * Two-entry era tables: index 1 is used for ERA 1 and index 0 otherwise; processADBC maps them
     * back to codes.
     */
    private String[] ErasLowerCase;
    private String[] ErasLowerCaseWithPeriods;
    private String[] ErasUpperCase;
    private String[] ErasUpperCaseWithPeriods;
    /**
     * Starts as a comma and is replaced by LocaleDealer's value whenever the tables load.
     */
    private char m_groupingSeparator = ',';
    private static final boolean DEBUG = false;
}
