package Prilafen.DataObjects.Scripts.Web;

import clr.compiler.ArraysOps;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlIgnoreAttribute;

public class ProxyEventResponse extends system.Object implements  Cloneable, ITypeableImplementable {

    /**
     * The outer class and the nested attribute class both declare this same signature value.
     */
    public static final long versionSignature = 1592598101L;
    private static java.lang.Class thisClass = null;
    private java.lang.String m_url;
    private java.lang.String m_statusLine;
    private Prilafen.DataObjects.KeyValueCollection m_headers;
    private Prilafen.DataObjects.Scripts.Web.Body m_body;
    private system.ClrUInt8Array m_rawBody;

    /** Creates a new ProxyEventResponse object
     * @param self self reference in a java sense
     */
    public ProxyEventResponse(final ITypeable self) {
        // This constructor leaves every field unset, including RawBody. Unlike the other two
        // constructors, a get_RawBody call on an object built here returns null.
        super(self);
    }

    /** Accessor for Url property.
     * @return Url property
     */
    public java.lang.String get_Url() {
        java.lang.String result = null;
        result = m_url;
        return result;
    } //get_Url

    /** Setter for Url property.
     * @param value Value to set
     */
    public void set_Url(final java.lang.String value) {
        m_url = value;
    } //set_Url

    /** Accessor for StatusLine property.
     * @return StatusLine property
     */
    public java.lang.String get_StatusLine() {
        java.lang.String result = null;
        result = m_statusLine;
        return result;
    } //get_StatusLine

    /** Setter for StatusLine property.
     * @param value Value to set
     */
    public void set_StatusLine(final java.lang.String value) {
        m_statusLine = value;
    } //set_StatusLine

    /** Accessor for Headers property.
     * @return Headers property
     */
    public Prilafen.DataObjects.KeyValueCollection get_Headers() {
        Prilafen.DataObjects.KeyValueCollection result = null;
        result = m_headers;
        return result;
    } //get_Headers

    /** Setter for Headers property.
     * @param value Value to set
     */
    public void set_Headers(final Prilafen.DataObjects.KeyValueCollection value) {
        m_headers = value;
    } //set_Headers

    /** Accessor for Body property.
     * @return Body property
     */
    public Prilafen.DataObjects.Scripts.Web.Body get_Body() {
        Prilafen.DataObjects.Scripts.Web.Body result = null;
        result = m_body;
        return result;
    } //get_Body

    /** Setter for Body property.
     * @param value Value to set
     */
    public void set_Body(final Prilafen.DataObjects.Scripts.Web.Body value) {
        m_body = value;
    } //set_Body

    /** Accessor for RawBody property.
     * @return RawBody property
     */
    public system.ClrUInt8Array get_RawBody() {
        // The stored array itself is returned, so writes through the result change this object's
        // raw body.
        system.ClrUInt8Array result = null;
        result = m_rawBody;
        return result;
    } //get_RawBody

    /** Setter for RawBody property.
     * @param value Value to set
     */
    public void set_RawBody(final system.ClrUInt8Array value) {
        // The caller's array is stored as given, so the caller and this object share it
        // afterwards. Null is accepted and replaces the empty default.
        m_rawBody = value;
    } //set_RawBody

    /** Default Constructor
     */
    public ProxyEventResponse() {
        // The default constructor starts RawBody as an empty array rather than null, so readers of
        // a fresh object can take its length. Url, StatusLine, Headers and Body still start as
        // null.
        m_rawBody = ArraysOps.CreateUInt8Array(0);
    } //.ctor

    /** One Parameter Constructor
     * @param size initial size of the raw body
     */
    public ProxyEventResponse(final int size) {
        // RawBody is pre-sized to the given length. The other four properties still start as null.
        m_rawBody = ArraysOps.CreateUInt8Array(size);
    } //.ctor

    /** Attribute class for ProxyEventResponse type.
     */
    public static class ProxyEventResponseAttrib extends TypeInfo  implements  Cloneable  {

