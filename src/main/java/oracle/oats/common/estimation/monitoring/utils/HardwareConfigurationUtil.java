/*
 * Gathers a snapshot of host hardware and JVM settings into a HardwareConfiguration. It reads
 * attributes of the platform MBean server's OperatingSystem MBean, environment variables, system
 * properties and the memory MXBean. collectHardwareConfiguration fills CPU, memory, network, OS
 * and JVM fields in that order. Each collector logs a failed reading and writes -1 or
 * MonitorConstants.UNSPECIFIED_STRING in its place, so one bad value does not abort the snapshot.
 * The two ObjectNames built once in the private constructor are reused by every query, and
 * getInstance hands out a single lazily created instance.
 */
package oracle.oats.common.estimation.monitoring.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.oats.common.estimation.monitoring.exceptions.CollectingCpuException;
import oracle.oats.common.estimation.monitoring.exceptions.CollectingMemoryException;
import oracle.oats.common.estimation.monitoring.exceptions.CollectingNetworkException;
import oracle.oats.utilities.estimation.HardwareConfiguration;

import org.apache.log4j.Logger;

public class HardwareConfigurationUtil {

	private static final Logger logger = Logger
			.getLogger(HardwareConfigurationUtil.class);

	private static HardwareConfigurationUtil util;

	private ObjectName systemObjName = null;

	private ObjectName memoryObjName = null;

	/**
	 * The ObjectName constructor declares a checked MalformedObjectNameException, so each name is
	 * built in its own try. A failure only logs and leaves that field null; the other name is
	 * still built.
	 */
	private HardwareConfigurationUtil() {
		try {
			systemObjName = new ObjectName("java.lang:type=OperatingSystem");
		} catch (MalformedObjectNameException e) {
			logger
					.error("Create ObjectName \"java.lang:type=OperatingSystem\" failed. The string passed as a parameter does not have the right format.");
			systemObjName = null;
		}

		try {
			memoryObjName = new ObjectName("java.lang:type=Memory");
		} catch (MalformedObjectNameException e) {
			logger.error("Create ObjectName \"java.lang:type=Memory\" failed. The string passed as a parameter does not have the right format.");
			memoryObjName = null;
		}
	}

	public static HardwareConfigurationUtil getInstance() {
		if (util == null) {
			util = new HardwareConfigurationUtil();
		}

		return util;
	}

	public HardwareConfiguration collectHardwareConfiguration() {
		HardwareConfiguration config = new HardwareConfiguration();
		collectCpuInfo(config);
		collectMemoryInfo(config);
		collectNetworkInfo(config);
		collectOSInfo(config);
		collectJVMInfo(config);
		return config;
	}

	/**
	 * On Windows the ProgramFiles(x86) environment variable exists only on 64-bit systems, so its
	 * presence decides. Elsewhere os.arch is searched for "64", e.g. "amd64" or "x86_64" gives
	 * true and "x86" gives false.
	 */
	public boolean is64BitMachine() {
		boolean is64bit = false;
		if (System.getProperty("os.name").contains("Windows")) {
			is64bit = (System.getenv("ProgramFiles(x86)") != null);
		} else {
			is64bit = (System.getProperty("os.arch").indexOf("64") != -1);
		}

		return is64bit;
	}

