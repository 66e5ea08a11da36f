/*
 * Builds a sourceXMLElement that collects Source and Enum children through the inherited element
 * list. The nested Source takes a plain String as its type, while the nested Enum, like the other
 * nested classes in this package, takes an element object. Both nested classes print only their
 * own attributes under their own names.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class SourceXMLElement extends CGXSDElement
{
  final static String name ="sourceXMLElement";
  final static String namespace ="http://xmlns.us.oracle.com/xmlmap";

  /**
   * Source resolves to SourceXMLElement.Source, the nested class declared below.
   */
  public void addSource(Source s)
                  throws InvalidContentException
  {
    super.addElement(s);
  }

  public void addEnum(Enum e)
                  throws InvalidContentException
  {
    super.addElement(e);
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

  public static class Source extends CGXSDElement
  {
    final static String name ="source";
    final static String namespace ="http://xmlns.us.oracle.com/xmlmap";

    /**
     * The String goes into the same inherited type field that the other nested classes fill with
     * element objects.
     */
    public void setType(String uats)
            throws IllegalArgumentException
    {
      this.type = uats;
    }

    /**
     * Prints this XSDElement object to output stream with name space prefix.
     */
    public void print(XMLOutputStream out) 
               throws IOException
    { super.printAttributes(out, name, namespace);
    }

    public void validate(XMLSchema schema)
    {
    }
  }

  public static class Enum extends CGXSDElement
  {
    final static String name ="enum";
    final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

    /**
     * This is qualified in full because Enum alone would name this nested class.
     */
    public void setType(oracle.xdo.xbrl.common.schema.types.Enum enm)
            throws IllegalArgumentException
    {
      this.type = enm;
    }

    /**
     * Prints this XSDElement object to output stream with name space prefix.
     */
    public void print(XMLOutputStream out) 
               throws IOException
    { super.printAttributes(out, name, namespace);
    }

    /**
     * validate is empty, so no schema check is made for this element.
     */
    public void validate(XMLSchema schema)
    {
    }
  }
}
