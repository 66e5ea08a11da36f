/*
 * Converts a count of days to milliseconds, first subtracting DAYS_TO_EPOCH when absolute is set;
 * exactly 0.0 returns 0 without that step.
 */
package oracle.oats.utilities;

public class DateUtil {

	private static int SECONDS_PER_DAY = 86400;
	private static int DAYS_TO_EPOCH = 25569;

	public static long convertVBDateDoubleToUnixLong(boolean absolute, double vbdatedouble) {
		if (vbdatedouble == 0.0) {
			return 0L;
		}

		if (absolute) {
			vbdatedouble = vbdatedouble - DAYS_TO_EPOCH;
		}

		// For example, absolute with 25570.5 gives 1.5 days, and 1.5 * 86400 * 1000 = 129600000.
		long msecs = (long) (vbdatedouble * SECONDS_PER_DAY * 1000);
		return msecs;
	}
}