	/**
	 * Each of the four CPU fields is filled in its own try block, so an exception from one reading
	 * does not stop the others. A failed numeric reading becomes -1, and a missing description
	 * becomes UNSPECIFIED_STRING.
	 */
	private void collectCpuInfo(HardwareConfiguration config) {

		try {
			config.setAvailableCpu(collectAvailableCpu());
		} catch (CollectingCpuException e) {
			logger.error("Collecting cpu info failed."
					+ "Set available cpu to -1.");
			config.setAvailableCpu(-1);
		}

		try {
			config.setCpuCoresAmount(collectCpuCoresAmount());
		} catch (CollectingCpuException e) {
			logger.error("Collecting cpu info failed."
					+ "Set cpu cores amount to -1.");
			config.setCpuCoresAmount(-1);
		}

		try {
			config.setCpuDescription(collectCpuDescription());
		} catch (CollectingCpuException e) {
			logger.error("Collecting cpu info failed."
					+ "Set cpu description to " + MonitorConstants.UNSPECIFIED_STRING + ".");
			config.setCpuDescription(MonitorConstants.UNSPECIFIED_STRING);
		}

		try {
			config.setCpuGigaHertz(collectCpuGigaHertz());
		} catch (CollectingCpuException e) {
			logger.error("Collecting cpu info failed."
					+ "Set cpu gigahertz to -1.");
			config.setCpuGigaHertz(-1);
		}
	}

	/**
	 * Reads AvailableProcessors, the number of processors available to the JVM. Only a missing
	 * attribute is turned into a CollectingCpuException. The other MBean failures are logged, and
	 * the method returns the initial 0.
	 */
	private int collectCpuCoresAmount() throws CollectingCpuException {

		int numberCpus = 0;
		try {
			numberCpus = (Integer) ManagementFactory.getPlatformMBeanServer()
					.getAttribute(systemObjName, "AvailableProcessors");
		} catch (AttributeNotFoundException e) {
			logger.error("Cannot retrieve NumberCPUs." + e.getMessage());
			throw CollectingCpuException.createCollectingCpuException();
		} catch (MBeanException e) {
			logger
					.error("Failed to get MBean:\"java.lang:type=OperatingSystem\""
							+ "The MBean specified is not registered in the MBean server.");
		} catch (InstanceNotFoundException e) {
			logger
					.error("The specified MBean java.lang:type=OperatingSystem does not exist in the repository."
							+ e.getMessage());
		} catch (ReflectionException e) {
			logger
					.error("Exception when using the java.lang.reflect classes to invoke methods on MBean:java.lang:type=OperatingSystem");
		}

		return numberCpus;
	}

	private String collectCpuDescription() throws CollectingCpuException {
		// PROCESSOR_IDENTIFIER is an environment variable Windows sets. Where it is absent the
		// method throws, and collectCpuInfo records UNSPECIFIED_STRING.
		String description = System.getenv("PROCESSOR_IDENTIFIER");
		if (description == null) {
			logger.error("Cannot get cpu description");
			throw CollectingCpuException.createCollectingCpuException();
		} else
			return description;
	}

	private double collectCpuGigaHertz() throws CollectingCpuException {
		return -1;
	}

	/**
	 * Returns the idle fraction of the whole system rather than the load. For example, a
	 * SystemCpuLoad of 0.25 yields 0.75. Every MBean failure, and any load outside [0, 1], returns
	 * -1 instead of throwing, so callers must test for -1.
	 */
	public double collectAvailableCpu() throws CollectingCpuException {

		try {
			Double cpuLoad;

			cpuLoad = (Double) ManagementFactory.getPlatformMBeanServer().getAttribute(
					systemObjName, "SystemCpuLoad");

			// The load must be a fraction in [0, 1]; anything else (including NaN) is rejected.
			if (cpuLoad == null || !(cpuLoad >= 0 && cpuLoad <= 1)) {
				logger.error("cpuLoad not correct in target platform.");
				return -1;
			} else
				return (1 - cpuLoad);
		} catch (MBeanException e) {
			logger
					.error("Failed to get MBean:\"java.lang:type=OperatingSystem\""
							+ "The MBean specified is not registered in the MBean server.");
			return -1;
		} catch (AttributeNotFoundException e) {
			logger
					.error("Failed to get attribute \"SystemCpuLoad"
							+ "from MBean \"java.lang:type=OperatingSystem\".");
			return -1;
		} catch (InstanceNotFoundException e) {
			logger
					.error("The specified MBean java.lang:type=OperatingSystem does not exist in the repository."
							+ e.getMessage());
			return -1;
		} catch (ReflectionException e) {
			logger
					.error("Exception when using the java.lang.reflect classes to invoke methods on MBean:java.lang:type=OperatingSystem");
			return -1;
		}
	}

