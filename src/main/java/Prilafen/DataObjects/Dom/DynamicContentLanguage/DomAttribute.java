/*
 * Models an attribute reference as a RightSide value: an attribute name plus a way to find its
 * element, either a VariableReference built from the element's pointer or generated DOM paths with
 * a frame id. The element constructor chooses between those two modes, copies the element's parse
 * keys and, for type 1, keeps the attribute's current string, double or boolean value as a
 * default. Copy, toString, equals and hashCode read state mostly through the public getters, and
 * equality is keyed on the first path query, the attribute name and the frame id. The nested
 * DomAttributeAttrib describes the members to the runtime type system and answers custom-attribute
 * queries through callbacks whose names that description records.
 */
package Prilafen.DataObjects.Dom.DynamicContentLanguage;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Dom.IDomHtmlElement;
import Prilafen.DataObjects.Scripts.DomPath;

import clr.System.ArrayStaticWrapper;
import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.ClrBoolean;
import system.ClrDouble;
import system.Diagnostics.DebuggerHiddenAttribute;
import system.Diagnostics.DebuggerStepThroughAttribute;
import system.Guid;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

/**
 * Mutable holder with a public setter for every field; the setters do not keep the DomPath and
 * DCLAddress modes exclusive, so both can be filled, and toString and equals then give the path
 * precedence.
 */
public final class DomAttribute extends Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide implements java.lang.Cloneable, ITypeableImplementable {
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;
    private String m_attribute;
    /**
     * Starts as a clone of Guid.Empty rather than the shared Empty value, because the constructors
     * and set_FrameId write into this instance in place with __Copy__; it stays Empty when the
     * element constructor takes the pointer branch, which is what lets toString fall through to
     * its DCLAddress form.
     */
    private Guid m_frameId = ((Guid)Guid.Empty.__Clone__());
    /**
     * Set by the element constructor's path branch (pointer of zero or less), by set_DomPath or by
     * Copy; equals, hashCode and toString look only at item 0 and treat a null path and an empty
     * path alike.
     */
    private DomPath m_domPath;
    /**
     * Filled instead of m_domPath when the element has a positive pointer, holding a
     * VariableReference to that pointer; Copy duplicates it through RightSide.Copy rather than
     * sharing it.
     */
    private Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide m_dclAddress;
    /**
     * Registered as DomAttributeType; in the element constructor only the value 1 leads to reading
     * the element's current attribute into m_value.
     */
    private int m_type;
    /**
     * Registered as MutantType; the three public constructors start it at 4, while the ITypeable
     * constructor leaves it at the Java default of 0.
     */
    private int m_dynamicStatus;
    /**
     * Published as the DefaultValue property; the element constructor stores only a string,
     * ClrDouble or ClrBoolean here, but set_DefaultValue accepts any object, and Copy shares the
     * same reference.
     */
    private Object m_value;
    /**
     * Taken from the element; toString prints it only when it is above 0.
     */
    private int m_parseKey;
    /**
     * Held by reference when it comes from the element or from set_ChildParseKeys, but cloned by
     * Copy, so only copies get an array of their own.
     */
    private int[] m_childParseKeys;
    /**
     * Holds the Class found by name in _GetType on first use, so later calls skip Class.forName.
     */
    private static Class thisClass; // Used for caching type

    /**
     * Leaves the attribute name, parse keys and child keys unset and the frame id Empty; Copy
     * starts from this constructor and then overwrites every field.
     */
    public DomAttribute() {
        super();
        // These resets appear in all three public constructors, which therefore all start with no
        // path, no address, type 0, dynamic status 4 and no default value.
        m_domPath = null;
        m_dclAddress = null;
        m_type = 0;
        m_dynamicStatus = 4;
        m_value = null;
    }

    /**
     * Builds a reference to an attribute of a live element; domElmt must be non-null and also
     * implement IDomHtmlElement, otherwise the cast or the get_Pointer call throws before any
     * element data is recorded.
     */
    public DomAttribute(IDomElement domElmt, String attribute, Guid frameId, int type) {
        super();
        IDomHtmlElement elmt = null;
        m_domPath = null;
        m_dclAddress = null;
        m_type = 0;
        m_dynamicStatus = 4;
        m_value = null;
        // The same object is read through both interfaces: pointer and parse keys through
        // IDomHtmlElement, paths and attribute values through IDomElement.
        elmt = (IDomHtmlElement)domElmt;
        // Exactly one addressing mode is filled: a pointer of 12 yields a VariableReference for 12
        // and leaves m_domPath null and the frame id Empty, while a pointer of 0 or below yields
        // generated paths plus the given frame id.
        if (elmt.get_Pointer() > 0) {
            m_dclAddress = (Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide)new Prilafen.DataObjects.Dom.DynamicContentLanguage.VariableReference(elmt.get_Pointer(), null);
        }
        else {
            m_domPath = domElmt.GeneratePaths();
            // Written into this instance's own Guid rather than storing the caller's frameId
            // object; in the pointer branch no frame id is recorded at all.
            m_frameId.__Copy__(frameId);
        }
        m_attribute = attribute;
        // Parse keys are recorded in both addressing modes.
        m_parseKey = elmt.get_ParseKey();
        m_childParseKeys = elmt.get_ChildParseKeys();
        // Set before the check below, which reads the field rather than the parameter.
        m_type = type;
        // Only type 1 with a named attribute captures a default; any other type, or a null name,
        // leaves m_value null.
        if ((attribute != null) && (m_type == 1)) {
            Object domVal = domElmt.GetAttribute(attribute);
            // Keeps the value only when it is a string, a ClrDouble or a ClrBoolean; a null result
            // or an object of any other class leaves m_value null, so a string such as "blue" is
            // stored while other object types are dropped.
            if ((domVal != null) && ((StringStaticWrapper.StringIsInstOf(domVal) != null) || (((((domVal instanceof ClrDouble) ? ((ClrDouble)domVal) : null)) != null) || (((((domVal instanceof ClrBoolean) ? ((ClrBoolean)domVal) : null)) != null))))) {
                m_value = domVal;
            }
        }
    }

