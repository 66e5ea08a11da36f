/*
 * Sums, per thread, the download sizes carried by afterAction events and reports the total since
 * the previous collecting point as one NETWORK item. collect adds into a plain HashMap keyed by
 * thread id. generate runs only at collecting points: it reads the sum, reports it to the
 * HEMonitorController singleton, then resets that thread's sum to 0 so the next window starts
 * empty.
 */
package oracle.oats.common.estimation.monitoring.collector;

import java.util.HashMap;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;
import oracle.oats.common.estimation.monitoring.data.HENavigateMessage;

import org.apache.log4j.Logger;

/**
 * Collects the download size of each thread between two collecting points.
 */
public class HENetworkCollector extends AbstractHECollector {
	private static Logger logger = Logger.getLogger(HENetworkCollector.class);

	private HashMap<Long, Long> downloadSizeMap=new HashMap<Long, Long>();
	private static final int networkItemCount = 1;

	@Override
	public void collect(HEMonitorEvent event, String recordId) {
		if(event.getEventType()==HEMonitorEvent.MonitorEventType.afterAction){
			// Only afterAction events are handled here, and their message must be an
			// HENavigateMessage or this cast throws ClassCastException.
			HENavigateMessage message = (HENavigateMessage)event.getMessage();
			Long downloadSize = message.getDownloadSize();
			Long threadId = message.getThreadId();
			if(!downloadSizeMap.containsKey(threadId)){
				downloadSizeMap.put(threadId, downloadSize);
			}else{
				long previousSize = this.downloadSizeMap.get(threadId);
				//A negative previous size is summed directly as well
				previousSize = previousSize + downloadSize;
				this.downloadSizeMap.put(threadId, previousSize);
			}
		}
	}

	@Override
	public void generate(HEMonitorEvent event, String recordId) {
		if(!event.isCollectingPoint()) {
			return;
		}
		HEMonitoringItem item = new HEMonitoringItem();
		item.setItemType(HEMonitoringItem.ItemType.NETWORK);
		long downloadSize = getDownloadSize(event);
		// A negative sum is reported as -1; for example, sizes of 100 and -300 give -200.
		if(downloadSize<0L){
			logger.error("Cannot generate downloadSize for monitoring record "+recordId);
			item.setItemValue(-1);
		}else{
			item.setItemValue(downloadSize);
		}
		HEMonitorController.getInstance().addMonitoringItem(item,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());
		cleanDownloadSize(event);
	}

	private long getDownloadSize(HEMonitorEvent event) {
		if(this.downloadSizeMap.containsKey(event.getMessage().getThreadId())){
			return this.downloadSizeMap.get(event.getMessage().getThreadId());
		}
		// A thread with no afterAction event yet has downloaded nothing, so it reports 0 rather
		// than -1.
		return 0L;
	}
	
	private void cleanDownloadSize(HEMonitorEvent event) {
		if(this.downloadSizeMap.containsKey(event.getMessage().getThreadId())){
			// The key is kept with value 0 instead of being removed; only clean drops entries.
			this.downloadSizeMap.put(event.getMessage().getThreadId(), 0L);
		}
	}

	public HENetworkCollector() {
		super();
		this.itemCount = networkItemCount;
	}

	@Override
	public void clean() {
		this.downloadSizeMap.clear();
	}
	
}
