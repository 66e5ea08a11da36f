package Prilafen.Utilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Query string helpers.
 */
public class UtilQuery extends system.Object
{
    /**
     * URL-encodes a plain value for a query string or form post. Characters listed in keep are
     * left as they are, characters listed in force are always encoded; spaces become '+' when
     * plusForSpace is true, else %20.
     */
    public static String PlainToEncodedString(String plain, String keep, String force, boolean plusForSpace)
    {
        if (plain == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++)
        {
            char c = plain.charAt(i);
            String s = String.valueOf(c);
            if (keep != null && keep.indexOf(c) >= 0)
            {
                sb.append(c);
            }
            else if (c == ' ')
            {
                sb.append(plusForSpace ? "+" : "%20");
            }
            else if (force != null && force.indexOf(c) >= 0)
            {
                for (byte b : s.getBytes(java.nio.charset.StandardCharsets.UTF_8))
                {
                    sb.append(String.format("%%%02X", b & 0xFF));
                }
            }
            else
            {
                try
                {
                    sb.append(URLEncoder.encode(s, "UTF-8"));
                }
                catch (UnsupportedEncodingException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
        return sb.toString();
    }
}
