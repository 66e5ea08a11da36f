/*
 * Shared integer codes for the XPath parser and evaluator, with separate numeric bands for token
 * kinds, operators, literals, node tests, axes, function kinds, item types and occurrences.
 * Negative values identify built-in functions and pattern types. A separate bit-flag family
 * describes value kinds and sequence cardinality, and these bits are combined with | and tested
 * with &, as in XSLExprBase.isExprType. Classes that implement the interface pick up the names
 * unqualified, which is how XSLExprBase uses them.
 */
package oracle.xdo.parser.v2;

interface XSLExprConstants {
  /**
   * Punctuation and keyword token codes from 1 to 30; each value after the first is chained off
   * the one before, so inserting a new token shifts every later code.
   */
  public  static  final int TK_COMMA = 1;
  public  static  final int TK_SEMICOLON = 2;
  public  static  final int TK_DOT = 3;
  public  static  final int TK_DOTDOT = TK_DOT + 1; //4;
  public  static  final int TK_SLASH = 5;
  public  static  final int TK_SLASHSLASH = TK_SLASH+1; //6;
  public  static  final int TK_DOLLAR = 7;
  public  static  final int TK_QUOTE = 8;
  public  static  final int TK_DOUBLEQUOTE = 9;
  /**
   * Keyword tokens that include their following symbol, such as if with its parenthesis or for
   * with its dollar sign, get one code each.
   */
  public  static  final int TK_IF_LPAR = TK_DOUBLEQUOTE+1; //10;
  public  static  final int TK_THEN = TK_IF_LPAR+1; //11;
  public  static  final int TK_ELSE = TK_THEN+1; //12;
  public  static  final int TK_FOR_DOLLAR = TK_ELSE+1; //13;
  public  static  final int TK_SOME_DOLLAR = TK_FOR_DOLLAR+1; //14;
  public  static  final int TK_EVERY_DOLLAR = TK_SOME_DOLLAR+1; //15;
  public  static  final int TK_SATISFIES = TK_EVERY_DOLLAR + 1; //16;
  public  static  final int TK_OF_TYPE = TK_SATISFIES + 1; //17;
  public  static  final int TK_TYPE = TK_OF_TYPE + 1; //18;
  public  static  final int TK_IN = TK_TYPE + 1; //19;
  public  static  final int TK_INSTANCE_OF = TK_IN + 1; //20;
  public  static  final int TK_CAST_AS = TK_INSTANCE_OF + 1; //21;
  public  static  final int TK_CASTABLE_AS = TK_CAST_AS+1; //22;
  public  static  final int TK_TREAT_AS = TK_CASTABLE_AS+1; //23;
  public  static  final int TK_RETURN = TK_TREAT_AS + 1; //24;
  public  static  final int TK_LPAREN = TK_RETURN+1; //25;
  public  static  final int TK_RPAREN = TK_LPAREN+1; //26;
  public  static  final int  TK_LSQBRACE = TK_RPAREN+1; //27;
  public  static  final int TK_RSQBRACE = TK_LSQBRACE+1; //28;
  public  static  final int TK_LCURLYBRACE = TK_RSQBRACE+1; //29;
  public  static  final int TK_RCURLYBRACE = TK_LCURLYBRACE+1; //30;
  /**
   * Operator-class tokens start at 100, which keeps them apart from the punctuation band below.
   */
  public  static  final int TK_ADDOP = 100;
  public  static  final int TK_MULTOP = TK_ADDOP +1;
  public  static  final int TK_UNIONOP = TK_MULTOP +1;
  public  static  final int TK_INTERSECTOP = TK_UNIONOP+1;
  public  static  final int TK_UNARYOP = TK_INTERSECTOP+1;
  public  static  final int TK_COMPAREOP = TK_UNARYOP+1;
  public  static  final int TK_RANGEOP = TK_COMPAREOP+1;
  /**
   * getPositionTest looks for this code to combine the bounds of both sides of an and.
   */
  public  static  final int TK_ANDOP = TK_RANGEOP+1;
  public  static  final int TK_OROP = TK_ANDOP + 1;
  public  static  final int TK_LITERAL = TK_OROP+1;
  public  static  final int TK_NODETEST = TK_LITERAL+1;
  public  static  final int TK_AXIS = TK_NODETEST + 1;
  public  static  final int TK_VARNAME = TK_AXIS + 1;
  public  static  final int TK_FUNCTION = TK_VARNAME + 1;
  public  static  final int TK_ITEMTYPE = TK_FUNCTION + 1;
  public  static  final int TK_OCCUR = TK_ITEMTYPE + 1;
  public  static  final int TK_EMPTY_SEQTYPE = TK_OCCUR + 1;
  public  static  final int TK_KINDTEST = TK_EMPTY_SEQTYPE+1;
  public  static  final int TK_NILLABLE = TK_KINDTEST+1;
  public  static  final int TK_STAR = TK_NILLABLE+1;
  public  static  final int TK_QNAME = TK_STAR+1;
  public  static  final int TK_SCHEMAGLOBALCONTEXT = TK_QNAME+1;
  public  static  final int TK_SCHEMAGLOBALTYPENAME = TK_SCHEMAGLOBALCONTEXT+1;
  public  static  final int TK_SCHEMACONTEXTSTEP = TK_SCHEMAGLOBALTYPENAME+1;

