/*
 * Immutable result of an open that did not fail: the assigned data source id, its size, the field
 * metadata and the capability set; a failed open throws in parseOpenResponse instead.
 */
package oracle.oats.common.databank.datasource.olt;

import java.util.Set;

import oracle.oats.common.databank.datasource.DatabankDataSource;
import oracle.oats.common.databank.datasource.DatabankDataSourceMetadata;

public class OpenResponse extends Response {
	private final int dataSourceId;
	private final int size;
	/**
	 * Must be passed to the parse*Response read methods for this data source, since records carry
	 * no types of their own.
	 */
	private final DatabankDataSourceMetadata metadata;
	private final Set<DatabankDataSource.Capability> capabilities;

	public OpenResponse(boolean timedOut, int dataSourceId, int size, DatabankDataSourceMetadata metadata, Set<DatabankDataSource.Capability> capabilities) {
		super(timedOut);
		this.dataSourceId = dataSourceId;
		this.size = size;
		this.metadata = metadata;
		this.capabilities = capabilities;
	}

	public Set<DatabankDataSource.Capability> getCapabilities() {
		return capabilities;
	}

	public int getDataSourceId() {
		return dataSourceId;
	}

	public DatabankDataSourceMetadata getMetadata() {
		return metadata;
	}

	public int getSize() {
		return size;
	}
}
