package oracle.oats.client.script;

import java.io.File;

import oracle.oats.runitem.IAssetLocationKey;

/**
 * A file that a script uses: another script, a function or object library, a databank or a jar,
 * found through its location, with optional attributes (such as a databank's charset).
 */
public interface IAsset {

	public enum Type {
		SCRIPT, FUNCLIB, OBJECTLIB, DATABANK, GENERICJAR, UNDEFINED
	}

	/** The key of an asset whose place is not a file (a database databank): its alias. */
	public static class DBAssetUniqueId implements IAssetLocationKey {
		private final String alias;

		public DBAssetUniqueId(String alias) {
			this.alias = alias;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof DBAssetUniqueId && String.valueOf(alias).equals(String.valueOf(((DBAssetUniqueId) o).alias));
		}

		@Override
		public int hashCode() {
			return String.valueOf(alias).hashCode();
		}
	}

	public Type getType();

	public String getAlias();

	public ILocation getLocation();

	public File getFile();

	public boolean isLocal();

	/** The attribute's value, "" when it is not set. */
	public String getOptionalAttribute(String attrName);

	public String[] getOptionalAttributes();

	public void setOptionalAttribute(String attrName, String attrValue);

	/** A value kept while the asset is loaded, not saved with it; null when not set. */
	public String getTransientAttribute(String attrName);

	public void setTransientAttribute(String attrName, String attrValue);

	/** Where the asset's data comes from. */
	public IDataSrc getDataSrc();

	/** The key of the asset's place, so that it is loaded once. */
	public IAssetLocationKey getLocationKey();
}
