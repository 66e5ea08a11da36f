/*
 * Immutable message carrying a data source id and a length, both fixed at construction and read
 * through getters.
 */
package oracle.oats.common.databank.datasource.olt;

public class ReadNextRequest {

	private final int dataSourceId;
	
	private final int length;

	public ReadNextRequest(int dataSourceId, int length) {
		super();
		this.dataSourceId = dataSourceId;
		this.length = length;
	}

	public int getDataSourceId() {
		return dataSourceId;
	}

	public int getLength() {
		return length;
	}

	
	
}
