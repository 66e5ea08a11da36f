/*
 * Holds a record id and a mutable list of monitoring items that callers add to, remove from or
 * clear in place.
 */
package oracle.oats.common.estimation.monitoring.data;

import java.util.ArrayList;
import java.util.List;

/**
 * This class defines the monitoring data.
 *
 */

public class MonitoringData {
	private List<MonitoringItem> m_itemList = new ArrayList<MonitoringItem>();

	private String m_recordID;

	public MonitoringData() {
	}

	/**
	 * Stores the given list reference itself, so later addItem calls change the caller's list, and
	 * a null list makes addItem, removeItem and clear throw.
	 */
	public void setItemList(List<MonitoringItem> itemList) {
		m_itemList = itemList;
	}

	public List<MonitoringItem> getItemList() {
		return m_itemList;
	}

	public void addItem(MonitoringItem item) {
		m_itemList.add(item);
	}

	public void removeItem(MonitoringItem item) {
		m_itemList.remove(item);
	}

	public void clear() {
		m_itemList.clear();
	}

	public void setRecordID(String recordID) {
		m_recordID = recordID;
	}

	public String getRecordID() {
		return m_recordID;
	}
}
