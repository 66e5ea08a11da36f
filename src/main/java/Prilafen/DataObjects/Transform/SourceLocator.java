/*
 * Defines the abstract base for locators that tie a frame id (a Guid) to optional DCL code and to
 * the list that holds them, plus a nested type-info class that describes this base to a reflection
 * layer. Subclasses supply copying, evaluation against an IDomLayer and the SendNull and
 * DecrementReference flags, while the base keeps the three shared fields and matches locators by
 * frame id alone. The nested SourceLocatorAttrib registers methods, constructors, properties and
 * fields by name and builds attribute objects on request, caching each looked-up Type in static
 * fields. _GetType hands out that class's single shared instance.
 */
package Prilafen.DataObjects.Transform;

import Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide;
import Prilafen.DataObjects.Dom.IDomLayer;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlIncludeAttribute;

// *** this is the serializable base class for all locator classes
public abstract class SourceLocator extends system.Object implements Cloneable, ITypeableImplementable {
    /**
     * The nested SourceLocatorAttrib declares these same two values.
     */
    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;
    /**
     * After construction the field keeps its own Guid object: the Guid constructor and set_FrameId
     * write into it through __Copy__ instead of replacing it, and get_FrameId reads it only
     * through __Clone__.
     */
    protected Guid m_frameId;
    /**
     * May be null; both ordinary constructors leave it null until set_DCLCode is called.
     */
    protected RightSide m_dclCode;
    /**
     * Back-reference to the owning list, null until set_ParentList is called; propAttr_2 attaches
     * XmlIgnoreAttribute to the ParentList property.
     */
    protected SourceLocatorList m_parentList;

    public SourceLocator() {
        super();
        // Starts from a clone of Guid.Empty, so a locator built without a frame id matches, in
        // IsMatch, any other locator still at the empty id.
        this.m_frameId = ((Guid) Guid.Empty.__Clone__());
        this.m_dclCode = null;
        this.m_parentList = null;
    }

    public SourceLocator(Guid frameId) {
        super();
        this.m_frameId = ((Guid) Guid.Empty.__Clone__());
        this.m_dclCode = null;
        this.m_parentList = null;
        Guid guid;
        // The field is first set to the empty id and then overwritten in place with a clone of
        // frameId, so the caller's own Guid object is never stored; a null frameId throws here at
        // the __Clone__ call.
        this.m_frameId.__Copy__(guid = ((Guid) frameId.__Clone__()));
    }

    // accessor/mutator for frame id - this is serialized as a guid attribute
    public Guid get_FrameId() {
        // The fresh Guid is discarded at once; the result comes from __Clone__ on the field and
        // then __Clone__ again on that value, so callers never receive the field reference itself.
        Guid __retval = new Guid();
        __retval = ((Guid) this.m_frameId.__Clone__());
        return ((Guid) __retval.__Clone__());
    }

    public void set_FrameId(Guid value) {
        Guid guid;
        // Writes into the existing m_frameId via __Copy__ instead of reassigning the field; the
        // local guid only holds the clone passed in.
        this.m_frameId.__Copy__(guid = ((Guid) value.__Clone__()));
    }

    // accessor/mutator for the source locator's DCL code
    public RightSide get_DCLCode() {
        RightSide __retval = null;
        // Returns the stored reference as is, so a caller that changes the RightSide changes this
        // locator's code too.
        __retval = this.m_dclCode;
        return __retval;
    }

    public void set_DCLCode(RightSide value) {
        // Null is accepted and simply clears the code.
        this.m_dclCode = value;
    }

    // accessor/mutator for parent list that this source locator belongs to - this never gets serialized
    public SourceLocatorList get_ParentList() {
        SourceLocatorList __retval = null;
        __retval = this.m_parentList;
        return __retval;
    }

    public void set_ParentList(SourceLocatorList value) {
        // Only the reference is stored; nothing here adds this locator to value or removes it from
        // an earlier list, so callers must keep list membership and this field in step.
        this.m_parentList = value;
    }

    // *** this method returns a copy of the source locator ***
    public abstract SourceLocator Copy();

