/*
 * Wraps a namespace mapping element. Its text content is fixed by the constructor argument, and
 * its id is stored both in a field and as the id attribute.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.v2.XMLOutputStream;

public class Namespace extends CGXSDElement
{
  final static String name ="namespace";
  final static String namespace ="http://xmlns.us.oracle.com/xmlmap";

  protected String aid;

  /**
   * Any exception from setNodeValue is replaced by an InvalidContentException with a fixed
   * message, so the original cause is lost.
   */
  public Namespace(String value)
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

  /**
   * The field and the attribute are set together, so getId returns what is printed as id. getId
   * returns null until this is called.
   */
  public void setId(String aid)
                  throws IllegalArgumentException
  {
    this.aid = aid;
    super.addAttribute("id", aid);
  }

  public String getId()
                 throws IllegalArgumentException
  {
    return aid;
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
