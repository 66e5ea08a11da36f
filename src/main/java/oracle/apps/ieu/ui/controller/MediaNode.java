package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A Media Node represents the media to which a work item has been routed
 */
public class MediaNode extends WorkNode {
    public final static String RCS_ID =
        "$Header: MediaNode.java 115.3 2001/08/17 12:49:34 pkm ship    $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    // UUID to identify the type of media, Say Phone, email or Web

    private oracle.apps.ieu.util.UUID m_type;

    private String m_xlatedName;

    /**
     * Creates a Media Node which has a UUID, a media Name and a translated
     * Name
     * 
     * @param type the UUID to identify the type of media
     * @param name the name of the media
     * @param xlatedName the translated name of the media
     */
    public MediaNode(oracle.apps.ieu.util.UUID type, String name,
                     String xlatedName) {
        super(name);
        m_type = type;
        m_xlatedName = xlatedName;
    }

    /**
     * Creates a Media Node which has a UUID and its Name
     * 
     * @param type the UUID to identify the media
     * @param name the Name of the media
     */
    public MediaNode(oracle.apps.ieu.util.UUID type, String name) {
        // The translated name stays null with this constructor.
        super(name);
        m_type = type;
    }

    /**
     * Creates a Media Node with just a UUID
     * 
     * @param type the UUID of the media
     */
    public MediaNode(oracle.apps.ieu.util.UUID type) {
        super(null);
        m_type = type;
    }

    /**
     * For a Media Node the classification is like phone, email or Web
     */
    public String getClassification() {
        // m_name is null when the node is built from a UUID alone.
        return m_name;
    }

    /**
     * gets the media type UUID
     * 
     * @return the media UUID. May be null if type is not set
     */
    public oracle.apps.ieu.util.UUID getMediaType() {
        return m_type;
    }

    /**
     * @return the Translated media Name. may be null if not set.
     */
    public String getXlatedMediaType() {
        return m_xlatedName;
    }
}
