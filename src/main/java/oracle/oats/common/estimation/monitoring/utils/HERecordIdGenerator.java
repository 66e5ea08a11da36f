/*
 * Hands out sequential numeric string ids, one per call, and remembers the latest id issued for
 * each vuid so callers can look it up later and drop it. A single lazily created instance holds
 * the counter and the map that all callers share.
 */
package oracle.oats.common.estimation.monitoring.utils;

import java.util.concurrent.ConcurrentHashMap;

public class HERecordIdGenerator
{

	public static synchronized HERecordIdGenerator getInstance()
	{
		if (generator == null)
		{
			generator = new HERecordIdGenerator();
		}
		return generator;
	}

	private static HERecordIdGenerator		generator		= null;

	/**
	 * Holds the id the next call will return. Starting at 1 means the first call yields "1", the
	 * second "2", whatever vuid is passed.
	 */
	private int								nextRecordId	= 1;

	/**
	 *  <vuid, recordId>
	 */
	private ConcurrentHashMap<String, String>				recordIdMap			= null;

	private HERecordIdGenerator()
	{
		super();
		
		this.recordIdMap = new ConcurrentHashMap<String, String>();
	}

	/**
	 * The id is read and the counter bumped while holding the instance monitor, so concurrent
	 * calls get distinct ids. A repeated vuid overwrites its previous id.
	 */
	public synchronized String generateNewRecordId(String vuid)
	{
		String recordId = getNextRecordId();
		
		if (this.recordIdMap != null)
			this.recordIdMap.put(vuid, recordId);

		increaseNextRecordId();

		return recordId;
	}

	/**
	 * Returns null for a vuid that was never given an id or has been cleaned.
	 */
	public String getCurrentRecordId(String vuid)
	{
		String currentRecordId = null;

		if (this.recordIdMap != null && this.recordIdMap.containsKey(vuid))
			currentRecordId = this.recordIdMap.get(vuid);

		return currentRecordId;
	}

	/**
	 * After removal, getCurrentRecordId returns null for this vuid. The counter is not rewound, so
	 * later ids keep rising.
	 */
	public void cleanRecordId(String vuid)
	{
		if (this.recordIdMap != null && this.recordIdMap.containsKey(vuid))
			this.recordIdMap.remove(vuid);
	}

	private void increaseNextRecordId()
	{
		this.nextRecordId++;
	}

	private String getNextRecordId()
	{
		String nextId = Integer.toString(nextRecordId);

		return nextId;
	}

}
