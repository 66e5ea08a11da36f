/*
 * Gathers the schema processor's shared vocabulary: int codes for node kinds, group orders,
 * content kinds, resolution states, property bit positions and error numbers, plus XML Schema
 * attribute names and keywords as strings. Every member of this interface is implicitly public,
 * static and final, so implementing classes such as XSDConstants use them by simple name. Several
 * int groups reuse the same small numbers, so a value has meaning only together with the field
 * that holds it. The string constants are literals and therefore interned, which lets code compare
 * interned input to them with ==.
 */
package oracle.xdo.parser.schema;

public interface XSDConstantValues { 

  /** Schema Namespaces **/
  static final int ABSENT_NS = 0;
  static final int SCHEMA_NS = 1;

  /** Child Type of A Schema Node **/
  static final int NO_CHILD = 0;
  static final int FACET_CHILD    = 1;
  static final int ELEMENT_CHILD  = 2;
  
  
  /** Schema Node Concatenation Type **/
  static final int TOP_LEVEL = 0;
  static final int INCLUDE   = 1;
  static final int IMPORT    = 2;
  static final int REDEFINE  = 3; 

  /** XSDAdvisor Phases **/
  static final int REF_RESOLVED       = 0;  
  static final int REF_UNRESOLVED     = 1;  
  static final int TYPE_RESOLVED      = 2;  
  static final int TYPE_UNRESOLVED    = 3;  
  static final int EQUIV_RESOLVED     = 4;  
  static final int EQUIV_UNRESOLVED   = 5;  
  /**
   * XSDComplexType starts refState at BASE_RESOLVED. setBaseRef switches it to BASE_UNRESOLVED
   * after storing a base name, and setBaseType sets it back to BASE_RESOLVED once the base node is
   * linked.
   */
  static final int BASE_RESOLVED      = 6;  
  static final int BASE_UNRESOLVED    = 7;
  
  
  /** Derivation Methods **/
  static final int RESTRICTION  = 14;
  static final int EXTENTION    = 15;

  /** States of State-Machine Parsing **/
  static final int NEW_STATE            = 17;
  static final int NOT_DONE             = 18;
  static final int ACCEPTED             = 19;
  static final int DONE                 = 20;
  static final int UNDEF                = 21;
  static final int ERROR                = 17;
  
  /**
   * Marks an unbounded maxOccurs, as on the urType wildcard and on CHOICE groups from
   * initTypeGroup. Its value 2147483640 is Integer.MAX_VALUE minus 7, so adding up to 7 still
   * gives a positive int.
   */
  static final int INFINITY = 0x7ffffff8;

  /** Node Types **/
  static final int ANY                  = 0;
  static final int TYPE                 = 1;
  static final int DATATYPE             = 2;
  static final int ELEMENT              = 3;
  static final int ATTRIBUTE            = 4;
  static final int GROUP                = 5;
  static final int ATTRIBUTE_GROUP      = 6;
  static final int ANY_ATTRIBUTE        = 7;
  static final int ANNOTATION           = 8;
  
  // the following are pseudo types
  static final int CHOICE               = 1;
  static final int SEQ                  = 0;
  static final int ALL                  = 2;
  /**
   * Content kinds kept in XSDComplexType.content. setContent maps _textOnly, _mixed, _elementOnly
   * and _empty to these four values and throws XSDException for any other string. A new type holds
   * UNDEF (21), and print writes no content line for it.
   */
  static final int TEXT_ONLY            = 11;
  static final int MIXED                = 13;
  static final int ELEMENT_ONLY         = 12;
  static final int EMPTY                = 10;

  
  /** Identity Types */
  static final int IDENTITY_UNIQUE    = 22; 
  static final int IDENTITY_KEY       = 23; 
  static final int IDENTITY_KEYREF    = 24; 

  public static final int NOTATION = 25;
  
  // block 
  static final int IBLOCKSUB    = 0;
  static final int IBLOCKEXT    = 1;
  static final int IBLOCKRST    = 2;
  // final
  static final int IFINALEXT    = 3;
  static final int IFINALRST    = 4;
  static final int IFINALLIST   = 5;
  static final int IFINALUNION  = 6;
  // abstract
  static final int IABSTRACT    = 7;
  
  /** Namespace URI's **/
  static final String XSDRECNS = "http://www.w3.org/2001/XMLSchema";
  static final String XSDRECTYPENS = "http://www.w3.org/2001/XMLSchema-datatypes";
  static final String XSIRECNS = "http://www.w3.org/2001/XMLSchema-instance";
  
