package oracle.oats.jwgPro.assets;

import java.util.Map;

import oracle.oats.client.script.IAsset;
import oracle.oats.client.script.ILocation;
import oracle.oats.client.script.JwgFileAsset;

/**
 * Jwg implementation details for data bank assets. Data bank assets are stored
 * in CSV files.
 */
public class JwgDatabankCSVAsset extends JwgFileAsset {

    /**
     * Constructor for a JwgDatabankCSVAsset.
     *
     * @param alias
     *            A name to associate with the asset.
     * @param location
     *            The location of the asset.
     */
    public JwgDatabankCSVAsset(String alias, ILocation location) {
        // A null attribute map makes the main constructor set the default record number.
        this(alias, location, null);
    }

    /**
     * Constructor for a JwgDatabankCSVAsset.
     *
     * @param alias
     *            A name to associate with the asset.
     * @param location
     *            The location of the asset.
     * @param optAttribs
     *            The optional attributes of the asset.
     */
    public JwgDatabankCSVAsset(String alias, ILocation location, Map<String, String> optAttribs) {
        super(alias, location);

        // Supplied attributes are copied as given, so "recno" is set only if the map contains it;
        // the default is applied only when no map is passed.
        if (optAttribs != null) {
            m_optAttributes.putAll(optAttribs);
        } else {
            setDefaultRecNo();
        }
    }

    /**
     * Get the asset type of this class.
     *
     * @return The asset type of this class.
     */
    @Override
    public IAsset.Type getType() {
        return IAsset.Type.DATABANK;
    }

    public String getCharset() {
        String charset = getOptionalAttribute("charset");
        // An empty charset attribute means none was set and is reported as null.
        if (charset.length() == 0) {
            charset = null;
        }
        return charset;
    }

    public void setCharset(String charset) {
        setOptionalAttribute("charset", charset);
    }

    public void setDefaultRecNo() {
        // The record number is stored as the string "0", since attributes are string pairs.
        setOptionalAttribute("recno", "0");
    }

    @Override
    public JwgFileAsset clone() {
        // The attributes go through the constructor, so the clone's map receives a copy of every
        // entry and keeps any record number already set.
        return new JwgDatabankCSVAsset(m_alias, m_location, m_optAttributes);
    }
}
