/*
 * Holds a named item with a string payload and describes it to the host runtime's type system for
 * XML serialization. Name and Data read the two fields directly. The Persistent pair exposes the
 * same fields again, with the payload wrapped as a CDATA section whose text passes through
 * UtilEncode on the way out and back in. _GetType hands out one shared VsaItemAttrib. Its
 * create*Data methods register constructors, properties, methods, fields and the type with
 * TypeInfo. Its attribute methods are named in that metadata and build the XML and debugger
 * attributes for the type, a property or an accessor on request.
 */
package Prilafen.DataObjects;

import Prilafen.Utilities.UtilEncode;

import clr.System.StringStaticWrapper;
import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Diagnostics.DebuggerHiddenAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlElementAttribute;
import system.Xml.Serialization.XmlIgnoreAttribute;
import system.Xml.Serialization.XmlRootAttribute;
import system.Xml.XmlCDataSection;
import system.Xml.XmlCharacterData;
import system.Xml.XmlDocument;

public class VsaItem extends system.Object implements Cloneable, ITypeableImplementable {
    /**
     * Both fields start empty, but the two-argument constructor stores whatever it is given, null
     * included; Name and PersistentName both read and write m_name.
     */
    private String m_name = "";
    private String m_itemData = "";

    /**
     * Stores both arguments as given, with no checks.
     */
    public VsaItem(String name, String itemData) {
        super();

        m_name = name;
        m_itemData = itemData;
    }

    /**
     * Resets both fields to empty strings, the state that set_PersistentName and
     * set_PersistentItemData then fill in.
     */
    public VsaItem() {
        super();

        m_name = "";
        m_itemData = "";
    }

    /**
     * Read-only in the metadata: createPropertyData registers Name with no setter, and propAttr_1
     * reports XmlIgnore for it.
     */
    public String get_Name() {
        String result = null;

        result = m_name;

        return result;
    }

    /**
     * Read-only in the metadata like Name, and marked XmlIgnore through propAttr_2; the serialized
     * form of this payload goes through PersistentItemData instead.
     */
    public String get_Data() {
        String result = null;

        result = m_itemData;

        return result;
    }

    /**
     * Reads the same field as get_Name. This is the read-write view the metadata attaches no
     * attribute to, so renaming through set_PersistentName changes Name too.
     */
    public String get_PersistentName() {
        String result = null;

        result = m_name;

        return result;
    }

    /**
     * Accepts any value, null included, with no trimming or checks.
     */
    public void set_PersistentName(String value) {

        m_name = value;
    }

    /**
     * Returns null for a null or empty payload instead of an empty CDATA section. Otherwise the
     * text is run through UtilEncode.CleanData and wrapped in a section owned by a new XmlDocument
     * made on each call. propAttr_3 names the element ItemData, and methodAttr_5 marks this getter
     * DebuggerHidden.
     */
    public XmlCDataSection get_PersistentItemData() {
        XmlCDataSection result = null;

        // op_Inequality compares string values, so only null or a zero-length payload takes the
        // else branch.
        if (m_itemData != null && StringStaticWrapper.op_Inequality(m_itemData, "")) {
            XmlDocument doc = VsaItem.createXmlDocument();
            result = doc.CreateCDataSection(UtilEncode.CleanData(m_itemData));

        } else {
            result = null;
        }

        return result;
    }

    /**
     * Reads the section's text through its XmlCharacterData base and stores it after
     * UtilEncode.DecleanData, the counterpart step to CleanData in the getter, so the two must
     * change together. The value must be non-null, since get_Data is called on it. methodAttr_6
     * marks this setter DebuggerHidden.
     */
    public void set_PersistentItemData(XmlCDataSection value) {

        m_itemData = UtilEncode.DecleanData(((XmlCharacterData) value).get_Data());
    }

    /**
     * Class object for this exact type, loaded by name on the first _GetType call and reused after
     * that.
     */
    private static Class thisClass;

    /**
     * Returns the shared VsaItemAttrib._INSTANCE, so every exact VsaItem gets the same type
     * object.
     */
    public Type _GetType() throws ClassNotFoundException {
        boolean sameClass = false;

        if (VsaItem.thisClass == null) {
            thisClass = (java.lang.Class.forName("Prilafen.DataObjects.VsaItem"));
        }

        // Type metadata is only reported for this exact class, not for subclasses
        sameClass = VsaItem.thisClass == this.getClass();

        Type result = null;

        result = sameClass ? VsaItemAttrib._INSTANCE : null;

        return result;
    }

