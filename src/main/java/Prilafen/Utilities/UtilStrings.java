package Prilafen.Utilities;

import java.net.URI;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import system.ObjectRefWrapper;

/**
 * String helpers for comparing recorded and played-back pages and for URLs.
 */
public class UtilStrings extends system.Object
{
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    private static final Pattern SPACE = Pattern.compile("\\s+");

    /** Removes HTML tags. */
    public static String CleanTags(String text)
    {
        return text == null ? null : TAG.matcher(text).replaceAll("");
    }

    /** Collapses runs of white space into one space and trims. */
    public static String CleanWhiteSpace(String text)
    {
        return text == null ? null : SPACE.matcher(text).replaceAll(" ").trim();
    }

    public static String CleanTagsAndWhiteSpace(String text)
    {
        return CleanWhiteSpace(CleanTags(text));
    }

    /**
     * Removes from value every match of the exclusion patterns. Each list holds regular
     * expressions, one a line; the result is handed back through result.
     */
    public static void ApplyCompExclusions(String value, String exclusions, String customExclusions, ObjectRefWrapper result)
    {
        String v = value;
        if (v != null)
        {
            v = Exclude(v, exclusions);
            v = Exclude(v, customExclusions);
        }
        result.setValue(v);
    }

    private static String Exclude(String value, String list)
    {
        if (list == null)
        {
            return value;
        }
        String v = value;
        for (String line : list.split("\r?\n"))
        {
            if (line.trim().length() == 0)
            {
                continue;
            }
            try
            {
                v = Pattern.compile(line.trim()).matcher(v).replaceAll("");
            }
            catch (PatternSyntaxException e)
            {
                v = v.replace(line.trim(), "");
            }
        }
        return v;
    }

    /** True for a file URL or a local path ("c:\..", "/..", "file:"). */
    public static boolean UrlIsLocal(String url)
    {
        if (url == null)
        {
            return false;
        }
        String u = url.trim().toLowerCase();
        return u.startsWith("file:") || u.startsWith("/") || u.startsWith("\\") || (u.length() > 1 && u.charAt(1) == ':');
    }

    /** Completes a URL without a scheme with "http://". */
    public static String UrlExpand(String url)
    {
        if (url == null)
        {
            return null;
        }
        String u = url.trim();
        if (u.length() > 0 && u.indexOf("://") < 0 && !u.toLowerCase().startsWith("javascript:")
            && !u.toLowerCase().startsWith("mailto:") && !UrlIsLocal(u))
        {
            return "http://" + u;
        }
        return u;
    }

    /** Resolves url against baseUrl (an absolute url stays as it is). */
    public static String UrlExpandRelative(String baseUrl, String url)
    {
        if (url == null)
        {
            return null;
        }
        if (baseUrl == null || baseUrl.length() == 0 || url.indexOf("://") >= 0)
        {
            return UrlExpand(url);
        }
        try
        {
            return URI.create(UrlExpand(baseUrl).replace(" ", "%20")).resolve(url.trim().replace(" ", "%20")).toString().replace("%20", " ");
        }
        catch (IllegalArgumentException e)
        {
            return url;
        }
    }
}
