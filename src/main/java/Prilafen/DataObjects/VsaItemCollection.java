/*
 * Keeps an ordered list of VsaItem objects on top of CollectionBase's inner list and describes it
 * to the host runtime's type system. Add appends, and the indexed getter and setter read and
 * replace by position, casting back to VsaItem on read. _GetType returns one shared
 * VsaItemCollectionAttrib. It registers the constructor, the Item property indexed by Int32 and
 * three methods. For the type itself it reports an XmlRoot attribute and a DefaultMember attribute
 * naming Item.
 */
package Prilafen.DataObjects;

import clr.compiler.Boxer;
import clr.compiler.ITypeable;
import clr.compiler.ITypeableImplementable;
import clr.compiler.TypeInfo;
import clr.runtime.TypeUtils;

import system.Collections.CollectionBase;
import system.Reflection.DefaultMemberAttribute;
import system.Reflection.ParameterInfo;
import system.Type;
import system.Xml.Serialization.XmlRootAttribute;

public class VsaItemCollection extends CollectionBase implements Cloneable, ITypeableImplementable {
    /**
     * Appends through the inner list; this method does no null or duplicate check of its own.
     */
    public void Add(VsaItem item) {
        this.get_InnerList().Add(item);
    }

    // Name is registered as the identifier of the Item getter in the type metadata
    public VsaItem get_Item$LPrilafen_DataObjects_VsaItem$$$VsaItemCollection$I$(int index) {
        // The cast back to VsaItem relies on the list holding only VsaItem objects, which the
        // VsaItem-typed Add and set_Item keep.
        VsaItem result = null;

        result = (VsaItem) this.get_InnerList().get_Item(index);

        return result;
    }

    /**
     * Replaces the entry at index through the inner list without inserting.
     */
    public void set_Item(int index, VsaItem value) {

        this.get_InnerList().set_Item(index, value);
    }

    public VsaItemCollection() {
        super();

    }

    /**
     * Class object for this exact type, loaded by name on the first _GetType call and cached.
     */
    private static Class thisClass;

    /**
     * Returns the shared VsaItemCollectionAttrib._INSTANCE, so every exact collection reports the
     * same type object.
     */
    public Type _GetType() throws ClassNotFoundException {
        boolean sameClass = false;

        if (VsaItemCollection.thisClass == null) {
            thisClass = (java.lang.Class.forName("Prilafen.DataObjects.VsaItemCollection"));
        }

        // Type metadata is only reported for this exact class, not for subclasses
        sameClass = VsaItemCollection.thisClass == this.getClass();

        Type result = null;

        result = sameClass ? VsaItemCollectionAttrib._INSTANCE : null;

        return result;
    }

    /**
     * Type description for VsaItemCollection, built the same way as VsaItemAttrib: create*Data
     * methods register members with TypeInfo, and the method named after the type reports its
     * attributes.
     */
    public static class VsaItemCollectionAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;

        public VsaItemCollectionAttrib() {
        }

        public VsaItemCollectionAttrib(ITypeable delegating) {

            super(delegating);

        }

        public static VsaItemCollectionAttrib createVsaItemCollectionAttrib() {
            return new VsaItemCollectionAttrib();
        }

        /**
         * Single shared instance created at class load and returned by _GetType.
         */
        public static final VsaItemCollectionAttrib _INSTANCE = VsaItemCollectionAttrib.createVsaItemCollectionAttrib();

        /**
         * Registers only the no-argument constructor, whose parameter array holds just the empty
         * slot 0.
         */
        public void createConstructorData() {
            int attributes = 6278;
            ParameterInfo[] parameters = null;

            parameters = new ParameterInfo[1];
            this.addConstructorData(".ctor", attributes, 0, null, null, parameters);
        }

        /**
         * Registers Item as a VsaItem property with both accessors and an Int32 index. indexTypes
         * lists the index type names, each followed by a semicolon.
         */
        public void createPropertyData() {
            String propertyName = null;
            String propertyType = null;
            int indexCount = 0;
            String indexTypes = null;
            String propGetMethodName = null;
            String propSetMethodName = null;
            String propAttribsMethodName = null;

            propertyName = "Item";
            propertyType = "Prilafen.DataObjects.VsaItem";
            indexCount = 0;
            indexTypes = "System.Int32;";
            propGetMethodName = "get_Item";
            propSetMethodName = "set_Item";
            propAttribsMethodName = null;
            this.addPropertyData(propertyName, propertyType, indexCount, propGetMethodName, propSetMethodName, indexTypes, propAttribsMethodName);
        }

