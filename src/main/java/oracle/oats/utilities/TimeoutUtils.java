package oracle.oats.utilities;

import java.util.concurrent.TimeUnit;

/**
 * Timeout conversions.
 */
public class TimeoutUtils {

	/**
	 * The timeout in the target unit, cut to fit an int: values above {@code max} become max (and
	 * a max of 0 means no upper limit other than Integer.MAX_VALUE); negative values become 0.
	 */
	public static int truncatedTimeout(long timeout, TimeUnit unit, TimeUnit targetUnit, int max) {
		long t = targetUnit.convert(timeout, unit);
		long limit = max <= 0 ? Integer.MAX_VALUE : max;
		if (t < 0)
			return 0;
		return (int) Math.min(t, limit);
	}
}
