/*
 * Carries the attributes of one mapped document as plain strings: id, name, schema, root and
 * output. Each setter keeps the value in a field and registers it through addAttribute, and each
 * getter returns the field. The class declares no add methods of its own and prints through the
 * base print.
 */
package oracle.xdo.xbrl.common.schema.types;

import java.io.IOException;
import java.util.Vector;

import oracle.xdo.xbrl.common.schemagenerator.CGXSDElement;
import oracle.xml.parser.v2.XMLOutputStream;

public class Document extends CGXSDElement
{
  static final String name = "document";
  static final String namespace = "http://xmlns.us.oracle.com/xmlmap";

  protected String id;
  protected String docName;
  protected String schema;
  protected String root;
  protected String output;

  public void setId(String id) throws IllegalArgumentException{
    this.id = id;super.addAttribute("id", id);
  }

  public String getId() throws IllegalArgumentException{
    return id;
  }

  /**
   * The field is called docName, but the attribute is registered as name.
   */
  public void setName(String docName) throws IllegalArgumentException{
    this.docName = docName;super.addAttribute("name", docName);
  }

  public String getName() throws IllegalArgumentException{
    return docName;
  }

  public void setSchema(String schema) throws IllegalArgumentException{
    this.schema = schema;super.addAttribute("schema", schema);
  }

  public String getSchema() throws IllegalArgumentException{
    return schema;
  }

  public void setRoot(String root) throws IllegalArgumentException{
    this.root = root;super.addAttribute("root", root);
  }

  public String getRoot() throws IllegalArgumentException{
    return root;
  }

  public void setOutput(String output) throws IllegalArgumentException{
    this.output = output;super.addAttribute("output", output);
  }

  public String getOutput() throws IllegalArgumentException{
    return output;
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
