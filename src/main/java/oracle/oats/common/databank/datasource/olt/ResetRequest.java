/*
 * Holds only a data source id, fixed at construction and read through its getter.
 */
package oracle.oats.common.databank.datasource.olt;

public class ResetRequest {

private final int dataSourceId;

	
	public ResetRequest(int dataSourceId) {
		super();
		this.dataSourceId = dataSourceId;
	}


	public int getDataSourceId() {
		return dataSourceId;
	}


	
	
}
