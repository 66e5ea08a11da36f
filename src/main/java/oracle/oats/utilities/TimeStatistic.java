package oracle.oats.utilities;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of named insert statistics (TimeStatisticObject), looked up by name.
 */
public final class TimeStatistic {
	private static final Map<String, TimeStatisticObject> s_objects = new HashMap<String, TimeStatisticObject>();

	private TimeStatistic() {
	}

	/**
	 * Returns the statistic of that name; where there is none, a new one is registered when create
	 * is set, else null is returned.
	 */
	public static synchronized TimeStatisticObject getTimeStatisticObject(String name, boolean create) {
		TimeStatisticObject obj = s_objects.get(name);
		if (obj == null && create) {
			obj = new TimeStatisticObject(name);
			s_objects.put(name, obj);
		}
		return obj;
	}

	public static synchronized void removeTimeStatisticObject(String name) {
		s_objects.remove(name);
	}
}