  /**
   * Concrete operator codes start at 200 and are chained so that related groups stay contiguous.
   */
  public  static  final int OP_PLUS = 200;
  public  static  final int OP_MINUS = OP_PLUS + 1;
  public  static  final int OP_MULT = OP_MINUS + 1;
  public  static  final int OP_DIV = OP_MULT + 1;
  public  static  final int OP_IDIV = OP_DIV + 1;
  public  static  final int OP_MOD = OP_IDIV + 1;
  
  public  static  final int OP_INTERSECT = OP_MOD + 1;
  public  static  final int OP_EXCEPT = OP_INTERSECT + 1;
  public  static  final int OP_IS = OP_EXCEPT + 1;
  public  static  final int OP_ISNOT = OP_IS + 1;


  /**
   * OP_EQ through OP_GREATERTHANEQUAL must stay one unbroken block: getPositionTest tests
   * membership with a single >= and <= range check.
   */
  public  static  final int OP_EQ = OP_ISNOT + 1;
  public  static  final int OP_NE = OP_EQ + 1;
  public  static  final int OP_LT = OP_NE + 1;
  public  static  final int OP_LE = OP_LT + 1;
  public  static  final int OP_GT = OP_LE + 1;
  public  static  final int OP_GE = OP_GT + 1;

  /**
   * A second full set of comparison codes; getPositionTest treats each one exactly like its
   * counterpart in the first set.
   */
  public  static  final int OP_EQUAL = OP_GE+1;
  public  static  final int OP_NOTEQUAL = OP_EQUAL+1;
  public  static  final int OP_LESSTHAN = OP_NOTEQUAL+1;
  public  static  final int OP_LESSTHANEQUAL = OP_LESSTHAN	 + 1;
  public  static  final int OP_GREATERTHAN = OP_LESSTHANEQUAL + 1;
  public  static  final int OP_GREATERTHANEQUAL = OP_GREATERTHAN + 1;

