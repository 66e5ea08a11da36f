/*
 * Builds on XMLItem's bit flags. Derived masks group the value-kind bits, and each paired constant
 * ORs one kind bit with the SINGLETON or SEQUENCE cardinality bit, so one int tells both what kind
 * of value and how many. The string constants pair short error codes with readable message text.
 * Because the interface extends XMLItem, a class that implements it, such as OXMLItem, can use
 * these names and XMLItem's without qualification.
 */
package oracle.xdo.xqxp.datamodel;

public interface OXMLConstants extends XMLItem {

    /**
     * Every kind bit from STRINGVALUE (0x2) up to INTEGERVALUE (0x100000), that is bits 1 through
     * 20. ANYSIMPLEVALUE and the node, result-tree and extension bits lie outside it, so (t &
     * ATOMICVALUE) != 0 holds for any primitive or integer kind.
     */
    public static final int ATOMICVALUE = 0x1ffffe;
    /**
     * Bits 1 through 23: the ATOMICVALUE bits plus NODEVALUE, RESULTTREEVALUE and EXTENSIONVALUE.
     * It still leaves out ANYSIMPLEVALUE and the cardinality bits from 0x1000000 up.
     */
    public static final int ITEMVALUE = 0xfffffe; 
    /**
     * FLOATVALUE 0x8 | DOUBLEVALUE 0x10 | DECIMALVALUE 0x20 | INTEGERVALUE 0x100000. OXMLItem
     * tests (itemType & NUMERICVALUE) != 0 to decide that doubleValue already holds the number, so
     * values stored by setInt or setFloat count as numeric.
     */
    public static final int NUMERICVALUE = 0x100038;
 

    /**
     * Cardinality bit plus kind bit: STRING_SEQ = 0x2000000 | 0x2 = 0x2000002, and SINGLE_STRING =
     * 0x1000002. The two parts use separate bits, so (t & SEQUENCE) and (t & STRINGVALUE) can be
     * tested independently.
     */
    public static final int STRING_SEQ = (SEQUENCE | STRINGVALUE);
    public static final int SINGLE_STRING = (SINGLETON | STRINGVALUE);
    public static final int BOOLEAN_SEQ = (SEQUENCE | BOOLEANVALUE);
    public static final int SINGLE_BOOLEAN = (SINGLETON | BOOLEANVALUE);
    public static final int FLOAT_SEQ = (SEQUENCE | FLOATVALUE);
    public static final int SINGLE_FLOAT = (SINGLETON | FLOATVALUE);
    public static final int DOUBLE_SEQ = (SEQUENCE | DOUBLEVALUE);
    public static final int SINGLE_DOUBLE = (SINGLETON | DOUBLEVALUE);
    public static final int DECIMAL_SEQ = (SEQUENCE | DECIMALVALUE);
    public static final int SINGLE_DECIMAL = (SINGLETON | DECIMALVALUE);
    public static final int DURATION_SEQ = (SEQUENCE | DURATIONVALUE);
    public static final int SINGLE_DURATION = (SINGLETON | DURATIONVALUE);
    public static final int DATETIME_SEQ = (SEQUENCE | DATETIMEVALUE);
    public static final int SINGLE_DATETIME = (SINGLETON | DATETIMEVALUE);
    public static final int TIME_SEQ = (SEQUENCE | TIMEVALUE);
    public static final int SINGLE_TIME = (SINGLETON | TIMEVALUE);
    public static final int DATE_SEQ = (SEQUENCE | DATEVALUE);
    public static final int SINGLE_DATE = (SINGLETON | DATEVALUE);
    public static final int GYEARMONTH_SEQ = (SEQUENCE | GYEARMONTHVALUE);
    public static final int SINGLE_GYEARMONTH=(SINGLETON|GYEARMONTHVALUE);
    public static final int GYEAR_SEQ = (SEQUENCE | GYEARVALUE);
    public static final int SINGLE_GYEAR = (SINGLETON | GYEARVALUE);
    public static final int GMONTH_SEQ = (SEQUENCE | GMONTHVALUE);
    public static final int SINGLE_GMONTH = (SINGLETON | GMONTHVALUE);
    public static final int GMONTHDAY_SEQ = (SEQUENCE | GMONTHDAYVALUE);
    public static final int SINGLE_GMONTHDAY = (SINGLETON | GMONTHDAYVALUE);
    public static final int GDAY_SEQ = (SEQUENCE | GDAYVALUE);
    public static final int SINGLE_GDAY = (SINGLETON | GDAYVALUE);
    public static final int HEXBINARY_SEQ = (SEQUENCE | HEXBINARYVALUE);
    public static final int SINGLE_HEXBINARY = (SINGLETON | HEXBINARYVALUE);
    public static final int BASE64BINARY_SEQ = (SEQUENCE | BASE64BINARYVALUE);
    public static final int SINGLE_BASE64BINARY=(SINGLETON|BASE64BINARYVALUE);
    public static final int ANYURI_SEQ = (SEQUENCE | ANYURIVALUE);
    public static final int SINGLE_ANYURI = (SINGLETON | ANYURIVALUE);
    public static final int QNAME_SEQ = (SEQUENCE | QNAMEVALUE);
    public static final int SINGLE_QNAME = (SINGLETON | QNAMEVALUE);
    public static final int NOTATION_SEQ = (SEQUENCE | NOTATIONVALUE);
    public static final int SINGLE_NOTATION = (SINGLETON | NOTATIONVALUE);
    public static final int INTEGER_SEQ = (SEQUENCE | INTEGERVALUE);
    public static final int SINGLE_INTEGER = (SINGLETON | INTEGERVALUE); 
    public static final int NODE_SEQ = (SEQUENCE | NODEVALUE);
    public static final int SINGLE_NODE = (SINGLETON | NODEVALUE);
    public static final int EXTENSION_SEQ = (SEQUENCE | EXTENSIONVALUE);
    public static final int SINGLE_EXTENSION = (SINGLETON | EXTENSIONVALUE);
    public static final int SINGLE_RESULTTREE = (SINGLETON | RESULTTREEVALUE);


