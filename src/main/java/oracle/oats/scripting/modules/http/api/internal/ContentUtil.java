/*
 * Normalizes downloaded content by its content type and charset. For types starting with "text/"
 * (case-sensitive), the charset from the content is preferred, then the page charset. getContents
 * decodes and re-encodes the bytes with that charset. getContentsString decodes them to a String,
 * using the platform default when no charset applies. Any failure in decoding falls back to the
 * original bytes, or to a default-charset String.
 */
package oracle.oats.scripting.modules.http.api.internal;

public class ContentUtil {

    /**
     * Null content type and non-text types, for example "application/json", return the input array
     * unchanged.
     */
    public static byte[] getContents(String contentType,
                                      String contentCharset,
                                      byte[] content,
                                      String pageCharset) {

        if (contentType == null) {
            return content;
        }
        if (contentType.startsWith("text/")) {
            if (contentCharset == null) {
                if (pageCharset == null || "".equals(pageCharset)) {
                    return content;
                }

                // An unknown page charset or null content raises an exception that is caught here,
                // so the original array, possibly null, is returned.
                try {
                    return new String(content, pageCharset).getBytes(pageCharset);
                } catch (Exception e) {
                   return content;
                } catch (Throwable e) {
                    return content;
                }

            }
            else {
                try {
                    
                    return new String(content, contentCharset).getBytes(contentCharset);
                } catch (Exception e) {
                    return content;
                }
            }

        }
        else {
            return content;
        }

    }

    public static String getContentsString(String contentType,
            String contentCharset,
            byte[] content,
            String pageCharset) {

        // Null content gives null before any charset handling, so the constructors below always
        // receive an array.
        if (content == null) {
            return null;
        }
        if (contentType == null) {
            return new String(content);
        }
        // "Text/html" does not match this prefix and is decoded with the platform default charset.
        if (contentType.startsWith("text/")) {
            if (contentCharset == null) {
                if (pageCharset == null || "".equals(pageCharset)) {
                    return new String(content);
                }

                try {
                    return new String(content, pageCharset);
                } catch (Exception e) {
                    return new String(content);                    
                } catch (Throwable e) {
                    return new String(content);
                }

            }
            else {
                try {
                    
                    return new String(content, contentCharset);
                } catch (Exception e) {
                    return new String(content);
                }
            }

        }
        else {
            return new String(content);
        }

    }

}
