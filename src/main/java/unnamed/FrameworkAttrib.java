/*
 * Answers assembly-level queries for the "Framework" assembly: fixed culture, version, hash
 * algorithm, an empty public key and the names of the referenced assemblies. Framework(attribType,
 * isDefined) builds attribute objects on demand for a requested attribute type. On each call it
 * resolves the CLR type of each of its eleven known attributes through InnerClass, once per type,
 * and caches them in static fields. It then either fills that attribute's fixed slot with a new
 * instance from the matching create method or, when only asking whether the attribute is defined,
 * flags slot 0.
 */
package unnamed;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.runtime.TypeUtils;

import system.ClrUInt8Array;
import system.Diagnostics.DebuggableAttribute;
import system.Reflection.AssemblyCompanyAttribute;
import system.Reflection.AssemblyConfigurationAttribute;
import system.Reflection.AssemblyCopyrightAttribute;
import system.Reflection.AssemblyDelaySignAttribute;
import system.Reflection.AssemblyDescriptionAttribute;
import system.Reflection.AssemblyKeyFileAttribute;
import system.Reflection.AssemblyKeyNameAttribute;
import system.Reflection.AssemblyProductAttribute;
import system.Reflection.AssemblyTitleAttribute;
import system.Reflection.AssemblyTrademarkAttribute;
import system.Type;

