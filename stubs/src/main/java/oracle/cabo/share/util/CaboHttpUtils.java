// Stand-in for the outside server-side HTML UI toolkit (oracle.cabo): written from its callers.
// Request helpers: the locale a request asks for and parameter decoding.
package oracle.cabo.share.util;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class CaboHttpUtils
{
    public static Locale determineLocale(HttpServletRequest request)
    {
        Locale l = request == null ? null : request.getLocale();
        return l == null ? Locale.getDefault() : l;
    }

    /**
     * Decodes a parameter that the container read as ISO-8859-1 but the browser sent in the
     * given character encoding.
     */
    public static String decodeRequestParameter(String param, String encoding, String containerEncoding)
        throws UnsupportedEncodingException
    {
        if (param == null || encoding == null)
            return param;
        String from = containerEncoding == null ? "ISO-8859-1" : containerEncoding;
        if (from.equalsIgnoreCase(encoding))
            return param;
        return new String(param.getBytes(from), encoding);
    }
}
