/*
 * Declares a DOM element that exposes the elements belonging to a form as a DomElementCollection,
 * with a nested TypeInfo subclass that describes that accessor in CLR terms. The metadata
 * registers get_FormChildren with its return type in slot 0. It then registers a FormChildren
 * property that names that method as its getter and passes null for the setter, so the property is
 * read-only.
 */
package Prilafen.DataObjects.Dom;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

public interface IDomFormElement extends IDomElement, ITypeable {
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    /**
     * Gets the form children.
     */
    public abstract DomElementCollection get_FormChildren ();

    public class IDomFormElementAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final IDomFormElementAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDomFormElementAttrib () {
        }

        @Override
        public void createMethodData () {
            // method attributes and calling convention are passed as raw CLR flag values
            ParameterInfo[] parameters = null;
            // A one-element array because the getter takes no arguments; position 0 marks the
            // return value, and type names are given as CLR full names rather than as Java
            // classes.
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.DomElementCollection",
                    0, 0) };
            addMethodData ("get_FormChildren", null, 3526, 0, null, null, parameters);
        }

        @Override
        public void createConstructorData () {
        }

        @Override
        public void createPropertyData () {
            addPropertyData ("FormChildren", "Prilafen.DataObjects.Dom.DomElementCollection", 0, "get_FormChildren", null, null,
                null);
        }

        @Override
        public void createEventData () {
        }

        @Override
        public void createFieldData () {
        }

        @Override
        public void createTypeData () {
            addTypeData ("Prilafen.DataObjects.Dom.IDomFormElement", "Framework", 161, null);
        }

        public IDomFormElementAttrib (ITypeable type) {
            super (type);
        }

        public static IDomFormElementAttrib __CreateClass__0x00000000 () {
            return new IDomFormElementAttrib ();
        }
    }
}
