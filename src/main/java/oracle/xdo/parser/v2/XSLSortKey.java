/*
 * Builds an xsl:sort-key element by collecting its xsl:sort children into one chained key and
 * registering the element with the stylesheet under its name. The first xsl:sort child becomes the
 * primary key. Each later child is appended through addSecondaryKey, so the order of the children
 * sets key priority. startContent reports an error when the name is absent, and getSortNode
 * reports one when no sort child was added.
 */
package oracle.xdo.parser.v2;

/**
 * XSLSortKey is a class that represents xsl:sort-key node.
 */
class XSLSortKey extends XSLNode implements XSLConstants
{




  XSLSortKey(XSLStylesheet xss) throws XSLException
  {
    super(xss);    
    elementType = 4;
  }

  public void appendChild(XSLNode childNode ) throws XSLException
  {
    // The == tests compare references, so they match only when the parser supplies interned
    // strings. Any other child reports error 1057.
    if( (childNode.namespace == "http://www.w3.org/1999/XSL/Transform") && (childNode.localName == "sort" ) ) {
      if ( sortnode == null ) {
        sortnode = (XSLSort)childNode;
      } else {
        sortnode.addSecondaryKey((XSLSort)childNode);
      }
    } else {
      xss.err.error2(1057, 1,
                    "<xsl:sort-key>",
                    "<xsl:sort>");
    }
  }

  /**
   * Save name.
   */
  public void setAttribute(String namespace, String prefix, String localname,
      			String qualifiedName)  throws XSLException
  {
    //Save name.
    if ( namespace == "" && localname == "name" ) {
      // Registration happens as soon as the name attribute is seen, under the resolved qualified
      // name.
      name = resolveQname( qualifiedName );
      xss.addSortKey(name, this );
    }
    super.setAttribute(namespace, prefix, localname, qualifiedName);    
  }
  

  /**
   * This method is used by XSLStylesheet to compile the node.
   */
  public void startContent() throws XSLException
  {
    if ( name == null ) {
      xss.err.error2(1009,
                     1,
                     "name", 
                     getQualifiedName());
    }
  }
  
/**
   * finalize() method for this class
   */
  public void finalize() throws XSLException
  {

       super.finalize();

  }

 XSLSort getSortNode() throws XSLException {
    if ( sortnode == null ) {
      xss.err.error2(1062,
                1 , "xsl:sort-key" , "xsl:sort");
    }
    return sortnode;
  }


  private XSLSort sortnode=null;
  private NSName name;

}
