/*
 * Wraps an expression string as the node value after validating it against a type derived from the
 * built-in string type.
 */
package oracle.xdo.xbrl.common.schema.types;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XSDDataValue;
import oracle.xml.parser.schema.XSDSimpleType;

public class Expression extends CGXSDElement
{
    public Expression(XSDDataValue xsdDataValue) throws InvalidContentException
    {
        try{
            XSDSimpleType anyType = (XSDSimpleType)(XSDSimpleType.getBuiltInDatatypes().get("string"));
            // Unlike Constant, no maxLength facet is set, so the length is not capped here.
            this.type = XSDSimpleType.derivedFrom(anyType, "string", " ");
            String str= xsdDataValue.getLexicalValue();
            ((XSDSimpleType)this.type).validateValue(str);
            // Set only after validateValue returns, so a rejected string is never stored.
            super.setNodeValue(str);
        } catch(Exception e) {
            // Any failure, including a null xsdDataValue, becomes the same InvalidContentException
            // without its cause.
            throw new InvalidContentException("Error: " + "Invalid value." );
        }
    }

    public Expression(String str) throws InvalidContentException
    {
        try{
            XSDSimpleType anyType = (XSDSimpleType)(XSDSimpleType.getBuiltInDatatypes().get("string"));
            this.type = XSDSimpleType.derivedFrom(anyType, "string", " ");
            ((XSDSimpleType)this.type).validateValue(str);
            super.setNodeValue(str);
        } catch(Exception e) {
            throw new InvalidContentException("Error: " + "Invalid value." );
        }
    }
}
