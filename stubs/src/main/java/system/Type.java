// Stand-in for the converted class library's System.Type: a runtime type, backed by a Java class.
package system;

import java.util.HashMap;
import java.util.Map;

public class Type extends system.Reflection.MemberInfo
{
    private static final Map<Class<?>, Type> TYPES = new HashMap<Class<?>, Type>();

    private Class<?> javaClass;

    protected Type() {}

    protected Type(clr.compiler.ITypeable dummy) {}

    private Type(Class<?> c) { javaClass = c; }

    /** The type of a class: its metadata (nested *Attrib singleton) where the class has one, else a plain type. */
    public static Type GetTypeFromHandle(Class c)
    {
        if (c == null) return null;
        synchronized (TYPES)
        {
            Type t = TYPES.get(c);
            if (t != null) return t;
        }
        Type t = findTypeInfo(c);
        if (t == null) t = new Type(c);
        synchronized (TYPES)
        {
            Type old = TYPES.get(c);
            if (old != null) return old;
            TYPES.put(c, t);
        }
        return t;
    }

    public static Type GetTypeFromHandle(Type t) { return t; }

    private static Type findTypeInfo(Class<?> c)
    {
        for (Class<?> nested : c.getDeclaredClasses())
        {
            if (clr.compiler.TypeInfo.class.isAssignableFrom(nested) && nested.getSimpleName().endsWith("Attrib"))
            {
                try
                {
                    java.lang.Object o = nested.getField("_INSTANCE").get(null);
                    if (o instanceof clr.compiler.TypeInfo)
                    {
                        ((clr.compiler.TypeInfo) o).setJavaClass(c);
                        return (Type) o;
                    }
                }
                catch (ReflectiveOperationException e)
                {
                    // no singleton: a plain type below
                }
            }
        }
        return null;
    }

    /** The Java class this type stands for. */
    public Class<?> get_JavaClass() { return javaClass; }

    protected void setJavaClass(Class<?> c) { javaClass = c; }

    public boolean IsAssignableFrom(Type other)
    {
        if (other == null || javaClass == null || other.get_JavaClass() == null) return false;
        return javaClass.isAssignableFrom(other.get_JavaClass());
    }

    public String get_Name() { return javaClass == null ? null : javaClass.getSimpleName(); }

    public String get_FullName() { return javaClass == null ? null : javaClass.getName(); }

    @Override
    public boolean equals(java.lang.Object o)
    {
        return o instanceof Type && javaClass != null && javaClass == ((Type) o).get_JavaClass();
    }

    @Override
    public int hashCode() { return javaClass == null ? 0 : javaClass.hashCode(); }

    @Override
    public String toString() { return get_FullName(); }
}
