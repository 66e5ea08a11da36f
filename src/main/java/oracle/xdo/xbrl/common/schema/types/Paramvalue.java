/*
 * Builds a paramvalue mapping element that carries no attributes of its own, only children.
 * addSourceElement, addConstant and addEnum append instances of the nested classes through the
 * inherited element list, and print hands off to CGXSDElement. The nested classes copy those in
 * FuncParam but are distinct types, so a FuncParam.Constant cannot be passed to addConstant here.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class Paramvalue extends CGXSDElement
{
  final static String name ="paramvalue";
  final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

  /**
   * SourceElement resolves to Paramvalue.SourceElement, so instances built for FuncParam or Value
   * are rejected at compile time.
   */
  public void addSourceElement(SourceElement se)
                  throws InvalidContentException
  {
    super.addElement(se);
  }

  public void addConstant(Constant c)
                  throws InvalidContentException
  {
    super.addElement(c);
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

  public static class SourceElement extends CGXSDElement
  {
    /**
     * print passes this name to printAttributes, so the nested element is written as
     * sourceElement, not paramvalue.
     */
    final static String name ="sourceElement";
    final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

    /**
     * The SourceXMLElement is kept in the inherited type field.
     */
    public void setType(SourceXMLElement uatsxe)
            throws IllegalArgumentException
    {
      this.type = uatsxe;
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

  public static class Constant extends CGXSDElement
  {
    final static String name ="constant";
    final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

    /**
     * This is qualified in full because Constant alone would name this nested class.
     */
    public void setType(oracle.xdo.xbrl.common.schema.types.Constant con)
            throws IllegalArgumentException
    {
      this.type = con;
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