  /** Feature Constants **/
  static final String VALIDATION_MODE = "validationMode";
  static final String FIXED_SCHEMA = "fixedSchema";
  static final String BASE_URL = "baseURL";
  static final String NS_RESOLVER = "nsResolver";
  static final String ENTITY_RESOLVER = "entityResolver";

  static final String STRICT_VALIDATION = "ORACLE_XSD_StrictValidation";
  static final String LAX_VALIDATION = "ORACLE_XSD_LaxValidation";
  static final String AUTO_VALIDATION = "ORACLE_XSD_AutoValidation";
  static final String DEEP_VALIDATION= "ORACLE_XSD_DeepValidation";
  static final String ROOT_NODE ="ORACLE_XSD_Root_Node";
  static final String ROOT_ELEMENT ="ORACLE_XSD_Root_Element";
  static final String ROOT_TYPE = "ORACLE_XSD_Root_Type";
  
  static final String _attrTag = "#xmlAttr";
  static final String _simpleType = "simpleType";
  static final String _complexType = "complexType";
  static final String _element= "element";
  static final String _attribute = "attribute";
  static final String _annotation = "annotation";
  static final String _group = "group";
  static final String _attributeGroup = "attributeGroup";
  static final String _restrictions = "restrictions";
  static final String _import = "import";
  static final String _include = "include";
  static final String _redefine = "redefine";
  static final String _sequence = "sequence";
  static final String _choice = "choice";
  static final String _all = "all";
  static final String _schema = "schema"; 
  static final String _any = "any";
  static final String _anyAttribute = "anyAttribute";
  static final String _notation = "notation";
  
  static final String _simpleContent = "simpleContent";
  static final String _complexContent = "complexContent";
  static final String _union = "union";
  /**
   * setDerivedBy interns its argument and accepts it only if it is identical to one of these two.
   * For _restriction it also sets attrGroup.restriction. Any other spelling throws XSDException.
   */
  static final String _restriction = "restriction";
  static final String _extension = "extension";
  static final String _list = "list";
  
  // facets
  static final String _pattern = "pattern";
  
  // facets and annotation
  static final String _enumeration = "enumeration";
  static final String _documentation = "documentation";
  static final String _appinfo = "appinfo";
  // attributes, complexType
  static final String _name = "name";
  static final String _content = "content";
  static final String _abstract = "abstract";
  static final String _final = "final";
  static final String _form = "form";
  static final String _block = "block";
  static final String _derivedBy = "derivedBy";
  // simpleType
  static final String _base = "base";
 
  static final String _mixed = "mixed";
  static final String _value = "value";
 
  // element
  static final String _equivClass = "equivClass";
  static final String _substitutionGrp = "substitutionGroup";
  static final String _substitution = "substitution";
  static final String _use = "use";
  static final String _minOccurs = "minOccurs";
  static final String _maxOccurs = "maxOccurs";
  static final String _type = "type"; // also used by complexType
  static final String _default = "default";
  static final String _fixed = "fixed";
  static final String _nullable = "nullable";
  static final String _nillable = "nillable";
  static final String _nil = "nil";

  // reference 
  static final String _ref = "ref";
  static final String _refer = "refer";
  
  // id
  static final String _id = "id";
  
  static final String _targetNS = "targetNamespace";
  static final String _processContents = "processContents";
  static final String _namespace = "namespace";
  static final String _schemaLocation = "schemaLocation";
  static final String _noNSSchemaLocation = "noNamespaceSchemaLocation";
  static final String _null = "null";
  static final String _xmlns = "xmlns"; 
  static final String _finalDefault = "finalDefault";
  static final String _blockDefault = "blockDefault";
  static final String _attrFormDefault = "attributeFormDefault";
  static final String _elemFormDefault = "elementFormDefault";
  static final String _version = "version";
  static final String _unique = "unique";
  static final String _key = "key";
  static final String _keyref = "keyref";
  static final String _selector = "selector";
  static final String _field = "field";
  static final String _publicid = "public";
  static final String _systemid = "system";
  static final String _itemType = "itemType";
  static final String _memberTypes = "memberTypes";
  /**
   * The default derivedBy of a new complex type; print writes a derivedBy line only for other
   * values. The leading # cannot start an XML name, so this value never equals a parsed name.
   */
  static final String _undef = "#undef";

  // boolean
  static final String _true = "true"; 
  static final String _false = "false";
  
  // enumeration values
  static final String _elementOnly = "elementOnly";
  static final String _textOnly = "textOnly";
  static final String _empty = "empty"; 