        public void createEventData() {
        }

        /**
         * Add and set_Item keep slot 0 empty because they return nothing. get_Item is registered
         * under its plain name with the Java getter's long name as identifier, so a lookup of
         * get_Item reaches that method. Its slot 0 holds the VsaItem return type and index follows
         * at position 1.
         */
        public void createMethodData() {
            String methodName = null;
            String identifierName = null;
            int methodFlags = 0;
            String methodAttributesName = null;
            ParameterInfo[] parameters = null;

            methodName = "Add";
            identifierName = null;
            methodFlags = 134;
            methodAttributesName = null;
            parameters = new ParameterInfo[2];
            parameters[2 - 1] = TypeInfo.createParameterInfo("item", "Prilafen.DataObjects.VsaItem", 1, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
            methodName = "get_Item";
            identifierName = "get_Item$LPrilafen_DataObjects_VsaItem$$$VsaItemCollection$I$";
            methodFlags = 2182;
            methodAttributesName = null;
            parameters = new ParameterInfo[2];
            parameters[1 - 1] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.VsaItem", 0, 0);
            parameters[2 - 1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
            methodName = "set_Item";
            identifierName = null;
            methodFlags = 2182;
            methodAttributesName = null;
            parameters = new ParameterInfo[3];
            parameters[2 - 1] = TypeInfo.createParameterInfo("index", "System.Int32", 1, 0);
            parameters[3 - 1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.VsaItem", 2, 0);
            this.addMethodData(methodName, identifierName, methodFlags, 0, methodAttributesName, null, parameters);
        }

        public void createFieldData() {
        }

        /**
         * Attribute types resolved by name on first use and cached for later calls.
         */
        private static Type xmlRootType;
        private static Type defaultMemberType;

        // Type-level attributes; the method is looked up by the type's name
        public Object[] VsaItemCollection(Type attribType, boolean isDefined) {
            // Returns a two-slot array: slot 0 for XmlRootAttribute with element name
            // VsaItemCollection, and slot 1 for DefaultMemberAttribute. The two checks run
            // independently. An attribType that both are assignable to, such as a common attribute
            // base type, fills both slots.
            try {
                Object[] typeResults = null;

                typeResults = new Object[2];

                if (xmlRootType == null) {
                    xmlRootType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Xml.Serialization.XmlRootAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(xmlRootType))) {
                    if (!isDefined) {
                        typeResults[0] = VsaItemCollectionAttrib.createXmlRootAttribute();

                        ((XmlRootAttribute) typeResults[0]).set_ElementName("VsaItemCollection");
                        ((XmlRootAttribute) typeResults[0]).set_Namespace("http://scripts.example/Script/3000/");
                    } else if (attribType != null) {
                        typeResults[0] = Boxer.Box(true);
                    }
                }
                if (defaultMemberType == null) {
                    defaultMemberType = Type.GetTypeFromHandle(java.lang.Class.forName(TypeUtils.getJavaClassName("System.Reflection.DefaultMemberAttribute")));
                }
                if (attribType.IsAssignableFrom(Type.GetTypeFromHandle(defaultMemberType))) {
                    if (!isDefined) {
                        // Naming Item as the default member makes the indexed Item property the
                        // type's default member.
                        typeResults[1] = VsaItemCollectionAttrib.createDefaultMemberAttribute("Item");
                    } else if (attribType != null) {
                        typeResults[1] = Boxer.Box(true);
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

        public static DefaultMemberAttribute createDefaultMemberAttribute(String memberName) {
            return new DefaultMemberAttribute(memberName);
        }

        /**
         * The identifier VsaItemCollection matches the name of the type-level attribute method.
         */
        public void createTypeData() {
            String typeName = null;
            String typeModuleName = null;
            int typeFlags = 0;
            String identifierName = null;

            typeName = "Prilafen.DataObjects.VsaItemCollection";
            typeModuleName = "Framework";
            typeFlags = 1048577;
            identifierName = "VsaItemCollection";
            this.addTypeData(typeName, typeModuleName, typeFlags, identifierName);
        }

        // Rethrows checked exceptions without declaring them
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Unchecked cast lets any Throwable, checked ones included, escape the attribute
            // method unchanged; no value is ever returned.
            throw (T) thrown;
        }

    }

    public static final long serialVersionUID = 13303790L;

    /**
     * Hands the delegating ITypeable to the CollectionBase constructor.
     */
    public VsaItemCollection(ITypeable delegating) {

        super(delegating);

    }

    public static final long versionSignature = 1592598101L;

}

// end of class VsaItemCollection
