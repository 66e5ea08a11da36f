/*
 * Counts top-level iterations per virtual user for Run records and reports the count as one
 * ITERATION_COUNT item. collect updates a map keyed by vuid on IterationBegin events. generate
 * reads the map on every event it receives, with no collecting-point check, and removes the vuid's
 * entry at afterScriptFinish.
 */
package oracle.oats.common.estimation.monitoring.collector;

import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringData;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;

/**
 * Implement iteration count monitoring data collection. With nested iteration blocks,
 * only top-level iterations increase the count.
 */
public class HEIterationCountCollector extends AbstractHECollector {

	private final static int IterationItemCount=1;
	private ConcurrentHashMap<String, Integer> currentIterationCountMap=new ConcurrentHashMap<String, Integer>();

	public HEIterationCountCollector(){
		this.itemCount=IterationItemCount;
	}
	@Override
	public void clean() {
		currentIterationCountMap.clear();
	}

	@Override
	public void collect(HEMonitorEvent event, String recordId) {

		if(HEMonitoringData.RecordType.Run== event.getMessage().getRecordType() && HEMonitorEvent.MonitorEventType.IterationBegin== event.getEventType() ){
			Object[] objects = event.getObjects();
			boolean isTopLevel=true;
			// When the first event object is a Boolean, it says whether the iteration is
			// top-level. With no such object, the iteration counts as top-level.
			if(null!=objects && objects.length>0 && objects[0] instanceof Boolean){
				isTopLevel=(boolean) objects[0];
			}
			if(this.currentIterationCountMap.containsKey(event.getMessage().getVuid())){
				int iterationCount = this.currentIterationCountMap.get(event.getMessage().getVuid());
				if(isTopLevel){
					this.currentIterationCountMap.put(event.getMessage().getVuid(),++iterationCount);
				}
			}else{
				// The first IterationBegin seen for a vuid starts the count at 1, even if it is
				// nested. Later nested ones leave the count unchanged, so top, nested, top gives
				// 2.
				this.currentIterationCountMap.put(event.getMessage().getVuid(),1);
			}
		}
	}

	@Override
	public void generate(HEMonitorEvent event, String recordId) {

		HEMonitoringItem item = new HEMonitoringItem() ;
		item.setItemType(HEMonitoringItem.ItemType.ITERATION_COUNT);
		// Records other than Run always report 1.
		if(HEMonitoringData.RecordType.Run!= event.getMessage().getRecordType()){
			item.setItemValue(1);
		}else if(this.currentIterationCountMap.containsKey(event.getMessage().getVuid())){
			item.setItemValue(this.currentIterationCountMap.get(event.getMessage().getVuid()));
		}else{
			// With no IterationBegin seen yet, the count is 1. It is stored so that later
			// top-level iterations continue from there.
			item.setItemValue(1);
			this.currentIterationCountMap.put(event.getMessage().getVuid(), 1);
		}
		HEMonitorController.getInstance().addMonitoringItem(item,recordId,event.getMessage().getVuid(),event.getMessage().getRecordType());

		if(HEMonitorEvent.MonitorEventType.afterScriptFinish== event.getEventType()){
			this.currentIterationCountMap.remove(event.getMessage().getVuid());
		}
	}

}