	public double collectAvailableNetwork() throws CollectingNetworkException {
		logger.debug("Available network collecting is not supported now.");
		return -1;
	}

	/**
	 * FreePhysicalMemorySize is in bytes; dividing by 2^20 (1048576) gives mebibytes. For example,
	 * 4294967296 bytes becomes 4096.0. Each MBean failure returns -1 rather than throwing.
	 */
	public double collectAvailableMemory() throws CollectingMemoryException {

		try {
			Long freeMemory = (Long) ManagementFactory
					.getPlatformMBeanServer().getAttribute(systemObjName,
							"FreePhysicalMemorySize");

			return freeMemory / (Math.pow(2, 20));
		} catch (AttributeNotFoundException e) {
			logger
					.error("Failed to retrieve attribute:\"FreePhysicalMemorySize\"."
							+ "The attribute specified is not accessible in the MBean.");
			return -1;
		} catch (InstanceNotFoundException e) {
			logger
					.error("Failed to get MBean:\"java.lang:type=OperatingSystem\""
							+ "The MBean specified is not registered in the MBean server.");
			return -1;
		} catch (MBeanException e) {
			logger
					.error("Failed to get attribute \"FreePhysicalMemorySize"
							+ "from MBean \"java.lang:type=OperatingSystem\".");
			return -1;
		} catch (ReflectionException e) {
			logger
					.error("Exception when using the java.lang.reflect classes to invoke methods on MBean:java.lang:type=OperatingSystem");
			return -1;
		}
	}

	/**
	 * Same conversion as collectAvailableMemory, applied to TotalPhysicalMemorySize. For example,
	 * 17179869184 bytes gives 16384.0, and any MBean failure gives -1.
	 */
	private double collectTotalMemory() throws CollectingMemoryException {
		try {
			Long totalMemory = (Long) ManagementFactory
					.getPlatformMBeanServer().getAttribute(systemObjName,
							"TotalPhysicalMemorySize");

			return totalMemory / (Math.pow(2, 20));
		} catch (AttributeNotFoundException e) {
			logger
					.error("Failed to retrieve attribute:\"TotalPhysicalMemorySize\"."
							+ "The attribute specified is not accessible in the MBean.");
			return -1;
		} catch (InstanceNotFoundException e) {
			logger
					.error("Failed to get MBean:\"java.lang:type=OperatingSystem\""
							+ "The MBean specified is not registered in the MBean server.");
			return -1;
		} catch (MBeanException e) {
			logger
					.error("Failed to get attribute \"TotalPhysicalMemorySize"
							+ "from MBean \"java.lang:type=OperatingSystem\".");
			return -1;
		} catch (ReflectionException e) {
			logger
					.error("Failed to get attribute \"TotalPhysicalMemorySize"
							+ "from MBean \"java.lang:type=OperatingSystem\".");
			return -1;
		}
	}

	/**
	 * Total and available memory are set independently. Because both collectors already return -1
	 * on MBean errors, a failed reading usually arrives through the normal return value rather
	 * than the catch branch.
	 */
	private void collectMemoryInfo(HardwareConfiguration config) {
		try {
			config.setMemorySize(collectTotalMemory());
		} catch (CollectingMemoryException e) {
			logger.error("Collecting memory info failed."
					+ "Set memory size to -1.");
			config.setMemorySize(-1);
		}

		try {
			config.setAvailableMemorySize(collectAvailableMemory());
		} catch (CollectingMemoryException e) {
			logger.error("Collecting memory info failed."
					+ "Set available memory to -1.");
			config.setAvailableMemorySize(-1);
		}
	}

