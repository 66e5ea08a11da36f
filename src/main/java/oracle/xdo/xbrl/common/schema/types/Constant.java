/*
 * Wraps a literal string as the node value after checking it against a string type limited to 1000
 * characters.
 */
package oracle.xdo.xbrl.common.schema.types;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XSDDataValue;
import oracle.xml.parser.schema.XSDSimpleType;

public class Constant extends CGXSDElement
{
    public Constant(XSDDataValue xsdDataValue) throws InvalidContentException
    {
        try{
            XSDSimpleType anyType = (XSDSimpleType)(XSDSimpleType.getBuiltInDatatypes().get("string"));
            // Derives a string type from the built-in one and caps it with maxLength 1000. A
            // 1000-character value then passes validateValue, and a 1001-character value fails it.
            this.type = XSDSimpleType.derivedFrom(anyType, "string", " ");
            ((XSDSimpleType)this.type).setFacet("maxLength","1000");
            String str= xsdDataValue.getLexicalValue();
            ((XSDSimpleType)this.type).validateValue(str);
            // Reached only after validation passes, so a rejected string never becomes the node
            // value.
            super.setNodeValue(str);
        }catch(Exception e){
            // Every failure ends here as the same InvalidContentException with its cause dropped,
            // whether it is a null xsdDataValue or a value over the limit.
            throw new InvalidContentException("Error: " + "Invalid value." );
        }
    }

    /**
     * Applies the same derivation, limit and check to a string given directly, instead of to the
     * lexical form of an XSD data value.
     */
    public Constant(String str) throws InvalidContentException
    {
        try{
            XSDSimpleType anyType = (XSDSimpleType)(XSDSimpleType.getBuiltInDatatypes().get("string"));
            this.type = XSDSimpleType.derivedFrom(anyType, "string", " ");
            ((XSDSimpleType)this.type).setFacet("maxLength","1000");
            ((XSDSimpleType)this.type).validateValue(str);
            super.setNodeValue(str);
        }catch(Exception e){
            throw new InvalidContentException("Error: " + "Invalid value." );

        }
    }
}