    /**
     * Frame-only reference: no attribute name, path, address or parse keys, just the frame id and
     * the given type; with a non-Empty frame id toString shows it as a frame reference.
     */
    public DomAttribute(Guid frameId, int type) {
        super();
        m_domPath = null;
        m_dclAddress = null;
        m_type = 0;
        m_dynamicStatus = 4;
        m_value = null;
        // Copied in place; even with type 1 no attribute value is read here, since there is no
        // element to read it from.
        m_frameId.__Copy__(frameId);
        m_type = type;
    }

    public String get_Attribute() {
        String _retVal = null;
        _retVal = m_attribute;
        return _retVal;
    }

    public void set_Attribute(String value) {
        m_attribute = value;

    }

    public DomPath get_DomPath() {
        DomPath _retVal = null;
        _retVal = m_domPath;
        return _retVal;
    }

    public void set_DomPath(DomPath value) {
        m_domPath = value;

    }

    public Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide get_DCLAddress() {
        Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide _retVal = null;
        _retVal = m_dclAddress;
        return _retVal;
    }

    public void set_DCLAddress(Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide value) {
        m_dclAddress = value;

    }

    /**
     * Hands back a clone, made twice over, so a caller that changes the returned Guid does not
     * change m_frameId; equals, toString and Copy all read the frame id through this getter.
     */
    public Guid get_FrameId() {
        Guid _retVal = new Guid();
        _retVal = ((Guid)m_frameId.__Clone__());
        return ((Guid)_retVal.__Clone__());
    }

    /**
     * Copies into the existing m_frameId instead of replacing it, so the field keeps its own Guid
     * object.
     */
    public void set_FrameId(Guid value) {
        m_frameId.__Copy__(value);

    }

    public int get_Type() {
        int _retVal = 0;
        _retVal = m_type;
        return _retVal;
    }

    public void set_Type(int value) {
        m_type = value;

    }

    public int get_DynamicStatus() {
        int _retVal = 0;
        _retVal = m_dynamicStatus;
        return _retVal;
    }

    public void set_DynamicStatus(int value) {
        m_dynamicStatus = value;

    }

    public Object get_DefaultValue() {
        Object _retVal = null;
        _retVal = m_value;
        return _retVal;
    }

    public void set_DefaultValue(Object value) {
        m_value = value;

    }

    public int get_ParseKey() {
        int _retVal = 0;
        _retVal = m_parseKey;
        return _retVal;
    }

    public void set_ParseKey(int value) {
        m_parseKey = value;

    }

    /**
     * Returns the stored array itself, so changes a caller makes to it are seen by this object and
     * by anything else holding the same array.
     */
    public int[] get_ChildParseKeys() {
        int[] _retVal = null;
        _retVal = m_childParseKeys;
        return _retVal;
    }

    /**
     * Stores the reference without copying, as the element constructor does.
     */
    public void set_ChildParseKeys(int[] value) {
        m_childParseKeys = value;

    }

    /**
     * Evaluates to the DomAttribute object itself, not to the attribute's value; the virtual
     * machine argument plays no part in the result.
     */
    public Object GetValue(Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine dclvm) {
        Object _retVal = null;
        _retVal = this;
        return _retVal;
    }

