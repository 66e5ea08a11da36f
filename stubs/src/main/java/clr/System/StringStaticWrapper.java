// Stand-in for the converting compiler's runtime (clr.System): System.String members as statics on java.lang.String.
package clr.System;

public final class StringStaticWrapper
{
    public static final String Empty = "";

    private StringStaticWrapper() {}

    public static int get_Length(String s) { return s.length(); }

    public static boolean op_Equality(String a, String b) { return a == null ? b == null : a.equals(b); }

    public static boolean op_Inequality(String a, String b) { return !op_Equality(a, b); }

    private static String str(Object o) { return o == null ? "" : o.toString(); }

    public static String Concat(Object a, Object b) { return str(a) + str(b); }
    public static String Concat(Object a, Object b, Object c) { return str(a) + str(b) + str(c); }
    public static String Concat(Object a, Object b, Object c, Object d) { return str(a) + str(b) + str(c) + str(d); }

    public static String Concat(Object[] parts)
    {
        StringBuilder sb = new StringBuilder();
        for (Object p : parts) sb.append(str(p));
        return sb.toString();
    }

    public static int IndexOf(String s, String value) { return s.indexOf(value); }
    public static int IndexOf(String s, String value, int start) { return s.indexOf(value, start); }
    public static int IndexOf(String s, char value) { return s.indexOf(value); }

    /** Searches s[start, start + count) only. */
    public static int IndexOf(String s, String value, int start, int count)
    {
        return s.substring(0, start + count).indexOf(value, start);
    }
    public static int LastIndexOf(String s, String value) { return s.lastIndexOf(value); }

    /** Searches backwards from start (inclusive), as the class library does. */
    public static int LastIndexOf(String s, String value, int start)
    {
        return s.lastIndexOf(value, start - value.length() + 1);
    }

    public static String Substring(String s, int start) { return s.substring(start); }
    public static String Substring(String s, int start, int length) { return s.substring(start, start + length); }
    public static String Remove(String s, int start, int count) { return s.substring(0, start) + s.substring(start + count); }
    public static String Replace(String s, String oldValue, String newValue) { return s.replace(oldValue, newValue == null ? "" : newValue); }

    public static String StringCastClass(Object o)
    {
        if (o == null) return null;
        if (o instanceof String) return (String) o;
        throw new ClassCastException(o.getClass().getName() + " is not a string");
    }

    public static String StringIsInstOf(Object o) { return o instanceof String ? (String) o : null; }

    public static int Compare(String a, String b, boolean ignoreCase)
    {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        int c = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
        return Integer.signum(c);
    }

    public static String Trim(String s) { return s.trim(); }

    public static String TrimEnd(String s, char[] chars)
    {
        int end = s.length();
        while (end > 0 && (chars == null || chars.length == 0 ? Character.isWhitespace(s.charAt(end - 1)) : contains(chars, s.charAt(end - 1)))) end--;
        return s.substring(0, end);
    }

    private static boolean contains(char[] chars, char c)
    {
        for (char x : chars) if (x == c) return true;
        return false;
    }

    public static String ToLower(String s) { return s.toLowerCase(); }
    public static String ToUpper(String s) { return s.toUpperCase(); }
    public static boolean StartsWith(String s, String v) { return s.startsWith(v); }
    public static boolean EndsWith(String s, String v) { return s.endsWith(v); }
    public static String IsInterned(String s) { return s == null ? null : s.intern(); }
    public static Object Clone(String s) { return s; }

    /** Splits at any of the separator characters; empty pieces are kept. */
    public static String[] Split(String s, char[] separators)
    {
        java.util.List<String> parts = new java.util.ArrayList<String>();
        int start = 0;
        for (int i = 0; i < s.length(); i++)
        {
            if (contains(separators, s.charAt(i)))
            {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    /** Composite formatting: "{0}", "{1}", ... replaced by the arguments. */
    public static String Format(String format, Object... args)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < format.length(); i++)
        {
            char c = format.charAt(i);
            if (c == '{' && i + 1 < format.length() && format.charAt(i + 1) == '{') { sb.append('{'); i++; continue; }
            if (c == '}' && i + 1 < format.length() && format.charAt(i + 1) == '}') { sb.append('}'); i++; continue; }
            if (c == '{')
            {
                int close = format.indexOf('}', i);
                String spec = format.substring(i + 1, close);
                int comma = spec.indexOf(',');
                int colon = spec.indexOf(':');
                int endIdx = comma >= 0 ? comma : colon >= 0 ? colon : spec.length();
                sb.append(str(args[Integer.parseInt(spec.substring(0, endIdx).trim())]));
                i = close;
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
