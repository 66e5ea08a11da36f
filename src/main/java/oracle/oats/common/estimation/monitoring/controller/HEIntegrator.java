/*
 * Gathers monitoring items per record ID until the record holds as many distinct item types as the
 * expected count, then turns it into a MonitoringRecord and queues it on HEMonitorController. An
 * item whose type is already present is added onto the existing value instead of appended. The
 * record type and vuid of a record's first item are kept in side maps, and all three maps drop the
 * record once it is emitted. flushIncompleteRecord emits pending records of one type and vuid
 * whatever their size.
 */
package oracle.oats.common.estimation.monitoring.controller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.oats.common.estimation.monitoring.data.HEMonitoringData;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringData.RecordType;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem.ItemType;
import oracle.oats.common.estimation.monitoring.data.MonitoringItem;
import oracle.oats.utilities.estimation.MonitoringRecord;

/**
 * <code>HEIntegrator</code> fill the data to monitoring record and generate the report.
 */

class HEIntegrator {
	/**
	 * Pending items by record ID; a concurrent map so flushIncompleteRecord can iterate while
	 * entries are removed.
	 */
	private final Map<String, List<HEMonitoringItem>> monitoringItemMap;
	private final Map<String, RecordType> recordTypeMap;
	private final Map<String, String> vuIdMap;
	/**
	 * Expected items per record, raised by AbstractHEController.registerCollector.
	 */
	private int recordItemsCount;

	public HEIntegrator() {
		monitoringItemMap = new ConcurrentHashMap<String, List<HEMonitoringItem>>();
		recordTypeMap = new HashMap<String, RecordType>();
		vuIdMap = new HashMap<String, String>();
	}

	public int getRecordItemsCount() {
		return recordItemsCount;
	}

	public void setRecordItemsCount(int recordItemsCount) {
		this.recordItemsCount = recordItemsCount;
	}

	public void addMonitoringItem(HEMonitoringItem newItem, String recordID,String vuId,RecordType recordType) {
		List<HEMonitoringItem> itemlist=null;
		// An ID absent from the map starts a new record, including one whose earlier record was
		// already emitted.
		if(monitoringItemMap.containsKey(recordID)){
			itemlist = monitoringItemMap.get(recordID);
		}else {
			// init record
			itemlist = new  CopyOnWriteArrayList<HEMonitoringItem>();
			monitoringItemMap.put(recordID, itemlist);
		}
		addMonitoringItemToMap(itemlist, newItem, recordID,vuId,recordType);
	}

	private void addMonitoringItemToMap(List<HEMonitoringItem> monitoringItemList,
			HEMonitoringItem newItem, String recordID,String vuId,RecordType recordType) {
		if (monitoringItemList != null) {
			attachItemToList(monitoringItemList, newItem);
			// Only the first item's record type and vuid are kept; later items with other values
			// do not change them.
			if(!recordTypeMap.containsKey(recordID)){
				recordTypeMap.put(recordID, recordType);
				vuIdMap.put(recordID, vuId);
			}
			// Example: with a count of 3 the record is emitted when its third distinct type
			// arrives; with a count of 0 the first item completes it.
			if (integrationCompleted(monitoringItemList)) {
				onIntegrationCompleted(monitoringItemList, recordID,vuId);
			}
		}

	}

	private void attachItemToList(List<HEMonitoringItem> monitoringItemList,
			HEMonitoringItem newItem) {
		for(HEMonitoringItem item :monitoringItemList){
			if(item.getItemType() == newItem.getItemType()){
				// Example: RETAINED_SIZE 100 then 50 leaves one item of 150, so the list size
				// stays the number of distinct types.
				item.setItemValue(item.getItemValue()+newItem.getItemValue());
				return;
			}
		}
		monitoringItemList.add(newItem);
	}

	private void onIntegrationCompleted(List<HEMonitoringItem> itemList, String recordID,String vuId) {
		HEMonitoringData record = generatingMonitoringRecord(itemList, recordID,vuId);
		MonitoringRecord dataReport = generateDataReport(record);
		HEMonitorController.getInstance().addRecordToRecordQueue(dataReport);
		// Removing all three entries means a later item with the same ID begins a fresh record.
		monitoringItemMap.remove(recordID);
		recordTypeMap.remove(recordID);
		vuIdMap.remove(recordID);

	}

