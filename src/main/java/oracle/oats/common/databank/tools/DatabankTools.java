package oracle.oats.common.databank.tools;

import java.util.concurrent.TimeUnit;

import oracle.oats.common.databank.DataSourceDefinition;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceException;

/**
 * Databank helpers.
 */
public class DatabankTools {

	/** Makes and opens the data source of a databank definition within the given time. */
	public static DatabankDataSource createDataSource(String alias, UsageMode usageMode, DataSourceDefinition definition,
			TimeUnit unit, long timeout) throws DatabankDataSourceException {
		DatabankDataSource source = definition.createDataSource();
		if (!source.open(unit, timeout))
			throw new DatabankDataSourceException("Databank " + alias + " could not be opened in time");
		return source;
	}
}
