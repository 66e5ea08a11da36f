/*
 * Immutable holder for the data source id parsed from a read-first request.
 */
package oracle.oats.common.databank.datasource.olt;

public class ReadFirstRequest {
	private final int dataSourceId;
	
	public ReadFirstRequest(int dataSourceId) {
		this.dataSourceId = dataSourceId;
	}
	
	public int getDataSourceId() {
		return dataSourceId;
	}
}
