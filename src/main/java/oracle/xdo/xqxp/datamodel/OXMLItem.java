/*
 * Holds one data-model value on top of XSDDataValue and keeps node, string, boolean and number
 * forms that are derived lazily. itemType is a bit set: each setter replaces it with a single kind
 * bit, and each getter ORs in the bit of the form it derives, so later calls return the cached
 * form. stype, the schema simple type, drives matches, isCastable and convert. These consult the
 * static castTable, indexed by basic type, and then validate the string form against the target
 * type.
 */
package oracle.xdo.xqxp.datamodel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import java.util.Locale;

import oracle.xdo.parser.schema.XSDDataValue;
import oracle.xdo.parser.schema.XSDSimpleType;
import oracle.xdo.parser.v2.XMLNode;

public abstract class OXMLItem extends XSDDataValue implements OXMLConstants {

    /**
     * Bit set of XMLItem flags: one kind bit from the last setter or conversion, plus bits ORed in
     * by getString, getBoolean and getNumber for the forms they have already computed.
     */
    protected int itemType;
    /**
     * Read only while the NODEVALUE or RESULTTREEVALUE bit is set; getString takes its text and
     * getBoolean tests it for null.
     */
    protected XMLNode nodeValue;
    /**
     * Schema type of the value. convert and isCastable call getBasicType on it, so it must be
     * non-null before they run or a NullPointerException follows.
     */
    protected XSDSimpleType stype;

    public OXMLItem() {
    }

    public int getItemType() {
        return itemType;
    }

    public abstract void atomize(OXMLSequence result);

    /**
     * Reads the string form, validates it against convertType and stores it again as that type. A
     * pair that castTable forbids returns at once and leaves the item unchanged. On success,
     * itemType becomes the single bit itemTypes[toType], which drops the cached forms, and stype
     * becomes convertType. Both basic types must be below NUM_PRIMITIVE_TYPES, or indexing
     * castTable throws.
     */
    public void convert(XSDSimpleType convertType) {
        int toType=convertType.getBasicType();
        int fromType = stype.getBasicType();
        if(!castTable[fromType][toType]) {
            return;
        }
        try {
            // Fills lexicalValue, which validateValue and setValue read next; a number 3.0 gives
            // "3" here.
            getString();
            convertType.validateValue(lexicalValue);
            setValue(toType, lexicalValue);
            itemType = itemTypes[toType];
            stype = convertType;                    
        } catch(Exception e) {
            // TODO: Handle invalid cast
        }
    }

    /**
     * Walks from stype up the getBase chain and returns true once a type equals atomicType, so a
     * value whose type derives from atomicType also matches. A null stype, or a chain that ends
     * without a match, gives false.
     */
    public boolean matches(XSDSimpleType atomicType) {
        XSDSimpleType baseType = stype;
        while ((baseType != null) && (!baseType.equals(atomicType))) {
            baseType = baseType.getBase();
        }
        return (baseType != null);
    }

    /**
     * Runs the same table check and validation as convert but leaves the value's type unchanged,
     * and any exception from validation yields false. It still calls getString, so the string form
     * is cached as a side effect.
     */
    public boolean isCastable(XSDSimpleType convertType) {
        int toType=convertType.getBasicType();
        int fromType=stype.getBasicType();
        if(!castTable[fromType][toType]) {
            return false;
        }
        boolean result=true;
        try {
            getString();
            convertType.validateValue(lexicalValue);
        } catch(Exception e) {
            result=false;
        }
        return result;
    }    

    public abstract void compareValue(OXMLItem item1, int operator,
                                      OXMLItem item2);

    public abstract void compareNodes(OXMLItem item1, int operator,
                                      OXMLItem item2);

    public abstract void arithmetic(OXMLItem item1, int operator,
                                    OXMLItem item2);

    /**
     * Copies the inherited data through copyDataValue, then this class's fields. nodeValue and
     * stype are copied as references, so both items then share the same node and schema type
     * objects.
     */
    public void copyItem(OXMLItem item) {
        copyDataValue(item);
        itemType = item.itemType;
        nodeValue = item.nodeValue;
        stype = item.stype;
    }

