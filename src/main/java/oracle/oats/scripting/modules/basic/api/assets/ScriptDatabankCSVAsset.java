/*
 * A CSV databank asset that passes its alias, location and optional attributes to
 * JwgDatabankCSVAsset. It overrides clone so that copies keep this subclass type.
 * ScriptAssetSerializer creates it for a file-based "databank" type.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.util.Map;

import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;
import oracle.oats.jwgPro.assets.JwgDatabankCSVAsset;

/**
 *
 * This class represents the abstracted representation of a script based asset
 * (databankCSV).<br>
 *
 *
 *
 */
public class ScriptDatabankCSVAsset extends JwgDatabankCSVAsset {
    /**
     * Constructs the asset object.
     *
     * @param alias
     * @param aLocation
     */
    public ScriptDatabankCSVAsset(String alias, ILocation aLocation) {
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
    public ScriptDatabankCSVAsset(String alias, ILocation aLocation, Map<String, String> optionalAttributes) {
        super(alias, aLocation, optionalAttributes);
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.oats.client.script.JwgFileAsset#clone()
     */
    @Override
    public JwgFileAsset clone() {
        // Copies the alias, location and attribute fields into a new ScriptDatabankCSVAsset,
        // keeping the subclass type.
        return new ScriptDatabankCSVAsset(m_alias, m_location, m_optAttributes);
    }
}