  /**
   * These follow the comparison block and sit just outside its range, so they are not taken as
   * comparisons.
   */
  public  static  final int OP_NODEBEFORE = OP_GREATERTHANEQUAL + 1;
  public  static  final int OP_NODEAFTER = OP_NODEBEFORE + 1;
  /*
   * constants
   */
  public  static  final int INTEGER_LIT = 300;
  /**
   * Literal kinds occupy 300 to 303.
   */
  public  static  final int DOUBLE_LIT = INTEGER_LIT + 1;
  public  static  final int DECIMAL_LIT = DOUBLE_LIT + 1;
  public  static  final int STRING_LIT = DECIMAL_LIT + 1;
  /*
   * Node Test
   */
  public  static  final int PI_TEST = 400;
  /**
   * Kind tests occupy 400 to 406, and name tests start again at 450 so the two groups can be told
   * apart by range.
   */
  public  static  final int COMMENT_TEST = PI_TEST + 1;
  public  static  final int TEXT_TEST = COMMENT_TEST + 1;
  public  static  final int ANYKIND_TEST = TEXT_TEST + 1;
  public  static  final int DOC_TEST = ANYKIND_TEST + 1;
  public  static  final int ELEMENT_TEST = DOC_TEST + 1;
  public  static  final int ATTR_TEST = ELEMENT_TEST + 1;
  /**
   * Name-test forms: a wildcard, a full qualified name, and the two partial wildcard shapes.
   */
  public  static  final int STAR_NT = 450;
  public  static  final int QNAME_NT = STAR_NT + 1;
  public  static  final int STARNS_NT = QNAME_NT + 1;
  public  static  final int NSSTAR_NT = STARNS_NT + 1;
  /*
   * All axis
   */

  public  static  final int CHILD_AXIS = 501;
  /**
   * Axis codes run from 501 to 513 in chained order.
   */
  public  static  final int DESCENDANT_AXIS = CHILD_AXIS + 1;
  public  static  final int ATTRIBUTE_AXIS = DESCENDANT_AXIS + 1;
  public  static  final int SELF_AXIS = ATTRIBUTE_AXIS + 1;
  public  static  final int FOLLOWING_AXIS = SELF_AXIS + 1;
  public  static  final int NAMESPACE_AXIS = FOLLOWING_AXIS + 1;
  public  static  final int PARENT_AXIS = NAMESPACE_AXIS+1;
  public  static  final int ANCESTOR_AXIS = PARENT_AXIS+1;
  public  static  final int PRECEDING_AXIS = ANCESTOR_AXIS+1;
  public  static  final int DESCENDANTORSELF_AXIS = PRECEDING_AXIS+1;
  public  static  final int FOLLOWINGSIBLING_AXIS = DESCENDANTORSELF_AXIS+1;
  public  static  final int PRECEDINGSIBLING_AXIS = FOLLOWINGSIBLING_AXIS+1;
  public  static  final int ANCESTORORSELF_AXIS = PRECEDINGSIBLING_AXIS+1;

  /**
   * Kinds of function.
   */
  public  static  final int FN_BUILTIN = 600;
  /**
   * Function kinds from 600 to 603 tell where a called function is defined.
   */
  public  static  final int FN_EXTENSION = FN_BUILTIN+1;
  public  static  final int FN_USERDEFINED = FN_EXTENSION+1;
  public  static  final int FN_XFORMS = FN_USERDEFINED + 1;

  /**
   * Item-type codes start at 710 and occurrence indicators at 720, leaving room between the two
   * groups.
   */
  public  static  final int ITEM_TYPE = 710;
  public  static  final int ATOMIC_TYPE = ITEM_TYPE+1;
  public  static  final int STAR_OCCUR = 720;
  public  static  final int PLUS_OCCUR = STAR_OCCUR+1;
  public  static  final int QMARK_OCCUR = PLUS_OCCUR+1;

  /**
   * EOF
   */
  public  static  final int EOF = -1;
  /**
   * EOF is -1 and TK_ERROR is -2; createExpression and createPattern compare the next token with
   * EOF to find trailing input.
   */
  public  static  final int TK_ERROR = EOF-1;

  /**
   * Character codes of the curly braces, 123 and 125, kept as ints so they can be compared with
   * token or character values.
   */
  public  final static int LEFTCURLYBRACES = (int)'{';
  public  final static int RIGHTCURLYBRACES = (int)'}';

