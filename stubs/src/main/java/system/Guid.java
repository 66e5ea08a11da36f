// Stand-in for the converted class library's System.Guid (a struct: copied with __Clone__/__Copy__), on java.util.UUID.
package system;

import java.util.UUID;

public class Guid extends ValueType
{
    public static final Guid Empty = new Guid();

    private UUID value = new UUID(0L, 0L);

    public Guid() {}

    public Guid(String s) { __Ctor__(s); }

    /** Parses "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx", with or without braces. */
    public void __Ctor__(String s)
    {
        String t = s.trim();
        if (t.startsWith("{") && t.endsWith("}")) t = t.substring(1, t.length() - 1);
        value = UUID.fromString(t);
    }

    public static Guid NewGuid()
    {
        Guid g = new Guid();
        g.value = UUID.randomUUID();
        return g;
    }

    public void __Copy__(Guid other) { value = other.value; }

    @Override
    public java.lang.Object __Clone__()
    {
        Guid g = new Guid();
        g.value = value;
        return g;
    }

    public static boolean op_Equality(Guid a, Guid b) { return a.value.equals(b.value); }

    public static boolean op_Inequality(Guid a, Guid b) { return !op_Equality(a, b); }

    @Override
    public boolean equals(java.lang.Object o) { return o instanceof Guid && ((Guid) o).value.equals(value); }

    @Override
    public int hashCode() { return value.hashCode(); }

    @Override
    public String toString() { return value.toString(); }
}
