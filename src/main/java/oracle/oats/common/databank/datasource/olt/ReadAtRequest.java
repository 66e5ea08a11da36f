/*
 * Immutable read-at request holding the data source id, start position and length, in the order
 * parseReadAtRequest reads them.
 */
package oracle.oats.common.databank.datasource.olt;

public class ReadAtRequest {
	private final int dataSourceId;
	private final int position;
	private final int length;
	
	public ReadAtRequest(int dataSourceId, int position, int length) {
		this.dataSourceId = dataSourceId;
		this.position = position;
		this.length = length;
	}
	
	public int getDataSourceId() {
		return dataSourceId;
	}
	
	public int getLength() {
		return length;
	}
	
	public int getPosition() {
		return position;
	}
}
