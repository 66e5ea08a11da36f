/*
 * Estimates the bytes allocated on the heap between collecting points as the change in used heap
 * plus the bytes that garbage collection freed in that window. The constructor registers the
 * GCNotificationListener singleton on the platform memory MBean, and addCollectedHeapSize adds
 * sizes to the freed sum. At each collecting point, collect folds the delta into the running
 * throughput and rebases previousHeapSize. generate reports that throughput as one THROUGHPUT
 * item, resets it, and needs collect to have run at least once.
 */
package oracle.oats.common.estimation.monitoring.collector;

import java.lang.management.ManagementFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;
import oracle.oats.common.estimation.monitoring.exceptions.GCNotificationCollectingException;
import oracle.oats.common.estimation.monitoring.listener.GCNotificationListener;

import org.apache.log4j.Logger;

/**
 * Memory size collector calculating the memory throughput in bytes of the agent host from the
 * change of the used heap size plus the heap size collected by garbage collection between two
 * collecting points. The agent does not call System.gc() itself.
 */
public class HEThroughputCollector extends AbstractHECollector {
	/**
	 * Bytes freed by garbage collection since the last collecting point; set back to 0 at each
	 * one.
	 */
	private AtomicLong sumCollectedSize;
	private AtomicLong throughput;
	/**
	 * Used heap at the last collecting point: -1 until the first one, and 0 after clean.
	 */
	private long previousHeapSize = -1L;
	private final static int THROUGHPUT_ITEMCOUNT = 1;
	private static final Logger logger = Logger
			.getLogger(HEThroughputCollector.class);
	private final static long THROUGHPUT_UNSPECIFIED = -1L;

	@Override
	public void collect(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		long collectedHeapsize;
		long currentHeapSize;
		// Both reads happen under the same lock as addCollectedHeapSize, so no addition can land
		// between reading the freed sum and reading the heap.
		synchronized (this) {
			collectedHeapsize = getCollectedHeapSize();
			currentHeapSize = getCurrentHeapSize();
		}

		// The first point after construction or clean only records a baseline.
		if (this.previousHeapSize > 0) {
			// A negative freed sum counts as 0. Example: previous heap 50 MB, current 40 MB and 30
			// MB freed give 20 MB added.
			long deltaHeapSize = (currentHeapSize - previousHeapSize)
					+ ((collectedHeapsize < 0) ? 0 : collectedHeapsize);
			if (deltaHeapSize > 0) {
				logger.info("Calculated throughput : " + deltaHeapSize
						+ " bytes");
				throughput.addAndGet(deltaHeapSize);
			} else {
				//The throughput accumulated so far is dropped
				throughput.set(0);
			}
		}
		sumCollectedSize.set(0);
		this.previousHeapSize = currentHeapSize;
	}

	@Override
	public void generate(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		HEMonitoringItem item = new HEMonitoringItem();
		item.setItemType(HEMonitoringItem.ItemType.THROUGHPUT);
		// With previousHeapSize still -1, no collecting point has been seen yet, so this throws
		// instead of reporting.
		if (previousHeapSize < 0) {
			logger.error("Illegal state of previousHeapSize when genrate throughput value. previousHeapSize = "
					+ previousHeapSize);
			throw new IllegalStateException(
					"Illegal state of previousHeapSize when genrate throughput value.");
		} else {
			item.setItemValue(throughput.get());
			throughput.set(0);
		}
		HEMonitorController.getInstance().addMonitoringItem(item,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());
	}

	public HEThroughputCollector() throws GCNotificationCollectingException {
		super();
		this.itemCount = THROUGHPUT_ITEMCOUNT;
		this.sumCollectedSize = new AtomicLong(0);
		this.throughput = new AtomicLong(0);
		ObjectName objName = null;
		try {
			objName = new ObjectName("java.lang:type=Memory");
			GCNotificationListener gcListener = GCNotificationListener.getInstance();
			// Register the listener on the memory MBean only once
			if (gcListener.isRegistered()) {
				return;
			}
			ManagementFactory.getPlatformMBeanServer().addNotificationListener(objName, gcListener, null,
					null);
			gcListener.setRegistered(true);
		} catch (MalformedObjectNameException e) {
			logger.error("Create ObjectName \"java.lang:type=Memory\" failed. The string passed as a parameter does not have the right format.");
			throw GCNotificationCollectingException.createInvalidObjectNameException("java.lang:type=Memory");
		} catch (InstanceNotFoundException e) {
			logger.error("Register GCNotificationListener failed."+e.getMessage());
			throw GCNotificationCollectingException.createRegisterFailedException("java.lang:type=Memory");
		}
	}

	private long getCollectedHeapSize() {
		return sumCollectedSize.get();
	}

	public synchronized void addCollectedHeapSize(long size) {
		sumCollectedSize.addAndGet(size);
	}

	public void cleanCollectedHeapSize() {
		sumCollectedSize.set(0);
		throughput.set(0);
	}

	private long getCurrentHeapSize() {
		long used = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage()
				.getUsed();
		return used;
	}

	@Override
	public void clean() {
		// Set to 0 rather than -1, so generate after clean reports 0 instead of throwing, and the
		// next collect only sets a baseline.
		this.previousHeapSize = 0;
		sumCollectedSize.set(0);
		throughput.set(0);
	}

}
