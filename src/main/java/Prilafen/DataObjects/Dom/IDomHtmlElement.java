/*
 * Extends the DOM element contract with integer keys and positions and a search string, and nests
 * a TypeInfo subclass that mirrors each accessor as CLR method and property metadata.
 * createMethodData registers the eight accessor methods one by one, reusing the same parameters
 * variable for each descriptor array. createPropertyData then groups them into six properties by
 * getter and setter name. Pointer and SearchText are the only properties given a setter; the other
 * four are read-only.
 */
package Prilafen.DataObjects.Dom;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDomHtmlElement extends IDomElement, ITypeable {
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    public abstract int get_ParseKey ();

    /**
     * Returned as an int array, which the metadata records under the CLR type name System.Int32[].
     */
    public abstract int [] get_ChildParseKeys ();

    public abstract int get_Pointer ();

    public abstract void set_Pointer (int value);

    public abstract int get_TagPosition ();

    public abstract int get_TagLength ();

    public abstract String get_SearchText ();

    public abstract void set_SearchText (String value);

    public class IDomHtmlElementAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final IDomHtmlElementAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDomHtmlElementAttrib () {
        }

        @Override
        public void createMethodData () {
            // method attributes and calling convention are passed as raw CLR flag values;
            // slot 0 describes the return value and stays null for void methods
            ParameterInfo[] parameters = null;
            // Getters carry a single return descriptor at position 0; the setters below add their
            // value argument at position 1.
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Int32", 0, 0) };
            addMethodData ("get_ParseKey", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Int32[]", 0, 0) };
            addMethodData ("get_ChildParseKeys", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Int32", 0, 0) };
            addMethodData ("get_Pointer", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                null,
                createParameterInfo ("value", "System.Int32", 1, 0) };
            addMethodData ("set_Pointer", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Int32", 0, 0) };
            addMethodData ("get_TagPosition", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.Int32", 0, 0) };
            addMethodData ("get_TagLength", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "System.String", 0, 0) };
            addMethodData ("get_SearchText", null, 3526, 0, null, null, parameters);
            parameters = new ParameterInfo [] {
                null,
                createParameterInfo ("value", "System.String", 1, 0) };
            addMethodData ("set_SearchText", null, 3526, 0, null, null, parameters);
        }

        @Override
        public void createConstructorData () {
        }

        @Override
        public void createPropertyData () {
            // Each getter and setter name must match a name registered in createMethodData
            // exactly, since a property refers to its accessors only through these strings.
            addPropertyData ("ParseKey", "System.Int32", 0, "get_ParseKey", null, null, null);
            addPropertyData ("ChildParseKeys", "System.Int32[]", 0, "get_ChildParseKeys", null, null, null);
            addPropertyData ("Pointer", "System.Int32", 0, "get_Pointer", "set_Pointer", null, null);
            addPropertyData ("TagPosition", "System.Int32", 0, "get_TagPosition", null, null, null);
            addPropertyData ("TagLength", "System.Int32", 0, "get_TagLength", null, null, null);
            addPropertyData ("SearchText", "System.String", 0, "get_SearchText", "set_SearchText", null, null);
        }

        @Override
        public void createEventData () {
        }

        @Override
        public void createFieldData () {
        }

        @Override
        public void createTypeData () {
            // The type is registered under its full CLR name, which matches the package and
            // interface name of this Java type.
            addTypeData ("Prilafen.DataObjects.Dom.IDomHtmlElement", "Framework", 161, null);
        }

        /**
         * Passes the described type on to the TypeInfo base; the no-argument constructor above,
         * used for _INSTANCE, does not.
         */
        public IDomHtmlElementAttrib (ITypeable type) {
            super (type);
        }

        /**
         * Called from the static initializer of _INSTANCE, so one shared descriptor exists as soon
         * as the nested class is initialized.
         */
        public static IDomHtmlElementAttrib __CreateClass__0x00000000 () {
            return new IDomHtmlElementAttrib ();
        }
    }
}