  /**
   * Pattern Types
   */
  public  static  final int FIRSTOFTYPE = -16;
  /**
   * Pattern types run down from -16 to -19, below every shown function ID in absolute value.
   */
  public  static  final int LASTOFTYPE =  FIRSTOFTYPE-1;
  public  static  final int FIRSTOFANY = LASTOFTYPE-1;
  public  static  final int LASTOFANY = FIRSTOFANY-1;

  /*
   * XPath Function IDs
   */
  /*
   * Node-Set Functions
   */
  public  static  final int COUNTFN = -23;
  /**
   * Function IDs are negative and chained downward; POSITIONFN is -24 and is the ID
   * getPositionTest checks.
   */
  public  static  final int POSITIONFN = COUNTFN-1;
  public  static  final int LASTFN = POSITIONFN-1;
  public  static  final int IDFN = LASTFN-1;
  /**
   * Steps of 2 leave gaps here: IDFN is -26, KEYFN -28, DOCUMENTFN -30 and LOCALNAMEFN -32.
   */
  public  static  final int KEYFN = IDFN-2;
  public  static  final int DOCUMENTFN = KEYFN-2;
  public  static  final int LOCALNAMEFN = DOCUMENTFN-2;
  public  static  final int NAMESPACEURIFN = LOCALNAMEFN-1;
  public  static  final int QNAMEFN = NAMESPACEURIFN-1;
  public  static  final int GENERATEIDFN = QNAMEFN-1;
  /**
   * The literal-argument variants and the extension-function marker take -55 to -57, apart from
   * the node-set block.
   */
  public  static  final int IDLITFN = -55;
  public  static  final int KEYLITFN = IDLITFN-1;
  public  static  final int EXTENSIONFUNCTION = KEYLITFN - 1;
  
  /**
   * Placed at -75, between the node-set and number function blocks, without colliding with either.
   */
  public  static  final int EXPRFILTER = -75;
  /*
   * Number Functions
   */
  public  static  final int NUMBERFN = -71 - 10;
  /**
   * Number functions run from -81 to -85; the first value is written as an expression that comes
   * to -81.
   */
  public  static  final int FLOORFN = NUMBERFN-1;
  public  static  final int CEILINGFN = FLOORFN-1;
  public  static  final int ROUNDFN = CEILINGFN-1;
  public  static  final int SUMFN = ROUNDFN-1;
  /*
   * String Functions
   */
  public  static  final int STRINGFN = -91;
  /**
   * String functions run from -91 down to -101.
   */
  public  static  final int STARTSWITHFN = STRINGFN - 1;
  public  static  final int CONTAINSFN = STARTSWITHFN - 1;
  public  static  final int SUBSTRINGBEFOREFN = CONTAINSFN- 1;
  public  static  final int SUBSTRINGAFTERFN = SUBSTRINGBEFOREFN - 1;
  public  static  final int NORMALIZEFN = SUBSTRINGAFTERFN - 1;
  public  static  final int TRANSLATEFN = NORMALIZEFN - 1;
  public  static  final int CONCATFN = TRANSLATEFN - 1;
  public  static  final int FORMATNUMBERFN = CONCATFN- 1;
  public  static  final int SUBSTRINGFN = FORMATNUMBERFN	  - 1;
  public  static  final int STRINGLENGTHFN = SUBSTRINGFN - 1;
  /*
   *  XSLT Additional Functions
   */
  public  static  final int SYSTEMPROPERTYFN = -110;
  /**
   * XSLT extra functions run from -110 to -114.
   */
  public  static  final int EXTFUNCTIONAVAILABLEFN = SYSTEMPROPERTYFN - 1;
  public  static  final int EXTELEMENTAVAILABLEFN = EXTFUNCTIONAVAILABLEFN - 1;
  public  static  final int UNPARSEDENTITYURIFN = EXTELEMENTAVAILABLEFN - 1;
  public  static  final int UNPARSEDENTITYPUBLICIDFN = UNPARSEDENTITYURIFN - 1;

