/*
 * A databank asset backed by a database query instead of a file location. It is built from an
 * alias, a QueryInfo and optional attributes. ScriptAssetSerializer creates it from its
 * query-based overload.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.util.Map;

import oracle.oats.client.script.JwgDatabaseAsset;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.jwgPro.assets.JwgDatabankDatabaseAsset;

/**
 * This class represents the abstracted representation of a script database
 * based asset (databankDatabase).<br>
 *
 *
 */
public class ScriptDatabankDatabaseAsset extends JwgDatabankDatabaseAsset {

    /**
     * Constructs the asset object.
     *
     * @param alias
     * @param aQueryInfo
     */
    public ScriptDatabankDatabaseAsset(String alias, QueryInfo aQueryInfo) {
        // Leaves out the attributes map entirely and uses the two-argument superclass constructor.
        super(alias, aQueryInfo);
    }

    /**
     * Constructs the asset object with optional attributes.
     *
     * @param alias
     * @param aQueryInfo
     * @param optionalAttributes
     */
    public ScriptDatabankDatabaseAsset(String alias, QueryInfo aQueryInfo, Map<String, String> optionalAttributes) {
        super(alias, aQueryInfo, optionalAttributes);
    }

    @Override
    public JwgDatabaseAsset clone() {
        // Builds the copy from the alias, a clone of the query info and m_optAttributes, and the
        // returned type is ScriptDatabankDatabaseAsset.
        return new ScriptDatabankDatabaseAsset(m_alias, m_queryInfo.clone(), m_optAttributes);
    }
}
