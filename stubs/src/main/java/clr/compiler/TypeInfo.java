// Stand-in for the converting compiler's runtime (clr.compiler): the metadata of one converted class.
// Each converted class has a nested singleton subclass whose create*Data hooks hand their records to the
// protected builders below; custom attributes are served by calling the named attribute methods through reflection.
package clr.compiler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import system.Reflection.ParameterInfo;

public abstract class TypeInfo extends system.Type
{
    /** One recorded member: its name, kind data and the name of its attribute method. */
    public static class MemberData
    {
        public final String name;
        public final String typeName;
        public final int flags;
        public final String getter;
        public final String setter;
        public final String attrMethod;
        public final ParameterInfo[] parameters;

        MemberData(String name, String typeName, int flags, String getter, String setter, String attrMethod,
                   ParameterInfo[] parameters)
        {
            this.name = name;
            this.typeName = typeName;
            this.flags = flags;
            this.getter = getter;
            this.setter = setter;
            this.attrMethod = attrMethod;
            this.parameters = parameters;
        }
    }

    private boolean built;
    private MemberData typeData;
    private final List<MemberData> fields = new ArrayList<MemberData>();
    private final List<MemberData> properties = new ArrayList<MemberData>();
    private final List<MemberData> methods = new ArrayList<MemberData>();
    private final List<MemberData> constructors = new ArrayList<MemberData>();
    private final List<MemberData> events = new ArrayList<MemberData>();

    public TypeInfo() {}

    public TypeInfo(ITypeable dummy) { super(dummy); }

    public void createTypeData() {}
    public void createFieldData() {}
    public void createPropertyData() {}
    public void createMethodData() {}
    public void createConstructorData() {}
    public void createEventData() {}

    public void addTypeData(String fullName, String assembly, int flags, String attrMethod)
    {
        typeData = new MemberData(fullName, assembly, flags, null, null, attrMethod, null);
    }

    public void addFieldData(String name, String typeName, int flags, java.lang.Object attrMethodOrValue)
    {
        fields.add(new MemberData(name, typeName, flags, null, null, attrMethodOrValue instanceof String ? (String) attrMethodOrValue : null, null));
    }

    public void addPropertyData(String name, String typeName, int flags, String getter, String setter,
                                   java.lang.Object indexParams, String attrMethod)
    {
        properties.add(new MemberData(name, typeName, flags, getter, setter, attrMethod, null));
    }

    /** nameOrDependants is a mangled name or the dependants table; slot 0 of parameters is the return value. */
    public void addMethodData(String name, java.lang.Object nameOrDependants, int flags, int callConv,
                                 String attrMethod, java.lang.Object returnAttrs, ParameterInfo[] parameters)
    {
        String mangled = nameOrDependants instanceof String ? (String) nameOrDependants : null;
        methods.add(new MemberData(name, mangled, flags, null, null, attrMethod, parameters));
    }

    public void addConstructorData(String name, int flags, int callConv, java.lang.Object dependants,
                                      java.lang.Object returnAttrs, ParameterInfo[] parameters)
    {
        constructors.add(new MemberData(name, null, flags, null, null, null, parameters));
    }

    public void addEventData(String name, String handlerType, int flags, String adder, String remover,
                                java.lang.Object raiser, String attrMethod)
    {
        events.add(new MemberData(name, handlerType, flags, adder, remover, attrMethod, null));
    }

    public static ParameterInfo createParameterInfo(String name, String typeName, int position, int attributes)
    {
        return new ParameterInfo(name, typeName, position, attributes);
    }

    private synchronized void build()
    {
        if (built) return;
        built = true;
        createTypeData();
        createFieldData();
        createPropertyData();
        createMethodData();
        createConstructorData();
        createEventData();
    }

    @Override
    public Class<?> get_JavaClass()
    {
        Class<?> c = super.get_JavaClass();
        if (c == null)
        {
            build();
            try
            {
                c = typeData != null ? Class.forName(clr.runtime.TypeUtils.getJavaClassName(typeData.name))
                                     : getClass().getEnclosingClass();
            }
            catch (ClassNotFoundException e)
            {
                c = getClass().getEnclosingClass();
            }
            setJavaClass(c);
        }
        return c;
    }

    @Override
    public void setJavaClass(Class<?> c) { super.setJavaClass(c); }

    @Override
    public String get_FullName()
    {
        build();
        return typeData != null ? typeData.name : super.get_FullName();
    }

    public List<MemberData> get_Properties() { build(); return Collections.unmodifiableList(properties); }
    public List<MemberData> get_Methods() { build(); return Collections.unmodifiableList(methods); }

    public MemberData GetMethod(String name)
    {
        for (MemberData m : get_Methods())
        {
            if (m.name.equals(name)) return m;
        }
        return null;
    }

    /** The custom attributes of the type itself that are of attribType. */
    public java.lang.Object[] GetCustomAttributes(system.Type attribType, boolean inherit)
    {
        build();
        return GetCustomAttributes(typeData == null ? null : typeData.attrMethod, attribType);
    }

    /** The custom attributes that the named attribute method of this metadata gives for attribType. */
    public java.lang.Object[] GetCustomAttributes(String attrMethod, system.Type attribType)
    {
        if (attrMethod == null) return new java.lang.Object[0];
        try
        {
            Method m = getClass().getMethod(attrMethod, system.Type.class, boolean.class);
            java.lang.Object[] all = (java.lang.Object[]) m.invoke(this, attribType, Boolean.FALSE);
            List<java.lang.Object> found = new ArrayList<java.lang.Object>();
            if (all != null)
            {
                for (java.lang.Object o : all)
                {
                    if (o != null) found.add(o);
                }
            }
            return found.toArray();
        }
        catch (NoSuchMethodException e)
        {
            return new java.lang.Object[0];
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** The first attribute of attribType that the named attribute method gives, or null. */
    public java.lang.Object GetCustomAttribute(String attrMethod, Class<?> attribClass)
    {
        java.lang.Object[] found = GetCustomAttributes(attrMethod, system.Type.GetTypeFromHandle(attribClass));
        return found.length == 0 ? null : found[0];
    }
}
