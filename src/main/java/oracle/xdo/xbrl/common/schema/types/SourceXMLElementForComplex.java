/*
 * Holds a sourceXMLElementForComplex element whose content is the text value given to the
 * constructor. It adds no attribute setters or add methods of its own, and print hands off to
 * CGXSDElement.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.v2.XMLOutputStream;

public class SourceXMLElementForComplex extends CGXSDElement
{
  final static String name ="sourceXMLElementForComplex";
  final static String namespace ="http://xmlns.us.oracle.com/xmlmap";

  /**
   * Any failure in setNodeValue becomes an InvalidContentException with a fixed message, so
   * callers cannot tell what the cause was.
   */
  public SourceXMLElementForComplex(String value)
                                    throws InvalidContentException
  {
    super();
    try {
      super.setNodeValue(value);
    }
    catch (Exception e) {
      throw new InvalidContentException("Error: Invalid value.");
    }
  }

  public Vector getChildElements()
  { return super.getChildElements();
  }

  /**
   * Prints this XSDElement object to output stream with name space prefix.
   */
  public void print(XMLOutputStream out) 
              throws IOException
  { super.print(out);
  }
}
