package oracle.apps.wps.components.client;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
  A twist on GregorianCalendar that compensates for DST offset
  changes when adding time-of-day fields.
**/
public class ModifiedGregorianCalendar extends GregorianCalendar {

  public static final String RCS_ID =
    "$Header: ModifiedGregorianCalendar.java 120.0 2005/05/24 17:41:06 appldev noship $";

  public ModifiedGregorianCalendar() {
    super();
  }

  public ModifiedGregorianCalendar(TimeZone zone) {
    super(zone);
  }

  /**
   * Hour, minute, second and millisecond additions move the absolute time, and then offset for the
   * change in DST offset.
   */
  public void add(int field, int amount) {
    // Note: If amount == 0, then there is no effect, even if there
    // are hour cycles; we assume the internal field is already
    // in sync.
    if (amount == 0) {
      return;
    }
    else if (Calendar.HOUR <= field &&
             field <= Calendar.MILLISECOND) {
      complete();
      long t = internalGet(Calendar.DST_OFFSET);
      long delta = amount;
      switch (field) {
        default:
          throw new IllegalArgumentException();
        case  Calendar.MILLISECOND:
          break;
        case  Calendar.SECOND:
          delta *= 1000;
          break;
        case  Calendar.MINUTE:
          delta *= 60000;
          break;
        case  Calendar.HOUR:
        case  Calendar.HOUR_OF_DAY:
          // For example, adding 2 hours gives a delta of 7,200,000 ms before any DST correction.
          delta *= 3600000;
          break;
      }
      setTimeInMillis(time + delta);

      int newDstOffset = internalGet(Calendar.DST_OFFSET);

      // Forward additions are corrected only when both the old and the new DST offset are
      // non-zero. A move into or out of DST keeps the plain elapsed delta.
      if (delta > 0) {
        // Forward: compensate only when both offsets are non-zero.
        if (t != 0 && newDstOffset != 0)
        {
          setTimeInMillis(time + t - newDstOffset);
        }
      }
      else if (delta < 0) {
        // Backward: always compensate for the DST offset change.
        setTimeInMillis(time + t - newDstOffset);
      }

      return;
    }

    super.add(field,amount);
  }
}
