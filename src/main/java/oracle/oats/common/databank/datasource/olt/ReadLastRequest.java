/*
 * Immutable holder for the data source id parsed from a read-last request.
 */
package oracle.oats.common.databank.datasource.olt;

public class ReadLastRequest {
	private final int dataSourceId;
	
	public ReadLastRequest(int dataSourceId) {
		this.dataSourceId = dataSourceId;
	}
	
	public int getDataSourceId() {
		return dataSourceId;
	}
}
