/*
 * Describes an element mapping with five kinds of children, each wrapped in a nested class: its
 * name, a base node, attributes, child elements and its value. ElementChild wraps another Element,
 * so element mappings can nest to any depth. The wrappers print through printAttributes with their
 * own tag names, while Element prints through the base print.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class Element extends CGXSDElement
{
  static final String name = "element";
  static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

  public void addElementName(ElementName element) throws InvalidContentException
  {
    super.addElement(element);
  }

  public void addBaseNode(BaseNode element) throws InvalidContentException
  {
    super.addElement(element);
  }

  public void addAttribute(Attribute element) throws InvalidContentException
  {
    super.addElement(element);
  }

  /**
   * Takes an ElementChild wrapper. The super prefix is needed because an unqualified
   * addElement(element) would resolve to this overload and recurse.
   */
  public void addElement(ElementChild element) throws InvalidContentException
  {
    super.addElement(element);
  }

  public void addElementValue(ElementValue element) throws InvalidContentException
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
     * The elementName and elementValue wrappers both hold a Value; only their tag names differ.
     */
    public static class ElementName extends CGXSDElement
    {
      static final String name = "elementName";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(Value type) throws IllegalArgumentException{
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


    /**
     * Inside Element this hides the top-level BaseNode, which is why setType names the package in
     * full.
     */
    public static class BaseNode extends CGXSDElement
    {
      static final String name = "baseNode";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(oracle.xdo.xbrl.common.schema.types.BaseNode type) throws IllegalArgumentException{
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


    /**
     * Likewise hides the top-level Attribute, so setType spells out the package.
     */
    public static class Attribute extends CGXSDElement
    {
      static final String name = "attribute";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(oracle.xdo.xbrl.common.schema.types.Attribute type) throws IllegalArgumentException{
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


    public static class ElementChild extends CGXSDElement
    {
      /**
       * Uses the tag name element, the same string the outer class declares.
       */
      static final String name = "element";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      /**
       * Inside this file the simple name Element is the enclosing top-level class, so this wraps a
       * complete element mapping and allows recursion.
       */
      public void setType(Element type) throws IllegalArgumentException{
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


    public static class ElementValue extends CGXSDElement
    {
      static final String name = "elementValue";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(Value type) throws IllegalArgumentException{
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
