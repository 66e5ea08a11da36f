/*
 * Extends SimpleDateFormat so that each constructor sets a calendar and a time zone right after
 * the superclass constructor. Constructors without calendar or zone arguments use
 * Calendar.getInstance, for the given locale where one is passed, and take the zone from it. The
 * last two constructors use the calendar and zone the caller passes.
 */
package oracle.apps.fnd.gantt.timeline;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;

/**

 A simple date format that explicitly sets its calendar and time zone on construction.

 */

public class BetterSimpleDateFormat extends SimpleDateFormat
{

public static final String RCS_ID = "$Header: BetterSimpleDateFormat.java 115.6 2002/11/24 00:15:51 devuser ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

public BetterSimpleDateFormat()
{
	super();
	// Each getInstance call builds a new calendar, so the zone is read from a second instance.
	// That instance has the default time zone.
	setCalendar(Calendar.getInstance());
	setTimeZone(Calendar.getInstance().getTimeZone());
}
public BetterSimpleDateFormat(String pattern)
{
	super(pattern);
	setCalendar(Calendar.getInstance());
	setTimeZone(Calendar.getInstance().getTimeZone());
}
public BetterSimpleDateFormat(String pattern, java.util.Locale locale)
{
	super(pattern, locale);
	// The locale chooses the calendar's locale-specific rules, while the zone is still the default
	// one.
	setCalendar(Calendar.getInstance(locale));
	setTimeZone(Calendar.getInstance(locale).getTimeZone());
}
public BetterSimpleDateFormat(String pattern, java.text.DateFormatSymbols formatData)
{
	super(pattern, formatData);
	setCalendar(Calendar.getInstance());
	setTimeZone(Calendar.getInstance().getTimeZone());
}
public BetterSimpleDateFormat(String pattern, Locale locale, Calendar cal, TimeZone zone)
{
	super(pattern, locale);
	// The calendar is set before the zone because DateFormat.setTimeZone applies the zone to the
	// current calendar. The zone argument therefore replaces cal's own zone, and it changes the
	// passed calendar object.
	setCalendar(cal);
	setTimeZone(zone);
}
public BetterSimpleDateFormat(String pattern, DateFormatSymbols formatData, Calendar cal, TimeZone zone)
{
	super(pattern, formatData);
	setCalendar(cal);
	setTimeZone(zone);
}

}
