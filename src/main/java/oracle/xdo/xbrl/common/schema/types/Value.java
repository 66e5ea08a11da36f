/*
 * Builds a value element that can hold expression, sourceElement, constant and func children, each
 * appended through the inherited element list by its own add method. The nested Func is a
 * different type from the top-level Func: addFunc accepts only Value.Func, whose setType stores a
 * top-level Func in the inherited type field. The nested classes print just their attributes under
 * their own names, and their validate methods are empty.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class Value extends CGXSDElement
{
  final static String name ="value";
  final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

  /**
   * Expression resolves to the nested Value.Expression, and a top-level Expression is linked
   * through its setType.
   */
  public void addExpression(Expression exp)
                  throws InvalidContentException
  {
    super.addElement(exp);
  } 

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

  /**
   * Inside Value the name Func means the nested class, so a top-level Func must be wrapped through
   * Value.Func.setType before it is added.
   */
  public void addFunc(Func f)
                  throws InvalidContentException
  {
    super.addElement(f);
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

  public static class Expression extends CGXSDElement
  {
    final static String name ="expression";
    final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

    /**
     * This is qualified in full because Expression alone would name this nested class.
     */
    public void setType(oracle.xdo.xbrl.common.schema.types.Expression exp)
                  throws IllegalArgumentException
    {
      this.type = exp;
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

  public static class SourceElement extends CGXSDElement
  {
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

  public static class Func extends CGXSDElement
  {
    final static String name ="func";
    final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

    /**
     * The package name is needed because Func alone would name this nested class.
     */
    public void setType(oracle.xdo.xbrl.common.schema.types.Func func)
            throws IllegalArgumentException
    {
      this.type = func;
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
