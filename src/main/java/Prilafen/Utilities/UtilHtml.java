package Prilafen.Utilities;

import system.Text.StringBuilder;

/**
 * HTML text helpers.
 */
public class UtilHtml extends system.Object
{
    private static final String[][] ENTITIES = {
        {"&nbsp;", " "}, {"&lt;", "<"}, {"&gt;", ">"}, {"&quot;", "\""}, {"&apos;", "'"}, {"&#39;", "'"},
        {"&copy;", "\u00a9"}, {"&reg;", "\u00ae"}, {"&amp;", "&"}};

    /** Replaces the named and numeric character entities by their characters. */
    public static String ReplaceEntities(String html)
    {
        if (html == null)
        {
            return null;
        }
        java.lang.StringBuilder sb = new java.lang.StringBuilder(html.length());
        int i = 0;
        while (i < html.length())
        {
            char c = html.charAt(i);
            int semi = c == '&' ? html.indexOf(';', i) : -1;
            if (semi > i && semi - i <= 10)
            {
                String entity = html.substring(i, semi + 1);
                String replaced = Replace(entity);
                if (replaced != null)
                {
                    sb.append(replaced);
                    i = semi + 1;
                    continue;
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    public static StringBuilder ReplaceEntities(StringBuilder html)
    {
        return new StringBuilder(ReplaceEntities(html.toString()));
    }

    private static String Replace(String entity)
    {
        for (String[] e : ENTITIES)
        {
            if (e[0].equalsIgnoreCase(entity))
            {
                return e[1];
            }
        }
        try
        {
            if (entity.startsWith("&#x") || entity.startsWith("&#X"))
            {
                return String.valueOf((char) Integer.parseInt(entity.substring(3, entity.length() - 1), 16));
            }
            if (entity.startsWith("&#"))
            {
                return String.valueOf((char) Integer.parseInt(entity.substring(2, entity.length() - 1)));
            }
        }
        catch (NumberFormatException e)
        {
            return null;
        }
        return null;
    }
}