    /**
     * Type description for VsaItem. Each create*Data method registers one kind of member with
     * TypeInfo by name. The attribute methods named in that metadata each return a results array
     * for a requested attribute type.
     */
    public static class VsaItemAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        public VsaItemAttrib() {
        }

        public VsaItemAttrib(ITypeable delegating) {

            super(delegating);

        }

        public static VsaItemAttrib createVsaItemAttrib() {
            return new VsaItemAttrib();
        }

        /**
         * One shared instance created when the class loads; _GetType returns it rather than a new
         * object.
         */
        public static final VsaItemAttrib _INSTANCE = VsaItemAttrib.createVsaItemAttrib();

        /**
         * Registers the no-argument and the two-string constructors. Slot 0 of each parameter
         * array stays empty and each named parameter sits at the index equal to its position, so
         * the two-argument form needs an array of three.
         */
        public void createConstructorData() {
            int attributes = 6278;
            ParameterInfo[] parameters = null;

            parameters = new ParameterInfo[1];
            this.addConstructorData(".ctor", attributes, 0, null, null, parameters);
            parameters = new ParameterInfo[3];
            parameters[1] = TypeInfo.createParameterInfo("name", "System.String", 1, 0);
            parameters[2] = TypeInfo.createParameterInfo("itemData", "System.String", 2, 0);
            this.addConstructorData(".ctor", attributes, 0, null, null, parameters);
        }

        /**
         * Registers four properties by accessor name. Name and Data get no setter, and
         * PersistentName is the one property with no attribute method, so no attribute is reported
         * for it.
         */
        public void createPropertyData() {
            String propertyName = null;
            String propertyType = null;
            int indexCount = 0;
            String indexTypes = null;
            String propGetMethodName = null;
            String propSetMethodName = null;
            String propAttribsMethodName = null;

            propertyName = "Name";
            propertyType = "System.String";
            indexCount = 0;
            indexTypes = null;
            propGetMethodName = "get_Name";
            propSetMethodName = null;
            propAttribsMethodName = "propAttr_1";
            this.addPropertyData(propertyName, propertyType, indexCount, propGetMethodName, propSetMethodName, indexTypes, propAttribsMethodName);
            propertyName = "Data";
            propertyType = "System.String";
            indexCount = 0;
            indexTypes = null;
            propGetMethodName = "get_Data";
            propSetMethodName = null;
            propAttribsMethodName = "propAttr_2";
            this.addPropertyData(propertyName, propertyType, indexCount, propGetMethodName, propSetMethodName, indexTypes, propAttribsMethodName);
            propertyName = "PersistentName";
            propertyType = "System.String";
            indexCount = 0;
            indexTypes = null;
            propGetMethodName = "get_PersistentName";
            propSetMethodName = "set_PersistentName";
            propAttribsMethodName = null;
            this.addPropertyData(propertyName, propertyType, indexCount, propGetMethodName, propSetMethodName, indexTypes, propAttribsMethodName);
            propertyName = "PersistentItemData";
            propertyType = "System.Xml.XmlCDataSection";
            indexCount = 0;
            indexTypes = null;
            propGetMethodName = "get_PersistentItemData";
            propSetMethodName = "set_PersistentItemData";
            propAttribsMethodName = "propAttr_3";
            this.addPropertyData(propertyName, propertyType, indexCount, propGetMethodName, propSetMethodName, indexTypes, propAttribsMethodName);
        }

        public void createEventData() {
        }

