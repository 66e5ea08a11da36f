/*
 * Models one HTML form control as a testable script object. The constructors fill name, id,
 * accept, type, value and a derived check state from a DOM element. Clone and the copy constructor
 * duplicate an element and give the copy its own locator path. DataIsEqual compares two controls
 * by name alone, after filters taken from the options service. The nested FormElementAttrib
 * registers the class's methods, constructors, properties, fields and type by name; its builder
 * methods create the attributes that mark accessors as debugger-hidden and map properties to XML
 * attributes under an XML root. _GetType hands out the single shared FormElementAttrib instance.
 */
package Prilafen.DataObjects.Scripts.Web.Testable;

import Prilafen.DataObjects.Dom.IDomElement;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.TestableObject;
import Prilafen.Services.IOptions;
import Prilafen.Utilities.UtilStrings;

import clr.System.ObjectStaticWrapper;
import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlAttributeAttribute;
import system.Xml.Serialization.XmlRootAttribute;

public class FormElement extends TestableObject implements Cloneable, ITypeableImplementable {

    public static final long serialVersionUID = 13303790L;

    public static final long versionSignature = 1592598101L;

    /**
     * These attribute-name constants hold the same strings that the element constructor passes as
     * literals. Editing a constant therefore does not change which DOM attribute is read.
     */
    private static final String PROPERTY_TYPE = "elttype";

    private static final String ATTRIBUTE_CHECKED = "checked";

    private static final String ATTRIBUTE_DISABLED = "disabled";

    private static final String ATTRIBUTE_ACCEPT = "accept";

    private static final String ATTRIBUTE_TYPE = "type";

    private static final String ATTRIBUTE_NAME = "name";

    private static final String ATTRIBUTE_VALUE = "value";

    private static final String ATTRIBUTE_ID = "id";

    /**
     * The only public type constants. The element constructor compares against the literal "radio"
     * rather than this field.
     */
    public static final String TYPE_RADIO = "radio";

    public static final String TYPE_IMAGE = "image";

    /**
     * These are the three values the element constructor can assign to m_state. set_State stores
     * any string without checking it against them.
     */
    private static final String STATE_CHECKED = "checked";

    private static final String STATE_UNCHECKED = "unchecked";

    private static final String STATE_DISABLED = "disabled";

    /**
     * Set to "text" by the no-argument and element constructors when no type attribute exists. It
     * is null only after the ITypeable constructor or set_Type(null).
     */
    private String m_type;

    private String m_accept;

    /**
     * No constructor reads this from a DOM element; it changes only through set_ElementType or by
     * copying. It is serialized under the XML attribute name "element".
     */
    private String m_elttype;

    /**
     * The one field DataIsEqual compares, and the value ExistenceAttributeValue reports.
     */
    private String m_name;

    private String m_id;

    private String m_value;

    /**
     * The no-argument and element constructors create a fresh DomPath and the copy constructor
     * clones one. set_Locator and get_Locator share the reference with the caller instead of
     * copying it.
     */
    private DomPath m_locator;

    /**
     * Null for any type other than checkbox or radio when built from an element. The no-argument
     * constructor also leaves it null.
     */
    private String m_state;

    /**
     * Starts with an empty path and type "text". Name, id, accept, value, element type and state
     * all stay null.
     */
    public FormElement() {
        m_locator = newDomPath();
        m_type = "text";
    }

    /**
     * Copy constructor used by Clone. The locator is cloned so that changing the copy's path never
     * alters the original. The state is copied along with the other fields.
     */
    public FormElement(FormElement other) {
        super(other);
        m_name = other.m_name;
        m_type = other.m_type;
        m_id = other.m_id;
        m_value = other.m_value;
        m_elttype = other.m_elttype;
        m_accept = other.m_accept;
        m_state = other.m_state;
        // The path is read through get_Locator, so a source whose locator is null, such as one
        // built by the ITypeable constructor with no set_Locator call, makes this line throw.
        m_locator = (DomPath) other.get_Locator().Clone();
    }

