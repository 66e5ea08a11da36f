package oracle.oats.common.estimation.monitoring.utils;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

/**
 * Class for retrieving hardware configuration information.
 */
public class HardwareConfigurationUtil {

	private final static Logger logger = Logger.getLogger(HardwareConfigurationUtil.class);

	private static HardwareConfigurationUtil util;
	// cache the DiagnosticCommandMBean object name
	private ObjectName commandObjName = null;
	// cache the RuntimeMBean object name
	private ObjectName runtimeObjName = null;
	// cache the MemoryMBean object name
	private ObjectName memoryObjName = null;
	private String vmState = null;

	/**
	 * Constructor.
	 */
	private HardwareConfigurationUtil() {
		// Each name is built separately so that one failure leaves the others usable. A null name
		// makes the later MBean calls fail.
		try {
			commandObjName = new ObjectName("oracle.jrockit.management:type=DiagnosticCommand");
		}
		catch (MalformedObjectNameException e) {
			logger
				.error("Create ObjectName \"oracle.jrockit.management:type=DiagnosticCommand\" failed. The string passed as a parameter does not have the right format.");
			commandObjName = null;
		}
		try {
			runtimeObjName = new ObjectName("oracle.jrockit.management:type=Runtime");
		}
		catch (MalformedObjectNameException e) {
			logger
				.error("Create ObjectName \"oracle.jrockit.management:type=Runtime\" failed. The string passed as a parameter does not have the right format.");
			runtimeObjName = null;
		}
		try {
			memoryObjName = new ObjectName("oracle.jrockit.management:type=Memory");
		}
		catch (MalformedObjectNameException e) {
			logger
				.error("Create ObjectName \"oracle.jrockit.management:type=Memory\" failed. The string passed as a parameter does not have the right format.");
			memoryObjName = null;
		}
	}

	/**
	 * method to get the initialized instance of this class.
	 * 
	 * @return HardwareConfigurationUtil
	 */
	public static HardwareConfigurationUtil getInstance() {
		// This lazy singleton is not synchronized, so concurrent first calls may build separate
		// instances.
		if (util == null) {
			util = new HardwareConfigurationUtil();
		}
		return util;
	}

	/**
	 * Collect the information of the hardware configuration of current target JVM.
	 * 
	 * @return HardwareConfiguration of the current operating environment.
	 */
	public HardwareConfiguration collectHardwareConfiguration() {
		HardwareConfiguration config = new HardwareConfiguration();
		// vmState is refreshed once per collection and shared by the CPU and OS collectors. It
		// must be set before they run.
		vmState = retrieveVmState();
		collectCpuInfo(config);
		collectMemoryInfo(config);
		collectNetworkInfo(config);
		collectOSInfo(config);
		collectJVMInfo(config);
		return config;
	}

	/**
	 * Indicates whether the underlying operating system is 64 bit.
	 * 
	 * @return true if the OS is 64 bit.
	 */
	public boolean is64BitMachine() {
		// This fetches its own VM state rather than using the cached field, so it works without a
		// prior collectHardwareConfiguration call.
		String myVMState = retrieveVmState();
		String osInfo = getOSInfoString(myVMState);
		// "Unspecified" is treated as missing as well as null.
		if (osInfo == null || osInfo.equals("Unspecified")) {
			logger.error("Cannot retrieve os bit info. Using 32-bit as default.");
			return false;
		}
		String osBitInfo = retrieveOSBitInfo(osInfo);
		if (osBitInfo != null) {
			return checkIs64BitMachine(osBitInfo);
		}
		logger.error("Cannot retrieve os bit info. Using 32-bit as default.");
		return false;
	}

