/*
 * Records, per thread, the JVM uptime at the two latest collecting points and reports them as
 * START_TIME and END_TIME items, hence itemCount 2. collect keys a TimeRange by the event's thread
 * id and moves it forward with each new uptime reading. generate also runs only at collecting
 * points and reports both ends of that range to the HEMonitorController singleton. Entries are
 * never removed per thread; only clean empties the map.
 */
package oracle.oats.common.estimation.monitoring.collector;

import java.lang.management.ManagementFactory;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;

import org.apache.log4j.Logger;

/**
 * Collects the Start time and End time in milliseconds of one script.
 */
public class HETimeCollector extends AbstractHECollector {
	private final Map<Long, TimeRange> timeMonitoringMap = new ConcurrentHashMap<Long, TimeRange>();
	private static final int timeItemCount = 2;
	private static final Logger logger = Logger
			.getLogger(HETimeCollector.class);
	/**
	 * -2 marks an end that was never written, kept apart from -1, which marks a failed uptime
	 * read. Only -2 makes collect fill that end.
	 */
	private static final long TIME_UNINITIALIZED = -2L;
	private static final long TIME_UNSPECIFIED = -1L;

	@Override
	public void collect(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		long time = getJVMUpTime();
		long threadId=event.getMessage().getThreadId();
		if(timeMonitoringMap.containsKey(threadId)){
			//Put the second time point in TimeRange
			TimeRange range=timeMonitoringMap.get(threadId);
			// A start holding -1 from a failed read is not refilled, so the next reading becomes
			// the end.
			if(range.startTime==TIME_UNINITIALIZED){
				range.startTime = time;
			}else if(range.endTime==TIME_UNINITIALIZED){
				range.endTime = time;
			}else{
				//Both points are set, so the range moves forward
				range.startTime=range.endTime;
				range.endTime = time;
			}
		}else{
			//Create the first time point in TimeRange
			TimeRange range = new TimeRange();
			range.startTime = time;
			timeMonitoringMap.put(event.getMessage().getThreadId(), range);
		}

	}

	@Override
	public void generate(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		TimeRange range = timeMonitoringMap.get(event.getMessage().getThreadId());
		//No StartTime and EndTime are added when no time range was collected for this thread.
		if (range == null){
			return;
		}
		HEMonitoringItem startItem = new HEMonitoringItem();
		startItem.setItemType(HEMonitoringItem.ItemType.START_TIME);
		// Both -2 and -1 are reported as -1, so after a single collecting point the end time reads
		// -1.
		if (range.startTime<0){
			startItem.setItemValue(TIME_UNSPECIFIED);
		} else {
			startItem.setItemValue(range.startTime);
		}
		HEMonitorController.getInstance().addMonitoringItem(startItem,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());
		HEMonitoringItem endItem = new HEMonitoringItem();
		endItem.setItemType(HEMonitoringItem.ItemType.END_TIME);
		if (range.endTime<0){
			endItem.setItemValue(TIME_UNSPECIFIED);
		} else {
			endItem.setItemValue(range.endTime);
		}
		HEMonitorController.getInstance().addMonitoringItem(endItem,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());		
	}

	/**
	 * Reads the Uptime attribute, in milliseconds, of the runtime MBean. Each failure, including a
	 * negative value, is logged and returns -1, so none of the checked JMX exceptions reach the
	 * caller.
	 */
	public static long getJVMUpTime() {
		long upTime= TIME_UNSPECIFIED;
		try {
			ObjectName objName = new ObjectName("java.lang:type=Runtime");
			upTime = (long) ManagementFactory.getPlatformMBeanServer()
					.getAttribute(objName, "Uptime");
			if (upTime >=0 ) {
				return upTime;
			} else {
				logger.error("Get JVM uptime failed. Invalid uptime retrieved");
				return TIME_UNSPECIFIED;
			}

		} catch (MalformedObjectNameException e) {
			logger.error("Create Runtime objectname failed. The string passed as a parameter does not have the right format."
					+ e.getMessage());
			return TIME_UNSPECIFIED;
		} catch (AttributeNotFoundException e) {
			logger.error("Failed to find the attribute."+e.getMessage());
			return TIME_UNSPECIFIED;
		} catch (InstanceNotFoundException e) {
			logger.error("Failed to find MBean instance. The MBean specified is not registered in the MBean server."
					+ e.getMessage());
			return TIME_UNSPECIFIED;
		} catch (MBeanException e) {
			logger.error("Failed to get attribute from MBean."+e.getMessage());
			return TIME_UNSPECIFIED;
		} catch (ReflectionException e) {
			logger.error("Exception occured when using the java.lang.reflect classes to invoke methods on MBeans."+e.getMessage());
			return TIME_UNSPECIFIED;
		}
	}

	public HETimeCollector() {
		super();
		this.itemCount = timeItemCount;
	}
	
	/**
	 * Both ends start at -2 until a reading is stored.
	 */
	class TimeRange {
		long startTime = TIME_UNINITIALIZED;
		long endTime = TIME_UNINITIALIZED;
	}

	@Override
	public void clean() {
		timeMonitoringMap.clear();
	}

}