    /**
     * Each attribute is copied only when the element contains it, so a missing attribute leaves
     * its field null. The exception is type, which falls back to "text". The element type is never
     * read from the DOM.
     */
    public FormElement(IDomElement element) {
        m_locator = newDomPath();
        if (element.Contains("name"))
            m_name = ObjectStaticWrapper.toString(element.GetAttribute("name"));
        if (element.Contains("id"))
            m_id = ObjectStaticWrapper.toString(element.GetAttribute("id"));
        if (element.Contains("accept"))
            m_accept = ObjectStaticWrapper.toString(element.GetAttribute("accept"));
        if (element.Contains("type"))
            m_type = ObjectStaticWrapper.toString(element.GetAttribute("type"));
        else
            m_type = "text";
        // State is derived only for checkbox and radio types, and "checked" is tested before
        // "disabled". For example, a radio input carrying both attributes gets "checked", one with
        // only disabled gets "disabled", and one with neither gets "unchecked". A text input gets
        // null whatever attributes it has.
        if (StringStaticWrapper.op_Equality(m_type, "checkbox") || StringStaticWrapper.op_Equality(m_type, "radio"))
            if (element.Contains("checked"))
                m_state = "checked";
            else
            if (element.Contains("disabled"))
                m_state = "disabled";
            else
                m_state = "unchecked";
        else
            m_state = null;
        // Value is read after the type and state logic, so its presence has no effect on the
        // derived state.
        if (element.Contains("value"))
            m_value = ObjectStaticWrapper.toString(element.GetAttribute("value"));
    }

    /**
     * Delegates to the copy constructor. The strings are shared references, while the locator is a
     * separate clone.
     */
    public Object Clone() {
        Object result = null;
        result = newFormElement(this);
        return result;
    }

    public String get_Name() {
        String result = null;
        result = m_name;
        return result;
    }

    public void set_Name(String value) {
        m_name = value;
    }

    public String get_ElementType() {
        String result = null;
        result = m_elttype;
        return result;
    }

    public void set_ElementType(String value) {
        m_elttype = value;
    }

    public String get_Accept() {
        String result = null;
        result = m_accept;
        return result;
    }

    public void set_Accept(String value) {
        m_accept = value;
    }

    public String get_Type() {
        String result = null;
        result = m_type;
        return result;
    }

    /**
     * Changing the type does not recompute the state. A radio element switched to "text" keeps a
     * state such as "checked".
     */
    public void set_Type(String value) {
        m_type = value;
    }

    public String get_Id() {
        String result = null;
        result = m_id;
        return result;
    }

    public void set_Id(String value) {
        m_id = value;
    }

    public String get_Value() {
        String result = null;
        result = m_value;
        return result;
    }

    public void set_Value(String value) {
        m_value = value;
    }

    public String get_State() {
        String result = null;
        result = m_state;
        return result;
    }

    /**
     * Not validated, so values other than checked, unchecked and disabled are stored as given.
     */
    public void set_State(String value) {
        m_state = value;
    }

    /**
     * Returns the live path, so edits made through the result change this element's locator.
     */
    public DomPath get_Locator() {
        DomPath result = null;
        result = m_locator;
        return result;
    }

    /**
     * Stores the caller's path without copying it; a later Clone of this element still clones it.
     */
    public void set_Locator(DomPath value) {
        m_locator = value;
    }

    /**
     * Equality depends only on the names after filtering. Type, id, value, state, accept, element
     * type and locator are ignored, so two inputs named "q" with different values compare equal.
     * The cast throws ClassCastException when obj is a TestableObject of another class.
     */
    public boolean DataIsEqual(TestableObject obj, IOptions optionsService) {
        String thisName = null;
        String otherName = null;
        FormElement otherObject = null;
        boolean result = false;
        // Both wrappers start out holding null; ApplyCompExclusions is given them as its output,
        // and the processed names are read back from them below.
        ObjectRefWrapper thisNameRef = Boxer.Box(thisName);
        ObjectRefWrapper otherNameRef = Boxer.Box(otherName);
        otherObject = (FormElement) obj;
        // Both sides are filtered with the same two option strings, 272 and 273, so whatever the
        // exclusions remove is removed from each name alike before the comparison.
        UtilStrings.ApplyCompExclusions(m_name, optionsService.GetOptionString(272), optionsService.GetOptionString(273), thisNameRef);
        UtilStrings.ApplyCompExclusions(otherObject.get_Name(), optionsService.GetOptionString(272), optionsService.GetOptionString(273), otherNameRef);
        // Compares the two filtered names, not the raw fields.
        result = StringStaticWrapper.op_Equality((String) thisNameRef.getValue(), (String) otherNameRef.getValue());
        return result;
    }

    /**
     * Paired with ExistenceAttributeValue: the element is identified by the attribute NAME with
     * the current name. A null name yields a null value.
     */
    public String ExistenceAttributeName() {
        String result = null;
        result = "NAME";
        return result;
    }

