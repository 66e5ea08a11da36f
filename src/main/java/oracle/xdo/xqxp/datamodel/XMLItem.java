/*
 * Defines the accessor contract for a data-model item and the integer codes used with it: operator
 * codes, and single-bit flags for value kinds and cardinality. OXMLItem implements the getters and
 * setters and stores an OR of these flags as its item type.
 */
package oracle.xdo.xqxp.datamodel;

import oracle.xdo.parser.v2.XMLNode;

public interface XMLItem {

    /**
     * Operator codes 200 through 223, each distinct. OXMLItem's compareValue, compareNodes and
     * arithmetic take one of them as their int operator argument.
     */
    public static final int OP_PLUS=200; 
    public static final int OP_MINUS=201; 
    public static final int OP_MULT=202; 
    public static final int OP_DIV=203; 
    public static final int OP_IDIV=204; 
    public static final int OP_MOD=205; 
    public static final int OP_INTERSECT=206; 
    public static final int OP_EXCEPT=207; 
    public static final int OP_IS=208; 
    public static final int OP_ISNOT=209; 
    public static final int OP_EQ=210; 
    public static final int OP_NE=211; 
    public static final int OP_LT=212; 
    public static final int OP_LE=213; 
    public static final int OP_GT=214; 
    public static final int OP_GE=215; 
    public static final int OP_EQUAL=216; 
    public static final int OP_NOTEQUAL=217; 
    public static final int OP_LESSTHAN=218; 
    public static final int OP_LESSTHANEQUAL=219; 
    public static final int OP_GREATERTHAN=220; 
    public static final int OP_GREATERTHANEQUAL=221; 
    public static final int OP_NODEBEFORE=222; 
    public static final int OP_NODEAFTER=223; 

    /**
     * Each flag is a distinct power of two, so flags combine with | and are tested with (t & FLAG)
     * == FLAG. Bits 0x1 through 0x800000 name kinds of value, and the bits from 0x1000000 up
     * describe cardinality.
     */
    public static final int ANYSIMPLEVALUE=0x000001;
    public static final int STRINGVALUE=0x000002;
    public static final int BOOLEANVALUE=0x000004;
    public static final int FLOATVALUE=0x000008;
    public static final int DOUBLEVALUE=0x000010;
    public static final int DECIMALVALUE=0x000020;
    public static final int DURATIONVALUE=0x000040;
    public static final int DATETIMEVALUE=0x000080;
    public static final int TIMEVALUE=0x000100;
    public static final int DATEVALUE=0x000200;
    public static final int GYEARMONTHVALUE=0x000400;
    public static final int GYEARVALUE=0x000800;
    public static final int GMONTHVALUE=0x001000;
    public static final int GMONTHDAYVALUE=0x002000;
    public static final int GDAYVALUE=0x004000;
    public static final int HEXBINARYVALUE=0x008000;
    public static final int BASE64BINARYVALUE=0x010000;
    public static final int ANYURIVALUE=0x020000;
    public static final int QNAMEVALUE=0x040000;
    public static final int NOTATIONVALUE=0x080000;
    public static final int INTEGERVALUE=0x100000;
    public static final int NODEVALUE= 0x200000;
    public static final int RESULTTREEVALUE=0x400000;
    public static final int EXTENSIONVALUE=0x800000;
    public static final int SINGLETON= 0x1000000;
    public static final int SEQUENCE=0x2000000;
    public static final int MIXED_SEQ=0x4000000;
    public static final int EMPTY_SEQ=0x8000000;

    /**
     * In OXMLItem, each setter replaces the item's type with its own kind, while each getter
     * converts from whatever form the item holds.
     */
    public int getItemType();
    public XMLNode getNode();
    public void setNode(XMLNode node);
    public String getString();
    public void setString(String value);
    public boolean getBoolean();
    public void setBoolean(boolean value);
    public int getInt();
    public void setInt(int val);
    public float getFloat();
    public void setFloat(float value);

}
