// Stand-in for the converting compiler's runtime (clr.runtime): maps class-library type names to Java class names.
package clr.runtime;

import java.util.HashMap;
import java.util.Map;

public final class TypeUtils
{
    private static final Map<String, String> NAMES = new HashMap<String, String>();
    static
    {
        NAMES.put("System.String", "java.lang.String");
        NAMES.put("System.Object", "java.lang.Object");
        NAMES.put("System.Int32", "java.lang.Integer");
        NAMES.put("System.UInt32", "java.lang.Integer");
        NAMES.put("System.Int64", "java.lang.Long");
        NAMES.put("System.Int16", "java.lang.Short");
        NAMES.put("System.Byte", "java.lang.Byte");
        NAMES.put("System.Boolean", "java.lang.Boolean");
        NAMES.put("System.Double", "java.lang.Double");
        NAMES.put("System.Single", "java.lang.Float");
        NAMES.put("System.Char", "java.lang.Character");
        NAMES.put("System.Void", "java.lang.Void");
        NAMES.put("System.Exception", "java.lang.Throwable");
    }

    private TypeUtils() {}

    /** "System.Xml.Serialization.XmlRootAttribute" -> "system.Xml.Serialization.XmlRootAttribute"; own names stay. */
    public static String getJavaClassName(String dotNetName)
    {
        if (dotNetName == null) return null;
        String name = NAMES.get(dotNetName);
        if (name != null) return name;
        if (dotNetName.startsWith("System.")) return "system." + dotNetName.substring(7);
        return dotNetName;
    }
}
