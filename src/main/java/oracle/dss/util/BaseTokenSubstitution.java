package oracle.dss.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Replaces tokens in text (titles, headers, footers) by their values, such as a page number or
 * the date. Subclasses give the values through getTokenValue; values may also be set by name.
 */
public class BaseTokenSubstitution
{
    private final Map m_values = new LinkedHashMap();
    private Locale m_locale = Locale.getDefault();

    public void setLocale(Locale locale)
    {
        m_locale = locale == null ? Locale.getDefault() : locale;
    }

    public Locale getLocale()
    {
        return m_locale;
    }

    public void setTokenValue(String token, String value)
    {
        m_values.put(token, value);
    }

    /** The value of the token, or null when it is not known. */
    public String getTokenValue(String token)
    {
        return (String)m_values.get(token);
    }

    /** The tokens known, in the order they were set. */
    public String[] getTokens()
    {
        return (String[])m_values.keySet().toArray(new String[m_values.size()]);
    }

    /** The text with every known token replaced by its value. */
    public String getParsedString(String text)
    {
        if (text == null)
            return null;
        String result = text;
        String[] tokens = getTokens();
        for (int i = 0; i < tokens.length; i++)
        {
            String value = getTokenValue(tokens[i]);
            if (value != null)
                result = replace(result, tokens[i], value);
        }
        return result;
    }

    private static String replace(String s, String token, String value)
    {
        StringBuffer sb = new StringBuffer();
        int from = 0;
        int at;
        while ((at = s.indexOf(token, from)) >= 0)
        {
            sb.append(s, from, at).append(value);
            from = at + token.length();
        }
        return sb.append(s.substring(from)).toString();
    }
}
