package oracle.xdo.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XMLSAXSerializer - An object of this type can be used as a {@link
 * org.xml.sax.ext.LexicalHandler} to serialize XML documents to an output
 * stream or character stream.
 *
 */
public class XMLSAXSerializer extends DefaultHandler
  implements XMLConstants, LexicalHandler
{

  /**
   * Creates a new <code>XMLSAXSerializer</code> object.
   *
   * @param out The stream to serialize to.
   */
  public XMLSAXSerializer(PrintWriter out)
  {
    this.out = new XMLOutputStream(out);
  }


  /**
   * Creates a new <code>XMLSAXSerializer</code> object.
   *
   * @param out The stream to serialize to.
   */
  public XMLSAXSerializer(OutputStream out)
  {
    this.out = new XMLOutputStream(out);
  }


  /**
   * Property name constants.
   */
  public static final String ENCODING = "oracle.xdo.parser.v2.XMLSAXSerializer.encoding";  
  public static final String INDENT = "oracle.xdo.parser.v2.XMLSAXSerializer.indent";  
  public static final String OMIT_XML_DECL = "oracle.xdo.parser.v2.XMLSAXSerializer.omit-xml-decl";


  /**
   * Sets a property for the serializer.
   *
   * @param name  The property name.
   * @param value The property value.
   *
   * @exception IllegalArgumentException if a value for the property
   * is not supported.
   */
  public void setProperty(String name, Object value)
  {
    // The encoding is recorded only after the stream accepts it, and only then does startDocument
    // include it. An IOException is rethrown as IllegalArgumentException with the same message,
    // and unknown names also throw.
    if (ENCODING.equals(name))
    {
      try
      {
        out.setEncoding((String)value, true, true);
        encoding = (String)value;
      }
      catch (IOException e)
      {
        throw new IllegalArgumentException(e.getMessage());
      }
    }
    else if (INDENT.equals(name))
    {
      // Anything other than Boolean.TRUE, including null or the string "true", selects COMPACT.
      if (Boolean.TRUE.equals(value))
        out.setOutputStyle(XMLOutputStream.PRETTY);
      else 
        out.setOutputStyle(XMLOutputStream.COMPACT);
    }
    else if (OMIT_XML_DECL.equals(name))
    {
      // printXMLDecl starts false, so a declaration is written only after OMIT_XML_DECL is set to
      // something other than Boolean.TRUE.
      if (Boolean.TRUE.equals(value))
        printXMLDecl = false;
      else
        printXMLDecl = true;
    }
    else
      throw new IllegalArgumentException();    
  }
  
  /**
   * Flushes the serialized output.
   *
   * @exception IOException  - The output stream may not be flushed.
   */
  public void flush()
    throws IOException
  {
    out.flush();
    out.finalFlush();
  }


  /**
   * Receive notification of the beginning of a document, and print the
   * document's XML declaration.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void startDocument()
    throws SAXException 
  {
    try
    {
      // Properties must be set before this call, because the declaration uses the encoding known
      // at that moment.
      if (printXMLDecl)
      {
        out.writeChars("<?xml version = '1.0'");

        if (encoding != null)
          out.writeChars(" encoding = '" + encoding + "'");

        out.writeChars("?>");
      }
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }

  
  /**
   * Receive notification of the end of a document, then flush the
   * output.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void endDocument()
    throws SAXException 
  {
    try
    {
      flush();
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }


  /**
   * Receive notification of the start of an element.
   *
   * @param uri        The namespace uri.
   * @param local      The local name.
   * @param qName      The qName.
   * @param attributes The attributes list.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void startElement(String uri, String local, String qName, 
    Attributes attributes)
  throws SAXException
  {
  if (entityDepth>0) return;
    try
    {
      // A newline and indent go before the tag only when text was not just written and something
      // came before. This adds no whitespace inside text or ahead of the first node.
      if (!textPrinted && !firstElement)
      {
        out.writeNewLine();
        out.writeIndent();
      }

      firstElement = false;
      elemEmpty  = true;
      textPrinted = false; 

      out.writeChars("<");
      out.writeChars(qName);
      
      printAttributes(local, attributes);

      out.writeChars(">");
      out.addIndent(1);
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }
  

  /**
   * Receive notification of the end of an element.
   *
   * @param uri   The namespace uri.
   * @param local The local name.
   * @param qName The qName.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void endElement(String uri, String local, String qName)
    throws SAXException
  {
  if (entityDepth>0) return;
    try
    {
      out.addIndent(-1);

      // Nothing has been written since the '>' that closed the start tag, so popping one character
      // and writing "/>" turns it into an empty-element tag.
      if (elemEmpty)
      {
        out.pop(1);
        out.writeChars("/>");
      }
      else
      {
        // After text, the end tag follows directly. Otherwise it starts its own indented line.
        if (!textPrinted)
        {
          out.writeNewLine();
          out.writeIndent();
        }

        out.writeChars("</" + qName + ">");
      }

      elemEmpty = false;
      textPrinted = false;
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }


  /**
   * Receive notification of an XML processing instruction.
   *
   * @param target The processing instruction target.
   * @param data   The processing instruction data, or null if there
   * is none.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void processingInstruction(String target, String data)
    throws SAXException
  {
  if (entityDepth>0) return;
    try
    {
      if (!textPrinted && !firstElement)
      {
        out.writeNewLine();
        out.writeIndent();
      }

      firstElement = false;
      elemEmpty    = false;
      textPrinted  = false;

      out.writeChars("<?");
      out.writeChars(target + " " + data);
      out.writeChars("?>");
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }


  /**
   * Receive notification of a character data section.
   *
   * @param ch The characters to serialize to the output stream.
   * @param s  The start position in the character array.
   * @param n  The number of characters to serialize to the output stream.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void characters(char[] ch, int s, int n)
    throws SAXException
  {
  if (entityDepth>0) return;
    elemEmpty   = false;
    // textPrinted lets the next tag follow this text with no line break.
    textPrinted = true; 

    int len = s + n;

    try
    {
      for (int i = s; i < len ; ++i)
      {
        // Outside CDATA only & and < are escaped, and inside CDATA characters are copied raw. With
        // ch "xa<b", s=1 and n=3, the output is a&lt;b.
        if (!inCDATA && ch[i] == '&')
          out.writeChars("&amp;");
        else if (!inCDATA && ch[i] == '<')
          out.writeChars("&lt;");
        else
          out.write(ch[i]);
      }
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }




  /**
   * Serialize the DTD header.
   *
   * @param name     The document type name.
   * @param publicId The external public identifier.
   * @param systemId The external system identifier,
   * or null if there is none.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void startDTD(String name, String publicId, String systemId)
    throws SAXException
  {
    try
    {
      // This runs regardless of entityDepth. With neither id, only the name is written.
      out.writeChars("<!DOCTYPE ");
      out.writeChars(name);

      if (publicId != null)
      {
        out.writeChars(" PUBLIC ");
        out.writeQuotedString(publicId);
        out.writeChars(" ");
        out.writeQuotedString(systemId);
      }
      else if (systemId != null)
      {
        out.writeChars(" SYSTEM ");
        out.writeQuotedString(systemId);
      }

      out.writeChars(">");
      out.writeNewLine();
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }

  /**
   * End the DTD section.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void endDTD()
    throws SAXException
  {
  }


  /**
   * Starts an entity definition.
   *
   * @param name The entity name.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void startEntity(String name)
    throws SAXException
  {
    // Only the outermost entity is written, as &name;. While entityDepth is above 0, every content
    // callback returns. For &a; containing &b;, the depth goes 1, 2, 1, 0 and only "&a;" appears.
    if (entityDepth == 0)
    {
      elemEmpty = false;
      try
      {
        out.writeChars("&"+name+";");
      }
      catch (IOException e)
      {
        throw new SAXException(e.getMessage());
      }
    }

    entityDepth++;
  }


  /**
   * End an entity definition.
   *
   * @param name  The entity name.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void endEntity(String name)
    throws SAXException
  {
    // Each call must pair with startEntity. A missing endEntity leaves the depth above 0 and
    // suppresses all later content.
    entityDepth--;
  }


  /**
   * Reports the start of a CDATA section.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void startCDATA()
    throws SAXException
  {
    if (entityDepth>0) return;

    try
    {
      // inCDATA turns off escaping in characters until endCDATA.
      inCDATA=true;
      out.writeChars("<![CDATA[");
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }

  
  /**
   * Reports the end of a CDATA section.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void endCDATA()
    throws SAXException
  {
    if (entityDepth>0) return;

    try
    {
      inCDATA=false;
      out.writeChars("]]>");
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }


  /**
   * Serialize an XML comment section.
   *
   * @param ch The characters to serialize to the output stream.
   * @param s  The start position in the character array.
   * @param n  The number of characters to serialize to the output stream.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   */
  public void comment(char[] ch, int s,int n)
    throws SAXException
  {
    if (entityDepth>0) return;

    try
    {
      if (!textPrinted && !firstElement)
      {
        out.writeNewLine();
        out.writeIndent();
      }

      firstElement = false;
      elemEmpty    = false;
      textPrinted  = false;

      out.writeChars("<!--");

      int len = s + n;

      // Comment text is copied without escaping.
      for (int i = s; i < len ; ++i)
        out.write(ch[i]);

      out.writeChars("-->");
    }
    catch (IOException e)
    {
      throw new SAXException(e.getMessage());
    }
  }

  
  /**
   * Print all attributes.
   *
   * @param local The local name of the element.
   * @param atts  The attribute list.
   *
   * @exception SAXException - Any SAX exception, possibly wrapping another
   * exception.
   * @exception IOException  - An error occurred writing to the output stream.
   */
  private void printAttributes(String local, Attributes atts)
  throws SAXException, IOException
  {
    // Attributes are written by qName and escaped as in XMLPrintDriver.printAttribute. CR, LF and
    // TAB become character references, and '>' is left as is.
    int len = atts.getLength();

    for (int i = 0; i < len; ++i)
    {
      out.writeChars(" ");
      out.writeChars(atts.getQName(i));

      String attValue = atts.getValue(i);

      out.writeChars("=");
      out.write('\"');

      int n = attValue.length();
      char[] bf = new char[n];
      attValue.getChars(0, n, bf, 0);

      for (int j = 0; j < n; ++j)
      {
        if (bf[j] == '&')
          out.writeChars("&amp;");
        else if (bf[j] == '<')
          out.writeChars("&lt;");
        else if (bf[j] == '"')
          out.writeChars("&quot;");
        else if( bf[j] == '\r' ) 
          out.writeChars("&#xD;");
        else if( bf[j] == '\n' ) 
          out.writeChars("&#xA;");
        else if( bf[j] == '\t' ) 
          out.writeChars("&#x9;");
        else
          out.write(bf[j]);
      }

      out.write('\"');
    }
  }


  //  
  // Members
  //


  /**  Tracks whether the current element is empty. */
  boolean elemEmpty = true;

  
  /**  Tracks whether text was printed. */
  boolean textPrinted = false;


  /**  Whether the first element has been reached. */
  boolean firstElement = true;


  /** Indicates whether we print the XML declaration. */
  boolean printXMLDecl = false;

  
  /** Indicates whether we in a CDATA block. */
  boolean inCDATA = false;

  
  /**
   * Tracks depth of unexpanded entities. Need to track this
   * since we ignore anything inside them. We assume we are
   * serializing expanded XML.
   */
  int entityDepth = 0;


  /** The XML Encoding. */
  String encoding = null;


  /** Used XMLOuputStream wrapper to write out the document. */
  XMLOutputStream out;
}