	/**
	 * Collect the information related cpu.
	 * 
	 * @param config
	 *            target hardware configuration.
	 */
	private void collectCpuInfo(HardwareConfiguration config) {

		// set available cpu
		try {
			config.setAvailableCpu(collectAvailableCpu());
		}
		catch (CollectingCpuException e) {
			logger.error("Collecting cpu info failed.Set available cpu to -1.");
			config.setAvailableCpu(-1);
		}

		// Without VM state, the core count and description cannot be parsed, so both get their
		// unspecified defaults directly.
		if (vmState == null) {
			logger.error("Collecting cpu info failed.Set cpu cores amount to -1.");
			config.setCpuCoresAmount(-1);
			logger.error("Collecting cpu info failed.Set cpu description to Unspecified.");
			config.setCpuDescription("Unspecified");
		}
		else {
			// set cpu cores amount
			try {
				config.setCpuCoresAmount(collectCpuCoresAmount(vmState));
			}
			catch (CollectingCpuException e) {
				logger.error("Collecting cpu info failed.Set cpu cores amount to -1.");
				config.setCpuCoresAmount(-1);
			}

			// set cpu description
			try {
				config.setCpuDescription(collectCpuDescription(vmState));
			}
			catch (CollectingCpuException e) {
				logger.error("Collecting cpu info failed.Set cpu description to Unspecified.");
				config.setCpuDescription("Unspecified");
			}
		}

		// set cpu gigahertz
		try {
			config.setCpuGigaHertz(collectCpuGigaHertz());
		}
		catch (CollectingCpuException e) {
			logger.error("Collecting cpu info failed.Set cpu gigahertz to -1.");
			config.setCpuGigaHertz(-1);
		}
	}

	/**
	 * Collect the information of amount of cpu cores.
	 * 
	 * @param state
	 *            VM State.
	 * @return amount of cpu cores.
	 * @throws CollectingCpuException
	 *             In case there is an exception when collecting cpu core amount information.
	 */
	private long collectCpuCoresAmount(String state) throws CollectingCpuException {
		String numberCpusString = getVMStateItem(MonitorConstants.VMSTATE_KEY_NUMBERCPUS, state);
		if (numberCpusString == null) {
			logger.error("Cannot retrieve " + MonitorConstants.VMSTATE_KEY_NUMBERCPUS + "from VM state information.");
			throw CollectingCpuException.createCollectingCpuException();
		}

		try {
			long cpuCoresAmount = Long.parseLong(numberCpusString);
			return cpuCoresAmount;
		}
		catch (NumberFormatException ex) {
			logger.error("Cannot retrieve NumberCPUs." + ex.getMessage());
			throw CollectingCpuException.createCollectingCpuException();
		}

	}

	/**
	 * Collect information of the description of cpu.
	 * 
	 * @param vmState
	 *            VM State.
	 * 
	 * @return String The description of cpu.
	 * 
	 * @throws CollectingCpuException
	 *             In case there is an exception when collecting cpu description information.
	 */
	private String collectCpuDescription(String vmState) throws CollectingCpuException {
		String description = getVMStateItem(MonitorConstants.VMSTATE_KEY_CPU, vmState);
		if (description == null) {
			logger.error("Cannot retrieve " + MonitorConstants.VMSTATE_KEY_CPU + "from VM state information.");
			throw CollectingCpuException.createCollectingCpuException();
		}
		return description;
	}

	/**
	 * Collect information of giga hertz of cpu.
	 * 
	 * @return double The giga hertz of cpu.
	 * @throws CollectingCpuException
	 *             In case there is an exception when collecting cpu gigahertz information.
	 */
	private double collectCpuGigaHertz() throws CollectingCpuException {
		try {
			// This builds its own local ObjectName, which shadows the cached runtimeObjName field.
			// That is why MalformedObjectNameException is caught here and not in
			// collectAvailableCpu.
			ObjectName runtimeObjName = new ObjectName("oracle.jrockit.management:type=Runtime");
			String[] cpuDescriptions = (String[]) ManagementFactory.getPlatformMBeanServer().getAttribute(
				runtimeObjName, "CPUDescriptions");
			String[] ss = cpuDescriptions;
			if (cpuDescriptions.length != 0) {
				String description = ss[0];
				// Only a description with exactly one '@' is accepted. No '@', or more than one,
				// falls through to -1.
				String[] descriptionItems = description.split("@");
				if (descriptionItems.length == 2) {
					String item = descriptionItems[1];
					int index = item.toLowerCase().indexOf("hz");
					if (index >= 0) {
						// The text after '@' up to "hz" is parsed with K/M/G as decimal
						// multipliers. For example, "2.40Ghz" gives 2.40 * 10^9, and dividing by
						// 10^9 below returns 2.40.
						double hertz = transformNumberString(item.substring(0, index));
						// Dividing by 10^9 converts a value in any K/M/G unit to gigahertz.
						return hertz / Math.pow(10, 9);
					}
					logger.error("Failed to get valid cpu frequency from cpu description.");
					return -1;
				}
				else {
					logger.error("Failed to get valid cpu frequency from cpu description.");
					return -1;
				}
			}
			else {
				logger.error("Failed to get valid cpu frequency from cpu description.");
				return -1;
			}
		}
		catch (AttributeNotFoundException e) {
			logger
				.error("Failed to get MBean:\"oracle.jrockit.management:type=Runtime\"The MBean specified is not registered in the MBean server.");
			return -1;
		}
		catch (MBeanException e) {
			logger.error("Failed to get attribute \"CPUDescriptions"
				+ "from MBean \"oracle.jrockit.management:type=Runtime\".");
			return -1;
		}
		catch (MalformedObjectNameException e) {
			logger
				.error("Invalid ObjectName +\"oracle.jrockit.management:type=Runtime\". The string passed as a parameter does not have the right format.");
			return -1;
		}
		catch (InstanceNotFoundException e) {
			logger.error("The specified MBean oracle.jrockit.management.Runtime does not exist in the repository."
				+ e.getMessage());
			return -1;
		}
		catch (ReflectionException e) {
			logger
				.error("Exception when using the java.lang.reflect classes to invoke methods on MBean:oracle.jrockit.management.runtime");
			return -1;
		}
	}

