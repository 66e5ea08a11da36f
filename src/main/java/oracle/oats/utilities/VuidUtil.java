package oracle.oats.utilities;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VuidUtil {
	public static Map<String, Long> vuidMap = new ConcurrentHashMap<String, Long>();

	public static void addVuidInfo(String vuid, long threadId) {
		vuidMap.put(vuid, threadId);
	}

	public static void removeVuidInfo(String vuid) {
		vuidMap.remove(vuid);
	}

	/**
	 * Returns -1 when the vuid is not registered. The lookup is a single call
	 * on the concurrent map.
	 */
	public static long queryThreadId(String vuid) {
		Long threadId = vuidMap.get(vuid);
		if (threadId != null) {
			return threadId;
		} else {
			return -1;
		}
	}
}
