package oracle.oats.utilities.sysinfo;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;

/**
 * Facts about the running virtual machine.
 */
public class SystemInfoProvider {

	private static final SystemInfoProvider INSTANCE = new SystemInfoProvider();

	public static SystemInfoProvider getInstance() {
		return INSTANCE;
	}

	/** From the "sun.arch.data.model" property, else the "os.arch" name. */
	public JVMDataModel getJVMDataModel() {
		String model = System.getProperty("sun.arch.data.model");
		if ("64".equals(model))
			return JVMDataModel.Width64Bits;
		if ("32".equals(model))
			return JVMDataModel.Width32Bits;
		String arch = System.getProperty("os.arch", "");
		return arch.contains("64") ? JVMDataModel.Width64Bits : JVMDataModel.Unknown;
	}

	/**
	 * The memory of the pools of the given type as it was after the last garbage collection,
	 * summed over the pools; null when no pool reports it.
	 */
	public MemoryUsage getCollectionMemoryUsage(MemoryType type) {
		long init = 0, used = 0, committed = 0, max = 0;
		boolean any = false;
		for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
			if (pool.getType() != type)
				continue;
			MemoryUsage u = pool.getCollectionUsage();
			if (u == null)
				u = pool.getUsage();
			if (u == null)
				continue;
			any = true;
			init = u.getInit() < 0 || init < 0 ? -1 : init + u.getInit();
			max = u.getMax() < 0 || max < 0 ? -1 : max + u.getMax();
			used += u.getUsed();
			committed += u.getCommitted();
		}
		return any ? new MemoryUsage(init, used, committed, max < 0 ? -1 : Math.max(max, committed)) : null;
	}
}
