/*
 * Builds a funcParam mapping element. The name and type setters each store the value in a field
 * and register it as the paramName or paramType attribute. Three add methods append source,
 * constant and enum children through the inherited element list, and each one accepts the nested
 * class of that name declared here. Each nested class keeps a related top-level type in the
 * inherited type field and prints only its attributes under its own element name and namespace.
 * Their validate methods do nothing.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class FuncParam extends CGXSDElement
{
  final static String name ="funcParam";
  final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

  /**
   * This copy of the paramName attribute is what getParamName returns, and it is set only by
   * setParamName.
   */
  protected String aparamName;
  /**
   * This copy of the paramType attribute is what getParamType returns, and it is set only by
   * setParamType.
   */
  protected String aparamType;

  public void setParamName(String aparamName)
                  throws IllegalArgumentException
  {
    this.aparamName = aparamName;
    super.addAttribute("paramName", aparamName);
  }

  public String getParamName()
                 throws IllegalArgumentException
  {
    return aparamName;
  }

  public void setParamType(String aparamType)
                  throws IllegalArgumentException
  {
    this.aparamType = aparamType;
    super.addAttribute("paramType", aparamType);
  }

  public String getParamType()
                 throws IllegalArgumentException
  {
    return aparamType;
  }

  /**
   * SourceElement here means FuncParam.SourceElement. The same-named nested classes in Paramvalue
   * and Value are different types and are not accepted.
   */
  public void addSourceElement(SourceElement se)
                  throws InvalidContentException
  {
    super.addElement(se);
  }

  /**
   * Constant resolves to the nested FuncParam.Constant, so a top-level Constant has to be wrapped
   * through setType before it can be added.
   */
  public void addConstant(Constant c)
                  throws InvalidContentException
  {
    super.addElement(c);
  }

  /**
   * Enum resolves to the nested FuncParam.Enum and not to java.lang.Enum or the top-level Enum of
   * this package.
   */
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
    final static String name ="sourceElement";
    final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

    /**
     * This takes the top-level SourceXMLElement and stores it in the inherited type field.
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
     * The full name is needed because the simple name Constant would refer to this nested class
     * itself.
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
     * The full name is needed because Enum here would mean this nested class.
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
     * validate is empty, as it is in the other nested classes, so nothing is checked.
     */
    public void validate(XMLSchema schema)
    {
    }
  }
}
