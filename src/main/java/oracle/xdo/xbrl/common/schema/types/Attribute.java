/*
 * Models an attribute mapping as a node whose children are attributeName and attributeValue
 * wrappers, each holding a Value object given through setType. The outer class prints through the
 * base print, while both wrappers pass their own tag name and namespace to printAttributes.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class Attribute extends CGXSDElement
{
  static final String name = "attribute";
  static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

  /**
   * Both add methods go through the base addElement; nothing here limits how many name or value
   * children are added.
   */
  public void addAttributeName(AttributeName element) throws InvalidContentException
  {
    super.addElement(element);
  }

  public void addAttributeValue(AttributeValue element) throws InvalidContentException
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


    public static class AttributeName extends CGXSDElement
    {
      static final String name = "attributeName";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      /**
       * Stores the Value in the inherited type field; AttributeValue below does the same under its
       * own tag name.
       */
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


    public static class AttributeValue extends CGXSDElement
    {
      static final String name = "attributeValue";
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
