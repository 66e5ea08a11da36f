/*
 * Immutable message holding only a data source id, set once in the constructor.
 */
package oracle.oats.common.databank.datasource.olt;

public class SizeRequest {

	private final int dataSourceId;

	
	
	public SizeRequest(int dataSourceId) {
		super();
		this.dataSourceId = dataSourceId;
	}



	public int getDataSourceId() {
		return dataSourceId;
	}

	
	
}
