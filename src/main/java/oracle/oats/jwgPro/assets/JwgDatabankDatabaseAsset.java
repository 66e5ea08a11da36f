/*
 * Databank asset backed by a database query rather than a file, with optional attributes copied in
 * and a DATABANK type that equality also checks.
 */
package oracle.oats.jwgPro.assets;

import java.util.Map;

import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.JwgDatabaseAsset;
import oracle.oats.common.databank.datasource.database.QueryInfo;

public class JwgDatabankDatabaseAsset extends JwgDatabaseAsset {
	
	public JwgDatabankDatabaseAsset (String alias, QueryInfo queryInfo) {
		super (alias, queryInfo);
	}
	
	public JwgDatabankDatabaseAsset (String alias, QueryInfo queryInfo, Map<String,String> attribs) {
		this (alias, queryInfo);
		if ( attribs != null ) {
			m_optAttributes.putAll(attribs);
		}
	}
	
	@Override
	public IAsset.Type getType() {
		return IAsset.Type.DATABANK;
	}

	@Override
	public JwgDatabaseAsset clone() {
		// The query info is cloned, and the attributes are copied entry by entry into the new
		// asset's map.
		return new JwgDatabankDatabaseAsset (this.m_alias, this.m_queryInfo.clone(), this.m_optAttributes);
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( ! super.equals(obj) ) {
			return false;
		}
		// Reached only after the base comparison passes; equality also requires the other asset to
		// report DATABANK type.
		if  ( ((JwgDatabaseAsset) obj).getType() != IAsset.Type.DATABANK ) {
			return false;
		}
		return true;
	}


}
