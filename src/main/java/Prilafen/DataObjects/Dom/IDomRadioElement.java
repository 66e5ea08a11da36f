/*
 * Declares a radio input element that adds GenerateGroupPaths, returning a DomPath, to the
 * form-child and element contracts. The nested IDomRadioElementAttrib registers that single method
 * as reflection data and leaves constructors, properties, events and fields empty.
 */
package Prilafen.DataObjects.Dom;

import Prilafen.DataObjects.Scripts.DomPath;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * The IDomRadioElement class represents an &lt;INPUT TYPE="RADIO"&gt; HTML tag.
 */
public interface IDomRadioElement extends IDomFormChildElement, IDomElement, ITypeable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    public DomPath GenerateGroupPaths();

    /**
     * Reflection data of IDomRadioElement.
     */
    class IDomRadioElementAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final IDomRadioElementAttrib _INSTANCE = createInstance ();

        public IDomRadioElementAttrib ()
        {
        }

        public IDomRadioElementAttrib (ITypeable self)
        {
            super(self);
        }

        public static IDomRadioElementAttrib createInstance ()
        {
            return new IDomRadioElementAttrib ();
        }

        public void createMethodData ()
        {   ParameterInfo [] parameters;
            // The only slot is the return slot holding DomPath, because GenerateGroupPaths takes
            // no arguments.
            parameters = (new ParameterInfo [] { createParameterInfo(null, "Prilafen.DataObjects.Scripts.DomPath", 0, 0) });
            addMethodData ("GenerateGroupPaths", null, /*Attribs*/1478, 0, null, null, parameters);
        }

        public void createConstructorData ()
        {
        }

        public void createPropertyData ()
        {
        }

        public void createEventData ()
        {
        }

        public void createFieldData ()
        {
        }

        public void createTypeData ()
        {
            addTypeData("Prilafen.DataObjects.Dom.IDomRadioElement", "Framework", /*Attribs*/161, null);
        }
    }//class IDomRadioElementAttrib

}
