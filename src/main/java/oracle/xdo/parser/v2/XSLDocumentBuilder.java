package oracle.xdo.parser.v2;

import org.xml.sax.SAXException;

/**
* XSLDocumentBuilder extends DocumentBuilder
* with the addition of maintaining a copy of the root document frag 
* and any attribute member variables needed - specifically disable-oe in
* variable context
*/
public class XSLDocumentBuilder extends DocumentBuilder {

  XMLElement            result = null;
  boolean               disableOutEsc = false;
  boolean               inVariableCtx = false;


  public XSLDocumentBuilder()
  {
      // A new document is created, and results are collected into a fragment owned by it.
      docf= doc = new XMLDocument();
      // mark creation through the DocumentBuilder we should create
      // separate text nodes:
      doc.setNodeFlag(1048576);
      doc.setDocOrdered(true);
      result = (XMLDocumentFragment)doc.createDocumentFragment();
      currentParent = result;
  }

  /**
   * This builds directly under res and reuses res's document.
   */
  public XSLDocumentBuilder(XMLElement res)
  {
      result = res;
      currentParent = result;
      docf = doc = res.getDocument();
  }

  public void reset()
  {
      // doc is saved and restored around super.reset(), so nodes keep being created by the same
      // document.
      XMLDocument curdoc = doc;

      super.reset();

      doc = curdoc;
      docf = curdoc;

      // A fresh fragment is created and both flags are cleared for the next use.
      result = 
      (XMLDocumentFragment)doc.createDocumentFragment();

	  disableOutEsc = false;

	  inVariableCtx = false;

      currentParent = result;
  }

  public XMLDocumentFragment getResultFragment()
  {
      // Returns null when the builder targets a non-fragment element given to the second
      // constructor.
      return (result instanceof XMLDocumentFragment) ? 
              (XMLDocumentFragment)result : null;
  }

  /**
   * Receives notification of character data inside an element.
   * In a variable context with output escaping disabled, the text node
   * is marked with the disable-output-escaping property.
   */
  public void characters (char[] ch, int start, int length)
    throws SAXException
  {
	 // Both flags are required. This path bypasses super.characters so the created text node can
	 // carry the escaping property.
	 if( disableOutEsc && inVariableCtx)
	 {
	   XMLText cdatan = (XMLText)docf.createTextNode(ch, start, length);
       addChild( cdatan );
	   cdatan.setProperty(XSLConstants.DISABLEOUTESC_PROP, 
					  Boolean.TRUE);
	 }
     else
		 super.characters(ch, start, length);
  }

  void setDisableOutEsc(boolean val )
  {
	 disableOutEsc = val;
  }

  void setVariableContext( boolean val )
  {
     inVariableCtx =  val;
  }
}
