/*
 * A function library asset that passes its alias, location and optional attributes to
 * JwgFuncLibAsset. It overrides clone so that copies keep this subclass type.
 * ScriptAssetSerializer creates it for the "funcLib" type.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.util.Map;

import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;
import oracle.oats.jwgPro.assets.JwgFuncLibAsset;

/**
 *
 * This class represents the abstracted representation of a script based asset
 * (funcLib).<br>
 *
 *
 *
 */
public class ScriptFuncLibAsset extends JwgFuncLibAsset {
    /**
     * Constructs the asset object.
     *
     * @param alias
     * @param aLocation
     */
    public ScriptFuncLibAsset(String alias, ILocation aLocation) {
        // Passes null attributes to the three-argument constructor.
        this(alias, aLocation, null);
    }

    /**
     * Constructs the asset object with optional attributes.
     *
     * @param alias
     * @param aLocation
     * @param optionalAttributes
     */
    public ScriptFuncLibAsset(String alias, ILocation aLocation, Map<String, String> optionalAttributes) {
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
        // stays a ScriptFuncLibAsset.
        return new ScriptFuncLibAsset(m_alias, m_location, m_optAttributes);
    }
}