  /**
   * A further block runs from -201 to -204.
   */
  public  static  final int UNPARSEDTEXTFN = -201;
  public  static  final int SORTFN = UNPARSEDTEXTFN-1;
  public  static  final int CURRENTGROUPFN = SORTFN-1;
  public  static  final int CURRENTGROUPKEYFN = CURRENTGROUPFN-1;

  /*******************************************************
   * XForms Functions
   */
  public  static  final int XFORMS_FUNCTIONS_RANGE = -300;
  /**
   * XForms function IDs start at the range marker itself, -300, and run down to -313, so the
   * marker and the first function share one value.
   */
  public  static  final int XFORMS_BOOLEAN_FROM_STRING = XFORMS_FUNCTIONS_RANGE;
  public  static  final int XFORMS_IF = XFORMS_BOOLEAN_FROM_STRING-1;
  public  static  final int XFORMS_AVG = XFORMS_IF-1;
  public  static  final int XFORMS_MIN = XFORMS_AVG-1;
  public  static  final int XFORMS_MAX = XFORMS_MIN-1;
  public  static  final int XFORMS_COUNT_NON_EMPTY = XFORMS_MAX-1;
  public  static  final int XFORMS_INDEX = XFORMS_COUNT_NON_EMPTY-1;
  public  static  final int XFORMS_PROPERTY = XFORMS_INDEX-1;
  public  static  final int XFORMS_NOW = XFORMS_PROPERTY-1;
  public  static  final int XFORMS_DAYS_FROM_DATE = XFORMS_NOW-1;
  public  static  final int XFORMS_SECONDS_FROM_DATETIME = XFORMS_DAYS_FROM_DATE-1;
  public  static  final int XFORMS_SECONDS = XFORMS_SECONDS_FROM_DATETIME-1;
  public  static  final int XFORMS_MONTHS = XFORMS_SECONDS-1;
  public  static  final int XFORMS_INSTANCE = XFORMS_MONTHS-1;