    public XMLNode getNode() {
        // Tests only the node bit, so other cached bits do not hide the node.
        if ((itemType & NODEVALUE) == NODEVALUE) {
            return nodeValue;
        }
        return null;
    }

    /**
     * Replaces itemType with NODEVALUE alone. Any string, boolean or number cached from an earlier
     * value is then recomputed from the new node on the next get.
     */
    public void setNode(XMLNode node) {
        itemType = NODEVALUE;
        nodeValue = node;
    }

    /**
     * Returns the cached string when its bit is set. Otherwise it derives the string from the node
     * text, the number or the boolean, in that order of priority. A kind with none of those bits,
     * such as a date, keeps its existing lexicalValue, with null turned into "".
     */
    public String getString() {
        if ((itemType & STRINGVALUE) == STRINGVALUE) {
            return lexicalValue;
        }
        if (lexicalValue == null) {
            lexicalValue = "";
        }
        // Set before the branches, which test other bits only, so the result is cached whichever
        // branch runs.
        itemType |= STRINGVALUE;
        if (((itemType & NODEVALUE) == NODEVALUE) ||
            ((itemType & RESULTTREEVALUE) == RESULTTREEVALUE)) {
            lexicalValue=nodeValue.getText();
        } else if ((itemType & NUMERICVALUE) != 0) {
            // Double.toString gives "NaN" and "Infinity"; DecimalFormat would use its own symbols.
            if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
                lexicalValue = Double.toString(doubleValue);
            } else {
                // No grouping and up to 100 fraction digits, so 1234.5 gives "1234.5" and 3.0
                // gives "3". The decimal separator is always '.'.
                lexicalValue = numberFormat.format(doubleValue);
            }
        } else if ((itemType & BOOLEANVALUE) == BOOLEANVALUE) {
            if (booleanValue) {
                lexicalValue = "true";
            } else {
                lexicalValue = "false";
            }
        }
        return lexicalValue;
    }

    public void setString(String value) {
        itemType = STRINGVALUE;
        lexicalValue = value;
    }

    /**
     * Derives the boolean from the node, number or string form, in that order. A node item is true
     * when nodeValue is non-null; a number is false for 0 and NaN; a string is true when
     * non-empty, so "false" gives true. An item with none of these bits keeps whatever
     * booleanValue already held.
     */
    public boolean getBoolean() {
        if ((itemType & BOOLEANVALUE) == BOOLEANVALUE) {
            return booleanValue;
        }
        itemType |= BOOLEANVALUE;
        if (((itemType & NODEVALUE) == NODEVALUE) ||
            ((itemType & RESULTTREEVALUE) == RESULTTREEVALUE)) {
            booleanValue = (nodeValue != null);
        } else if ((itemType & NUMERICVALUE) != 0) {
            if (Double.isNaN(doubleValue)) {
                booleanValue = false;
            } else {
                booleanValue = (doubleValue != 0);
            }
        } else if ((itemType & STRINGVALUE)==STRINGVALUE) {
            booleanValue = (lexicalValue.length()!=0);
        }
        return booleanValue;
    }

    public void setBoolean(boolean value) {
        itemType = BOOLEANVALUE;
        booleanValue = value;
    }

    /**
     * Returns doubleValue directly when any numeric kind bit is set. A boolean gives 1 or 0;
     * anything else is parsed from its string form, and text Double cannot parse, such as "abc",
     * gives NaN. Only node items keep the result cached, so a string item is parsed again on each
     * call.
     */
    public double getNumber() {
        if ((itemType & NUMERICVALUE) != 0) {
            return doubleValue;
        }
        // Cached only for node items, whose node bit is read first by the other getters.
        if ((itemType & (NODEVALUE | RESULTTREEVALUE)) != 0) {
            itemType |= DOUBLEVALUE;
        }
        if ((itemType & BOOLEANVALUE) == BOOLEANVALUE) {
            if (booleanValue) {
                doubleValue = 1;
            } else {
                doubleValue = 0;
            }
        } else {
            getString();
            try {
                // Double parsing ignores leading and trailing whitespace, so " 12 " gives 12.0; it
                // also accepts forms such as "1e3" and "NaN".
                doubleValue = new Double(lexicalValue).doubleValue();
            } catch (NumberFormatException e) {
                doubleValue = Double.NaN;
            }
        }

        return doubleValue;
    }

    public void setNumber(double value) {
        itemType = DOUBLEVALUE;
        doubleValue = value;
    }

    public String getLexicalValue() {
        return super.getLexicalValue();
    }

    /**
     * Narrowing cast: it truncates toward zero, so 3.9 gives 3 and -3.9 gives -3. NaN gives 0, and
     * values beyond the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public int getInt() {
        return (int)getNumber();
    }

    /**
     * INTEGERVALUE is part of NUMERICVALUE, so getNumber and getString read doubleValue directly;
     * setInt(7) followed by getString() gives "7".
     */
    public void setInt(int value) {
        doubleValue=value;
        itemType=INTEGERVALUE;
    }

    public float getFloat() {
        return (float)getNumber();
    }

    /**
     * The float widens exactly to a double, so getString formats the double's digits;
     * setFloat(0.1f) then reads back as "0.10000000149011612".
     */
    public void setFloat(float value) {
        doubleValue = value;
        itemType=FLOATVALUE;
    }

    public void reset() {

    }

    /**
     * The static block below replaces the pattern's grouping and its three-digit fraction limit.
     * Only the pattern's minimum of one integer digit still shapes the output, so 0.5 gives "0.5",
     * not ".5".
     */
    static final DecimalFormat numberFormat=new DecimalFormat("#,##0.###",
        DecimalFormatSymbols.getInstance(Locale.ROOT));
    static {
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(100);
    }

    /**
     * Matches the 20 entries of itemTypes; any basic type used to index castTable or itemTypes
     * must be below it.
     */
    static final int NUM_PRIMITIVE_TYPES = 20;
    static boolean[][] castTable = new boolean[NUM_PRIMITIVE_TYPES]
        [NUM_PRIMITIVE_TYPES];
    
    // Indexed by basic type: [from][to]
    static {
        for (int i = 0; i < NUM_PRIMITIVE_TYPES; i++) {
            for (int j = 0; j < NUM_PRIMITIVE_TYPES; j++) {
                castTable[i][j] = false;
            }
        }
        //Everything can be cast to itself and to/from types 0 and 1
        for (int i = 0; i < NUM_PRIMITIVE_TYPES; i++) {
            castTable[i][i] = true;
            castTable[0][i]=true;
            castTable[i][0]=true;
            castTable[i][1]=true;
            castTable[1][i]=true;
        }
        // These overrides must come after the loop above, which set all of row 1 and column 1 to
        // true. Going by the order of itemTypes, they forbid string to base64Binary (16),
        // hexBinary (15) and QName (18), and QName to string.
        castTable[1][16] = false;
        castTable[1][15] = false;
        castTable[1][18] = false;
        castTable[18][1] = false;
        // Float (3), double (4) and decimal (5) cast among themselves and to boolean (2). For
        // example, castTable[3][4] lets a float item convert to double if validation passes.
        castTable[3][4] = true;
        castTable[3][5] = true;
        castTable[3][2] = true;
        castTable[4][3] = true;
        castTable[4][5] = true;
        castTable[4][2] = true;
        castTable[5][3] = true;
        castTable[5][4] = true;
        castTable[5][2] = true;
        // base64Binary and hexBinary may cast to boolean, and hexBinary also to the three numeric
        // types; the two binary types still cannot cast to each other.
        castTable[16][2] = true;
        castTable[15][2] = true;
        castTable[15][3] = true;
        castTable[15][4] = true;
        castTable[15][5] = true;
    }


   /**
    * Maps a basic-type index to its item-type bit, using the same indexes as castTable. convert
    * uses it to set itemType, so basic type 4 gives DOUBLEVALUE.
    */
   static final int itemTypes[]=
   { 
       ANYSIMPLEVALUE, STRINGVALUE, BOOLEANVALUE, FLOATVALUE, DOUBLEVALUE, DECIMALVALUE,
       DURATIONVALUE, DATETIMEVALUE, TIMEVALUE, DATEVALUE, GYEARMONTHVALUE, GYEARVALUE,
       GMONTHVALUE, GMONTHDAYVALUE, GDAYVALUE, HEXBINARYVALUE, BASE64BINARYVALUE,
       ANYURIVALUE, QNAMEVALUE, NOTATIONVALUE
   };
        
}