    // *** get back a source locator in string format
    public abstract String Evaluate(IDomLayer dom);

    // *** get SendNull property ***
    public abstract boolean get_SendNull();

    // *** get property which indicates whether the reference count needs to be decremented ***
    public abstract boolean get_DecrementReference();

    // *** function to determine if this source locator is a match to another source locator ***
    public boolean IsMatch(SourceLocator sl) {
        boolean __retval = false;
        // A null argument is treated as no match rather than an error.
        if (sl == null) {
            __retval = false;
        } else {
            // Only frame ids are compared; DCL code, parent list and concrete subclass are
            // ignored, so two locators of different subclasses with the same id match. Example:
            // two locators both built with the no-argument constructor share the empty id and so
            // match.
            __retval = Guid.op_Equality(((Guid) this.m_frameId.__Clone__()), sl.get_FrameId());
        }
        return __retval;
    }

    /**
     * Filled lazily by _GetType with the Class object for this type.
     */
    static private java.lang.Class thisClass;
    // returns the run time type info only for exact instances of this class
    public Type _GetType() throws java.lang.ClassNotFoundException {
        // Looked up by name on the first call and reused afterwards.
        if (thisClass == null)
            thisClass = java.lang.Class.forName("Prilafen.DataObjects.Transform.SourceLocator");
        // Compares the exact runtime class, not assignability, so any subclass instance gets null
        // from this method.
        return ((thisClass == this.getClass()) ? Prilafen.DataObjects.Transform.SourceLocator.SourceLocatorAttrib._INSTANCE : null);
    }

    /**
     * Used by the type-info machinery; unlike the other constructors it gives m_frameId a new
     * Guid() instead of a clone of Guid.Empty, and m_dclCode and m_parentList stay at Java's
     * default of null.
     */
    public SourceLocator(ITypeable __triggerOnStatic) {
        super(__triggerOnStatic);
        m_frameId = new Guid();
    }

    // ---------------------------------------------------- Typeable Support -----------------------------------------
    /*
     * This class is responsible for maintaining all run time attributes on the SourceLocator Class.
     * If new methods, properties or constructors are added to the Class, they must be added here as well.
     */
    public static class SourceLocatorAttrib extends clr.compiler.TypeInfo implements Cloneable {
        public SourceLocatorAttrib() {
        }

