/*
 * An object library asset that also keeps a primary flag as the string optional attribute
 * "primary". setPrimary writes that attribute and isPrimary reads it back. It overrides clone to
 * keep the subclass type. ScriptAssetSerializer creates it for "objectLib".
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.util.Map;

import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;
import oracle.oats.jwgPro.assets.JwgObjectLibAsset;

/**
 *
 * This class represents the abstracted representation of a script based asset
 * (objectLib).<br>
 *
 * Primary is an optional attribute of an objectLib asset. An objectLib can be
 * marked as Primary.
 *
 */

public class ScriptObjectLibAsset extends JwgObjectLibAsset {
    /**
     * The shared key that both setPrimary and isPrimary use, so the two always refer to the same
     * attribute.
     */
    public static final String ATTR_PRIMARY = "primary";

    /**
     * Constructs the asset object.
     *
     * @param alias
     * @param aLocation
     */
    public ScriptObjectLibAsset(String alias, ILocation aLocation) {
        this(alias, aLocation, null);
    }

    /**
     * Constructs the asset object with optional attributes.
     *
     * @param alias
     * @param aLocation
     * @param aOptionalAttributes
     */
    public ScriptObjectLibAsset(String alias, ILocation aLocation, Map<String, String> aOptionalAttributes) {
        super(alias, aLocation, aOptionalAttributes);
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.oats.client.script.JwgFileAsset#clone()
     */
    @Override
    public JwgFileAsset clone() {
        // Carries the attribute fields across, so a copy keeps the same primary setting.
        return new ScriptObjectLibAsset(m_alias, m_location, m_optAttributes);
    }

    public boolean isPrimary() {
        // The comparison ignores case, so "TRUE" or "True" count as primary. Any other stored
        // value, such as "yes" or "false", gives false.
        return getOptionalAttribute(ATTR_PRIMARY).equalsIgnoreCase("true");
    }

    public void setPrimary(boolean primary) {
        // Starts at "false" so that only a true argument changes the stored text.
        String attrValue = "false";
        if (primary) {
            attrValue = "true";
        }
        // Always writes the exact lowercase strings, so a value set here reads back the same
        // through isPrimary.
        this.setOptionalAttribute(ATTR_PRIMARY, attrValue);
    }
}