	/**
	 * Collect information of available cpu.
	 * 
	 * @return available cpu.
	 * 
	 * @throws CollectingCpuException
	 *             In case there is an exception when collecting available cpu information.
	 */
	public double collectAvailableCpu() throws CollectingCpuException {
		try {
			Double cpuLoad =
				(Double) ManagementFactory.getPlatformMBeanServer().getAttribute(runtimeObjName,
					"CPULoad");
			// CPULoad is treated as a fraction from 0 to 1. Anything outside that range, or null,
			// is reported as -1 rather than a negative availability.
			if (cpuLoad != null && cpuLoad >= 0 && cpuLoad <= 1) {
				// For example, a load of 0.25 gives 0.75 available.
				return 1.0 - cpuLoad;
			}
			logger.error("cpuLoad not correct in target platform.");
			return -1;
		}
		catch (AttributeNotFoundException e) {
			logger
				.error("Failed to get MBean:\"oracle.jrockit.management:type=Runtime\"The MBean specified is not registered in the MBean server.");
			return -1;
		}
		catch (MBeanException e) {
			logger.error("Failed to get attribute \"CPULoad" + "from MBean \"oracle.jrockit.management:type=Runtime\".");
			return -1;
		}
		catch (InstanceNotFoundException e) {
			logger.error("The specified MBean oracle.jrockit.management.Runtime does not exist in the repository."
				+ e.getMessage());
			return -1;
		}
		catch (ReflectionException e) {
			logger
				.error("Exception when using the java.lang.reflect classes to invoke methods on MBean:oracle.jrockit.management.runtime");
			return -1;
		}
	}

	/**
	 * Collect information of available network.
	 * 
	 * @return available network.
	 * 
	 * @throws CollectingNetworkException
	 *             In case there is an exception when collecting available network information.
	 */
	public double collectAvailableNetwork() throws CollectingNetworkException {
		// Network availability always reports -1 and never throws, so the catch in
		// collectNetworkInfo is not reached.
		logger.debug("Available network collecting is not supported now.");
		return -1.0;
	}

	/**
	 * Collect information of available memory.
	 * 
	 * @return available memory.
	 * 
	 * @throws CollectingMemoryException
	 *             In case there is an exception when collecting available memory information.
	 */
	public double collectAvailableMemory() throws CollectingMemoryException {
		double totalMemory = collectTotalMemory();
		double usedMemory = collectUsedMemory();
		// Both helpers return -1 instead of throwing. This sign check is the only failure signal.
		if (totalMemory < 0 || usedMemory < 0) {
			logger.debug("Failed to retrieve available memory usage.");
			return -1.0;
		}
		// The result uses the same samples that were checked above.
		return totalMemory - usedMemory;
	}

