package oracle.oats.client.script;

/**
 * Where an asset's data comes from.
 */
public interface IDataSrc {

	public enum DataSrcType {
		FILE, DATABASE
	}

	public DataSrcType getType();
}
