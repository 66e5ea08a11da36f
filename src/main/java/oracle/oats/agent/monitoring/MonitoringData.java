/*
 * Holds one monitoring sample for a target: its id and host id, whether it describes an agent, a
 * status byte, an optional exception, and a name-to-number map of metrics filled through add. The
 * CPU and memory getters turn raw values into rounded percentages and MiB. toString renders a text
 * report with a timestamp and the status name, and adds a fixed list of metrics only when the
 * status is running, each formatted through DATA_FORMATS. The nested MonitoringDataFormat extends
 * DecimalFormat with a byte-unit divisor applied before formatting. The static formatters and the
 * format map are shared by every instance.
 */
package oracle.oats.agent.monitoring;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class MonitoringData implements Serializable
{
	private static final long serialVersionUID = 6879961339055367745L;
	
	private static final Logger m_logger = Logger.getLogger(MonitoringData.class);

	/**
	 * The % suffix makes DecimalFormat multiply by 100, so 0.0567 prints as 05.67%. M_FORMATER
	 * divides by 1024 twice first, so 8589934592 bytes prints as 8192.00M. INT_FORMATER rounds to
	 * a whole number, so 4.0 prints as 4.
	 */
	public static final MonitoringDataFormat PERC_FORMATER = new MonitoringDataFormat("00.00%");
	public static final MonitoringDataFormat G_FORMATER = new MonitoringDataFormat("00.00G", MonitoringDataFormat.CAL_G);
	public static final MonitoringDataFormat M_FORMATER = new MonitoringDataFormat("00.00M", MonitoringDataFormat.CAL_M);
	public static final MonitoringDataFormat INT_FORMATER = new MonitoringDataFormat("0");
	/**
	 * Layout of the timestamp on the report line that starts with @.
	 */
	public static final SimpleDateFormat DATE_FORMATER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	private final String m_targetId;
	private final String m_hostId;
	private final boolean m_isAgent;
	private final byte m_status;
	
	/**
	 * Metric values by name; the TreeMap keeps names sorted, and add overwrites an earlier value
	 * stored under the same name.
	 */
	private final Map<String,Double> m_data = new TreeMap<String,Double>();
	
	private final Throwable m_exception;
	
	public static final String NAME_OS_CPU_COUNT = "OS CPU Count";
	public static final String NAME_OS_CPU_USAGE = "OS CPU Usage";
	public static final String NAME_OS_PHYSICAL_MEMORY_TOTAL = "OS Physical Memory(Total)";
	public static final String NAME_OS_PHYSICAL_MEMORY_FREE = "OS Physical Memory(Free)";
	
	public static final String NAME_JVM_CPU_USAGE = "JVM CPU Usage";
	public static final String NAME_JVM_HEAP_MAX = "JVM Heap(Max)";
	public static final String NAME_JVM_HEAP_USED = "JVM Heap(Used)";
	
	public static final String NAME_STATUS = "Status";

	/**
	 * Status codes; getStatusName maps each one to its STATUS_S_ string and any other byte to
	 * UNKNOWN.
	 */
	public static final byte STATUS_STARTED = 0;
	public static final byte STATUS_STOPPED = 1;
	public static final byte STATUS_RUNNING = 2;
	
	public static final byte STATUS_LAUNCHED = 10;
	public static final byte STATUS_EXITED = 11;
	
	//an exception is thrown when we try to fetch data
	public static final byte STATUS_EXCEPTIONAL = 99;

	public static final String STATUS_S_STARTED = "STARTED";
	public static final String STATUS_S_STOPPED = "STOPPED";
	public static final String STATUS_S_RUNNING = "RUNNING";
	
	public static final String STATUS_S_LAUNCHED = "LAUNCHED";
	public static final String STATUS_S_EXITED = "EXITED";
	public static final String STATUS_S_UNKNOWN = "UNKNOWN";
	
	public static final String STATUS_S_EXCEPTIONAL = "EXCEPTIONAL";
	
	/**
	 * Metric names printed by toString, in this order: AP_DATA_NAMES when m_isAgent is true,
	 * AMCHN_DATA_NAMES otherwise. A listed name with no value in m_data prints as NULL.
	 */
	public static final String[] AP_DATA_NAMES = new String[]{NAME_JVM_CPU_USAGE, NAME_JVM_HEAP_USED, NAME_OS_CPU_USAGE, NAME_OS_PHYSICAL_MEMORY_FREE};
	public static final String[] AMCHN_DATA_NAMES = new String[]{NAME_OS_CPU_COUNT, NAME_OS_CPU_USAGE, NAME_OS_PHYSICAL_MEMORY_TOTAL, NAME_OS_PHYSICAL_MEMORY_FREE};
	
	/**
	 * Chooses the formatter getData applies to each metric name; a name with no entry is printed
	 * with String.valueOf. JVM Heap(Max) has a formatter but appears in neither report list.
	 */
	public static final Map<String,MonitoringDataFormat> DATA_FORMATS = new HashMap<String,MonitoringDataFormat>();
	
	static
	{
		DATA_FORMATS.put(NAME_OS_CPU_COUNT, MonitoringData.INT_FORMATER);
		DATA_FORMATS.put(NAME_OS_CPU_USAGE, MonitoringData.PERC_FORMATER);
		DATA_FORMATS.put(NAME_OS_PHYSICAL_MEMORY_TOTAL, MonitoringData.M_FORMATER);
		DATA_FORMATS.put(NAME_OS_PHYSICAL_MEMORY_FREE, MonitoringData.M_FORMATER);
		DATA_FORMATS.put(NAME_JVM_CPU_USAGE, MonitoringData.PERC_FORMATER);
		DATA_FORMATS.put(NAME_JVM_HEAP_MAX, MonitoringData.M_FORMATER);
		DATA_FORMATS.put(NAME_JVM_HEAP_USED, MonitoringData.M_FORMATER);
	}
	
	/**
	 * The constructor chain fills defaults: isAgent true, status RUNNING and no exception.
	 */
	public MonitoringData(String targetId, String hostId)
	{
		this(targetId, hostId, true);
	}
	
	public MonitoringData(String targetId, String hostId, boolean isAgent)
	{
		this(targetId, hostId, isAgent, STATUS_RUNNING);
	}

	public MonitoringData(String targetId, String hostId, boolean isAgent, byte status)
	{
		this(targetId, hostId, isAgent, status, null);
	}
	
	public MonitoringData(String targetId, String hostId, boolean isAgent, byte status, Throwable exception)
	{
		m_targetId = targetId;
		m_hostId = hostId;
		m_isAgent = isAgent;
		m_status = status;
		m_exception = exception;	
	}
	
	public void add(String name, double value)
	{
		m_data.put(name, value);
	}
	
	public void clear()
	{
		m_data.clear();
	}
	
	public String getTargetId()
	{
		return m_targetId;
	}
	
	public String getHostId()
	{
		return m_hostId;
	}
	
	/**
	 * The metric must have been added first, because a missing entry makes unboxing the null from
	 * get throw NullPointerException. A fraction becomes a percent with two decimals: 0.123456
	 * times 10000 rounds to 1235, and dividing by 100 gives 12.35.
	 */
	public double getOSCPUUsage()
	{
		double val = m_data.get(MonitoringData.NAME_OS_CPU_USAGE);
		return (double)Math.round(val*10000)/100.0;
	}
	
	/**
	 * Has the same precondition as getOSCPUUsage. Converts bytes to MiB rounded to two decimals,
	 * so 1572864 / 1024 / 1024 gives 1.5.
	 */
	public double getOSFreePhysicalMemory()
	{
		double val = m_data.get(MonitoringData.NAME_OS_PHYSICAL_MEMORY_FREE);
		val = val/1024.0/1024.0;
		return (double)Math.round(val*100)/100.0;
	}
	
	/**
	 * Uses the same scaling and precondition as getOSCPUUsage.
	 */
	public double getJVMCPUUsage()
	{
		double val = m_data.get(MonitoringData.NAME_JVM_CPU_USAGE);
		return (double)Math.round(val*10000)/100.0;
	}
	
	/**
	 * Uses the same conversion and precondition as getOSFreePhysicalMemory.
	 */
	public double getJVMUsedHeap()
	{
		double val = m_data.get(MonitoringData.NAME_JVM_HEAP_USED);
		val = val/1024.0/1024.0;
		return (double)Math.round(val*100)/100.0;
	}
	
	public void print()
	{
		m_logger.info(toString());
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		
		// The timestamp is the moment the report is rendered, not when the values were collected.
		String sTime = DATE_FORMATER.format(new Date());
		// The two branches differ only in the header label and in which list of metric names they
		// print.
		if(m_isAgent)
		{
			sb.append(new StringBuilder("=========AP:[").append(m_targetId).append("]=======").toString()).append(LINE_SEPARATOR);
			sb.append(new StringBuilder("@").append(sTime).toString()).append(LINE_SEPARATOR);
			sb.append(new StringBuilder("Status: ").append(getStatusName(m_status)).toString()).append(LINE_SEPARATOR);
			
			// Any other status prints only the header, time and status lines, so stored metrics
			// are not shown.
			if(m_status == STATUS_RUNNING)
			{
				for(String name : AP_DATA_NAMES)
				{
					sb.append(new StringBuilder(name).append(": ").append(getData(name)).toString()).append(LINE_SEPARATOR);
				}
			}
		}
		else
		{
			sb.append(new StringBuilder("=========AMCHN:[").append(m_targetId).append("]=======").toString()).append(LINE_SEPARATOR);
			sb.append(new StringBuilder("@").append(sTime).toString()).append(LINE_SEPARATOR);
			sb.append(new StringBuilder("Status: ").append(getStatusName(m_status)).toString()).append(LINE_SEPARATOR);
			
			if(m_status == STATUS_RUNNING)
			{
				for(String name : AMCHN_DATA_NAMES)
				{
					sb.append(new StringBuilder(name).append(": ").append(getData(name)).toString()).append(LINE_SEPARATOR);
				}
			}
		}
		
		return sb.toString();
	}
	
	/**
	 * Factories for status-only samples such as STOPPED or EXCEPTIONAL; each is equivalent to the
	 * five-argument constructor.
	 */
	public static MonitoringData newStatus(String id, String hostId, boolean isAgent, byte status)
	{
		return new MonitoringData(id, hostId, isAgent, status, null);	
	}
	
	public static MonitoringData newStatus(String id, String hostId, boolean isAgent, byte status, Throwable exception)
	{
		return new MonitoringData(id, hostId, isAgent, status, exception);	
	}
	
	public byte getStatus()
	{
		return m_status;
	}
	
	public String getStatusAsString()
	{
		return getStatusName(m_status);
	}
	
	public Throwable getException()
	{
		return m_exception;
	}
	
	private String getStatusName(byte status)
	{
		switch(status)
		{
			case STATUS_STARTED:
				return STATUS_S_STARTED;
			case STATUS_STOPPED:
				return STATUS_S_STOPPED;
			case STATUS_RUNNING:
				return STATUS_S_RUNNING;
			case STATUS_LAUNCHED:
				return STATUS_S_LAUNCHED;
			case STATUS_EXITED:
				return STATUS_S_EXITED;
			case STATUS_EXCEPTIONAL:
				return STATUS_S_EXCEPTIONAL;
			default:
				return STATUS_S_UNKNOWN;
		}
	}
	
	/**
	 * Returns the literal text NULL for a missing metric, so toString works on partly filled
	 * samples.
	 */
	private String getData(String name)
	{
		Double item = m_data.get(name);
		if(item == null)return "NULL";
		
		MonitoringDataFormat mdf = DATA_FORMATS.get(name);
		return (mdf!=null)?mdf.formatDouble(item):String.valueOf(item);
	}
	
	/**
	 * A DecimalFormat whose unit divisor is chosen by m_cal; callers must use formatDouble, since
	 * the inherited format methods skip the division.
	 */
	private static class MonitoringDataFormat extends DecimalFormat
	{
		private static final long serialVersionUID = -8739900472651234372L;
		
		private byte m_cal;
		
		public MonitoringDataFormat(String pattern)
		{
			this(pattern, CAL_NONE);
		}
		
		public MonitoringDataFormat(String pattern, byte cal)
		{
			super(pattern);
			m_cal = cal;
		}
		
		/**
		 * Divides by 1024 once per unit step before formatting: once for CAL_K, twice for CAL_M
		 * and three times for CAL_G. An unrecognised m_cal formats the value unscaled.
		 */
		public String formatDouble(double number)
		{
			switch(m_cal)
			{
				case CAL_K:
					return super.format(number/1024.0);
				case CAL_M:
					return super.format(number/1024.0/1024.0);
				case CAL_G:
					return super.format(number/1024.0/1024.0/1024.0);
				case CAL_NONE:
				default:
					return super.format(number);		
			}
		}
		
		public static final byte CAL_NONE = 0;
		public static final byte CAL_K = 1;
		public static final byte CAL_M = 2;
		public static final byte CAL_G = 3;
	}
}