	/**
	 * The stored bandwidth is whatever collectAvailableNetwork returns; the catch writes the same
	 * -1 marker if it throws.
	 */
	private void collectNetworkInfo(HardwareConfiguration config) {
		try {
			config.setNetworkBandwidth(collectAvailableNetwork());
		} catch (CollectingNetworkException e) {
			logger.error("Collecting network info failed.");
			config.setNetworkBandwidth(-1);
		}
	}

	/**
	 * A null OS name from getOSInfoString becomes UNSPECIFIED_STRING, so the field is never left
	 * unset. The 64-bit flag comes from environment variables and system properties, not from the
	 * MBean.
	 */
	private void collectOSInfo(HardwareConfiguration config) {
		String osInfo = getOSInfoString();

		if (osInfo != null) {
			config.setOsInfo(osInfo);
		} else {
			logger.error("Can not retrieve OS info.");
			config.setOsInfo(MonitorConstants.UNSPECIFIED_STRING);
		}

		boolean is64Bit = is64BitMachine();

		config.setIs64bitMachine(is64Bit);
	}

	/**
	 * Returns the OperatingSystem MBean's Name attribute, or null when that attribute is null or
	 * any MBean call fails. Direct callers must handle null themselves.
	 */
	public String getOSInfoString() {

		try {
			String osInfo = (String) ManagementFactory.getPlatformMBeanServer()
					.getAttribute(systemObjName, "Name");
			if (osInfo == null) {
				logger.error("Collecting operating system info failed.");
				return null;
			} else
				return osInfo;
		} catch (MBeanException e) {
			logger
					.error("Failed to get MBean:\"java.lang:type=OperatingSystem\""
							+ "The MBean specified is not registered in the MBean server.");
		} catch (AttributeNotFoundException e) {
			logger
					.error("Failed to get attribute \"Name"
							+ "from MBean \"java.lang:type=OperatingSystem\".");
		} catch (InstanceNotFoundException e) {
			logger
					.error("The specified MBean java.lang:type=OperatingSystem does not exist in the repository."
							+ e.getMessage());
		} catch (ReflectionException e) {
			logger
					.error("Exception when using the java.lang.reflect classes to invoke methods on MBean:java.lang:type=OperatingSystem");
		}

		return null;
	}

	/**
	 * MemoryUsage.getMax reports -1 when the maximum heap is undefined, so only a positive value
	 * is converted. For example, 536870912 bytes is stored as 512.0. Anything else stores -1.
	 */
	private void collectJVMInfo(HardwareConfiguration config) {
		long maxHeapSize = -1;

		MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();

		if (memoryBean != null) {
			maxHeapSize = memoryBean.getHeapMemoryUsage().getMax();
		}

		if (maxHeapSize > 0) {
			config.setVmMaxHeapSize((maxHeapSize) / (Math.pow(2, 20)));
		} else {
			logger.error("Cannot retireve JVM Max heap size setting.");
			config.setVmMaxHeapSize(-1);
		}
	}

	/**
	 * Invokes the parameterless "gc" operation on the Memory MBean, which asks the JVM to run a
	 * collection. Failures are only logged, so the caller cannot tell whether a collection was
	 * requested.
	 */
	public void invokeGC() {
		try {
			ManagementFactory.getPlatformMBeanServer().invoke(memoryObjName,
					"gc", null, null);
			logger.debug("Garbage collection is force invoked.");
		} catch (InstanceNotFoundException e) {
			logger
					.error("Failed to get MBean :java.lang:type=Memory."
							+ "The MBean specified is not registed in the MBean server. ");
		} catch (MBeanException e) {
			logger.error("Failed to force invoke garbage collection "
					+ "by invoking gc method in MBean \"java.lang:type=Memory\"."
					+ e.getMessage());
		} catch (ReflectionException e) {
			logger.error("Failed to force invoke garbage collection "
					+ "by invoking gc method in MBean \"java.lang:type=Memory\"."
					+ e.getMessage());
		}
	}
}
