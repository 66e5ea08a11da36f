/*
 * Immutable holder for the data source id parsed from a close request.
 */
package oracle.oats.common.databank.datasource.olt;

public class CloseRequest {
	private final int dataSourceId;
	
	public CloseRequest(int dataSourceId) {
		this.dataSourceId = dataSourceId;
	}
	
	public int getDataSourceId() {
		return dataSourceId;
	}
}
