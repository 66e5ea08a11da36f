package oracle.oats.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time formatting helpers.
 */
public class TimeUtil {

	/** A time in milliseconds since 1970 as local "yyyy-MM-dd HH:mm:ss.SSS". */
	public static String UnixTimeToNiceString(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(time));
	}
}