  /**
   * Value-kind flags, one bit each, from bit 0 up to EXTENSIONVALUE at bit 23.
   */
  public  static  final int ANYSIMPLEVALUE = 1;
  /**
   * Each flag doubles the one before, so the order of these lines decides every bit position;
   * reordering them changes all stored masks.
   */
  public  static  final int STRINGVALUE = ANYSIMPLEVALUE << 1;
  public  static  final int BOOLEANVALUE = STRINGVALUE << 1;
  public  static  final int FLOATVALUE = BOOLEANVALUE << 1;
  public  static  final int DOUBLEVALUE = FLOATVALUE << 1;
  public  static  final int DECIMALVALUE = DOUBLEVALUE << 1;
  public  static  final int DURATIONVALUE = DECIMALVALUE << 1;
  public  static  final int DATETIMEVALUE = DURATIONVALUE << 1;
  public  static  final int TIMEVALUE = DATETIMEVALUE << 1;
  public  static  final int DATEVALUE = TIMEVALUE << 1;
  public  static  final int GYEARMONTHVALUE = DATEVALUE << 1;
  public  static  final int GYEARVALUE = GYEARMONTHVALUE << 1;
  public  static  final int GMONTHVALUE = GYEARVALUE << 1;
  public  static  final int GMONTHDAYVALUE = GMONTHVALUE << 1;
  public  static  final int GDAYVALUE = GMONTHDAYVALUE << 1;
  public  static  final int HEXBINARYVALUE = GDAYVALUE << 1;
  public  static  final int BASE64BINARYVALUE = HEXBINARYVALUE << 1;
  public  static  final int ANYURIVALUE = BASE64BINARYVALUE << 1;
  public  static  final int QNAMEVALUE = ANYURIVALUE << 1;
  public  static  final int NOTATIONVALUE = QNAMEVALUE << 1;
  public  static  final int INTEGERVALUE = NOTATIONVALUE << 1;
  /**
   * Any node kind is folded into this one bit.
   */
  public  static  final int NODEVALUE = INTEGERVALUE << 1; // all node types
  public  static  final int RESULTTREEVALUE = NODEVALUE << 1;
  public  static  final int EXTENSIONVALUE = RESULTTREEVALUE << 1; // extension objects
  /**   SEQUENCE TYPE   */
  public  static  final int SINGLETON = EXTENSIONVALUE << 1;
  /**
   * Occurrence flags take bits 24 to 27, after the kind bits, so a mask can carry one kind and one
   * occurrence at once. Only bits 28 to 30 are free before the sign bit.
   */
  public  static  final int SEQUENCE =  SINGLETON << 1;
  public  static  final int MIXED_SEQ =  SEQUENCE << 1;
  public  static  final int EMPTY_SEQ =  MIXED_SEQ << 1;
  /**
   * Union of every atomic kind bit; ANYSIMPLEVALUE is left out, so a mask holding only that bit is
   * not atomic.
   */
  public  static  final int ATOMICVALUE =  STRINGVALUE | BOOLEANVALUE | FLOATVALUE |
                                 DOUBLEVALUE | DECIMALVALUE | DURATIONVALUE | DATETIMEVALUE |
                                 TIMEVALUE | DATEVALUE | GYEARMONTHVALUE | GYEARVALUE |
                                 GMONTHVALUE | GMONTHDAYVALUE | GDAYVALUE |
                                 HEXBINARYVALUE | BASE64BINARYVALUE | ANYURIVALUE |
                                 QNAMEVALUE | NOTATIONVALUE | INTEGERVALUE;
  /**
   * The mask isExprType applies: all kind bits except ANYSIMPLEVALUE, and none of the occurrence
   * bits.
   */
  public  static  final int ITEMVALUE = ATOMICVALUE | NODEVALUE | RESULTTREEVALUE | EXTENSIONVALUE;
  /**
   * Union of the four numeric kinds, so one & test tells whether a type is numeric.
   */
  public  static  final int NUMERICVALUE =  INTEGERVALUE | FLOATVALUE | DOUBLEVALUE | DECIMALVALUE;
  /*  Test Flags of Conversion   */ 
  public  static  final int STRING_SEQ = SEQUENCE | STRINGVALUE;
  public  static  final int SINGLE_STRING = SINGLETON | STRINGVALUE;
  public  static  final int BOOLEAN_SEQ = SEQUENCE | BOOLEANVALUE;
  public  static  final int SINGLE_BOOLEAN = SINGLETON | BOOLEANVALUE;
  public  static  final int FLOAT_SEQ = SEQUENCE | FLOATVALUE;
  public  static  final int SINGLE_FLOAT = SINGLETON | FLOATVALUE;
  public  static  final int DOUBLE_SEQ = SEQUENCE | DOUBLEVALUE;
  public  static  final int SINGLE_DOUBLE = SINGLETON | DOUBLEVALUE;
  public  static  final int DECIMAL_SEQ = SEQUENCE | DECIMALVALUE;
  public  static  final int SINGLE_DECIMAL = SINGLETON | DECIMALVALUE;
  public  static  final int DURATION_SEQ = SEQUENCE | DURATIONVALUE;
  public  static  final int SINGLE_DURATION = SINGLETON | DURATIONVALUE;
  public  static  final int DATETIME_SEQ = SEQUENCE | DATETIMEVALUE;
  public  static  final int SINGLE_DATETIME = SINGLETON | DATETIMEVALUE;
  public  static  final int TIME_SEQ = SEQUENCE | TIMEVALUE;
  public  static  final int SINGLE_TIME = SINGLETON | TIMEVALUE;
  public  static  final int DATE_SEQ = SEQUENCE | DATEVALUE;
  public  static  final int SINGLE_DATE = SINGLETON | DATEVALUE;
  public  static  final int GYEARMONTH_SEQ = SEQUENCE | GYEARMONTHVALUE;
  public  static  final int SINGLE_GYEARMONTH = SINGLETON | GYEARMONTHVALUE;
  public  static  final int GYEAR_SEQ = SEQUENCE | GYEARVALUE;
  public  static  final int SINGLE_GYEAR = SINGLETON | GYEARVALUE;
  public  static  final int GMONTH_SEQ = SEQUENCE | GMONTHVALUE;
  public  static  final int SINGLE_GMONTH = SINGLETON | GMONTHVALUE;
  public  static  final int GMONTHDAY_SEQ = SEQUENCE | GMONTHDAYVALUE;
  public  static  final int SINGLE_GMONTHDAY = SINGLETON | GMONTHDAYVALUE;
  public  static  final int GDAY_SEQ = SEQUENCE | GDAYVALUE;
  public  static  final int SINGLE_GDAY = SINGLETON | GDAYVALUE;
  public  static  final int HEXBINARY_SEQ = SEQUENCE | HEXBINARYVALUE;
  public  static  final int SINGLE_HEXBINARY = SINGLETON | HEXBINARYVALUE;
  public  static  final int BASE64BINARY_SEQ = SEQUENCE | BASE64BINARYVALUE;
  public  static  final int SINGLE_BASE64BINARY = SINGLETON | BASE64BINARYVALUE;
  public  static  final int ANYURI_SEQ = SEQUENCE | ANYURIVALUE;
  public  static  final int SINGLE_ANYURI = SINGLETON | ANYURIVALUE;
  public  static  final int QNAME_SEQ = SEQUENCE | QNAMEVALUE;
  public  static  final int SINGLE_QNAME = SINGLETON | QNAMEVALUE;
  public  static  final int NOTATION_SEQ = SEQUENCE | NOTATIONVALUE;
  public  static  final int SINGLE_NOTATION = SINGLETON | NOTATIONVALUE;
  public  static  final int INTEGER_SEQ =  SEQUENCE | INTEGERVALUE;
  public  static  final int SINGLE_INTEGER = SINGLETON | INTEGERVALUE;
  /**
   * Node sequences and single nodes are built the same way from NODEVALUE.
   */
  public  static  final int NODE_SEQ = SEQUENCE | NODEVALUE;
  public  static  final int SINGLE_NODE= SINGLETON | NODEVALUE;
  public  static  final int EXTENSION_SEQ = SEQUENCE | EXTENSIONVALUE;
  public  static  final int SINGLE_EXTENSION = SINGLETON | EXTENSIONVALUE;


