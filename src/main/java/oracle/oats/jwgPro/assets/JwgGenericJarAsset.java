package oracle.oats.jwgPro.assets;

import java.util.Map;

import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;

/**
 * Jwg implementation details for generic Jar assets.
 */
public class JwgGenericJarAsset extends JwgFileAsset {

    /**
     * Constructor for a JwgGenericJarAsset.
     *
     * @param alias
     *            A name to associate with the asset.
     * @param location
     *            The location of the asset.
     */
    public JwgGenericJarAsset(String alias, ILocation location) {
        // No optional attributes are copied when built from this constructor.
        this(alias, location, null);
    }

    /**
     * Constructor for a JwgGenericJarAsset.
     *
     * @param alias
     *            A name to associate with the asset.
     * @param location
     *            The location of the asset.
     * @param optAttribs
     *            The optional attributes of the asset.
     */
    public JwgGenericJarAsset(String alias, ILocation location, Map<String, String> optAttribs) {
        super(alias, location);

        if (optAttribs != null) {
            m_optAttributes.putAll(optAttribs);
        }
    }

    /**
     * Get the asset type of this class.
     *
     * @return The asset type of this class.
     */
    @Override
    public IAsset.Type getType() {
        return IAsset.Type.GENERICJAR;
    }

	@Override
	public JwgFileAsset clone() {
		// The clone's attribute map receives a copy of every entry of this asset's map.
		return new JwgGenericJarAsset (this.m_alias, this.m_location, this.m_optAttributes);
	}

}
