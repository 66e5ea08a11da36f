/*
 * Holds the constants shared by the monitoring code: JMX object names and attribute keys, sentinel
 * values for data that cannot be read, and regular expressions and keys for pulling items out of
 * VM state text. HardwareConfigurationUtil passes the VMSTATE_KEY values to its own pattern
 * builder and uses OSBIT_PATTERN to read the OS bit width.
 */
package oracle.oats.common.estimation.monitoring.utils;

public class MonitorConstants {

	/*************** JRockit ***********************/
	public static final String GARBAGE_COLLECTOR_OBJNAME="oracle.jrockit.management:type=GarbageCollector";
	public static final String PERF_COUNTER_OBJNAME="oracle.jrockit.management:type=PerfCounters";
	
	//heap size after GC
	public static final String AFTERGC_USED_ATTRIBUTE="jrockit.gc.pool.heap.afterGC.used";
	//heap size before GC
	public static final String BEFOREGC_USED_ATTRIBUTE="jrockit.gc.pool.heap.beforeGC.used";
	
	//uptime attribute.
	public static final String RUNTIME_OBJNAME="java.lang:type=Runtime";
	public static final String UPTIME_ATTRIBUTE="Uptime";
	
	/**
	 * These match the -1 and "Unspecified" fallbacks HardwareConfigurationUtil stores when a value
	 * cannot be collected.
	 */
	public static final double  UNSPECIFIED_DOUBLE=-1.0;
	public static final long    UNSPECIFIED_LONG=-1;
	public static final String  UNSPECIFIED_STRING="Unspecified";
	public static final String CPU_PATTERN="(?<=((?<=CPU)\\s*:)).*(?=\\s*\\n)";
	public static final String OSVERSION_PATTERN="(?<=((?<=OS version)\\s*:))([^\\n]*\\n)*(?=[^\\n]*:)";
	public static final String JVMVERSION_PATTERN="(?<=((?<=Version)\\s*:)).*(?=\\s*\\n)";
	public static final String NUMBERCPUS_PATTERN="(?<=((?<=Number CPUs)\\s*:)).*(?=\\s*\\n)";
	/**
	 * Finds two digits before "-bit", or after "x", two digits and "-" or "_"; "x86_64" yields
	 * "64" and "32-bit" yields "32".
	 */
	public static final String OSBIT_PATTERN="\\d{2}(?=-bit)|(?<=x\\d{2}[-_])\\d{2}";
	/**
	 * These keys are placed inside a regex lookbehind, so any regex metacharacters in a key change
	 * what it matches.
	 */
	public static final String VMSTATE_KEY_CPU="CPU";
	public static final String VMSTATE_KEY_OSVERSION="OS version";
	public static final String VMSTATE_KEY_JVMVERSION="Version";
	public static final String VMSTATE_KEY_NUMBERCPUS="Number CPUs";
	public static final String GCCONSTANT_NEWHEAP="newHeap";
	public static final String GCCONSTANT_OLDHEAP="oldHeap";
	public static final String GCCONSTANT_ISMAJORGC="isMajorGC";
	public static final long AVAILABLE_RESOURCE_MONITORING_INTERVAL=1000;
	public static final int AVAILABLE_RESOURCE_MONITORING_RECYCLES = 10;
	/**
	 * Read from the running JVM's system properties when the class loads.
	 */
	public static final String NEWLINE = System.getProperty("line.separator");
}
