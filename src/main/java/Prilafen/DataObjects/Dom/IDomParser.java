/*
 * Declares a contract for parsing a string into DOM elements for a document. Parse takes data, doc
 * and id, and Create returns an IDomParser for the same three inputs. RootNodes and ActiveNode are
 * the only readable members. The nested IDomParserAttrib registers these four members as
 * reflection data and declares no constructors, events or fields.
 */
package Prilafen.DataObjects.Dom;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.Reflection.ParameterInfo;

/**
 * Parse string into dom of controls
 */
public interface IDomParser extends ITypeable
{
    public static final long serialVersionUID = 13303790L;
    public static final long versionSignature = 1592598101L;

    public /** @property */ DomElementCollection get_RootNodes();


    public /** @property */ IDomElement get_ActiveNode();


    public void Parse(String data, IDomDocument doc, int id);

    public IDomParser Create(String data, IDomDocument doc, int id);

    /**
     * Reflection data of IDomParser.
     */
    class IDomParserAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final IDomParserAttrib _INSTANCE = createInstance ();

        public IDomParserAttrib ()
        {
        }

        public IDomParserAttrib (ITypeable self)
        {
            super(self);
        }

        public static IDomParserAttrib createInstance ()
        {
            return new IDomParserAttrib ();
        }

        public void createMethodData ()
        {   ParameterInfo [] parameters;
            // Slot 0 is the return slot, left null because Parse returns nothing; data, doc and id
            // follow at positions 1 to 3 in declaration order.
            parameters = (new ParameterInfo [] { null,
                    createParameterInfo("data", "System.String", 1, 0),
                    createParameterInfo("doc", "Prilafen.DataObjects.Dom.IDomDocument", 2, 0),
                    createParameterInfo("id", "System.Int32", 3, 0) });
            addMethodData ("Parse", null, /*Attribs*/1478, 0, null, null, parameters);
            // Create puts IDomParser in slot 0 as its return type and repeats the three arguments
            // of Parse at the same positions.
            parameters = (new ParameterInfo [] {
                    createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomParser", 0, 0),
                    createParameterInfo("data", "System.String", 1, 0),
                    createParameterInfo("doc", "Prilafen.DataObjects.Dom.IDomDocument", 2, 0),
                    createParameterInfo("id", "System.Int32", 3, 0) });
            addMethodData ("Create", null, /*Attribs*/1478, 0, null, null, parameters);
            parameters = (new ParameterInfo [] { createParameterInfo(null, "Prilafen.DataObjects.Dom.DomElementCollection", 0, 0) });
            // Only getters are registered for the two properties, and createPropertyData passes
            // null as each setter, so both properties are read-only.
            addMethodData ("get_RootNodes", null, /*Attribs*/3526, 0, null, null, parameters);
            parameters = (new ParameterInfo [] { createParameterInfo(null, "Prilafen.DataObjects.Dom.IDomElement", 0, 0) });
            addMethodData ("get_ActiveNode", null, /*Attribs*/3526, 0, null, null, parameters);
        }

        public void createConstructorData ()
        {
        }

        public void createPropertyData ()
        {
            addPropertyData("RootNodes", "Prilafen.DataObjects.Dom.DomElementCollection", 0, "get_RootNodes", null, null, null);
            addPropertyData("ActiveNode", "Prilafen.DataObjects.Dom.IDomElement", 0, "get_ActiveNode", null, null, null);
        }

        public void createEventData ()
        {
        }

        public void createFieldData ()
        {
        }

        public void createTypeData ()
        {
            // Passes null where a class would name its type-level attribute method, so no
            // attribute method is consulted for this interface.
            addTypeData("Prilafen.DataObjects.Dom.IDomParser", "Framework", /*Attribs*/161, null);
        }
    }//class IDomParserAttrib

}
