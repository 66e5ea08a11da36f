// Stand-in for the converted class library's System.Text.StringBuilder, on java.lang.StringBuilder.
package system.Text;

public class StringBuilder extends system.Object
{
    private final java.lang.StringBuilder sb;

    public StringBuilder() { sb = new java.lang.StringBuilder(); }

    public StringBuilder(String value) { sb = new java.lang.StringBuilder(value == null ? "" : value); }

    public StringBuilder(int capacity) { sb = new java.lang.StringBuilder(capacity); }

    public StringBuilder Append(String s) { sb.append(s == null ? "" : s); return this; }

    public StringBuilder Append(char c) { sb.append(c); return this; }

    public StringBuilder Append(java.lang.Object o) { sb.append(o == null ? "" : o.toString()); return this; }

    public StringBuilder Insert(int index, String s) { sb.insert(index, s == null ? "" : s); return this; }

    public StringBuilder Insert(int index, char c) { sb.insert(index, c); return this; }

    public StringBuilder Replace(String oldValue, String newValue)
    {
        String r = sb.toString().replace(oldValue, newValue == null ? "" : newValue);
        sb.setLength(0);
        sb.append(r);
        return this;
    }

    public int get_Length() { return sb.length(); }

    @Override
    public String toString() { return sb.toString(); }
}
