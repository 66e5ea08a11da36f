/*
 * A script asset that passes its alias, location and optional attributes to JwgScriptAsset. It
 * overrides clone so that copies stay ScriptAsset instances. ScriptAssetSerializer creates it for
 * the "script" type.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.util.Map;

import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;
import oracle.oats.jwgPro.assets.JwgScriptAsset;

/**
 *
 * This class represents the abstracted representation of a script based asset
 * (script).<br>
 *
 *
 *
 */

public class ScriptAsset extends JwgScriptAsset {
    /**
     * Constructs the asset object.
     *
     * @param alias
     * @param aLocation
     */
    public ScriptAsset(String alias, ILocation aLocation) {
        // Passes null, so an asset built this way has no optional attributes map of its own.
        this(alias, aLocation, null);
    }

    /**
     * Constructs the asset object with optional attributes.
     *
     * @param alias
     * @param aLocation
     * @param optionalAttributes
     */
    public ScriptAsset(String alias, ILocation aLocation, Map<String, String> optionalAttributes) {
        super(alias, aLocation, optionalAttributes);
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.oats.client.script.JwgFileAsset#clone()
     */
    @Override
    public JwgFileAsset clone() {
        // Builds the copy from the inherited alias, location and attribute fields, so the result
        // is a ScriptAsset rather than the parent type.
        return new ScriptAsset(m_alias, m_location, m_optAttributes);
    }
}