	/**
	 * Collect information of total memory.
	 * 
	 * @return total memory size.
	 * @throws CollectingMemoryException
	 *             In case there is an exception when collecting total memory information.
	 */
	private double collectTotalMemory() throws CollectingMemoryException {

		try {
			// A null attribute value would throw NullPointerException on unboxing. It is not
			// caught here.
			Long totalMemory =
				(Long) ManagementFactory.getPlatformMBeanServer().getAttribute(memoryObjName,
					"TotalPhysicalMemory");
			// This converts bytes to MiB. For example, 8589934592 bytes is 8192.0.
			return totalMemory.longValue() / Math.pow(2, 20);
		}
		catch (AttributeNotFoundException e) {
			logger
				.error("Failed to retrieve attribute:\"TotalPhysicalMemory\".The attribute specified is not accessible in the MBean.");
			return -1.0;
		}
		catch (InstanceNotFoundException e) {
			logger
				.error("Failed to get MBean:\"oracle.jrockit.management:type=Memory\"The MBean specified is not registered in the MBean server.");
			return -1.0;
		}
		catch (MBeanException e) {
			logger.error("Failed to get attribute \"TotalPhysicalMemory" + "from MBean \"oracle.jrockit.management:type=Memory\".");
			return -1.0;
		}
		catch (ReflectionException e) {
			logger.error("Failed to get attribute \"TotalPhysicalMemory" + "from MBean \"oracle.jrockit.management:type=Memory\".");
			return -1.0;
		}
	}

	/**
	 * Collect information of used memory.
	 * 
	 * @return used memory size.
	 * 
	 * @throws CollectingMemoryException
	 *             In case there is an exception when collecting used memory information.
	 */
	private double collectUsedMemory() throws CollectingMemoryException {
		try {
			Long usedMemory =
				(Long) ManagementFactory.getPlatformMBeanServer().getAttribute(memoryObjName,
					"UsedPhysicalMemory");
			return usedMemory.longValue() / Math.pow(2, 20);
		}
		catch (AttributeNotFoundException e) {
			logger
				.error("Failed to retrieve attribute:\"UsedPhysicalMemory\".The attribute specified is not accessible in the MBean.");
			return -1.0;
		}
		catch (InstanceNotFoundException e) {
			logger
				.error("Failed to get MBean:\"oracle.jrockit.management:type=Memory\"The MBean specified is not registered in the MBean server.");
			return -1.0;
		}
		catch (MBeanException e) {
			logger.error("Failed to get attribute \"UsedPhysicalMemory" + "from MBean \"oracle.jrockit.management:type=Memory\".");
			return -1.0;
		}
		catch (ReflectionException e) {
			logger.error("Failed to get attribute \"UsedPhysicalMemory" + "from MBean \"oracle.jrockit.management:type=Memory\".");
			return -1.0;
		}
	}

	/**
	 * Collect the information related memory.
	 * 
	 * @param config
	 *            target hardware configuration.
	 */
	private void collectMemoryInfo(HardwareConfiguration config) {
		// set memory size
		try {
			config.setMemorySize(collectTotalMemory());
		}
		catch (CollectingMemoryException e) {
			logger.error("Collecting memory info failed.Set memory size to -1.");
			config.setMemorySize(-1);
		}

		// set availablememory size
		try {
			config.setAvailableMemorySize(collectAvailableMemory());
		}
		catch (CollectingMemoryException e) {
			logger.error("Collecting memory info failed.Set available memory to -1.");
			config.setAvailableMemorySize(-1);
		}

	}

	/**
	 * Collect the information related network.
	 * 
	 * @param config
	 *            target hardware configuration.
	 */
	private void collectNetworkInfo(HardwareConfiguration config) {
		try {
			config.setNetworkBandwidth(collectAvailableNetwork());
		}
		catch (CollectingNetworkException e) {
			logger.error("Collecting network info failed.");
			config.setNetworkBandwidth(-1);
		}
	}

	/**
	 * Collect the information related OS.
	 * 
	 * @param config
	 *            target hardware configuration.
	 */
	private void collectOSInfo(HardwareConfiguration config) {
		// set OS info
		String osInfo = getOSInfoString(vmState);
		if (osInfo != null) {
			config.setOsInfo(osInfo);
		}
		else {
			logger.error("Can not retrieve OS info.");
			config.setOsInfo("Unspecified");
		}

		// set 64bit machine flag.
		String osBit = osInfo != null ? retrieveOSBitInfo(osInfo) : null;
		if (osBit != null) {
			boolean is64Bit = checkIs64BitMachine(osBit);
			config.setIs64bitMachine(is64Bit);
		}
		else {
			logger.error("Collecting operating system bit info failed.");
			config.setIs64bitMachine(false);
		}
	}

