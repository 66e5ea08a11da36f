/*
 * Holds the shared constants for the DTD-to-schema conversion: plain XML Schema tag, attribute and
 * value names, the same names with the xs: prefix, and integer codes. Each prefixed name is NS
 * plus a base name, which is a constant expression and so an interned compile-time constant. This
 * is what lets callers compare these names with ==.
 */
package oracle.xdo.parser.v2;

/**
 * Implementers such as DTD2SchemaBuilder use these fields without qualification.
 */
interface DTD2SchemaConstants {
//namespace constants
      //w3c namespaces
      String XMLSCHEMANS = "http://www.w3.org/2001/XMLSchema";
      /**
       * Attribute name that declares the xs prefix; DTD2SchemaBuilder sets it in the XMLNS
       * namespace with XMLSCHEMANS as its value.
       */
      String XMLNSXS = "xmlns:xs";
      String SCHEMA = "schema";
      String PUBLIC     = "public";
      String SYSTEM     = "system";

    //content constants
    String PCDATA = "PCDATA";

    //occurence constants
    String OPTIONAL = "optional";
    String REQUIRED = "required";
    /**
     * Serves both as the presence value for attribute declarations and as the name of the fixed
     * attribute written on xs:attribute.
     */
    String FIXED = "fixed";
    String ZERO = "0";
    String UNBOUNDED = "unbounded";
    /**
     * minOccurs and maxOccurs are the only attributes kept when an element is turned into a ref.
     */
    String MINOCCURS = "minOccurs";
    String MAXOCCURS = "maxOccurs";

    //namespaced tags
    String NS = "xs:";

    //attributes
    String NAME = "name";
    String TYPE = "type";
    String VALUE = "value";
    String DEFAULT = "default";
    String USE = "use";
    String BASE = "base";
    String ENUMERATION = "enumeration";
    String REF = "ref";
    String MIXED = "mixed";
    String ANY = "any";

    String TRUE = "true";
    String FALSE = "false";

    //stags
    String ELEMENT = "element";
    String SEQUENCE = "sequence";
    String CHOICE = "choice";
    String ANYTYPE = "anyType";
    String STRING = "string";
    String ATTRIBUTE = "attribute";
    String SIMPLETYPE = "simpleType";
    String COMPLEXTYPE = "complexType";
    String RESTRICTION = "restriction";
    String NOTATION = "notation";
    String SIMPLECONTENT = "simpleContent";
    String EXTENSION = "extension";

    //namespaced stags
    String NSELEMENT = NS + ELEMENT;
    String NSSEQUENCE = NS + SEQUENCE;
    String NSCHOICE = NS + CHOICE;
    String NSANYTYPE = NS + ANYTYPE;
    String NSMIXED = NS + MIXED;
    String NSANY = NS + ANY;
    String NSSTRING = NS + STRING;
    String NSATTRIBUTE = NS + ATTRIBUTE;
    String NSSIMPLETYPE = NS + SIMPLETYPE;
    String NSCOMPLEXTYPE = NS + COMPLEXTYPE;
    String NSRESTRICTION = NS + RESTRICTION;
    String NSNOTATION = NS + NOTATION;
    String NSSIMPLECONTENT = NS + SIMPLECONTENT;
    String NSEXTENSION = NS + EXTENSION;
    String NSENUMERATION = NS + ENUMERATION;


    String ID = "ID";
    String IDREF = "IDREF";
    String IDREFS = "IDREFS";
    String ENTITY = "ENTITY";
    String ENTITIES = "ENTITIES";
    String NMTOKEN = "NMTOKEN";
    String NMTOKENS = "NMTOKENS";

    String NSID = NS + ID;
    String NSIDREF = NS + IDREF;
    String NSIDREFS = NS + IDREFS;
    String NSENTITY = NS + ENTITY;
    String NSENTITIES = NS + ENTITIES;
    /**
     * Used both as the type of NMTOKEN attributes and as the restriction base for enumerated
     * attributes.
     */
    String NSNMTOKEN = NS + NMTOKEN;
    String NSNMTOKENS = NS + NMTOKENS;

    static final int NONE = -1;
    static final int MIN = 0;
    static final int MAX = 1;
    static final int BOTH = 2;

    static final int PURE_OR = 1;
    static final int ASTERISK_OR = 2;
    static final int QMARK_OR = 3;
    static final int PLUS_OR = 4;

    /**
     * Each comma code is the matching or code plus 10, in the same PURE, ASTERISK, QMARK, PLUS
     * order.
     */
    static final int PURE_COMMA = 11;
    static final int ASTERISK_COMMA = 12;
    static final int QMARK_COMMA = 13;
    static final int PLUS_COMMA = 14;
}