  /**
   * Returned by getBlockString when both IBLOCKEXT and IBLOCKRST are set. With only IBLOCKEXT the
   * result is "extension", with only IBLOCKRST it is "restriction", and otherwise it is "".
   * IBLOCKSUB is not reflected.
   */
  static final String _nall = "#all";
  /**
   * processContents values for wildcards; the urType's any particle uses _lax, with minOccurs 0
   * and maxOccurs INFINITY.
   */
  static final String _skip = "skip"; 
  static final String _lax = "lax";
  static final String _strict = "strict";
  static final String _nnlist = "##list";
  static final String _nnlocal = "##local";
  static final String _nnany = "##any";
  static final String _nnother = "##other";
  static final String _nntargetNS = "##targetNamespace";
  static final String _this = "##this";
 
  // use
  static final String _required = "required";
  static final String _optional = "optional";
  static final String _prohibited = "prohibited";
    
  // form
  static final String _qualified = "qualified";
  static final String _unqualified = "unqualified";
    
  // related to UR-Type
  static final String _anyType = "anyType";
  static final String _anySimpleType = "anySimpleType";
  
  /** Error Code **/
  static final int INVALID_SCHEMA_NS    = 24100;
  static final int INVALID_NOTATION     = 24282;
  static final int INVALID_DERIVATION   = 24226;
  static final int INVALID_FACET	= 24068;
  /*
   * scan error codes
   */
  static final int NS_CONFLICT = 24121;
  static final int MISSING_NS = 24122;
  static final int NS_DIF_SPECIFIED = 24123;
  static final int NS_NOT_EXPECTED = 24124;
  static final int NS_NOT_SAME = 24126;
  static final int NS_NOT_ALLOWED = 24127;
  
  static final int INTERNAL_ERROR = 24000;  

  /*
   * AST errors 
   */
  static final int XSITYPE_ABSENT       	= 24065;
  static final int CIRCULAR_SUBST	= 24297;
  static final int BUILD_FAIL		= 24500;

  /*
   * Validation Checker errors
   */
  static final int invalidTargetNS	= 24519;
  static final int invalidPrefix	= 24520;
  static final int notComplete		= 24521;
  static final int invalidAttrVal 	= 24523;
  static final int invalidChars	  	= 24525;
  static final int invalidAttr		= 24526;
  static final int invalidElem	  	= 24527;
  static final int invalidRef		= 24528;
  static final int invalidNS		= 24530;
  static final int elemNotNullable	= 24532;
  static final int invalidFixedChars    = 24533;
  static final int unexpectedElem	= 24534;
  static final int unexpectedAttr	= 24535;
  static final int missingAttr		= 24536;
  static final int notSubTypeOf		= 24537;
  static final int noDefinition		= 24538;
  static final int derivationBlock	= 24539;
  static final int notSubstitutable	= 24540;
  static final int invalidSubstitution  = 24541;
  static final int INCORRECT_ELEM	= 24542;
  static final int INCORRECT_ATTR	= 24543;
  static final int duplicateId		= 24544;
  static final int invalidProperty      = 24545;

  static final int INVALID_REGEX        = 24501;
  static final int VIOLATE_FACET	= 24502;
  static final int CONFLICIT_FACET      = 24504;
  static final int INVALID_FACET_VALUE	= 24505;
  static final int IDENTITY_ERROR	= 24506;
  static final int INVALID_TYPE_VALUE   = 24507;
  static final int DUPLICATE_DEF        = 24509;
  static final String [] constName = { "ANY", "TYPE", "DATATYPE", "ELEMENT", "ATTRIBUTE",
  "GROUP", "ATTRIBUTE_GROUP", "CHOICE", "SEQ", "ALL", "TEXT_ONLY",
  "MIXED", "ELEMENT_ONLY", "EMPTY", "RESTRICTION", "EXTENTION", "SCHEMA",
  "ERROR", "NEW_STATE", "NOT_DONE", "ACCEPTED", "DONE", "UNDEF", 
  "UNIQUE", "KEY", "KEYREF", "NOTATION"
  };
  /**
   * A single XSDGroup created when the interface is initialized. Every reader of FAKE_NODE gets
   * the same object, so any change to it is seen by all of them.
   */
  static final XSDGroup FAKE_NODE = new XSDGroup(); 
  static final String ANY_NODE = ":any";
  
  /**
   * Like FAKE_NODE, one XSDAttribute instance shared by all readers.
   */
  static final XSDAttribute FAKE_ATTR = new XSDAttribute();
};
