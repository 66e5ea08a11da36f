/*
 * Keeps the latest planned and actual think time per thread from thinking events and reports them
 * as THINK_TIME and ACTUAL_THINK_TIME items, hence itemCount 2. collect overwrites the thread's
 * ThinkTimeItem, so only the last thinking event before a collecting point counts. generate runs
 * only at collecting points: it reports both values and removes the entry, so each window starts
 * empty.
 */
package oracle.oats.common.estimation.monitoring.collector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;
import oracle.oats.common.estimation.monitoring.data.HEThinkTimeMessage;

import org.apache.log4j.Logger;

/**
 * Collects the think time and the actual think time of each thread.
 */
public class HEThinkTimeCollector extends AbstractHECollector {

	private static final Logger logger = Logger.getLogger(HEThinkTimeCollector.class);
	
	private final Map<Long, ThinkTimeItem> thinkTimeMap = new ConcurrentHashMap<Long, ThinkTimeItem>();
	private static final int thinkTimeItemCount = 2;

	@Override
	public void collect(HEMonitorEvent event, String recordId) {
		if(event.getEventType() != HEMonitorEvent.MonitorEventType.thinking){
			return;
		}
		// Events of type thinking must carry an HEThinkTimeMessage; any other message type fails
		// this cast.
		HEThinkTimeMessage message = (HEThinkTimeMessage)event.getMessage();
		long actualThinkTime = message.getActualThinkTime();
		long thinkTime =  message.getThinkTime();
		ThinkTimeItem item = thinkTimeMap.get(message.getThreadId());
		// New values replace the previous ones instead of adding to them: think times of 500 and
		// then 800 before a collecting point report 800.
		if(item != null){
			item.thinkTime =  thinkTime;
			item.actualThinkTime = actualThinkTime;
		}else{
			item = new ThinkTimeItem();
			item.thinkTime =  thinkTime;
			item.actualThinkTime = actualThinkTime;
			thinkTimeMap.put(message.getThreadId(), item);
		}

	}

	@Override
	public void generate(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		HEMonitoringItem thinkTimeMonitoringItem = new HEMonitoringItem();
		thinkTimeMonitoringItem.setItemType(HEMonitoringItem.ItemType.THINK_TIME);
		HEMonitoringItem actualThinkTimeMonitoringItem = new HEMonitoringItem();
		actualThinkTimeMonitoringItem.setItemType(HEMonitoringItem.ItemType.ACTUAL_THINK_TIME);
		if(thinkTimeMap.containsKey(event.getMessage().getThreadId())){			
			ThinkTimeItem item = thinkTimeMap.get(event.getMessage().getThreadId());
			// A negative value, including the -1 left when a field was never set, is logged and
			// reported as -1.
			if(item.thinkTime<0){
				logger.error("Invalid think time value for monitoring record.");
				thinkTimeMonitoringItem.setItemValue(-1L);
			}else{
				thinkTimeMonitoringItem.setItemValue(item.thinkTime);
			}
			if(item.actualThinkTime<0){
				logger.error("Invalid actual think time value for monitoring record.");
				actualThinkTimeMonitoringItem.setItemValue(-1);
			}else{
				actualThinkTimeMonitoringItem.setItemValue(item.actualThinkTime);
			}
			thinkTimeMap.remove(event.getMessage().getThreadId());
		}else{
			// A thread with no thinking event since the last collecting point reports 0 for both
			// items, not -1.
			thinkTimeMonitoringItem.setItemValue(0L);
			actualThinkTimeMonitoringItem.setItemValue(0L);
		}
		HEMonitorController.getInstance().addMonitoringItem(thinkTimeMonitoringItem,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());
		HEMonitorController.getInstance().addMonitoringItem(actualThinkTimeMonitoringItem,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());
	}
	
	public HEThinkTimeCollector() {
		super();
		this.itemCount = thinkTimeItemCount;
	}
	
	/**
	 * Holds one thread's last think times; both fields start at -1.
	 */
	class ThinkTimeItem {
		long thinkTime = -1L;
		long actualThinkTime = -1L;
	}

	@Override
	public void clean() {
		thinkTimeMap.clear();
	}
}