public class FrameworkAttrib extends system.Object implements Cloneable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Cached CLR types, one per known assembly attribute. Each starts null and is filled the first
     * time Framework runs.
     */
    private static Type productAttribType;
    private static Type titleAttribType;
    private static Type copyrightAttribType;
    private static Type companyAttribType;
    private static Type configurationAttribType;
    private static Type descriptionAttribType;
    private static Type debuggableAttribType;
    private static Type keyNameAttribType;
    private static Type keyFileAttribType;
    private static Type delaySignAttribType;
    private static Type trademarkAttribType;

    public FrameworkAttrib() {}

    public FrameworkAttrib(ITypeable that) {
        super(that);
    }

    public static String getCulture() {
        return "";

    }

    public static String getVersion() {
        return "7.0.0.0";
    }

    public static int getHashAlgorithm() {
        return 32772;

    }

    /**
     * A zero-length byte array means the assembly carries no public key bytes.
     */
    public static ClrUInt8Array getPublicKey() {
        return ArraysOps.CreateUInt8Array(0);
    }

    /**
     * A new array is built on every call, so callers get their own copy in a fixed order.
     */
    public static String[] getRefAssemblies() {
        return new String[] { "mscorlib", "System.Xml", "System", "Utilities", "mshtml", "System.Drawing", "SHDocVw" };
    }

    // When isDefined is set, slot 0 only flags that a matching attribute exists.
    public Object[] Framework(Type attribType, boolean isDefined) {
        Object[] attribArray = new Object[11];

        if (productAttribType == null) productAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyProductAttribute"));

        // A match means the requested type is this attribute's type or one of its base types, so
        // asking for a shared base type can fill several slots in one call. For example,
        // attribType = AssemblyTitleAttribute with isDefined false fills only slot 1.
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(productAttribType))) {
            if (!isDefined) {
                attribArray[0] = createProductAttribute("");
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }

        if (titleAttribType == null) titleAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyTitleAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(titleAttribType))) {
            if (!isDefined) {
                attribArray[1] = createTitleAttribute("");
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }
        if (copyrightAttribType == null) copyrightAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyCopyrightAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(copyrightAttribType))) {
            if (!isDefined) {
                attribArray[2] = createCopyrightAttribute("");
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }
        if (companyAttribType == null) companyAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyCompanyAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(companyAttribType))) {
            if (!isDefined) {
                attribArray[3] = createCompanyAttribute("");
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }
        if (configurationAttribType == null) configurationAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyConfigurationAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(configurationAttribType))) {
            if (!isDefined) {
                attribArray[4] = createConfigurationAttribute("");
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }
        if (descriptionAttribType == null) descriptionAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyDescriptionAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(descriptionAttribType))) {
            if (!isDefined) {
                attribArray[5] = createDescriptionAttribute("");
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }

        if (debuggableAttribType == null) debuggableAttribType = Type.GetTypeFromHandle(InnerClass("System.Diagnostics.DebuggableAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggableAttribType))) {
            if (!isDefined) {
                // Unlike the string attributes, which get an empty value, the debuggable attribute
                // is built with both flags set to true.
                attribArray[6] = createDebuggableAttribute(true, true);
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }

        if (keyNameAttribType == null) keyNameAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyKeyNameAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(keyNameAttribType))) {
            if (!isDefined) {
                attribArray[7] = createKeyNameAttribute("");
            } else if (attribType != null) {
                attribArray[0] = Boxer.Box(true);
            }
        }

        if (keyFileAttribType == null) keyFileAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyKeyFileAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(keyFileAttribType))) {
            if (!isDefined) {
                attribArray[8] = createKeyFileAttribute("");
            } else if (attribType != null) {
                attribArray[0] = Boxer.Box(true);
            }
        }
        if (delaySignAttribType == null) delaySignAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyDelaySignAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(delaySignAttribType))) {
            if (!isDefined) {
                // Delay signing is reported as off.
                attribArray[9] = createDelaySignAttribute(false);
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }
        if (trademarkAttribType == null) trademarkAttribType = Type.GetTypeFromHandle(InnerClass("System.Reflection.AssemblyTrademarkAttribute"));
        if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(trademarkAttribType))) {
            if (!isDefined) {
                attribArray[10] = createTrademarkAttribute("");
            } else if (attribType != null)
            { attribArray[0] = Boxer.Box(true); }
        }

        return attribArray;
    }

    /**
     * Maps a CLR type name to its Java class name and loads that class. A ClassNotFoundException
     * escapes unchecked through sneakyThrow, so neither this method nor Framework declares it.
     */
    private static Class InnerClass(String s) {
        Class c = null;
        try {
            c = Class.forName(TypeUtils.getJavaClassName(s));
        }
        catch (java.lang.ClassNotFoundException x) {
            throw sneakyThrow(x);
        }
        return c;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is thrown as-is while
        // the compiler treats it as unchecked. The RuntimeException return type lets callers write
        // "throw sneakyThrow(x)" so the compiler sees that path end.
        throw (T) thrown;
    }

    /**
     * Each create method builds one attribute from its argument. Framework calls them with the
     * fixed arguments shown in its body.
     */
    public static AssemblyProductAttribute createProductAttribute(String value) {
        return new AssemblyProductAttribute(value);
    }

    public static AssemblyTitleAttribute createTitleAttribute(String value) {
        return new AssemblyTitleAttribute(value);
    }

    public static AssemblyCopyrightAttribute createCopyrightAttribute(String value) {
        return new AssemblyCopyrightAttribute(value);
    }    

    public static AssemblyCompanyAttribute createCompanyAttribute(String company) {
        return new AssemblyCompanyAttribute(company);
    }

    public static AssemblyConfigurationAttribute createConfigurationAttribute(String value) {
        return new AssemblyConfigurationAttribute(value);
    }

    public static AssemblyDescriptionAttribute createDescriptionAttribute(String value) {
        return new AssemblyDescriptionAttribute(value);
    }

    public static DebuggableAttribute createDebuggableAttribute( boolean track, boolean opt ) {
        return new DebuggableAttribute( track, opt );
    }   

    public static AssemblyKeyNameAttribute createKeyNameAttribute(String name) {
        return new AssemblyKeyNameAttribute(name);
    }

    public static AssemblyKeyFileAttribute createKeyFileAttribute(String name) {
        return new AssemblyKeyFileAttribute(name);
    }

    public static AssemblyDelaySignAttribute createDelaySignAttribute(boolean value) {
        return new AssemblyDelaySignAttribute(value);
    }

    public static AssemblyTrademarkAttribute createTrademarkAttribute(String value) {
        return new AssemblyTrademarkAttribute(value);
    }
}
