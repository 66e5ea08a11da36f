/*
 * Serves as the base type for application events: it adds a type-only Match test and runtime type
 * metadata to Event. Match compares the types that ObjectStaticWrapper.GetType reports for two
 * events, so events of the same kind can match whatever their contents. The nested AppEventAttrib
 * builds the metadata tables. Through its AppEvent(Type, boolean) method it also builds one
 * XmlIncludeAttribute for each of seven event subclasses, which lets XML serialization of an
 * AppEvent recognise those subtypes. Type and Class objects are looked up by name on first use and
 * cached in static fields that later calls reuse.
 */
package Prilafen.DataObjects.Scripts;

import clr.System.ObjectStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.Compare;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIncludeAttribute;

public class AppEvent extends Event implements Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    /**
     * Class object cache for _GetType, filled on its first call.
     */
    private static Class thisClass;

    public AppEvent() {
    }

    /**
     * No explicit super call, so Event's no-argument constructor runs first and DeepCopy then
     * fills this object from e.
     */
    public AppEvent(AppEvent e) {
        DeepCopy(e);
    }

    public static boolean Match(AppEvent e1, AppEvent e2) {
        boolean result = false;
        // Field values are never read: two BackEvent instances holding different data give the
        // same result as two fresh BackEvents.
        result = Compare.cmp(ObjectStaticWrapper.GetType(e1), ObjectStaticWrapper.GetType(e2));
        return result;
    }

    // Type metadata is only supplied for exact instances of this class, not for subclasses
    public Type _GetType() throws ClassNotFoundException {
        // Looked up by name only once; a failed lookup surfaces as the declared
        // ClassNotFoundException.
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.AppEvent");
        }
        int sameClass = thisClass != getClass() ? 0 : 1;
        if (sameClass != 0) {
            return AppEventAttrib._INSTANCE;
        }
        return null;
    }

    public AppEvent(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Metadata for AppEvent: one static Match method, two constructors, no properties, events or
     * fields, plus the XmlInclude list built below.
     */
    public static class AppEventAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final AppEventAttrib _INSTANCE = create();
        /**
         * One pair of lazy caches per included subclass: the XmlIncludeAttribute type, held seven
         * times under separate fields, and the subclass type itself; each starts null and is set
         * on first need.
         */
        private static Type xmlIncludeAttributeType;
        private static Type interpreterEventType;
        private static Type xmlIncludeAttributeType2;
        private static Type directNavigationEventType;
        private static Type xmlIncludeAttributeType3;
        private static Type setDataEventType;
        private static Type xmlIncludeAttributeType4;
        private static Type closeWindowEventType;
        private static Type xmlIncludeAttributeType5;
        private static Type authenticationEventType;
        private static Type xmlIncludeAttributeType6;
        private static Type backEventType;
        private static Type xmlIncludeAttributeType7;
        private static Type forwardEventType;

        public AppEventAttrib() {
        }

        @Override // clr.compiler.TypeInfo
        public void createMethodData() {
            Object obj = null;
            ParameterInfo[] parameterInfoArr = new ParameterInfo[3];
            // Slot 0 is the Boolean return value and slots 1 and 2 are the two events, each at the
            // position matching its slot.
            parameterInfoArr[0] = createParameterInfo(null, "System.Boolean", 0, 0);
            parameterInfoArr[1] = createParameterInfo("e1", "Prilafen.DataObjects.Scripts.AppEvent", 1, 0);
            parameterInfoArr[2] = createParameterInfo("e2", "Prilafen.DataObjects.Scripts.AppEvent", 2, 0);
            addMethodData("Match", null, 150, 0, null, null, parameterInfoArr);
        }

        @Override // clr.compiler.TypeInfo
        public void createConstructorData() {
            Object obj = null;
            Object obj2 = null;
            // Mirrors the no-argument and copy constructors; the ITypeable constructor has no
            // entry.
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);
            ParameterInfo[] parameterInfoArr = new ParameterInfo[2];
            parameterInfoArr[1] = createParameterInfo("e", "Prilafen.DataObjects.Scripts.AppEvent", 1, 0);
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
            addTypeData("Prilafen.DataObjects.Scripts.AppEvent", "Framework", 1048577, "AppEvent");
        }

        // Builds the XmlInclude attributes for the known event subclasses; when only
        // presence is queried, a boxed true in the first slot marks the attribute as defined
        public Object[] AppEvent(Type attribType, boolean isDefined) {
            // Slots follow a fixed order: 0 InterpreterEvent, 1 DirectNavigationEvent, 2
            // SetDataEvent, 3 CloseWindowEvent, 4 AuthenticationEvent, 5 BackEvent, 6
            // ForwardEvent. Any Throwable, including ClassNotFoundException from a failed lookup,
            // goes to rethrow and leaves the method unchecked.
            try {
                Object obj = null;
                // Seven slots; when attribType does not match, every slot stays null, so a query
                // for XmlRootAttribute returns seven nulls.
                Object[] objArr = new Object[7];
                if (xmlIncludeAttributeType == null) {
                    xmlIncludeAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                // True when attribType is XmlIncludeAttribute itself or one of its base types,
                // because the requested type is asked whether it accepts XmlIncludeAttribute.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType))) {
                    if (!isDefined) {
                        if (interpreterEventType == null) {
                            // The subclass type is resolved only when a full attribute is built;
                            // presence queries do not need it.
                            interpreterEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.InterpreterEvent")));
                        }
                        objArr[0] = createInterpreterEventInclude(Type.GetTypeFromHandle(interpreterEventType));
                    } else if (attribType != null) {
                        // Example: attribType is XmlIncludeAttribute and isDefined is true, so
                        // each of the seven blocks stores true into slot 0, giving [true, null,
                        // null, null, null, null, null].
                        objArr[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeAttributeType2 == null) {
                    xmlIncludeAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType2))) {
                    if (!isDefined) {
                        if (directNavigationEventType == null) {
                            directNavigationEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.DirectNavigationEvent")));
                        }
                        // Same pattern as the first block, with the include for
                        // DirectNavigationEvent going to slot 1.
                        objArr[1] = createDirectNavigationEventInclude(Type.GetTypeFromHandle(directNavigationEventType));
                    } else if (attribType != null) {
                        // As in every block, a presence answer goes to slot 0, not to this block's
                        // own slot.
                        objArr[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeAttributeType3 == null) {
                    xmlIncludeAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType3))) {
                    if (!isDefined) {
                        if (setDataEventType == null) {
                            setDataEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.SetDataEvent")));
                        }
                        // Slot 2 holds the include for SetDataEvent.
                        objArr[2] = createSetDataEventInclude(Type.GetTypeFromHandle(setDataEventType));
                    } else if (attribType != null) {
                        objArr[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeAttributeType4 == null) {
                    xmlIncludeAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType4))) {
                    if (!isDefined) {
                        if (closeWindowEventType == null) {
                            closeWindowEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.CloseWindowEvent")));
                        }
                        // Slot 3 holds the include for CloseWindowEvent.
                        objArr[3] = createCloseWindowEventInclude(Type.GetTypeFromHandle(closeWindowEventType));
                    } else if (attribType != null) {
                        objArr[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeAttributeType5 == null) {
                    xmlIncludeAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType5))) {
                    if (!isDefined) {
                        if (authenticationEventType == null) {
                            authenticationEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.AuthenticationEvent")));
                        }
                        // Slot 4 holds the include for AuthenticationEvent.
                        objArr[4] = createAuthenticationEventInclude(Type.GetTypeFromHandle(authenticationEventType));
                    } else if (attribType != null) {
                        objArr[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeAttributeType6 == null) {
                    xmlIncludeAttributeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType6))) {
                    if (!isDefined) {
                        if (backEventType == null) {
                            backEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.BackEvent")));
                        }
                        // Slot 5 holds the include for BackEvent, whose own metadata class
                        // supplies its XML root.
                        objArr[5] = createBackEventInclude(Type.GetTypeFromHandle(backEventType));
                    } else if (attribType != null) {
                        objArr[0] = Boxer.Box(true);
                    }
                }
                if (xmlIncludeAttributeType7 == null) {
                    xmlIncludeAttributeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeAttributeType7))) {
                    if (!isDefined) {
                        if (forwardEventType == null) {
                            forwardEventType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Scripts.ForwardEvent")));
                        }
                        // Slot 6 holds the last include, for ForwardEvent; with isDefined false
                        // and a matching attribType, all seven slots end up filled.
                        objArr[6] = createForwardEventInclude(Type.GetTypeFromHandle(forwardEventType));
                    } else if (attribType != null) {
                        objArr[0] = Boxer.Box(true);
                    }
                }
                // The array always has length seven, with null in each slot that was not filled.
                return objArr;
            } catch (Throwable undeclared) {
                // rethrow never returns normally; writing it as a throw only satisfies the
                // compiler's need for a return or throw on this path.
                throw rethrow(undeclared);
            }
        }

        public AppEventAttrib(ITypeable typeable) {
            super(typeable);
        }

        public static AppEventAttrib create() {
            return new AppEventAttrib();
        }

        /**
         * The seven include factories all do the same thing: each wraps the given type in a new
         * XmlIncludeAttribute, and they differ only by name.
         */
        public static XmlIncludeAttribute createInterpreterEventInclude(Type source) {
            return new XmlIncludeAttribute(source);
        }

        public static XmlIncludeAttribute createDirectNavigationEventInclude(Type source) {
            return new XmlIncludeAttribute(source);
        }

        public static XmlIncludeAttribute createSetDataEventInclude(Type source) {
            return new XmlIncludeAttribute(source);
        }

        public static XmlIncludeAttribute createCloseWindowEventInclude(Type source) {
            return new XmlIncludeAttribute(source);
        }

        public static XmlIncludeAttribute createAuthenticationEventInclude(Type source) {
            return new XmlIncludeAttribute(source);
        }

        public static XmlIncludeAttribute createBackEventInclude(Type source) {
            return new XmlIncludeAttribute(source);
        }

        public static XmlIncludeAttribute createForwardEventInclude(Type source) {
            return new XmlIncludeAttribute(source);
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime and the caller lets T be inferred as
            // RuntimeException, so no throws clause is needed while the original exception object,
            // checked or not, is thrown unchanged.
            throw (T) thrown;
        }
    }
}
