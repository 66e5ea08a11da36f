package oracle.oats.common.estimation.monitoring.data;

/**
 * This Class defines the monitoring item.(one monitoring data has several monitoring items).e.g. CPU is one monitoring item.
 *
 */
public class HEMonitoringItem extends MonitoringItem
{
	//value type for data
	public enum ItemType {CPUTIME, MEMORY, NETWORK, START_TIME, END_TIME, THINK_TIME, ACTUAL_THINK_TIME, SRT, THROUGHPUT, ITERATION_COUNT, RETAINED_SIZE};

	/**
	 * Must be set before toString(), which dereferences it.
	 */
	private ItemType itemType;

	private long itemValue;

	public void setItemType( ItemType itemType){
		this.itemType = itemType;
	}

	public ItemType getItemType(){
		return this.itemType;
	}

	public void setItemValue( long itemValue ){
		this.itemValue = itemValue;
	}

	public long getItemValue(){
		return this.itemValue;
	}

	/**
	 * Renders as TYPE:value, e.g. "MEMORY:2048".
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder(itemType.toString());
		sb.append(":");
		sb.append(itemValue);
		return sb.toString();
	}
}
