package oracle.oats.common.estimation.monitoring.utils;

public class MonitorConstants {
	/**
	 * Garbage collection related mx bean object name.
	 */
	public final static String GARBAGE_COLLECTOR_OBJNAME = "java.lang:type=Memory";

	public final static String RUNTIME_OBJNAME = "java.lang:type=Runtime";

	/**
	 * Attribute Uptime name
	 */
	public final static String UPTIME_ATTRIBUTE = "Uptime";

	/**
	 * Initial value for gc related fields
	 */
	public static final double UNSPECIFIED_DOUBLE = -1;

	public static final long UNSPECIFIED_LONG = -1;

	public static final String UNSPECIFIED_STRING = "Unspecified";

	/**
	 * String competence of gc event properties, used for deciding gc event
	 * properties string. And then parse them accordingly.
	 */
	public final static String GCCONSTANT_NEWHEAP = "newHeap";

	public final static String GCCONSTANT_OLDHEAP = "oldHeap";

	public final static String GCCONSTANT_ISMAJORGC = "isMajorGC";

	// Available resource monitoring intervals.
	public static final long AVAILABLE_RESOURCE_MONITORING_INTERVAL = 1000;

	/**
	 * Number of sampling rounds; together with the interval this gives about 10 seconds of
	 * sampling.
	 */
	public static final int AVAILABLE_RESOURCE_MONITORING_RECYCLES = 10;

	public static final String NEWLINE = System.getProperty("line.separator");
}
