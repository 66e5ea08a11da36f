/*
 * Turns an asset description into a concrete asset object. Location-based descriptions go through
 * a case-insensitive switch on the type name to one of five Script asset classes. Query-based
 * descriptions always give a database databank asset. Repository locations are built as
 * ScriptRepositoryLocation. The inherited AssetSerializer decides when each method is called.
 */
package oracle.oats.scripting.modules.basic.api.assets;

import java.util.Map;

import oracle.oats.client.script.AssetSerializer;
import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.exception.LocationException;

/**
 * This class takes an asset element and returns IAsset.
 */
public class ScriptAssetSerializer extends AssetSerializer {

    /**
     * Creates the repository location used to locate this asset type.
     *
     * @param repository Repository root location
     * @param category   Asset category used to locate asset
     * @param filename   Asset file name used to locate asset
     * @return a repository location object
     * @throws LocationException Locator exception if location can not be
     *                           retrieved
     */
    protected ILocation createRepositoryLocation(String repository, String category, String filename)
            throws LocationException {
        // Each call builds a new location from the repository root, category and file name, with
        // no checks made here.
        return new ScriptRepositoryLocation(repository, category, filename);
    }

    /**
     * Creates a file based asset of the given type.
     *
     * @param aAssetType
     * @param aAlias
     * @param aLocation
     * @param optionalAttributes
     * @return IAsset
     * @throws Exception
     */
    @Override
    protected IAsset createAsset(String aAssetType, String aAlias, ILocation aLocation,
            Map<String, String> optionalAttributes) throws Exception {
        // Instantiate corresponding asset based on type
        if (aAssetType.equalsIgnoreCase("script")) {
            // Type names are matched ignoring case, so "Script" or "SCRIPT" also take this branch.
            // A null type throws NullPointerException at the first test. Each branch passes the
            // alias, location and attributes on unchanged.
            return new ScriptAsset(aAlias, aLocation, optionalAttributes);
        } else if (aAssetType.equalsIgnoreCase("databank")) {
            // A file-based "databank" gives a CSV asset. The query-based overload below gives the
            // database form.
            return new ScriptDatabankCSVAsset(aAlias, aLocation, optionalAttributes);
        } else if (aAssetType.equalsIgnoreCase("funcLib")) {
            return new ScriptFuncLibAsset(aAlias, aLocation, optionalAttributes);
        } else if (aAssetType.equalsIgnoreCase("genericJar")) {
            return new ScriptGenericJarAsset(aAlias, aLocation, optionalAttributes);
        } else if (aAssetType.equalsIgnoreCase("objectLib")) {
            return new ScriptObjectLibAsset(aAlias, aLocation, optionalAttributes);
        } else {
            // Any name not matched above ends up here, for example "jar" or "objectLibrary", and
            // the caller gets a ScriptAssetException.
            throw new ScriptAssetException("Unknow asset type");
        }
    }

    /**
     * Creates a database based databank asset.
     *
     * @param aAssetType
     * @param aAlias
     * @param aQueryInfo
     * @param optionalAttributes
     * @return IAsset
     * @throws Exception
     */
    @Override
    protected IAsset createAsset(String aAssetType, String aAlias, QueryInfo aQueryInfo,
            Map<String, String> optionalAttributes) throws Exception {
        // These asserts run only when assertions are enabled, for example with -ea.
        assert (aAlias != null);
        assert (aQueryInfo != null);
        // When assertions are disabled, the type is not checked, so every call returns a database
        // databank asset.
        assert (aAssetType.equalsIgnoreCase("databank"));

        // The alias, query info and attributes are passed straight into the constructor.
        return new ScriptDatabankDatabaseAsset(aAlias, aQueryInfo, optionalAttributes);
    }
}
