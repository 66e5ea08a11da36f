/*
 * Keeps per-schema default settings as plain fields, set together by setDefaults and read back by
 * getters, plus a table of ids used to spot duplicates.
 */
package oracle.xdo.parser.schema;

import java.util.BitSet;
import java.util.Hashtable;

/**
  * Class capturing the schema defaults (attribute and element form defaults,
  * default properties, modification default and target namespace default),
  * and the ids seen so far.
  *
  */
 class XSDSchemaDefaults
{
    String attrFormDefault = "";
    String elemFormDefault = "";
    BitSet defaultProperties = null;
    String targetNSDefault  ="";
    boolean modificationDefault;

    /**
     * Stays null until the first isNewId call creates it.
     */
    Hashtable idTable    = null;

    XSDSchemaDefaults()
    {

    }

    void setDefaults( String attrForm, String elemForm, BitSet prop, boolean modif)
    {
        attrFormDefault = attrForm;
        elemFormDefault = elemForm;
        // The BitSet is kept by reference, so getDefaults returns the caller's own object and
        // later changes to it show through.
        defaultProperties = prop;
        modificationDefault = modif;
    }

    /**
     * Returns true and records the id the first time it is seen, false for a repeat; a null id
     * makes Hashtable throw NullPointerException.
     */
    boolean isNewId(String id)
    {
        if (idTable == null) {
            idTable = new Hashtable();
        }
        if (idTable.get(id)!= null)
            return false;
        else
             idTable.put(id,id);
        return true;
    }


    void setTargetNSDefault(String ns)
    {
        targetNSDefault  = ns;
    }

    String getTargetNSDefault()
    {
        return targetNSDefault;
    }

    String getAttrFormDefault() {
        return attrFormDefault;
    }

    String getElemFormDefault() {
        return elemFormDefault;
    }

    BitSet getDefaults() {
        return defaultProperties;
    }

    boolean getModificationDefault() {
        return modificationDefault;
    }
}
