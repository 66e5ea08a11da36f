package oracle.oats.client.script;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.oats.common.databank.datasource.database.DatabasePassword;
import oracle.oats.common.databank.datasource.database.QueryInfo;
import oracle.oats.exception.LocationException;
import oracle.oats.exception.MalformedDocumentException;
import oracle.oats.util.ArrayUtil;
import oracle.oats.xml.XMLSerializer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the asset list of a script (the .jwg entry {@value #ASSETS_FILE}):
 * <pre>
 * &lt;assets&gt;
 *   &lt;asset type="script|funcLib|objectLib|databank|genericJar" alias="..."&gt;
 *     &lt;location type="absolute" path="..."/&gt;            (or "relative"/"scriptRelative" with path,
 *                                                        or "repository" with repository, category, file)
 *     &lt;attribute name="..." value="..."/&gt;             (optional attributes, any number)
 *   &lt;/asset&gt;
 *   &lt;asset type="databank" alias="..."&gt;
 *     &lt;query driver="..." url="..." user="..." password="..." passwordType="PLAIN|BASE64|OBFUSCATED|ENCRYPTED" sql="..."/&gt;
 *   &lt;/asset&gt;
 * &lt;/assets&gt;
 * </pre>
 * Subclasses make the assets and locations of their kind.
 */
public abstract class AssetSerializer {

	/** The entry of a script's .jwg that holds its asset list. */
	public static final String ASSETS_FILE = "assets.xml";

	protected XMLSerializer m_xmlHandler = new XMLSerializer();

	/** The asset list of a .jwg read from the stream, or null when it has none. */
	public byte[] getConfigFileData(InputStream jwgStream) throws IOException {
		ZipInputStream zip = new ZipInputStream(jwgStream);
		for (ZipEntry e; (e = zip.getNextEntry()) != null;)
			if (!e.isDirectory() && e.getName().equalsIgnoreCase(ASSETS_FILE))
				return ArrayUtil.readUntilEOF(zip, e.getSize());
		return null;
	}

	protected abstract IAsset createAsset(String type, String alias, ILocation location, Map<String, String> attribs) throws Exception;

	protected abstract IAsset createAsset(String type, String alias, QueryInfo queryInfo, Map<String, String> attribs) throws Exception;

	protected abstract ILocation createRepositoryLocation(String repository, String category, String fileName) throws LocationException;

	/** The location an asset's location element names; relative ones are resolved against baseLoc. */
	protected ILocation resolveLocation(final ILocation baseLoc, Element locationEl, String type, String alias)
			throws MalformedDocumentException, LocationException {
		String locType = locationEl.getAttribute("type");
		if (locType.equalsIgnoreCase("absolute"))
			return new AbsoluteLocation(locationEl.getAttribute("path"));
		if (locType.equalsIgnoreCase("relative") || locType.equalsIgnoreCase("scriptRelative")) {
			if (baseLoc == null)
				throw new MalformedDocumentException("Base file is null. Cannot restore relative location");
			String path = locationEl.getAttribute("path");
			if (locType.equalsIgnoreCase("scriptRelative"))
				path = ScriptRelativeLocation.getRestoredRelativePath(path, JwgFileAsset.typeFromString(type));
			return new AbstractRelativeLocation(path, baseLoc) {
			};
		}
		if (locType.equalsIgnoreCase("repository"))
			return createRepositoryLocation(locationEl.getAttribute("repository"), locationEl.getAttribute("category"),
					locationEl.getAttribute("file"));
		throw new MalformedDocumentException("Unknown location type of asset '" + alias + "'");
	}

	/** The assets of the document, in order. */
	protected AssetList createAssetsFromDocument(ILocation baseLoc, Document doc) throws Exception {
		AssetList list = new AssetList();
		NodeList assets = doc.getDocumentElement().getElementsByTagName("asset");
		for (int i = 0; i < assets.getLength(); i++) {
			Element assetEl = (Element) assets.item(i);
			String type = assetEl.getAttribute("type");
			String alias = assetEl.getAttribute("alias");
			Map<String, String> attribs = new HashMap<String, String>();
			Element locationEl = null, queryEl = null;
			for (Node n = assetEl.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element))
					continue;
				Element e = (Element) n;
				if (e.getTagName().equals("location"))
					locationEl = e;
				else if (e.getTagName().equals("query"))
					queryEl = e;
				else if (e.getTagName().equals("attribute"))
					attribs.put(e.getAttribute("name"), e.getAttribute("value"));
			}
			if (queryEl != null) {
				String pwType = queryEl.getAttribute("passwordType");
				DatabasePassword pw = new DatabasePassword(queryEl.getAttribute("password"),
						pwType.length() == 0 ? DatabasePassword.EncryptMethod.PLAIN : DatabasePassword.EncryptMethod.valueOf(pwType.toUpperCase()));
				QueryInfo q = new QueryInfo(queryEl.getAttribute("driver"), queryEl.getAttribute("url"), queryEl.getAttribute("user"), pw,
						queryEl.getAttribute("sql"));
				list.add(createAsset(type, alias, q, attribs));
			} else if (locationEl != null)
				list.add(createAsset(type, alias, resolveLocation(baseLoc, locationEl, type, alias), attribs));
			else
				throw new MalformedDocumentException("Asset '" + alias + "' has no location");
		}
		return list;
	}
}
