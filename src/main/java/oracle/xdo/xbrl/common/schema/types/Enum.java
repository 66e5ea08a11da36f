/*
 * Builds an enum node with two string attributes and a child list of enumerationValue wrappers.
 * Each wrapper holds an EnumerationValue_Type, which gets its node value in its constructor and a
 * sourceValue attribute from its setter. The wrappers print through printAttributes, while the
 * enum node and the value type print through the base print.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.schema.XMLSchema;
import oracle.xml.parser.v2.XMLOutputStream;

public class Enum extends CGXSDElement
{
  static final String name = "enum";
  static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

  protected String nofoundDefaultValue;
  protected String exceptionValue;

  /**
   * The attribute is registered as NofoundDefaultValue with a capital N, unlike the field name and
   * the other attribute names.
   */
  public void setNofoundDefaultValue(String nofoundDefaultValue) throws IllegalArgumentException{
    this.nofoundDefaultValue = nofoundDefaultValue;super.addAttribute("NofoundDefaultValue", nofoundDefaultValue);
  }

  public String getNofoundDefaultValue() throws IllegalArgumentException{
    return nofoundDefaultValue;
  }

  public void setExceptionValue(String exceptionValue) throws IllegalArgumentException{
    this.exceptionValue = exceptionValue;super.addAttribute("exceptionValue", exceptionValue);
  }

  public String getExceptionValue() throws IllegalArgumentException{
    return exceptionValue;
  }


  /**
   * Passes each value to the base addElement; nothing here checks for duplicates.
   */
  public void addEnumerationValue(EnumerationValue element) throws InvalidContentException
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


    public static class EnumerationValue extends CGXSDElement
    {
      static final String name = "enumerationValue";
      static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

      public void setType(EnumerationValue_Type type) throws IllegalArgumentException{
        this.type = type;
      }

        public void print(XMLOutputStream xmlout) throws IOException
        {
            super.printAttributes(xmlout,name,namespace);
        }

        public void validate(XMLSchema schema)
        {
        }


      /**
       * Nested in EnumerationValue, so it is reached as
       * Enum.EnumerationValue.EnumerationValue_Type.
       */
      public static class EnumerationValue_Type extends CGXSDElement
      {
        static final String name = "EnumerationValue_Type";
        static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

        /**
         * No other constructor is declared, so every instance needs its value up front. Any
         * exception from setNodeValue becomes an InvalidContentException with a fixed message.
         */
        public EnumerationValue_Type(String str) throws InvalidContentException{
           try{
              super.setNodeValue(str);
           }catch(Exception e){
              throw new InvalidContentException("Error: " + "Invalid value." );
           }
        }

        protected String sourceValue;

        /**
         * Kept in its own field and registered as the sourceValue attribute, separate from the
         * node value that the constructor sets.
         */
        public void setSourceValue(String sourceValue) throws IllegalArgumentException{
          this.sourceValue = sourceValue;super.addAttribute("sourceValue", sourceValue);
        }

        public String getSourceValue() throws IllegalArgumentException{
          return sourceValue;
        }


          public Vector getChildElements()
          {
        return super.getChildElements();
          }

          public void print(XMLOutputStream xmlout) throws IOException
          {
              super.print(xmlout);
          }


        }

    }

}
