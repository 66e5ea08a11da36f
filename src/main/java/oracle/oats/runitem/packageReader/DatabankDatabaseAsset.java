/*
 * Query-backed databank asset that always reports type DATABANK and builds its location key from
 * its alias alone, as DelegatingAsset does for databank assets.
 */
package oracle.oats.runitem.packageReader;

import java.util.Map;

import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.JwgDatabaseAsset;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.runitem.IAssetLocationKey;

public class DatabankDatabaseAsset extends JwgDatabaseAsset{
    public DatabankDatabaseAsset(String alias,QueryInfo queryInfo, Map<String,String> optAttribs) {
        super(alias, queryInfo, optAttribs);
    }
    /**
     * The query info is cloned, while the same optional attribute map is passed on to the
     * constructor.
     */
    public JwgDatabaseAsset clone(){
        return new DatabankDatabaseAsset(m_alias,m_queryInfo.clone(),m_optAttributes);
    }
    public IAsset.Type getType(){
        return IAsset.Type.DATABANK;
    }
    public IAssetLocationKey getLocationKey() {
    	return new DBAssetUniqueId(this.m_alias);
    }
}