    public String ExistenceAttributeValue() {
        String result = null;
        result = m_name;
        return result;
    }

    /**
     * Caches the Class object for this exact type after the first _GetType call.
     */
    private static Class thisClass;

    // Type metadata is only returned for exact instances of this class, not subclasses.
    public Type _GetType() throws ClassNotFoundException {
        // The lookup runs on the first call only; later calls reuse the cached class.
        if (thisClass == null)
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.Testable.FormElement");
        return thisClass != getClass() ? null : FormElementAttrib._INSTANCE;
    }

    /**
     * Only passes the typeable to the base class. Locator and type stay null here, unlike the
     * other constructors, so a locator must be set before Clone or the copy constructor is used on
     * this instance.
     */
    public FormElement(ITypeable typeable) {
        super(typeable);
    }

    /**
     * Factory used by the no-argument and element constructors to create their starting path.
     */
    public static DomPath newDomPath() {
        return new DomPath();
    }

    /**
     * Factory used by Clone to run the copy constructor.
     */
    public static FormElement newFormElement(FormElement formelement) {
        return new FormElement(formelement);
    }

    /**
     * Metadata for FormElement. The create methods register members by name, and each builder
     * method returns a one-element array holding either the attribute instance or, when allowEmpty
     * is set, boxed true. The slot stays null when the requested type cannot take the attribute.
     */
    public static class FormElementAttrib extends TypeInfo implements Cloneable {

        public static final long serialVersionUID = 13303790L;

        public static final long versionSignature = 1592598101L;

        /**
         * One lazily filled Type cache per builder method. The DebuggerHidden caches are numbered
         * in the same order as methodAttr_2 to methodAttr_17, and the XmlAttribute caches in the
         * order of propAttr_1 to propAttr_7.
         */
        private static Type xmlRootAttributeType;

        private static Type debuggerHiddenType1;

        private static Type debuggerHiddenType2;

        private static Type debuggerHiddenType3;

        private static Type debuggerHiddenType4;

        private static Type debuggerHiddenType5;

        private static Type debuggerHiddenType6;

        private static Type debuggerHiddenType7;

        private static Type debuggerHiddenType8;

        private static Type debuggerHiddenType9;

        private static Type debuggerHiddenType10;

        private static Type debuggerHiddenType11;

        private static Type debuggerHiddenType12;

        private static Type debuggerHiddenType13;

        private static Type debuggerHiddenType14;

        private static Type debuggerHiddenType15;

        private static Type debuggerHiddenType16;

        private static Type xmlAttributeType1;

        private static Type xmlAttributeType2;

        private static Type xmlAttributeType3;

        private static Type xmlAttributeType4;

        private static Type xmlAttributeType5;

        private static Type xmlAttributeType6;

        private static Type xmlAttributeType7;

        /**
         * Created once during class initialization; it is the object _GetType returns for exact
         * FormElement instances.
         */
        public static final FormElementAttrib _INSTANCE = newFormElementAttrib();

        public FormElementAttrib() {
        }

