/*
 * Tracks warm-up per vuid. A vuid counts as warmed up once warmingUp has been called for it with
 * the Run record type, while every other record type is treated as already warmed up. The class
 * also keeps a warm-iteration start time per vuid. One lazily created instance holds a
 * copy-on-write list and a concurrent map shared by all callers.
 */
package oracle.oats.common.estimation.monitoring.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.oats.common.estimation.monitoring.data.HEMonitoringData;

public class IterationWarmUpUtil {

	private static IterationWarmUpUtil util;

	private CopyOnWriteArrayList<String> warmedUpList;

	private ConcurrentHashMap<String, Long> warmIterationStartTimeMap;

	public static synchronized IterationWarmUpUtil getInstance() {
		if (util == null) {
			util = new IterationWarmUpUtil();
		}
		return util;
	}

	private IterationWarmUpUtil() {
		this.warmedUpList = new CopyOnWriteArrayList<String>();
		this.warmIterationStartTimeMap = new ConcurrentHashMap<String, Long>();
	}

	public boolean isWarmedUp(String vuid, HEMonitoringData.RecordType recordType) {

		if (HEMonitoringData.RecordType.Run != recordType) {
			return true;
		} else if (this.warmedUpList.contains(vuid)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only Run records mark a vuid. The contains check keeps each vuid in the list once.
	 */
	public void warmingUp(String vuid, HEMonitoringData.RecordType recordType) {
		if (HEMonitoringData.RecordType.Run == recordType) {
			if (!this.warmedUpList.contains(vuid))
				this.warmedUpList.add(vuid);
		}
	}

	public void removeFromWarmedUpList(String vuid) {
		if (this.warmedUpList.contains(vuid))
			this.warmedUpList.remove(vuid);
	}

	/**
	 * Returns -1 when no start time was recorded for the vuid. A later addWarmIterationStartTime
	 * for the same vuid replaces the earlier time.
	 */
	public long getwarmIterationStartTime(String vuid) {
		long startTime = -1;
		if (this.warmIterationStartTimeMap.containsKey(vuid)) {
			startTime = this.warmIterationStartTimeMap.get(vuid);
		}

		return startTime;
	}

	public void addWarmIterationStartTime(String vuid, long startTime) {
		this.warmIterationStartTimeMap.put(vuid, startTime);
	}
}