    /**
     * Builds a duplicate through the no-argument constructor and the setters: the DCLAddress,
     * child key array and DomPath are duplicated, the frame id arrives as a clone, and the
     * attribute string and default value are shared by reference.
     */
    public Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide Copy() {
        Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute attr = null;
        Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide _retVal = null;
        attr = new Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute();
        attr.set_Attribute(this.get_Attribute());
        // get_FrameId already returns a clone and set_FrameId copies it in place, so the two
        // objects never share a Guid.
        attr.set_FrameId(this.get_FrameId());
        if (this.get_DCLAddress() != null) {
            // Duplicated through the address's own Copy, so changing the copy's address does not
            // reach this object's address.
            attr.set_DCLAddress(this.get_DCLAddress().Copy());
        }
        // Shared, not duplicated, so a mutable object stored with set_DefaultValue is seen through
        // both the source and the copy.
        attr.set_DefaultValue(this.get_DefaultValue());
        // Overwrites the 4 set by the no-argument constructor, so a copy keeps the source's
        // dynamic status, including the 0 of an object made with the ITypeable constructor.
        attr.set_DynamicStatus(this.get_DynamicStatus());
        attr.set_Type(this.get_Type());
        attr.set_ParseKey(this.get_ParseKey());
        // A null child key array or null DomPath stays null in the copy, because the no-argument
        // constructor leaves both unset.
        if (this.get_ChildParseKeys() != null) {
            attr.set_ChildParseKeys(((int[])ArrayStaticWrapper.Clone(this.get_ChildParseKeys())));
        }
        if (this.get_DomPath() != null) {
            // The path is cloned, so later changes to the copy's path leave the equality key of
            // the source untouched.
            attr.set_DomPath(((DomPath)this.get_DomPath().Clone()));
        }
        _retVal = attr;
        return _retVal;
    }

    /**
     * Composes a readable form in three steps: a locator chosen by priority (first path query,
     * then a non-Empty frame id, then the DCLAddress, else a fixed text), an optional dot and
     * attribute name, an optional key suffix, and finally a closing parenthesis. For path query
     * div#a, attribute class and parse key 7 the result is ((div#a).class [key=7]).
     */
    public String toString() {
        String exp = null;
        String _retVal = null;
        Guid frameId = new Guid();
        Object[] oa$ = null;
        // The path wins even when a frame id is also set, as it is after the path branch of the
        // element constructor.
        if ((this.get_DomPath() != null) && (this.get_DomPath().get_Count() > 0)) {
            exp = StringStaticWrapper.Concat("((", this.get_DomPath().get_Item(0).get_Query(), ")");
        }
        else if (Guid.op_Inequality(this.get_FrameId(), ((Guid)Guid.Empty.__Clone__()))) {
            frameId = this.get_FrameId();
            exp = StringStaticWrapper.Concat("Frame reference: ", frameId.toString());
        }
        else if (m_dclAddress != null) {
            exp = StringStaticWrapper.Concat("Attribute At(", ObjectStaticWrapper.toString(m_dclAddress), ")");
        }
        else {
            // With no locator at all, as after the no-argument constructor, the result begins with
            // this text and still gets the name, key and closing parenthesis steps below.
            exp = "Empty DOM attribute";
        }
        // A null name adds nothing, so the frame-only constructor's objects show only their
        // locator.
        if (this.get_Attribute() != null) {
            oa$ = new Object[3];
            oa$[0] = exp;
            oa$[1] = ".";
            oa$[2] = this.get_Attribute();
            exp = StringStaticWrapper.Concat((oa$));
        }
        // Zero, which the no-argument and frame-only constructors leave, and negative keys are not
        // printed.
        if (this.get_ParseKey() > 0) {
            oa$ = new Object[4];
            oa$[0] = exp;
            oa$[1] = " [key=";
            oa$[2] = Boxer.Box(this.get_ParseKey());
            oa$[3] = "]";
            exp = StringStaticWrapper.Concat((oa$));
        }
        // Appended in every branch, so the frame, address and empty forms also end with a closing
        // parenthesis.
        exp = StringStaticWrapper.Concat(exp, ")");
        _retVal = exp;
        return _retVal;
    }

    /**
     * Value equality holds only between references that both have a non-empty DomPath and agree on
     * the first path's query, the attribute name and the frame id; type, dynamic status, parse
     * keys, default value and any further paths are ignored, and objects located by DCLAddress or
     * frame only are equal just to themselves.
     */
    public boolean equals(Object obj) {
        Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute attr = null;
        boolean _retVal = false;
        // Any argument that is not a DomAttribute, null included, fails this cast-based test and
        // yields false.
        if ((((obj instanceof Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute) ? ((DomAttribute)obj) : null)) == null) {
            _retVal = false;
        }
        else if (obj == null) {
            _retVal = false;
        }
        else {
            attr = ((Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute)obj);
            // Identity is checked first, so an object without a path still equals itself.
            if (attr == this) {
                _retVal = true;
            }
            else if ((this.get_DomPath() != null) && (this.get_DomPath().get_Count() > 0) && (attr.get_DomPath() != null) && (attr.get_DomPath().get_Count() > 0)) {
                // Query and name are compared with the string equality operator and the frame ids
                // with the Guid operator; two references to query div#a, attribute class, in the
                // same frame compare equal even when their parse keys differ.
                _retVal = (StringStaticWrapper.op_Equality(this.get_DomPath().get_Item(0).get_Query(), attr.get_DomPath().get_Item(0).get_Query()) && StringStaticWrapper.op_Equality(this.get_Attribute(), attr.get_Attribute()) ? Guid.op_Equality(this.get_FrameId(), attr.get_FrameId()) : false);
            }
            else {
                // Reached when either side lacks a non-empty path, whatever their DCLAddress or
                // frame id.
                _retVal = false;
            }
        }
        return _retVal;
    }