        /**
         * In each parameter array, slot 0 describes the return value with a null name at position
         * 0, or is null for a void method, and parameters follow at positions 1 and up. The fifth
         * argument equals the name of the builder below that supplies the method's attribute, or
         * is null when the method has none.
         */
        public void createMethodData() {
            Object pinfos = null;
            Object minfo = null;
            Object dmargs = null;
            Object cmargs = null;
            Object dmdms = null;
            Object dmdns = null;
            Object dmdis = null;
            Object tinfo = null;
            Object fi = null;
            Object dhf = null;
            Object xr = null;
            Object fi1 = null;
            Object safe = null;
            Object li = null;
            Object ea = null;
            Object ra = null;
            Object pi = null;
            Object pi1 = null;
            Object pi2 = null;
            Object pi3 = null;
            // Clone, DataIsEqual and the two existence methods are registered with no attribute
            // builder.
            addMethodData("Clone", null, 198, 0, null, null, new ParameterInfo[] {
                    createParameterInfo(null, "System.Object", 0, 0)
                }   
            );
            // The sixteen accessors map in declaration order to methodAttr_2 through
            // methodAttr_17, from get_Name to set_Locator.
            addMethodData("get_Name", null, 2182, 0, "methodAttr_2", null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            // Setters have a null slot 0 because they return nothing, followed by their single
            // "value" parameter at position 1.
            addMethodData("set_Name", null, 2182, 0, "methodAttr_3", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "System.String", 1, 0)
                }   
            );
            addMethodData("get_ElementType", null, 2182, 0, "methodAttr_4", null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            addMethodData("set_ElementType", null, 2182, 0, "methodAttr_5", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "System.String", 1, 0)
                }   
            );
            addMethodData("get_Accept", null, 2182, 0, "methodAttr_6", null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            addMethodData("set_Accept", null, 2182, 0, "methodAttr_7", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "System.String", 1, 0)
                }   
            );
            addMethodData("get_Type", null, 2182, 0, "methodAttr_8", null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            addMethodData("set_Type", null, 2182, 0, "methodAttr_9", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "System.String", 1, 0)
                }   
            );
            addMethodData("get_Id", null, 2182, 0, "methodAttr_10", null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            addMethodData("set_Id", null, 2182, 0, "methodAttr_11", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "System.String", 1, 0)
                }   
            );
            addMethodData("get_Value", null, 2182, 0, "methodAttr_12", null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            addMethodData("set_Value", null, 2182, 0, "methodAttr_13", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "System.String", 1, 0)
                }   
            );
            addMethodData("get_State", null, 2182, 0, "methodAttr_14", null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            addMethodData("set_State", null, 2182, 0, "methodAttr_15", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "System.String", 1, 0)
                }   
            );
            addMethodData("get_Locator", null, 2182, 0, "methodAttr_16", null, new ParameterInfo[] {
                    createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0)
                }   
            );
            addMethodData("set_Locator", null, 2182, 0, "methodAttr_17", null, new ParameterInfo[] {
                    null, createParameterInfo("value", "Prilafen.DataObjects.Scripts.DomPath", 1, 0)
                }   
            );
            // Example of a multi-parameter entry: Boolean return at position 0, then obj at 1 and
            // optionsService at 2.
            addMethodData("DataIsEqual", null, 198, 0, null, null, new ParameterInfo[] {
                    createParameterInfo(null, "System.Boolean", 0, 0), createParameterInfo("obj", "Prilafen.DataObjects.Scripts.TestableObject", 1, 0), createParameterInfo("optionsService", "Prilafen.Services.IOptions", 2, 0)
                }   
            );
            addMethodData("ExistenceAttributeName", null, 198, 0, null, null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
            addMethodData("ExistenceAttributeValue", null, 198, 0, null, null, new ParameterInfo[] {
                    createParameterInfo(null, "System.String", 0, 0)
                }   
            );
        }

        /**
         * Registers three constructors: no-argument, copy (from FormElement) and element (from
         * IDomElement). Each has a null return slot, and the ITypeable constructor has no entry.
         */
        public void createConstructorData() {
            Object dmargs = null;
            Object dmdis = null;
            Object dmdms = null;
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null
                }   
            );
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null, createParameterInfo("f", "Prilafen.DataObjects.Scripts.Web.Testable.FormElement", 1, 0)
                }   
            );
            addConstructorData(".ctor", 6278, 0, null, null, new ParameterInfo[] {
                    null, createParameterInfo("t", "Prilafen.DataObjects.Dom.IDomElement", 1, 0)
                }   
            );
        }

        /**
         * Each property names its getter and setter by string, plus the builder that gives its XML
         * attribute name.
         */
        public void createPropertyData() {
            addPropertyData("Name", "System.String", 0, "get_Name", "set_Name", null, "propAttr_1");
            addPropertyData("ElementType", "System.String", 0, "get_ElementType", "set_ElementType", null, "propAttr_2");
            addPropertyData("Accept", "System.String", 0, "get_Accept", "set_Accept", null, "propAttr_3");
            addPropertyData("Type", "System.String", 0, "get_Type", "set_Type", null, "propAttr_4");
            addPropertyData("Id", "System.String", 0, "get_Id", "set_Id", null, "propAttr_5");
            addPropertyData("Value", "System.String", 0, "get_Value", "set_Value", null, "propAttr_6");
            addPropertyData("State", "System.String", 0, "get_State", "set_State", null, "propAttr_7");
            // Locator is the only property registered with no attribute builder, so it gets no
            // XmlAttribute mapping.
            addPropertyData("Locator", "Prilafen.DataObjects.Scripts.DomPath", 0, "get_Locator", "set_Locator", null, null);
        }

        /**
         * FormElement declares no events, so nothing is registered.
         */
        public void createEventData() {
        }

        /**
         * Registers the 13 string constants followed by the 8 instance fields, with flag values
         * passed as given. serialVersionUID, versionSignature and thisClass have no entries.
         */
        public void createFieldData() {
            addFieldData("PROPERTY_TYPE", "System.String", 32849, null);
            addFieldData("ATTRIBUTE_CHECKED", "System.String", 32849, null);
            addFieldData("ATTRIBUTE_DISABLED", "System.String", 32849, null);
            addFieldData("ATTRIBUTE_ACCEPT", "System.String", 32849, null);
            addFieldData("ATTRIBUTE_TYPE", "System.String", 32849, null);
            addFieldData("ATTRIBUTE_NAME", "System.String", 32849, null);
            addFieldData("ATTRIBUTE_VALUE", "System.String", 32849, null);
            addFieldData("ATTRIBUTE_ID", "System.String", 32849, null);
            addFieldData("TYPE_RADIO", "System.String", 32854, null);
            addFieldData("TYPE_IMAGE", "System.String", 32854, null);
            addFieldData("STATE_CHECKED", "System.String", 32849, null);
            addFieldData("STATE_UNCHECKED", "System.String", 32849, null);
            addFieldData("STATE_DISABLED", "System.String", 32849, null);
            addFieldData("m_type", "System.String", 1, null);
            addFieldData("m_accept", "System.String", 1, null);
            addFieldData("m_elttype", "System.String", 1, null);
            addFieldData("m_name", "System.String", 1, null);
            addFieldData("m_id", "System.String", 1, null);
            addFieldData("m_value", "System.String", 1, null);
            addFieldData("m_locator", "Prilafen.DataObjects.Scripts.DomPath", 1, null);
            addFieldData("m_state", "System.String", 1, null);
        }

        public void createTypeData() {
            // Records the full class name, the "Framework" label, the type flags and the short
            // name "FormElement".
            addTypeData("Prilafen.DataObjects.Scripts.Web.Testable.FormElement", "Framework", 0x100001, "FormElement");
        }

        /**
         * Type-level builder: an XmlRoot attribute with element name "FormElement" and a fixed
         * namespace.
         */
        public Object[] FormElement(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlRootAttributeType == null)
                    xmlRootAttributeType = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                // The attribute is produced only when the requested type is XmlRootAttribute
                // itself or one of its supertypes.
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootAttributeType))) {
                    // When allowEmpty is set, boxed true stands in for the attribute as a presence
                    // answer and no attribute object is built.
                    if (!allowEmpty) {
                        retarr[0] = newXmlRootAttribute("FormElement");
                        ((XmlRootAttribute) retarr[0]).set_Namespace("http://www.scripts.example/Script/3000/");
                    } else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                // The array always has length one, even when no attribute applies.
                return retarr;
            } catch (Throwable ___t) {
                // Any failure, including ClassNotFoundException from the lookup, is rethrown
                // unchanged without being declared.
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_Name; it follows the same request-type and allowEmpty
         * flow as the XmlRoot builder.
         */
        public Object[] methodAttr_2(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType1 == null)
                    debuggerHiddenType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType1))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_Name, using the second cache.
         */
        public Object[] methodAttr_3(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType2 == null)
                    debuggerHiddenType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType2))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_ElementType.
         */
        public Object[] methodAttr_4(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType3 == null)
                    debuggerHiddenType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType3))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_ElementType.
         */
        public Object[] methodAttr_5(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType4 == null)
                    debuggerHiddenType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType4))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_Accept.
         */
        public Object[] methodAttr_6(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType5 == null)
                    debuggerHiddenType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType5))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_Accept.
         */
        public Object[] methodAttr_7(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType6 == null)
                    debuggerHiddenType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType6))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_Type.
         */
        public Object[] methodAttr_8(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType7 == null)
                    debuggerHiddenType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType7))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_Type.
         */
        public Object[] methodAttr_9(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType8 == null)
                    debuggerHiddenType8 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType8))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_Id.
         */
        public Object[] methodAttr_10(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType9 == null)
                    debuggerHiddenType9 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType9))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_Id.
         */
        public Object[] methodAttr_11(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType10 == null)
                    debuggerHiddenType10 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType10))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_Value.
         */
        public Object[] methodAttr_12(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType11 == null)
                    debuggerHiddenType11 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType11))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_Value.
         */
        public Object[] methodAttr_13(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType12 == null)
                    debuggerHiddenType12 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType12))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_State.
         */
        public Object[] methodAttr_14(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType13 == null)
                    debuggerHiddenType13 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType13))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_State.
         */
        public Object[] methodAttr_15(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType14 == null)
                    debuggerHiddenType14 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType14))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for get_Locator.
         */
        public Object[] methodAttr_16(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType15 == null)
                    debuggerHiddenType15 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType15))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * DebuggerHidden builder for set_Locator, the last accessor registered in
         * createMethodData.
         */
        public Object[] methodAttr_17(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (debuggerHiddenType16 == null)
                    debuggerHiddenType16 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(debuggerHiddenType16))) {
                    if (!allowEmpty)
                        retarr[0] = newDebuggerHiddenAttribute();
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * XML mapping for Name, serialized under the attribute name "name".
         */
        public Object[] propAttr_1(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlAttributeType1 == null)
                    xmlAttributeType1 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType1))) {
                    if (!allowEmpty)
                        retarr[0] = newXmlAttributeAttribute("name");
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * XML mapping for ElementType, serialized as "element" rather than under its own field or
         * property name.
         */
        public Object[] propAttr_2(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlAttributeType2 == null)
                    xmlAttributeType2 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType2))) {
                    if (!allowEmpty)
                        retarr[0] = newXmlAttributeAttribute("element");
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * XML mapping for Accept, serialized as "accept".
         */
        public Object[] propAttr_3(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlAttributeType3 == null)
                    xmlAttributeType3 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType3))) {
                    if (!allowEmpty)
                        retarr[0] = newXmlAttributeAttribute("accept");
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * XML mapping for Type, serialized as "inputType" rather than "type", so XML written with
         * this metadata never holds a "type" attribute for it.
         */
        public Object[] propAttr_4(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlAttributeType4 == null)
                    xmlAttributeType4 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType4))) {
                    if (!allowEmpty)
                        retarr[0] = newXmlAttributeAttribute("inputType");
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * XML mapping for Id, serialized as "id".
         */
        public Object[] propAttr_5(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlAttributeType5 == null)
                    xmlAttributeType5 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType5))) {
                    if (!allowEmpty)
                        retarr[0] = newXmlAttributeAttribute("id");
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * XML mapping for Value, serialized as "value".
         */
        public Object[] propAttr_6(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlAttributeType6 == null)
                    xmlAttributeType6 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType6))) {
                    if (!allowEmpty)
                        retarr[0] = newXmlAttributeAttribute("value");
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * XML mapping for State, serialized as "state".
         */
        public Object[] propAttr_7(Type type, boolean allowEmpty) {
            try {
                Object xar = null;
                Object retarr[] = new Object[1];
                if (xmlAttributeType7 == null)
                    xmlAttributeType7 = Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlAttributeAttribute")));
                if (type.IsAssignableFrom(Type.GetTypeFromHandle(xmlAttributeType7))) {
                    if (!allowEmpty)
                        retarr[0] = newXmlAttributeAttribute("state");
                    else
                    if (type != null)
                        retarr[0] = Boxer.Box(true);
                }
                return retarr;
            } catch (Throwable ___t) {
                throw rethrow(___t);
            }
        }

        /**
         * Passes the typeable to TypeInfo without registering anything itself.
         */
        public FormElementAttrib(ITypeable typeable) {
            super(typeable);
        }

        /**
         * Factory used to build _INSTANCE.
         */
        public static FormElementAttrib newFormElementAttrib() {
            return new FormElementAttrib();
        }

        /**
         * Factory for the XmlRoot attribute; the builder sets its namespace afterwards.
         */
        public static XmlRootAttribute newXmlRootAttribute(String s) {
            return new XmlRootAttribute(s);
        }

        /**
         * Factory giving a fresh DebuggerHidden attribute on each builder call.
         */
        public static DebuggerHiddenAttribute newDebuggerHiddenAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Factory for XmlAttribute instances named by the property builders.
         */
        public static XmlAttributeAttribute newXmlAttributeAttribute(String s) {
            return new XmlAttributeAttribute(s);
        }

        // Rethrows any throwable without having to declare checked exceptions.
        private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
            // The unchecked cast lets the original throwable propagate unwrapped. Because the
            // method is declared to return RuntimeException, callers can write "throw rethrow(t)",
            // which tells the compiler their catch block ends there.
            throw (T) throwable;
        }
    }
}
