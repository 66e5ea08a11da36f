/*
 * Builds weekday and month names for one locale, in full and abbreviated forms. It does this by
 * formatting fixed sample dates with SimpleDateFormat, weekdays first and then months, once per
 * constructor call. Each array is then padded with blanks to the length of its longest entry, so
 * all names of one kind share one width. The getters hand out the instance's own arrays, so any
 * change a caller makes shows up in later calls.
 */
package oracle.apps.fnd.util.dateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This class generates the month and day names in requested languages
 */

class LocaleDealer {

  public static final String RCS_ID = "$Header: LocaleDealer.java 120.0 2005/05/07 11:20:25 appldev ship $";
  /**
   * Evaluated once at class initialization; passes the header string and this package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.dateFormat");

	public LocaleDealer(Locale theLocale) {

		// Field initializers have already run, so the arrays and the zeroed maxima exist before
		// filling, and the default locale is replaced before either fill uses it.
		this.theLocale = theLocale;
		fillWeekDays();
		fillMonth();

	}

	public LocaleDealer() {

		fillWeekDays();
		fillMonth();

	}

	public String[] getWeekDayName(boolean abbrFlag) {

		if (abbrFlag) {
			return WeekDayInAbbr;
		}

		else
			return WeekDayInFull;

	}

	public String[] getMonthName(boolean abbrFlag) {

		if (abbrFlag) {
			return MonthAbbr;
		}

		else
			return MonthNameInFull;

	}

  /**
   * 	Get the week name in the requested language
   */

	private void fillWeekDays() {

		Calendar theCalendar;
		SimpleDateFormat longFormat = new SimpleDateFormat("EEEE", theLocale);
		SimpleDateFormat shortFormat = new SimpleDateFormat("EEE", theLocale);
		Date theDate;

		// Index 0 is Sunday when the locale's week starts on Sunday, otherwise Monday. 1 November
		// 1998 (month 10, zero-based) fell on a Sunday, so day i+1 starts the list at Sunday and
		// i+2 starts it at Monday.
		for (int i = 0; i < 7; i++) {

			theCalendar = new GregorianCalendar(theLocale);

			if (theCalendar.getFirstDayOfWeek() == Calendar.SUNDAY)
				theCalendar.set(1998, 10, i + 1);

			else
				theCalendar.set(1998, 10, i + 2);

			theDate = theCalendar.getTime();
			WeekDayInFull[i] = longFormat.format(theDate);
			if (WeekDayInFull[i].length() > weekDayFullMax)
				weekDayFullMax = WeekDayInFull[i].length();

			WeekDayInAbbr[i] = shortFormat.format(theDate);
			if (WeekDayInAbbr[i].length() > weekDayAbbrMax)
				weekDayAbbrMax = WeekDayInAbbr[i].length();

		} // for

		// Padding waits until all seven names are known because it needs the final maximum; in an
		// English locale, Monday gains three blanks to match Wednesday.
		adjustLength(WeekDayInFull, weekDayFullMax, 7);
		adjustLength(WeekDayInAbbr, weekDayAbbrMax, 7);

	} // fillWeekDays()

  /**
   * 	Get the month name in the requested language
   */

	private void fillMonth() {

		GregorianCalendar theCalendar;
		SimpleDateFormat longFormat = new SimpleDateFormat("MMMM", theLocale);
		SimpleDateFormat shortFormat = new SimpleDateFormat("MMM", theLocale);
		Date theDate;

		for (int i = 0; i < 12; i++) {

			// Day 1 of month i in 1999 yields the i-th month name; only indexes 0 to 11 of the
			// sixteen-entry arrays are filled, and the rest stay null.
			theCalendar = new GregorianCalendar(1999, i, 1);
			theDate = theCalendar.getTime();
			MonthNameInFull[i] = longFormat.format(theDate);
			if (MonthNameInFull[i].length() > monthFullMax) {
				monthFullMax = MonthNameInFull[i].length();

			}

			MonthAbbr[i] = shortFormat.format(theDate);
			if (MonthAbbr[i].length() > monthAbbrMax)
				monthAbbrMax = MonthAbbr[i].length();

		} // for

		adjustLength(MonthNameInFull, monthFullMax, 12);
		adjustLength(MonthAbbr, monthAbbrMax, 12);

	}

	/**
	 * Pads every entry with trailing blanks up to the given length.
	 */
	private void adjustLength(String theArray[], int theMax, int theNumber) {

		int theLength;
		int theDifference;
		StringBuffer sb;

		for (int i = 0; i < theNumber; i++) {

			theLength = theArray[i].length();
			// Entries already at theMax stay as they are; a three-letter name with theMax 9 gets
			// six blanks appended.
			if (theLength < theMax) {

				theDifference = theMax - theLength;
				sb = new StringBuffer(theLength + theDifference);
				sb.append(theArray[i]);
				for (int j = 0; j < theDifference; j++)
					sb.append(" ");

				theArray[i] = sb.toString();

			} // if

		} // for

	}

	private String MonthAbbr[] = { null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null};

	private String WeekDayInFull[] = { null,
		null,
		null,
		null,
		null,
		null,
		null };

	private String WeekDayInAbbr[] = { null,
		null,
		null,
		null,
		null,
		null,
		null };

	private String MonthNameInFull[] = { null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null};

	private Locale theLocale = Locale.getDefault();
	private int weekDayFullMax = 0;
	private int weekDayAbbrMax = 0;
	private int monthFullMax = 0;
	private int monthAbbrMax = 0;

}


/* End of LocaleDealer.java */
