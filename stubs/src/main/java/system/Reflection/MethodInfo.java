// Stand-in for the converted class library's System.Reflection.MethodInfo: a Java method found from the
// converter's signature text "Name(T1;T2;)" on a type.
package system.Reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodInfo extends MemberInfo
{
    private final Method method;

    private MethodInfo(Method method) { this.method = method; }

    public static MethodInfo CreateMethodInfo(String signature, system.Type type) throws ClassNotFoundException
    {
        int open = signature.indexOf('(');
        String name = signature.substring(0, open);
        String list = signature.substring(open + 1, signature.lastIndexOf(')'));
        String[] names = list.length() == 0 ? new String[0] : list.split(";");
        Class<?>[] params = new Class<?>[names.length];
        for (int i = 0; i < names.length; i++)
        {
            params[i] = Class.forName(clr.runtime.TypeUtils.getJavaClassName(names[i].trim()));
        }
        for (Class<?> c = type.get_JavaClass(); c != null; c = c.getSuperclass())
        {
            for (Method m : c.getDeclaredMethods())
            {
                if (m.getName().equals(name) && m.getParameterTypes().length == params.length && matches(m.getParameterTypes(), params))
                {
                    m.setAccessible(true);
                    return new MethodInfo(m);
                }
            }
        }
        throw new IllegalArgumentException("No method " + signature + " on " + type);
    }

    private static boolean matches(Class<?>[] declared, Class<?>[] wanted)
    {
        for (int i = 0; i < declared.length; i++)
        {
            Class<?> d = declared[i].isPrimitive() ? wrap(declared[i]) : declared[i];
            if (!d.isAssignableFrom(wanted[i]) && !wanted[i].isAssignableFrom(d)) return false;
        }
        return true;
    }

    private static Class<?> wrap(Class<?> p)
    {
        if (p == int.class) return Integer.class;
        if (p == boolean.class) return Boolean.class;
        if (p == double.class) return Double.class;
        if (p == long.class) return Long.class;
        return p;
    }

    public String get_Name() { return method.getName(); }

    public boolean get_IsStatic() { return Modifier.isStatic(method.getModifiers()); }

    /** Calls the method (target is ignored for a static method). */
    public java.lang.Object Invoke(java.lang.Object target, java.lang.Object[] args) throws InvocationTargetException
    {
        try
        {
            return method.invoke(get_IsStatic() ? null : target, args);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(java.lang.Object o) { return o instanceof MethodInfo && ((MethodInfo) o).method.equals(method); }

    @Override
    public int hashCode() { return method.hashCode(); }

    @Override
    public String toString() { return method.toString(); }
}
