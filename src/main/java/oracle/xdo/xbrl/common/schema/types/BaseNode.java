/*
 * Holds a string as the node value, set in the constructor, plus an optional docId attribute.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xdo.xbrl.common.schemagenerator.InvalidContentException;
import oracle.xml.parser.v2.XMLOutputStream;

public class BaseNode extends CGXSDElement
{
  static final String name = "baseNode";
  static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

  protected String docId;

  /**
   * Any exception from setNodeValue is replaced by an InvalidContentException with a fixed
   * message, so the original cause is not passed on.
   */
  public BaseNode(String str) throws InvalidContentException
  {
    try{
      super.setNodeValue(str);
    }catch(Exception e){
      throw new InvalidContentException("Error: " + "Invalid value." );
    }
  }

  /**
   * Sets both the field and the docId attribute; getDocId reads back only the field.
   */
  public void setDocId(String docId) throws IllegalArgumentException{
    this.docId = docId;super.addAttribute("docId", docId);
  }

  public String getDocId() throws IllegalArgumentException{
    return docId;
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
