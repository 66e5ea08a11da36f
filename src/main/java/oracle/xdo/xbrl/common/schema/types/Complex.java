/*
 * Describes a complex type with three string attributes (complexTypeName, baseNode and docId),
 * each kept in a field and registered through addAttribute. Its children are Element or
 * ComplexAttribute wrappers. The wrappers print through printAttributes with their own tag names,
 * while Complex itself prints through the base print.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class Complex extends CGXSDElement
{
  static final String name = "complex";
  static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

  protected String complexTypeName;
  /**
   * A plain string attribute here, not the BaseNode class of this package.
   */
  protected String baseNode;
  protected String docId;

  public void setComplexTypeName(String complexTypeName) throws IllegalArgumentException{
    this.complexTypeName = complexTypeName;super.addAttribute("complexTypeName", complexTypeName);
  }

  public String getComplexTypeName() throws IllegalArgumentException{
    return complexTypeName;
  }

  public void setBaseNode(String baseNode) throws IllegalArgumentException{
    this.baseNode = baseNode;super.addAttribute("baseNode", baseNode);
  }

  public String getBaseNode() throws IllegalArgumentException{
    return baseNode;
  }

  public void setDocId(String docId) throws IllegalArgumentException{
    this.docId = docId;super.addAttribute("docId", docId);
  }

  public String getDocId() throws IllegalArgumentException{
    return docId;
  }


  /**
   * Needs the super prefix: an unqualified call with an Element argument would pick this overload
   * again and never return.
   */
  public void addElement(Element element) throws InvalidContentException
  {
    super.addElement(element);
  }

  public void addComplexAttribute(ComplexAttribute element) throws InvalidContentException
  {
    super.addElement(element);
  }

    public Vector getChildElements()
    {
  return super.getChildElements();
    }

    public void print(XMLOutputStream xmlout) throws IOException
    {
        super.print(xmlout);
    }


    /**
     * Inside Complex, the simple name Element means this nested class, so setType spells out the
     * package to take the top-level Element.
     */
    public static class Element extends CGXSDElement
    {
      static final String name = "element";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(oracle.xdo.xbrl.common.schema.types.Element type) throws IllegalArgumentException{
        this.type = type;
      }

        public void print(XMLOutputStream xmlout) throws IOException
        {
            super.printAttributes(xmlout,name,namespace);
        }

        public void validate(XMLSchema schema)
        {
        }

    }


    public static class ComplexAttribute extends CGXSDElement
    {
      static final String name = "complexAttribute";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      /**
       * No nested Attribute exists in Complex, so this parameter is the top-level Attribute of
       * this package.
       */
      public void setType(Attribute type) throws IllegalArgumentException{
        this.type = type;
      }

        public void print(XMLOutputStream xmlout) throws IOException
        {
            super.printAttributes(xmlout,name,namespace);
        }

        public void validate(XMLSchema schema)
        {
        }

    }

}
