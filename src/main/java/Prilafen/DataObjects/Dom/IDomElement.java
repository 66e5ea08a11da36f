package Prilafen.DataObjects.Dom;

import Prilafen.DataObjects.Scripts.DomPath;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Collections.IDictionary;
import system.Reflection.ParameterInfo;

/**
 * Defines the base of all DOM elements.
 *
 */
public interface IDomElement extends ITypeable {
    /**
     * Same serialization constants as the other DOM interfaces, kept identical so their
     * descriptors stay consistent.
     */
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    /**
     * Gets the name of this tag.
     * 
     * @return Gets the name of this tag.
     */
    public abstract String get_TagName ();

    /**
     * Gets or Sets the string content of this element.
     * 
     * @return Gets or Sets the string content of this element.
     */
    public abstract String get_Text ();

    public abstract void set_Text (String value);

    /**
     * The parameter is registered as "name" in the metadata below even though it is declared here
     * as key.
     */
    public abstract Object GetAttribute (String key);

    /**
     * Sets the value of an attribute.
     * 
     */
    public abstract void SetAttribute (String key, Object val);

    /**
     * Indicates whether the DomElement contains the specified attribute key.
     * 
     */
    public abstract boolean Contains (String key);

    /**
     * Removes an attribute from the DomElement
     * 
     */
    public abstract void RemoveAttribute (String key);

    /**
     * Gets a dictionary containing all of the attributes of this element.
     * 
     * @return Gets a dictionary containing all of the attributes of this element.
     */
    public abstract IDictionary get_AttributeList ();

    /**
     * Gets the next sibling.
     * 
     * @return Gets the next sibling.
     */
    public abstract IDomElement get_NextSibling ();

    /**
     * Gets the previous sibling.
     * 
     * @return Gets the previous sibling.
     */
    public abstract IDomElement get_PreviousSibling ();

    /**
     * Gets the first child.
     * 
     * @return Gets the first child.
     */
    public abstract IDomElement get_FirstChild ();

    /**
     * Gets the last child.
     * 
     * @return Gets the last child.
     */
    public abstract IDomElement get_LastChild ();

    /**
     * Gets or Sets the parent of this DOM element.
     * 
     * @return Gets or Sets the parent of this DOM element.
     */
    public abstract IDomElement get_Parent ();

    public abstract void set_Parent (IDomElement value);

    /**
     * Searches for elements matching the given query.
     * 
     * @param query the query to search for
     */
    public abstract DomElementCollection Search (String query);

    /**
     * Searches for elements based on a DOM path.
     * 
     * @param queries the DOM path to search for
     */
    public abstract DomElementCollection Search (DomPath queries);

    /**
     * Gets the current index.
     * 
     * @return Gets the current index.
     */
    public abstract int get_CurrentIndex ();

    /**
     * Sets the current index.
     */
    public abstract void set_CurrentIndex (int value);

    /**
     * Gets the base object which implements this DOMElement.
     * 
     * @return Gets the base object which implements this DOMElement.
     */
    public abstract Object get_BaseObject ();

    /**
     * Returns the query paths to the current element.
     * 
     * @return Returns the query paths to the current element.
     */
    public abstract DomPath GeneratePaths ();

    /**
     * Describes IDomElement as CLR type data: each accessor and method becomes a method entry and
     * each get_/set_ pair becomes a property entry.
     */
    public class IDomElementAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Created eagerly so a single shared descriptor exists as soon as the interface is loaded.
         */
        public static final IDomElementAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDomElementAttrib () {
        }

