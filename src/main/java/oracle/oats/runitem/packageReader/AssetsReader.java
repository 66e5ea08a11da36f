/*
 * Reads an asset configuration XML document from a byte array and builds asset objects whose
 * locations are DelegatingLocation instances. readAssetConfigurationFromData loads the document
 * with the inherited m_xmlHandler and passes it, together with the current script location, to the
 * inherited createAssetsFromDocument. The overridden hooks build every location as a
 * DelegatingLocation, file-based assets as DelegatingAsset and query-backed assets as
 * DatabankDatabaseAsset.
 */
package oracle.oats.runitem.packageReader;

import java.io.ByteArrayInputStream;
import java.util.Map;

import oracle.oats.client.script.AssetList;
import oracle.oats.client.script.AssetSerializer;
import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.exception.LocationException;
import oracle.oats.exception.MalformedDocumentException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AssetsReader extends AssetSerializer {
    public static String JWG_FILE = "script.jwg";
    /**
     * The whole byte array must hold one XML document; currentScriptLocation is handed on as the
     * base location for the assets read from it.
     */
    public AssetList readAssetConfigurationFromData(byte[] data, DelegatingLocation currentScriptLocation) throws Exception {
        ByteArrayInputStream bain = new ByteArrayInputStream(data);
        Document doc = m_xmlHandler.loadDocument(bain);
        return createAssetsFromDocument(currentScriptLocation,doc);
    }
    /**
     * The type string is mapped with JwgFileAsset.typeFromString. The assertions, which run only
     * when assertions are enabled, require a DelegatingLocation whose asset type equals that
     * mapped type. Any exception, including a failing cast when assertions are off, comes back
     * wrapped in a RuntimeException.
     */
    protected IAsset createAsset(String type, String alias, ILocation assetLocation, Map<String, String> optAttribs) throws Exception {
        try {
            assert assetLocation != null;
            assert assetLocation instanceof DelegatingLocation;

            IAsset.Type assetType = JwgFileAsset.typeFromString(type);
            DelegatingLocation loc = (DelegatingLocation) assetLocation;
            assert assetType == loc.m_assetType;
            DelegatingAsset asset = new DelegatingAsset(assetType,alias,loc,optAttribs);
            return asset;
        }catch (Exception e){
            throw new RuntimeException("FIXME",e);
        }
    }
    /**
     * Locations made through this hook are always typed as SCRIPT, whereas resolveLocation uses
     * the asset type taken from the element.
     */
    protected ILocation createRepositoryLocation(final String repository, final String category, String fileName) throws LocationException {
        return DelegatingLocation.createRepositoryLocation(repository, category, fileName, IAsset.Type.SCRIPT);
    }

    /**
     * Dispatches on the element's "type" attribute, ignoring case. "absolute" uses "path";
     * "relative" and "scriptRelative" resolve "path" against baseLoc; "repository" reads
     * "repository", "category" and "file"; "url" and any other value raise
     * MalformedDocumentException, the latter naming the asset alias. For example, type="relative"
     * with path="data/x.csv" and a DelegatingLocation base goes to createRelativeLocation.
     */
    protected ILocation resolveLocation(ILocation baseLoc, Element locationEl, String type, String alias) throws MalformedDocumentException,LocationException {
        String locType = locationEl.getAttribute("type");
        if (locType.equalsIgnoreCase("absolute")){
            String path = locationEl.getAttribute("path");
            return DelegatingLocation.createAbsoluteLocation(path,JwgFileAsset.typeFromString(type));
        }else if (locType.equalsIgnoreCase("relative") || locType.equalsIgnoreCase("scriptRelative")){
            // A base that is not a DelegatingLocation is rejected exactly like a null base.
            if (baseLoc != null && baseLoc instanceof DelegatingLocation){
                String path = locationEl.getAttribute("path");
                DelegatingLocation baseScriptLoc = (DelegatingLocation)baseLoc;
                if (locType.equalsIgnoreCase("relative")){
                    return DelegatingLocation.createRelativeLocation(path,baseScriptLoc,JwgFileAsset.typeFromString(type));
                }else{
                    return DelegatingLocation.createRelativeToScriptLocation(path,baseScriptLoc,JwgFileAsset.typeFromString(type));
                }
            }else{
                throw new MalformedDocumentException("Base file is null. Cannot restore relative location");
            }
        }else if (locType.equalsIgnoreCase("repository")){
            String repository = locationEl.getAttribute("repository");
            String category = locationEl.getAttribute("category");
            String fileName = locationEl.getAttribute("file");
            return DelegatingLocation.createRepositoryLocation(repository,category,fileName,JwgFileAsset.typeFromString(type));
        }else if (locType.equalsIgnoreCase("url")){
            throw new MalformedDocumentException("Location type of URL isn't implemented yet");
        }else{
            throw new MalformedDocumentException("Unknown location type of asset '"+alias+"'");
        }
    }
    /**
     * Overload for databanks defined by a query instead of a file; the assertions hold only when
     * enabled.
     */
    protected IAsset createAsset(String type, String alias, QueryInfo queryInfo, Map<String, String> optAttribs) throws Exception {
        assert type.equalsIgnoreCase("databank");
        assert queryInfo != null;
        DatabankDatabaseAsset ddAsset = new DatabankDatabaseAsset(alias,queryInfo,optAttribs);
        return ddAsset;
    }
    
}