	/**
	 * Retrieve the OS version from the given VM state information.
	 * 
	 * @param vmState
	 *            The VM state information.
	 * @return The OS version, or null if it cannot be retrieved.
	 */
	public String getOSInfoString(String vmState) {
		if (vmState == null) {
			logger.error("Collecting operating system info failed.");
			return null;
		}
		String osInfo = getVMStateItem(MonitorConstants.VMSTATE_KEY_OSVERSION, vmState);
		if (osInfo == null) {
			logger.error("Collecting operating system info failed.");
			return null;
		}
		return osInfo;
	}

	/**
	 * 
	 * @param osBit
	 *            String value of the OS bit
	 * @return True if the OS is 64bit
	 */
	private boolean checkIs64BitMachine(String osBit) {
		try {
			// Only exactly 32 or 64 are recognised. Any other number or unparsable text counts as
			// not 64-bit.
			int bit = Integer.parseInt(osBit);
			if (bit == 32) {
				return false;
			}
			if (bit == 64) {
				return true;
			}
			logger.error("Collecting operating system bit info failed.");
			return false;
		}
		catch (NumberFormatException e) {
			logger.error("Collecting operating system bit info failed.");
			return false;
		}

	}

	/**
	 * 
	 * @param info
	 *            OS version information.
	 * @return String value of the os bit.
	 */
	private String retrieveOSBitInfo(String info) {
		Pattern osbitPattern = Pattern.compile(MonitorConstants.OSBIT_PATTERN);
		Matcher matcher = osbitPattern.matcher(info);
		String osBit = null;
		// Only the first match is taken. See OSBIT_PATTERN for the accepted forms.
		if (matcher.find()) {
			osBit = matcher.group();
		}
		return osBit;
	}

	/**
	 * Collect the information related jvm.
	 * 
	 * @param config
	 *            target hardware configuration.
	 */
	private void collectJVMInfo(HardwareConfiguration config) {
		long maxHeapSize = -1;
		MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
		if (memoryBean != null) {
			maxHeapSize = memoryBean.getHeapMemoryUsage().getMax();
		}
		// The heap maximum is -1 when it is undefined, so only positive values are converted to
		// MiB.
		if (maxHeapSize > 0) {
			// For example, 536870912 bytes gives 512.0.
			config.setVmMaxHeapSize(maxHeapSize / Math.pow(2, 20));
		}
		else {
			logger.error("Cannot retireve JVM Max heap size setting.");
			config.setVmMaxHeapSize(-1.0);
		}
	}

	/**
	 * transform a string to double.
	 * 
	 * @param numberString
	 *            The input string
	 * @return The double value represented by input string.
	 * @throws NumberFormatException
	 *             In case parser error.
	 */
	private double transformNumberString(String numberString) throws NumberFormatException {
		// The unit check runs only on the first number-with-optional-unit found. The unescaped '.'
		// accepts any separator character, which the same '.' in the second pattern carries
		// through to parseDouble.
		Pattern pa = Pattern.compile("\\d+(.\\d+)?([KMGkmg])?");
		Matcher ma = pa.matcher(numberString);
		Pattern digitPattern = Pattern.compile("\\d+(.\\d+)?");
		double number = -1;
		if (ma.find()) {
			String numberPart = numberString.substring(ma.start(), ma.end());
			// find on this pattern needs at least one digit, so a match is never empty and the
			// else branch is not reached.
			if (numberPart.length() > 0) {
				ma = digitPattern.matcher(numberPart);
				if (ma.find()) {
					String digitPart = numberPart.substring(ma.start(), ma.end());
					number = Double.parseDouble(digitPart);
					// The remaining one-character suffix is a K/M/G letter. It scales by powers of
					// 1000, for example "3k" gives 3000.
					if (digitPart.length() < numberPart.length()) {
						String unitPart = numberPart.substring(digitPart.length(), numberPart.length());
						if (unitPart.equalsIgnoreCase("k")) {
							number *= Math.pow(10, 3);
						}
						else if (unitPart.equalsIgnoreCase("m")) {
							number *= Math.pow(10, 6);
						}
						else if (unitPart.equalsIgnoreCase("g")) {
							number *= Math.pow(10, 9);
						}
					}
				}
				else {
					logger.error("Error while parser string: \"" + numberString + "\" number part \"" + numberPart
						+ "\" to double");
					throw new NumberFormatException("Error while parser string: \"" + numberString + "\" number part \""
						+ numberPart + "\" to double");
				}
			}
		}
		else {
			logger.error("Error while parser string: \"" + numberString + "\" to double");
			throw new NumberFormatException("Error while parser string: \"" + numberString + "\" to double");
		}
		return number;
	}

