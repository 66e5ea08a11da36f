/*
 * Base for controllers that hold registered collectors and one HEIntegrator, plus a static
 * vuid-to-script-name table shared by all controllers. Registering a collector raises the
 * integrator's expected item count per record by that collector's count, so registration decides
 * when a record is complete. Subclasses define how collection and generation reach the collectors.
 */
package oracle.oats.common.estimation.monitoring.controller;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import oracle.oats.common.estimation.monitoring.collector.AbstractHECollector;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.exceptions.AbstractMonitoringException;

public abstract class AbstractHEController {

	/**
	 * Key is the vuid, value the script name; being static, every controller sees the same
	 * entries.
	 */
	private static final ConcurrentHashMap<String, String> scriptNameMap = new ConcurrentHashMap<String, String>();

	protected static String queryScriptName(String vuid) {
		return scriptNameMap.get(vuid);
	}

	/**
	 * Arguments come as script name then vuid, but the map is keyed by vuid; a null vuid or name
	 * makes ConcurrentHashMap throw NullPointerException.
	 */
	public static void addScritName(String scriptName, String vuid) {
		scriptNameMap.put(vuid, scriptName);
	}

	public static void removeScriptName(String vuid) {
		scriptNameMap.remove(vuid);
	}

	private final ArrayList<AbstractHECollector> collectorList = new ArrayList<AbstractHECollector>();
	protected final HEIntegrator integrator = new HEIntegrator();

	public void registerCollector(AbstractHECollector collector) {
		if (collectorList == null) {
			return;
		}
		// A collector equal to one already registered is ignored, so its items count once; counts
		// 2 and 1 give an expected total of 3.
		if (!collectorList.contains(collector)) {
			collectorList.add(collector);
			int itemCount = integrator.getRecordItemsCount();
			integrator.setRecordItemsCount(itemCount + collector.getItemCount());
		}

	}

	/**
	 * Returns the live list, not a copy.
	 */
	protected ArrayList<AbstractHECollector> getRegisteredCollectors() {
		return this.collectorList;
	}


	public abstract void collectAll(HEMonitorEvent event)
			throws AbstractMonitoringException;

	public abstract void generateAll(HEMonitorEvent event) throws AbstractMonitoringException;
}