        private static Type getUrlType = null;
        private static Type setUrlType = null;
        private static Type getStatusLineType = null;
        private static Type setStatusLineType = null;
        private static Type getHeadersType = null;
        private static Type setHeadersType = null;
        private static Type getBodyType = null;
        private static Type setBodyType = null;
        private static Type rawBodyType = null;

        /** Method to create methodData in TypeInfo.
         */
        public void createMethodData() {
            ParameterInfo[] params = null;
            params = new ParameterInfo[1];
            // In getter entries the single slot at index 0 describes the return value and has no
            // name.
            params[0] = createParameterInfo(null, "System.String", 0, 0);
            // The attribute callback is named by string and must match a method of this class,
            // such as methodAttr_1. Renaming either side separately breaks the link.
            addMethodData("get_Url", null, 2182, 0, "methodAttr_1", null, params);
            // In setter entries slot 0 is left null and slot 1 holds the named argument. Keep this
            // layout if another setter is added.
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_Url", null, 2182, 0, "methodAttr_2", null, params);
            params = new ParameterInfo[1];
            params[0] = createParameterInfo(null, "System.String", 0, 0);
            addMethodData("get_StatusLine", null, 2182, 0, "methodAttr_3", null, params);
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("value", "System.String", 1, 0);
            addMethodData("set_StatusLine", null, 2182, 0, "methodAttr_4", null, params);
            params = new ParameterInfo[1];
            params[0] = createParameterInfo(null, "Prilafen.DataObjects.KeyValueCollection", 0, 0);
            addMethodData("get_Headers", null, 2182, 0, "methodAttr_5", null, params);
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("value", "Prilafen.DataObjects.KeyValueCollection", 1, 0);
            addMethodData("set_Headers", null, 2182, 0, "methodAttr_6", null, params);
            params = new ParameterInfo[1];
            params[0] = createParameterInfo(null, "Prilafen.DataObjects.Scripts.Web.Body", 0, 0);
            addMethodData("get_Body", null, 2182, 0, "methodAttr_7", null, params);
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("value", "Prilafen.DataObjects.Scripts.Web.Body", 1, 0);
            addMethodData("set_Body", null, 2182, 0, "methodAttr_8", null, params);
            params = new ParameterInfo[1];
            params[0] = createParameterInfo(null, "System.Byte[]", 0, 0);
            // The RawBody accessors carry no method attribute of their own. Their
            // XmlIgnoreAttribute is attached to the property through propAttr_1 instead.
            addMethodData("get_RawBody", null, 2182, 0, null, null, params);
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("value", "System.Byte[]", 1, 0);
            addMethodData("set_RawBody", null, 2182, 0, null, null, params);
        } //createMethodData

        /** Method to create constructorData in TypeInfo.
         */
        public void createConstructorData() {
            ParameterInfo[] params = null;
            // The parameterless constructor gets a one-slot array with nothing set, and the sized
            // constructor puts "size" at index 1. This matches the layout used for setters.
            params = new ParameterInfo[1];
            addConstructorData(".ctor", 6278, 0, null, null, params);
            params = new ParameterInfo[2];
            params[1] = createParameterInfo("size", "System.Int32", 1, 0);
            addConstructorData(".ctor", 6278, 0, null, null, params);
        } //createConstructorData

        /** Method to create propertyData in TypeInfo.
         */
        public void createPropertyData() {
            // Each property names its getter and setter by string, so these names must stay
            // identical to the methods described in createMethodData.
            addPropertyData("Url", "System.String", 0, "get_Url", "set_Url", null, null);
            addPropertyData("StatusLine", "System.String", 0, "get_StatusLine", "set_StatusLine", null, null);
            addPropertyData("Headers", "Prilafen.DataObjects.KeyValueCollection", 0, "get_Headers", "set_Headers", null, null);
            addPropertyData("Body", "Prilafen.DataObjects.Scripts.Web.Body", 0, "get_Body", "set_Body", null, null);
            // Only RawBody lists an attribute callback. XML serialization of this type therefore
            // skips the raw bytes while the other four properties remain visible.
            addPropertyData("RawBody", "System.Byte[]", 0, "get_RawBody", "set_RawBody", null, "propAttr_1");
        } //createPropertyData