    /**
     * Hashes the first path query and attribute name when a non-empty DOM path is present, and
     * otherwise delegates to the superclass hash.
     */
    public int hashCode() {
        int _retVal = 0;
        if ((this.get_DomPath() != null) && (this.get_DomPath().get_Count() > 0)) {
            // Leaves out the frame id that equals also checks, so equal objects still get the same
            // hash; references that differ only by frame collide, which the hashCode contract
            // allows.
            _retVal = java.util.Objects.hash(this.get_DomPath().get_Item(0).get_Query(), this.get_Attribute());
        }
        else {
            // Objects here are equal only to themselves, so the superclass hash, fixed for the
            // same object, keeps hashCode consistent with equals.
            _retVal = super.hashCode();
        }
        return _retVal;
    }

    /**
     * Returns the shared DomAttributeAttrib description when the runtime class is exactly
     * DomAttribute and null otherwise; the ClassNotFoundException in the signature can come only
     * from the Class.forName lookup.
     */
    public Type _GetType() throws ClassNotFoundException {
        Type _retType = null;
        boolean isInstanceOf = false;
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute");
        }
        // Compares Class objects by identity, so a same-named class from another class loader
        // would not match.
        isInstanceOf = (thisClass == this.getClass());
        if (isInstanceOf) {
            _retType = DomAttributeAttrib._INSTANCE;
        }
        return _retType;
    }

    /**
     * Unlike the public constructors it skips the explicit resets: only m_frameId is given a new
     * Guid, so m_dynamicStatus keeps the Java default 0 rather than 4 and every reference field
     * stays null.
     */
    public DomAttribute(ITypeable typeable) {
        super(typeable);
        // Replaces the Empty clone from the field initializer with a newly constructed Guid.
        m_frameId = new Guid();
    }

    /**
     * Type description for DomAttribute: the create*Data methods register methods, constructors,
     * properties, fields and the type itself with TypeInfo, and the methodAttr_N and propAttr_N
     * methods they name by string supply custom attributes on request. Each callback looks up its
     * attribute Type once and keeps it in its own static field.
     */
    public static class DomAttributeAttrib extends TypeInfo implements java.lang.Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * The single shared description returned by DomAttribute._GetType, built when this nested
         * class is initialized.
         */
        public static final DomAttributeAttrib _INSTANCE = new DomAttributeAttrib();
        /**
         * Each cache field below belongs to exactly one callback, though many hold the same
         * attribute type, and each is filled on that callback's first call.
         */
        private static Type xmlRootAttributeType; // For caching
        private static Type debuggerHiddenType1; // For caching
        private static Type debuggerHiddenType2; // For caching
        private static Type debuggerHiddenType3; // For caching
        private static Type debuggerHiddenType4; // For caching
        private static Type debuggerHiddenType5; // For caching
        private static Type debuggerHiddenType6; // For caching
        private static Type debuggerHiddenType7; // For caching
        private static Type debuggerHiddenType8; // For caching
        private static Type debuggerHiddenType9; // For caching
        private static Type debuggerHiddenType10; // For caching
        private static Type debuggerHiddenType11; // For caching
        private static Type debuggerHiddenType12; // For caching
        private static Type debuggerHiddenType13; // For caching
        private static Type debuggerHiddenType14; // For caching
        private static Type debuggerStepThroughType1; // For caching
        private static Type debuggerStepThroughType2; // For caching
        private static Type debuggerStepThroughType3; // For caching
        private static Type debuggerStepThroughType4; // For caching
        private static Type xmlAttributeType1; // For caching
        private static Type xmlAttributeType2; // For caching
        private static Type xmlAttributeType3; // For caching
        private static Type xmlAttributeType4; // For caching
        private static Type xmlAttributeType5; // For caching

        /**
         * Used to build _INSTANCE.
         */
        public DomAttributeAttrib() {
            super();
        }

        /**
         * Passes the ITypeable through to TypeInfo, as the matching constructor of the outer class
         * does.
         */
        public DomAttributeAttrib(ITypeable typeable) {
            super(typeable);
        }

        // Slot 0 of each parameter array describes the return value
        public void createMethodData() {
            // Getters describe only the return in slot 0; setters size their arrays at 2 and leave
            // slot 0 null because they return nothing, with the value parameter in slot 1 at
            // position 1.
            ParameterInfo[] getAttributeParams = new ParameterInfo[1];
            getAttributeParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // The fifth argument names the callback in this class that supplies this accessor's
            // custom attributes, so renaming a methodAttr_N method means changing the string here
            // too.
            this.addMethodData("get_Attribute", null, 2182, 0, "methodAttr_1", null, getAttributeParams);

            ParameterInfo[] setAttributeParams = new ParameterInfo[2];
            setAttributeParams[1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData("set_Attribute", null, 2182, 0, "methodAttr_2", null, setAttributeParams);

            ParameterInfo[] getDomPathParams = new ParameterInfo[1];
            getDomPathParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0);
            this.addMethodData("get_DomPath", null, 2182, 0, "methodAttr_3", null, getDomPathParams);

            ParameterInfo[] setDomPathParams = new ParameterInfo[2];
            setDomPathParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.DomPath", 1, 0);
            this.addMethodData("set_DomPath", null, 2182, 0, "methodAttr_4", null, setDomPathParams);

            ParameterInfo[] getDCLAddressParams = new ParameterInfo[1];
            getDCLAddressParams[0] = TypeInfo.createParameterInfo(null,
                            "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
            this.addMethodData("get_DCLAddress", null, 2182, 0, "methodAttr_5", null, getDCLAddressParams);

            ParameterInfo[] setDCLAddressParams = new ParameterInfo[2];
            setDCLAddressParams[1] = TypeInfo.createParameterInfo("value",
                            "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, 0);
            this.addMethodData("set_DCLAddress", null, 2182, 0, "methodAttr_6", null, setDCLAddressParams);

            ParameterInfo[] getFrameIdParams = new ParameterInfo[1];
            getFrameIdParams[0] = TypeInfo.createParameterInfo(null, "System.Guid", 0, 0);
            this.addMethodData("get_FrameId", null, 2182, 0, "methodAttr_7", null, getFrameIdParams);

            ParameterInfo[] setFrameIdParams = new ParameterInfo[2];
            setFrameIdParams[1] = TypeInfo.createParameterInfo("value", "System.Guid", 1, 0);
            this.addMethodData("set_FrameId", null, 2182, 0, "methodAttr_8", null, setFrameIdParams);

            ParameterInfo[] getTypeParams = new ParameterInfo[1];
            // The int-backed m_type is described under the name DomAttributeType rather than
            // System.Int32; DynamicStatus below is described as MutantType in the same way.
            getTypeParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.DomAttributeType", 0, 0);
            this.addMethodData("get_Type", null, 2182, 0, "methodAttr_9", null, getTypeParams);

            ParameterInfo[] setTypeParams = new ParameterInfo[2];
            setTypeParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.DomAttributeType", 1, 0);
            this.addMethodData("set_Type", null, 2182, 0, "methodAttr_10", null, setTypeParams);

            ParameterInfo[] getDynamicStatusParams = new ParameterInfo[1];
            getDynamicStatusParams[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.MutantType", 0, 0);
            this.addMethodData("get_DynamicStatus", null, 2182, 0, "methodAttr_11", null, getDynamicStatusParams);

            ParameterInfo[] setDynamicStatusParams = new ParameterInfo[2];
            setDynamicStatusParams[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.MutantType", 1, 0);
            this.addMethodData("set_DynamicStatus", null, 2182, 0, "methodAttr_12", null, setDynamicStatusParams);

            ParameterInfo[] getDefaultValueParams = new ParameterInfo[1];
            getDefaultValueParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            this.addMethodData("get_DefaultValue", null, 2182, 0, "methodAttr_13", null, getDefaultValueParams);

            ParameterInfo[] setDefaultValueParams = new ParameterInfo[2];
            setDefaultValueParams[1] = TypeInfo.createParameterInfo("value", "System.Object", 1, 0);
            this.addMethodData("set_DefaultValue", null, 2182, 0, "methodAttr_14", null, setDefaultValueParams);

            ParameterInfo[] getParseKeyParams = new ParameterInfo[1];
            getParseKeyParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            // The ParseKey and ChildParseKeys accessors point at methodAttr_15 to methodAttr_18,
            // which supply DebuggerStepThrough instead of the DebuggerHidden given to the earlier
            // accessors.
            this.addMethodData("get_ParseKey", null, 2182, 0, "methodAttr_15", null, getParseKeyParams);

            ParameterInfo[] setParseKeyParams = new ParameterInfo[2];
            setParseKeyParams[1] = TypeInfo.createParameterInfo("value", "System.Int32", 1, 0);
            this.addMethodData("set_ParseKey", null, 2182, 0, "methodAttr_16", null, setParseKeyParams);

            ParameterInfo[] getChildParseKeysParams = new ParameterInfo[1];
            getChildParseKeysParams[0] = TypeInfo.createParameterInfo(null, "System.Int32[]", 0, 0);
            this.addMethodData("get_ChildParseKeys", null, 2182, 0, "methodAttr_17", null, getChildParseKeysParams);

            ParameterInfo[] setChildParseKeysParams = new ParameterInfo[2];
            setChildParseKeysParams[1] = TypeInfo.createParameterInfo("value", "System.Int32[]", 1, 0);
            this.addMethodData("set_ChildParseKeys", null, 2182, 0, "methodAttr_18", null, setChildParseKeysParams);

            ParameterInfo[] getValueParams = new ParameterInfo[2];
            getValueParams[0] = TypeInfo.createParameterInfo(null, "System.Object", 0, 0);
            getValueParams[1] = TypeInfo.createParameterInfo("dclvm",
                            "Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine", 1, 0);
            // GetValue and the overrides after it use a different flags value from the accessors
            // and name no attribute callback; the argument of GetValue sits in slot 1.
            this.addMethodData("GetValue", null, 198, 0, null, null, getValueParams);

            ParameterInfo[] copyParams = new ParameterInfo[1];
            copyParams[0] = TypeInfo.createParameterInfo(null,
                            "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0, 0);
            this.addMethodData("Copy", null, 198, 0, null, null, copyParams);

            ParameterInfo[] toStringParams = new ParameterInfo[1];
            toStringParams[0] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            // The second argument maps the .NET member name to the Java method, here ToString to
            // toString; Equals and GetHashCode below map to equals and hashCode the same way.
            this.addMethodData("ToString", "toString", 198, 0, null, null, toStringParams);

            ParameterInfo[] equalsParams = new ParameterInfo[2];
            equalsParams[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
            equalsParams[1] = TypeInfo.createParameterInfo("obj", "System.Object", 1, 0);
            this.addMethodData("Equals", "equals", 198, 0, null, null, equalsParams);

            ParameterInfo[] hashCodeParams = new ParameterInfo[1];
            hashCodeParams[0] = TypeInfo.createParameterInfo(null, "System.Int32", 0, 0);
            this.addMethodData("GetHashCode", "hashCode", 198, 0, null, null, hashCodeParams);
        }

        /**
         * Registers the no-argument, element and frame-only constructors, each with slot 0 left
         * null and its parameters at positions 1 onward; the ITypeable constructor is not
         * registered.
         */
        public void createConstructorData() {
            // A one-element array holding only the null slot describes the empty parameter list.
            this.addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[1]);

            ParameterInfo[] elementCtorParams = new ParameterInfo[5];
            elementCtorParams[1] = TypeInfo.createParameterInfo("domElmt", "Prilafen.DataObjects.Dom.IDomElement", 1, 0);
            elementCtorParams[2] = TypeInfo.createParameterInfo("attribute", "System.String", 2, 0);
            elementCtorParams[3] = TypeInfo.createParameterInfo("frameId", "System.Guid", 3, 0);
            // The type parameter is described as DomAttributeType although the Java parameter is
            // an int.
            elementCtorParams[4] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.DomAttributeType", 4, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, elementCtorParams);

            ParameterInfo[] frameCtorParams = new ParameterInfo[3];
            frameCtorParams[1] = TypeInfo.createParameterInfo("frameId", "System.Guid", 1, 0);
            frameCtorParams[2] = TypeInfo.createParameterInfo("type", "Prilafen.DataObjects.DomAttributeType", 2, 0);
            this.addConstructorData(".ctor", 6278, 0, null, null, frameCtorParams);
        }

        /**
         * Binds each property name to its getter and setter names; the last argument names the
         * propAttr_N callback that gives Attribute, FrameId, Type, DynamicStatus and ParseKey
         * their XML attribute names, while DomPath, DCLAddress, DefaultValue and ChildParseKeys
         * name none.
         */
        public void createPropertyData() {
            this.addPropertyData("Attribute", "System.String", 0, "get_Attribute", "set_Attribute", null,
                            "propAttr_1");
            this.addPropertyData("DomPath", "Prilafen.DataObjects.Scripts.DomPath", 0, "get_DomPath", "set_DomPath",
                            null, null);
            this.addPropertyData("DCLAddress", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 0,
                            "get_DCLAddress", "set_DCLAddress", null, null);
            this.addPropertyData("FrameId", "System.Guid", 0, "get_FrameId", "set_FrameId", null, "propAttr_2");
            this.addPropertyData("Type", "Prilafen.DataObjects.DomAttributeType", 0, "get_Type", "set_Type", null,
                            "propAttr_3");
            this.addPropertyData("DynamicStatus", "Prilafen.DataObjects.MutantType", 0, "get_DynamicStatus",
                            "set_DynamicStatus", null, "propAttr_4");
            this.addPropertyData("DefaultValue", "System.Object", 0, "get_DefaultValue", "set_DefaultValue", null,
                            null);
            this.addPropertyData("ParseKey", "System.Int32", 0, "get_ParseKey", "set_ParseKey", null, "propAttr_5");
            this.addPropertyData("ChildParseKeys", "System.Int32[]", 0, "get_ChildParseKeys", "set_ChildParseKeys",
                            null, null);
        }

        /**
         * DomAttribute declares no events, so nothing is registered.
         */
        public void createEventData() {
        }

        /**
         * Lists the nine instance fields by their Java names, with the same type names as the
         * properties; the static thisClass cache is not listed.
         */
        public void createFieldData() {
            this.addFieldData("m_attribute", "System.String", 1, null);
            this.addFieldData("m_frameId", "System.Guid", 1, null);
            this.addFieldData("m_domPath", "Prilafen.DataObjects.Scripts.DomPath", 1, null);
            this.addFieldData("m_dclAddress", "Prilafen.DataObjects.Dom.DynamicContentLanguage.RightSide", 1, null);
            this.addFieldData("m_type", "Prilafen.DataObjects.DomAttributeType", 1, null);
            this.addFieldData("m_dynamicStatus", "Prilafen.DataObjects.MutantType", 1, null);
            this.addFieldData("m_value", "System.Object", 1, null);
            this.addFieldData("m_parseKey", "System.Int32", 1, null);
            this.addFieldData("m_childParseKeys", "System.Int32[]", 1, null);
        }

        /**
         * Records the full class name together with the short name DomAttribute.
         */
        public void createTypeData() {
            this.addTypeData("Prilafen.DataObjects.Dom.DynamicContentLanguage.DomAttribute", "Framework", 1048833,
                            "DomAttribute");
        }

        // Custom attributes of the type itself
        public Object[] DomAttribute(Type attribType, boolean isDefined) {
            // Every attribute callback follows one rule: it returns a one-slot array holding a new
            // attribute instance when isDefined is false, boxed true when isDefined is true, and
            // null when the requested type is not assignable from the supplied attribute type.
            // Here the supplied attribute is an XmlRootAttribute named DomAttribute with a fixed
            // namespace.
            try {
                Object[] attributes = new Object[1];

                if (xmlRootAttributeType == null) {
                    // The .NET name is mapped to a Java class name, loaded and turned into a Type
                    // once, then reused by later calls.
                    xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }

                // Assignability is tested from the requested type, so a request for
                // XmlRootAttribute itself or for one of its base types matches.
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) {
                    if (!isDefined) {
                        // A new attribute object is made on each call, so separate callers never
                        // share one instance.
                        attributes[0] = new XmlRootAttribute("DomAttribute");
                        ((XmlRootAttribute)attributes[0]).set_Namespace("http://www.scripts.example/Script/3000/");
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                // Checked exceptions such as ClassNotFoundException from the lookup are passed on
                // unwrapped.
                throw rethrow(thrown);
            }
        }

        // get_Attribute
        public Object[] methodAttr_1(Type attribType, boolean isDefined) {
            // Supplies DebuggerHiddenAttribute for get_Attribute under the same rule as the
            // type-level callback; methodAttr_2 to methodAttr_14 repeat this body for the other
            // accessors, each with its own cache field.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType1 == null) {
                    debuggerHiddenType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType1))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_Attribute
        public Object[] methodAttr_2(Type attribType, boolean isDefined) {
            // Registered for set_Attribute; a request for an unrelated attribute type leaves the
            // returned slot null.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType2 == null) {
                    debuggerHiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType2))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_DomPath
        public Object[] methodAttr_3(Type attribType, boolean isDefined) {
            // Registered for get_DomPath; with isDefined true it answers boxed true instead of
            // building an attribute.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType3 == null) {
                    debuggerHiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType3))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_DomPath
        public Object[] methodAttr_4(Type attribType, boolean isDefined) {
            // Registered for set_DomPath and cached in debuggerHiddenType4 after the first call.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType4 == null) {
                    debuggerHiddenType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType4))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_DCLAddress
        public Object[] methodAttr_5(Type attribType, boolean isDefined) {
            // Registered for get_DCLAddress; each call without isDefined returns a new
            // DebuggerHiddenAttribute.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType5 == null) {
                    debuggerHiddenType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType5))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_DCLAddress
        public Object[] methodAttr_6(Type attribType, boolean isDefined) {
            // Registered for set_DCLAddress with the same one-slot result.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType6 == null) {
                    debuggerHiddenType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType6))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_FrameId
        public Object[] methodAttr_7(Type attribType, boolean isDefined) {
            // Registered for get_FrameId, separate from propAttr_2, which serves the FrameId
            // property.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType7 == null) {
                    debuggerHiddenType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType7))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_FrameId
        public Object[] methodAttr_8(Type attribType, boolean isDefined) {
            // Registered for set_FrameId and cached in debuggerHiddenType8.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType8 == null) {
                    debuggerHiddenType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType8))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_Type
        public Object[] methodAttr_9(Type attribType, boolean isDefined) {
            // Registered for get_Type, separate from propAttr_3, which serves the Type property.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType9 == null) {
                    debuggerHiddenType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType9))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_Type
        public Object[] methodAttr_10(Type attribType, boolean isDefined) {
            // Registered for set_Type and cached in debuggerHiddenType10.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType10 == null) {
                    debuggerHiddenType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType10))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_DynamicStatus
        public Object[] methodAttr_11(Type attribType, boolean isDefined) {
            // Registered for get_DynamicStatus, separate from propAttr_4, which serves the
            // DynamicStatus property.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType11 == null) {
                    debuggerHiddenType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType11))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_DynamicStatus
        public Object[] methodAttr_12(Type attribType, boolean isDefined) {
            // Registered for set_DynamicStatus and cached in debuggerHiddenType12.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType12 == null) {
                    debuggerHiddenType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType12))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_DefaultValue
        public Object[] methodAttr_13(Type attribType, boolean isDefined) {
            // Registered for get_DefaultValue; the DefaultValue property itself names no attribute
            // callback.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType13 == null) {
                    debuggerHiddenType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType13))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_DefaultValue
        public Object[] methodAttr_14(Type attribType, boolean isDefined) {
            // Registered for set_DefaultValue, the last accessor given DebuggerHiddenAttribute.
            try {
                Object[] attributes = new Object[1];

                if (debuggerHiddenType14 == null) {
                    debuggerHiddenType14 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType14))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerHiddenAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_ParseKey
        public Object[] methodAttr_15(Type attribType, boolean isDefined) {
            // Gives get_ParseKey DebuggerStepThroughAttribute rather than DebuggerHiddenAttribute;
            // methodAttr_16 to methodAttr_18 do the same for the other key accessors.
            try {
                Object[] attributes = new Object[1];

                if (debuggerStepThroughType1 == null) {
                    debuggerStepThroughType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughType1))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerStepThroughAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_ParseKey
        public Object[] methodAttr_16(Type attribType, boolean isDefined) {
            // Registered for set_ParseKey and cached in debuggerStepThroughType2.
            try {
                Object[] attributes = new Object[1];

                if (debuggerStepThroughType2 == null) {
                    debuggerStepThroughType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughType2))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerStepThroughAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // get_ChildParseKeys
        public Object[] methodAttr_17(Type attribType, boolean isDefined) {
            // Registered for get_ChildParseKeys; the ChildParseKeys property names no attribute
            // callback.
            try {
                Object[] attributes = new Object[1];

                if (debuggerStepThroughType3 == null) {
                    debuggerStepThroughType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughType3))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerStepThroughAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // set_ChildParseKeys
        public Object[] methodAttr_18(Type attribType, boolean isDefined) {
            // Registered for set_ChildParseKeys and cached in debuggerStepThroughType4.
            try {
                Object[] attributes = new Object[1];

                if (debuggerStepThroughType4 == null) {
                    debuggerStepThroughType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerStepThroughAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(debuggerStepThroughType4))) {
                    if (!isDefined) {
                        attributes[0] = new DebuggerStepThroughAttribute();
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Attribute property
        public Object[] propAttr_1(Type attribType, boolean isDefined) {
            // Serves the Attribute property: a new XmlAttributeAttribute named attribute when
            // isDefined is false, boxed true when it is true, and a null slot for unrelated types.
            try {
                Object[] attributes = new Object[1];

                if (xmlAttributeType1 == null) {
                    xmlAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType1))) {
                    if (!isDefined) {
                        attributes[0] = new XmlAttributeAttribute("attribute");
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // FrameId property
        public Object[] propAttr_2(Type attribType, boolean isDefined) {
            // Serves the FrameId property with the XML attribute name frameId.
            try {
                Object[] attributes = new Object[1];

                if (xmlAttributeType2 == null) {
                    xmlAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType2))) {
                    if (!isDefined) {
                        attributes[0] = new XmlAttributeAttribute("frameId");
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Type property
        public Object[] propAttr_3(Type attribType, boolean isDefined) {
            // Serves the Type property with the XML attribute name type.
            try {
                Object[] attributes = new Object[1];

                if (xmlAttributeType3 == null) {
                    xmlAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType3))) {
                    if (!isDefined) {
                        attributes[0] = new XmlAttributeAttribute("type");
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // DynamicStatus property
        public Object[] propAttr_4(Type attribType, boolean isDefined) {
            // Serves the DynamicStatus property, whose XML attribute name is dynamic rather than
            // the property name.
            try {
                Object[] attributes = new Object[1];

                if (xmlAttributeType4 == null) {
                    xmlAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType4))) {
                    if (!isDefined) {
                        attributes[0] = new XmlAttributeAttribute("dynamic");
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // ParseKey property
        public Object[] propAttr_5(Type attribType, boolean isDefined) {
            // Serves the ParseKey property with the XML attribute name key.
            try {
                Object[] attributes = new Object[1];

                if (xmlAttributeType5 == null) {
                    xmlAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                }

                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType5))) {
                    if (!isDefined) {
                        attributes[0] = new XmlAttributeAttribute("key");
                    }
                    else if (attribType != null) {
                        attributes[0] = Boxer.Box(true);
                    }
                }

                return attributes;
            }
            catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to the type variable is unchecked and erased, so nothing is checked at run
            // time and the original throwable is thrown as it is; T is inferred as
            // RuntimeException at each call site, so callers need no throws clause, and the
            // RuntimeException return type only lets them write throw rethrow(thrown), which ends
            // the catch block for the compiler even though this method never returns normally.
            throw (T) thrown;
        }
    }
}
