/*
 * Declares the source of timeline modes, one per x-axis unit from years down to five minutes, plus
 * createUnits, which builds units from a calendar, locale and time zone.
 */
package oracle.apps.wps.components.client;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.gantt.timeline.Mode;

/**
 * Local interface responsible for creating x-axis units (Timeline modes).
 */
public interface TimelineUnitFactory {

  public static final String RCS_ID =
    "$Header: TimelineUnitFactory.java 120.0 2005/05/24 18:01:02 appldev noship $";

  public Mode getYears();

  public Mode getMonths();

  public Mode getWeeks();

  public Mode getDays();

  public Mode getHours();

  public Mode getThirtyMinutes();

  public Mode getFifteenMinutes();

  public Mode getFiveMinutes();
  
  /**
   * In TimelineUnitFactoryImpl this rebuilds the modes that getWeeks and getDays return.
   */
  public void createUnits(Calendar calendar,
                     Locale locale,
                     TimeZone tz);
}
