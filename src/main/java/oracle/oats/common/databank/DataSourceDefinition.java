package oracle.oats.common.databank;

import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;

/**
 * Describes where a databank's records are and makes the data source that reads them.
 */
public interface DataSourceDefinition {

	public DatabankDataSource createDataSource() throws DatabankDataSourceException;
}
