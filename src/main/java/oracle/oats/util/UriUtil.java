package oracle.oats.util;

/**
 * Utility class for dealing with URIs.
 */
public final class UriUtil {
    /** "http://" prefix string. */
    public static final String HTTP_PROTOCOL = "http://";
    /** "https://" prefix string. */
    public static final String HTTPS_PROTOCOL = "https://";
    /** "file://" prefix string. */
    public static final String FILE_PROTOCOL = "file://";

    /**
     * Parses the host and port in lower case from a URL.
     *
     * @param url
     *            The URL to parse.
     * @return The cleaned-up realm in the form "host:port".
     */
    public static String parseHostLowercase(String url) {
        if (url == null) {
            return null;
        }
        String realm = null;
        int schemeDelimiter = url.indexOf("://");
        int startPos = (schemeDelimiter != -1) ? schemeDelimiter + 3 : 0;
        int end = url.indexOf("/", startPos);
        if (end != -1) {
            realm = url.substring(0, end).toLowerCase();
        } else {
            realm = url.toLowerCase();
        }
        if (realm.startsWith(HTTP_PROTOCOL)) {
            realm = realm.substring(HTTP_PROTOCOL.length());
            if (realm.indexOf(':') == -1) {
                realm += ":80";
            }
        }
        else if (realm.startsWith(FILE_PROTOCOL)) {
            realm = realm.substring(FILE_PROTOCOL.length());
        } else if (realm.startsWith(HTTPS_PROTOCOL)) {
            realm = realm.substring(HTTPS_PROTOCOL.length());
            if (realm.indexOf(':') == -1) {
                realm += ":443";
            }
        }
        return realm;
    }
}
