package oracle.oats.common.estimation.monitoring.collector;

import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;

/**
 * Base abstract class for all collector.
 */
public abstract class AbstractHECollector {

	/**
	 * Item count number of this collector. For example, for
	 * HETimeCollector, there would be StartTime and EndTime item.
	 */
	protected int itemCount;

	/**
	 * Abstract method. All the sub collector should implement this method
	 * @param event
	 * @param recordId
	 */
	public abstract void collect(HEMonitorEvent event, String recordId);

	/**
	 * Abstract method for all sub collector to implement its own monitoring data
	 * calculation logic.
	 * @param event
	 * @param recordId
	 */
	public abstract void generate(HEMonitorEvent event, String recordId);

	/**
	 * get the total number of all the items that would be generated.
	 * @return the number of all the items
	 */
	public int getItemCount(){
		// Each subclass sets this in its constructor to the number of items one generate call adds
		// for a record.
		return this.itemCount;
	}

	/**
	 * Releases the per-thread or per-user state kept between calls, so later collection starts
	 * from scratch.
	 */
	public abstract void clean();

}
