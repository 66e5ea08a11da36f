package oracle.oats.scripting.modules.utilities.api.xml;

import java.io.Reader;

import oracle.oats.scripting.modules.basic.api.internal.InternalXML;
import oracle.oats.scripting.modules.basic.api.internal.exception.InternalXMLServiceException;
import oracle.oats.scripting.modules.utilities.api.exceptions.XMLServiceException;

/**
 * Utility for XML parsing.
 */
public class XML
{
   
   /**
    * Every XML instance is a thin wrapper over this one parsed node; the navigation methods build
    * new wrappers around the same underlying tree instead of copying it.
    */
   private final InternalXML m_internalXML;
   
   /**
    * Construct an <code>XML</code> object from a string containing the contents
    * of an XML document.
    * 
    * @param xmlContents - the xml contents 
    * @throws XMLServiceException if an error occurs while parsing the xml
    */
   public XML(String xmlContents) throws XMLServiceException
   {
      try
      {
         m_internalXML = new InternalXML(xmlContents);
      } 
      catch(InternalXMLServiceException e)
      {
         // The internal exception is converted so callers of this API only ever see
         // XMLServiceException, never the internal exception type.
         throw XMLServiceException.createXMLParserException(e);
      }
   }

   /**
    * Construct an <code>XML</code> object from a reader.
    * 
    * @param reader - the reader
    * @throws XMLServiceException if an error occurs while parsing the xml
    */
   public XML(Reader reader) throws XMLServiceException
   {
      try
      {
         m_internalXML = new InternalXML(reader);
      } 
      catch(InternalXMLServiceException e)
      {
          throw XMLServiceException.createXMLParserException(e);
      }
   }
   
   /**
    * Get the root XML object
    * 
    * @return an XML object corresponding to the root of the XML document
    */
   public XML getRoot()
   {
      // A new wrapper is returned on each call, so two calls give distinct XML objects even when
      // they wrap the same node; compare with toInternal() rather than ==.
      return new XML(m_internalXML.getRoot());
   }
   
   /**
    * Get the parent XML object
    * 
    * @return an XML object corresponding to the parent of the XML document
    */
   public XML getParent()
   {
      return new XML(m_internalXML.getParent());
   }

   /**
    * Get the children XML object
    * 
    * @return an XML object array corresponding of all the children of the XML document
    */
   public XML[] getChildren()
   {
      InternalXML[] internalChildren = m_internalXML.getChildren(); 
      int len = internalChildren.length;
      // The result has exactly one wrapper per internal child, in the same order; a node with no
      // children yields a zero-length array.
      XML[] children = new XML[len];
      
      for (int i=0; i<len; i++)
      {
         children[i] = new XML(internalChildren[i]);
      }
      
      return children;
   }
   
   /**
    * Get the attribute names.
    * 
    * @return an array of attribute names or zero length array if no attributes
    */
   public String[] getAttributeNames()
   {
      return m_internalXML.getAttributeNames();
   }
   
   /**
    * Get attribute value for name
    * @param name  the name of the attribute
    * @return the attribute value or null if attribute does not exists
    */
   public String getAttribute(String name)
   {
      return m_internalXML.getAttribute(name);
   }
   
   /**
    * Get the value of  xml object. 
    * @return the value or empty string if the value is not available
    */
   public String getValue()
   {
      return m_internalXML.getValue();
   }
   
   /**
    * Get the tag name of xml object. 
    * @return the tag name or null if an error occurred while parsing the xml
    */
   public String getTagName()
   {
      return m_internalXML.getTagName();
   }
   
   /**
    * Find matching objects using XPath expression in this XML object
    * 
    * @param xpath - XPath expression
    * 
    * @return an array of string corresponding to matching objects represented by specified XPath expression
    * @throws XMLServiceException if an error occurs while evaluating the XPath expression
    */
   public String[] findByXPath(String xpath) throws XMLServiceException
   {
	   try
	   {
		   return m_internalXML.findByXPath(xpath);
	   }
	   catch(InternalXMLServiceException e)
	   {
		   // XPath evaluation failures are reported through the same parser-exception factory as
		   // parse failures, so callers cannot tell the two apart by exception type.
		   throw XMLServiceException.createXMLParserException(e);
	   }
   }
   
   /**
    * Find matching objects using XPath expression in the specified XML object
    * 
    * @param xpath - XPath expression
    * @param xml - The starting XML object
    * 
    * @return an array of string corresponding to matching objects represented by specified XPath expression
    * @throws XMLServiceException if an error occurs while parsing the xml
    */
   public String[] findByXPath(String xpath, XML xml) throws XMLServiceException
   {
      try
      {
         // The search starts from the given node rather than from this one, so xml must not be
         // null; passing null throws a NullPointerException before the internal call is made.
         return m_internalXML.findByXPath(xpath, xml.toInternal());
      } 
      catch(InternalXMLServiceException e)
      {
          throw XMLServiceException.createXMLParserException(e);
      }
   }
   
   /**
    * Get the XML as a String representation
    * 
    * @return an XML string representing the XML content
    */
   @Override
   public String toString()
   {
      return m_internalXML.toString();
   }
   
   /**
    * Create an {@link XML} object from the internal {@link InternalXML}
    * 
    * @param internalXml The {@link InternalXML} object
    */
   private XML(InternalXML internalXml)
   {
      m_internalXML = internalXml;
   }

   /**
    * Return the internal XML object
    * 
    * @return the internal XML object
    */
   public InternalXML toInternal()
   {
      return m_internalXML;
   }
}
