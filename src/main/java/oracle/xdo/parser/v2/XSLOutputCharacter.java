/*
 * Captures the unprefixed character and string attributes of its element into two fields that the
 * getters return. startContent reports error 1009 for each of the two that is missing.
 */
package oracle.xdo.parser.v2;

/*
  This class is used for reading the <xsl:output-character> element
*/
class XSLOutputCharacter extends XSLNode 
{
    private String character;
    private String replaced;

    XSLOutputCharacter(XSLStylesheet xss) throws XSLException
    {
        super(xss);
        elementType = 3;
    }

    public void setAttribute(String prefix, String namespace, String name, 
                             String value) throws XSLException {
        // Only unprefixed attributes are captured, and every attribute, captured or not, is still
        // passed to the base class.
        if (prefix == "") {
            if (name == "character") {
                character = value;
            } else if (name == "string") {
                replaced = value;
            }
        }
        super.setAttribute(prefix, namespace, name, value);
    }
    
    public void startContent() throws XSLException {
        // check mandatory attributes
        if (character == null) {
            xss.err.error2(1009, 1, "character", getQualifiedName());
        }
        if (replaced == null) {
            xss.err.error2(1009, 1, "string", getQualifiedName());
        }
    }

    public void finalize() throws XSLException {
        super.finalize();
    }

    String getCharacter(){
        return character;
    }
    
    String getString(){
        return replaced;
    }
}