    /**
     * Each constant's name is an error code and its value is the message text for that code. For
     * example, FOAR0001 carries the division-by-zero message.
     */
    public static final String FOAR0001 = "division by zero";
    public static final String FOAR0002 = "numeric operation overflow/unflow";
    public static final String FOCA0001 = "error in casting to decimal";
    public static final String FOCA0002 = "invalid lexical value";
    public static final String FOCA0003 = "input value too large for integer";
    public static final String FOCA0004 = "error in casting to integer";
    public static final String FOCH0001 = "invalid codepoint";
    public static final String FOCH0002 = "unsupported collation";
    public static final String FOCH0003 = "unsupported normalization form";
    public static final String FODC0001 = "no conntext document";
    public static final String FODC0002 = "invalid argument to fn:doc()";
    public static final String FODC0003 = "error parsing contents of resource";
    public static final String FODC0004 = "invalid argument to fn:collection()";
    public static final String FODT0001 = "overflow in date/time arithmetic";
    public static final String FODT0002 = "overflow in duration arithmetic";
    public static final String FONC0001 = "undefined context item";
    public static final String FONS0002 = "default namespace is defined";
    public static final String FONS0003 = "no prefix defined for namespace";
    public static final String FONS0004 = "no namespace found for prefix";
    public static final String FONS0005 = "base uri not defined in the static context";
    public static final String FORG0001 = "invalid value for constructor";
    public static final String FORG0002 = "invalid string-pad count";
    public static final String FORG0003 = "invalid argument to fn:resolve-uri()";
    public static final String FORG0004 = 
        "zero-or-one called with sequence containing more than one item";
    public static final String FORG0005 = 
        "fn:one-or-more called with sequence containg no items";
    public static final String FORG0006 = 
        "exactly-one called with sequence containing zero or more than one item";
    public static final String FORG0007 = "invalid position";
    public static final String FORG0008 = "invalid argument to aggregate function";
    public static final String FORG0009 = "invalid value for cast";
    public static final String FORX0001 = "invalid regular expression flags";
    public static final String FORX0002 = "invalid regurar expression";
    public static final String FORX0003 = "regular expression matches zero-length string";
    public static final String FORX0004 = "invalid replacement string";
    public static final String FOTY0001 = "type error";
    public static final String FOTY0011 = "context item is not a node";
    public static final String FOTY0012 = "items not comparable";
    public static final String FOTY0013 = "type does not have equality defined";
    public static final String FOTY0014 = "type exception";

}
