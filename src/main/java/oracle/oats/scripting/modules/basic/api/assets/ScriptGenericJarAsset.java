/*
 * A generic jar asset that passes its alias, location and optional attributes to
 * JwgGenericJarAsset. It overrides clone so that copies keep this subclass type.
 * ScriptAssetSerializer creates it for the "genericJar" type.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.util.Map;

import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;
import oracle.oats.jwgPro.assets.JwgGenericJarAsset;

/**
 *
 * This class represents the abstracted representation of a script based asset
 * (genericJar).<br>
 *
 *
 */
public class ScriptGenericJarAsset extends JwgGenericJarAsset {

    /**
     * Constructs the asset object.
     *
     * @param alias
     * @param aLocation
     */
    public ScriptGenericJarAsset(String alias, ILocation aLocation) {
        // Delegates with null attributes to the three-argument constructor.
        this(alias, aLocation, null);
    }

    /**
     * Constructs the asset object with optional attributes.
     *
     * @param alias
     * @param aLocation
     * @param optionalAttributes
     */
    public ScriptGenericJarAsset(String alias, ILocation aLocation, Map<String, String> optionalAttributes) {
        super(alias, aLocation, optionalAttributes);
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.oats.client.script.JwgFileAsset#clone()
     */
    @Override
    public JwgFileAsset clone() {
        // Copies the alias, location and attribute fields into a new ScriptGenericJarAsset,
        // keeping the subclass type.
        return new ScriptGenericJarAsset(m_alias, m_location, m_optAttributes);
    }
}
