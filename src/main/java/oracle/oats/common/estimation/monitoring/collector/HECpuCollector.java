/*
 * Measures, per thread, the CPU time used between consecutive collecting points. collect keys a
 * CpuTimeRange by the event's thread id and moves it forward with each new JVM thread CPU reading.
 * generate turns that range into one CPUTIME item and reports it to the HEMonitorController
 * singleton under the record id, vuid and record type. collect and generate are both synchronized
 * on the collector, and a thread's range is dropped at afterScriptFinish.
 */
package oracle.oats.common.estimation.monitoring.collector;

import java.lang.management.ManagementFactory;
import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;

import org.apache.log4j.Logger;

/**
 * Collects the CPU processing time of one script.
 */
public class HECpuCollector extends AbstractHECollector {
	private static final int cpuItemCount = 1;
	private static final Logger logger = Logger
			.getLogger(HECpuCollector.class);
	/**
	 * Marks a missing reading. It is also the starting value of both ends of a range, so a
	 * negative end means not yet measured.
	 */
	private static final long UNSPECIFIED_CPUTIME = -1L;
	private final ConcurrentHashMap<Long, CpuTimeRange> cpuTimeMap=new ConcurrentHashMap<Long, CpuTimeRange>();
	@Override
	public synchronized void collect(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		long currentId = event.getMessage().getThreadId();
		long currentCpuTime = collectCpuProcessingTime(currentId);
		if(cpuTimeMap.containsKey(currentId)){
			//Put the second cputime point in CpuTimeRange
			CpuTimeRange range = cpuTimeMap.get(currentId);
			// A stored start of -1 means the first reading failed, so this reading replaces it
			// instead of becoming the end.
			if(range.startCpuTime<0){
				range.startCpuTime=currentCpuTime;
			}else if(range.endCpuTime<0){
				range.endCpuTime=currentCpuTime;
			}else{
				// With both ends set, the window slides: readings of 100, 250 and 400 ns give
				// (100,250) and then (250,400).
				range.startCpuTime=range.endCpuTime;
				range.endCpuTime=currentCpuTime;
			}
		}else{
			//Create the first cputime point in CpuTimeRange
			CpuTimeRange range = new CpuTimeRange();
			range.startCpuTime=currentCpuTime;
			cpuTimeMap.put(currentId, range);
		}

	}

	@Override
	public synchronized void generate(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		CpuTimeRange range=cpuTimeMap.get(event.getMessage().getThreadId());
		HEMonitoringItem data = new HEMonitoringItem();
		data.setItemType(HEMonitoringItem.ItemType.CPUTIME);
		// The value needs two valid readings for this thread. With only one, or with a failed one,
		// the item is still reported, but with value -1.
		if(range==null || range.startCpuTime<0 || range.endCpuTime<0){
			logger.error("Cannot generating cputime for monitoring record "+recordId);
			data.setItemValue(UNSPECIFIED_CPUTIME);
		}else{
			data.setItemValue(range.endCpuTime-range.startCpuTime);
		}
		// Removing the range only at script end keeps the last reading as the start of the next
		// window within the same script.
		if(HEMonitorEvent.MonitorEventType.afterScriptFinish.equals(event.getEventType())){
			cpuTimeMap.remove(event.getMessage().getThreadId());
		}
		HEMonitorController.getInstance().addMonitoringItem(data,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());
	}

	public HECpuCollector() {
		super();
		this.itemCount = cpuItemCount;
	}

	private long collectCpuProcessingTime(long id)
	{
		long currentThreadCpuTime = -1;
		try {
			// ThreadMXBean returns -1 when the thread is not alive or CPU time measurement is
			// disabled. That case and both exceptions map to -1, so callers see a single failure
			// value.
			currentThreadCpuTime = ManagementFactory.getThreadMXBean()
					.getThreadCpuTime(id);
			if (currentThreadCpuTime < 0) {
				logger.error("Invalid thread id as argument when collecting cpu time");
				currentThreadCpuTime = UNSPECIFIED_CPUTIME;
			}
		} catch (IllegalArgumentException iae) {
			logger.error("Invalid thread id as argument when collecting cpu time"+iae.getMessage());
			currentThreadCpuTime = UNSPECIFIED_CPUTIME;
		} catch (UnsupportedOperationException uoe) {
			logger.error("JVM does not support CPU time measurement for other threads."+uoe.getMessage());
			currentThreadCpuTime = UNSPECIFIED_CPUTIME;
		}

		return currentThreadCpuTime;
	}
	
	static class CpuTimeRange{
		long startCpuTime=UNSPECIFIED_CPUTIME;
		long endCpuTime=UNSPECIFIED_CPUTIME;
	}

	@Override
	public void clean() {
		cpuTimeMap.clear();
	}
}