	/**
	 * Retrieve the VM state through the DiagnosticCommand MBean.
	 * 
	 * @return the VM state.
	 */
	private String retrieveVmState() {
		// A null name from the constructor short-circuits here, so callers get null, not an
		// exception.
		if (commandObjName == null) {
			logger
				.error("Failed to get VMState:  oracle.jrockit.management:type=DiagnosticCommand can not be retrieved.");
			return null;
		}
		String vmState = null;
		try {
			// The DiagnosticCommand "execute" operation takes the command name as a single String
			// argument. The result is cast to String.
			vmState =
				(String) ManagementFactory.getPlatformMBeanServer().invoke(
					commandObjName,
					"execute",
					new Object[] {
						"print_vm_state"
					},
					new String[] {
						"java.lang.String"
					});

			// The caller treats null as state unavailable. Every failure path returns null.
			return vmState;
		}
		catch (InstanceNotFoundException e) {
			logger
				.error("Failed to get MBean:\"oracle.jrockit.management:type=DiagnosticCommand\"The MBean specified is not registered in the MBean server.");
			return null;
		}
		catch (MBeanException e) {
			logger
				.error("Failed to print vm state by invoking execute method in MBean \"oracle.jrockit.management:type=DiagnosticCommand\"."
					+ e.getMessage());
			return null;
		}

		catch (ReflectionException e) {
			logger
				.error("Failed to print vm state by invoking execute method in MBean \"oracle.jrockit.management:type=DiagnosticCommand\"."
					+ e.getMessage());
			return null;
		}

	}

	/**
	 * Create a pattern object.
	 * 
	 * @param key
	 *            The pattern of key to retrieve value.
	 * @return A pattern object.
	 */
	private Pattern createPattern(String key) {
		// This captures everything after "key :" up to the newline that precedes the next "name: "
		// line, so a value may span several lines. The lazy group stops at the first following
		// key. A value on the last line of the state text, with no later key line, is not matched.
		return Pattern.compile("(?<=((?<=" + key + ")\\s*:))([^\\n]+\\n)*?[^\\n]+(?=\\n[^\\n]+: )");
	}

	/**
	 * get the value of specified key from given VMState information.
	 * 
	 * @param key
	 *            The key string pattern to retrieve value.
	 * @param vmState
	 *            The VM state information to retrieve the value of the specified key.
	 * @return The value of the specified key.
	 */
	public String getVMStateItem(String key, String vmState) {

		// The key is spliced into the regex unescaped. Keys containing regex metacharacters would
		// change the pattern's meaning.
		Pattern pattern = createPattern(key);
		Matcher mc = pattern.matcher(vmState);
		if (mc.find()) {
			// The trim removes padding and any captured line breaks. A key that is absent yields
			// null, never an empty string.
			return mc.group().trim();
		}
		return null;
	}

	/**
	 * invoke garbage collection on target virtual machine.
	 * 
	 * @param isFull
	 *            indicate force invoke full garbage collection.
	 */
	public void invokeGC(boolean isFull) {
		// This produces "full=true" or "full=false" as the second command argument.
		String argument = "full=" + Boolean.toString(isFull).toLowerCase();
		try {
			// commandObjName is not null-checked here, unlike in retrieveVmState.
			ManagementFactory.getPlatformMBeanServer().invoke(
				commandObjName,
				"execute",
				new Object[] {
					"runsystemgc", argument
				},
				new String[] {
					"java.lang.String", "java.lang.String"
				});
			logger.debug("Garbage collection is force invoked.");
		}
		catch (InstanceNotFoundException e) {
			logger
				.error("Failed to get MBean :oracle.jrockit.management:type=DiagnosticCommand.The MBean specified is not registed in the MBean server. ");
		}

		catch (MBeanException e) {
			logger
				.error("Failed to force invoke garbage collection by invoking execute method in MBean \"oracle.jrockit.management:type=DiagnosticCommand\"."
					+ e.getMessage());
		}

		catch (ReflectionException e) {
			logger
				.error("Failed to force invoke garbage collection by invoking execute method in MBean \"oracle.jrockit.management:type=DiagnosticCommand\"."
					+ e.getMessage());
		}
	}
}