  /**
   * Result trees have only a singleton form here; there is no sequence form.
   */
  public static  final int SINGLE_RESULTTREE =  SINGLETON | RESULTTREEVALUE;

  /**
   * Boolean and current-node function IDs use a plain block from -151 to -156 instead of chaining.
   */
  public  static  final int NOTFN = -151;
  public  static  final int TRUEFN = -152;
  public  static  final int FALSEFN = -153;
  public  static  final int BOOLEANFN = -154;
  public  static  final int LANGFN = -155;
  public  static  final int CURRENTFN = -156;

  /**
   * Preset priority values in increasing order from -0.5 to 0.5, for the float priority held by
   * each expression.
   */
  public  static  final float DEFNEGPRIORITY = -0.5f;
  public  static  final float DEFNSSTARPRIORITY = -0.25f;
  public  static  final float DEFZEROPRIORITY = 0.0f;
  public  static  final float DEFPOSPRIORITY = 0.5f;

  /**
   * These are String keys, unlike the int codes above; each is a bare local name with no prefix.
   */
  public  static  final String XSLVERSION = "version";
  public  static  final String XSLVENDOR = "vendor";
  public  static  final String XSLVENDORURL = "vendor-url";
  public  static  final String XSLPRODUCTNAME = "product-name";
  public  static  final String XSLPRODUCTVERSION = "product-version";
  
  /**
   * Also a String, the bare name new, alongside the name keys above.
   */
  public  static  final String XSLEXTCONSTRUCTOR = "new";
}