	public HEMonitoringData generatingMonitoringRecord(List<HEMonitoringItem> itemList, String recordID,String vuId) {
		HEMonitoringData monitoringRecord = new HEMonitoringData();
		monitoringRecord.setRecordID(recordID);
		monitoringRecord.setVuId(vuId);
		for(HEMonitoringItem item: itemList){
			monitoringRecord.addItem(item);
		}
		// The record type stays unset when none was stored for the ID.
		if(recordTypeMap.containsKey(recordID)){
			monitoringRecord.setRecordType(recordTypeMap.get(recordID));
		}
		return monitoringRecord;
	}

	private boolean integrationCompleted(List<HEMonitoringItem> itemList) {
		if ((this.getRecordItemsCount() > itemList.size())) {
			return false;
		}
		return true;
	}

	private void fillRecordReport(MonitoringRecord dataRecord,HEMonitoringItem monitoringItem){

			// Each type fills one field; NETWORK goes to the download size, and types without a
			// case are ignored.
			ItemType itemType=  monitoringItem.getItemType();
			switch(itemType){
			case START_TIME :
				dataRecord.setStartTime(monitoringItem.getItemValue());
				break;
				
			case END_TIME :
				dataRecord.setEndTime(monitoringItem.getItemValue());
				break;
			case CPUTIME :
				dataRecord.setCpuTime(monitoringItem.getItemValue());
				break;
			case  THROUGHPUT :
				dataRecord.setThroughput(monitoringItem.getItemValue());
				break;
			case ACTUAL_THINK_TIME :
				dataRecord.setActualThinkTime(monitoringItem.getItemValue());
				break;
			case THINK_TIME :
				dataRecord.setThinkTime(monitoringItem.getItemValue());
				break;
			case NETWORK :
				dataRecord.setDownloadSize(monitoringItem.getItemValue());
				break;
			case ITERATION_COUNT :
				dataRecord.setIterationNumber(monitoringItem.getItemValue());
				break;
			case RETAINED_SIZE :
				dataRecord.setRetainedSize(monitoringItem.getItemValue());
				break;
			default:
				break;
			}

	}

	private MonitoringRecord generateDataReport(HEMonitoringData monitoringRecord) {
		MonitoringRecord dataReport = new MonitoringRecord();
		// Script name is looked up by vuid in the shared table, giving null if none was
		// registered.
		dataReport.setScriptName(HEMonitorController.queryScriptName(monitoringRecord.getVuId()));
		dataReport.setVuId(monitoringRecord.getVuId());
		dataReport.setRecordType(monitoringRecord.getRecordType().toString());
		List<MonitoringItem> list = monitoringRecord.getItemList();
		for (MonitoringItem item : list) {
			// Items of other MonitoringItem types are skipped.
			if(item instanceof HEMonitoringItem){
				HEMonitoringItem hItem = (HEMonitoringItem)item;
				fillRecordReport(dataReport,hItem);
				}
		}
		return dataReport;

	}
	/**
	 * Emits every pending record of the given type that belongs to the given vuid, even when it has
	 * too few items.
	 */
	public void flushIncompleteRecord(RecordType recordType,String vuid){
		// ConcurrentHashMap iterators are weakly consistent, so onIntegrationCompleted may remove
		// the current entry without ConcurrentModificationException.
		Iterator<Entry<String, List<HEMonitoringItem>>> it = this.monitoringItemMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<HEMonitoringItem>> pairs = it.next();
		
			String recordID = pairs.getKey();
			
			// Records without a stored type are never flushed.
			if(recordTypeMap.containsKey(recordID)){
				RecordType myType = recordTypeMap.get(recordID);
				String myVuId = vuIdMap.get(recordID);
				// A null vuid matches only records stored with a null vuid.
				if(myType == recordType && (vuid == null ? myVuId == null : vuid.equals(myVuId))){
					onIntegrationCompleted(pairs.getValue(), recordID, vuid);
				}
			}

		}
	}


}
