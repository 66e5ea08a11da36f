/*
 * Turns a serialized asset type name into the matching Jwg asset, and builds local repository
 * locations and database-query databank assets.
 */
package oracle.oats.jwgPro.assets;

import java.util.Map;

import oracle.oats.client.script.AssetSerializer;
import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.exception.LocationException;

/**
 * Creates Jwg assets and repository locations for the asset serializer.
 */
public class JwgAssetSerializer extends AssetSerializer {
    @Override
    protected IAsset createAsset ( final String type, final String alias, final ILocation location, final Map<String, String> attribs ) throws Exception {
        try {
        	// Type names match case-insensitively, so "Script" or "DATABANK" also select their
        	// classes; "databank" here always yields a CSV-file asset.
        	if ( type.equalsIgnoreCase ("script") ) {
            	return new JwgScriptAsset (alias, location, attribs);
            } else if ( type.equalsIgnoreCase ("databank") ) {
            	return new JwgDatabankCSVAsset (alias, location, attribs);
            } else if ( type.equalsIgnoreCase ("funcLib") ) {
            	return new JwgFuncLibAsset (alias, location, attribs);
            } else if ( type.equalsIgnoreCase ("genericJar") ) {
            	return new JwgGenericJarAsset (alias, location, attribs);
            } else if ( type.equalsIgnoreCase ("objectLib") ) {
            	return new JwgObjectLibAsset (alias, location, attribs);
            } else {
            	throw new JwgAssetException ("Unknow asset type");
            }
        } catch (Exception e) {
            // Every exception raised here, including the unknown-type one above, leaves as a
            // RuntimeException with the original as its cause, so callers never receive
            // JwgAssetException directly.
            throw new RuntimeException ("FIXME", e);
        }
    }

    @Override
    protected ILocation createRepositoryLocation ( final String repository, final String category, final String fileName )
            throws LocationException {
        return new JwgRepositoryLocation (repository, category, fileName);
    }
    
    /**
     * This overload always builds a database-backed databank; the asserts check the inputs only
     * when assertions are enabled, so otherwise any type string is accepted.
     */
    @Override
    protected IAsset createAsset ( String type, String alias, QueryInfo queryInfo, Map<String, String> attribs ) throws Exception {
    	assert alias != null;
    	assert queryInfo != null;
    	assert type .equalsIgnoreCase ("databank");
    	return new JwgDatabankDatabaseAsset (alias, queryInfo, attribs);
    }
}
