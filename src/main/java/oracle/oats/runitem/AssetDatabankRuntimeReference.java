package oracle.oats.runitem;

import oracle.oats.client.databank.DataBankInfo;

/**
 * A databank asset, by the description of the databank.
 */
public class AssetDatabankRuntimeReference implements IAssetRuntimeReference {

	private final DataBankInfo databankInfo;

	public AssetDatabankRuntimeReference(DataBankInfo databankInfo) {
		this.databankInfo = databankInfo;
	}

	public DataBankInfo get() {
		return databankInfo;
	}
}