        /**
         * Registers each method by name: params[0] holds the return type and later slots hold the
         * parameters in order, with the position as the third argument, so setters leave slot 0
         * null for their void return. The fifth argument names the method in this class that
         * builds that member's attributes, or is null when it has none.
         */
        public void createMethodData() {
            ParameterInfo[] params = null;

            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Guid", 0, 0);
            addMethodData("get_FrameId", null, 2182, 0, "methodAttr_1", null, params);
            // Two slots for a setter: slot 0 stays null and slot 1 describes value.
            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "System.Guid", 1, 0);
            addMethodData("set_FrameId", null, 2182, 0, "methodAttr_2", null, params);
            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
            addMethodData("get_DCLCode", null, 2182, 0, "methodAttr_3", null, params);
            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, 0);
            addMethodData("set_DCLCode", null, 2182, 0, "methodAttr_4", null, params);
            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocatorList", 0, 0);
            addMethodData("get_ParentList", null, 2182, 0, "methodAttr_5", null, params);
            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Transform.SourceLocatorList", 1, 0);
            // set_ParentList passes null where the other accessors name a methodAttr_ provider, so
            // it gets no DebuggerStepThroughAttribute.
            addMethodData("set_ParentList", null, 2182, 0, null, null, params);
            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Transform.SourceLocator", 0, 0);
            // Copy and Evaluate share one flag value and the two abstract getters share another;
            // the numbers are passed through as given.
            addMethodData("Copy", null, 1478, 0, null, null, params);
            params = new ParameterInfo[2];
            params[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            params[1] = TypeInfo.createParameterInfo("dom", "Prilafen.DataObjects.Dom.IDomLayer", 1, 0);
            addMethodData("Evaluate", null, 1478, 0, null, null, params);
            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_SendNull", null, 3526, 0, null, null, params);
            params = new ParameterInfo[1];
            params[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            addMethodData("get_DecrementReference", null, 3526, 0, null, null, params);
            params = new ParameterInfo[2];
            params[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            params[1] = TypeInfo.createParameterInfo("sl", "Prilafen.DataObjects.Transform.SourceLocator", 1, 0);
            // Slot 0 is the boolean result and slot 1 the sl argument.
            addMethodData("IsMatch", null, 454, 0, null, null, params);
        }

        /**
         * Registers the no-argument and Guid constructors under .ctor; the first gets a one-slot
         * array left null, the second a two-slot array whose slot 1 is frameId.
         */
        public void createConstructorData() {
            ParameterInfo[] params = null;
            params = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, params);
            params = new ParameterInfo[2];
            params[1] = TypeInfo.createParameterInfo("frameId", "System.Guid", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, params);
        }

        /**
         * Pairs each property with its getter and setter names; SendNull and DecrementReference
         * pass null for the setter, making them read-only, while FrameId and ParentList name
         * propAttr_1 and propAttr_2 for their XML attributes.
         */
        public void createPropertyData() {
            addPropertyData("FrameId", "System.Guid", 0, "get_FrameId", "set_FrameId", null, "propAttr_1");
            addPropertyData("DCLCode", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, "get_DCLCode", "set_DCLCode", null, null);
            addPropertyData("ParentList", "Prilafen.DataObjects.Transform.SourceLocatorList", 0, "get_ParentList", "set_ParentList", null, "propAttr_2");
            addPropertyData("SendNull", "System.Boolean", 0, "get_SendNull", null, null, null);
            addPropertyData("DecrementReference", "System.Boolean", 0, "get_DecrementReference", null, null, null);
        }

        public void createEventData() {
        }

        public void createFieldData() {
            // Each field is described with java.lang.reflect.Modifier.PROTECTED, matching its Java
            // declaration.
            addFieldData("m_frameId", "System.Guid", java.lang.reflect.Modifier.PROTECTED, null);
            addFieldData("m_dclCode", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", java.lang.reflect.Modifier.PROTECTED, null);
            addFieldData("m_parentList", "Prilafen.DataObjects.Transform.SourceLocatorList", java.lang.reflect.Modifier.PROTECTED, null);
        }

        public void createTypeData() {
            // The last argument names the SourceLocator method below, which supplies the
            // class-level XmlIncludeAttribute entries, in the same way methodAttr_ and propAttr_
            // names are used for members.
            addTypeData("Prilafen.DataObjects.Transform.SourceLocator", "Framework", 1048705, "SourceLocator");
        }

        /**
         * Answers an attribute query on the class itself: for each of three included subclass
         * types it checks whether the requested type is XmlIncludeAttribute or one of its bases,
         * then builds the attribute when isDefined is false or stores a boxed true when it is
         * true. Example: XmlIncludeAttribute with isDefined false yields attributes for
         * HeaderSourceLocator, SetDataSourceLocator and HtmlSourceLocator in slots 0, 1 and 2;
         * with isDefined true the result is a boxed true in slot 0 and nulls elsewhere; an
         * unrelated type yields three nulls.
         */
        public Object[] SourceLocator(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[3];
                // Each Type lookup runs Class.forName once, through TypeUtils.getJavaClassName,
                // and is cached in a static field for later calls.
                if (xmlIncludeType1 == null)
                    xmlIncludeType1 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                // IsAssignableFrom is called on attribType, so a query for a base type of
                // XmlIncludeAttribute also matches, while a query for an unrelated attribute skips
                // the block.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType1))) {
                    if (!isDefined) {
                        if (headerSourceLocatorType == null)
                            headerSourceLocatorType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Transform.HeaderSourceLocator")));
                        attribArr[0] = createHeaderXmlInclude(Type.GetTypeFromHandle(headerSourceLocatorType));
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                if (xmlIncludeType2 == null)
                    xmlIncludeType2 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType2))) {
                    if (!isDefined) {
                        if (setDataSourceLocatorType == null)
                            setDataSourceLocatorType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Transform.SetDataSourceLocator")));
                        attribArr[1] = createSetDataXmlInclude(Type.GetTypeFromHandle(setDataSourceLocatorType));
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                if (xmlIncludeType3 == null)
                    xmlIncludeType3 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIncludeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIncludeType3))) {
                    if (!isDefined) {
                        if (htmlSourceLocatorType == null)
                            htmlSourceLocatorType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("Prilafen.DataObjects.Transform.HtmlSourceLocator")));
                        attribArr[2] = createHtmlXmlInclude(Type.GetTypeFromHandle(htmlSourceLocatorType));
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                // Slots not filled stay null, so callers always get an array of length three.
                return attribArr;
            } catch (Throwable thrown) {
                // Class.forName may throw the checked ClassNotFoundException; rethrow passes it on
                // unchanged without a throws clause on this method.
                throw rethrow(thrown);
            }
        }

        /**
         * Attribute provider named for get_FrameId in createMethodData; methodAttr_2 to
         * methodAttr_5 follow the same one-slot pattern, differing only in the cache field and the
         * factory they call.
         */
        public Object[] methodAttr_1(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[1];
                if (debuggerStepType1 == null)
                    debuggerStepType1 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                // A query for DebuggerStepThroughAttribute or one of its bases fills slot 0; any
                // other type leaves the one-element array holding null.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepType1))) {
                    if (!isDefined) {
                        attribArr[0] = createGetFrameIdDebuggerAttribute();
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                return attribArr;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for set_FrameId.
         */
        public Object[] methodAttr_2(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[1];
                if (debuggerStepType2 == null)
                    debuggerStepType2 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepType2))) {
                    if (!isDefined) {
                        attribArr[0] = createSetFrameIdDebuggerAttribute();
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                return attribArr;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for get_DCLCode.
         */
        public Object[] methodAttr_3(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[1];
                if (debuggerStepType3 == null)
                    debuggerStepType3 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepType3))) {
                    if (!isDefined) {
                        attribArr[0] = createGetDclCodeDebuggerAttribute();
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                return attribArr;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for set_DCLCode.
         */
        public Object[] methodAttr_4(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[1];
                if (debuggerStepType4 == null)
                    debuggerStepType4 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepType4))) {
                    if (!isDefined) {
                        attribArr[0] = createSetDclCodeDebuggerAttribute();
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                return attribArr;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for get_ParentList.
         */
        public Object[] methodAttr_5(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[1];
                if (debuggerStepType5 == null)
                    debuggerStepType5 = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepType5))) {
                    if (!isDefined) {
                        attribArr[0] = createGetParentListDebuggerAttribute();
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                return attribArr;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for the FrameId property: it yields XmlAttributeAttribute named frameId, so the
         * XML serializer writes the id as an attribute of that name rather than as a child
         * element.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[1];
                if (xmlAttributeType == null)
                    xmlAttributeType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType))) {
                    if (!isDefined) {
                        attribArr[0] = createXmlAttribute("frameId");
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                return attribArr;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Provider for the ParentList property: it yields XmlIgnoreAttribute, so the XML
         * serializer skips the back-reference to the owning list.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined) {
            try {
                Object[] attribArr = null;
                attribArr = new Object[1];
                if (xmlIgnoreType == null)
                    xmlIgnoreType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlIgnoreType))) {
                    if (!isDefined) {
                        attribArr[0] = createXmlIgnoreAttribute();
                    } else {
                        if (attribType != null) {
                            attribArr[0] = Boxer.Box(true);
                        }
                    }
                }
                return attribArr;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public SourceLocatorAttrib(ITypeable __triggerOnStatic) {
            // Pass-through matching the outer class's ITypeable constructor.
            super(__triggerOnStatic);
        }

        /**
         * Backs _INSTANCE; the no-argument constructor does no work, so nothing here depends on
         * the cache fields.
         */
        public static SourceLocatorAttrib createInstance() {
            SourceLocatorAttrib ___retval = new SourceLocatorAttrib();
            return ___retval;
        }

        public static XmlIncludeAttribute createHeaderXmlInclude(Type headerType) {
            // Each of these factories wraps one constructor call, so the providers above build a
            // new attribute object on every non-isDefined query.
            XmlIncludeAttribute ___retval = new XmlIncludeAttribute(headerType);
            return ___retval;
        }

        public static XmlIncludeAttribute createSetDataXmlInclude(Type setDataType) {
            XmlIncludeAttribute ___retval = new XmlIncludeAttribute(setDataType);
            return ___retval;
        }

        public static XmlIncludeAttribute createHtmlXmlInclude(Type htmlType) {
            XmlIncludeAttribute ___retval = new XmlIncludeAttribute(htmlType);
            return ___retval;
        }

        public static DebuggerStepThroughAttribute createGetFrameIdDebuggerAttribute() {
            // The five DebuggerStepThroughAttribute factories are identical apart from which
            // accessor's provider calls them.
            DebuggerStepThroughAttribute ___retval = new DebuggerStepThroughAttribute();
            return ___retval;
        }

        public static DebuggerStepThroughAttribute createSetFrameIdDebuggerAttribute() {
            DebuggerStepThroughAttribute ___retval = new DebuggerStepThroughAttribute();
            return ___retval;
        }

        public static DebuggerStepThroughAttribute createGetDclCodeDebuggerAttribute() {
            DebuggerStepThroughAttribute ___retval = new DebuggerStepThroughAttribute();
            return ___retval;
        }

        public static DebuggerStepThroughAttribute createSetDclCodeDebuggerAttribute() {
            DebuggerStepThroughAttribute ___retval = new DebuggerStepThroughAttribute();
            return ___retval;
        }

        public static DebuggerStepThroughAttribute createGetParentListDebuggerAttribute() {
            DebuggerStepThroughAttribute ___retval = new DebuggerStepThroughAttribute();
            return ___retval;
        }

        public static XmlAttributeAttribute createXmlAttribute(String attrName) {
            // attrName becomes the XML attribute name; propAttr_1 passes frameId.
            XmlAttributeAttribute ___retval = new XmlAttributeAttribute(attrName);
            return ___retval;
        }

        public static XmlIgnoreAttribute createXmlIgnoreAttribute() {
            XmlIgnoreAttribute ___retval = new XmlIgnoreAttribute();
            return ___retval;
        }

        // rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at each call site, so the compiler sees no checked
            // exception, yet the original Throwable is thrown unchanged; callers write throw
            // rethrow(thrown) so the compiler knows the catch block ends there.
            throw (T) thrown;
        }

        // ---------------------------------------------------- Static Fields --------------------------------------------
        // This static variable stores the instance of this custom attributes type that is returned for reflection
        public final static SourceLocatorAttrib _INSTANCE = createInstance();
        /**
         * Same values as the outer class's constants.
         */
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        // Static fields to avoid multiple runtime lookups of classes/methods/fields
        private static Type xmlIncludeType1 = null;
        /**
         * Each cache starts null and is set on first use by its provider; these fields are
         * initialised after _INSTANCE in declaration order, which is harmless because
         * createInstance does no lookups.
         */
        private static Type headerSourceLocatorType = null;
        /**
         * xmlIncludeType1 to xmlIncludeType3 all hold XmlIncludeAttribute but are filled
         * separately, one per block of the SourceLocator provider.
         */
        private static Type xmlIncludeType2 = null;
        private static Type setDataSourceLocatorType = null;
        private static Type xmlIncludeType3 = null;
        private static Type htmlSourceLocatorType = null;
        /**
         * debuggerStepType1 to debuggerStepType5 each serve one methodAttr_ provider, all for
         * DebuggerStepThroughAttribute, so that type is looked up once per provider.
         */
        private static Type debuggerStepType1 = null;
        private static Type debuggerStepType2 = null;
        private static Type debuggerStepType3 = null;
        private static Type debuggerStepType4 = null;
        private static Type debuggerStepType5 = null;
        private static Type xmlAttributeType = null;
        private static Type xmlIgnoreType = null;
    }
}
