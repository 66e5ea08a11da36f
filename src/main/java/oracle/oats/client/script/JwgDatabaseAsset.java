package oracle.oats.client.script;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.runitem.IAssetLocationKey;

/**
 * An asset whose data comes from a database query rather than a file.
 */
public abstract class JwgDatabaseAsset implements IAsset, Cloneable {

	protected String m_alias;
	protected QueryInfo m_queryInfo;
	protected Map<String, String> m_optAttributes = new HashMap<String, String>();
	private final Map<String, String> m_transientAttributes = new HashMap<String, String>();

	protected JwgDatabaseAsset(String alias, QueryInfo queryInfo) {
		m_alias = alias;
		m_queryInfo = queryInfo;
	}

	protected JwgDatabaseAsset(String alias, QueryInfo queryInfo, Map<String, String> optAttribs) {
		this(alias, queryInfo);
		if (optAttribs != null)
			m_optAttributes = optAttribs;
	}

	@Override
	public abstract JwgDatabaseAsset clone();

	public QueryInfo getQueryInfo() {
		return m_queryInfo;
	}

	public String getAlias() {
		return m_alias;
	}

	public ILocation getLocation() {
		return null;
	}

	public File getFile() {
		return null;
	}

	public boolean isLocal() {
		return false;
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
		return new IDataSrc() {
			public DataSrcType getType() {
				return DataSrcType.DATABASE;
			}
		};
	}

	public IAssetLocationKey getLocationKey() {
		return new DBAssetUniqueId(m_alias);
	}

	/** Equal when alias and query are. */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof JwgDatabaseAsset))
			return false;
		JwgDatabaseAsset o = (JwgDatabaseAsset) obj;
		return String.valueOf(m_alias).equals(String.valueOf(o.m_alias))
				&& (m_queryInfo == null ? o.m_queryInfo == null : m_queryInfo.equals(o.m_queryInfo));
	}

	@Override
	public int hashCode() {
		return String.valueOf(m_alias).hashCode();
	}
}
