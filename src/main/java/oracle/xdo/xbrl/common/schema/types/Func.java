/*
 * Builds a "func" mapping element on top of CGXSDElement. setFuncName keeps the name in a field
 * and also registers it as the funcName attribute, so the getter and the printed attribute agree.
 * addFuncParam appends children through the inherited element list. The nested FuncParam prints
 * only its own attributes, under its own element name and namespace.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class Func extends CGXSDElement
{
  final static String name ="func";
  final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

  protected String afuncName;

  /**
   * The field and the attribute are set in the same call, so getFuncName returns the value that is
   * printed as funcName.
   */
  public void setFuncName(String afuncName)
                  throws IllegalArgumentException
  {
    this.afuncName = afuncName;
    super.addAttribute("funcName", afuncName);
  }

  public String getFuncName()
                 throws IllegalArgumentException
  {
    return afuncName;
  }

  /**
   * Inside Func the simple name FuncParam resolves to the nested class below, so this method
   * accepts Func.FuncParam and not the top-level FuncParam class of this package.
   */
  public void addFuncParam(FuncParam param)
                  throws InvalidContentException
  {
    super.addElement(param);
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

  public static class FuncParam extends CGXSDElement
  {
    /**
     * print passes this value to printAttributes. It hides the outer Func.name, so the element is
     * written as funcParam and not as func.
     */
    final static String name ="funcParam";
    final static String namespace = "http://xmlns.us.oracle.com/xmlmap";

    /**
     * The parameter names the top-level FuncParam in full, because the simple name would mean this
     * nested class. The value is kept in the inherited type field.
     */
    public void setType(oracle.xdo.xbrl.common.schema.types.FuncParam uatfc)
            throws IllegalArgumentException
    {
      this.type = uatfc;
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
    public void validate(XMLSchema s)
    {
    }
  }
}