        /**
         * Registers the six accessors. Slot 0 of each array describes the return value, with no
         * name and position 0, and stays null for the two setters, which return nothing; a
         * setter's value parameter sits at slot 1 with position 1. Only the PersistentItemData
         * pair names an attribute method.
         */
        public void createMethodData() {
            String methodName = null;
            String identifierName = null;
            int methodFlags = 0;
            String methodAttributesName = null;
            ParameterInfo[] parameters = null;

            methodName = "get_Name";
            identifierName = null;
            methodFlags = 2182;
            methodAttributesName = null;
            parameters = new ParameterInfo[1];
            parameters[1 - 1] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
            methodName = "get_Data";
            identifierName = null;
            methodFlags = 2182;
            methodAttributesName = null;
            parameters = new ParameterInfo[1];
            parameters[1 - 1] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
            methodName = "get_PersistentName";
            identifierName = null;
            methodFlags = 2182;
            methodAttributesName = null;
            parameters = new ParameterInfo[1];
            parameters[1 - 1] = TypeInfo.createParameterInfo(null, "System.String", 0, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
            methodName = "set_PersistentName";
            identifierName = null;
            methodFlags = 2182;
            methodAttributesName = null;
            parameters = new ParameterInfo[2];
            parameters[2 - 1] = TypeInfo.createParameterInfo("value", "System.String", 1, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
            methodName = "get_PersistentItemData";
            identifierName = null;
            methodFlags = 2182;
            methodAttributesName = "methodAttr_5";
            parameters = new ParameterInfo[1];
            parameters[1 - 1] = TypeInfo.createParameterInfo(null, "System.Xml.XmlCDataSection", 0, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
            methodName = "set_PersistentItemData";
            identifierName = null;
            methodFlags = 2182;
            methodAttributesName = "methodAttr_6";
            parameters = new ParameterInfo[2];
            parameters[2 - 1] = TypeInfo.createParameterInfo("value", "System.Xml.XmlCDataSection", 1, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
        }

        /**
         * Registers the two backing fields as strings with no constant value.
         */
        public void createFieldData() {
            String fieldName = null;
            int fieldAttribs = 0;
            Object fieldConstValue = null;

            fieldName = "m_name";
            fieldAttribs = 1;
            fieldConstValue = null;
            this.addFieldData(fieldName, "System.String", fieldAttribs, fieldConstValue);
            fieldName = "m_itemData";
            fieldAttribs = 1;
            fieldConstValue = null;
            this.addFieldData(fieldName, "System.String", fieldAttribs, fieldConstValue);
        }

        /**
         * Attribute types are resolved by name on first use and cached, one field per attribute
         * method. The two XmlIgnore and the two DebuggerHidden entries are cached separately
         * although each pair names the same type.
         */
        private static Type xmlRootType;
        private static Type getterHiddenType;
        private static Type setterHiddenType;
        private static Type nameXmlIgnoreType;
        private static Type dataXmlIgnoreType;
        private static Type xmlElementType;

        // Type-level attributes; the method is looked up by the type's name
        public Object[] VsaItem(Type attribType, boolean isDefined) {
            // Returns a one-slot array. When attribType is assignable from XmlRootAttribute, slot
            // 0 holds a new attribute with element name VsaItem and the schema namespace if
            // isDefined is false, or a boxed true if it is true; otherwise the slot stays null.
            // Any exception leaves through rethrow unchanged.
            try {
                Object[] typeResults = null;

                typeResults = new Object[1];

                if (xmlRootType == null) {
                    xmlRootType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootType))) {
                    if (!isDefined) {
                        // A new attribute is built on each call, so changing the returned object
                        // does not affect later lookups.
                        typeResults[0] = VsaItemAttrib.createXmlRootAttribute();

                        ((XmlRootAttribute) typeResults[0]).set_ElementName("VsaItem");
                        ((XmlRootAttribute) typeResults[0]).set_Namespace("http://scripts.example/Script/3000/");
                    } else if (attribType != null) {
                        typeResults[0] = Boxer.Box(true);
                    }
                }

                return typeResults;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlRootAttribute createXmlRootAttribute() {
            return new XmlRootAttribute();
        }

        /**
         * Attribute method for get_PersistentItemData, using the same one-slot protocol as the
         * type-level method but reporting DebuggerHiddenAttribute.
         */
        public Object[] methodAttr_5(Type attribType, boolean isDefined) {
            try {
                Object[] attributeResults = null;

                attributeResults = new Object[1];

                if (getterHiddenType == null) {
                    getterHiddenType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(getterHiddenType))) {
                    if (!isDefined) {
                        attributeResults[0] = VsaItemAttrib.createGetterDebuggerHiddenAttribute();
                    } else if (attribType != null) {
                        attributeResults[0] = Boxer.Box(true);
                    }
                }

                return attributeResults;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createGetterDebuggerHiddenAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Attribute method for set_PersistentItemData, with the same shape as methodAttr_5 but its
         * own cached type.
         */
        public Object[] methodAttr_6(Type attribType, boolean isDefined) {
            try {
                Object[] attributeResults = null;

                attributeResults = new Object[1];

                if (setterHiddenType == null) {
                    setterHiddenType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Diagnostics.DebuggerHiddenAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(setterHiddenType))) {
                    if (!isDefined) {
                        attributeResults[0] = VsaItemAttrib.createSetterDebuggerHiddenAttribute();
                    } else if (attribType != null) {
                        attributeResults[0] = Boxer.Box(true);
                    }
                }

                return attributeResults;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static DebuggerHiddenAttribute createSetterDebuggerHiddenAttribute() {
            return new DebuggerHiddenAttribute();
        }

        /**
         * Reports XmlIgnoreAttribute for the Name property, using the one-slot protocol.
         */
        public Object[] propAttr_1(Type attribType, boolean isDefined) {
            try {
                Object[] propResults = null;

                propResults = new Object[1];

                if (nameXmlIgnoreType == null) {
                    nameXmlIgnoreType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(nameXmlIgnoreType))) {
                    if (!isDefined) {
                        propResults[0] = VsaItemAttrib.createNameXmlIgnoreAttribute();
                    } else if (attribType != null) {
                        propResults[0] = Boxer.Box(true);
                    }
                }

                return propResults;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlIgnoreAttribute createNameXmlIgnoreAttribute() {
            return new XmlIgnoreAttribute();
        }

        /**
         * Reports XmlIgnoreAttribute for the Data property in the same way.
         */
        public Object[] propAttr_2(Type attribType, boolean isDefined) {
            try {
                Object[] propResults = null;

                propResults = new Object[1];

                if (dataXmlIgnoreType == null) {
                    dataXmlIgnoreType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlIgnoreAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(dataXmlIgnoreType))) {
                    if (!isDefined) {
                        propResults[0] = VsaItemAttrib.createDataXmlIgnoreAttribute();
                    } else if (attribType != null) {
                        propResults[0] = Boxer.Box(true);
                    }
                }

                return propResults;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlIgnoreAttribute createDataXmlIgnoreAttribute() {
            return new XmlIgnoreAttribute();
        }

        /**
         * Reports an XmlElementAttribute named ItemData for PersistentItemData, so the CDATA
         * payload is written under that element name rather than the property name.
         */
        public Object[] propAttr_3(Type attribType, boolean isDefined) {
            try {
                Object[] propResults = null;

                propResults = new Object[1];

                if (xmlElementType == null) {
                    xmlElementType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlElementAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlElementType))) {
                    if (!isDefined) {
                        propResults[0] = VsaItemAttrib.createXmlElementAttribute("ItemData");
                    } else if (attribType != null) {
                        propResults[0] = Boxer.Box(true);
                    }
                }

                return propResults;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        public static XmlElementAttribute createXmlElementAttribute(String elementName) {
            return new XmlElementAttribute(elementName);
        }

        /**
         * Registers the type's full name, module and identifier; the identifier VsaItem matches
         * the name of the type-level attribute method.
         */
        public void createTypeData() {
            String typeName = null;
            String typeModuleName = null;
            int typeFlags = 0;
            String identifierName = null;

            typeName = "Prilafen.DataObjects.VsaItem";
            typeModuleName = "Framework";
            typeFlags = 1048577;
            identifierName = "VsaItem";
            this.addTypeData(typeName, typeModuleName, typeFlags, identifierName);
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast to the type parameter lets a checked exception escape without a
            // throws clause. The RuntimeException return type only lets callers write throw
            // rethrow(...), and no value is ever returned.
            throw (T) thrown;
        }

    }

    public static final long serialVersionUID = 13303790L;

    /**
     * Passes the delegating ITypeable to the base; field initializers still run afterwards, so
     * both fields start as empty strings.
     */
    public VsaItem(ITypeable delegating) {

        super(delegating);

    }

    public static final long versionSignature = 1592598101L;

    /**
     * Factory for the owner document of each CDATA section built by get_PersistentItemData; each
     * call returns a new document.
     */
    public static XmlDocument createXmlDocument() {
        return new XmlDocument();
    }

}

// end of class VsaItem