        @Override
        public void createMethodData () {
            // method attributes and calling convention are passed as raw CLR flag values;
            // slot 0 describes the return value and stays null for void methods
            ParameterInfo[] parameters = null;
            // Slot 0 is always the return type, and arguments follow at positions 1, 2 and so on.
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.String", 0, 0) };
            addMethodData ("get_TagName", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.String", 0, 0) };
            addMethodData ("get_Text", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                null,
                createParameterInfo ("value", "System.String", 1, 0) };
            addMethodData ("set_Text", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Object", 0, 0),
                createParameterInfo ("name", "System.String", 1, 0) };
            // Plain methods such as GetAttribute use the flag value 1478, while property accessors
            // use 3526; keep whichever value matches the kind of member.
            addMethodData ("GetAttribute", null, 1478, 0, null, null, parameters);
            // A void method still keeps slot 0 as null, so the arguments begin at index 1.
            parameters = new ParameterInfo [] {
                null,
                createParameterInfo ("name", "System.String", 1, 0),
                createParameterInfo ("val", "System.Object", 2, 0) };
            addMethodData ("SetAttribute", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Boolean", 0, 0),
                createParameterInfo ("name", "System.String", 1, 0) };
            addMethodData ("Contains", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                null,
                createParameterInfo ("name", "System.String", 1, 0) };
            addMethodData ("RemoveAttribute", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Collections.IDictionary",
                    0, 0) };
            addMethodData ("get_AttributeList", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0) };
            addMethodData ("get_NextSibling", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0) };
            addMethodData ("get_PreviousSibling", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0) };
            addMethodData ("get_FirstChild", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0) };
            addMethodData ("get_LastChild", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0) };
            addMethodData ("get_Parent", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                null,
                createParameterInfo ("value", "Prilafen.DataObjects.Dom.IDomElement", 1, 0) };
            addMethodData ("set_Parent", null, 3526, 0, null, null, parameters);
            // The two Search overloads register under the same name and differ only by the type in
            // slot 1, a String query versus a DomPath.
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.DomElementCollection", 0, 0),
                createParameterInfo ("query", "System.String", 1, 0) };
            addMethodData ("Search", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.DomElementCollection", 0, 0),
                createParameterInfo ("queries", "Prilafen.DataObjects.Scripts.DomPath", 1, 0) };
            addMethodData ("Search", null, 1478, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Int32", 0, 0) };
            addMethodData ("get_CurrentIndex", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                null,
                createParameterInfo ("value", "System.Int32", 1, 0) };
            addMethodData ("set_CurrentIndex", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Object", 0, 0) };
            addMethodData (
                "get_BaseObject", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0) };
            addMethodData ("GeneratePaths", null, 1478, 0, null, null, parameters);
        }

        @Override
        public void createConstructorData () {
        }

        @Override
        public void createPropertyData () {
            // Each property has to name accessor methods that createMethodData registered; a name
            // absent there would point at no method.
            addPropertyData ("TagName", "System.String", 0, "get_TagName", null, null, null);
            // Text, Parent and CurrentIndex register both a getter and a setter, and every other
            // property here is read-only.
            addPropertyData ("Text", "System.String", 0, "get_Text", "set_Text", null, null);
            addPropertyData ("AttributeList", "System.Collections.IDictionary", 0, "get_AttributeList", null, null, null);
            addPropertyData ("NextSibling", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_NextSibling", null, null, null);
            addPropertyData ("PreviousSibling", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_PreviousSibling", null, null, null);
            addPropertyData ("FirstChild", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_FirstChild", null, null, null);
            addPropertyData ("LastChild", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_LastChild", null, null, null);
            addPropertyData ("Parent", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_Parent", "set_Parent", null, null);
            addPropertyData ("CurrentIndex", "System.Int32", 0, "get_CurrentIndex", "set_CurrentIndex", null, null);
            addPropertyData ("BaseObject", "System.Object", 0, "get_BaseObject", null, null, null);
        }

        @Override
        public void createEventData () {
        }

        @Override
        public void createFieldData () {
        }

        @Override
        public void createTypeData () {
            // The type name string must equal this interface's fully qualified name so that the
            // entry describes this type.
            addTypeData ("Prilafen.DataObjects.Dom.IDomElement", "Framework", 161, null);
        }

        public IDomElementAttrib (ITypeable type) {
            super (type);
        }

        public static IDomElementAttrib __CreateClass__0x00000000 () {
            return new IDomElementAttrib ();
        }
    }
}