        /** Method to create eventData in TypeInfo.
         */
        public void createEventData() {
            // The type declares no events, so nothing is registered here.
            return;
        } //createEventData

        /** Method to create fieldData in TypeInfo.
         */
        public void createFieldData() {
            // The field names must match the private fields of ProxyEventResponse exactly, because
            // they are given only as strings.
            addFieldData("m_url", "System.String", 1, null);
            addFieldData("m_statusLine", "System.String", 1, null);
            addFieldData("m_headers", "Prilafen.DataObjects.KeyValueCollection", 1, null);
            addFieldData("m_body", "Prilafen.DataObjects.Scripts.Web.Body", 1, null);
            addFieldData("m_rawBody", "System.Byte[]", 1, null);
        } //createFieldData

        /** Method to create typeData in TypeInfo.
         */
        public void createTypeData() {
            // This full type name must match the Java class name that _GetType loads.
            addTypeData("Prilafen.DataObjects.Scripts.Web.ProxyEventResponse", "Framework", 1048577, null);
        } //createTypeData

        /** Method to get the attributes of the Url getter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_1(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // The attribute type is resolved by name on first use and cached in a static
                // field. A concurrent first call only repeats the same lookup.
                if (getUrlType == null) {
                    getUrlType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                // A requested type that accepts DebuggerHiddenAttribute gets an answer. Any other
                // type leaves the single slot null, so callers always receive a one-element array.
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(getUrlType))) {
                    // With flag false a new attribute instance is built on every call. With flag
                    // true only a boxed true is returned, to report that the attribute is present.
                    if (!flag) {
                        attribute = newGetUrlAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_1

        /** Method to get the attributes of the Url setter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_2(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // This setter check uses its own cache field, separate from the getter's, even
                // though both resolve the same attribute type.
                if (setUrlType == null) {
                    setUrlType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                // The rules match methodAttr_1: one slot, filled only when the requested type
                // accepts DebuggerHiddenAttribute.
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(setUrlType))) {
                    if (!flag) {
                        attribute = newSetUrlAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_2

        /** Method to get the attributes of the StatusLine getter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_3(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // The StatusLine getter follows the same lazy lookup and cache as the Url
                // accessors.
                if (getStatusLineType == null) {
                    getStatusLineType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(getStatusLineType))) {
                    if (!flag) {
                        attribute = newGetStatusLineAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_3

        /** Method to get the attributes of the StatusLine setter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_4(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // The StatusLine setter has its own cache field, resolved once on first use.
                if (setStatusLineType == null) {
                    setStatusLineType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(setStatusLineType))) {
                    if (!flag) {
                        attribute = newSetStatusLineAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_4

        /** Method to get the attributes of the Headers getter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_5(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // The Headers getter keeps a separate cache of the DebuggerHiddenAttribute type.
                if (getHeadersType == null) {
                    getHeadersType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(getHeadersType))) {
                    if (!flag) {
                        attribute = newGetHeadersAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_5

        /** Method to get the attributes of the Headers setter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_6(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // The Headers setter resolves and caches the same attribute type independently.
                if (setHeadersType == null) {
                    setHeadersType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(setHeadersType))) {
                    if (!flag) {
                        attribute = newSetHeadersAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_6

        /** Method to get the attributes of the Body getter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_7(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // The Body getter resolves its attribute type on first use only.
                if (getBodyType == null) {
                    getBodyType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(getBodyType))) {
                    if (!flag) {
                        attribute = newGetBodyAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_7

        /** Method to get the attributes of the Body setter.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] methodAttr_8(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // The Body setter keeps its own cached type, like the other accessors.
                if (setBodyType == null) {
                    setBodyType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                } //if
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(setBodyType))) {
                    if (!flag) {
                        attribute = newSetBodyAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //methodAttr_8

        /** Method to get the attributes of the RawBody property.
         * @param type Type of attribute
         * @param flag true to only report that the attribute is defined
         * @return Object[] An array of attributes
         */
        public Object[] propAttr_1(final system.Type type, final boolean flag) {
            try {
                Object[] implData = null;
                Object attribute = null;
                implData = new Object[1];
                // RawBody is the only member whose attribute is XmlIgnoreAttribute rather than
                // DebuggerHiddenAttribute.
                if (rawBodyType == null) {
                    rawBodyType = system.Type.GetTypeFromHandle(Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                } //if
                // A request for XmlIgnoreAttribute, or any type that accepts it, is answered.
                // Other requests get back a one-element array holding null.
                if (type.IsAssignableFrom(system.Type.GetTypeFromHandle(rawBodyType))) {
                    if (!flag) {
                        // A new attribute object is returned on each call, so callers may hold or
                        // change it without affecting later calls.
                        attribute = newXmlIgnoreAttribute();
                        implData[0] = attribute;
                    } else if (type != null) {
                        implData[0] = Boxer.Box(true);
                    } //if-else
                } //if
                return implData;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        } //propAttr_1

        /** Creates a new ProxyEventResponseAttrib object
         * @param self self reference in a java sense
         */
        public ProxyEventResponseAttrib(final ITypeable self) {
            super(self);
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newGetUrlAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newSetUrlAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newGetStatusLineAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newSetStatusLineAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newGetHeadersAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newSetHeadersAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newGetBodyAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create DebuggerHiddenAttribute object.
         * @return   DebuggerHiddenAttribute object
         */
        public static DebuggerHiddenAttribute newSetBodyAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**  Create XmlIgnoreAttribute object.
         * @return   XmlIgnoreAttribute object
         */
        public static XmlIgnoreAttribute newXmlIgnoreAttribute() {
            return new XmlIgnoreAttribute();
        }

        /** Rethrows a checked exception without declaring it.
         * @param thrown exception to rethrow
         * @return never returns normally
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            // The cast to the generic type lets a checked exception pass through unchanged without
            // a throws clause. The declared RuntimeException return only lets callers write "throw
            // rethrow(...)"; this method never returns.
            throw (T) thrown;
        }

        /** Creates a new ProxyEventResponseAttrib object
         */
        public ProxyEventResponseAttrib() {
            super();
        }

        /**
         * This single shared description is returned by every _GetType call on an exact
         * ProxyEventResponse. The static cache fields above are declared first, so they are
         * already null when this instance is built.
         */
        public static final ProxyEventResponseAttrib _INSTANCE = newProxyEventResponseAttrib();

        /**  Creates ProxyEventResponseAttrib object.
         * @return ProxyEventResponseAttrib object
         */
        public static ProxyEventResponseAttrib newProxyEventResponseAttrib() {
            // A factory method keeps construction of the shared instance in one place. It uses the
            // constructor that takes no self reference.
            return new ProxyEventResponseAttrib();
        } //newProxyEventResponseAttrib

        /** public static final long versionSignature */
        public static final long versionSignature = 1592598101L;
        /** public static final long serialVersionUID */
        public static final long serialVersionUID = 13303790L;
    } //ProxyEventResponseAttrib

    /**  Method to get Type of the ProxyEventResponse class.
     * @return Type Type of the ProxyEventResponse class, or null for subclasses
     * @throws ClassNotFoundException if the class cannot be loaded
     */
    public Type _GetType() throws ClassNotFoundException {
        Type result = null;
        // The Class is looked up once by name and then cached in a static field. Two threads
        // racing here both store the same Class, so the race only costs an extra lookup.
        if (thisClass == null) {
            thisClass = Class.forName("Prilafen.DataObjects.Scripts.Web.ProxyEventResponse");
        } //if
        // Only an exact ProxyEventResponse gets the shared type description. A subclass instance
        // fails this identity test and receives null, so a subclass must supply its own _GetType.
        if (thisClass == (java.lang.Object) this.getClass()) {
            result = ProxyEventResponseAttrib._INSTANCE;
        } //if
        return result;
    } //_GetType

    /** public static final long serialVersionUID */
    public static final long serialVersionUID = 13303790L;
} //ProxyEventResponse
