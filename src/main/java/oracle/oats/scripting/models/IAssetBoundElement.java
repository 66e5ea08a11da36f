package oracle.oats.scripting.models;

import oracle.oats.client.script.IAsset;

/**
 * This interface needs to be implemented by any
 * element which is bound to an asset.
 *
 */
public interface IAssetBoundElement
{
// ========================================================================
//      public members
// ========================================================================

    /**
     * Used to get the name of the attribute that is bound to an asset.
     * For example, <TT>ewl_asset</TT>.
     * @return String the bound attribute name
     */
    public String getBoundAttributeName();

    /**
     * Used to get the asset type that this element is bound to.
     * @return IAsset.Type
     */
    public IAsset.Type getBoundAssetType();

    /**
     * Used to determine if the element can have the asset binding removed.
     * @return boolean true if the attribute can be removed
     */
    public boolean canBeUnbound();

    /**
     * Figures out if the provided ewl_ tag is in the string and returns the tag name.
     *
     * @return String the ewl_alias used in the string or null if one is not used.
     */
    public String findAliasInString(String aliasStr);
}
