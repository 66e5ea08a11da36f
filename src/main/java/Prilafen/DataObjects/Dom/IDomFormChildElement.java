/*
 * Declares a DOM element that can name the form element it belongs to, and nests a TypeInfo
 * subclass that describes this one accessor in CLR terms. The nested class registers
 * get_ParentForm as a method whose return slot is typed as IDomFormElement. It then registers a
 * read-only ParentForm property that points back to that method by its name string. The Java
 * method name, the method entry and the property entry must therefore all spell it the same way.
 */
package Prilafen.DataObjects.Dom;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Defines a DOM element that belongs to a form.
 *
 */
public interface IDomFormChildElement extends IDomElement, ITypeable {
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    /**
     * Gets the parent form element.
     */
    public abstract IDomFormElement get_ParentForm ();

    public class IDomFormChildElementAttrib extends TypeInfo implements Cloneable {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        /**
         * Built once when the nested class is initialized, through the static factory and the
         * no-argument constructor, so no ITypeable argument is passed to the base.
         */
        public static final IDomFormChildElementAttrib _INSTANCE = __CreateClass__0x00000000();

        public IDomFormChildElementAttrib () {
        }

        @Override
        public void createMethodData () {
            // method attributes and calling convention are passed as raw CLR flag values
            ParameterInfo[] parameters = null;
            parameters = new ParameterInfo [] {
                createParameterInfo (null, "Prilafen.DataObjects.Dom.IDomFormElement",
                    0, 0) };
            addMethodData ("get_ParentForm", null, 3526, 0, null, null, parameters);
        }

        @Override
        public void createConstructorData () {
        }

        @Override
        public void createPropertyData () {
            addPropertyData ("ParentForm", "Prilafen.DataObjects.Dom.IDomFormElement", 0, "get_ParentForm", null, null, null);
        }

        @Override
        public void createEventData () {
        }

        @Override
        public void createFieldData () {
        }

        @Override
        public void createTypeData () {
            addTypeData ("Prilafen.DataObjects.Dom.IDomFormChildElement", "Framework", 161, null);
        }

        public IDomFormChildElementAttrib (ITypeable type) {
            super (type);
        }

        public static IDomFormChildElementAttrib __CreateClass__0x00000000 () {
            return new IDomFormChildElementAttrib ();
        }
    }
}
