/*
 * Pairs the inherited timed-out flag with an array of databank records.
 */
package oracle.oats.common.databank.datasource.olt;

import oracle.oats.common.databank.datasource.DatabankDataSourceRecord;

public class ReadResponse extends Response {

	private final DatabankDataSourceRecord[] records;

	public ReadResponse(boolean timedOut, DatabankDataSourceRecord[] records) {
		super(timedOut);
		this.records = records;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public DatabankDataSourceRecord[] getRecords() {
		return records;
	}
	
	
	
}
