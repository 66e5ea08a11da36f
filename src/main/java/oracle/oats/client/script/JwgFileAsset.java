package oracle.oats.client.script;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.runitem.IAssetLocationKey;
import oracle.oats.runitem.LocalAssetLocationKey;
import oracle.oats.runitem.RemoteAssetLocationKey;

/**
 * An asset of a script that is a file found through a location. The type names used in the
 * asset list are "script", "funcLib", "objectLib", "databank" and "genericJar".
 */
public abstract class JwgFileAsset implements IAsset, Cloneable {

	private static final String[] NAMES = { "script", "funcLib", "objectLib", "databank", "genericJar" };
	private static final Type[] TYPES = { Type.SCRIPT, Type.FUNCLIB, Type.OBJECTLIB, Type.DATABANK, Type.GENERICJAR };

	protected String m_alias;
	protected ILocation m_location;
	protected Map<String, String> m_optAttributes = new HashMap<String, String>();
	private final Map<String, String> m_transientAttributes = new HashMap<String, String>();

	protected JwgFileAsset(String alias, ILocation location) {
		m_alias = alias;
		m_location = location;
	}

	/** The type of an asset-list type name (in any case); null when unknown. */
	public static Type typeFromString(String name) {
		for (int i = 0; i < NAMES.length; i++)
			if (NAMES[i].equalsIgnoreCase(name))
				return TYPES[i];
		return null;
	}

	/** The asset-list name of the type. */
	public static String typeToReadableString(Type type) {
		for (int i = 0; i < TYPES.length; i++)
			if (TYPES[i] == type)
				return NAMES[i];
		return String.valueOf(type);
	}

	@Override
	public abstract JwgFileAsset clone();

	public String getAlias() {
		return m_alias;
	}

	public ILocation getLocation() {
		return m_location;
	}

	public File getFile() {
		return m_location == null ? null : m_location.getFile();
	}

	public boolean isLocal() {
		return m_location != null && m_location.isLocal();
	}

	public String getOptionalAttribute(String attrName) {
		String v = m_optAttributes.get(attrName);
		return v == null ? "" : v;
	}

	public String[] getOptionalAttributes() {
		return m_optAttributes.keySet().toArray(new String[m_optAttributes.size()]);
	}

	public void setOptionalAttribute(String attrName, String attrValue) {
		m_optAttributes.put(attrName, attrValue);
	}

	public String getTransientAttribute(String attrName) {
		return m_transientAttributes.get(attrName);
	}

	public void setTransientAttribute(String attrName, String attrValue) {
		m_transientAttributes.put(attrName, attrValue);
	}

	public IDataSrc getDataSrc() {
		return new IFileDataSrc() {
			public File getFile() {
				return JwgFileAsset.this.getFile();
			}

			public ILocation getLocation() {
				return JwgFileAsset.this.getLocation();
			}

			public boolean isLocal() {
				return JwgFileAsset.this.isLocal();
			}

			public DataSrcType getType() {
				return DataSrcType.FILE;
			}
		};
	}

	public IAssetLocationKey getLocationKey() {
		File f = getFile();
		return f != null && isLocal() ? new LocalAssetLocationKey(f) : new RemoteAssetLocationKey(String.valueOf(m_location));
	}
}
