/*
 * Defines an AppEvent subclass that declares no fields of its own and adds cloning and its own
 * runtime type metadata. Clone goes through the static copy factory to the copy constructor, which
 * fills the new object through DeepCopy. BackEventAttrib describes the Clone method and two
 * constructors, and supplies an XmlRoot attribute that gives the serialized element the name
 * BackEvent and a fixed namespace.
 */
package Prilafen.DataObjects.Scripts;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;

public class BackEvent extends AppEvent implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Class object cache for this type's _GetType, separate from AppEvent's, filled on first call.
     */
    private static Class thisClass;

    public BackEvent() {
    }

    /**
     * Event's no-argument constructor runs implicitly, then DeepCopy fills this object from e.
     */
    public BackEvent(BackEvent e) {
        DeepCopy(e);
    }

    /**
     * Always yields an exact BackEvent, even for a subclass, because copy calls the BackEvent copy
     * constructor.
     */
    public Object Clone() {
        Object result = null;
        result = copy(this);
        return result;
    }

    @Override // Prilafen.DataObjects.Scripts.AppEvent
    public Type _GetType() throws ClassNotFoundException {
        // Needed because AppEvent's version returns null for any subclass; this one lets exact
        // BackEvent instances report BackEventAttrib.
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.BackEvent");
        }
        int sameClass = thisClass != getClass() ? 0 : 1;
        if (sameClass != 0) {
            return BackEventAttrib._INSTANCE;
        }
        return null;
    }

    public BackEvent(ITypeable typeable) {
        super(typeable);
    }

    public static BackEvent copy(BackEvent source) {
        return new BackEvent(source);
    }

    public static class BackEventAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final BackEventAttrib _INSTANCE = create();
        /**
         * The XmlRootAttribute type is looked up by name on the first call to the BackEvent method
         * and reused afterwards.
         */
        private static Type xmlRootAttributeType;

        public BackEventAttrib() {
        }

        @Override // clr.compiler.TypeInfo
        public void createMethodData() {
            Object obj = null;
            ParameterInfo[] parameterInfoArr = new ParameterInfo[1];
            parameterInfoArr[0] = createParameterInfo(null, "System.Object", 0, 0);
            addMethodData("Clone", null, 198, 0, null, null, parameterInfoArr);
        }

        @Override // clr.compiler.TypeInfo
        public void createConstructorData() {
            Object obj = null;
            Object obj2 = null;
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            ParameterInfo[] parameterInfoArr = new ParameterInfo[2];
            parameterInfoArr[1] = createParameterInfo("e", "Prilafen.DataObjects.Scripts.BackEvent", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, parameterInfoArr);
        }

        @Override // clr.compiler.TypeInfo
        public void createPropertyData() {
        }

        @Override // clr.compiler.TypeInfo
        public void createEventData() {
        }

        @Override // clr.compiler.TypeInfo
        public void createFieldData() {
        }

        @Override // clr.compiler.TypeInfo
        public void createTypeData() {
            addTypeData("Prilafen.DataObjects.Scripts.BackEvent", "Framework", 1048577, "BackEvent");
        }

        // Builds the XmlRoot attribute for this event; when only presence is queried,
        // a boxed true marks the attribute as defined
        public Object[] BackEvent(Type attribType, boolean isDefined) {
            try {
                Object obj = null;
                // One slot, since only XmlRoot applies; a query for any other attribute type
                // returns a single null.
                Object[] objArr = new Object[1];
                if (xmlRootAttributeType == null) {
                    xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) {
                    if (!isDefined) {
                        // The root element name is the same name the type is registered under in
                        // createTypeData, and the namespace is set on this attribute right after
                        // it is created.
                        objArr[0] = createXmlRootAttribute("BackEvent");
                        ((XmlRootAttribute) objArr[0]).set_Namespace("http://www.vendor.example/Script/3000/");
                    } else if (attribType != null) {
                        objArr[0] = Boxer.Box(true);
                    }
                }
                return objArr;
            } catch (Throwable undeclared) {
                // Lookup failures such as ClassNotFoundException leave here unchecked through
                // rethrow.
                throw rethrow(undeclared);
            }
        }

        public BackEventAttrib(ITypeable typeable) {
            super(typeable);
        }

        public static BackEventAttrib create() {
            return new BackEventAttrib();
        }

        public static XmlRootAttribute createXmlRootAttribute(String source) {
            return new XmlRootAttribute(source);
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so the thrown object passes
            // through without a throws clause.
            throw (T) thrown;
        }
    }
}
