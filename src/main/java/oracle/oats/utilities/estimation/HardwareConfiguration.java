package oracle.oats.utilities.estimation;

/**
 * The hardware and JVM of an agent machine, as the hardware estimation reports it (-1 or "unspecified" where a value could not be collected).
 */
public class HardwareConfiguration extends EstimationModel {

	private static final long serialVersionUID = 1L;

	private int cpuCoresAmount;
	private String cpuDescription;
	private double cpuGigaHertz;
	private double availableCpu;
	private double memorySize;
	private double availableMemorySize;
	private double networkBandwidth;
	private String osInfo;
	private boolean is64bitMachine;
	private double vmMaxHeapSize;

	public int getCpuCoresAmount() {
		return cpuCoresAmount;
	}

	public void setCpuCoresAmount(int cpuCoresAmount) {
		this.cpuCoresAmount = cpuCoresAmount;
	}

	public String getCpuDescription() {
		return cpuDescription;
	}

	public void setCpuDescription(String cpuDescription) {
		this.cpuDescription = cpuDescription;
	}

	public double getCpuGigaHertz() {
		return cpuGigaHertz;
	}

	public void setCpuGigaHertz(double cpuGigaHertz) {
		this.cpuGigaHertz = cpuGigaHertz;
	}

	public double getAvailableCpu() {
		return availableCpu;
	}

	public void setAvailableCpu(double availableCpu) {
		this.availableCpu = availableCpu;
	}

	public double getMemorySize() {
		return memorySize;
	}

	public void setMemorySize(double memorySize) {
		this.memorySize = memorySize;
	}

	public double getAvailableMemorySize() {
		return availableMemorySize;
	}

	public void setAvailableMemorySize(double availableMemorySize) {
		this.availableMemorySize = availableMemorySize;
	}

	public double getNetworkBandwidth() {
		return networkBandwidth;
	}

	public void setNetworkBandwidth(double networkBandwidth) {
		this.networkBandwidth = networkBandwidth;
	}

	public String getOsInfo() {
		return osInfo;
	}

	public void setOsInfo(String osInfo) {
		this.osInfo = osInfo;
	}

	public boolean is64bitMachine() {
		return is64bitMachine;
	}

	public void setIs64bitMachine(boolean is64bitMachine) {
		this.is64bitMachine = is64bitMachine;
	}

	public double getVmMaxHeapSize() {
		return vmMaxHeapSize;
	}

	public void setVmMaxHeapSize(double vmMaxHeapSize) {
		this.vmMaxHeapSize = vmMaxHeapSize;
	}
}
